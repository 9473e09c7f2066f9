/*
 * Converts between several JSON shapes with Gson: sks result lists, mvw keyword lists and sr
 * selection lists. Several methods accept two input shapes: a newer one with a list array of
 * items, each holding an id and a dimension array of val entries, and an older one with a flat
 * Keywords string array. The public sksToSr and sksToMvw try the new-format helper first and fall
 * back to the old-format helper only when that returns null or an empty string. cataResultConvert,
 * keywordContainsMvw and mvwResultToSksResult instead filter or search a list against an nlpFormat
 * spec or an mvw result. The only shared state is the static mSpecialkeywords threshold map, which
 * is filled once at class init and only read afterwards; no method keeps results between calls.
 */
package com.iflytek.autofly.voicecore.si;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every method is static and builds a fresh JSON string, or returns null or false when its input
 * cannot be read.
 */
public class JsonProtocolUtil {

    public static final String TAG = JsonProtocolUtil.class.getSimpleName();

    /**
     * 特殊关键词，配置的是每个特殊指令词的命中门限，保存在map中key是命令词，value是命中门限
     */
    private static HashMap<String, Integer> mSpecialkeywords = new HashMap<String, Integer>() {
        //DO NOT ADD SPACE BETWEEN THESE KEYWORDS!
        {
            // Keywords listed here get a ThresholdLevel entry when new-format input is turned into
            // mvw keywords, in newJsonInToMvwJson and the list overload of sksToMvw. Any keyword
            // not found gets DefaultThreshold40 set to 30 instead. Lookup matches the whole
            // keyword exactly, so "暂停" gets 1200 while "暂停一下" gets the default.
            put("暂停", 1200);
            put("播放", 1500);
            put("新闻", 1450);
            put("继续播放", 1400);
            put("上一个", 1400);
            put("下一个", 1400);
            put("上一首", 1400);
            put("下一首", 1400);
            put("上一曲", 1400);
            put("下一曲", 1400);
            put("打开导航", 1400);
            put("关闭导航", 1400);
            put("打开音乐", 1700);
            put("关闭音乐", 1500);
            put("打开收音机", 1400);
            put("关闭收音机", 1400);
            put("打开电台", 1400);
            put("关闭电台", 1400);
            put("打开电话", 1500);
            put("关闭电话", 1400);
            put("打开节目", 1400);
            put("打开设置", 1200);

            // Old-format Keywords input never consults this map, so these levels apply only to
            // keywords read from dimension items.
            put("我的", 1300);
        }
    };

    /**
     * 通过字典来处理sks返回的结果转成导航的结果格式；
     * <p>主要流程为：</p>
     * 为每一项结果来判定是不是符合字典中定义的规则的内容，如果true且分数大于3就保留该项结果
     * @param cataResult sks返回来的结果
     * @param nlpFormat 含FIRST数组的json，数组每项为维度名到匹配值数组的映射，可带score字段
     * @return 生成的导航的索引格式
     */
    public static String cataResultConvert(String cataResult, String nlpFormat) {
        // Start time for the cost log at the end; uptimeMillis does not jump with wall-clock
        // changes.
        long recTime = SystemClock.uptimeMillis();
        String ret = null;
        // Collects the kept items. It replaces the input's list only when non-empty, so a null
        // return also means nothing passed the filter.
        JsonArray resultList = new JsonArray();
        try {
            JsonObject oCataReturn = new JsonParser().parse(cataResult).getAsJsonObject();
            JsonObject oNlpFormat = new JsonParser().parse(nlpFormat).getAsJsonObject();
            JsonArray arrayA = oNlpFormat.getAsJsonArray("FIRST");

            // getAsJsonArray gives null when list is absent; the check below then returns null
            // early, without writing the cost log.
            JsonArray cataReturnList = oCataReturn.getAsJsonArray("list");
            if (null == cataReturnList || cataReturnList.size() <= 0) {
                return null;
            }
            //针对sks的每一条结果进行筛选
            for (JsonElement itemCataReturn : cataReturnList) {
                if (null == itemCataReturn || !itemCataReturn.isJsonObject()) { continue; }
                //sks返回的每一项是一个结果
                JsonObject objCataItem = itemCataReturn.getAsJsonObject();
                //arrayA是FIRST内容

                for (JsonElement itemA : arrayA) {
                    //根据导航内容加入索引结果集，但是需要增加score字段
                    JsonObject objA = itemA.getAsJsonObject();
                    // Stays empty unless the FIRST entry has a score key, so an entry without one
                    // can still match but is never kept below.
                    String score = "";
                    // All non-score keys of the FIRST entry must be matched; one miss clears this
                    // and stops checking that entry.
                    boolean bContain = true;

                    //每个非score维度都需要在dimension中找到匹配项
                    for (Map.Entry<String, JsonElement> entryItemA : objA.entrySet()) {
                        String name = entryItemA.getKey();
                        JsonElement valueJo = entryItemA.getValue();
                        if ("score".equals(name)) {
                            score = valueJo.getAsString();
                            continue;
                        }
                        // Each FIRST value must be an array, and only its first element is
                        // compared, so ["a","b"] matches only dimensions whose val is "a". An
                        // empty array makes get(0) throw, and the whole call then returns null.
                        JsonArray jarrayNlpValue = valueJo.getAsJsonArray();

                        String tgtItem = jarrayNlpValue.get(0).getAsString();

                        boolean bMatched = false;
                        // A list item without a dimension array throws here, which aborts the
                        // whole conversion into the catch rather than skipping only this item.
                        JsonArray jarrayDimesion = objCataItem.get("dimension").getAsJsonArray();
                        for (JsonElement ja2 : jarrayDimesion) {
                            JsonObject objDimension = ja2.getAsJsonObject();
                            String field = "";
                            // field is optional; getAsJsonPrimitive gives null when it is absent,
                            // leaving field empty.
                            JsonPrimitive jpField = objDimension.getAsJsonPrimitive("field");
                            if (null != jpField) {
                                field = jpField.getAsString();
                            }
                            String val = objDimension.getAsJsonPrimitive("val").getAsString();

                            // 当field为空时，取一级分发或二级分发值与FIRST中的“val”值进行匹配；
                            // 否则对应相匹配的一级、二级分发的“val”值与FIRST中的“val”值进行匹配；
                            if (!TextUtils.isEmpty(field) && !name.equals(field)) {
                                continue;
                            }
                            // Scanning does not stop at the first hit, so a later dimension entry
                            // without val still throws and fails the whole call.
                            if (tgtItem.equals(val)) {
                                bMatched = true;
                            }
                        }
                        if (!bMatched) {
                            bContain = false;
                            break;
                        }
                    }

                    if (bContain) {
                        // The score is written onto the input item itself, replacing any earlier
                        // score on it, even when the item is then dropped as too low.
                        objCataItem.addProperty("score", score);
                        // A matching FIRST entry without a score is dropped. Only scores
                        // strictly above 3 are kept: "3" is dropped and "3.5" is kept.
                        if (!TextUtils.isEmpty(score) && Float.parseFloat(score.trim()) > 3) {//分数太小的就不要了
                            resultList.add(objCataItem);
                        }
                    }

                }//for cataresult itemA list(nlpFormat)
            }//for dispatch cata result list(oCataReturn)
            // The other top-level fields are kept and only list is swapped, e.g.
            // {"type":"cmd","list":[a,b]} with only b kept comes out with type intact and list
            // [b].
            if (resultList.size() != 0) {
                oCataReturn.remove("list");
                oCataReturn.add("list", resultList);
                ret = oCataReturn.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("In json format parsed failed:" + cataResult);
        }
        Logging.v(TAG, "Cata Result Convert to Index Format:" + (SystemClock.uptimeMillis() - recTime));
        return ret;
    }

    /**
     * 把从sks后端返回的分级结果转换成sks对应的json结构
     * @param cataResult sks返回的分级结果的json字符串
     * @return sks引擎对应的json字符串
     */
    public static String cataResultToSksResult(String cataResult) {
        if (TextUtils.isEmpty(cataResult)) {
            return null;
        }

        try {
            long start = SystemClock.uptimeMillis();
            JsonObject list = new JsonObject();
            // The parsed element is nested unchanged under a new list key, so
            // {"type":"cmd","list":[...]} becomes {"list":{"type":"cmd","list":[...]}}, the shape
            // that parseSingleKeywordFromSksResult reads.
            JsonElement je = new JsonParser().parse(cataResult);
            list.add("list", je);

            Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - start));
            return list.toString();
        } catch (Exception e) {
            Logging.v(TAG, "cata result to sks result json process failed:" + cataResult);
            return null;
        }
    }

    /**
     * True when the mvw result's nKeyword equals a keyword in the cata result. The new list format
     * is checked first, and the old Keywords array only when no list array is present.
     */
    public static boolean keywordContainsMvw(String cataResult, String mvwResult) {
        if (null == cataResult || null == mvwResult) {
            return false;
        }

        String mvw = null;
        try {
            JsonElement je1 = new JsonParser().parse(mvwResult);
            // A missing nKeyword makes getAsJsonPrimitive return null and getAsString throw, so
            // mvw stays null and the method returns false.
            mvw = je1.getAsJsonObject().getAsJsonPrimitive("nKeyword").getAsString();
        } catch (Exception e) {
            Logging.e(TAG, "parse mvw json exception.");
        }
        if (null == mvw) {
            return false;
        }

        // 新格式含有list时只在list中查找，否则再按旧格式的Keywords查找
        boolean newFormat = false;
        try {
            JsonObject list = new JsonParser().parse(cataResult).getAsJsonObject();
            // A present list array, even an empty one, fixes the format; after that the Keywords
            // array is never consulted.
            JsonArray results = list.getAsJsonArray("list");
            if (null != results) {
                newFormat = true;
                Iterator<JsonElement> iter = results.iterator();
                while (iter.hasNext()) {
                    JsonElement ele = iter.next();
                    if (null == ele || !ele.isJsonObject()) { continue; }

                    JsonObject item = ele.getAsJsonObject();
                    try {
                        //这里只解析结果列表中dimension数组的第一个数组元素
                        JsonObject dimObj = item.get("dimension").getAsJsonArray().get(0).getAsJsonObject();
                        String keyword = dimObj.get("val").getAsString();
                        if (mvw.equals(keyword)) {
                            return true;
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, "Parse element exception:" + item);
                    }
                }
            }
        } catch (Exception e) {
            // If cataResult does not parse at all, newFormat stays false and the branch below
            // parses it again, fails the same way and ends in false.
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
        }
        if (newFormat) {
            return false;
        }

        try {
            JsonObject jsonObject = new JsonParser().parse(cataResult).getAsJsonObject();
            // A missing Keywords key makes this line throw, so the method logs and returns false.
            JsonArray arr = jsonObject.get("Keywords").getAsJsonArray();
            if (null == arr) {
                return false;
            }
            Iterator<JsonElement> ktrIter = arr.iterator();
            while (ktrIter.hasNext()) {
                JsonElement je = ktrIter.next();
                if (null == je) { continue; }
                // Comparison is exact equality: mvw "播放" matches a Keywords entry "播放" but not
                // "播放音乐".
                String kw = je.getAsString();
                if (mvw.equals(kw)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
        }
        return false;
    }

    /**
     * Keeps only the sks list items that match the mvw result, by keyword when nKeyword is set and
     * otherwise by nMvwId. The keyword and the filtered JSON, or null, are then handed to
     * SksResultGenerateUtil.genSksResultValue.
     */
    public static String mvwResultToSksResult(String cataResult, String mvwResult) {
        String mvw = "";
        String mvwId = "";
        String ret = null;
        try {
            JsonObject oMvw = new JsonParser().parse(mvwResult).getAsJsonObject();
            if (oMvw.has("nKeyword")) {
                mvw = oMvw.get("nKeyword").getAsString();
            }
            if (oMvw.has("nMvwId")) {
                mvwId = oMvw.get("nMvwId").getAsString();
            }
        } catch (Exception e) {
            Logging.e(TAG, "mvw json result parsed failed!", e);
            // Unreadable mvw JSON returns null directly, without calling genSksResultValue; the
            // same holds when both fields are empty below.
            return ret;
        }

        if (TextUtils.isEmpty(mvw) && TextUtils.isEmpty(mvwId)) {
            return ret;
        }
        long start = SystemClock.uptimeMillis();
        JsonArray resultList = new JsonArray();
        try {
            JsonObject oCataReturn = new JsonParser().parse(cataResult).getAsJsonObject();

            JsonArray cataReturnList = oCataReturn.getAsJsonArray("list");
            if (null != cataReturnList && cataReturnList.size() > 0) {
                //针对sks的每一条结果进行筛选
                Iterator<JsonElement> iter = cataReturnList.iterator();
                while (iter.hasNext()) {
                    JsonElement itemCataReturn = iter.next();
                    if (null == itemCataReturn || !itemCataReturn.isJsonObject()) { continue; }
                    //sks返回的每一项是一个结果
                    JsonObject objCataItem = itemCataReturn.getAsJsonObject();
                    String id = "";
                    String keyword = "";

                    try {
                        id = objCataItem.get("id").getAsString();
                        // An item without id or without a readable dimension[0].val is skipped as
                        // a whole, even when matching would use only the other field.
                        JsonObject dimObj = objCataItem.get("dimension").getAsJsonArray().get(0).getAsJsonObject();
                        keyword = dimObj.get("val").getAsString();
                    } catch (Exception e) {
                        Logging.e(TAG, "Parse element exception:" + objCataItem);
                        continue;
                    }

                    /**
                     * 关键词字符串和id都为空的不符合，直接过
                     */
                    if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(id)) {
                        continue;
                    }
                    // nKeyword takes precedence: with {"nKeyword":"a","nMvwId":"3"} only items
                    // whose first val is "a" are kept, whatever their id.
                    if (!TextUtils.isEmpty(mvw)) {
                        if (mvw.equals(keyword)) {
                            // The original element is added, so kept items stay unchanged and in
                            // input order.
                            resultList.add(itemCataReturn);
                        }
                    } else if (!TextUtils.isEmpty(mvwId)) {
                        if (mvwId.equals(id)) {
                            resultList.add(itemCataReturn);
                        }
                    }
                }

                // With no match, or with an empty or missing list, ret stays null and
                // genSksResultValue receives null.
                if (resultList.size() != 0) {
                    oCataReturn.remove("list");
                    oCataReturn.add("list", resultList);
                    ret = oCataReturn.toString();
                }
            }
        } catch (Exception e) {
            // A cataResult parse failure is logged together with the mvw text, and null is passed
            // on.
            ret = null;
            Logging.e(TAG, "In json format parsed failed:" + mvwResult, e);
        }
        Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - start));
        // Reached on every path that got past the mvw checks, including when nothing matched.
        return SksResultGenerateUtil.genSksResultValue(mvw, ret);
    }

    /**
     * Returns null only when the input does not parse or has no list array. A list whose items are
     * all skipped still yields {"Keywords":[]}, which is not empty and so stops sksToMvw from
     * trying the old format.
     */
    private static String newJsonInToMvwJson(String cataResult) {
        JsonObject ret = new JsonObject();
        JsonArray keywords = new JsonArray();

        JsonArray cataReturnList = null;
        try {
            JsonObject oCataReturn = new JsonParser().parse(cataResult).getAsJsonObject();
            cataReturnList = oCataReturn.getAsJsonArray("list");
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
            return null;
        }

        if (null == cataReturnList) {
            return null;
        }

        Iterator<JsonElement> iter = cataReturnList.iterator();
        while (iter.hasNext()) {
            JsonElement itemCataReturn = iter.next();
            if (null == itemCataReturn || !itemCataReturn.isJsonObject()) { continue; }
            //sks返回的每一项是一个结果
            JsonObject objCataItem = itemCataReturn.getAsJsonObject();
            String id = "";
            String keyword = "";

            try {
                id = objCataItem.get("id").getAsString();
                JsonObject dimObj = objCataItem.get("dimension").getAsJsonArray().get(0).getAsJsonObject();
                keyword = dimObj.get("val").getAsString();
            } catch (Exception e) {
                Logging.e(TAG, "Parse element exception:" + objCataItem);
                continue;
            }

            /**
             * 关键词字符串或id为空的，跳过
             */
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(id)) {
                continue;
            }

            JsonObject keywordItem = new JsonObject();
            // The id must be a decimal integer string; items with any other id are skipped.
            try {
                // Example: id "12" gives KeyWordId 12, while "12a" makes the item skipped. Ids are
                // used as given and are not checked for duplicates.
                keywordItem.addProperty("KeyWordId", Integer.parseInt(id));
            } catch (NumberFormatException e) {
                Logging.e(TAG, "Parse element exception:" + objCataItem);
                continue;
            }
            keywordItem.addProperty("KeyWord", keyword);
            // Example: "打开音乐" gets ThresholdLevel 1700, while a keyword missing from the map, such
            // as "打开空调", gets DefaultThreshold40 30.
            Integer thresholdLevel = mSpecialkeywords.get(keyword);
            if (null != thresholdLevel) {
                keywordItem.addProperty("ThresholdLevel", thresholdLevel);
            } else {
                keywordItem.addProperty("DefaultThreshold40", 30);
            }
            keywords.add(keywordItem);
        }

        ret.add("Keywords", keywords);
        return ret.toString();
    }

    /**
     * KeyWordId is the position in the Keywords array, counting from 0. Every entry gets
     * DefaultThreshold40 30, with no special thresholds and no duplicate removal.
     */
    private static String oldJsonInToMvwJson(String cataResult) {
        if (TextUtils.isEmpty(cataResult)) {
            return null;
        }

        JsonObject ret = new JsonObject();
        JsonArray keywords = new JsonArray();

        JsonArray keywordsFromCloud = null;
        try {
            JsonObject oCataReturn = new JsonParser().parse(cataResult).getAsJsonObject();
            // A missing or non-array Keywords ends in the catch, and the method returns null.
            keywordsFromCloud = oCataReturn.get("Keywords").getAsJsonArray();
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
            return null;
        }

        if (null == keywordsFromCloud) {
            return null;
        }

        int id = 0;
        Iterator<JsonElement> iterKW = keywordsFromCloud.iterator();
        while (iterKW.hasNext()) {
            JsonElement itemCataReturn = iterKW.next();
            JsonObject keywordItem = new JsonObject();
            keywordItem.addProperty("KeyWordId", id++);
            // Entries must be JSON primitives; any other element makes getAsString throw out to
            // the caller.
            keywordItem.addProperty("KeyWord", itemCataReturn.getAsString());
            keywordItem.addProperty("DefaultThreshold40", 30);
            keywords.add(keywordItem);
        }

        ret.add("Keywords", keywords);
        return ret.toString();
    }

    /**
     * Produces {"list_name":"poi","select_list":[{"name":...}]}, with one entry per keyword in
     * input order and no duplicate removal.
     */
    private static String oldJsonInToSrJson(String cataResult) {
        JsonArray keywordsFromCloud = null;
        try {
            JsonElement je = new JsonParser().parse(cataResult);
            // A top-level array or primitive returns null here instead of throwing.
            if (!je.isJsonObject()) {
                return null;
            }
            // getAsJsonArray gives null for a missing key, which the check below handles; a
            // non-array value throws and is caught.
            keywordsFromCloud = je.getAsJsonObject().getAsJsonArray("Keywords");
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
            return null;
        }
        if (null == keywordsFromCloud) {
            return null;
        }

        JsonObject ret = new JsonObject();
        JsonArray selectList = new JsonArray();
        Iterator<JsonElement> iterKW = keywordsFromCloud.iterator();
        while (iterKW.hasNext()) {
            JsonElement itemCataReturn = iterKW.next();
            JsonObject item = new JsonObject();
            // Same primitive requirement as in oldJsonInToMvwJson: a non-primitive entry throws to
            // the caller.
            item.addProperty("name", itemCataReturn.getAsString());
            selectList.add(item);
        }
        ret.addProperty("list_name", "poi");
        ret.add("select_list", selectList);
        return ret.toString();
    }

    /**
     * Names the selection list after the input's type and adds every dimension val of every item,
     * not only the first, in input order.
     */
    private static String newJsonInToSrJson(String cataResult) {
        JsonObject ret = new JsonObject();
        JsonArray selectList = new JsonArray();
        JsonArray keywordsFromCloud = null;
        String typeName = null;

        try {
            JsonObject oCataReturn = new JsonParser().parse(cataResult).getAsJsonObject();
            keywordsFromCloud = oCataReturn.getAsJsonArray("list");
            // A missing type throws here, so such input returns null and sksToSr falls back to the
            // old-format parser.
            typeName = oCataReturn.get("type").getAsString();
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + cataResult, e);
            return null;
        }

        if (null == keywordsFromCloud) {
            return null;
        }

        Iterator<JsonElement> iter = keywordsFromCloud.iterator();
        while (iter.hasNext()) {
            JsonElement itemCataReturn = iter.next();
            if (null == itemCataReturn || !itemCataReturn.isJsonObject()) { continue; }
            //sks返回的每一项是一个结果
            JsonObject objCataItem = itemCataReturn.getAsJsonObject();
            JsonArray listDimesion = null;
            try {
                // An item without a dimension array is logged and skipped.
                listDimesion = objCataItem.get("dimension").getAsJsonArray();
            } catch (Exception e) {
                Logging.e(TAG, "Parse element exception:" + objCataItem);
                continue;
            }
            if (null == listDimesion) {
                continue;
            }
            Iterator<JsonElement> iterDim = listDimesion.iterator();
            while (iterDim.hasNext()) {
                JsonElement je1 = iterDim.next();
                if (null == je1 || !je1.isJsonObject()) {
                    continue;
                }
                JsonObject item1 = je1.getAsJsonObject();
                // Dimension entries lacking val are dropped without logging; dimensions
                // [{"val":"a"},{"field":"f"},{"val":"b"}] contribute the names "a" and "b".
                try {
                    String val = item1.get("val").getAsString();
                    JsonObject item = new JsonObject();
                    item.addProperty("name", val);
                    selectList.add(item);
                } catch (Exception e) {
                }
            }
        }

        // Returned even when select_list is empty, e.g. {"type":"poi","list":[]} gives
        // {"list_name":"poi","select_list":[]}, which sksToSr accepts without trying the old
        // format.
        ret.addProperty("list_name", typeName);
        ret.add("select_list", selectList);

        return ret.toString();
    }

    /**
     * 解析sks返回的json格式，得到sr需要的选词格式
     * @param cataResult sks返回json
     * @return sr的json格式
     */
    public static String sksToSr(String cataResult) {
        long recTime = SystemClock.uptimeMillis();
        String ret = null;

        // TextUtils.isEmpty counts null as empty, so the old parser runs whenever the new one
        // returns null.
        ret = newJsonInToSrJson(cataResult);
        if (TextUtils.isEmpty(ret)) {
            ret = oldJsonInToSrJson(cataResult);
        }

        long costTime = SystemClock.uptimeMillis() - recTime;
        Logging.v(TAG, "Sks json protocol to sr json protocol cost:" + costTime);
        return ret;
    }

    /**
     * 解析sks返回的关键词json，得到对应的内容
     * @param sksJson sks返回来的json
     * @return 唤醒需要的json格式
     */
    public static String sksToMvw(String sksJson) {
        long recTime = SystemClock.uptimeMillis();
        String ret = null;
        // Input with a list array is settled by the new parser even when it yields no keywords.
        // Only input without list, or input that does not parse, reaches the old parser.
        ret = newJsonInToMvwJson(sksJson);
        if (TextUtils.isEmpty(ret)) {
            ret = oldJsonInToMvwJson(sksJson);
        }

        long costTime = SystemClock.uptimeMillis() - recTime;
        Logging.i(TAG, "Sks json protocol to mvw json protocol cost:" + costTime);
        return ret;
    }

    /**
     * 解析sks返回的关键词json数组，得到对应的内容
     * @param sksJson sks返回来的json的数组
     * @return 唤醒需要的json格式
     */
    public static String sksToMvw(List<String> sksJson) {
        // Merges several sks results into one Keywords array; a null or empty argument list is the
        // only case that returns null.
        if (null == sksJson || sksJson.size() == 0) {
            return null;
        }

        long recTime = SystemClock.uptimeMillis();
        String ret = null;

        JsonObject retObj = new JsonObject();
        JsonArray keywords = new JsonArray();
        // Ids count kept keywords across all inputs from 0, ignoring item ids: inputs with
        // keywords [a,b] and [b,c] give a=0, b=1, c=2.
        int kwId = 0;
        // Keywords already emitted across all inputs; the first occurrence wins, keeping its id
        // and threshold. contains is a linear scan, so cost grows with the square of the keyword
        // count.
        List<String> exist = new ArrayList<String>();
        for (String jsonItem : sksJson) {

            if (TextUtils.isEmpty(jsonItem)) {
                continue;
            }

            /**
             * 处理新格式
             */
            JsonArray cataReturnList = null;
            try {
                JsonObject oCataReturn = new JsonParser().parse(jsonItem).getAsJsonObject();
                cataReturnList = oCataReturn.getAsJsonArray("list");
            } catch (Exception e) {
                // After a parse failure, cataReturnList stays null and the old-format parse below
                // fails and logs again; the input adds nothing.
                Logging.e(TAG, "In json format parsed failed:" + jsonItem, e);
            }

            if (null != cataReturnList) {
                Iterator<JsonElement> iter = cataReturnList.iterator();
                while (iter.hasNext()) {
                    JsonElement itemCataReturn = iter.next();
                    if (null == itemCataReturn || !itemCataReturn.isJsonObject()) { continue; }
                    //sks返回的每一项是一个结果
                    JsonObject objCataItem = itemCataReturn.getAsJsonObject();
                    String keyword = "";
                    try {
                        // Only dimension[0].val is used, and the item's id is ignored.
                        JsonObject dimObj = objCataItem.get("dimension").getAsJsonArray().get(0).getAsJsonObject();
                        keyword = dimObj.get("val").getAsString();
                    } catch (Exception e) {
                        Logging.e(TAG, "Parse element exception:" + objCataItem);
                        continue;
                    }

                    /**
                     * 关键词字符串不能为空且不能已经存在;
                     */
                    if (TextUtils.isEmpty(keyword) || exist.contains(keyword)) {
                        continue;
                    }

                    JsonObject keywordItem = new JsonObject();
                    keywordItem.addProperty("KeyWordId", kwId++);
                    keywordItem.addProperty("KeyWord", keyword);
                    exist.add(keyword);
                    Integer thresholdLevel = mSpecialkeywords.get(keyword);
                    if (null != thresholdLevel) {
                        keywordItem.addProperty("ThresholdLevel", thresholdLevel);
                    } else {
                        keywordItem.addProperty("DefaultThreshold40", 30);
                    }
                    keywords.add(keywordItem);
                }
                // 新格式处理完成后不再按旧格式处理
                continue;
            }

            /**
             * 处理旧格式
             */
            JsonArray keywordsFromCloud = null;
            try {
                JsonObject oCataReturn = new JsonParser().parse(jsonItem).getAsJsonObject();
                keywordsFromCloud = oCataReturn.get("Keywords").getAsJsonArray();
            } catch (Exception e1) {
                Logging.e(TAG, "In json format parsed failed:" + jsonItem, e1);
            }
            if (null != keywordsFromCloud) {
                Iterator<JsonElement> iterKW = keywordsFromCloud.iterator();
                while (iterKW.hasNext()) {
                    JsonElement itemCataReturn = iterKW.next();
                    // There is no empty check here, so an empty string is kept once like any other
                    // keyword. Old-format keywords always get DefaultThreshold40 30, even when
                    // listed in the threshold map.
                    String keyword = itemCataReturn.getAsString();
                    /**
                     * 关键词已经存在，则意味着不符合添加入数组的要求
                     */
                    if (exist.contains(keyword)) {
                        continue;
                    }
                    exist.add(keyword);
                    JsonObject keywordItem = new JsonObject();
                    keywordItem.addProperty("KeyWordId", kwId++);
                    keywordItem.addProperty("KeyWord", itemCataReturn.getAsString());
                    keywordItem.addProperty("DefaultThreshold40", 30);
                    keywords.add(keywordItem);
                }
            }
        }

        // If every input is empty or unreadable, the result is still {"Keywords":[]}.
        retObj.add("Keywords", keywords);
        ret = retObj.toString();
        long costTime = SystemClock.uptimeMillis() - recTime;
        Logging.i(TAG, "Sks json protocol to mvw json protocol cost:" + costTime);
        Logging.i(TAG, "mvw json:" + retObj.toString());
        return ret;
    }

    /**
     * Builds a new-format cmd list with one item per non-empty word, that word being the item's
     * only dimension val.
     */
    public static String fastGenNewJson(List<String> words){
        if(null == words || words.size() == 0) return null;

        JsonObject retObj = new JsonObject();
        retObj.addProperty("type", "cmd");
        JsonArray arrayList = new JsonArray();

        for (String word : words) {
            if(TextUtils.isEmpty(word)) continue;

            JsonObject obj = new JsonObject();

            // indexOf returns the first position, so repeated words share an id and skipped empty
            // words still count: ["a","","b","a"] gives a/0, b/2, a/0.
            obj.addProperty("id", words.indexOf(word));

            JsonArray arrayDimension = new JsonArray();
            JsonObject objVal = new JsonObject();
            objVal.addProperty("val", word);
            arrayDimension.add(objVal);

            obj.add("dimension", arrayDimension);

            arrayList.add(obj);
        }

        // All-empty words still give {"type":"cmd","list":[]}; only a null or empty argument gives
        // null.
        retObj.add("list", arrayList);

        return retObj.toString();
    }

    /**
     * 单指令词转成sks返回的json格式
     */
    public static String singleKeywordToSksResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        long start = SystemClock.uptimeMillis();
        JsonObject retObj = new JsonObject();
        JsonObject listContainer = new JsonObject();
        listContainer.addProperty("type", "cmd");
        JsonArray list = new JsonArray();

        JsonObject objItem = new JsonObject();
        objItem.addProperty("id", 0);

        JsonArray arrayDimension = new JsonArray();
        JsonObject objVal = new JsonObject();
        objVal.addProperty("val", keyword);
        arrayDimension.add(objVal);

        objItem.add("dimension", arrayDimension);

        list.add(objItem);

        listContainer.add("list", list);

        retObj.add("list", listContainer);
        Logging.v(TAG, "Single word to Sks Result cost:" + (SystemClock.uptimeMillis() - start));

        return retObj.toString();
    }

    /**
     * Reads list.list[0].dimension[0].val, so the output of singleKeywordToSksResult("播放") yields
     * "播放". Any other shape, including a top-level list that is an array, makes a call throw, and
     * the method returns null.
     */
    public static String parseSingleKeywordFromSksResult(String json) {
        long recTime = SystemClock.uptimeMillis();
        String ret = null;

        try {
            JsonParser parser = new JsonParser();
            JsonElement elem = parser.parse(json);
            JsonArray list = elem.getAsJsonObject().getAsJsonObject("list").getAsJsonArray("list");
            if (null != list && list.size() > 0) {
                JsonArray arrayDimension = list.get(0).getAsJsonObject().getAsJsonArray("dimension");
                if (null != arrayDimension && arrayDimension.size() > 0) {
                    JsonObject objVal = arrayDimension.get(0).getAsJsonObject();
                    if (null != objVal) {
                        ret = objVal.get("val").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            Logging.i(TAG, "sks json result parse error!", e);
        }

        Logging.v(TAG, "Parse single keyword from sks result cost:" + (SystemClock.uptimeMillis() - recTime));
        return ret;
    }

}

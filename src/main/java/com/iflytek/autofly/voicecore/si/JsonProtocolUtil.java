/*
 * Converts keyword lists between JSON shapes and turns match results back into keyword JSON. Input
 * arrives in a newer form, {"list":[{"id","dimension":[{"val"}]}],"type"}, or an older form,
 * {"Keywords":[...]}. sksToSr and sksToMvw(String) try the newer parser first and fall back to the
 * older one when it yields nothing. sksToMvw(List) checks the two forms on each string. On the
 * result side, mvwResultToSksResult and cataResultConvert narrow an index list to its matched
 * items. The mvw converters share state through currentLang, which picks one of the two static
 * threshold tables. Parse failures are logged and turn into null (or false) rather than
 * exceptions, except where noted below.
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
import java.util.List;
import java.util.Map;

/**
 * 此类用于处理语义理解帮助json转换
 *
 */
public class JsonProtocolUtil {
    public static final String TAG = JsonProtocolUtil.class.getSimpleName();
    /**
     * Read by the mvw converters on every call. The value 7 selects mSpecialkeywordsInSC and any
     * other value, including the initial -1, selects mSpecialkeywords; it is read at conversion
     * time, so it must be set before the conversion runs.
     */
    public static int currentLang = -1;

    /**
     * A new-format result is never empty once produced, because it is at least
     * {"list_name":...,"select_list":[]}. So the old parser runs only when the new one returned
     * null. That happens on a parse error, a missing "list", or a missing "type". Old-format input
     * is therefore parsed twice.
     */
    public static String sksToSr(String in){
        // new json format:
        // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}
        long srTime = SystemClock.uptimeMillis();
        String out = newJsonInToSrJson(in);
        if(TextUtils.isEmpty(out))
            out = oldJsonInToSrJson(in);
        Logging.v(TAG, "Sks json protocol to sr json protocol cost:"+ (SystemClock.uptimeMillis() - srTime));

        return out;
    }

    // {"Keywords": ["yes", "no"]}
    private static String oldJsonInToSrJson(String in){
        JsonArray array;
        try {
            JsonParser jp = new JsonParser();
            JsonElement root = jp.parse(in);
            // A root that is a JSON array or primitive returns null here instead of throwing at
            // getAsJsonObject.
            if(!root.isJsonObject())
                return null;

            JsonObject rootObj = root.getAsJsonObject();
            // An absent key yields null, which the check below handles; a non-array value throws
            // and is caught.
            array = rootObj.getAsJsonArray("Keywords");
        } catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + in, e);
            return null;
        }
        if(null == array)
            return null;

        JsonObject outObj = new JsonObject();
        JsonArray outArray = new JsonArray();

        for (JsonElement element : array) {
            JsonObject obj = new JsonObject();
            // This runs outside the try, so an element that is an object, array or JSON null makes
            // getAsString throw out to the caller.
            obj.addProperty("name", element.getAsString());
            outArray.add(obj);
        }

        outObj.addProperty("list_name", "poi");
        outObj.add("select_list", outArray);

        return outObj.toString();
    }

    // new json format:
    // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}
    private static String newJsonInToSrJson(String in){
        JsonObject rootObject = new JsonObject();
        JsonArray keywordArray = new JsonArray();

        JsonArray list;
        String type;
        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(in).getAsJsonObject();
            list = root.getAsJsonArray("list");
            // "type" is required: if it is absent, get returns null, the call throws, and the
            // method returns null, which sends sksToSr to the old parser.
            type = root.get("type").getAsString();
        } catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + in, e);
            return null;
        }

        if(null == list)
            return null;

        for (JsonElement je : list) {
            if(null == je || !je.isJsonObject())
                continue;

            JsonObject jo = je.getAsJsonObject();
            JsonArray dimensions;
            try{
                // A missing or non-array "dimension" throws here, and only that item is skipped.
                dimensions = jo.get("dimension").getAsJsonArray();
            }catch (Exception e){
                Logging.e(TAG, "Parse element exception:" + jo);
                continue;
            }

            if(null == dimensions)
                continue;

            for (JsonElement dimensionElement : dimensions) {
                if(null == dimensionElement || !dimensionElement.isJsonObject())
                    continue;

                JsonObject dimension = dimensionElement.getAsJsonObject();
                try {
                    JsonObject obj = new JsonObject();
                    // A dimension without "val", or with a non-primitive one, throws, and only
                    // that dimension is skipped.
                    obj.addProperty("name", dimension.get("val").getAsString());
                    keywordArray.add(obj);
                }catch (Exception e){
                    continue;
                }
            }
        }

        rootObject.addProperty("list_name", type);
        rootObject.add("select_list", keywordArray);

        return rootObject.toString();
    }

    /**
     * Same fallback order as sksToSr: the old parser runs only when the new one returns null,
     * which here means a parse error or no "list" key. "type" is not required on this path.
     */
    public static String sksToMvw(String in){
        // new json format:
        // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}
        long srTime = SystemClock.uptimeMillis();
        String out = newJsonInToMvwJson(in);
        if(TextUtils.isEmpty(out))
            out = oldJsonInToMvwJson(in);
        Logging.i(TAG, "Sks json protocol to mvw json protocol cost:"+ (SystemClock.uptimeMillis() - srTime));

        return out;
    }

    /**
     * Keywords found in this table get their value written as "ThresholdLevel". Any other keyword
     * gets "DefaultThreshold40": 30. Used whenever currentLang is not 7.
     */
    private static HashMap<String, Integer> mSpecialkeywords = new HashMap<String, Integer>() {{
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
        put("打开音乐", 1400);
        put("关闭音乐", 1400);
        put("打开收音机", 1400);
        put("关闭收音机", 1400);
        put("打开电台", 1400);
        put("关闭电台", 1400);
        put("打开电话", 1500);
        put("关闭电话", 1400);
        put("打开节目", 1400);
        put("打开设置", 1200);
        put("我的", 1300);
        put("暂停播放", 1400);
        put("开始导航", 1400);
        put("关闭路况", 1400);
        put("黑夜模式", 1200);
        put("白天模式", 1200);
        put("高速优先", 1200);
    }};

    // 简体中文(currentLang == 7)唤醒阈值
    private static HashMap<String, Integer> mSpecialkeywordsInSC = new HashMap<String, Integer>() {{
        put("暂停", 1200);
        put("播放", 1500);
        put("新闻", 1450);
        put("继续播放", 1400);
        put("打开节目", 1400);
        put("打开设置", 1200);
        put("我的", 1300);
        put("暂停播放", 1000);
        put("开始导航", 1400);
        put("关闭路况", 1400);
        put("打开电话", 1100);
        put("上一个", 1100);
        put("下一个", 1100);
    }};

    /**
     * Merges all strings into one "Keywords" array. KeyWordId values run from 0 across all inputs,
     * and the caller's "id" values are not used. A val already emitted by an earlier item or input
     * is dropped, so the first occurrence wins. For example, with currentLang not 7, the inputs
     * ["{\"list\":[{\"id\":\"5\",\"dimension\":[{\"val\":\"播放\"}]}]}",
     * "{\"Keywords\":[\"播放\",\"yes\"]}"] give
     * [{"KeyWordId":0,"KeyWord":"播放","ThresholdLevel":1500},{"KeyWordId":1,"KeyWord":"yes","DefaultThreshold40":30}].
     * Returns null only for a null or empty list; inputs that are all unusable give
     * {"Keywords":[]}.
     */
    public static String sksToMvw(List<String> inList){
        // new json format:
        // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}

        if(null == inList || inList.size() == 0)
            return null;

        long srTime = SystemClock.uptimeMillis();

        JsonObject rootOut = new JsonObject();
        JsonArray arrayOut = new JsonArray();

        List<String> keywordList = new ArrayList<String>();

        int i = 0;
        for (String in : inList) {
            if(TextUtils.isEmpty(in))
                continue;

            try {
                JsonParser jp = new JsonParser();
                // A non-object root throws and is caught below. Execution then reaches the
                // old-format attempt, which fails the same way and skips the string.
                JsonObject root = jp.parse(in).getAsJsonObject();
                JsonArray list = root.getAsJsonArray("list");
                if(null != list) {
                    for (JsonElement je : list) {
                        if(null == je || !je.isJsonObject())
                            continue;

                        JsonObject jo = je.getAsJsonObject();
                        JsonArray dimensions;
                        JsonObject dimension;
                        String val;
                        try{
                            dimensions = jo.get("dimension").getAsJsonArray();
                            // Only the first dimension is used. An empty dimension array throws
                            // here, and the item is skipped.
                            dimension = dimensions.get(0).getAsJsonObject();
                            val = dimension.get("val").getAsString();
                        }catch (Exception e){
                            Logging.e(TAG, "Parse element exception:" + jo);
                            continue;
                        }

                        if(TextUtils.isEmpty(val) || keywordList.contains(val))
                            continue;

                        JsonObject childObject;

                        childObject = new JsonObject();
                        // The counter advances only after the duplicate check, so emitted ids stay
                        // contiguous.
                        childObject.addProperty("KeyWordId", i++);
                        childObject.addProperty("KeyWord", val);
                        keywordList.add(val);

                        Integer threshold;
                        if (currentLang == 7) {
                            threshold = mSpecialkeywordsInSC.get(val);
                        }
                        else {
                            threshold = mSpecialkeywords.get(val);
                        }
                        if (threshold != null){
                            childObject.addProperty("ThresholdLevel", threshold);
                        }else {
                            childObject.addProperty("DefaultThreshold40", 30);
                        }

                        arrayOut.add(childObject);
                    }

                    // Once a "list" array is found, the old-format parse is skipped for this
                    // string, even if every item in it was skipped.
                    continue;
                }
            } catch (Exception e){
                Logging.e(TAG, "In json format parsed failed:" + in, e);
            }

            // 旧格式: {"Keywords": ["yes", "no"]}
            JsonParser jp;
            JsonObject inJsonObject;
            JsonArray keywords;
            try{
                jp = new JsonParser();
                inJsonObject = jp.parse(in).getAsJsonObject();

                keywords = inJsonObject.get("Keywords").getAsJsonArray();
            }catch (Exception e){
                Logging.e(TAG, "In json format parsed failed:" + in, e);
                continue;
            }
            if(null == keywords)
                continue;

            for (JsonElement je : keywords) {
                // Old-format entries skip the threshold tables and always get the default. A
                // non-primitive entry throws outside any try and ends the whole call with that
                // exception.
                String s = je.getAsString();
                if(keywordList.contains(s)) {
                    continue;
                }
                keywordList.add(s);
                JsonObject childObject = new JsonObject();
                childObject.addProperty("KeyWordId", i++);
                childObject.addProperty("KeyWord", je.getAsString());
                childObject.addProperty("DefaultThreshold40", 30);
                arrayOut.add(childObject);
            }
        }
        rootOut.add("Keywords", arrayOut);

        Logging.i(TAG, "Sks json protocol to mvw json protocol cost:"+ (SystemClock.uptimeMillis() - srTime));
        Logging.i(TAG, "mvw json:" + rootOut.toString());

        return rootOut.toString();
    }

    /**
     * Reads "nKeyword" from mvwJson and looks for it in keyword. In new-format input it is
     * compared with each item's first-dimension val; in old-format input, with each "Keywords"
     * entry. For example, keyword {"Keywords":["yes","no"]} and mvwJson {"nKeyword":"no"} return
     * true. Null arguments return false.
     */
    public static boolean keywordContainsMvw(String keyword, String mvwJson){
        if(null == keyword || null == mvwJson)
            return false;

        String mvwKeyword = null;
        try{
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(mvwJson).getAsJsonObject();
            // An absent "nKeyword" gives a null primitive, the next line throws, and mvwKeyword
            // stays null, so the method returns false.
            JsonPrimitive nKeywordE = root.getAsJsonPrimitive("nKeyword");
            mvwKeyword = nKeywordE.getAsString();
        }catch (Exception e){
            Logging.e(TAG, "parse mvw json exception.");
        }

        if(null == mvwKeyword)
            return false;

        boolean newProtocol = false;
        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(keyword).getAsJsonObject();
            JsonArray list = root.getAsJsonArray("list");
            if(null != list) {
                // The flag is set before the loop, so any input with a "list" array returns false
                // below when nothing matches. The old "Keywords" form is never consulted for such
                // input.
                newProtocol = true;

                for (JsonElement je : list) {
                    if(null == je || !je.isJsonObject())
                        continue;

                    JsonObject jo = je.getAsJsonObject();
                    JsonArray dimensions;
                    JsonObject dimension;
                    String val;
                    try{
                        dimensions = jo.get("dimension").getAsJsonArray();
                        dimension = dimensions.get(0).getAsJsonObject();
                        val = dimension.get("val").getAsString();
                    }catch (Exception e){
                        Logging.e(TAG, "Parse element exception:" + jo);
                        continue;
                    }

                    if(mvwKeyword.equals(val))
                        return true;
                }
            }

        } catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + keyword, e);
        }

        if(newProtocol)
            return false;

        try{
            JsonParser jp = new JsonParser();
            JsonObject inJsonObject = jp.parse(keyword).getAsJsonObject();

            // An absent key makes getAsJsonArray throw on null before this check, which is caught,
            // so the result is still false.
            JsonArray keywordArray = inJsonObject.get("Keywords").getAsJsonArray();
            if(null == keywordArray){
                return false;
            }

            for (JsonElement je : keywordArray) {
                if(null == je)
                    continue;

                if(mvwKeyword.equals(je.getAsString())){
                    return true;
                }
            }
        }catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + keyword, e);
        }

        return false;
    }

    // {"Keywords": ["yes", "no"]}
    private static String oldJsonInToMvwJson(String in){
        if(TextUtils.isEmpty(in))
            return null;

        JsonObject rootObject = new JsonObject();
        JsonArray keywordArray = new JsonArray();

        JsonArray keywords;
        try {
            JsonParser jp = new JsonParser();
            JsonObject inJsonObject = jp.parse(in).getAsJsonObject();

            keywords = inJsonObject.get("Keywords").getAsJsonArray();
        } catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + in, e);
            return null;
        }
        if(null == keywords){
            return null;
        }
        int i = 0;
        for (JsonElement je : keywords) {
            JsonObject childObject = new JsonObject();
            childObject.addProperty("KeyWordId", i++);
            childObject.addProperty("KeyWord", je.getAsString());
            childObject.addProperty("DefaultThreshold40", 30);
            keywordArray.add(childObject);
        }

        rootObject.add("Keywords", keywordArray);

        return rootObject.toString();
    }

    // new json format:
    // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}
    private static String newJsonInToMvwJson(String in){
        JsonObject rootObject = new JsonObject();
        JsonArray keywordArray = new JsonArray();

        JsonArray list;
        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(in).getAsJsonObject();
            list = root.getAsJsonArray("list");
        } catch (Exception e){
            Logging.e(TAG, "In json format parsed failed:" + in, e);
            return null;
        }

        if(null == list)
            return null;

        for (JsonElement je : list) {
            if(null == je || !je.isJsonObject())
                continue;

            JsonObject jo = je.getAsJsonObject();
            JsonArray dimensions;
            JsonObject dimension;
            String val;
            String id;
            try{
                // getAsString accepts a JSON string or number. A numeric id 1.0 becomes "1.0",
                // which parseInt below rejects, so that item is skipped.
                id = jo.get("id").getAsString();
                dimensions = jo.get("dimension").getAsJsonArray();
                dimension = dimensions.get(0).getAsJsonObject();
                val = dimension.get("val").getAsString();
            }catch (Exception e){
                Logging.e(TAG, "Parse element exception:" + jo);
                continue;
            }

            if(TextUtils.isEmpty(val) || TextUtils.isEmpty(id))
                continue;

            JsonObject childObject = new JsonObject();
            // The caller's id is kept as KeyWordId; items whose id is not a decimal integer
            // string are skipped.
            try {
                childObject.addProperty("KeyWordId", Integer.parseInt(id));
            } catch (NumberFormatException e) {
                Logging.e(TAG, "Parse element exception:" + jo);
                continue;
            }
            childObject.addProperty("KeyWord", val);
            Integer threshold;
            if (currentLang == 7) {
                threshold = mSpecialkeywordsInSC.get(val);
            }
            else {
                threshold = mSpecialkeywords.get(val);
            }
            if (threshold != null){
                childObject.addProperty("ThresholdLevel", threshold);
            }else {
                childObject.addProperty("DefaultThreshold40", 30);
            }
            keywordArray.add(childObject);
        }

        rootObject.add("Keywords", keywordArray);

        return rootObject.toString();
    }

    /**
     * Builds new-format input from plain words with type "cmd". Each id is words.indexOf(word),
     * the first index of that word in the full list, written as a JSON number. So duplicates share
     * the id of their first occurrence, and positions of empty words leave gaps. For example,
     * ["yes","","no","yes"] gives items with ids 0, 2, 0. A list of only empty strings gives
     * {"type":"cmd","list":[]}.
     */
    public static String fastGenNewJson(List<String> words){
        // default new json format:
        // {"list" : [{"id": "1", "dimension": [{"val":"yes"}]}], "type":"cmd"}

        if(null == words || words.size() == 0)
            return null;

        JsonObject root = new JsonObject();
        root.addProperty("type", "cmd");
        JsonArray list = new JsonArray();

        for (String word : words) {
            if(TextUtils.isEmpty(word))
                continue;

            JsonObject child = new JsonObject();
            child.addProperty("id", words.indexOf(word));
            JsonArray dimensions = new JsonArray();
            JsonObject dimension = new JsonObject();
            dimension.addProperty("val", word);
            dimensions.add(dimension);
            child.add("dimension", dimensions);
            list.add(child);
        }

        root.add("list", list);


        return root.toString();
    }

    /**
     * Takes "nKeyword" and "nMvwId" from the result in and finds the matching item in the
     * new-format mvwKeyword. It matches on first-dimension val when the keyword is non-empty,
     * otherwise on id. It keeps the first match as the only list element, leaving other keys such
     * as "type" in place. For example, nKeyword "no" against items yes/no leaves list [the "no"
     * item]. With no match, or with old-format mvwKeyword, jsonResult stays null. The keyword and
     * jsonResult are both handed to SksResultGenerateUtil.genSksResultValue.
     */
    public static String mvwResultToSksResult(String mvwKeyword, String in){
        // default mvw in json format:
        // {"nKeyword":"yes", "nMvwId": 1,  "nMvwScore": 1000,
        //     "nMvwStartPoint": 1000, "nMvwEndPoint": 2000,  "nNumberOfKeywordFound": 1,
        //     "nKeywordId": 1       }
        String keyword = "";
        String mvwId = "";

        try{
            JsonParser jp = new JsonParser();
            JsonObject jo = jp.parse(in).getAsJsonObject();
            if(jo.has("nKeyword"))
                keyword = jo.get("nKeyword").getAsString();
            if(jo.has("nMvwId"))
                mvwId = jo.get("nMvwId").getAsString();
        } catch (Exception e) {
            Logging.e(TAG, "mvw json result parsed failed!", e);
            return null;
        }

        if(TextUtils.isEmpty(keyword) && TextUtils.isEmpty(mvwId))
            return null;

        long startTime = SystemClock.uptimeMillis();
        String jsonResult = null;

        JsonArray singleMatchArray = new JsonArray();
        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(mvwKeyword).getAsJsonObject();
            JsonArray list = root.getAsJsonArray("list");

            if(null != list && list.size() > 0) {
                for (JsonElement je : list) {
                    if(null == je || !je.isJsonObject())
                        continue;

                    JsonObject jo = je.getAsJsonObject();
                    JsonArray dimensions;
                    JsonObject dimension;
                    String val;
                    String id;
                    try{
                        id = jo.get("id").getAsString();
                        dimensions = jo.get("dimension").getAsJsonArray();
                        dimension = dimensions.get(0).getAsJsonObject();
                        val = dimension.get("val").getAsString();
                    }catch (Exception e){
                        Logging.e(TAG, "Parse element exception:" + jo);
                        continue;
                    }

                    // An item is skipped only when both fields are empty; an item with only one of
                    // them can still match.
                    if(TextUtils.isEmpty(val) && TextUtils.isEmpty(id))
                        continue;
                    // When a keyword is present, only val decides and the id is never compared,
                    // even if nMvwId is also set.
                    if (!TextUtils.isEmpty(keyword)) {
                        if (!keyword.equals(val))
                            continue;

                        singleMatchArray.add(je);
                        break;
                    }

                    if (!TextUtils.isEmpty(mvwId) && mvwId.equals(id)) {
                        singleMatchArray.add(je);
                        break;
                    }
                }
                if(singleMatchArray.size() != 0) {
                    root.remove("list");
                    root.add("list", singleMatchArray);

                    jsonResult = root.toString();
                }
            }
        } catch (Exception e) {
            Logging.e(TAG, "In json format parsed failed:" + in, e);
        }

        Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - startTime));

        return SksResultGenerateUtil.genSksResultValue(keyword, jsonResult);
    }

    /**
     * Wraps whatever value the input parses to under "list". For example, "[{\"id\":\"1\"}]" gives
     * {"list":[{"id":"1"}]}. A primitive or object input is wrapped the same way.
     */
    public static String cataResultToSksResult(String convertedCataResult){
        if(TextUtils.isEmpty(convertedCataResult))
            return null;

        try{
            long startTime = SystemClock.uptimeMillis();
            JsonObject root = new JsonObject();
            JsonParser jp = new JsonParser();
            JsonElement je = jp.parse(convertedCataResult);
            root.add("list", je);

            Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - startTime));

            return root.toString();

        }catch (Exception e){
            Logging.v(TAG, "cata result to sks result json process failed:" + convertedCataResult);
        }

        return null;
    }

    /**
     * Pairs each index item with each "FIRST" entry. An entry matches an item when every
     * non-"score" key's first array value equals the val of some dimension whose field is that
     * key, or that has no field. For example, item
     * {"id":"1","dimension":[{"field":"name","val":"3"}]} and entry
     * {"score":"5.0","name":["3","1"]} match, so the item gains "score":"5.0" and is kept. It
     * returns null when nothing is kept. It also returns null on any exception, such as a missing
     * "FIRST" array.
     */
    public static String cataResultConvert(String indexJson, String result){
        // index format: {"list" : [{"id": "1", "dimension": [{"field": "...", "val": "..."}]}]}
        // result format: {"FIRST": [ {"score":"5.0055","<field>":["3","1"]}, {"score":"4.5055","<field>":["2","1"]}]}
        String jsonResult = null;
        long startTime = SystemClock.uptimeMillis();

        JsonArray selectList = new JsonArray();

        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(indexJson).getAsJsonObject();
            jp = new JsonParser();
            JsonObject resultRoot = jp.parse(result).getAsJsonObject();
            JsonArray selectResultList = resultRoot.getAsJsonArray("FIRST");

            JsonArray list = root.getAsJsonArray("list");

            // This early return skips the timing log below.
            if(null == list || list.size() <= 0)
                return null;

            for (JsonElement je : list) {
                if(null == je || !je.isJsonObject())
                    continue;

                JsonObject e = je.getAsJsonObject();

                for (JsonElement selectResult : selectResultList) {
                    JsonObject jo = selectResult.getAsJsonObject();
                    // A result entry holding only "score" never clears this flag, so it matches
                    // every index item.
                    boolean allMatch = true;
                    String score = "";

                    for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
                        boolean find = false;

                        String tag = entry.getKey();
                        JsonElement value = entry.getValue();
                        if("score".equals(tag)){
                            score = value.getAsString();
                            find = true;
                        } else {
                            // Only the first element of the result array is compared; in
                            // ["3","1"], the "1" is ignored.
                            String val = value.getAsJsonArray().get(0).getAsString();
                            JsonArray dimensions = e.get("dimension").getAsJsonArray();
                            for (JsonElement dimensionE : dimensions) {
                                JsonObject dimension = dimensionE.getAsJsonObject();
                                String field = "";
                                JsonPrimitive fieldPrimitive = dimension.getAsJsonPrimitive("field");
                                if(null != fieldPrimitive) {
                                    field = fieldPrimitive.getAsString();
                                }
                                String v = dimension.getAsJsonPrimitive("val").getAsString();
                                // A dimension without "field" can match under any result key.
                                if(TextUtils.isEmpty(field) || tag.equals(field)){
                                    if(val.equals(v))
                                        find = true;
                                }
                            }
                        }

                        if(!find){
                            allMatch = false;
                            break;
                        }
                    }

                    if(allMatch){
                        // The score is written onto the index item itself, even if the threshold
                        // then drops it. When several entries match one item, the same object is
                        // added each time. All those copies show the score of the last matching
                        // entry.
                        e.addProperty("score", score);

                        // 只保留分数高于3.0的结果
                        float threshold = 3.0f;
                        // The comparison is strictly greater, so a score of exactly 3.0 is
                        // dropped. A matching entry without a score is dropped too.
                        if (!TextUtils.isEmpty(score) && Float.parseFloat(score.trim()) > threshold)
                            selectList.add(e);
                    }
                }
            }

            if(selectList.size() != 0) {
                root.remove("list");
                root.add("list", selectList);

                jsonResult = root.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("In json format parsed failed:" + indexJson);
        }

        Logging.v(TAG, "Cata Result Convert to Index Format:" + (SystemClock.uptimeMillis() - startTime));

        return jsonResult;
    }


    /**
     * Follows root.list (an object), then its "list" array, then item 0, dimension 0, "val". Later
     * items and dimensions are ignored. For example,
     * {"list":{"type":"cmd","list":[{"id":"1","dimension":[{"val":"yes"}]}]}} yields "yes". Any
     * missing or wrongly typed level throws, is logged, and leaves the result null.
     */
    public static String parseSingleKeywordFromSksResult(String jsonIn){
        // default sks json in format:
        //          {"responseCode":"success", "skillId":"xxx", "list": {"type":"cmd", "list": [{"id":"xxx", "dimension": [{"val":"xxx"}]}]}}

        String keyword = null;
        long startTime = SystemClock.uptimeMillis();

        try {
            JsonParser jp = new JsonParser();
            JsonObject root = jp.parse(jsonIn).getAsJsonObject();
            JsonObject result = root.getAsJsonObject("list");
            JsonArray list = result.getAsJsonArray("list");
            if(null != list && list.size() > 0) {
                JsonObject item = list.get(0).getAsJsonObject();
                JsonArray dimensions = item.getAsJsonArray("dimension");
                if(null != dimensions && dimensions.size() > 0) {
                    JsonObject dimension = dimensions.get(0).getAsJsonObject();
                    if(null != dimension)
                        keyword = dimension.get("val").getAsString();
                }
            }
        } catch (Exception e) {
            Logging.i(TAG,"sks json result parse error!", e);
        }

        Logging.v(TAG, "Parse single keyword from sks result cost:" + (SystemClock.uptimeMillis() - startTime));

        return keyword;
    }

    /**
     * Produces the shape that parseSingleKeywordFromSksResult reads, so passing its output there
     * returns the same keyword. For example, "yes" gives
     * {"list":{"type":"cmd","list":[{"id":0,"dimension":[{"val":"yes"}]}]}}. The id is always the
     * number 0.
     */
    public static String singleKeywordToSksResult(String keyword){
        // sks json format:
        // {"list" : {"type":"cmd", "list" : [{"id": 0, "dimension": [{"val":"yes"}]}]}}

        if(TextUtils.isEmpty(keyword))
            return null;

        long startTime = SystemClock.uptimeMillis();
        String json = null;
        JsonObject root = new JsonObject();
        JsonObject list = new JsonObject();
        list.addProperty("type", "cmd");

        JsonArray listA = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("id", 0);
        JsonArray dimensions = new JsonArray();
        JsonObject dimension = new JsonObject();
        dimension.addProperty("val", keyword);
        dimensions.add(dimension);;
        item.add("dimension", dimensions);
        listA.add(item);
        list.add("list", listA);
        root.add("list", list);

        Logging.v(TAG, "Single word to Sks Result cost:" + (SystemClock.uptimeMillis() - startTime));

        return root.toString();
    }


}

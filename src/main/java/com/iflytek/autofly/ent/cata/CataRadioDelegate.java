/*
 * Wraps the CataClient singleton to index radio stations into two named resources, one local and
 * one online, and to search them. writeData opens a resource, inserts one list of SegValue fields
 * per RadioInfo, then closes the insert session. Queries build CataSearchEntity lists, send them
 * through cataQuerySync, and parse the JSON reply with Gson into SearchRadioResult before
 * CataConverters turns the beans into RadioInfo. initCata must run before any write or query, and
 * release tears down the search side.
 */
package com.iflytek.autofly.ent.cata;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.CataClient;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.cata.CataSearchEntity;
import com.iflytek.cata.ICataInitListener;
import com.iflytek.cata.SegValue;
import com.iflytek.interfaces.ICataInsertListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CataRadioDelegate {

    private static final String TAG = "CataRadioDelegate";
    private static final String RES_NAME_LOCAL = "media_ent_local_radio";
    private static final String RES_NAME_ONLINE = "media_ent_online_radio";

    //字段名
    private static final String RADIO_NAME = "radioName";
    private static final String RADIO_FREQUENCY = "frequency";
    private static final String RADIO_TYPE = "type";
    private static final String RADIO_TAG = "radioTag";
    private static final String RADIO_DICT = "channelDict";
    private static final String RADIO_ID = "radioId";
    private static final String RADIO_URL = "radioUrl";
    private static final String RADIO_COVER_URL = "radioSpic";

    /**
     * Shared by every write session. Each callback only logs its result code, so create, insert or
     * destroy failures show up in the log and never reach callers.
     */
    private ICataInsertListener cataListener = new ICataInsertListener() {
        @Override
        public void cataInsertInit(int what) {
            Log.d(TAG, "cataInsertInit:" + what);
        }

        @Override
        public void cataInsertResult(int what) {
            Log.d(TAG, "cataInsertResult:" + what);
        }

        @Override
        public void cataInsertDestroy(int what) {
            Log.d(TAG, "cataInsertDestory:" + what);
        }

        @Override
        public void cataRecreateResult(int what) {
            Log.d(TAG, "cataRecreateResult:" + what);
        }
    };

    /**
     * Wraps one value in a single-element list, because SegValue takes a list of values per field
     * name.
     */
    private SegValue buildSegValue(String name, String value, int level) {
        List<String> list = new ArrayList<>();
        list.add(value);
        return new SegValue(name, list, level);
    }

    private String cataQuerySync(String table, String query, boolean isSpeech,
                                 String[] highPriorities, String[] lowPriorities) {
        // Speech input is tagged SR and typed input KEYBOARD, and the same tag goes on every
        // search entity.
        String sourceType = isSpeech ? "SR" : "KEYBOARD";
        List<CataSearchEntity> highPriority = null;
        List<CataSearchEntity> lowPriority = null;
        // A null priority array leaves its list null rather than empty. Both callers pass null for
        // high priority and two field names for low priority.
        if (highPriorities != null) {
            CataSearchEntity entity;
            highPriority = new ArrayList<>();
            for (String item : highPriorities) {
                entity = new CataSearchEntity(item, query, sourceType);
                highPriority.add(entity);
            }
        }

        if (lowPriorities != null) {
            CataSearchEntity entity;
            lowPriority = new ArrayList<>();
            for (String item : lowPriorities) {
                entity = new CataSearchEntity(item, query, sourceType);
                lowPriority.add(entity);
            }
        }

        // The returned string is JSON that callers parse into SearchRadioResult.
        return CataClient.getInstance().cataQuerySync(table, highPriority, lowPriority, null);
    }

    private HashMap<Integer, Integer> getSearchParams() {
        HashMap<Integer, Integer> tmp = new HashMap<>();
        tmp.put(1, 1);
        tmp.put(2, 4);
        tmp.put(3, 1);
        tmp.put(4, 1);
        return tmp;
    }

    /**
     * Builds one SegValue list per radio and skips fields that TextUtils.isEmpty reports as null
     * or empty. A radio with no non-empty field adds nothing, and an empty input list still calls
     * cataInsert with an empty array.
     */
    private void insertItems(List<RadioInfo> list) {
        List<List<SegValue>> segValueArray = new ArrayList<>();
        List<SegValue> segValue;
        for (RadioInfo item : list) {
            segValue = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getRadioName())) {
                segValue.add(buildSegValue(RADIO_NAME, item.getRadioName(), 1));
            }
            if (!TextUtils.isEmpty(item.getFrequency())) {
                segValue.add(buildSegValue(RADIO_FREQUENCY, item.getFrequency(), 1));
            }
            if (!TextUtils.isEmpty(item.getType())) {
                segValue.add(buildSegValue(RADIO_TYPE, item.getType(), 0));
            }
            if (!TextUtils.isEmpty(item.getRadioTag())) {
                segValue.add(buildSegValue(RADIO_TAG, item.getRadioTag(), 1));
            }
            if (!TextUtils.isEmpty(item.getChannelDict())) {
                segValue.add(buildSegValue(RADIO_DICT, item.getChannelDict(), 0));
            }
            if (!TextUtils.isEmpty(item.getRadioId())) {
                segValue.add(buildSegValue(RADIO_ID, item.getRadioId(), 0));
            }
            if (!TextUtils.isEmpty(item.getRadioUrl())) {
                segValue.add(buildSegValue(RADIO_URL, item.getRadioUrl(), 0));
            }
            if (!TextUtils.isEmpty(item.getRadioSpic())) {
                segValue.add(buildSegValue(RADIO_COVER_URL, item.getRadioSpic(), 0));
            }
            if (segValue.size() > 0) {
                segValueArray.add(segValue);
            }
        }
        CataClient.getInstance().cataInsert(segValueArray, cataListener);
    }

    private List<RadioInfo> queryLocalSync(String query, boolean isSpeech) {
        String searchResult = cataQueryLocalSync(query, isSpeech);
        SearchRadioResult res = GsonUtil.fromJson(searchResult, SearchRadioResult.class);
        // Returns null when the parsed result is null or its FIRST list is null.
        return res == null ? null : CataConverters.transform(res.FIRST);
    }

    private List<RadioInfo> queryOnlineSync(String query, boolean isSpeech) {
        String searchResult = cataQueryOnlineSync(query, isSpeech);
        SearchRadioResult res = GsonUtil.fromJson(searchResult, SearchRadioResult.class);
        return res == null ? null : CataConverters.transform(res.FIRST);
    }

    private String cataQueryOnlineSync(String query, boolean isSpeech) {
        // Online search matches on name and tag, while local search matches on name and frequency;
        // both are sent as low-priority fields.
        return cataQuerySync(RES_NAME_ONLINE, query, isSpeech, null
                , new String[]{RADIO_NAME, RADIO_TAG});
    }

    private String cataQueryLocalSync(String query, boolean isSpeech) {
        return cataQuerySync(RES_NAME_LOCAL, query, isSpeech, null
                , new String[]{RADIO_NAME, RADIO_FREQUENCY});
    }

    private void writeData(String table, List<RadioInfo> list, boolean create) {
        // The lock stops one open, insert and destroy sequence from interleaving with another
        // write through this delegate instance, since every step shares cataListener and the
        // client singleton.
        synchronized (this) {
            // Both public builders pass false, so their writes take the recreate path.
            if (create) {
                CataClient.getInstance().cataInsertCreate(table, cataListener);
            } else {
                CataClient.getInstance().cataRecreate(table, cataListener);
            }
            insertItems(list);
            // Closes the insert session opened above, once all items have been submitted.
            CataClient.getInstance().cataInsertDestroy(cataListener);
        }
    }

    public void buildLocalRadio(List<RadioInfo> list) {
        writeData(RES_NAME_LOCAL, list, false);
    }

    public void buildOnlineRadio(List<RadioInfo> list) {
        writeData(RES_NAME_ONLINE, list, false);
    }

    public void initCata(String resPath) {
        // Reads the Context from ENT.I, so ENT.init must have run first. The init result is only
        // logged, so callers are not told about a failure.
        CataClient.getInstance().initCata(ENT.I.getContext(), resPath, new ICataInitListener() {
            @Override
            public void onCataInited(boolean success, int errorCode) {
                Log.d(TAG, "onCataInited state:" + success + " err: " + errorCode);
            }
        });
    }

    /**
     * Returns a single best radio. In ALL_MODE the top online bean wins only when its score is
     * strictly higher than the top local score: with a local score of 0.8, an online 0.9 gives the
     * online radio, while an online 0.8 gives the local one. With no local hit localScore stays 0,
     * so any online score above 0 wins. In ONLINE_MODE the online hit is taken whatever its score,
     * and empty input returns null.
     */
    @Nullable
    public RadioInfo queryOptimalSync(String input, SearchMode mode, boolean isSpeech) {
        // params error.
        if (TextUtils.isEmpty(input)) return null;

        // init
        float localScore = 0f;
        RadioInfo localRadio = null;
        RadioInfo onlineRadio = null;
        SearchRadioResult.CataRadioBean localBean = null;
        SearchRadioResult.CataRadioBean onlineBean = null;

        // query
        if (mode == SearchMode.ALL_MODE || mode == SearchMode.LOCAL_MODE) {
            String searchResult = cataQueryLocalSync(input, isSpeech);
            SearchRadioResult res = GsonUtil.fromJson(searchResult, SearchRadioResult.class);
            localBean = res == null ? null :
                    CataConverters.getFirstElement(res.FIRST);

            if (null != localBean) {
                // parseFloat throws NumberFormatException for a non-numeric score and
                // NullPointerException for a null one; neither is caught here.
                localScore = Float.parseFloat(localBean.score);
                localRadio = CataConverters.transform(localBean);
            }
        }

        if (mode == SearchMode.ALL_MODE || mode == SearchMode.ONLINE_MODE) {
            String searchResult = cataQueryOnlineSync(input, isSpeech);
            SearchRadioResult res = GsonUtil.fromJson(searchResult, SearchRadioResult.class);
            onlineBean = res == null ? null :
                    CataConverters.getFirstElement(res.FIRST);

            if (null != onlineBean) {
                float score = Float.parseFloat(onlineBean.score);
                if (score > localScore || mode == SearchMode.ONLINE_MODE) {
                    onlineRadio = CataConverters.transform(onlineBean);
                }
            }
        }

        if (mode == SearchMode.ALL_MODE) {
            // If the online bean lost the comparison, onlineRadio stays null and the local radio,
            // which may be null, is returned.
            return null == onlineRadio ? localRadio : onlineRadio;
        } else if (mode == SearchMode.LOCAL_MODE) {
            return localRadio;
        } else {
            return onlineRadio;
        }
    }

    /**
     * Collects every converted match, local results first and then online, with no scoring or
     * de-duplication, so a station indexed in both resources can appear twice. Empty input returns
     * an empty list.
     */
    @NonNull
    public List<RadioInfo> querySync(String input, SearchMode mode, boolean isSpeech) {
        List<RadioInfo> radios = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return radios;
        }

        if (mode == SearchMode.ALL_MODE || mode == SearchMode.LOCAL_MODE) {
            List<RadioInfo> localList = queryLocalSync(input, isSpeech);

            if (null != localList && !localList.isEmpty()) {
                radios.addAll(localList);
            }
        }

        if (mode == SearchMode.ALL_MODE || mode == SearchMode.ONLINE_MODE) {
            List<RadioInfo> onlineList = queryOnlineSync(input, isSpeech);
            if (null != onlineList && !onlineList.isEmpty()) {
                radios.addAll(onlineList);
            }
        }

        return radios;
    }

    public void release() {
        // Tears down only the search side of the client; writeData closes each write session
        // itself.
        CataClient.getInstance().cataSearchDestroy();
    }

}

/*
 * Turns music and radio playback, favourite and search events into upload requests. Callers go
 * through the getInstance singleton. Convenience methods such as getPlayParams,
 * buildDeviceMusicPlayParam and buildMusicSearchParam pack their extra values into a two-slot
 * SparseArray, and all of them end in buildParam. buildParam picks the uploader registered in the
 * static typeMap for the business id, has it build the JSON on the calling thread, then hands the
 * send to Dispatch.I. The uploader instances in typeMap are shared by every call.
 */
package com.iflytek.autofly.collector;

import android.util.Log;
import android.util.SparseArray;

import com.iflytek.autofly.cur.m.business.media.device.CurBtMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.HashMap;

public class ChangAnDataCollector {
    private ChangAnDataCollector() {
    }

    private static final String TAG = "ChangAnDataCollector";
    /**
     * 声波播放动作
     */
    public static final int ACTION_CHANNEL_KEY = 0;
    /**
     * 声波播放模式
     */
    public static final int PLAY_MODE_KEY = 1;
    /**
     * 搜索文本
     */
    public static final int SEARCH_TEXT_KEY = 0;
    /**
     * 搜索方式
     */
    public static final int SEARCH_WAY_KEY = 1;
    /**
     * Business ids that index typeMap; buildParam ignores any other id.
     */
    public static final int COLLECTOR_MUSIC = 0;
    public static final int COLLECTOR_RADIO = 1;
    /**
     * Filled once in the static block with one uploader per business id. buildParam casts each
     * value to DataUploader, so only DataUploader instances belong here.
     */
    static HashMap<Integer, Object> typeMap = new HashMap<>();

    static {
        typeMap.put(COLLECTOR_MUSIC, new MusicUploader());
        typeMap.put(COLLECTOR_RADIO, new RadioUploader());
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call; JVM
     * class initialisation makes that creation happen once.
     */
    private static class DataCollectorHolder {
        private final static ChangAnDataCollector instance = new ChangAnDataCollector();
    }

    public static ChangAnDataCollector getInstance() {
        return DataCollectorHolder.instance;
    }

    /**
     * 灵犀：收集播放数据 构建播放收集数据时的数组。
     *
     * @param playType 声播放动作
     * @param playMode 声波播放模式类型
     * @return SparseArray 填充的播放数据信息。
     */
    private SparseArray fillPlayArray(int playType, int playMode) {
        // The channel goes to slot 0 and the mode to slot 1, which MusicUploader writes as oc and
        // pm; for example playType 6 and playMode 1 give oc "6" and pm "1".
        SparseArray playSparseArray = new SparseArray(2);
        playSparseArray.put(ACTION_CHANNEL_KEY, playType);
        playSparseArray.put(PLAY_MODE_KEY, playMode);
        return playSparseArray;
    }

    /**
     * Uses the same slot numbers as fillPlayArray but for search data: the text in slot 0 and the
     * way in slot 1 become sc and sp for the search event.
     */
    private SparseArray fillSearchArray(String searchText, int searchWay) {
        SparseArray searchSparseArray = new SparseArray(2);
        searchSparseArray.put(SEARCH_TEXT_KEY, searchText);
        searchSparseArray.put(SEARCH_WAY_KEY, searchWay);
        return searchSparseArray;
    }

    public void buildDeviceMusicPlayParam(Object serviceObject, AudioMeta audioMeta, int deviceType, int playMode) {
        // deviceType doubles as the play channel: for example a USB track (12) played with mode 5
        // is reported as oc "12", pm "5".
        switch (deviceType) {
            case CollConstant.COLLECTOR_ACTION_LOCAL:
            case CollConstant.COLLECTOR_ACTION_USB: {
                CurMusicInfo curMusicInfo = (CurMusicInfo) serviceObject;
                // Local and USB sources report when no track was current yet, or when the new
                // track's display name differs from the current one. A matching name breaks out of
                // the switch without uploading, and a null audioMeta reports nothing.
                if (curMusicInfo.mCurMusic != null && audioMeta != null) {
                    //判断播放列表是否变化
                    boolean sameMusic = audioMeta.getDisplayName().equals(curMusicInfo.mCurMusic.getDisplayName());
                    if (sameMusic) {
                        //没变化不上传
                        break;
                    } else {
                        //音乐列表改变 上报数据
                        buildParam(COLLECTOR_MUSIC, audioMeta, CollConstant.MUSIC_PLAY_EID, fillPlayArray(deviceType, playMode));
                    }
                } else if (curMusicInfo.mCurMusic == null && audioMeta != null) {
                    //唤醒播放第一首同时线控播放第一首第一次上报
                    buildParam(COLLECTOR_MUSIC, audioMeta, CollConstant.MUSIC_PLAY_EID, fillPlayArray(deviceType, playMode));
                }

            }
            break;
            case CollConstant.COLLECTOR_ACTION_BT: {
                // Bluetooth reports only when both objects are present, a track is already current
                // and its display name differs. Unlike the local and USB branch, a null current
                // track sends nothing.
                CurBtMusicInfo curMusicInfo = (CurBtMusicInfo) serviceObject;
                if (audioMeta != null && curMusicInfo != null) {
                    if (curMusicInfo.mCurMusic != null) {
                        //判断播放列表是否变化
                        boolean sameMusic = audioMeta.getDisplayName().equals(curMusicInfo.mCurMusic.getDisplayName());
                        if (sameMusic) {
                            //没变化不上传
                            break;
                        } else {
                            //音乐列表改变 上报数据
                            buildParam(COLLECTOR_MUSIC, audioMeta, CollConstant.MUSIC_PLAY_EID, fillPlayArray(deviceType, playMode));
                        }
                    }
                }
            }
            break;
        }

        return;
    }

    /**
     * For events whose payload is the object alone, such as a favourite or a diss title String; no
     * SparseArray is passed.
     */
    public void buildMusicParam(Object value, String eid) {
        buildParam(COLLECTOR_MUSIC, value, eid, null);
    }

    /**
     * The caller supplies the channel/mode array, normally built by fillPlayArray.
     */
    public void buildMusicPlayParam(Object audioMeta, SparseArray paramSparse) {
        buildParam(COLLECTOR_MUSIC, audioMeta, CollConstant.MUSIC_PLAY_EID, paramSparse);
    }

    /**
     * obj is null here, so buildParam proceeds only because the search array is non-null.
     */
    public void buildMusicSearchParam(String text, int way) {
        buildParam(COLLECTOR_MUSIC, null, CollConstant.MUSIC_SEARCH_MUSIC_EID, fillSearchArray(text, way));
    }

    public void buildParam(int businessId, Object obj, String eid, SparseArray sparseArray) {
        // Nothing is uploaded when there is neither an object nor extra values; either one alone
        // is enough to continue.
        if (null == obj && null == sparseArray) {
            Log.d(TAG, "buildParam : obj is null");
            return;
        }
        Log.d(TAG, "SparseArray: " + sparseArray);
        if (typeMap.containsKey(businessId)) {
            // The lookup is keyed by businessId, so COLLECTOR_MUSIC goes to MusicUploader and
            // COLLECTOR_RADIO to RadioUploader.
            DataUploader loader = (DataUploader) typeMap.get(businessId);
            Log.d(TAG, "buildParam : obj is null" + obj);
            // The JSON, including its timestamp, is built now on the caller's thread; only the
            // send runs later inside the runnable.
            String json = loader.buildData(obj, eid, sparseArray);
            @SuppressWarnings("UnnecessaryLocalVariable")
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // sendData's boolean only decides which log line is written; a failed upload
                    // is not retried here.
                    if (!loader.sendData(json)) {
                        Log.d(TAG, "upload fail need retry--businessId= " + businessId + "eid =" + eid + "json data = " + json);
                    } else {
                        Log.d(TAG, "upload success --businessId= " + businessId + "eid =" + eid + "json data = " + json);
                    }
                }
            };
            // The runnable is handed to Dispatch.I with a zero delay rather than run directly.
            Dispatch.I.postDelayed(runnable, 0);
        }
    }

    /**
     * Radio events carry a RadioInfo object; RadioUploader returns an empty string for anything
     * else.
     */
    public void buildRadioParam(Object obj, String eid) {
        buildParam(COLLECTOR_RADIO, obj, eid, null);
    }

    public void getPlayParams(String dir, AudioMeta audioMeta, int loopType) {
        Log.d(TAG, "getPlayParams dir : " + dir);
        int playType = 0;
        // The first matching prefix of dir picks the channel, e.g. "/online/rank/top" gives
        // COLLECTOR_ACTION_RANK (3). Paths matching no prefix fall back to
        // COLLECTOR_ACTION_DISS_CATEGORY, the same as office, category and day lists.
        if (dir.startsWith("/online/favor")) {
            playType = CollConstant.COLLECTOR_ACTION_FAVOR;
        } else if (dir.startsWith("/online/recent")) {
            playType = CollConstant.COLLECTOR_ACTION_RECENT;
        } else if (dir.startsWith("/online/rank")) {
            playType = CollConstant.COLLECTOR_ACTION_RANK;
        } else if (dir.startsWith("/online/office") ||
                dir.startsWith("/online/category") ||
                dir.startsWith("/online/day")
        ) {
            playType = CollConstant.COLLECTOR_ACTION_DISS_CATEGORY;
        } else if (dir.startsWith("/online/search")) {
            playType = CollConstant.COLLECTOR_ACTION_SEARCH;
        } else {
            playType = CollConstant.COLLECTOR_ACTION_DISS_CATEGORY;
        }
        int playMode = CollConstant.COLLECTOR_MODE_ORDER;
        Log.d(TAG, "getPlayParams playMode : " + loopType);
        // loopType 1 maps to shuffle (1), 2 to single (5), and any other value keeps order (3).
        switch (loopType) {
            case 1:
                playMode = CollConstant.COLLECTOR_MODE_SHUFFLE;
                break;
            case 2:
                playMode = CollConstant.COLLECTOR_MODE_SINGLE;
                break;
        }
        buildMusicPlayParam(audioMeta, fillPlayArray(playType, playMode));
    }
}

/*
 * Builds and sends the JSON payload for music events. buildData rejects an empty event id and
 * reads obj as either an AudioMeta or a String. It writes the common envelope (event id, type
 * music, app name, timestamp in seconds, version), then adds fields chosen by the event id, taking
 * channel, mode or search values from the SparseArray. sendData passes the finished string to
 * DataCollectManager under the music type. conversionPlaySourceToInt turns the track's source name
 * into one of the CollConstant source codes.
 */
package com.iflytek.autofly.collector;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.beltenor.apps.commoninterface.behavior.DataCollectManager;

/**
 * DataUploader 子类
 * 专门用于上报音乐业务数据
 */
class MusicUploader implements DataUploader {
    private final static String TAG = "MusicUploader";

    @Override
    public String buildData(Object obj, String eid, SparseArray sparseArray) {
        // An empty or null eid yields an empty payload before any JSON is built, which also keeps
        // the string switch below from seeing null.
        if (TextUtils.isEmpty(eid)) {
            return "";
        }
        AudioMeta audioMeta = null;
        String dissTitle = "";
        // Only AudioMeta and String objects are used; any other type leaves audioMeta null and
        // dissTitle empty.
        if (null != obj) {
            if (obj instanceof AudioMeta) {
                audioMeta = (AudioMeta) obj;
            }
            if (obj instanceof String) {
                dissTitle = (String) obj;
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(CollConstant.EID, eid);
        jsonObject.addProperty(CollConstant.DT, CollConstant.SOURCE_MUSIC_TYPE);
        jsonObject.addProperty(CollConstant.DTN, CollConstant.DTN_APP_NAME_QQ);
        // Milliseconds are cut to whole seconds by integer division, e.g. 12345678 ms becomes
        // 12345.
        jsonObject.addProperty(CollConstant.TS, System.currentTimeMillis() / 1000);
        jsonObject.addProperty(CollConstant.VN, "6.4");
        switch (eid) {
            case CollConstant.MUSIC_PLAY_EID:
                // Play events need a track; without one the empty string is returned.
                if (null == audioMeta) {
                    Log.d(TAG, "buildData play: meta is null");
                    return "";
                }
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_NAME, audioMeta.getSongName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_ID, audioMeta.getSongId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SINGER, audioMeta.getSingerName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SINGER_ID, audioMeta.getSingerId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_NAME, audioMeta.getAlbumName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_ID, audioMeta.getAlbumId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_PLAY_SOURCE, conversionPlaySourceToInt(audioMeta.getSource()));
                jsonObject.addProperty(CollConstant.MUSIC_KEY_DISS, audioMeta.getDissTitle());
                // Channel and mode come from slots 0 and 1 of the play array and are sent as
                // strings, e.g. Integer 6 becomes "6".
                jsonObject.addProperty(CollConstant.MUSIC_KEY_GET_CHANNEL, sparseArray.get(ChangAnDataCollector.ACTION_CHANNEL_KEY).toString());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_PLAY_MODE, sparseArray.get(ChangAnDataCollector.PLAY_MODE_KEY).toString());
                // falls through
            case CollConstant.MUSIC_FAVOR_EID:
            // Favourite and unfavour events, and play events continuing from above, write the
            // song, singer and album names and ids.
            case CollConstant.MUSIC_CANCEL_FAVOR_EID:
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_NAME, audioMeta.getSongName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_ID, audioMeta.getSongId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SINGER, audioMeta.getSingerName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SINGER_ID, audioMeta.getSingerId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_NAME, audioMeta.getAlbumName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_ID, audioMeta.getAlbumId());
                break;
            // For these two events dissTitle is the String passed as obj, or empty if obj was not
            // a String.
            case CollConstant.MUSIC_SEE_DISS_EID:
                jsonObject.addProperty(CollConstant.MUSIC_KEY_DISS_TITLE, dissTitle);
                break;
            case CollConstant.MUSIC_SEE_CATEGORY_EID:
                jsonObject.addProperty(CollConstant.MUSIC_KEY_DISS_CATEGORY, dissTitle);
                break;
            case CollConstant.MUSIC_SEARCH_MUSIC_EID:
                // Search events read text and way from slots 0 and 1 of the search array built by
                // fillSearchArray.
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SEARCH_CONTENT, sparseArray.get(ChangAnDataCollector.SEARCH_TEXT_KEY).toString());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SEARCH_WAY, sparseArray.get(ChangAnDataCollector.SEARCH_WAY_KEY).toString());
                break;
            case CollConstant.MUSIC_BT_SWITCH_EID:
                jsonObject.addProperty(CollConstant.MUSIC_KEY_BT_SWITCH, dissTitle);
                break;
            // Other event ids, such as the Bluetooth connect ones, send only the envelope.
            default:
                break;
        }
        Log.d(TAG, jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    public boolean sendData(String json) {
        // Returns whatever DataCollectManager reports for the upload under the music type;
        // buildParam logs that result.
        return DataCollectManager.getInstance().uploaData(CollConstant.SOURCE_MUSIC_TYPE, json);
    }

    /***
     *  将PlaySource的字符换转换为int值上传
     */

    private int conversionPlaySourceToInt(String playSourceStr) {
        int playSource;
        // Matching is exact and case-sensitive: "USB" through "USB3" give 3, "ONLINE" gives 1,
        // "BT" gives 2, "LOCAL" gives 4, and anything else, such as "usb", gives -1.
        switch (playSourceStr) {
            case "USB":
            case "USB0":
            case "USB1":
            case "USB2":
            case "USB3":
                playSource = CollConstant.COLLECTOR_USB_SOURCE;
                break;
            case "ONLINE":
                playSource = CollConstant.COLLECTOR_ONLINE_SOURCE;
                break;
            case "BT":
                playSource = CollConstant.COLLECTOR_BT_SOURCE;
                break;
            case "LOCAL":
                playSource = CollConstant.COLLECTOR_HDD_SOURCE;
                break;
            default:
                playSource = -1;
                break;
        }
        return playSource;
    }
}

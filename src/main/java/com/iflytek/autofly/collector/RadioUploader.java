/*
 * Builds and sends the JSON payload for radio events. buildData accepts only a RadioInfo. It
 * writes the same envelope as the music uploader but with type radio and its own app name, then
 * adds radio fields according to the 02xx event id. sendData uploads the result under the radio
 * type.
 */
package com.iflytek.autofly.collector;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.beltenor.apps.commoninterface.behavior.DataCollectManager;

/**
 * DataUploader 子类
 * 专门用于上报电台业务数据
 * <p>
 * sc搜索词
 * sp搜索方式.
 * cn分类名
 * sl歌单名
 * id歌曲id
 * nm歌曲名
 * an专辑名
 * aid.专辑id
 * sr转发额外数据
 * oc操作渠道
 * ty播放搜索词
 * rr仅当oc（操作渠道）为其他的时候才有一个语音交互词
 */
@SuppressWarnings({"unused"})
class RadioUploader implements DataUploader {
    @Override
    public String buildData(Object obj, String eid, SparseArray sparseArray) {
        // Any other object, null included, yields an empty payload.
        if (!(obj instanceof RadioInfo)) {
            return "";
        }
        RadioInfo radioInfo = (RadioInfo) obj;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(CollConstant.EID, eid);
        jsonObject.addProperty(CollConstant.DT, CollConstant.SOURCE_RADIO_TYPE);
        jsonObject.addProperty(CollConstant.DTN, CollConstant.DTN_APP_NAME_XMLY);
        jsonObject.addProperty(CollConstant.TS, System.currentTimeMillis() / 1000);
        jsonObject.addProperty(CollConstant.VN, "6.4");
        switch (eid) {
            // Play event: the radio name and id reuse the song keys and the album fields are sent
            // empty. oc is the audio type, except that 0 is replaced by COLLECTOR_ACTION_AI; e.g.
            // audio type 0 sends oc 4 and 6 sends oc 6.
            case "0201":
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_NAME, radioInfo.getRadioName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_ID, radioInfo.getRadioId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_NAME, "");
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_ID, "");
                jsonObject.addProperty("sr", 2);
                jsonObject.addProperty("rr", "");
                if (radioInfo.getAudioType() == 0) {//置顶的时候
                    jsonObject.addProperty("oc", CollConstant.COLLECTOR_ACTION_AI);//ai 状态
                } else {
                    jsonObject.addProperty("oc", radioInfo.getAudioType());
                }
                break;
            case "0202":
            // These two events carry just the radio name and id with empty album fields.
            case "0205":
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_NAME, radioInfo.getRadioName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SONG_ID, radioInfo.getRadioId());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_NAME, "");
                jsonObject.addProperty(CollConstant.MUSIC_KEY_ALBUM_ID, "");
                break;
            // Search event: the radio name is sent as the search text and the audio type as the
            // search way.
            case "0203":
                //搜索上报
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SEARCH_CONTENT, radioInfo.getRadioName());
                jsonObject.addProperty(CollConstant.MUSIC_KEY_SEARCH_WAY, radioInfo.getAudioType());
                break;
            // Event 0206 sends the audio type under ty; unmatched event ids send only the
            // envelope.
            case "0206":
                jsonObject.addProperty("ty", radioInfo.getAudioType());
                break;
        }

        return jsonObject.toString();
    }

    @Override
    public boolean sendData(String json) {
        // Uploads under the radio type and returns DataCollectManager's result.
        return DataCollectManager.getInstance().uploaData(CollConstant.SOURCE_RADIO_TYPE, json);
    }
}

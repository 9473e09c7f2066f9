/*
 * Reports the online radio program's track and play status to the voice core service. sendStatus
 * requires a non-null entity and skips the call when both status strings and the track match what
 * is stored. Otherwise it stores the non-null values and the track, then sends. toString nests the
 * album name as "presenter" and the track name as "song" under state.data.dataInfo, beside the
 * top-level service, scene and status fields. Delivery starts the voice core service with the JSON
 * in its "data" extra.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import org.json.JSONObject;

class UpdateProgramStatus implements IUpdateStatus {

    /**
     * Last reported track, compared through the entity's equals on each call; null until the first
     * accepted update.
     */
    private ProgramTrack mTrackEntity;
    private String activeStatus = UpdateStatusManager.ACTIVE_FG;
    private String sceneStatus = UpdateStatusManager.PAUSED;

    private static final String TAG = "UpdateStatusManager";
    private String serviceName,sceneName;
    UpdateProgramStatus(){
        serviceName = "internetRadio";
        sceneName = "internetRadio";
    }

    private String checkText(String text) {
        return (text == null || TextUtils.isEmpty(text))? "":text;
    }

    private void sendStatus(){
        String itemStr = this.toString();
        if("".equals(itemStr)) {
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.business.response");
        intent.putExtra("data", toString()).setPackage("com.iflytek.autofly.voicecoreservice");
        // API 26 and later limit background service starts, so startForegroundService is used
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextUtil.libContext.startForegroundService(intent);
        } else {
            ContextUtil.libContext.startService(intent);
        }
        Log.d(TAG,"sendStatus " + itemStr);
    }

    @Override
    public void sendStatus(String activityStatus, String state, final AudioInfo mAlbumEntity) {
        // Without an entity nothing is stored or sent, so a pure status change with no track is
        // dropped here.
        if(mAlbumEntity==null)
            return;

        // The track is compared too, so a track change with unchanged status is still reported.
        if (this.activeStatus.equals(activityStatus) && this.sceneStatus.equals(state)
                && mAlbumEntity.equals(mTrackEntity))
            return;

        // Only null is skipped, so an empty string does overwrite the stored status, unlike in the
        // music handler.
        if(null != activityStatus) {
            this.activeStatus = activityStatus;
        }
        if(null != state) {
            this.sceneStatus = state;
        }
        if (mAlbumEntity != null) {
            // The entity must be a ProgramTrack; any other AudioInfo type makes this cast throw
            // ClassCastException after the status fields are already set.
            this.mTrackEntity = (ProgramTrack)mAlbumEntity;
        }
        sendStatus();
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("service",serviceName);
            json.put("scene", sceneName);
            json.put("activeStatus", activeStatus);
            json.put("sceneStatus", sceneStatus);
            JSONObject dataJson = new JSONObject();
            // With no stored track, "state" is sent as an empty object.
            if(mTrackEntity != null) {
                JSONObject statusJson = new JSONObject();
                statusJson.put("presenter", checkText(mTrackEntity.getAlbumName()));
                statusJson.put("song", checkText(mTrackEntity.getTrackName()));
                JSONObject dataInfoJson = new JSONObject();
                dataInfoJson.put("dataInfo",statusJson);
                dataJson.put("data",dataInfoJson);
            }
            json.put("state",dataJson);
            return json.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

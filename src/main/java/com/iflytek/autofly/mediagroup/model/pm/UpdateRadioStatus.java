/*
 * Reports the tuned radio station and its play status to the voice core service. sendStatus needs
 * a non-null entity and returns early when the status strings and the station all match the stored
 * ones. Otherwise it stores the non-null values and the station and sends. toString places the
 * radio tag under "artist" and the radio name under "song" inside state.data.dataInfo, beside the
 * top-level service, scene and status fields.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import org.json.JSONObject;

class UpdateRadioStatus implements IUpdateStatus {

    private static final String TAG = "UpdateStatusManager";

    /**
     * Last reported station; null until the first accepted update, and compared with the incoming
     * entity through that entity's equals.
     */
    private RadioInfo radioEntity;
    private String serviceName;
    private String sceneName;
    private String activeStatus = UpdateStatusManager.ACTIVE_FG;
    private String sceneStatus = UpdateStatusManager.PAUSED;

    UpdateRadioStatus() {
        serviceName = "radio";
        sceneName = "radio";
    }

    private String checkText(String text) {
        return (text == null || TextUtils.isEmpty(text))? "":text;
    }

    private void sendStatus() {
        String text = toString();
        if("".equals(text)) {
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.business.response");
        intent.putExtra("data", toString()).setPackage("com.iflytek.autofly.voicecoreservice");
        // From API 26 background service starts are limited, so startForegroundService is used
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextUtil.libContext.startForegroundService(intent);
        } else {
            ContextUtil.libContext.startService(intent);
        }
        Log.d(TAG, "sendStatus " + text);
    }

    @Override
    public void sendStatus(String activityStatus, String state, final AudioInfo mAlbumEntity) {
        // A null entity ends the call before any field changes, so status-only updates are not
        // reported for this type.
        if(mAlbumEntity==null)
            return;

        // A null activity or state argument never equals the stored string, so such calls pass
        // this check and resend the stored value.
        if (this.activeStatus.equals(activityStatus) && this.sceneStatus.equals(state) &&
                mAlbumEntity.equals(radioEntity))
            return;

        // Only null is skipped here; an empty string replaces the stored status.
        if(null != activityStatus) {
            this.activeStatus = activityStatus;
        }
        if(null != state) {
            this.sceneStatus = state;
        }
        if (mAlbumEntity != null) {
            // The entity must be a RadioInfo, or this cast throws ClassCastException after the
            // status fields were already overwritten.
            this.radioEntity = (RadioInfo) mAlbumEntity;
        }
        sendStatus();
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("service",serviceName);
            json.put("scene", sceneName);
            json.put("activeStatus",activeStatus);
            json.put("sceneStatus",sceneStatus);
            JSONObject dataJson = new JSONObject();
            if(radioEntity != null) {
                JSONObject radioDataJson = new JSONObject();
                // checkText maps a null tag or name to "", so both keys are always present.
                radioDataJson.put("artist", checkText(radioEntity.getRadioTag()));
                radioDataJson.put("song", checkText(radioEntity.getRadioName()));
                JSONObject dataInfoJson = new JSONObject();
                dataInfoJson.put("dataInfo",radioDataJson);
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

/*
 * Reports the local radio's focus and play state to the voice core service as JSON. The public
 * sendStatus stores any non-null activity and state values. The private sendStatus then serializes
 * the fields through toString and starts the service with the result in the "data" extra. No
 * station details are sent: "state" is always an empty object, and the audio entity only decides
 * whether anything is sent. Stored status persists between calls, so a null argument resends the
 * last known value.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import org.json.JSONObject;

class UpdateCARadioStatus implements IUpdateStatus {

    private static final String TAG = "UpdateStatusManager";

    private String serviceName;
    private String sceneName;
    /**
     * Defaults are foreground and paused until a caller supplies other values.
     */
    private String activeStatus = UpdateStatusManager.ACTIVE_FG;
    private String sceneStatus = UpdateStatusManager.PAUSED;

    UpdateCARadioStatus() {
        serviceName = "radio";
        sceneName = "radio";
    }
    
    private String checkText(String text) {
        return (text == null || TextUtils.isEmpty(text))? "":text;
    }

    private void sendStatus() {
        String text = toString();
        // toString returns an empty string only when building the JSON throws, and then nothing is
        // sent.
        if("".equals(text)) {
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.business.response");
        intent.putExtra("data", toString()).setPackage("com.iflytek.autofly.voicecoreservice");
        // Android 8.0 (API 26) and later restrict starting services from the background, so
        // startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextUtil.libContext.startForegroundService(intent);
        } else {
            ContextUtil.libContext.startService(intent);
        }
        Log.d(TAG, "sendStatus " + text);
    }

    @Override
    public void sendStatus(String activityStatus, String state, final AudioInfo mAlbumEntity) {
        // A null entity drops the whole update, so even a status change is neither stored nor
        // sent.
        if (mAlbumEntity==null)
            return;
        if(null != activityStatus) {
            this.activeStatus = activityStatus;
        }
        if(null != state) {
            this.sceneStatus = state;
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
            json.put("state",new JSONObject());
            return json.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

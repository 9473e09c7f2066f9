/*
 * Pushes the current song and play status to the speech client as a broadcast. sendStatus filters
 * out repeats and merges non-empty arguments into the stored status and track. toString then
 * builds a PUSH message whose "data" object carries the artist, the song and both status values.
 * Unlike the radio and program handlers, a null entity is accepted here: the stored MusicInfo is
 * kept and status-only changes still go out.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import org.json.JSONObject;

public class UpdateMusicStatus implements IUpdateStatus {

    /**
     * Last reported song; it stays null until a non-null entity arrives, and while it is null the
     * broadcast carries an empty "data" object with no status fields.
     */
    MusicInfo mMusicInfo;
    private String activeStatus = UpdateStatusManager.ACTIVE_FG;
    private String sceneStatus = UpdateStatusManager.PAUSED;
    private static final String TAG = "UpdateStatusManager";
    private String serviceName,sceneName;
    public UpdateMusicStatus() {
        serviceName = "musicX";
        sceneName = "musicX";
    }

    private String checkText(String text) {
        return (text == null || TextUtils.isEmpty(text))? "":text;
    }
    
    private void sendStatus(){
        String itemStr = this.toString();
        if("".equals(itemStr)) {
            return;
        }
        Intent intent = new Intent("com.iflytek.aufofly.sendToSpeech.message");
        intent.setPackage("com.iflytek.cutefly.speechclient.hmi");
        intent.putExtra("value",itemStr);
        // Lets the broadcast reach the speech client even when that package is in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ContextUtil.libContext.sendBroadcast(intent);
        Log.d(TAG, "sendStatus " + itemStr);
    }

    @Override
    public void sendStatus(String activityStatus, String state, final AudioInfo mAlbumEntity) {
        // This skips only when both values equal the stored ones and no new track is given. A null
        // argument never matches, so such calls always
        // send.
        if (this.activeStatus.equals(activityStatus) && this.sceneStatus.equals(state)
                && (mAlbumEntity == null || mAlbumEntity == this.mMusicInfo))
            return;
        // Empty strings are ignored as well as null, so a call with ("", "playing", null) keeps
        // the stored activity status and changes only the scene status.
        if(!TextUtils.isEmpty(activityStatus)) {
            this.activeStatus = activityStatus;
        }
        if(!TextUtils.isEmpty(state)) {
            this.sceneStatus = state;
        }
        if (mAlbumEntity != null) {
            // The entity must be a MusicInfo, or this cast throws ClassCastException after the
            // status fields have already been updated.
            this.mMusicInfo = (MusicInfo) mAlbumEntity;
        }
        sendStatus();
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("messageType", "PUSH");
            json.put("focus", "music");
            json.put("requestCode", "10001");
            json.put("version", "v1.0");
            json.put("operationApp", "system");
            JSONObject dataJson = new JSONObject();
            if (mMusicInfo != null) {
                // checkText turns a null singer or song name into "", so the JSON always keeps
                // both keys.
                dataJson.put("artist", checkText(mMusicInfo.getSingerName()));
                dataJson.put("song", checkText(mMusicInfo.getSongName()));
                dataJson.put("activeStatus",activeStatus);
                dataJson.put("sceneStatus",sceneStatus);
            }
            json.put("data", dataJson);
            return json.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Reports AI-channel playback status by building a JSON payload and sending it in an Intent to an
 * external service. The public sendStatus merges non-empty status strings and a new track into the
 * held fields. The private sendStatus then serializes them through toString and sends only when
 * the JSON differs from the last one sent. Service and scene are both fixed to the same name.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import java.util.Objects;

import org.json.JSONObject;

//AI电台音源对上报状态处理
class UpdateAIStatus implements IUpdateStatus {
    private static final String TAG = "UpdateStatusManager";
    private String serviceName = "AIchannel";
    private String sceneName = serviceName;  //scene和service设置为相同
    /**
     * Defaults that both the first change check and the first payload compare against.
     */
    private String activeStatus = "fg";
    private String sceneStatus = "paused";
    /**
     * Last JSON actually sent; compared against each new payload so identical status is not sent
     * twice.
     */
    String mData = null;

    AIChannelRecommendTrack mAiInfo;


    UpdateAIStatus() {}

    /**
     * The track is compared by reference, and a null track counts as unchanged. audioInfo must be
     * an AIChannelRecommendTrack, because the cast below throws for any other type. Empty status
     * strings never overwrite the stored ones.
     */
    @Override
    public void sendStatus(String activeStatus, String sceneStatus, AudioInfo audioInfo) {
        // Nothing is sent when both statuses and the track are unchanged.
        if(this.activeStatus.equals(activeStatus) && this.sceneStatus.equals(sceneStatus)
                && (audioInfo == null || audioInfo == mAiInfo)){
            return;
        }
        if(!TextUtils.isEmpty(activeStatus)){
            this.activeStatus = activeStatus;
        }
        if(!TextUtils.isEmpty(sceneStatus)){
            this.sceneStatus = sceneStatus;
        }
        if(audioInfo != null){
            mAiInfo = (AIChannelRecommendTrack)audioInfo;
        }
        sendStatus();
    }

    private String checkText(String text){
        if(text == null || TextUtils.isEmpty(text)){
            return "";
        }
        return text;
    }
    //组装上报的状态JSON: service / scene / activeStatus / sceneStatus / state
    @Override
    public String toString(){
        // With no track, this yields service and scene AIchannel, activeStatus fg, sceneStatus
        // paused and an empty state object. With a track, state.data.dataInfo holds artist (the
        // album tile or "") and song (the title or "").
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("service", this.serviceName);
            mainObject.put("scene", this.sceneName);
            mainObject.put("activeStatus", this.activeStatus);
            mainObject.put("sceneStatus", this.sceneStatus);
            JSONObject stateObject = new JSONObject();
            if(null != mAiInfo) {
                JSONObject dataInfo = new JSONObject();
                if(null != mAiInfo && mAiInfo.getAlbum() != null && mAiInfo.getAlbum().getTile() != null){
                    dataInfo.put("artist", mAiInfo.getAlbum().getTile());
                } else {
                    dataInfo.put("artist", "");
                }
                JSONObject data = new JSONObject();
                dataInfo.put("song", checkText(mAiInfo.getTitle()));
                data.put("dataInfo", dataInfo);
                stateObject.put("data", data);
            }
            mainObject.put("state", stateObject);
            return mainObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Returns without sending when serialization failed, which gives "", or when the payload
     * matches mData.
     */
    private void  sendStatus(){
        String data = toString();
        if("".equals(data))return;
        if(Objects.equals(mData, data))return;// 添加判重，避免重复发送
        mData = data;
        Intent mStatusIntent = new Intent("com.iflytek.autofly.business.response");
        mStatusIntent.putExtra("data", toString()).setPackage("com.iflytek.autofly.voicecoreservice");
        // From Android O on, the service is started with startForegroundService; older versions
        // use startService.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            ContextUtil.libContext.startForegroundService(mStatusIntent);
        }else{
            ContextUtil.libContext.startService(mStatusIntent);
        }
        Log.d(TAG, "sendStatus "+data);
    }
}

package com.iflytek.autofly.ent.entity;

/**
 * 内容基类
 */

public class AudioInfo {

    //业务类型
    public int audioType = 0;
    //历史播放序号
    public int playHistOrder = 0;
    //播放列表序号
    public int playListOrder = 0;

    //业务类型
    public int getAudioType() {
        return audioType;
    }

    //历史播放序号
    public int getPlayHistOrder() {
        return playHistOrder;
    }

    //播放列表序号
    public int getPlayListOrder() {
        return playListOrder;
    }

    /**
     * The fields are public, so values may change without these setters. All three default to 0.
     */
    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setPlayHistOrder(int playHistOrder) {
        this.playHistOrder = playHistOrder;
    }

    public void setPlayListOrder(int playListOrder) {
        this.playListOrder = playListOrder;
    }
}

/*
 * Play context that adds a progress value, the current A2dpInfo, an optional list of them and an
 * int state to the playState inherited from PlayContext. Setters store references as given, so
 * later changes the caller makes to the list or the track show here.
 */
package com.iflytek.autofly.ent.entity;

import java.util.List;

public class BtMusicContext extends PlayContext {

    /** 播放进度*/
    private long progress;

    /** 当前播放曲目*/
    private A2dpInfo a2dpInfo;

    /** 播放列表，可以为空*/
    private List<A2dpInfo> a2dpInfoList;

    /**
     * 蓝牙音乐状态
     * */
    private int state;

    public A2dpInfo getA2dpInfo() {
        return a2dpInfo;
    }

    public List<A2dpInfo> getA2dpInfoList() {
        return a2dpInfoList;
    }

    public long getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public void setA2dpInfo(A2dpInfo a2dpInfo) {
        this.a2dpInfo = a2dpInfo;
    }

    public void setA2dpInfoList(List<A2dpInfo> a2dpInfoList) {
        this.a2dpInfoList = a2dpInfoList;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints the nested track and list through their own toString, and a null list as null.
        return "BtMusicContext{" +
                "progress=" + progress +
                ", a2dpInfo=" + a2dpInfo +
                ", a2dpInfoList=" + a2dpInfoList +
                ", state=" + state +
                ", playState=" + playState +
                '}';
    }
}

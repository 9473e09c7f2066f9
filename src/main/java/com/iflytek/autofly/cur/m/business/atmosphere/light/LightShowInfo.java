/*
 * Holds the mutable light-rhythm state: an on/off flag, the mode (0 voice-controlled, 1 solo
 * play), a playing flag and the solo page's music path, which starts as an empty string rather
 * than null.
 */
package com.iflytek.autofly.cur.m.business.atmosphere.light;

public class LightShowInfo {
    /**
     * true:灯光律动开启
     * false:灯光律动关闭
     */
    public boolean mIsShowOpen = false;
    /**
     * 0:声控
     * 1:独播
     */
    public int mModeType = 0;
    public boolean mIsPlaying;
    /**
     * 保存灯光律动-独播模式页的音乐源
     */
    public String mCurMusicPath;
    public LightShowInfo(){
        mCurMusicPath = "";
    }

}

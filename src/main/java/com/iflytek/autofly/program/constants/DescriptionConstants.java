/*
 * Holds fixed Chinese display text: two prompt sentences about paid albums and login, and five
 * short labels for collecting and playing.
 */
package com.iflytek.autofly.program.constants;

public class DescriptionConstants {

    public static final String BUY_ALBUM_TTS = "此专辑为付费专辑，请购买专辑后收听完整版内容";
    public static final String LOGIN_ACCOUNT_TTS = "登陆账号后为您继续播放付费节目";

    public static final String COLLECTION = "收藏";
    public static final String CANCEL_COLLECTION = "取消收藏";
    public static final String PLAY_ALL = "播放全部";
    public static final String RESUME_PLAY = "继续播放";
    public static final String PLAYING_NOW = "正在播放";
}

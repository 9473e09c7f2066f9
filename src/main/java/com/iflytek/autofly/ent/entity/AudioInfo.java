/*
 * Base for content items: an int type code and two order numbers, all 0 by default. They are
 * public and also reachable through getters and setters. A helper gives subclasses a hash that
 * ignores letter case.
 */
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

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setPlayHistOrder(int playHistOrder) {
        this.playHistOrder = playHistOrder;
    }

    public void setPlayListOrder(int playListOrder) {
        this.playListOrder = playListOrder;
    }

    /**
     * A hash that agrees with equalsIgnoreCase on the key; 0 for null.
     */
    protected static int caseInsensitiveHash(String text) {
        if (text == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < text.length(); i++) {
            // Folds each char to upper case and then to lower case, matching both checks of
            // equalsIgnoreCase; "Ab" and "aB" both give 31*97+98 = 3105, and long text wraps on
            // int overflow.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        }
        return hash;
    }
}

/*
 * Holds the name of the program a station is broadcasting now, defaulting to an empty string
 * rather than null.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 电台节目信息
 */
public class RadioProgram {
    //当前播放节目名称
    String livingProgram = "";

    public String getLivingProgram() {
        return livingProgram;
    }

    public void setLivingProgram(String livingProgram) {
        this.livingProgram = livingProgram;
    }
}

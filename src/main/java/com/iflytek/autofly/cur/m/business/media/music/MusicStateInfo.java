/*
 * Holds a single hot id string, empty by default.
 */
package com.iflytek.autofly.cur.m.business.media.music;

public class MusicStateInfo {
    public String mHotId = "";
}

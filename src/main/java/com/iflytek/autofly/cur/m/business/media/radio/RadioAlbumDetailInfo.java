/*
 * Holds an album name and a url for radio album detail, both null until set.
 */
package com.iflytek.autofly.cur.m.business.media.radio;

public class RadioAlbumDetailInfo {
    public String url;
    public String albumName;
}

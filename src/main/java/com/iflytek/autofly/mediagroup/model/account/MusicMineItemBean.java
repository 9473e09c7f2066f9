/*
 * Carries the data for one music list entry: a name, a count kept as a string, a background URL
 * with two int values, a diss id, and a byte tag that picks one of four kinds.
 */
package com.iflytek.autofly.mediagroup.model.account;

import com.iflytek.autofly.ent.repository.entity.music.MusicSelectBaseBean;

public class MusicMineItemBean extends MusicSelectBaseBean {

    /**
     * Named values for tag; setTag accepts any byte, and these four are the ones given names.
     */
    public static final byte MusicMine_Item_TAG = 0;
    public static final byte MusicHist_Item_TAG = 1; //历史播放
    public static final byte MusicLine_Item_TAG = 2;
    public static final byte MusicSave_Item_TAG = 3;

    private String name;
    /**
     * Starts as "0", so getCount returns "0" rather than null when no count was set.
     */
    private String count = "0";
    private String bg_url;
    private int bg_sec;
    private int bg_rec;
    private String dissId;
    private byte tag;


    public int getBg_rec() {
        return bg_rec;
    }

    public int getBg_sec() {
        return bg_sec;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getCount() {
        return count;
    }

    public String getDissId() {
        return dissId;
    }

    public String getName() {
        return name;
    }

    public byte getTag() {
        return tag;
    }


    public void setBg_rec(int bg_rec) {
        this.bg_rec = bg_rec;
    }

    public void setBg_sec(int bg_sec) {
        this.bg_sec = bg_sec;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDissId(String dissId) {
        this.dissId = dissId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(byte tag) {
        this.tag = tag;
    }
}

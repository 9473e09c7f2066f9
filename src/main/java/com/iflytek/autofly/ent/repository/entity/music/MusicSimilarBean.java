/*
 * Holds a type string, an int total and a list of MusicInfo items. All three are set
 * independently, so the total need not match the list size, and the list starts null.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

public class MusicSimilarBean {

    private String type;
    private int total;
    private List<MusicInfo> musicInfoList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }


}

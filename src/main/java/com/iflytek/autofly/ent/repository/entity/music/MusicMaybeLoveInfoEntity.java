/*
 * Pairs an int total with a list of MusicInfo items; the list starts null and the total 0, and
 * neither setter checks that the total matches the list size.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

public class MusicMaybeLoveInfoEntity {

    private int total;
    private List<MusicInfo> musicInfoList;

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}

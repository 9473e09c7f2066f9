/*
 * Carries a list of MusicInfo items with a string total and a data type string; all three start
 * null and are set independently.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;

public class RadioDetailEntity {

    private String total;
    private String dataType;
    private List<MusicInfo> musicInfoList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    @Override
    public String toString() {
        // Prints the list first, through each MusicInfo's toString, then the total and data type
        // in quotes; a null list shows as null, and a null string shows as 'null'.
        return "RadioDetailEntity{" +
                "musicInfoList=" + musicInfoList +
                ", total='" + total + '\'' +
                ", dataType='" + dataType + '\'' +
                '}';
    }
}

/*
 * Pairs a list of MusicDiss items with a total held as a string; both start null, and the total is
 * neither parsed nor checked against the list size.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import com.iflytek.autofly.ent.entity.MusicDiss;

import java.util.List;

public class MusicMineEntity {

    private String total;
    private List<MusicDiss> dissInfoList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MusicDiss> getDissInfoList() {
        return dissInfoList;
    }

    public void setDissInfoList(List<MusicDiss> dissInfoList) {
        this.dissInfoList = dissInfoList;
    }

}

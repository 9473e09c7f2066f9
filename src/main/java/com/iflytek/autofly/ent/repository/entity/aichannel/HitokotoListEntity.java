/*
 * Wraps a list of HitokotoInfoEntity records. The list starts as an empty ArrayList, and the
 * setter replaces it outright, possibly with null.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

import java.util.ArrayList;

public class HitokotoListEntity {
    private ArrayList<HitokotoInfoEntity> hitokotoInfoList = new ArrayList<>();

    public ArrayList<HitokotoInfoEntity> getHitokotoInfoList() {
        return this.hitokotoInfoList;
    }

    public void setHitokotoInfoList(ArrayList<HitokotoInfoEntity> hitokotoInfoList) {
        this.hitokotoInfoList = hitokotoInfoList;
    }
}

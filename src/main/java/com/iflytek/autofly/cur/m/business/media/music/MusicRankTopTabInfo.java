/*
 * Holds the rank top tab entries and the selected tab id; the list starts empty and the id as an
 * empty string.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 排行信息封装类
 */
public class MusicRankTopTabInfo {
    public List<MusicTypeEntity.TypeInfoBean> mRankTopTabList = new ArrayList<>(0);
    public String mSeletedId = "";

    public MusicRankTopTabInfo() {
    }
}

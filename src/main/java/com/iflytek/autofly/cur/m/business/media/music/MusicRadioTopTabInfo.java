/*
 * Holds the radio top tab groups and the selected type string; the list starts empty and the type
 * as an empty string.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 电台Tab信息封装类
 */
public class MusicRadioTopTabInfo {
    public List<MusicRadioListEntity.GroupInfoBean> mMusicRadioTabList = new ArrayList<>(0);
    public String mSelectedType = "";

    public MusicRadioTopTabInfo() {
    }
}

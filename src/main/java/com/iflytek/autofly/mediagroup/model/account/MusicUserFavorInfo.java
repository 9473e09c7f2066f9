/*
 * Holds two public lists, one of MusicInfo and one of MusicDiss entries, each starting empty with
 * capacity zero.
 */
package com.iflytek.autofly.mediagroup.model.account;

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的音乐列表
 */
public class MusicUserFavorInfo {
    public List<MusicInfo> mMusicInfoFavoredList = new ArrayList<>(0);
    public List<MusicDiss> mMusicDissFavoredList = new ArrayList<>(0);

}

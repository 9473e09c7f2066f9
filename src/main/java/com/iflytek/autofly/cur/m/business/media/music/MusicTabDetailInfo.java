/*
 * Holds one category's name and id with its MusicDiss list; both strings and the list start empty.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicDiss;

import java.util.ArrayList;
import java.util.List;

public class MusicTabDetailInfo {
    public String categoryName = "";
    public String categoryId = "";
    public List<MusicDiss> musicDissInfos = new ArrayList<>(0);
}

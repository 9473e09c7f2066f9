/*
 * Holds a list of played MusicInfo entries and an index into it, starting empty at index 0.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayRecord {
    public List<MusicInfo> mList = new ArrayList<>(0);
    public int index = 0;
}

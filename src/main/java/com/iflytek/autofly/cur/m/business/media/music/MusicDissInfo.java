/*
 * Holds a list of MusicDiss entries, starting empty rather than null.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.entity.MusicDiss;

import java.util.ArrayList;
import java.util.List;

public class MusicDissInfo {
    public List<MusicDiss> mMusicDissList = new ArrayList<>(0);
}

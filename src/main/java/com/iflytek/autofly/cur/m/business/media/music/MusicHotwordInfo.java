/*
 * Holds the music hot words result, null until one is assigned.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.HotWords;

public class MusicHotwordInfo {
    public HotWords mHotwords = null;
}

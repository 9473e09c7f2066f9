/*
 * Pairs parsed lyric rows with an id string. Both are plain fields that are stored without copying
 * or validation, so the list returned may be null.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.music.util.lyric.LrcRow;

import java.util.List;

/**
 * @Description : 当前播放音乐歌词封装类
 */
public class CurMusicLrc {
    List<LrcRow> lrcRowList;
    String originalId;

    public List<LrcRow> getLrcRowList() {
        return lrcRowList;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setLrcRowList(List<LrcRow> lrcRowList) {
        this.lrcRowList = lrcRowList;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
}

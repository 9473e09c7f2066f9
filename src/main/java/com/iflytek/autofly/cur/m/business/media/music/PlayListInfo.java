/*
 * Holds a play queue of AudioMeta entries with a current index that is -1 by default, outside any
 * valid position.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 播放队列及当前索引
 */
public class PlayListInfo {
    public List<AudioMeta> mPlayList = new ArrayList<>(0);
    public int mIndex = -1;
}

/*
 * Holds locally scanned tracks and a scanning flag; the list starts empty rather than null.
 */
package com.iflytek.autofly.cur.m.business.media.device;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicInfo {
    public boolean mIsScanning = false;
    public List<AudioMeta> listData = new ArrayList<>(0);
}

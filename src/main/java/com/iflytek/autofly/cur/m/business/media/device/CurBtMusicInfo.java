/*
 * Snapshot of Bluetooth music playback: play state, progress, total length, current track metadata
 * and an error code.
 */
package com.iflytek.autofly.cur.m.business.media.device;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

public class CurBtMusicInfo {
    public int mPlayState;
    public long mProgress;
    public long mTotal;
    public AudioMeta mCurMusic;
    public int mErrorCode;
}

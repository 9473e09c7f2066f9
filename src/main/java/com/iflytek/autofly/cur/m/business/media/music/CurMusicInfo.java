/*
 * Snapshot of the current track: play state, progress, duration, buffered amount, metadata, queue
 * index (-1 by default), play mode, error code, favourite flag and a hot album entry.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.ent.repository.entity.music.MusicHomeDayEntity;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediarpc.Constants;

public class CurMusicInfo {
    public int mPlayState; //当前歌曲的播放状态
    public long mProgress; //当前歌曲播放进度
    public long mTotal; //当前歌曲总时长
    public long mBuffered; //当前缓存进度
    public AudioMeta mCurMusic; //当前歌曲
    public int mIndex = -1;  //当前歌曲在播放列表里的索引
    public int mPlayMode = 0;
    public int mErrorCode; //错误码
    public boolean mIsFavored; //是否收藏
    public MusicHomeDayEntity.MusicHomeDayBean mHotAlbum;

    /**
     * True only when the state equals the media RPC playing constant; every other state counts as
     * not playing.
     */
    public boolean isPlaying() {
        //5:播放中
        return mPlayState == Constants.MediaPlayState.STATE_PLAYING;
    }


}

package com.iflytek.autofly.cur.m.business.media.music;

/**
 * 音乐进度信息
 */
public class CurMusicProgram {
    /**
     * All values start at 0, so check mTotal before computing a ratio.
     */
    public long mProgress = 0; //播放进度
    public long mTotal = 0; //总时长
    public long mBuffer = 0; //缓存
}

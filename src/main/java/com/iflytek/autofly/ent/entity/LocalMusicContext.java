/*
 * Play context that pairs a MusicInfo with a progress value, beside the playState inherited from
 * PlayContext; progress starts at 0 and the info at null.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 本地音乐上下文信息
 */
public class LocalMusicContext extends PlayContext {

    /** 音乐信息*/
    private MusicInfo musicInfo;

    /** 播放进度*/
    private long progress;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public long getProgress() {
        return progress;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    /**
     * No range check is made, so a negative or oversized value is stored as given.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "LocalMusicContext{" +
                "musicInfo=" + musicInfo +
                ", progress=" + progress +
                ", playState=" + playState +
                '}';
    }
}

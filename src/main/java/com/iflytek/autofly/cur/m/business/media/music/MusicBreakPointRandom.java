/*
 * Holds what is needed to resume the solo-play music queue: the queue, the playing index within
 * it, the progress and a status code. They default to an empty queue, index 0, progress 0 and
 * status 1.
 */
package com.iflytek.autofly.cur.m.business.media.music;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 音乐独播断点续播用
 */
public class MusicBreakPointRandom {
    private int    playingIndex  = 0; //播放队列中播放中的歌曲的索引
    private long   playingProgress    = 0L; //播放进度
    private int    playingStatus  = 1; //播放状态
    /**
     * Package-visible, and replaced by reference in setCasual, so getCasual returns the same list
     * object that was set, null included.
     */
    List<AudioMeta> casual       = new ArrayList<>(); //播放队列

    /**
     * 获取音乐独播模式队列
     */
    public List<AudioMeta> getCasual() {
        return casual;
    }

    /**
     * 获取音乐独播模式队列播放队列中播放中的歌曲
     */
    public int getPlayingIndex() {
        return playingIndex;
    }

    /**
     * 获取音乐独播模式队列播放播放进度
     */
    public long getPlayingProgress() {
        return playingProgress;
    }

    /**
     * 获取音乐独播模式队列播放播放状态
     */
    public int getPlayingStatus() {
        return playingStatus;
    }

    /**
     * 设置音乐独播模式队列
     */
    public void setCasual(List<AudioMeta> casual) {
        this.casual = casual;
    }

    /**
     * 设置音乐独播模式队列播放队列中播放中的歌曲
     */
    public void setPlayingIndex(int playingIndex) {
        // Not checked against the queue size, so the value is not guaranteed to be a valid index
        // into casual.
        this.playingIndex = playingIndex;
    }

    /**
     * 设置音乐独播模式队列播放播放进度
     */
    public void setPlayingProgress(long playingProgress) {
        this.playingProgress = playingProgress;
    }

    /**
     * 设置音乐独播模式队列播放播放状态
     */
    public void setPlayingStatus(int playingStatus) {
        this.playingStatus = playingStatus;
    }
}

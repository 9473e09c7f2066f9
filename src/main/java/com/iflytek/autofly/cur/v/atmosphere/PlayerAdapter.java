/*
 * Common player contract, with two loadMedia overloads that take the resourceId as either an int
 * or a String.
 */
package com.iflytek.autofly.cur.v.atmosphere;

/**
 * 播放器的统一操作（氛围音乐、灯光音乐的 MediaPlayer 封装都实现它）
 */
public interface PlayerAdapter {

    void loadMedia(int resourceId);

    void loadMedia(String resourceId);

    void release();

    boolean isPlaying();

    void play();

    void reset();

    void pause();

    void seekTo(int position);
}

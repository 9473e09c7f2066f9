/*
 * Declares the callbacks a player fires for state changes, errors, played and buffered progress
 * against duration, and completion.
 */
package com.iflytek.autofly.ent.pm.player;

/**
 * 播放器事件：状态、错误、进度、缓冲、播完
 */
public interface IPlayerEventListener {
    void onPlayStateChanged(int state);

    void onPlayError(int errorCode);

    void onPlayedSeekChanged(long position, long duration);

    void onBufferedSeekChanged(long bufferedPosition, long duration);

    void onPlayCompleted();
}

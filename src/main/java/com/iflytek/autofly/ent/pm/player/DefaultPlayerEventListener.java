/*
 * Implements every IPlayerEventListener callback as an empty method. A subclass can then override
 * only the events it needs and silently drop the rest.
 */
package com.iflytek.autofly.ent.pm.player;

/**
 * 空实现，使用方只覆盖关心的事件
 */
public class DefaultPlayerEventListener implements IPlayerEventListener {
    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPlayError(int errorCode) {
    }

    @Override
    public void onPlayedSeekChanged(long position, long duration) {
    }

    @Override
    public void onBufferedSeekChanged(long bufferedPosition, long duration) {
    }

    @Override
    public void onPlayCompleted() {
    }
}

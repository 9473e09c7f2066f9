/*
 * A single no-argument method; callers pass no track or state with it.
 */
package com.iflytek.autofly.mediagroup.model.interfac;

/**
 * Audio播放结束时通知Presenter，处理播放结束逻辑（单曲播放、整个列表播放、播放模式类型判断）
 */
public interface PlayEndListener {
    void playEndListener();
}

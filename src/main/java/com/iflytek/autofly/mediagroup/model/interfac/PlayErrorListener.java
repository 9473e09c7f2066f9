/*
 * A single method receiving an integer errorId, with no message or track attached.
 */
package com.iflytek.autofly.mediagroup.model.interfac;

/**
 * Audio播放出错时通知Presenter，处理出错逻辑
 */
public interface PlayErrorListener {
    void playError(int errorId);
}

/*
 * Callback through which BasePlayerHolder reports numeric playback and focus codes.
 */
package com.iflytek.autofly.cur.v.atmosphere.holder;

/**
 * 音频焦点监听接口
 *
 */
public interface BasePlayerAudioFocusChangeListener {

    void onAudioFocusChange(int focusChange);
}

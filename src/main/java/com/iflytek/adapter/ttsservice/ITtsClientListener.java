package com.iflytek.adapter.ttsservice;

/**
 * The client listener of the TTS agent: the same callbacks as ttsproxy's ITtsClientListener. The
 * agent reports no pause, text or resume, so those three do nothing here.
 */
public interface ITtsClientListener extends com.iflytek.autofly.tts.ttsproxy.ITtsClientListener {
    @Override
    default void onPlayPause() {
    }

    @Override
    default void onPlayText(String s) {
    }

    @Override
    default void onPlayResume() {
    }
}

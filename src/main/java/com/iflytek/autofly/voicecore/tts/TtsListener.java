package com.iflytek.autofly.voicecore.tts;

/**
 * Playback events of one TtsSession.
 */
public interface TtsListener {
    void onPlayBegin(String id);

    void onProgressReturn(int percent, int beginPos);

    void onPlayCompleted();

    void onPlayInterrupted();
}

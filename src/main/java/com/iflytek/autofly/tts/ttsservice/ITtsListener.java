/*
 * Callbacks a TTS session sends for pause, resume, begin, completion, interruption and progress.
 */
package com.iflytek.autofly.tts.ttsservice;

public interface ITtsListener {
    void onTSSPlayPause();

    void onTSSPlayResume();

    void onTTSPlayBegin();

    void onTTSPlayCompleted();

    void onTTSPlayInterrupted();

    void onTTSProgressReturn(int progressReserved, int iIndex);
}

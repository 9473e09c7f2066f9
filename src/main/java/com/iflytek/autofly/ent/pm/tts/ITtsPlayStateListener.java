/*
 * Receives speech playback callbacks, which TtsInnerManager forwards from the engine after
 * updating its own play state.
 */
package com.iflytek.autofly.ent.pm.tts;

public interface ITtsPlayStateListener {

    void onError(int code);

    void onPlayBegin();

    void onPlayCompleted();

    void onPlayPause();

    void onPlayResume();

    void onPlayText(String format);

    void onProgress(int progress, int type);

    void onPlayInterrupted();
}

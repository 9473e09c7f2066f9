/*
 * Declares callbacks for playback events: begin, spoken text, progress, pause, resume, completion,
 * interruption and integer errors.
 */
package com.iflytek.autofly.tts.inner;

/**
 * Tts status listener.
 */

public interface ITtsStatusListener {

    void onPlayBegin();

    void onPlayText(String text);

    void onProgress(int progress, int type);

    void onPlayPause();

    void onPlayResume();

    void onPlayCompleted();

    void onPlayInterrupted();

    void onError(int error);
}

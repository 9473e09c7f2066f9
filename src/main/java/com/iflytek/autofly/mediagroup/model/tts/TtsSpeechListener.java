/*
 * Callbacks for one TTS utterance's lifecycle, progress and errors.
 */
package com.iflytek.autofly.mediagroup.model.tts;

public interface TtsSpeechListener {

    void onPlayBegin();

    void onPlayInterrupted();

    void onPlayCompleted();

    public void onProgress(int progress);

    void onError(int error);
}

package com.iflytek.autofly.voicecore.tts;

/**
 * Told whether the binding to the TTS service succeeded (retCode 0) or not.
 */
public interface TtsInitListener {
    void onTtsInited(boolean inited, int retCode);
}

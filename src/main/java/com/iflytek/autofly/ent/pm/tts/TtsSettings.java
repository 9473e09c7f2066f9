/*
 * Singleton exposing speed values and the built-in speaker list, which it takes from
 * TtsInnerSpeaker.I.
 */
package com.iflytek.autofly.ent.pm.tts;

import java.util.List;

public enum TtsSettings {
    I;

    /**
     * Speed integers for the [s] tag in startSpeak.
     */
    public static final int TTS_SPEED_0_5 = 2;

    public static final int TTS_SPEED_0_75 = 3;

    public static final int TTS_SPEED_1 = 4;

    public static final int TTS_SPEED_1_25 = 5;

    public static final int TTS_SPEED_1_5 = 6;

    public List<SpeakerItem> getInnerSpeakers() {

        return TtsInnerSpeaker.I.getSpeakers();
    }
}

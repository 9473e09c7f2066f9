/*
 * Play-state values that TtsInnerManager stores in playState and returns from getPlayState.
 */
package com.iflytek.autofly.ent.pm.tts;

public class TtsConstants {

    public static final int TTS_PLAY_STATE_IDLE = 0;

    /**
     * 调用至开始合成播放之间状态
     */
    public static final int TTS_PLAY_STATE_PREPARE = 1;

    public static final int TTS_PLAY_STATE_PAUSE = 2;

    public static final int TTS_PLAY_STATE_PLAYING = 3;

}

package com.iflytek.autofly.tts.inner;

import android.content.Context;

/**
 *  An internal implementation interface for Tts solution.
 */

public interface ITtsManager {
    /*
     * Step 1: set machineCode, if need override
     * */
    int setMachineCode(String code);

    /*
     * Optional:
     * TTS params
     * */
    int setTtsParam(int paramType, int paramValue);
    /**
     * String-valued form of setTtsParam, for parameters whose value is text.
     */
    int setTtsParamEx(int paramType, String paramValue);

    /* Step 2: init and get ready to use TTS */
    boolean init(Context context, String resPath);

    /* Step 3: create TTS session with a streamType */
    int createTtsSession(int streamType);

    /* start tts with text */
    int startSpeak(String text, ITtsStatusListener status);

    /* start tts with content and substitute replace word */
    int startSpeak(String text, String[] sensitiveWord, String[] replaceWord, ITtsStatusListener listener);

    /**
     * Long-text form of startSpeak. It reports progress through the same status listener type.
     */
    int startSpeakLongtext(String text, ITtsStatusListener status);

    /* Optional: get supported speaker list */
    String getSpeakerList();

    /* playback control */
    int pauseSpeak();
    /**
     * Continues playback that pauseSpeak stopped.
     */
    int resumeSpeak();
    int stopSpeak();

    /* release current resources */
    int destroyTtsSession();

    /* release all session system resources */
    void unInit();
}

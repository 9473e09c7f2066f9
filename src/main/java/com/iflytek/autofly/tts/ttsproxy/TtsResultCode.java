/*
 * Shared negative int constants used as TTS result codes and flags.
 */
package com.iflytek.autofly.tts.ttsproxy;

public class TtsResultCode {
    public static final int NO_SESSION_ERROR = -1001;
    public static final int NOT_INIT_ERROR = -1002;
    public static final int REINIT_FLAG = -2000;
}

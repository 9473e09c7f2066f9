/*
 * Shared keys and integer codes for recording, recognition and TTS playback, plus two mutable
 * statics, needToPlay and mRecognitionType, that act as process-wide state.
 */
package com.iflytek.autofly.mediagroup.model.identify.constant;

public class Constants {
    /**
     * Key of the top application window package
     */
    public static final String MODE_START_APPLICATION = "top_app_window_package";


    /**
     * Static and non-final, so every reader sees the last assignment; it starts false.
     */
    public static boolean needToPlay = false;

    /**
     * The only negative code here; RES_OK, OK and RECORD_OK are all 0, and RES_EEROR and
     * ERROR_RECORDER_INIT are both 1, so a value alone does not say which group it came from.
     */
    public static final int RECORD_ERROR_NETWORK = -2;
    public static final int RES_OK = 0;
    public static final int RES_EEROR = 1;
    public static final int ERROR_RECORDER_INIT = 1;
    public static final int ERROR_RECORED_INIT_PARAM = 2;
    public static final int ERROR_RECORED_SERVICE_DISCONNECT = 3;
    public static final int ERROR_START_RECORED_ERROR = 4;
    public static final int ERROR_STOP_RECORED_ERROR = 5;
    public static final int ERROR_START_RECONGNIZE = 6;

    public static final int ERROR_NO_NETWORK = 10;
    public static final int OK = 0;
    public static final int RECORD_OK = 0;

    // Speaker config
    public static final String SPEAKER_CONFIG_KEY = "persist.sys.autofly.speaker";

    /**
     * 识别类型接口
     */
    public enum RecognitionType{
        RECOGNITION_ONCLICK,
        // 识别歌手
        RECOGNITION_SINGER,
        // 识别歌曲
        RECOGNITION_SONG
    }
    public static RecognitionType mRecognitionType = RecognitionType.RECOGNITION_ONCLICK;

    /**
     * TTS播放类MediaPlayer播放状态指示
     */
    public final static int TTS_PLAY_TYPE_PAUSE = 1;
    public final static int TTS_PLAY_TYPE_PLAYING = 2;
    public final static int TTS_PLAY_TYPE_PREPARE = 3;


    // 电台服务包名
    public static final String RADIO_PACKET = "com.iflytek.autofly.radio.service";



}

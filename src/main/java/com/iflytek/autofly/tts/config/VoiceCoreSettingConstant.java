/*
 * Holds the string keys the voice core exposes for configuration; the class has only constants and
 * no behaviour. In the code here only IFLY_TTS_ROLE is read or written, as the Settings.System key
 * for the speaker id.
 */
package com.iflytek.autofly.tts.config;

/**
 * voice core 对外提供的配置键
 */
public class VoiceCoreSettingConstant {
    /**
     * Keys are compile-time constants inlined into callers, so changing a value changes the stored
     * key and leaves entries saved under the old text unread.
     */
    public static final String IFLY_NAMING = "com.iflytek.autofly.NAMING";

    public static final String IFLY_NAMING_SUFFIX = "com.iflytek.autofly.NAMING_SUFFIX";

    /** NAMING 值 */
    public static final String IFLY_NAMING_VALUE = "com.iflytek.autofly.NAMING_VALUE";

    /** 自定义唤醒词 */
    public static final String IFLY_SPEECH_WAKE = "com.iflytek.autofly.IFLY_SPEECH_WAKE";

    public static final String IFLY_LOCAL_RECO = "com.iflytek.autofly.IFLY_LOCAL_RECO";

    public static final String IFLY_NET_RECO = "com.iflytek.autofly.IFLY_NET_RECO";

    public static final String IFLY_ONESHOT = "com.iflytek.autofly.ONESHOT";

    public static final String IFLY_SPEECH_WAKE_VALUE = "com.iflytek.autofly.IFLY_SPEECH_WAKE_VALUE";

    public static final String IFLY_ONESHOT_MAIN = "com.iflytek.autofly.ONESHOT_MAIN";

    public static final String IFLY_ONESHOT_MAIN_DEBUG = "com.iflytek.autofly.ONESHOT_MAIN_DEBUG";

    public static final String IFLY_MAE = "com.iflytek.autofly.IFLY_MAE";

    /** 发音人 */
    public static final String IFLY_TTS_ROLE = "com.iflytek.autofly.TTS_ROLE";

    public static final String IFLY_SPEECH_REMIND = "com.iflytek.autofly.IFLY_SPEECH_REMIND";

    /**
     * Unlike most keys here, this one and the two accessibility keys below use lowercase dotted
     * segments, so lookups must match the exact text.
     */
    public static final String IFLY_VOICESOURCE_LIMIT = "com.iflytek.autofly.voicesource.limit";

    public static final String IFLY_ACCESSIBILITY_TALK_SR = "com.iflytek.autofly.accessibility.talk.sr";

    public static final String IFLY_ACCESSIBILITY_TALK_MVW = "com.iflytek.autofly.accessibility.talk.mvw";

}

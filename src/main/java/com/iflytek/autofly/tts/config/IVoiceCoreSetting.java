/*
 * Contract for the voice settings the TTS core depends on: speaker role, recognition language,
 * engine resource path, machine code and a standalone-process flag. VoiceCoreSettingUtil
 * implements it and can forward most of these calls to another implementation.
 */
package com.iflytek.autofly.tts.config;

import android.content.Context;

public interface IVoiceCoreSetting {

    /**
     * 获取发音人
     */
    int getTTSRole(Context context);

    /**
     * 设置发音人
     */
    void setTTSRole(Context context,int role ,boolean isOnline);

    /**
     * 获取识别语种
     */
    String getSrLanguage();

    /**
     * 设置识别语种
     */
    void setSrLanguage(String lang);

    /**
     * 引擎资源路径
     */
    String getSpeechResPath(Context context);

    /**
     * 获取机器码
     */
    String getMachineCode();

    /**
     * 是否是单独tts进程
     */
    boolean isStandaloneTts();

    /**
     * 设置是否是单独tts进程标记
     */
    void setIsStandaloneTts(boolean standaloneTts);

    /**
     * 设置引擎资源路径
     */
    void setSpeechResPath(String path);
}

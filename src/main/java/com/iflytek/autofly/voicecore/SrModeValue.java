/*
 * Recognition mode codes 0 to 5, covering cloud and local dictation, mixed, local command-list,
 * local NLP and local wake-up modes, each a distinct int.
 */
package com.iflytek.autofly.voicecore;

public class SrModeValue {
    /**
     * 云端听写
     */
    public static final int ISS_SR_MODE_CLOUD_REC = 0;
    /**
     * 本地听写
     */
    public static final int ISS_SR_MODE_LOCAL_REC = 1;

    /**
     * 混合识别的处理，即云端识别基础上，若干垂直词库以本地为准。
     */
    public static final int ISS_SR_MODE_MIX_REC = 2;

    /**
     * 本地命令词识别，
     */
    public static final int ISS_SR_MODE_LOCAL_CMDLIST = 3;

    /**
     * 本地NLP识别，
     */
    public static final int ISS_SR_MODE_LOCAL_NLP = 4;
    /**
     * 本地语音唤醒
     */
    public static final int ISS_SR_MODE_LOCAL_VW = 5;
}

/*
 * Integer message codes for recognition events, all in the 20000 range and all distinct, so a
 * receiver can switch on them safely.
 */
package com.iflytek.autofly.voicecore;

public class SrMessageValue {
    public static final int ISS_SR_MSG_InitStatus = 20000;

    /**
     * Local dict upload is 20001 and cloud is 20002, the reverse of the declaration order, so
     * match by constant and never by position.
     */
    public static final int ISS_SR_MSG_UpLoadDictToCloudStatus = 20002;
    public static final int ISS_SR_MSG_UpLoadDictToLocalStatus = 20001;
    public static final int ISS_SR_MSG_UpLoadDataToCloudStatus = 20050;
    public static final int ISS_SR_MSG_UpLoadDataToLocalStatus = 20051;
    public static final int ISS_SR_MSG_VolumeLevel = 20003;
    public static final int ISS_SR_MSG_CloudInitStatus = 20013;
    public static final int ISS_SR_MSG_TransResult = 20057;
    /**
     * 错误
     */
    public static final int ISS_SR_MSG_Error = 20008;
    /**
     * Codes 20004 to 20007 form one run: response timeout, speech start, speech timeout and speech
     * end.
     */
    public static final int ISS_SR_MSG_ResponseTimeout = 20004;
    public static final int ISS_SR_MSG_SpeechStart = 20005;
    public static final int ISS_SR_MSG_SpeechTimeOut = 20006;
    public static final int ISS_SR_MSG_SpeechEnd = 20007;

    public static final int ISS_SR_MSG_ErrorDecodingAudio = 20011;

    /**
     * 预识别结果
     */
    public static final int ISS_SR_MSG_PreResult = 20012;

    /**
     * The final result (20009) is separate from the pre-result (20012) and from the local and
     * cloud variants in 20018 to 20026.
     */
    public static final int ISS_SR_MSG_Result = 20009;
    public static final int ISS_SR_MSG_TPPResult = 20030;
    public static final int ISS_SR_MSG_QuerySyncStatusResult = 20027;
    /**
     * 本地识别预识别结果返回消息
     */
    public static final int ISS_SR_MSG_PreLocalResult = 20018;
    /**
     * 云端识别预识别结果返回消息
     */
    public static final int ISS_SR_MSG_PreCloundResult = 20021;
    /**
     * 云端识别结果返回消息
     */
    public static final int ISS_SR_MSG_CloudResult = 20025;
    /**
     * 本地识别结果返回消息
     */
    public static final int ISS_SR_MSG_LocalResult = 20026;

    /**
     * 表示sr结果
     */
    public static final int SR_MSG_SRResult = 20055;



}

/*
 * String scene names for recognition: plain scenes such as all, select, confirm and poi, plus
 * contacts, command-list, cloud POI selection and call answering, and variants with an _mvw suffix
 * for wake-up driven recognition.
 */
package com.iflytek.autofly.voicecore;

public class SrSceneValue {
    public static final String ISS_SR_SCENE_ALL = "all";
    /**
     * select, confirm and answer_call each have a matching _mvw value below, while build_grm_mvw
     * has no plain counterpart.
     */
    public static final String ISS_SR_SCENE_SELECT = "select";
    public static final String ISS_SR_SCENE_CONFIRM = "confirm";
    public static final String ISS_SR_SCENE_POI = "poi";
    /**
     * 热词ID数据
     */
    public static final String ISS_SR_SCENE_CONTACTS = "contacts";
    /**
     * 针对有整句命令词的场景。如导航、音乐的场景，
     */
    public static final String ISS_SR_SCENE_CMDLIST_WITHALL = "cmdlist_withall";
    /**
     * 云端POI选择，云端会根据poi结果解析成命令词给本地。
     */
    public static final String ISS_SR_SCENE_SELECTLIST_POI = "selectlist_poi";
    /**
     * 由于切词的时候第一个词是唤醒词，后面可能会有比较多的水词，所以，针对唤醒的资源（选择列表）文件配置内容是“唤醒词+水词+关键词”标准切词
     * （针对选择列表而言）
     */
    public static final String ISS_SR_SCENE_SELECT_MVW = "select_mvw";
    /**
     * 标准切词（针对语音唤醒抛出的城市命令词而言）
     */
    public static final String ISS_SR_SCENE_CONFIRM_MVW = "confirm_mvw";

    /**
     * 个性化接电话场景
     */
    public static final String ISS_SR_SCENE_ANSWER_CALL = "answer_call";

    /**
     * 数据唤醒场景下，个性化接电话场景，和setScene的配置一致
     */
    public static final String ISS_SR_SCENE_ANSWER_CALL_MVW = "answer_call_mvw";

    /**
     * 数据唤醒场景下的 云端字节返回方式
     */
    public static final String ISS_SR_SCENE_BUILD_GRM_MVW = "build_grm_mvw";
}

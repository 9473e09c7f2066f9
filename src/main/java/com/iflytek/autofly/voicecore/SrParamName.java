/*
 * String keys for recognition parameters such as scene, speech tail and timeout thresholds, theme,
 * city and coordinates, network details, extension and attached parameters, and a setting stored
 * under the key ent.
 */
package com.iflytek.autofly.voicecore;

public class SrParamName {
    /**
     * This is the same "scene" literal that SkParamName uses for its scene key.
     */
    public static final String ISS_SR_PARAM_SCENE = "scene";
    /**
     * 语音尾部端点检测门限时间
     */
    public static final String ISS_SR_PARAM_SPEECH_TAIL = "speechtail";
    public static final String ISS_SR_PARAM_SPEECH_TIMEOUT = "speechtimeout";
    /**
     * 等待SDK返回云端结果超时门限（SDK收到结束标志后）
     */
    public static final String ISS_SR_PARAM_RESPONSE_TIMEOUT = "responsetimeout";
    public static final String ISS_SR_PARAM_THEME = "theme";
    public static final String ISS_SR_PARAM_CITY = "city";
    public static final String ISS_SR_PARAM_LONGTITUDE = "longitude";
    public static final String ISS_SR_PARAM_LATITUDE = "latitude";
    public static final  String ISS_SR_PARAM_WAP_PROXY = "wap_proxy";
    public static final  String ISS_SR_PARAM_NET_SUBTYPE = "net_subtype";
    /**
     * 扩展参数<应该拼在拼写参数里的>
     * iatextendparams | act=请求操作方式|pn=页码&ps=每页数
     * 目前支持的iatextendparams为：
     * 1.用于翻页查询，key为（”pn”），对应value为要查询的页数；
     * 2.页面size的设定，key（”ps”），与value为每页数的拼写串
     * 3.再次查询时配置要请求的操作方式，key（”act”），value为对应操作方式，目前支持图片的翻页，”imgpage”
     *
     */
    public static final  String ISS_SR_PARAM_IAT_EXTEND_PARAMS = "iatextendparams";
    public static final  String ISS_SR_PARAM_ATTACH_PARAMS = "attachparams";
    public static final String ISS_SR_PARAM_ACOUS_LANG = "ent";
}

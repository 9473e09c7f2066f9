package com.iflytek.autofly.voicecore;

/**
 * Field names in the semantic result. Only the string text is matched, so changing a value changes
 * which field is read.
 */
public class SkParamName {
    /**
     * 是否维护会话,此参数必需。不维护会话，则不会保存场景信息，此轮不会处理场景信息
     */
    public static final String ISS_SK_PARAM_SCENE = "scene";
    public static final String ISS_SK_PARAM_RESULT = "result";
    public static final String ISS_SK_PARAM_ERROR = "error";
    public static final String ISS_SK_PARAM_ITEM = "item";
    public static final String ISS_SK_PARAM_SCORE = "score";
    /***
     * 我想换个                  是	“keywords”:[“换个”]
     * 不要                     是	“keywords”:[“不要”]
     * 不                       是	“keywords”:[“不”]
     * 不对                     是	“keywords”:[“不对”]
     * 我要回家                  否	“intention”:[“INS131",”INS143"]:home.default
     * 我要去中关村              否	“intention”:[“INS131",”INS142"]:map.default
     * 我要去东直门              否	“intention”:[“INS136"]:bus
     * 我想听十面埋伏            否	“intention”:[“INS110",”INS112"]:music.default
     * 我想去中央大街            否	“intention”:[“INS001”]: 音乐闹钟短信 {“keywords”:[“中央大街”]}
     */
    public static final String ISS_SK_PARAM_KEYWORDS = "keywords";
    public static final String ISS_SK_PARAM_ABORT = "abort";
}

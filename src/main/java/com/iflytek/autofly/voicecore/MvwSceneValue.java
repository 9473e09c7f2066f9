/*
 * Defines integer scene codes, string key names and fixed phrase strings, and maps a scene type
 * plus a list index to one of those phrases. Only the answer-call and select scenes have phrase
 * lists; getWakeUpValue returns null for any other type or for an index outside the list.
 */
package com.iflytek.autofly.voicecore;

/**
 * description :VoiceCore Server MvwSceneValue.
 */

public class MvwSceneValue {

    private static final String TAG = "MvwSceneValue";
    /**
     * 唤醒全局.
     */
    public static final int ISS_MVW_SCENE_GLOBAL = 1;
    /**
     * 应答唤醒.
     */
    public static final int ISS_MVW_SCENE_ANSWER_CALL = 8;
    /**
     * 唤醒阈值.
     */
    public static final String Threshold = "ThresholdLevel";
    /**
     * 唤醒阈值值.
     */
    public static final  String DefaultThreshold = "DefaultThreshold40";

    /**
     * 自定义对象名称唤醒.
     */
    public static final  int ISS_MVW_SCENE_CUSTOM_NAME = 2;

    /**
     * 自定义选择性唤醒.
     */
    public static final int ISS_MVW_SCENE_SELECT = 4;

    /**
     * 自定义唤醒.
     */
    public static final int ISS_MVW_SCENE_CUSTOM  = 16;

    /**
     * 自定义一句话唤醒.
     */
    public static final int ISS_MVW_SCENE_CUSTOM_ONE_SHOT = 32;

    /**
     * 自定义导航唤醒.
     */
    public static final  int ISS_MVW_SCENE_CUSTOM_NAVI = 64;

    /**
     * 自定义媒体唤醒.
     */
    public static final int ISS_MVW_SCENE_CUSTOM_MEDIA = 128;

    /**
     * 自定义国外唤醒.
     */
    public static final int ISS_MVW_SCENE_CUSTOM_OUT = 256;

    /**
     * These are key strings, not phrases; getWakeUpValue never returns them.
     */
    public static final  String KEYWORD = "KeyWord";
    public static final String KEYWORD_ID = "KeyWordId";

    public static final  String ANSID0 = "接听";
    public static final String ANSID1 = "挂断";
    public static final  String ANSID2 ="取消";

    /**
     * Looks up the phrase for a scene type and index: ANSWER_CALL accepts 0 to 2 and SELECT
     * accepts 0 to 7, so (ISS_MVW_SCENE_SELECT, 6) returns SELID6 and (ISS_MVW_SCENE_GLOBAL, 0)
     * returns null.
     */
    public static String getWakeUpValue(int type, int index){
        if(type == ISS_MVW_SCENE_ANSWER_CALL){
            switch (index){
                case 0:
                    return ANSID0;
                case 1:
                    return ANSID1;
                case 2:
                    return ANSID2;
                default:
                    // An out-of-range index falls through to the shared null return below.
                    break;

            }

        }else if(type == ISS_MVW_SCENE_SELECT){
            switch (index){
                case 0:
                    return SELID0;
                case 1:
                    return SELID1;
                case 2:
                    return SELID2;
                case 3:
                    return SELID3;
                case 4:
                    return SELID4;
                case 5:
                    return SELID5;
                case 6:
                    return SELID6;
                case 7:
                    return SELID7;
                default:
                    break;

            }
        }

        return null;

    }

    /**
     * Referenced above despite being declared here; as compile-time constants, their position in
     * the class doesn't matter. SELID7 holds the same text as ANSID2.
     */
    public static final  String SELID0 = "第一个";
    public static final  String SELID1 = "第二个";
    public static final  String SELID2 = "第三个";
    public static final  String SELID3 = "第四个";
    public static final  String SELID4 = "第五个";
    public static final  String SELID5 = "第六个";
    public static final  String SELID6 = "最后一个";
    public static final  String SELID7 = "取消";


    /**
     * The CONFID and SMS_CONFID phrases can't be reached through getWakeUpValue, so code that
     * needs them must reference them directly.
     */
    public static final  String CONFID0 = "确定";
    public static final  String CONFID1 = "取消";


    public static final  String SMS_CONFID0 = "确定";
    public static final  String SMS_CONFID1 = "取消";
    public static final String SMS_CONFID2 = "重说";


}

/*
 * Integer scene codes for session handling: confirm is -1 and the others are 4, 5, 8 and 16, each
 * distinct.
 */
package com.iflytek.autofly.voicecore;

public class SkSceneValue {
    /**
     * 确认
     */
    public static final int SK_SCENE_CONFIRM = -1;
    /**
     * 选择列表
     */
    public static final int SK_SCENE_SELECT = 4;
    /**
     * POI选择列表
     */
    public static final int SK_SCENE_POI_SELECT = 5;
    /**
     * 电话接听
     */
    public static final int SK_SCENE_ANSWER_CALL = 8;
    public static final int SK_SCENE_CUSTOM = 16;
}

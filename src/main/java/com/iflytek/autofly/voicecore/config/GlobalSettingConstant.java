/*
 * Holds the names of the shared settings keys used for voice features, together with the int codes
 * for the wake-up drive modes. GlobalSettingUtil reads and writes every one of these keys except
 * IFLY_GEAR_R, IFLY_MaeEnable and IFLY_SR_CHECK_AUTHORITY's neighbours, and those it stores as
 * ints, strings or 1/0 flags. The mode_* codes are stored under IFLY_WOKE_MODE. Their numeric
 * order matters, because GlobalSettingUtil tests them with range comparisons.
 */
package com.iflytek.autofly.voicecore.config;

public class GlobalSettingConstant {

    public static final String IFLY_SPEECH_WAKE = "com.iflytek.autofly.IFLY_SPEECH_WAKE";
    /**
     * Read with default 1, so Chinese counts as on until a 0 is stored.
     */
    public static final String IFLY_CHINESE = "com.iflytek.autofly.IFLY_Chinese";
    public static final String IFLY_MVW_NUM = "com.iflytek.autofly.IFLY_MVW_NUM";
    //NLP 技能设置
    public static final String IFLY_NLP_THEME = "com.iflytek.autofly.nlp.theme";
    //录音超时开关
    public static final String IFLY_TIMEOUT_SWITCH = "com.iflytek.autofly.timeout.switch";
    //唤醒提示开关 默认开
    public static final String IFLY_MVWTIPS_SWITCH = "com.iflytek.autofly.mvwtips.switch";
    //播报控制
    public static final String IFLY_TTSINSTANCE_SWITCH = "com.iflytek.autofly.ttsiinstance.switch";
    /**
     * Holds one mode_* int. setDriveMode writes it and getDriveMode reads it back.
     */
    public static final String IFLY_WOKE_MODE = "com.iflytek.autofly.IFLY_WOKE_MODE";
    //全局命令唤醒模式
    public static final String IFLY_GLOBALCOMMAND = "com.iflytek.autofly.ifly_globalcommand";

    //名称开关
    public static final String IFLY_NAME_SWITCH = "com.iflytek.autofly.name.switch";
    //专属唤醒词
    public static final String IFLY_NAME_VALUE = "com.iflytek.autofly.NAMING_VALUE";
    public static final String IFLY_GEAR_R = "sys.gear.r";

    public static final String IFLY_NICK_NAME_VALUE = "com.iflytek.autofly.NICK_NAME_VALUE";

    public static final String IFLY_MaeEnable = "com.iflytek.autofly.MaeEnable";

    public static final String IFLY_LastDirection = "com.iflytek.autofly.LastDirection";

    public static final String IFLY_NAMING = "com.iflytek.autofly.NAMING";
    /**
     * Same string as IFLY_NAME_VALUE, so setName and setNamingValue write one and the same
     * setting.
     */
    public static final String IFLY_NAMING_VALUE = "com.iflytek.autofly.NAMING_VALUE";
    public static final String IFLY_NAMING_SUFFIX = "com.iflytek.autofly.NAMING_SUFFIX";

    /**
     * The three one-shot flags are read with default 0, so each is off until set.
     */
    public static final String IFLY_ONESHOT = "com.iflytek.autofly.ONESHOT";
    public static final String IFLY_ONESHOT_MAIN = "com.iflytek.autofly.ONESHOT_MAIN";
    public static final String IFLY_ONESHOT_MAIN_DEBUG = "com.iflytek.autofly.ONESHOT_MAIN_DEBUG";

    public static final String IFLY_LOCAL_RECO = "com.iflytek.autofly.IFLY_LOCAL_RECO";
    public static final String IFLY_NET_RECO = "com.iflytek.autofly.IFLY_NET_RECO";


    //ttsRole
    public static final String IFLY_TTS_ROLE = "persist.sys.autofly.speaker";

    /**
     * Only ever read, through getLiuSheng, which applies no default and may return null.
     */
    public static final String IFLY_TTS_ROLE_LIUSHENG = "persist.sys.autofly.speaker.liusheng";

    //无障碍
    public static final String IFLY_ACCESSIBILITY_TALK_MVW = "com.iflytek.autofly.accessibility.talk.mvw";
    public static final String IFLY_ACCESSIBILITY_TALK_SR = "com.iflytek.autofly.accessibility.talk.sr";

    // PGS
    public static final String IFLY_PGS_ENABLE = "com.iflytek.autofly.sr.pgs.enable";

    //唤醒词是否显示在语音助手左侧
    public static final String IFLY_LOCATION_TO_LEFT = "com.iflytek.autofly.LOCATION_TO_LEFT";

    //mic小与Engine状态同步
    public static final String IFLY_SR_STATE = "com.filytek.autofly.sr.state";

    //上传专用属性时使用的token
    public static final String PROP_TOKEN = "persist.sys.asc.token";

    //SR鉴权结果
    public static final String IFLY_SR_CHECK_AUTHORITY = "com.filytek.autofly.sr.checkAuthorityResult";


    // 唤醒词，前驾 驾驶员 后 后左 后右
    // 左右分：驾驶员 副驾驶 （主驾 副驾）
    // 前后分: front  mid   behind : 前后左右

    public static final int mode_double_MAB = 0;//两路模式
    /**
     * Value 1 is also what getDriveMode returns for any stored mode above mode_four_MAE.
     * isMaeEnable is true for this mode and for mode_four_MAE.
     */
    public static final int mode_double_MAE = 1;//前后双路模式
    public static final int mode_left = 2;//左路模式
    public static final int mode_right = 3;//右路模式

    /**
     * Codes 4 through 8, the three rear modes and both four-way modes, form the range
     * isFourMvwEnable treats as four-way. A code added inside that range would be counted too.
     */
    public static final int mode_left_behind = 4;//后左路模式
    public static final int mode_right_behind = 5;//后右路模式
    public static final int mode_mid_behind = 6;//后两路模式

    /**
     * setFourMvwEnable picks between 7 and 8 according to whether MAE is on at that moment.
     */
    public static final int mode_four_MAB = 7;//四路模式
    public static final int mode_four_MAE = 8;//四路MAE模式

}

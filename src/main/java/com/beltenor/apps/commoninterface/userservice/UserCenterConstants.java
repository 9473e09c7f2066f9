/*
 * Holds the shared constants for the user service: storage keys for default user data, setting
 * names, account event codes, mode ids, app type codes and the keys for self-suit settings. The
 * nested classes group related codes, and two of them also list their members in an ordered
 * collection for iteration.
 */
package com.beltenor.apps.commoninterface.userservice;

import java.util.ArrayList;
import java.util.List;

/**
 * API_CONSTANTS
 */

public class UserCenterConstants {

    /**登录凭证*/
    public static final String DEFAULT_KEY = "defaultKey";

    /**账户*/
    public static final String DEFAULT_ACCOUNT = "defaultAccount";

    /**名称*/
    public static final String DEFAULT_NAME = "defaultName";

    /**头像地址*/
    public static final String DEFAULT_IMGURLE = "defaultImgUrl";

    /**Default User All Message*/
    public static final String DEFAULT_USER = "defaultUser";

    /**Default User All Message*/
    public static final String DEFAULT_MESSAGE = "defaultMessage";

    /**The setting for the modes ！*/
    public static final String SYSTEMSETTING = "systemsetting";
    /**
     * Used together with SYSTEMSETTING as the names of the setting groups.
     */
    public static final String SEATSETTING = "seatsetting";
    public static final String CARSETTING = "carsetting";




    /**
     * 0x00003E9 equals 1001 in decimal; this command code is kept apart from the small sequential
     * codes below.
     */
    public static final int PERSONALSERVICE_COMMAND_NOTICE_SELFSUIT_SYCN_FINISHED = 0x00003E9;

    /**The mode account for users】*/
    public static final class AccountType {
        /**登录取消***/
        public static final int LOGIN_CANCEL = 0;
        /**登录完成***/
        public static final int LOGIN = 1;
        /**登出***/
        public static final int LOGOUT = 2;
        /**切换登录***/
        public static final int SWITCH_LOGIN = 3;

        /**
         * Follows SWITCH_LOGIN as the next code, 4.
         */
        public static final int UPDATE = 4;
    }

    /**The mode for users】*/
    public static final class ModesType {
        /**首页***/
        public static final int MODE_HOME_PAGE = 0x00000001;
        /**系统设置***/
        public static final int MODE_SYSTEM_SETTINGS = 0x00000002;
        /**车辆设置***/
        public static final int MODE_VEHICLE_SETTINGS = 0x00000003;
        /**音乐***/
        public static final int MODE_MUSIC = 0X00000004;
        /**电台***/
        public static final int MODE_RADIO = 0X00000005;
        /**地图***/
        public static final int MODE_MAP = 0x00000006;
        /**智能推荐***/
        public static final int MODE_INTELLIGENT_RECOMMENDATION = 0x00000007;
        /**座椅个性化***/
        public static final int MODE_SEAT_SELT_SUIT = 0X00000008;
        /**空调***/
        public static final int MODE_AIR_CONDITIONER = 0X00000009;

        /**
         * Lists the nine mode ids in ascending order, 1 through 9, boxed as Integer so the array
         * can be used as a generic collection.
         */
        public static final Integer[] MODE_LIST = {MODE_HOME_PAGE, MODE_SYSTEM_SETTINGS, MODE_VEHICLE_SETTINGS,
                MODE_MUSIC, MODE_RADIO, MODE_MAP, MODE_INTELLIGENT_RECOMMENDATION,
                MODE_SEAT_SELT_SUIT, MODE_AIR_CONDITIONER
        };
    }


    /**The app types】*/
    public static final class AppType {
        /**喜马拉雅***/
        public static final int XMLY = 1;
        /**酷我音乐***/
        public static final int KW_MUSIC = 2;
        /**高德地图***/
        public static final int GD_MAP = 3;
        /**腾讯电台***/
        public static final int TENCENT_RADIO = 4;
        /**腾讯地图***/
        public static final int TENCENT_MAP = 5;
        /**QQ音乐***/
        public static final int QQ_MUSIC = 6;


    }

    /**The self suit setting keys】*/
    public static final class SelfSuitKey {

        /**
         * The double-brace form builds an anonymous ArrayList subclass. The fields it adds are
         * declared further down, but they are compile-time constant strings, so their values are
         * inlined and the list never holds nulls. Entries follow the add order, starting with
         * SEAT_SOFT.
         */
        public static List<String> MODE_LIST = new ArrayList<String>() {{
            add(SEAT_SOFT);
            add(MIRROR_FOLDING);
            add(MIRROR_SETSTATUS);
            add(AMBIENTLIGHT_BRIGHTNESS);
            add(AMBIENTLIGHT_COLOR);
            add(HMA_ENABLE);
            add(FOLLOWMEHOMELIGHT_SET);
            add(VOLUME_SETTING);
            add(HU_DimmerLevelSet);
        }};

        /**Ambient Light Color */
        public static final String AMBIENTLIGHT_COLOR = "557845027";
        /**Ambient Light brightness */
        public static final String AMBIENTLIGHT_BRIGHTNESS = "557845026";
        /**MIRROR_FOLDING：收车镜.IMA_FoldExtMirr   1 展开 0 收车*/
        public static final String MIRROR_FOLDING = "557844928";
        /**MIRROR_SETSTATUS：后视镜向上向下的角度：
         * IMA_TiltDriver
         * IMA_TiltPass(路边停车开关专用，其余信号该节点将固定为0)
         */
        public static final String MIRROR_SETSTATUS = "557844929";

        /**HMA_ENABLE： 智能远光灯 1：使能 0：关闭 */
        public static final String HMA_ENABLE = "557845036";
        /**用于离车智能匹配灯光  1 打开   0 关闭 */
        public static final String FOLLOWMEHOMELIGHT_SET = "557845033";
        /**媒体音量*/
        public static final String VOLUME_SETTING = "557845640";
        /**座椅柔软度*/
        public static final String SEAT_SOFT = "557844977";

        /**
         * The last entry of MODE_LIST, and the only key not given a descriptive comment.
         */
        public static final String HU_DimmerLevelSet = "289409539";
    }


}

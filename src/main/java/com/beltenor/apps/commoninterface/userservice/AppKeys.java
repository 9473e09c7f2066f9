/*
 * Holds shared constants: six int type codes numbered 1 to 6, and String keys grouped into nested
 * holder classes by setting area. Nothing here is computed; each value is a fixed literal that
 * other code must match exactly.
 */
package com.beltenor.apps.commoninterface.userservice;

public class AppKeys {
    public static final int AdasManager_Int_Type = 0x1;
    public static final int ClusterManager_Int_Type = 0x2;
    public static final int ExtensionManager_Int_Type = 0x3;
    public static final int HavcManager_Float_Type = 0x4;
    public static final int HvAcManager_Int_Type = 0x5;
    public static final int CarCabinManager_Int_Type = 0x6;

    public static final class SystemSetting {
        public static final String HU_DimmerLevelSet = "289409539";
    }

    /**
     * Two keys are readable names and the rest are digit strings. All are String constants rather
     * than ints, so a value written differently, for example with a leading zero, is a different
     * key.
     */
    public static final class AirSetting {
        public static final String AC_SETTING_AIR_ANIM_TIP = "air_clean_anim_tip";//是否提示动画
        public static final String AC_SETTING_AIR_VOICE_TIP = "air_clean_voice_tip";//是否提示语音
        public static final String AC_SETTING_UNLOCK_CHANGE_AIR = "557848832";//解锁切内循环
        public static final String AC_SETTING_AUTO_DRY = "557848833";//空调设置 AUTO DRY / WARM DRY
        public static final String AC_SETTING_AUTO_DEMIST = "557855762";//自动除雾开关
        public static final String AC_SETTING_TIMING_VENTILATION_MODE = "557848844";//空调设置 定时通风模式
        public static final String AC_SETTING_VENTILATION_AFTERNOON_VALUE = "557848845";//空调设置 下午定时通风时间 minutes
        public static final String AC_SETTING_VENTILATION_NIGHT_VALUE = "557848846";//空调设置 后夜定时通风时间 minutes
        public static final String AC_SETTING_VENTILATION_MORNING_VALUE = "557848847";//空调设置 早晨定时通风时间
        public static final String AC_SETTING_UNLOCK_VENT = "557848849";//解锁开窗开关


    }

    public static final class CarSetting {
    }
}

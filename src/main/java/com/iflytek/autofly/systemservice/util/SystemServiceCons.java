/*
 * Groups constants for talking to a system service: the action used to bind it, the system
 * property that names its package, and nested holders for result codes, binding states,
 * software-update stages, vehicle-state keys and values, and car-config keys and values. The class
 * holds no state or logic.
 */
package com.iflytek.autofly.systemservice.util;

/**
 * SystemServices常量接口
 */
public class SystemServiceCons {

    /**
     * 绑定系统服务的action
     */
    public static final String SERVICE_ACTION  = "com.iflytek.autofly.systemservice";

    //获取系统服务包名的属性名
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.system";

    /**
     * ERROR_OK is 0 and every other code is negative, counted down from ERROR_BASE. General errors
     * run from -1001 to -1010, for example ERROR_AIDL_NOT_BOUND = -1000 - 5 = -1005. Update errors
     * use offsets past 1000, so they run from -2001 to -2008, and the two bands never collide.
     */
    public static final class ErrorCode {
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_OK = 0;
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
        public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;
        public static final int ERROR_COMMON = ERROR_BASE - 3;
        public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;
        public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;
        public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE - 6;
        public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE - 7;
        public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE - 8;
        public static final int ERROR_NOT_SUPPORT = ERROR_BASE -9;
        public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;

        /**
         * An offset of 1001 gives -2001, well below the general band. New general codes need an
         * offset under 1000 to keep the bands apart.
         */
        public static final int ERROR_UPDATE = ERROR_BASE - 1001;               //更新失败
        public static final int ERROR_MCU_UPDATE_FAIL  = ERROR_BASE - 1002;     //MCU更新失败
        public static final int MOVE_FILE_FAIL = ERROR_BASE - 1003;      // "move file fail"
        public static final int NO_SWUPDATE_FILE = ERROR_BASE - 1004;    // "there is no file of swupdate in the udisk"
        public static final int UNZIP_FAIL = ERROR_BASE - 1005;          // "unzip fail"
        public static final int ERROR_CHECK_MCU = ERROR_BASE - 1006;     // "can not get MCU version or model"
        public static final int ERROR_UPDATING = ERROR_BASE - 1007;
        public static final int ERROR_PLATFORM_OBJ_NULL = ERROR_BASE - 1008;    //返回的平台类对象为null
    }

    /**
     * Binding states rise in order from 1 (not bound) through 2 (binding) and 3 (bound) to 4
     * (ready).
     */
    public static final class AidlStatus {
        public static final int SERVICE_AIDL_NOT_BOUND = 1;
        public static final int SERVICE_AIDL_BINDING = 2;
        public static final int SERVICE_AIDL_BOUND = 3;
        public static final int SERVICE_READY = 4;
    }

    /**
     * Update stage identifiers run from 0 to 6, each distinct. These numbers overlap SCREEN_* and
     * VEHICLE_CONFIG_*, so a number only has meaning when its group is known.
     */
    public static final class SWUPDATE_STATUS {
        public static final int CLEAN_UPDATE_ENVIRONMENT = 0;            // "clean the environment of update"
        public static final int REBOOT_SYSTEM = 1;                       // "reboot system"
        public static final int SET_ANDROID_UPDATE_ENVIRONMENT = 2;      // "set android update enviroment"
        public static final int SET_MCU_UPDATE_ENVIRONMENT = 3;          // "set mcu update environment"
        public static final int UNZIP_FILES = 4;                         // "unzip files"
        public static final int UPDATING_MCU = 5;                        // "updating MCU"
        public static final int UPDATING = 6;                            // "updating"
    }

    /**
     * String keys for the gear, screen and power groups held in VehicleState.
     */
    public static final class VehicleStateType{
        public static final String GEAR = "gear";
        public static final String SCREEN = "screen";
        public static final String POWER = "power";
    }

    /**
     * Gear values use 1000 to 1003 and power values use 1010 to 1014. Screen values use 0 to 2,
     * which overlap AidlStatus and SWUPDATE_STATUS, so read a value together with its
     * VehicleStateType key.
     */
    public static final class VehicleState{
        //车身状态
        public static final int GEAR_REVERSE = 1000;
        public static final int GEAR_NONE = 1001;
        public static final int GEAR_PARKING = 1002;
        public static final int GEAR_DRIVE = 1003;

        //屏幕状态
        public static final int SCREEN_OFF = 0;
        public static final int SCREEN_ON = 1;
        public static final int SCREEN_SAVER = 2;

        //电源状态
        public static final int POWER_INVALID = 1010;
        public static final int POWER_OFF = 1011;
        public static final int POWER_ACC = 1012;
        public static final int POWER_ACC_ON = 1013;
        public static final int POWER_START = 1014;
    }

    /**
     * String keys for the four groups in CarConfig: network, navi, vehicle tier and system type.
     */
    public static final class CarConfigType {
        public static final String CAR_NETWORK = "car_network";
        public static final String NAVI_TYPE = "navi";
        public static final String VEHICLE_CONFIG = "vehicle";
        public static final String VEHICLE_SYSTEM_TYPE = "vehicle_system_type";
    }

    /**
     * Most groups take their own hundred: network is 100 to 105, navi is 200 to 203 and system
     * type is 300 to 302. Vehicle tier is the exception at 0 to 3, rising from LOW to TOP, so
     * tiers can be compared by size.
     */
    public static final class CarConfig {
        //car network module
        public static final int CAR_NETWORK_NOT_SUPPORT = 100;
        public static final int CAR_NETWORK_MOBILE_ONLY = 101;
        public static final int CAR_NETWORK_MOBILE_WIFI = 102;
        public static final int CAR_NETWORK_TBOX_ONLY = 103;
        public static final int CAR_NETWORK_TBOX_WIFI = 104;
        public static final int CAR_NETWORK_WIFI_ONLY = 105;

        //vehicle config
        public static final int VEHICLE_CONFIG_LOW = 0;
        public static final int VEHICLE_CONFIG_MEDIUM = 1;
        public static final int VEHICLE_CONFIG_HIGH = 2;
        public static final int VEHICLE_CONFIG_TOP = 3;

        //navi config
        public static final int NAVI_TYPE_OTHER = 200;
        public static final int NAVI_TYPE_AMAP = 201;
        public static final int NAVI_TYPE_TENCENT = 202;
        public static final int NAVI_TYPE_BAIDU = 203;

        //system type
        public static final int VEHICLE_SYSTEM_TYPE_NORMAL = 300;
        public static final int VEHICLE_SYSTEM_TYPE_COCKPIT_MASTER = 301;
        public static final int VEHICLE_SYSTEM_TYPE_COCKPIT_SLAVE = 302;
    }
}

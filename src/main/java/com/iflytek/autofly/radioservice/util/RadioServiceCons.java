/*
 * Constants shared by RadioManager and its callers: the bind action and the system property naming
 * the service package, negative error codes, band strings and ints, radio states and modes,
 * binding states and signal levels.
 */
package com.iflytek.autofly.radioservice.util;

public class RadioServiceCons {

    public static final String SERVICE_ACTION = "com.iflytek.autofly.radioservice";
    /**
     * System property read by initClient to choose the service package, with a default package
     * when unset.
     */
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.radio";

    /**
     * Codes count down from -1000: PARAM_OUTOFBOUND is -1001, BINDING -1004, NOT_BOUND -1005,
     * NO_SERVICE -1006, through AIDL_UNBINDING at -1010; ERROR_OK is 0.
     */
    public static final class ErrorCode {
        public static final int ERROR_BASE          =   -1000;
        public static final int ERROR_OK            =    0;
        public static final int ERROR_PARAM_OUTOFBOUND        =   ERROR_BASE-1;
        public static final int ERROR_PARAM_NULL          =   ERROR_BASE-2;
        public static final int ERROR_COMMON          =   ERROR_BASE-3;
        public static final int ERROR_AIDL_BINDING    =   ERROR_BASE-4;
        public static final int ERROR_AIDL_NOT_BOUND  =   ERROR_BASE-5;
        public static final int ERROR_AIDL_NO_SERVICE =   ERROR_BASE-6;
        public static final int ERROR_REBUNDANCE_LISTENER =   ERROR_BASE-7;
        public static final int ERROR_INVALID_ARG_VALUE    = ERROR_BASE-8;
        public static final int ERROR_NOT_SUPPORT          = ERROR_BASE-9;
        public static final int ERROR_AIDL_UNBINDING          = ERROR_BASE-10;
    }

    /**
     * Strings accepted by setBand and scanRadio, compared case-sensitively.
     */
    public static final class RadioType {
        public static final String FM="fm";
        public static final String AM="am";
    }

    public static final class RadioState {
        public static final int PLAYING	= 0x1;		//播放状态
        public static final int PLAYSTOP   = 0x2;	//停止状态
        public static final int SCANOVER   = 0x3;	//手动搜索结束
        public static final int SCANING    = 0x4;	//正在搜索
        public static final int AUTOSCAN_START = 0x5;//自动搜索开始
        public static final int AUTOSCAN_END   = 0x6;//自动搜索结束
    }

    public static final class RadioBand {
        public static final int FM	= 0x0;
        public static final int AM  = 0x1;
    }

    public static final class RadioAudio {
        public static final int AUDIO_CLOSE_BASE = 0x0+100;
        public static final int AUDIO_OPRITY = 2;
    }

    /**
     * The only values switchRadioMode accepts.
     */
    public static final class RadioMode {
        public static final int LOCAL_MODE = 1;
        public static final int REMOTE_MODE = 2;
    }

    /**
     * mState only ever holds values 1 to 3; SERVICE_READY is passed only to the listener, from
     * onServiceReady.
     */
    public static final class AidlStatus {
        public static final int SERVICE_AIDL_BINDING = 0x2;//AIDL正在绑定中
        public static final int SERVICE_AIDL_NOT_BOUND = 0x1;//AIDL未绑定
        public static final int SERVICE_AIDL_BOUND = 0x3; //AIDL绑定
        public static final int SERVICE_READY = 0x4; //服务就绪
    }

    public static final class RadioSignalStrength {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
    }
}

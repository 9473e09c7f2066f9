/*
 * Holds the constants shared by the app-service client: the bind action, the error codes that
 * IflyAppManager returns, the connection states it reports, and the app ids passed to launchApp.
 */
package com.iflytek.autofly.appservice.util;

public final class AppServiceCons {
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.appservice";
    public static final String SERVICE_ACTION = "com.iflytek.autofly.appservice";

    public static final class ErrorCode{
        public static final int ERROR_OK = 0;
        /**
         * Error codes count down from ERROR_BASE: for example, ERROR_AIDL_BINDING is -1004 and
         * ERROR_AIDL_NOT_BOUND is -1005.
         */
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
        public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;
        public static final int ERROR_COMMON = ERROR_BASE - 3;
        public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;
        public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;
        public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE - 6;
        public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE - 7;
        public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE - 8;
        public static final int ERROR_NOT_SUPPORT = ERROR_BASE - 9;
        public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;
    }

    public static final class AidlStatus{
        /**
         * IflyAppManager moves to BINDING when it calls bindService and to BOUND when
         * onServiceConnected runs.
         */
        public static final int SERVICE_AIDL_NOT_BOUND = 1;//未绑定到服务
        public static final int SERVICE_AIDL_BINDING = 2;//绑定服务中
        public static final int SERVICE_AIDL_BOUND = 3;//已绑定服务

    }

    public static final class AppId {
        public static final int NETWORK_SETTINGS = 0; /**< 网络设置 */
        public static final int BLUETOOTH_SETTINGS = 1; /**< 蓝牙设置 */
        public static final int SETTINGS = 2;/**< 设置 */
        public static final int PERSONAL_CENTER = 3;/**< 个人中心 */
    }
}

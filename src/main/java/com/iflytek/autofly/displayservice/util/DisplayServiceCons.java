/*
 * Constants used by DisplayManager: the bind intent's action and package property, the bind
 * states, and the codes its methods return.
 */
package com.iflytek.autofly.displayservice.util;

public class DisplayServiceCons {

    public static final String SERVICE_ACTION = "com.iflytek.autofly.displayservice";
    public final static String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.display";
    /**
     * Values of DisplayManager.mState and of onServiceStatusChanged's argument.
     */
    public static final class AidlStatus {
        public static final int SERVICE_AIDL_NOT_BOUND = 1;
        public static final int SERVICE_AIDL_BINDING = 2;
        public static final int SERVICE_AIDL_BOUND = 3;
    }

    public static final class ErrorCode {
        /**
         * Errors are ERROR_BASE minus an offset, all within -1001..-1010 and distinct, so none
         * equals ERROR_OK or a nonnegative result; ERROR_AIDL_NOT_BOUND is -1000 - 5 = -1005.
         */
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_OK = 0;
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
        public static final int ERROR_PARAM_NULL = ERROR_BASE - 2;
        public static final int ERROR_COMMON = ERROR_BASE - 3;
        public static final int ERROR_AIDL_BINDING = ERROR_BASE - 4;
        public static final int ERROR_AIDL_NO_SERVICE = ERROR_BASE - 6;
        public static final int ERROR_REBUNDANCE_LISTENER = ERROR_BASE - 7;
        public static final int ERROR_AIDL_NOT_BOUND = ERROR_BASE - 5;
        public static final int ERROR_INVALID_ARG_VALUE = ERROR_BASE - 8;
        public static final int ERROR_NOT_SUPPORT = ERROR_BASE - 9;
        public static final int ERROR_AIDL_UNBINDING = ERROR_BASE - 10;
    }
}

/*
 * Shared constants for binding the cockpit service: the intent action, the system property naming
 * the service package, the int result codes and the connection states.
 */
package com.iflytek.autofly.cockpitservice.util;

public class CockpitServiceCons {
    public static final String SERVICE_ACTION = "com.iflytek.autofly.cockpitservice";

    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.cockpit";

    public static final class ErrorCode {
        /**
         * Error codes count down from -1000: ERROR_PARAM_OUTOFBOUND is -1001 and
         * ERROR_AIDL_NO_SERVICE is -1006, which leaves 0 for ERROR_OK. CockpitManager passes codes
         * from the remote service through unchanged.
         */
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_PARAM_OUTOFBOUND = ERROR_BASE - 1;
        public static final int ERROR_OK = 0;
        public static final int ERROR_PARAM_NULL =  ERROR_BASE - 2;
        public static final int ERROR_COMMON = ERROR_BASE - 3;
        public static final int ERROR_AIDL_BINDING =  ERROR_BASE - 4;
        public static final int ERROR_AIDL_NOT_BOUND =  ERROR_BASE - 5;
        public static final int ERROR_AIDL_NO_SERVICE =  ERROR_BASE - 6;

        public static final int ERROR_REBUNDANCE_LISTENER =  ERROR_BASE - 7;
        public static final int ERROR_INVALID_ARG_VALUE =  ERROR_BASE - 8;
        public static final int ERROR_NOT_SUPPORT =  ERROR_BASE - 9;
        public static final int ERROR_AIDL_UNBINDING =  ERROR_BASE - 10;

    }

    public static final class AidlStatus {
        /**
         * Connection states held in CockpitManager.mState; serviceCheck starts a bind only from
         * NOT_BOUND.
         */
        public static final int SERVICE_AIDL_NOT_BOUND = 1;
        public static final int SERVICE_AIDL_BINDING = 2;
        public static final int SERVICE_AIDL_BOUND = 3;
    }

}

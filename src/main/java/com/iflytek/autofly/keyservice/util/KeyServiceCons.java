/*
 * Holds the constants shared by the key-service client: the bind action and system property name,
 * the int error codes KeyManager returns, and the three binding states it keeps in mState.
 */
package com.iflytek.autofly.keyservice.util;

/**
 * KeyManager.initClient builds its bind intent from SERVICE_ACTION and the property name.
 */
public class KeyServiceCons {
    public static final String SERVICE_ACTION = "com.iflytek.autofly.keyservice";
    public static final String PROPERTY_PRODUCT_SERVICE_PACKAGENAME = "ro.autofly.service.key";

    public KeyServiceCons() {
    }

    public static final class ErrorCode {
        public static final int ERROR_OK = 0;
        /**
         * The codes count down from ERROR_BASE, so -1005 is ERROR_BASE minus 5. KeyManager returns
         * several of them as literals, so changing a value here must also be done there.
         */
        public static final int ERROR_BASE = -1000;
        public static final int ERROR_PARAM_OUTOFBOUND = -1001;
        public static final int ERROR_PARAM_NULL = -1002;
        public static final int ERROR_COMMON = -1003;
        public static final int ERROR_AIDL_BINDING = -1004;
        public static final int ERROR_AIDL_NOT_BOUND = -1005;
        public static final int ERROR_AIDL_NO_SERVICE = -1006;
        public static final int ERROR_REBUNDANCE_LISTENER = -1007;
        public static final int ERROR_INVALID_ARG_VALUE = -1008;
        public static final int ERROR_NOT_SUPPORT = -1009;
        public static final int ERROR_AIDL_UNBINDING = -1010;

        public ErrorCode() {
        }
    }

    public static final class AidlStatus {
        /**
         * KeyManager.serviceCheck starts a bind only from NOT_BOUND, reports BINDING as -1004, and
         * returns 0 in BOUND.
         */
        public static final int SERVICE_AIDL_NOT_BOUND = 1;
        public static final int SERVICE_AIDL_BINDING = 2;
        public static final int SERVICE_AIDL_BOUND = 3;

        public AidlStatus() {
        }
    }
}

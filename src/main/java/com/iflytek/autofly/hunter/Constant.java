/*
 * Holds string keys in two groups: header names, and system property names such as the token and
 * user id read by ParameterUtil and the domain and protocol read by XBaseUrl.
 */
package com.iflytek.autofly.hunter;

/**
 * Constant
 */
public final class Constant {

    public static final class Header {

        public static final String FORCE_CACHE_MAX_AGE = "max-age";
        public static final String FORCE_CACHE = "forceCache";
        public static final String BASE_URL = "baseUrl";
    }

    public static final class PropKey {

        /**
         * The ro. prefix marks a read-only property, while persist. properties keep their value
         * across reboots.
         */
        public static final String VN_CODE = "ro.autofly.vncode";
        public static final String USER_ID = "persist.sys.navi.uid";
        public static final String TOKEN = "persist.sys.navi.token";
        public static final String CLIENT_TYPE = "persist.sys.navi.clientType";
        public static final String DEVICE_ID = "persist.sys.navi.did";
        public static final String OPEN_ID = "persist.sys.navi.openid";
        public static final String PROTOCOL = "persist.sys.autofly.web.proto";
        public static final String DOMAIN = "persist.sys.autofly.web.domain";
        public static final String SIGN_SEED = "persist.sys.navi.seed";
    }
}

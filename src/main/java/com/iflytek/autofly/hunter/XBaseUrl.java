/*
 * Builds the service base URL from two system properties, passing a default for each.
 */
package com.iflytek.autofly.hunter;

import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

/**
 * Base url
 */
public final class XBaseUrl {

    private static final String DEFAULT_PROTOCOL = "https";
    private static final String DEFAULT_DOMAIN = "web.vendor.example";

    private XBaseUrl() {
    }

    public static String getBaseUrlFromSystem() {
        String domain = SystemPropertiesUtil.getStringProp(Constant.PropKey.DOMAIN, DEFAULT_DOMAIN);
        String protocol = SystemPropertiesUtil.getStringProp(Constant.PropKey.PROTOCOL, DEFAULT_PROTOCOL);
        return protocol + "://" + domain;
    }
}

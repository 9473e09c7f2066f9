/*
 * Supplies device identity values (client type, device id, open id, seed, version code) by reading
 * Android system properties on each call, so changed properties show up without a restart.
 */
package com.iflytek.autofly.hunter.external;

import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

public class DefaultDeviceInfoImpl implements IDeviceInfo {
    @Override
    public String getClientType() {
        // Falls back to "0" when the property is unset, matching the client-type default that
        // APISecretUtil.wrapUrl also applies.
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.clientType", "0");
    }

    @Override
    public String getDeviceId() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.did", "");
    }

    @Override
    public String getOpenId() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.openid", "");
    }

    @Override
    public String getSeed() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.seed", "");
    }

    @Override
    public String getVersionNameCode() {
        return SystemPropertiesUtil.getStringProp("ro.autofly.vncode", "");
    }
}

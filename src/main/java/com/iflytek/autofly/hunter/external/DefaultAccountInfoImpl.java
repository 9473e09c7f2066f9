/*
 * Supplies the account token and user id by reading Android system properties; the uid falls back
 * to an empty string, while the token read passes no default.
 */
package com.iflytek.autofly.hunter.external;

import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

public class DefaultAccountInfoImpl implements IAccountInfo {
    @Override
    public String getToken() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.token");
    }

    @Override
    public String getUid() {
        return SystemPropertiesUtil.getStringProp("persist.sys.navi.uid", "");
    }
}

/*
 * Resolves the token and the user id, preferring the account from the configured external info
 * factory and falling back to system properties. The account id is read straight from a property.
 */
package com.iflytek.autofly.ent.util;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.hunter.Constant.PropKey;
import com.iflytek.autofly.hunter.external.ExternalInfoFactory;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

public class ParameterUtil {
    public static String getProp(String key) {
        return SystemPropertiesUtil.getStringProp(key);
    }

    public static String getToken() {
        ExternalInfoFactory externalInfoFactory = null;
        if (ENT.I.getConfig() != null) {
            externalInfoFactory = ENT.I.getConfig().getExternalInfoFactory();
        }

        // When an account exists, its token is returned even if null. The property is read only
        // when the config, the factory or the account is missing.
        if (externalInfoFactory != null && externalInfoFactory.getAccount() != null) {
            return externalInfoFactory.getAccount().getToken();
        }
        return getProp(PropKey.TOKEN);
    }

    public static String getUid() {
        ExternalInfoFactory externalInfoFactory = null;
        if (ENT.I.getConfig() != null) {
            externalInfoFactory = ENT.I.getConfig().getExternalInfoFactory();
        }

        if (externalInfoFactory != null && externalInfoFactory.getAccount() != null) {
            return externalInfoFactory.getAccount().getUid();
        }
        return getProp(PropKey.USER_ID);
    }

    public static String getAccountId() {
        // This key is a literal here, not an entry of PropKey.
        return getProp("persist.sys.navi.account");
    }
}

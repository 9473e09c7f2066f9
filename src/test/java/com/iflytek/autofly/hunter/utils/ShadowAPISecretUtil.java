package com.iflytek.autofly.hunter.utils;

import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libsign behind APISecretUtil (registered for every test in
 * robolectric.properties): no library is loaded; the package name and version code come from the
 * running application, and the sign is the MD5 of seed + the string to sign. The Java signing code
 * of APISecretUtil runs as written.
 */
@Implements(APISecretUtil.class)
public class ShadowAPISecretUtil {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getPackageName() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Implementation
    protected static int getVersionCode() {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Implementation
    protected static String generateSign(String list, String openId, String seed) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((seed + list).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Checks APISecretUtil.wrapUrl end to end with fixed device and account answers. The shadow
 * supplies the package name, version code and sign, and the expected URL is rebuilt by hand from
 * the same pieces.
 */
package com.iflytek.autofly.hunter.utils;

import static org.junit.Assert.assertEquals;

import com.iflytek.autofly.hunter.external.IAccountInfo;
import com.iflytek.autofly.hunter.external.IDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APISecretUtilTest {

    private static IDeviceInfo device(String clientType) {
        return new IDeviceInfo() {
            public String getClientType() {
                return clientType;
            }

            public String getDeviceId() {
                return "d1";
            }

            public String getOpenId() {
                return "o1";
            }

            public String getSeed() {
                return "seed";
            }

            public String getVersionNameCode() {
                return "v9";
            }
        };
    }

    private static IAccountInfo account(String uid) {
        return new IAccountInfo() {
            public String getToken() {
                return "";
            }

            public String getUid() {
                return uid;
            }
        };
    }

    /**
     * The common parameters are appended, and the sign covers openId then every parameter sorted by
     * key with its value decoded twice; openId and sign come last.
     */
    @Test
    public void requestsAreSignedOverTheSortedDecodedParameters() {
        String pack = ShadowAPISecretUtil.getPackageName();
        int vn = ShadowAPISecretUtil.getVersionCode();
        // An empty client type comes out as clientType=0 among the common parameters, and the
        // empty token adds nothing to the URL.
        String wrapped = APISecretUtil.wrapUrl("http://127.0.0.1/api?word=a%2520b&count=3", device(""), account("u7"));

        String common = "&dId=d1&clientType=0&packName=" + pack + "&vn=" + vn + "&sysVn=v9&userId=u7";
        // Sorted by key, clientType precedes count because 'l' sorts before 'o'. The value a%2520b
        // decodes once to a%20b and again to "a b".
        String signed = "o1" + "clientType0" + "count3" + "dIdd1" + "packName" + pack + "sysVnv9" + "userIdu7" + "vn" + vn + "worda b";
        assertEquals("http://127.0.0.1/api?word=a%2520b&count=3" + common + "&openId=o1&sign="
                + ShadowAPISecretUtil.generateSign(signed, "o1", "seed"), wrapped);
    }
}

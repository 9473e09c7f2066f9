/*
 * Builds signed request URLs: wrapUrl appends device, client, package and user parameters, then
 * asks generateSign to sign them, then appends openId and the sign. generateSign merges form
 * fields and URL query parameters, sorts them by key, concatenates them after the openId and hands
 * the string to the native library with the seed. Package name and version code come from native
 * code and are loaded once, lazily. generateSid supplies per-request ids.
 */
package com.iflytek.autofly.hunter.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iflytek.autofly.hunter.external.IAccountInfo;
import com.iflytek.autofly.hunter.external.IDeviceInfo;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class APISecretUtil {
    private static final String TAG = "APISecretUtil";

    static {
        // Loads the native library that backs the native methods below; it must load before any of
        // them is called.
        System.loadLibrary("sign");
    }

    private static final String CHAR_SET = "UTF-8";
    private static final String QUESTION = "?";
    /**
     * Written after mVersionNumber in initPackageInfo, so a thread that reads it as non-null
     * through this volatile field also sees the version number.
     */
    private static volatile String mPackageName;
    private static int mVersionNumber;

    private static native String getPackageName();

    private static native int getVersionCode();

    public static native String generateSign(String list, String openId, String seed);

    /**
     * Throws NullPointerException for a null or blank openId; wrapUrl catches it and logs it.
     */
    public static String generateSign(String openId, String url, Map<String, String> requestBodyMap, String seed) throws Exception {
        if (openId == null || "".equals(openId.trim())) {
            throw new NullPointerException("openId is NULL!!!!");
        }
        Map<String, String> allParameters = new HashMap<>();
        if (requestBodyMap != null) {
            for (Map.Entry<String, String> entry : requestBodyMap.entrySet()) {
                // Form keys and values arrive URL-encoded from the interceptor and are decoded so
                // they sign in the same form as query parameters.
                allParameters.put(URLDecoder.decode(entry.getKey(), CHAR_SET), URLDecoder.decode(entry.getValue(), CHAR_SET));
            }
        }

        // Index above zero means a '?' follows some prefix; the query is then parsed with
        // java.net.URL and split on '&'.
        if (url != null && url.indexOf(QUESTION) > 0) {
            String parameterStr = new URL(url).getQuery();
            if (parameterStr != null && !"".equals(parameterStr.trim())) {
                String[] urlParameters = parameterStr.split("&");
                if (urlParameters != null) {
                    for (int i = 0; i < urlParameters.length; i++) {
                        if (urlParameters[i] == null || urlParameters[i].length() == 0) {
                            continue;
                        }
                        // A pair without '=' is kept with an empty value; query parameters
                        // overwrite form fields of the same name in the map.
                        String[] para = urlParameters[i].split("=");
                        //openId 参数不参与签名拼接
                        if (para != null && !("openId".equals(para[0]))) {
                            para[0] = URLDecoder.decode(para[0], "utf-8");

                            if (para.length > 1 && para[1] != null) {
                                para[1] = URLDecoder.decode(para[1], "utf-8");
                            }
                            allParameters.put(para[0], para.length > 1 ? para[1] : "");
                        }
                    }
                }
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(openId);
        if (!allParameters.isEmpty()) {
            String[] keys = allParameters.keySet().toArray(new String[0]);
            // Keys are sorted so the signed string is independent of parameter order: openId "X"
            // with b=2 and a=1 gives "Xa1b2".
            Arrays.sort(keys);

            for (String key : keys) {
                String values = allParameters.get(key);
                try {
                    // Values are decoded a further time; a malformed escape is logged and the
                    // value is used as is.
                    values = URLDecoder.decode(values, "utf-8");
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "generateSign: ", e);
                }
                stringBuilder.append(key);
                stringBuilder.append(values);
            }
        }


        return generateSign(stringBuilder.toString(), openId, seed);
    }

    public static String wrapUrl(String url, IDeviceInfo iDeviceInfo, IAccountInfo iAccountInfo) {
        return wrapUrl(url, null, iDeviceInfo, iAccountInfo);
    }

    public static String wrapUrl(String url, Map<String, String> requestBodyMap, IDeviceInfo iDeviceInfo, IAccountInfo iAccountInfo) {
        StringBuilder finalUrl = new StringBuilder(url);

        // Starts the query or continues an existing one: "/p" becomes "/p?", "/p?a=1" becomes
        // "/p?a=1&".
        if (!url.contains(QUESTION)) {
            finalUrl.append(QUESTION);
        } else {
            finalUrl.append("&");
        }

        String dId = iDeviceInfo.getDeviceId();
        String openId = iDeviceInfo.getOpenId();
        String clientType = iDeviceInfo.getClientType();
        String uId = iAccountInfo.getUid();
        String sysVNCode = iDeviceInfo.getVersionNameCode();

        // A blank client type is sent as "0".
        if (clientType == null || clientType.trim().length() == 0) {
            clientType = "0";
        }

        // Package info is loaded on the first wrap and reused afterwards.
        if (mPackageName == null) {
            initPackageInfo();
        }

        finalUrl.append("dId=")
                .append(dId)
                .append("&clientType=")
                .append(clientType)
                .append("&packName=")
                .append(mPackageName)
                .append("&vn=")
                .append(mVersionNumber)
                .append("&sysVn=")
                .append(sysVNCode);

        // userId is sent and signed only when a non-blank uid exists.
        if (uId != null && uId.trim().length() != 0) {
            finalUrl.append("&userId=")
                    .append(uId);
        }
        String sign = null;

        // Signing failures are logged rather than thrown, so the URL is still built and returned.
        try {
            sign = generateSign(openId, finalUrl.toString(), requestBodyMap, iDeviceInfo.getSeed());
        } catch (Exception e) {
            Log.e(TAG, "wrapUrl: " + e);
        }
        finalUrl.append("&openId=")
                .append(openId)
                .append("&sign=")
                .append(sign);

        return finalUrl.toString();
    }

    private static void initPackageInfo() {
        Log.d(TAG, "initPackageInfo() called");

        // From KitKat on, the native readers are called on the current thread; older versions run
        // them on the main looper while this thread waits on the latch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mVersionNumber = getVersionCode();
            mPackageName = getPackageName();
        } else {
            //在主线程读取包信息，并等待其完成
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                mVersionNumber = getVersionCode();
                mPackageName = getPackageName();
                countDownLatch.countDown();
            });

            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                Log.e(TAG, "initPackageInfo: ", e);
            }
        }
    }

    /**
     * Returns 32 hex characters: a random UUID with its hyphens removed.
     */
    public static String generateSid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

package com.iflytek.autofly.mediagroup.model.util;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用于处理URl，传参为UTF-8格式，编码方式为URLEncoder.encode()
 */
public class UrlHelper {
    public static final String GET_MUSIC_DESC_URL = "music/detail";

    private static final String TAG = "UrlHelper";

    private static final String CHAR_SET = "UTF-8";

    private String mUrl;

    private static final String DEFAULT_URL_HEAD = "https://";
    private static final String DEFAULT_URL_TAIL = "/api/v2/";
    private static final String DEFAULT_URL = "media-api.example";

    private static final String URL_KEY = "persist.sys.autofly.web.domain";
    public static String BASE_URL;

    static {
        String host = SystemPropertiesUtil.getStringProp(URL_KEY);
        if (TextUtils.isEmpty(host)) {
            BASE_URL = DEFAULT_URL_HEAD + DEFAULT_URL + DEFAULT_URL_TAIL;
        } else {
            BASE_URL = DEFAULT_URL_HEAD + host + DEFAULT_URL_TAIL;
        }
    }

    public UrlHelper(String url) {
        this.mUrl = url;
    }

    /**
     * Returns "" for null or empty input; otherwise spaces become "+" and reserved characters
     * become percent escapes, so "a b&c" gives "a+b%26c".
     */
    public static String encode(String str) {
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return result;
        }

        try {
            result = URLEncoder.encode(str, CHAR_SET);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Broken VM does not support " + CHAR_SET);
        }

        return result;
    }

    private String encode(String key, String value) {
        // An empty key or value yields "", which makes add drop the pair entirely.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return "";
        }

        String result = "";

        try {
            String encodeKey = "" + URLEncoder.encode(key, CHAR_SET);
            encodeKey += "=";
            result = encodeKey + URLEncoder.encode(value, CHAR_SET);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Broken VM does not support " + CHAR_SET);
        }

        return result;
    }


    public void add(String key, String value) {
        String param = encode(key, value);

        if (TextUtils.isEmpty(param)) {
            return;
        }

        // Always joins with "&", so the starting URL must already hold a "?" and a parameter;
        // "list?page=1" plus add("q", "a b") gives "list?page=1&q=a+b".
        mUrl += "&";
        mUrl += param;
    }

    @Override
    public String toString() {
        return mUrl;
    }
}

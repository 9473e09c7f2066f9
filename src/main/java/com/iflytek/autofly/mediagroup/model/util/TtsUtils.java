/*
 * Thin alias for TipUtils.getTtsById, so the same lookup and empty-string fallback apply.
 */
package com.iflytek.autofly.mediagroup.model.util;

public class TtsUtils {
    private static final String TAG = "TtsUtils";

    public static String getTtsString(String key, Object... args){
        return TipUtils.getTtsById(key, args);
    }
}

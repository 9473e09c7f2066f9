/*
 * Maps error codes to user-facing text by looking up string resources named error_<code> at
 * runtime, falling back to the error_else resource when no specific entry exists.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.content.res.Resources;

public class StringUtil {
    public static String getErrorString(Context context, int errorCode) {
        return getErrorString(context, String.valueOf(errorCode));
    }

    public static String identifyString(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());

        // getIdentifier yields 0 for an unknown name, so a missing resource gives an empty string
        // rather than an exception.
        if (id <= 0) {
            return "";

        }
        return resources.getString(id);
    }


    public static String getErrorString(Context context, String errorCode) {
        String errorPrefix = "error_";
        String name = new StringBuilder().append(errorPrefix).append(errorCode).toString();
        String tips = identifyString(context, name);
        if (tips == null || tips.length() == 0) {
            tips = identifyString(context, "error_else");
        }
        return tips;
    }
}

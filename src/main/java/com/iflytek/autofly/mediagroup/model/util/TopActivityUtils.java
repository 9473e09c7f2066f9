/*
 * Reads the global setting "top_app_window_package" through ContextUtil.libContext to report which
 * package is on top; getTopActivity returns it raw, which may be null when unset.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class TopActivityUtils {

    private static final String TAG = "TopActivityUtils";

    public static String getTopActivity() {

        return Settings.Global.getString(
                ContextUtil.libContext
                        .getContentResolver(),
                "top_app_window_package"
        );
    }

    public static boolean isTopActivity() {

        String topActivity = Settings.Global.getString(
                ContextUtil.libContext
                        .getContentResolver(),
                "top_app_window_package"
        );
        Log.d(TAG, "topActivity = " + topActivity);
        // Substring test, so any value containing the mediagroup package name, including longer
        // names that start with it, counts as on top.
        return !TextUtils.isEmpty(topActivity)
                && topActivity.contains("com.iflytek.autofly.mediagroup");
    }

    public static boolean isWelScreen() {

        String topActivity = Settings.Global.getString(
                ContextUtil.libContext
                        .getContentResolver(),
                "top_app_window_package"
        );
        // Null-checked only; an empty value simply fails contains.
        return topActivity != null && topActivity.contains("welscreen");

    }
}

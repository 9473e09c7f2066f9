package com.iflytek.autofly.mediagroup.model.util;

import android.content.Context;

/**
 * Holds the application context for the media model; the Application sets it at start.
 */
public class ContextUtil {

    public static Context libContext;

    public static void initContext(Context context) {
        libContext = context.getApplicationContext();
    }
}

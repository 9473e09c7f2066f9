/*
 * Thin gate over android.util.Log: a message prints only when bOpenLog is true and its level is at
 * or above logLevel. Each call returns the byte count Log reports, or 0 when the message is
 * suppressed.
 */
package com.iflytek.autofly.ent.util;

import android.util.Log;

public class LogUtil {
    /**
     * Public and mutable, so any caller can switch all gated logging off at runtime.
     * printStackTrace ignores both this switch and logLevel.
     */
    public static boolean bOpenLog = true;

    /**
     * Levels rise VERBOSE, DEBUG, INFO, WARN, ERROR. Setting this to WARN would let W, E and e
     * through and drop D and I. At VERBOSE every level passes.
     */
    private static int logLevel = android.util.Log.VERBOSE;//VERBOSE

    /**
     * The upper-case wrappers drop the count returned by the private helpers; only e returns it.
     */
    public static void D(String tag, String info) {
        LOG_D(tag, info);
    }

    public static void E(String tag, String info) {
        LOG_E(tag, info);
    }

    public static void I(String tag, String info) {
        LOG_I(tag, info);
    }

    public static void W(String tag, String info) {
        LOG_W(tag, info);
    }

    public static int e(String tag, String info, Throwable throwable) {
        int nRes = 0;
        if (bOpenLog && logLevel <= android.util.Log.ERROR) {
            nRes = android.util.Log.e(tag, info, throwable);
        }

        return nRes;
    }

    public static void printStackTrace(String tag, Throwable throwable) {
        android.util.Log.e(tag, android.util.Log.getStackTraceString(throwable));
    }

    private static int LOG_D(String tag, String string) {
        int nRes = 0;
        if (bOpenLog && logLevel <= android.util.Log.DEBUG) {
            nRes = android.util.Log.d(tag, string);
        }

        return nRes;
    }

    private static int LOG_E(String tag, String string) {
        int nRes = 0;
        if (bOpenLog && logLevel <= android.util.Log.ERROR) {
            nRes = android.util.Log.e(tag, string);
        }

        return nRes;
    }

    private static int LOG_I(String tag, String string) {
        int nRes = 0;
        if (bOpenLog && logLevel <= android.util.Log.INFO) {
            nRes = android.util.Log.i(tag, string);
        }

        return nRes;
    }

    private static int LOG_W(String tag, String string) {
        int nRes = 0;
        if (bOpenLog && logLevel <= android.util.Log.WARN) {
            nRes = android.util.Log.w(tag, string);
        }

        return nRes;
    }
}

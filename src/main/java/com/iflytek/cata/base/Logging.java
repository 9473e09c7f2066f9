/*
 * Wraps android.util.Log behind one process-wide static switch, so each level method (d, e, i, v,
 * w) either forwards to Log or does nothing. Each level has three overloads: message, message plus
 * throwable, and throwable alone. The flag is read on every call and changed only through
 * setDebugLogging, so turning it off silences all later calls at every level.
 */
package com.iflytek.cata.base;

import android.util.Log;

public class Logging {
    /**
     * Starts true, so output flows until setDebugLogging(false) is called.
     */
    protected static boolean mLoggingEnabled = true;

    public static int d(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg);
        }
        // When disabled, the call returns 0 instead of the count Log would report, so callers get
        // the same return type either way.
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg, tr);
        }
        return 0;
    }

    public static int d(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            // The throwable is turned into its stack trace string and logged as the message, so
            // the entry has no separate message text.
            return Log.d(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int e(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.e(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

    public static int i(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.i(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static boolean isLoggingEnabled() {
        return mLoggingEnabled;
    }

    /**
     * Despite the name, this switches every level on or off, errors and warnings included.
     */
    public static void setDebugLogging(boolean enabled) {
        mLoggingEnabled = enabled;
    }

    public static int v(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int v(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, tr);
        }
        return 0;
    }
}

/*
 * Wraps android.util.Log behind one static switch. While mLoggingEnabled is true, each d, e, i, v
 * and w overload forwards to the matching Log method and returns that method's result. While it is
 * false, each overload writes nothing and returns 0. The flag is static, so setDebugLogging
 * changes the behaviour for every caller in the process at once.
 */
package com.iflytek.autofly.tts.utils;

import android.util.Log;

public class Logging {

    /** Whether to display log message. */
    protected static boolean mLoggingEnabled = true;

    /**
     * Returns the same flag that every overload checks before it writes anything.
     */
    public static boolean isLoggingEnabled() {
        return mLoggingEnabled;
    }

    /**
     * When enabled, returns the value Log.d returns; otherwise returns 0 without logging.
     */
    public static int d(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg);
        } else {
            return 0;
        }
    }

    /**
     * When enabled, passes tr to Log.d so that its stack trace is written after msg.
     */
    public static int d(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg, tr);
        } else {
            return 0;
        }
    }

    /**
     * This Throwable-only form turns the stack trace into text with Log.getStackTraceString and
     * logs that text as the message. No separate caller text appears.
     */
    public static int d(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.d(tag, Log.getStackTraceString(tr));
        } else {
            return 0;
        }
    }

    public static int e(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg);
        } else {
            return 0;
        }
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.e(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int e(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.e(tag, Log.getStackTraceString(tr));
        } else {
            return 0;
        }
    }

    public static int i(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg);
        } else {
            return 0;
        }
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.i(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int i(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.i(tag, Log.getStackTraceString(tr));
        } else {
            return 0;
        }
    }

    /**
     * Sets the static flag read by every overload. Passing false makes all of them return 0
     * without writing, until the flag is set back to true.
     */
    public static void setDebugLogging(boolean enableLogging) {
        mLoggingEnabled = enableLogging;
    }

    public static int v(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg);
        } else {
            return 0;
        }
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int v(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, Log.getStackTraceString(tr));
        } else {
            return 0;
        }
    }

    public static int w(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg);
        } else {
            return 0;
        }
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg, tr);
        } else {
            return 0;
        }
    }

    /**
     * Unlike the Throwable-only forms of d, e, i and v, this one hands tr straight to Log.w(tag,
     * tr) instead of converting it with getStackTraceString first.
     */
    public static int w(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, tr);
        } else {
            return 0;
        }
    }
}

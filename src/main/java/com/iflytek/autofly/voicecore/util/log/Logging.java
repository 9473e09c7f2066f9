/*
 * Wraps android.util.Log behind one process-wide static switch that starts enabled and is flipped
 * by setDebugLogging. Each level method forwards to the Log call of the same level while the
 * switch is on; otherwise it skips the call and returns 0. Every level has a message form, a
 * message-with-throwable form and a throwable-only form.
 */
package com.iflytek.autofly.voicecore.util.log;

import android.util.Log;

public class Logging {

    /**
     * Not volatile and not synchronized, so a change made on one thread is not guaranteed to be
     * seen at once by logging calls on other threads.
     */
    protected static boolean mLoggingEnabled = true;

    public static boolean isLoggingEnabled() {
        return mLoggingEnabled;
    }

    public static void setDebugLogging(boolean enabled) {
        Logging.mLoggingEnabled = enabled;
    }

    public static int v(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg);
        }
        // Log itself returns the number of bytes written, so callers cannot tell a suppressed
        // message from one that wrote nothing.
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int d(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.d(tag, msg, tr);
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

    public static int w(String tag, String msg) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    /**
     * Unlike the throwable-only forms of v, d, i and e below, this one passes the throwable
     * straight to Log.w instead of turning it into text first.
     */
    public static int w(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, tr);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.w(tag, msg, tr);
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

    /**
     * Log has no tag-and-throwable overload at this level, so the stack trace is rendered with
     * getStackTraceString and logged as the message.
     */
    public static int v(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.v(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int d(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.d(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int i(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.i(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }

    public static int e(String tag, Throwable tr) {
        if (mLoggingEnabled) {
            return Log.e(tag, Log.getStackTraceString(tr));
        }
        return 0;
    }
}

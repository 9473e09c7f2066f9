/*
 * Splits log messages that are longer than a configurable limit into consecutive chunks and sends
 * them to Android's Log at verbose, debug, info, warn or error level. Every level method returns
 * without logging when the message is null or empty. Shorter messages go out unchanged under the
 * given tag. The limit is a static field shared by all methods and all callers, and only
 * setMsgMaxLen changes it.
 */
package com.iflytek.autofly.xutils.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    //Log每次打印的最大长度
    private static int MSG_MAX_LEN = 2000;

    public static void v(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.length() > MSG_MAX_LEN) {
            // Each chunk's tag carries its start offset. For example, a 4500-character message
            // with a limit of 2000 logs under tag_recount_0, tag_recount_2000 and
            // tag_recount_4000, and the last chunk holds 500 characters.
            for (int i = 0; i < msg.length(); i += MSG_MAX_LEN) {
                // When the chunk end would reach or pass the message end, the else branch takes
                // the remainder, so substring never runs out of range.
                if (i + MSG_MAX_LEN < msg.length()) {
                    Log.v(tag + "_recount_" + i, msg.substring(i, i + MSG_MAX_LEN));
                } else {
                    Log.v(tag + "_recount_" + i, msg.substring(i));
                }
            }
        } else {
            Log.v(tag, msg);
        }
    }

    /**
     * Same chunking as v, at debug level.
     */
    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.length() > MSG_MAX_LEN) {
            for (int i = 0; i < msg.length(); i += MSG_MAX_LEN) {
                if (i + MSG_MAX_LEN < msg.length()) {
                    Log.d(tag + "_recount_" + i, msg.substring(i, i + MSG_MAX_LEN));
                } else {
                    Log.d(tag + "_recount_" + i, msg.substring(i));
                }
            }
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * Same chunking as v, at info level.
     */
    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.length() > MSG_MAX_LEN) {
            for (int i = 0; i < msg.length(); i += MSG_MAX_LEN) {
                if (i + MSG_MAX_LEN < msg.length()) {
                    Log.i(tag + "_recount_" + i, msg.substring(i, i + MSG_MAX_LEN));
                } else {
                    Log.i(tag + "_recount_" + i, msg.substring(i));
                }
            }
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Same chunking as v, at warn level.
     */
    public static void w(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (msg.length() > MSG_MAX_LEN) {
            for (int i = 0; i < msg.length(); i += MSG_MAX_LEN) {
                if (i + MSG_MAX_LEN < msg.length()) {
                    Log.w(tag + "_recount_" + i, msg.substring(i, i + MSG_MAX_LEN));
                } else {
                    Log.w(tag + "_recount_" + i, msg.substring(i));
                }
            }
        } else {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The length is logged at debug level before the message itself, whatever its size.
        Log.d(tag, "msg length is " + msg.length());

        if (msg.length() > MSG_MAX_LEN) {
            for (int i = 0; i < msg.length(); i += MSG_MAX_LEN) {
                if (i + MSG_MAX_LEN < msg.length()) {
                    Log.e(tag + "_recount_" + i, msg.substring(i, i + MSG_MAX_LEN));
                } else {
                    Log.e(tag + "_recount_" + i, msg.substring(i));
                }
            }
        } else {
            Log.e(tag, msg);
        }
    }

    public static void setMsgMaxLen(int maxLen) {
        // Zero or negative values are ignored; a zero step would never advance the chunk loops.
        if (maxLen <= 0) return;
        LogUtil.MSG_MAX_LEN = maxLen;
    }

}

package com.iflytek.autofly.mediagroup.model.util;

/**
 * Short form of LogUtil.D.
 */
public class Logger {
    public static void d(String tag, String msg) {
        LogUtil.D(tag, msg);
    }
}

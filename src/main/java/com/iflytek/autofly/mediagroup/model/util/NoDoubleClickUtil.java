/*
 * Rejects calls that arrive too soon after the last accepted one, using a 200 ms or 500 ms window
 * measured against one timestamp shared by both methods.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.os.SystemClock;

public class NoDoubleClickUtil {
    private static final int MIN_DELAY_TIME =  200;
    private static final int MIN_DELAY_TIME_LONG =  500;
    private static volatile long lastClickTime;

    public static boolean isFastClick() {
        synchronized (NoDoubleClickUtil.class) {
            long currentClickTime = SystemClock.elapsedRealtime();
            // Rejected calls leave lastClickTime alone: after a call accepted at 1000 ms, a call
            // at 1150 returns true and one at 1250 returns false.
            if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
                return true;
            }
            lastClickTime = currentClickTime;
            return false;
        }
    }

    public static boolean isFastClickLongTime() {
        synchronized (NoDoubleClickUtil.class) {
            long currentClickTime = SystemClock.elapsedRealtime();
            if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME_LONG) {
                return true;
            }
            lastClickTime = currentClickTime;
            return false;
        }
    }
}

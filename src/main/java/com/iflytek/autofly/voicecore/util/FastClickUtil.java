/*
 * Reports a click as too fast when the same view was recorded under 500 ms earlier, keeping that
 * view and time in static fields shared by all callers.
 */
package com.iflytek.autofly.voicecore.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * description： 防快速点击工具
 */
public class FastClickUtil {
    private static WeakReference<View> weakReference;
    private static long lastClickTime;

    /**
     * 判断是否是快点点击事件
     * @param clickView 点的View
     * @return 是否是快点点击事件
     */
    public static boolean isFastClick(View clickView){
        long nowTime = SystemClock.elapsedRealtime();
        View oldView= null;
        if (weakReference != null){
            oldView= weakReference.get();
        }
        // Example: clicks at 0, 300 and 600 ms on one view give false, true, false, because a
        // rejected click leaves the stored time at 0.
        if (clickView == oldView && (nowTime - lastClickTime < 500)){
            return true;
        }
        weakReference = new WeakReference<>(clickView);
        lastClickTime = nowTime;

        return false;
    }
}

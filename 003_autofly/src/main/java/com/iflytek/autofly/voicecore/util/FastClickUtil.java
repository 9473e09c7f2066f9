/*
 * Filters repeated clicks: isFastClick returns true when the same View is clicked again within 500
 * ms of the last recorded click, using static state that all callers share.
 */
package com.iflytek.autofly.voicecore.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class FastClickUtil {
    private static long lastClickTime = 0;
    private static WeakReference<View> weakReference;

    public static boolean isFastClick(View v) {
        boolean flag = false;

        long curClickTime = SystemClock.elapsedRealtime(); // 获取自开机以来毫秒数
        View oldView = null;

        if (null != weakReference){
            oldView = weakReference.get();
        }

        // A fast repeat does not move the baseline. For example, with a click recorded at 1000 ms,
        // a click on the same view at 1300 ms returns true, and one at 1600 ms returns false and
        // becomes the new baseline.
        if (v == oldView && curClickTime - lastClickTime < 500) {
            flag = true;
        }else {
            weakReference = new WeakReference<View>(v);
            lastClickTime = curClickTime;
        }

        return flag;
    }
}

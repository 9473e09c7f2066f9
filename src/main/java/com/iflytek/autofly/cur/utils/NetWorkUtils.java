/*
 * Reports whether the network is available by asking the shared NetStateMonitor, and logs the
 * answer. The overload that takes a Context ignores it and only forwards.
 */
package com.iflytek.autofly.cur.utils;

import android.content.Context;

import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;

public class NetWorkUtils {
    private static final String TAG = "NetWorkUtils";

    /**
     * 不用传上下文了
     */
    public static boolean isNetworkConnected(){
        boolean netAvailable = NetStateMonitor.getInstance().isNetAvailable();
        LogUtil.D(TAG,"isNetworkConnected:"+netAvailable);

        // The monitor is queried a second time here, so the logged value and the returned value
        // come from two separate calls.
        return NetStateMonitor.getInstance().isNetAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkConnected();
    }
}

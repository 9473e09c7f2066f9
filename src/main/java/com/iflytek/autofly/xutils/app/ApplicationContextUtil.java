/*
 * Finds the process Application context without a caller-supplied Context. It calls
 * android.app.ActivityThread through reflection and caches the first non-null result in a static
 * field.
 */
package com.iflytek.autofly.xutils.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public class ApplicationContextUtil {

    private static final String TAG = "ApplicationContextUtil";

    /**
     * Filled only on success; while it stays null, each call repeats the reflection.
     */
    private static Context appContext = null;

    @Nullable
    @SuppressLint("PrivateApi")
    public static Context getApplicationContext() {
        if (appContext != null) {
            return appContext;
        }
        Application application = null;
        try {
            // currentActivityThread is static, hence invoke(null); any reflection or cast failure
            // is caught and logged, and application stays null.
            final Class activityThreadClass = Class.forName("android.app.ActivityThread");
            final Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            final Object activityThread = currentActivityThreadMethod.invoke(null);
            final Method getApplicationMethod = activityThreadClass.getMethod("getApplication");
            application = (Application) getApplicationMethod.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getApplicationContext() error", e);
        }
        // A null result is not cached, so a later call can still succeed.
        if (application != null) {
            appContext = application.getApplicationContext();
            return appContext;
        } else {
            return null;
        }
    }

}

/*
 * Queries runtime system state: whether this app or a named package is currently the foreground
 * process, meta-data values from this app's manifest, and whether the caller runs on the main
 * thread. Both foreground checks read the process list from ActivityManager through the context
 * held by MainApplication and compare process names exactly with a package name.
 */
package com.iflytek.autofly.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import com.iflytek.autofly.cur.MainApplication;

import java.util.List;

public class SystemUtil {

    public static final String TAG = "SystemUtil";
    public static final String MUSIC_PACKAGE = "com.iflytek.autofly.music";
    public static final String RADIO_UI_PACKAGE = "com.iflytek.autofly.radioui";
    public static final String MUSIC_MAIN_ACTIVITY = "com.iflytek.autofly.music.activity.MusicActivity";
    public static final String MX_PACKAGE = "com.mxnavi.mxnavi";

    private static final String START_VALUE = "start";
    private static final String FINISH_VALUE = "finish";
    private static final String SCAN_STATE_KEY = "skypine.media.scancomplete";

    /**
     * Looks up this app's own package name and reports true only if a process with exactly that
     * name has IMPORTANCE_FOREGROUND; a null process list or no match counts as background.
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager am = (ActivityManager) MainApplication.getAppContext()
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packName = MainApplication.getAppContext().getApplicationContext()
                .getPackageName();
        List<RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses == null) {
            Log.d(TAG, "*******isBackground");
            return false;
        }
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packName)) {
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.d(TAG, "*******isForeground");
                    return true;
                }
            }
        }
        Log.d(TAG, "*******isBackground");
        return false;
    }
    /**
     * Unlike isAppOnForeground, the loop stops at the first process whose name matches packName
     * and returns its foreground status directly, so later processes with the same name are never
     * examined.
     */
    public static boolean isForeground(String packName) {
        ActivityManager am = (ActivityManager) MainApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses != null && appProcesses.size() > 0){
            for (RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(packName)) {
                    if (appProcess.importance ==
                            RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads key from the application's meta-data bundle; any exception, including the one from a
     * missing bundle or unknown package, is printed and the literal string "error" is returned
     * instead, while a key absent from an existing bundle gives null.
     */
    public static String getManifestValue(Context context, String key) {

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "error";
    }

    /**
     * myLooper returns null on a thread without a looper, so such threads compare unequal to the
     * main looper and report false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

package com.iflytek.autofly.tts.core;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.autofly.tts.utils.Logging;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public enum SpeechSuiteApplication {


    I;

    private static final String TAG = "SpeechSuiteApplication";

    SpeechSuiteApplication() {
    }

    public static int HandlerThreadNum = 0;
    private static Application mApp;

    public static Context getContext() {
        return mApp;
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes;
     * returns null when no context is set, no ActivityManager is returned, the list is null, or no
     * entry has this pid.
     */
    public static String getCurrentProcessName() {

        int pid = Process.myPid();
        String processName = null;

        if (getContext() == null)
            return null;

        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

        List l = null;
        if (activityManager != null) {
            l = activityManager.getRunningAppProcesses();
        }
        Iterator i = null;
        if (l != null) {
            i = l.iterator();
        }
        pid = Process.myPid();

        // The iterator is only created for a non-null list, so this check must come before the
        // loop.
        if (l == null) {
            return null;
        }

        while (i.hasNext()) {
            RunningAppProcessInfo info = (RunningAppProcessInfo) (i.next());
            if (info.pid == pid) {

                processName = info.processName;
                break;
            }
        }

        return processName;
    }

    private final String SERVICE_NAME = "com.iflytek.autofly.voicecoreservice/com.iflytek.autofly.access.service.AccessibilityServices";

    private final char ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR = ':';

    /**
     * Parses the colon-separated setting into components, treating a missing setting as empty and
     * dropping both unparsable entries and the SERVICE_NAME entry itself; for example "p/.A:"
     * followed by SERVICE_NAME yields a set holding only p/.A.
     */
    private Set<ComponentName> getEnabledServicesFromSettings(Context context) {
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null)
            enabledServicesSetting = "";
        Set<ComponentName> enabledServices = new HashSet<>();
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR);
        colonSplitter.setString(enabledServicesSetting);
        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);
            if (enabledService != null && !enabledService.flattenToString().equals(SERVICE_NAME))
                enabledServices.add(enabledService);
        }
        return enabledServices;
    }

    public static void initWeakReference(Application app) {
        mApp = app;
    }

    /**
     * Rebuilds the list as the other enabled services plus SERVICE_NAME, joined with ':' in
     * HashSet order, so the stored entry order may change.
     */
    private void updateAccessibility(Context context) {
        Set<ComponentName> enabledServices = getEnabledServicesFromSettings(context);
        ComponentName myService = ComponentName.unflattenFromString(SERVICE_NAME);
        enabledServices.add(myService);
        StringBuilder enabledServicesBuilder = new StringBuilder();
        for (ComponentName enabledService : enabledServices) {
            enabledServicesBuilder.append(enabledService.flattenToString());
            enabledServicesBuilder.append(ENABLED_ACCESSIBILITY_SERVICES_SEPARATOR);
        }
        final int enabledServicesBuilderLength = enabledServicesBuilder.length();
        // Drops the trailing separator appended after the last entry.
        if (enabledServicesBuilderLength > 0)
            enabledServicesBuilder.deleteCharAt(enabledServicesBuilderLength - 1);
        Settings.Secure.putString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabledServicesBuilder
                        .toString());
        // Writing 0 before 1 makes the value change even when it was already 1.
        Settings.Secure.putInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        Settings.Secure.putInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 1);
    }

    /**
     * Must run before getContext or getCurrentProcessName can return anything other than null.
     */
    public void onCreate(Application application) {

        Logging.d(TAG, "SpeechSuiteApplication onCreate");


        application.getApplicationContext();
        initWeakReference(application);
    }
}

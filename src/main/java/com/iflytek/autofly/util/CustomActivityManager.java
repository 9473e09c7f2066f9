package com.iflytek.autofly.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * The app's resumed activities, latest on top. An activity goes in when it resumes and out when
 * it pauses, so getTopActivity is null while none of them is in the foreground.
 */
public class CustomActivityManager {
    private static final CustomActivityManager INSTANCE = new CustomActivityManager();
    private final LinkedList<WeakReference<Activity>> mActivities = new LinkedList<>();

    public static CustomActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTopActivity(Activity activity) {
        removeTopActivity(activity);
        mActivities.add(new WeakReference<>(activity));
    }

    public synchronized void removeTopActivity(Activity activity) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity a = mActivities.get(i).get();
            if (a == null || a == activity) {
                mActivities.remove(i);
            }
        }
    }

    public synchronized WeakReference<Activity> getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.getLast();
    }
}

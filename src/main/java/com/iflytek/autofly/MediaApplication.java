/*
 * Initializes shared media modules once at process start and tracks whether any activity of the
 * app is in the foreground. onCreate calls init, which installs MultiDex, stores static
 * references, initializes several singletons in a fixed order and registers an audio listener and
 * the lifecycle callbacks. Static helpers let other code post work to the main thread and read or
 * store a last-close timestamp. The lifecycle callbacks keep a top-activity record in
 * CustomActivityManager and derive APP_IS_BACKGROUND from it.
 */
package com.iflytek.autofly;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.iflytek.autofly.audioservice.aidl.Balance;
import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.audioservice.util.IAudioListener;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.util.BlurKit;
import com.iflytek.autofly.util.CustomActivityManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaApplication extends Application {
    /**
     * Set to this instance in init, alongside mContext; getContext does not return it.
     */
    private static Application application;
    private static Context mContext;
    /**
     * Becomes true when an activity stops while no top activity is recorded; any resume sets it
     * back to false.
     */
    public static Boolean APP_IS_BACKGROUND = false;
    private final String TAG = "MediaApplication";
    /**
     * In-memory only; setLastCloseTime changes it, saveClonseTime does not.
     */
    private static long lastCloseTime = 0;         // 记录最后结束时间


    private static String mCity = "武汉市";
    private static String mProvince = "湖北";

    private static List<String> mCityList = new ArrayList<>();

    /**
     * Created at class load on the main looper and replaced in init; both handlers are bound to
     * the main thread, since onCreate runs there.
     */
    private static Handler mMainThreadHandler = new Handler(Looper.getMainLooper());


    /**
     * 在主线程执行runnable
     */
    public static boolean postDelayed(Runnable runnable, long delayMillis) {

        // Returns Handler.postDelayed's result, which is false if the runnable could not be
        // queued, as when the looper is exiting.
        return mMainThreadHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 从主线程looper里面移除runnable
     */
    public static void removeCallbacks(Runnable runnable) {


        // Removes every pending post of this exact runnable instance from the main-thread queue.
        mMainThreadHandler.removeCallbacks(runnable);
    }

    public static Context getContext() {
        // Returns MainApplication's context rather than this instance, so callers depend on
        // MainApplication having set it.
        return MainApplication.getAppContext();
    }

    public static long getLastCloseTime() {
        return lastCloseTime;
    }

    public static void saveClonseTime(long time) {
        // Persists under the "last_close_time" key without touching lastCloseTime, and needs
        // SharedPreferencesUtil.init from init to have run.
        SharedPreferencesUtil.putLong("last_close_time", time);
    }


    public static void setLastCloseTime(long time) {
        lastCloseTime = time;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Installed first so classes loaded by the later calls can come from secondary dex files.
        MultiDex.install(this);

        Log.d("RUNUP_TIME", "init start = " + System.currentTimeMillis());
        mContext = this;
        application = this;
        mMainThreadHandler = new Handler();

        ENT.I.init(mContext);
        BlurKit.init(mContext);
        SharedPreferencesUtil.init(MediaApplication.this);

        // Order matters: ContextUtil must be initialized before AudioManager, which takes
        // ContextUtil.libContext.
        ContextUtil.initContext(getContext());
        USBStorageManager.getInstance(mContext);
        AudioManager.getInstance(ContextUtil.libContext);
        // Every callback is empty except onServiceStatusChanged, which only logs the new status.
        AudioManager.registerListener(ContextUtil.libContext, new IAudioListener() {
            @Override
            public void onEqChanged(int channel, int freqGain) {

            }

            @Override
            public void onNaviMixChanged(boolean isNaviMix) {

            }

            @Override
            public void onVolumeOnSpeedChanged(boolean isVOS) {

            }

            @Override
            public void onLoudnessChanged(int channel, int mode, int gain) {

            }

            @Override
            public void onBalanceChanged(Balance balance) {

            }

            @Override
            public void onVolumeChanged(int streamType, int value) {

            }

            @Override
            public void onMuteChanged(boolean isMute) {

            }

            @Override
            public void onKeyToneChanged(boolean isKeyTone) {

            }

            @Override
            public void onReverseMuteChanged(boolean isReverseMute) {

            }

            @Override
            public void onScreenOffMuteChanged(boolean isScreenOffMute) {

            }

            @Override
            public void onEQModeChanged(int mode) {

            }

            @Override
            public void onAudioChannel() {

            }

            @Override
            public void onLoudnessCompensationChanged(boolean isLoudness) {

            }

            @Override
            public void onNaviMixScaleChanged(int percent) {

            }

            @Override
            public void onChannelGainChanged(int audiochannel, int volume) {

            }

            @Override
            public void onServiceStatusChanged(int status) {
                Log.d(TAG, "onServiceStatusChanged: status = " + status);
            }
        });
        // Registered last, so lifecycle tracking begins only after SharedPreferencesUtil is ready
        // for onActivityResumed.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        Log.d("RUNUP_TIME", "init end = " + System.currentTimeMillis());
    }


    //监控App 是否在后台运行
    private ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        // Holds weak references so listed activities can still be collected; only
        // onActivityDestroyed reads it.
        ArrayList<WeakReference<Activity>> mArrayList = new ArrayList<>();

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
            Log.d(TAG, "onActivityStarted " + activity.toString());
        }

        public void onActivityResumed(Activity activity) {
            Log.d(TAG, "onActivityResumed   skin_iflytek_mediagroup_add" + activity.toString());
            SharedPreferencesUtil.getString(SharedPreferencesUtil.RADIO_PLAYINFO, "");
            CustomActivityManager.getInstance().addTopActivity(activity);

            APP_IS_BACKGROUND = false;
        }

        public void onActivityPaused(@NonNull Activity activity) {
            CustomActivityManager.getInstance().removeTopActivity(activity);
            Log.d(TAG, "onActivityPaused   remove " + activity.toString());

        }

        public void onActivityStopped(@NonNull Activity activity) {
            Log.d(TAG, "onActivityStopped " + activity.toString());
            // For example, switching from A to B runs pause A, resume B, stop A; if getTopActivity
            // then returns B the flag stays false, while leaving the app records nothing and sets
            // it true.
            if (CustomActivityManager.getInstance().getTopActivity() == null) {
                APP_IS_BACKGROUND = true;
            }
        }

        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }


        public void onActivityDestroyed(@NonNull Activity activity) {
            Log.d(TAG, "onActivityDestroyed " + activity.toString());
            Iterator iterator = mArrayList.iterator();

            while (iterator.hasNext()) {
                WeakReference<Activity> activityWeakReference = (WeakReference<Activity>) iterator.next();

                // Compares the referent, skipping cleared references, and removes only the first
                // match before returning.
                if (activityWeakReference != null && activityWeakReference.get() != null && activityWeakReference.get().equals(activity)) {
                    iterator.remove();
                    return;
                }
            }
        }

    };


}

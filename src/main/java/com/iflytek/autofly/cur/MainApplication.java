/*
 * Sets up the media application's process: onCreate fills static context holders, initialises
 * shared singletons in a fixed order, starts background services and registers activity callbacks
 * that track whether the app is in front. A process whose name contains "media.IfyRemoteKey"
 * returns before any of this, so its static fields and lifecycle registry stay unset. The static
 * context and application, the APP_IS_BACKGROUND flag and the lifecycle registry are shared with
 * other code through static accessors and getLifecycle. Each activity resume or pause flips the
 * flag and then pushes the current playback status through sendStatus.
 */
package com.iflytek.autofly.cur;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.request.target.ViewTarget;
import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.KeyEventService;
import com.iflytek.autofly.cur.m.status.AppStatus;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.atmosphere.AtmosphereService;
import com.iflytek.autofly.cur.v.sound.SoundManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.light.BluetoothPhoneManager;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.EntConfig;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.changan.CARemoteSysManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.pm.UpdateStatusManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsHelper;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.libbuttom.utils.AppUtil;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.nlp.SkService;
import com.iflytek.autofly.remote.RemoteService;
import com.iflytek.autofly.util.AdvisoryMessage;
import com.iflytek.autofly.util.ca.XmlParserUtil;
import com.beltenor.apps.commoninterface.behavior.DataCollectManager;
import com.beltenor.apps.commoninterface.vehiclesetting.manager.VehicleSettingManager;

public class MainApplication extends Application implements LifecycleOwner {
    private static final String TAG = "MainApplication";
    /**
     * Starts true and is rewritten on each activity resume (false) and pause (true), for any
     * activity and not only MainActivity; sendStatus reads it to pick the "fg" or "bg" tag.
     */
    public static Boolean APP_IS_BACKGROUND = true;
    /**
     * Assigned in onCreate, so getAppContext returns null before that and in the process that
     * returns early.
     */
    private static Context mContext;
    private static Application application;
    private MutableLiveData<String> mWallpaperLiveData = new MutableLiveData<>();
    /**
     * Created in onCreate and moved straight to RESUMED with no later transition, so the
     * application acts as a lifecycle owner that stays active for as long as the process runs.
     */
    private LifecycleRegistry mLifecycleRegistry = null;

    public static Context getAppContext() {
        return mContext;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Reads the current media type first, then fetches that type's audio and play state, so all
     * three values describe the same source.
     */
    private void sendStatus() {
        int playType = PlayManager.getInstance().getCurrentMediaType();
        AudioInfo audioInfo = PlayManager.getInstance().getCurrentAudioByMediaType(playType);
        // Only STATE_PLAYING is reported as "playing"; any other state is reported as "paused".
        int state = PlayManager.getInstance().getCurrentPlayStateByMediaType(playType);
        // 5 = playing
        if (state == Constants.MediaPlayState.STATE_PLAYING) {
            UpdateStatusManager.getInstance().sendStatus(playType, MainApplication.APP_IS_BACKGROUND ? "bg" : "fg", "playing", audioInfo);
        } else {
            UpdateStatusManager.getInstance().sendStatus(playType, MainApplication.APP_IS_BACKGROUND ? "bg" : "fg", "paused", audioInfo);
        }
    }

    /**
     * 启动氛围灯
     */
    private void startAtmosphereService() {
        Intent intent = new Intent(this, AtmosphereService.class);
        // From Android O on, a service started from the background must be started as a foreground
        // service and must then call startForeground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void startUriService() {
        Intent mIntent = new Intent(this, IntentUriService.class);
        startService(mIntent);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the registry built in onCreate; callers must not use it before onCreate has run.
        return mLifecycleRegistry;
    }

    /**
     * Writing Settings.Secure needs the WRITE_SECURE_SETTINGS permission; without it these calls
     * throw a SecurityException.
     */
    public void initKeyEventService() {
        Settings.Secure.putInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        StringBuilder accessibilityService = new StringBuilder();
        accessibilityService.append(getPackageName()).append("/").append(KeyEventService.class.getCanonicalName());
        // Replaces the whole enabled-services list with one "package/class" entry, e.g.
        // "<package>/com.iflytek.autofly.KeyEventService", so any service listed there before is
        // dropped.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, accessibilityService.toString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.getProcessName needs API 28 or later.
        String ProcessName = getProcessName();
        Log.i("test_my", " process : " + ProcessName);
        if (ProcessName != null && ProcessName.contains("media.IfyRemoteKey")) {
            return;
        }
        mLifecycleRegistry = new LifecycleRegistry(this);
        XmlParserUtil.init();
        // Moving to RESUMED at once lets LiveData observers bound to this owner receive values,
        // since LiveData delivers only to owners at least STARTED.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        mContext = this;
        application = this;
        ContextUtil.libContext = this;
        AppUtil.application = this;
        ENT.I.init(this, new EntConfig.Builder().requestTimeout(30L).build());

        RBPointManager.getInstance().init(this);
        SharedPreferencesUtil.init(this);
        PlayManager.getInstance().init(this);
        CARemoteSysManager.getInstance(this);
        // The TTS session arrives asynchronously, so it is opened here, before the first command
        // that speaks.
        TtsHelper.getInstance();
        // SkService creation is queued through Dispatch with zero delay instead of running inline,
        // and any exception it throws is caught and printed so it cannot abort onCreate.
        Dispatch.I.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SkService.getInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0L);

        // For MainActivity, each lifecycle stage is sent to both AdvisoryMessage and the app
        // status view model; resume and pause also update the background flag for every activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_CREATE);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_CREATE);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_START);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_START);
                }

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_RESUME);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_RESUME);
                }
                LogUtil.D(TAG, "onActivityResumed " + activity);
                // Switching from activity A to B runs A's pause and then B's resume, so two status
                // reports go out: first "bg", then "fg".
                APP_IS_BACKGROUND = false;
                sendStatus();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_PAUSE);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_PAUSE);
                }
                LogUtil.D(TAG, "onActivityPaused " + activity);
                APP_IS_BACKGROUND = true;
                sendStatus();
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_STOP);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_STOP);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof MainActivity) {
                    AdvisoryMessage.Proxy().notify(0, AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_DESTROY);
                    MainViewModel.getInstance().getAppStatusViewModel().changeAppStatusLife(AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_DESTROY);
                }
            }
        });
        MainViewModel.init(this);
        AudioChannelManager.getInstance().initManager();

        // Handed to Dispatch's executor so this work runs off onCreate's path; mContext is
        // assigned above, so it is set before this runnable reads it, and createPlayer runs only
        // after the settings and vehicle managers are set up.
        Dispatch.I.postRunnableByExecutors(() -> {
            startService();
            startUriService();
            initKeyEventService();
            SettingsGlobalUtil.getInstance().init(mContext);
            LogUtil.D(MainApplication.TAG, "version : 6.4");
            DataCollectManager.getInstance().init(mContext);
            VehicleSettingManager.getInstance(mContext);
            PlayManager.getInstance().createPlayer();
        });

        BluetoothPhoneManager.getInstance().init(this);
        // Glide stores its request under this id instead of the view's default tag, leaving setTag
        // free for app code; Glide requires this to be set before its first request into a view.
        ViewTarget.setTagId(R.id.glideIndexTag);
        SoundManager.getInstance(this);
    }

    /**
     * Same O-or-later foreground start rule as startAtmosphereService, applied to RemoteService.
     */
    public void startService() {
        Intent mIntent = new Intent(this, RemoteService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mIntent);
        } else {
            startService(mIntent);
        }
    }

    /**
     * Observers follow the given owner's lifecycle, so they get values only while that owner is at
     * least STARTED and are removed when it is destroyed.
     */
    public void subscribeWallpaperInfo(@NonNull LifecycleOwner owner, @NonNull Observer<String> observer) {
        mWallpaperLiveData.observe(owner, observer);
    }
}

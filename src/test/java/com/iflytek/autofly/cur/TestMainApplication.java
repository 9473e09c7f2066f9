package com.iflytek.autofly.cur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.mediagroup.model.changan.CARemoteSysManager;
import com.iflytek.autofly.remote.RemoteService;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import org.robolectric.Robolectric;

import java.io.IOException;

/**
 * The app's Application with the platform and voice-core stand-ins and the content server
 * stand-in (127.0.0.1) set up before it starts, and the car system's part: sys.boot_completed=1,
 * and the Settings.Global value top_app_window_package kept to the resumed activity.
 */
public class TestMainApplication extends MainApplication {
    /** The voice core's TTS; the start hands it the app's started-service TTS intents. */
    public final VoiceCoreStandIn.Tts tts = new VoiceCoreStandIn.Tts();

    @Override
    public void onCreate() {
        StandIns.install(this);
        try {
            ContentServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        voiceCore("com.iflytek.autofly.TtsService", tts);
        voiceCore("com.iflytek.autofly.SksService", new VoiceCoreStandIn.Sks());
        voiceCore("com.iflytek.autofly.RecService", new VoiceCoreStandIn.Rec());
        // the car's system: booted, and it names the activity on top as package/class
        SystemPropertiesUtil.setProp(CARemoteSysManager.KEY_SYS_BOOT, "1");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Settings.Global.putString(getContentResolver(), "top_app_window_package", activity.getComponentName().flattenToString());
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        super.onCreate();
        // the mini player binds the app's own remote-control service
        Intent bind = new Intent("com.iflytek.autofly.action.START_MEDIA_SERVICE").setPackage(getPackageName());
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(this, RemoteService.class),
                Robolectric.setupService(RemoteService.class).onBind(bind));
    }

    private void voiceCore(String action, android.os.IBinder binder) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(VoiceCoreStandIn.PACKAGE),
                new ComponentName(VoiceCoreStandIn.PACKAGE, action), binder);
    }
}

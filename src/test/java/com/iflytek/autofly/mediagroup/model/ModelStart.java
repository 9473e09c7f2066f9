/*
 * Rebuilds the media model's start-up for a test by hand, after resetting singletons by reflection
 * so nothing keeps an application or database from an earlier test. start returns the application
 * once its pending work has run. settle and waitFor advance fake time and drain every looper.
 * scanned creates files and passes them through MediaRepository's scan handling, and stop resets
 * the audio channel manager after a test.
 */
package com.iflytek.autofly.mediagroup.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediagroup.model.changan.CARemoteSysManager;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The model's part of the application start (as MainApplication.onCreate runs it), on a fresh
 * state: the singletons that keep a context or a database from an earlier test start over.
 */
public final class ModelStart {

    private ModelStart() {
    }

    public static Application start() {
        // Any data source given to a shadowed MediaPlayer reports a 180000 ms duration and no
        // preparation delay, so players prepare at once and have a length to progress through.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // These resets run before ENT and the managers initialise, so the repository and the
        // holders below are rebuilt against this application.
        ReflectionHelpers.setStaticField(MediaRepository.class, "localRepository", null);
        ReflectionHelpers.setStaticField(inner(RBPointManager.class, "INNER"), "inner", new RBPointManager());
        // callConstructor builds the instance by reflection, which also reaches a non-public
        // constructor.
        ReflectionHelpers.setStaticField(inner(AudioFocusManager.class, "AudioFocusManagerHolder"), "audioFocusManager",
                ReflectionHelpers.callConstructor(AudioFocusManager.class));
        ReflectionHelpers.setStaticField(AudioManager.class, "instance", null);
        ContextUtil.libContext = app;
        ENT.I.init(app);
        RBPointManager.getInstance().init(app);
        SharedPreferencesUtil.init(app);
        PlayManager.getInstance().init(app);
        ReflectionHelpers.setStaticField(CARemoteSysManager.class, "remoteSysManager", null);
        CARemoteSysManager.getInstance(app);
        AudioChannelManager.getInstance().initManager();
        Object watching = ReflectionHelpers.getField(SettingsGlobalUtil.getInstance(), "mContext");
        // The singleton is replaced only when it already holds another context. When it holds
        // none, or this same application, it is reused and init below runs on it again.
        if (watching != null && watching != app) {
            ReflectionHelpers.setStaticField(inner(SettingsGlobalUtil.class, "SettingsGlobalUtilHolder"), "INSTANCE",
                    new SettingsGlobalUtil());
        }
        SettingsGlobalUtil.getInstance().init(app);
        PlayManager.getInstance().createPlayer();
        // settle(0) runs what the start posted without moving the clock.
        settle(0);
        return app;
    }

    /**
     * Leaves no source holding the channel for the tests that follow.
     */
    public static void stop() {
        AudioChannelManager.getInstance().initManager();
    }

    /**
     * Lets time pass and runs what became due on the main and the players' threads.
     */
    public static void settle(long millis) {
        // Work already due runs before the clock moves, so anything it posts with a delay is timed
        // from the old clock.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // Three rounds let work posted from one looper to another and back still run in this call;
        // a fourth hop waits for the next settle.
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Settles in steps until done holds (at most 100 steps); whether it holds. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time for threads the loopers do not drive, then advances
        // 100 ms of fake time. A full wait is therefore about 5 s real and 10 s fake.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle(100);
        }
        return done.getAsBoolean();
    }

    /**
     * Files found on a drive (device 0 USB, 4 SD card), as the scan hands them to the repository.
     */
    public static List<AudioMeta> scanned(int device, File dir, String... names) throws Exception {
        List<MediaInfo> found = new ArrayList<>();
        for (String name : names) {
            File file = new File(dir, name);
            // createNewFile leaves an existing file as it is, so a rerun or a repeated name still
            // ends with one empty file.
            file.createNewFile();
            // Only the path is filled in, so the repository gets each file's location and nothing
            // else.
            MediaInfo info = new MediaInfo();
            info.setPath(file.getAbsolutePath());
            found.add(info);
        }
        return MediaRepository.getInstance().handleScanProcess(device, found);
    }

    /**
     * Finds a nested class by simple name so its static fields can be set. An unknown name throws
     * IllegalArgumentException carrying that name.
     */
    private static Class<?> inner(Class<?> outer, String name) {
        for (Class<?> c : outer.getDeclaredClasses()) {
            if (c.getSimpleName().equals(name)) {
                return c;
            }
        }
        throw new IllegalArgumentException(name);
    }
}

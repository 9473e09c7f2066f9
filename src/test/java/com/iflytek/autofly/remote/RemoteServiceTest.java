/*
 * Exercises the remote media service from the client side, along with its keyword-spotting link.
 * One test binds RemoteControl to an in-process RemoteService, registers a proxy callback, and
 * checks that control calls move the player and that play-state changes reach the client. Another
 * feeds a login change to RemoteBoundary while no audio source is set. The last checks that
 * keyword spotting follows the top app window and stops following it once the service is
 * destroyed; tearDown stops the model after each test.
 */
package com.iflytek.autofly.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.iflytek.autofly.hunter.Constant;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.mediarpc.AIParcel;
import com.iflytek.autofly.mediarpc.AudioParcel;
import com.iflytek.autofly.mediarpc.IMediaCallback;
import com.iflytek.autofly.mediarpc.MusicParcel;
import com.iflytek.autofly.mediarpc.RemoteControl;
import com.iflytek.autofly.nlp.SkService;
import com.iflytek.autofly.voicecoreservice.VoiceCoreStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    @Test
    public void aBoundClientControlsPlaybackAndHearsItsState() throws Exception {
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        ShadowSystemProperties.override(Constant.PropKey.PROTOCOL, "http");
        Application app = ModelStart.start();
        // The service is created by Robolectric and its binder is registered for the bind intent,
        // so RemoteControl.init binds to this same object in-process.
        RemoteService service = Robolectric.setupService(RemoteService.class);
        Intent bind = new Intent("com.iflytek.autofly.action.START_MEDIA_SERVICE").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, RemoteService.class), service.onBind(bind));
        final List<String> states = new ArrayList<>();
        // A dynamic proxy implements IMediaCallback without a class of its own: it records each
        // onPlayStateChange as its first and third arguments joined by a slash, for example "0/3",
        // and answers every call with null.
        IMediaCallback callback = (IMediaCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPlayStateChange")) {
                        states.add(args[0] + "/" + args[2]);
                    }
                    return null;
                });
        RemoteControl.init(app);
        // Idling the main looper delivers the service connection before the callback is
        // registered.
        shadowOf(Looper.getMainLooper()).idle();
        RemoteControl.getInstance().registerMediaCallback(callback);

        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(4, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.LOCAL_MUSIC, list, 0);
        ModelStart.settle(500);
        assertEquals(0, RemoteControl.getInstance().getCurrentMediaType());
        AudioParcel current = RemoteControl.getInstance().getCurrentAudioByMediaType(0);
        // The expected song name is the file name without its extension, "a" for a.mp3.
        assertEquals("a", ((MusicParcel) current.getValue()).getSongName());
        // an AI channel parcel the client still holds, while no AI track is current
        assertFalse(RemoteControl.getInstance().audioIsFavor(new AudioParcel(4, new AIParcel(), AIParcel.class)));

        RemoteControl.getInstance().playNext();
        // Two settling rounds give the next track time to start before its index is read.
        ModelStart.settle(500);
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));
        RemoteControl.getInstance().pause();
        ModelStart.settle(500);
        assertEquals(3, RemoteControl.getInstance().getPlayStateByMediaType(0));
        // The callback must have reported state 3 for media type 0, the same state that
        // getPlayStateByMediaType returns after the pause.
        assertTrue(states.contains("0/3"));
    }

    /** A login before any player channel callback has named a source sends nothing and stops nothing. */
    @Test
    public void loginBeforeAnySourceIsChosenIsHarmless() {
        Application app = ModelStart.start();
        RemoteBoundary boundary = RemoteBoundary.getInstance();
        // The singleton's source is cleared first; the test passes as long as onChange, seeing
        // login state 1, returns without throwing.
        boundary.currentAudioSource = null;
        Settings.Global.putInt(app.getContentResolver(), "sys.login.state.qq", 1);
        new RemoteBoundary.LoginContentObserver(boundary, null).onChange(false, null);
    }

    @Test
    public void keywordSpottingFollowsTheTopAppAndResumesPlayback() throws Exception {
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        Application app = ModelStart.start();
        VoiceCoreStandIn.Sks sks = new VoiceCoreStandIn.Sks();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.iflytek.autofly.SksService").setPackage(VoiceCoreStandIn.PACKAGE),
                new ComponentName(VoiceCoreStandIn.PACKAGE, "SksService"), sks);
        // SkService's readiness is read from its private inited field by reflection and polled for
        // up to 200 rounds.
        for (int i = 0; i < 200 && !(Boolean) ReflectionHelpers.getField(SkService.getInstance(), "inited"); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        PlayManager pm = PlayManager.getInstance();
        pm.playAudioList(AudioSource.LOCAL_MUSIC, ModelStart.scanned(4, usb.getRoot(), "a.mp3", "b.mp3"), 0);
        ModelStart.settle(500);
        // The local music is paused first so that a heard play phrase has something to resume,
        // which is checked as state 5.
        pm.pauseByMediaType(0);
        ModelStart.settle(500);
        RemoteService service = Robolectric.setupService(RemoteService.class);

        // The top app setting names this app's MainActivity, which is expected to start keyword
        // spotting on the bound object.
        Settings.Global.putString(app.getContentResolver(), "top_app_window_package",
                "com.iflytek.autofly.mediagroup/com.iflytek.autofly.cur.v.MainActivity");
        for (int i = 0; i < 200 && !sks.isStarted(); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        sks.hear(SkService.PLAY_STRING1);
        ModelStart.settle(500);
        assertEquals(5, pm.getCurrentPlayStateByAudioSource(AudioSource.LOCAL_MUSIC));

        // Naming any other app as the top app stops spotting again, polled for up to 200 rounds.
        Settings.Global.putString(app.getContentResolver(), "top_app_window_package", "com.other/.Main");
        for (int i = 0; i < 200 && sks.isStarted(); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        assertFalse(sks.isStarted());

        // once the service is destroyed, the top app no longer starts keyword spotting
        service.onDestroy();
        Settings.Global.putString(app.getContentResolver(), "top_app_window_package",
                "com.iflytek.autofly.mediagroup/com.iflytek.autofly.cur.v.MainActivity");
        // This poll runs its full 200 rounds unless spotting starts, so the assertion is reached
        // only after that whole wait.
        for (int i = 0; i < 200 && !sks.isStarted(); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        assertFalse(sks.isStarted());
    }
}

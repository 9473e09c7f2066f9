/*
 * Checks two broadcast receivers against the started model. Gesture broadcasts step the USB queue
 * forward and back, and the voice core's back-home broadcast hides the music login window. start
 * points the content domain at a local address over http, starts the model and sets the
 * application contexts both tests use; tearDown stops the model afterwards.
 */
package com.iflytek.autofly.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.hunter.Constant;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    private Application start() {
        // The system properties are overridden before ModelStart.start, so any server request goes
        // to a local address instead of a real host.
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        ShadowSystemProperties.override(Constant.PropKey.PROTOCOL, "http");
        Application app = ModelStart.start();
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        return app;
    }

    @Test
    public void gesturesMoveNextAndPreviousWhilePlaying() throws Exception {
        Application app = start();
        PlayManager pm = PlayManager.getInstance();
        // scanned creates the three files in the temporary folder and returns them as the queue,
        // which plays from index 0.
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);

        // The type extra picks the direction: NEXT moves from index 0 to 1, then PRE returns to 0.
        app.sendBroadcast(new Intent(ChangAnGestureReceiver.ACTION).putExtra("type", "NEXT"));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        app.sendBroadcast(new Intent(ChangAnGestureReceiver.ACTION).putExtra("type", "PRE"));
        ModelStart.settle(500);
        assertEquals(0, pm.getCurrentPlayIndexByMediaType(0));
    }

    @Test
    public void backHomeClosesTheLoginWindow() {
        Application app = start();
        // The window is created, shown and checked first, so the later assertion proves that the
        // broadcast hid it.
        MusicLoginWindowManager.getInstance().createAndShow();
        ModelStart.settle(100);
        assertTrue(MusicLoginWindowManager.getInstance().isShow());

        app.sendBroadcast(new Intent(VoiceCoreBackHomeReceiver.ACTION));
        ModelStart.settle(100);
        assertFalse(MusicLoginWindowManager.getInstance().isShow());
    }
}

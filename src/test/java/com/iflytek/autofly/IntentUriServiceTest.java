package com.iflytek.autofly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntentUriServiceTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    private static Intent key(int keyCode) {
        return new Intent("com.iflytek.autofly.action.REMOTE_KEY").putExtra("keyCode", keyCode)
                .putExtra("action", KeyEvent.ACTION_UP);
    }

    @Test
    public void tabsBringTheAppForwardAndRemoteKeysDrivePlayback() throws Exception {
        ShadowSystemProperties.override(Constant.PropKey.DOMAIN, "127.0.0.1:9");
        ShadowSystemProperties.override(Constant.PropKey.PROTOCOL, "http");
        Application app = ModelStart.start();
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        ServiceController<IntentUriService> controller = Robolectric.buildService(IntentUriService.class).create();

        controller.withIntent(new Intent(IntentUriService.ACTION_TAB).putExtra(IntentUriService.INTENT_TAB,
                IntentUriService.TAB_SOUND)).startCommand(0, 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());

        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);
        controller.withIntent(key(KeyEvent.KEYCODE_MEDIA_NEXT)).startCommand(0, 2);
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));
        controller.withIntent(key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)).startCommand(0, 3);
        ModelStart.settle(500);
        assertEquals(3, pm.getCurrentPlayStateByAudioSource(AudioSource.USB_MUSIC));
    }
}

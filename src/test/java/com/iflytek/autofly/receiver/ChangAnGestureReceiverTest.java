package com.iflytek.autofly.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class ChangAnGestureReceiverTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    @Test
    public void gesturesMoveNextAndPreviousWhilePlaying() throws Exception {
        Application app = ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        pm.playAudioList(AudioSource.USB_MUSIC, list, 0);
        ModelStart.settle(500);

        ChangAnGestureReceiver receiver = new ChangAnGestureReceiver();
        receiver.onReceive(app, new Intent(ChangAnGestureReceiver.ACTION).putExtra("type", "NEXT"));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        receiver.onReceive(app, new Intent(ChangAnGestureReceiver.ACTION).putExtra("type", "PRE"));
        ModelStart.settle(500);
        assertEquals(0, pm.getCurrentPlayIndexByMediaType(0));
    }
}

/*
 * Checks how PlayManager reacts when CARemoteSysManager handles the head unit's shutdown and start
 * broadcasts. The boot property is set before ModelStart.start, one USB file is played, and then a
 * listener records stop and init callbacks across the stop and start intents. tearDown stops the
 * model after the test.
 */
package com.iflytek.autofly.mediagroup.model.changan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemStateTest {

    /**
     * Root directory that ModelStart.scanned reads the single played file from; it is deleted
     * after the test.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** At start the player reports ready; the head unit shuts down while music plays and starts again: play stops, and the player reports ready with the last source. */
    @Test
    public void shutdownStopsAndBootReportsTheLastSource() throws Exception {
        // Set before the model starts, so the value is already in place when start runs.
        SystemPropertiesUtil.setProp(CARemoteSysManager.KEY_SYS_BOOT, "1");
        Application app = ModelStart.start();
        assertTrue(NetStateMonitor.getInstance().isNetAvailable());
        PlayManager pm = PlayManager.getInstance();
        // the app's entry at start: the player reports ready once the audio service is connected
        pm.notifyInit(true);
        assertTrue(pm.hadStart());
        // One-file list played from index 0; the 500 ms settle lets playback begin before
        // isPlaying is checked.
        pm.playAudioList(AudioSource.USB_MUSIC, ModelStart.scanned(0, usb.getRoot(), "a.mp3"), 0);
        ModelStart.settle(500);
        assertTrue(pm.isPlaying());

        List<String> heard = new ArrayList<>();
        // Records each callback as a string in arrival order, for example "stop" or "USB_MUSIC 5".
        PlayManager.OnPlayerInitListener listener = new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioSource source, int state) {
                heard.add(source + " " + state);
            }

            @Override
            public void onPlayerStopListener() {
                heard.add("stop");
            }
        };
        // Registered only after playback has begun, so the earlier notifyInit is not recorded and
        // heard.get(0) has to be the stop from the shutdown.
        pm.addOnPlayerInitListener(listener);
        app.sendBroadcast(new Intent(CARemoteSysManager.IPO_ACTION_STOP));
        ModelStart.settle(500);
        assertFalse(pm.isPlaying());
        assertTrue(CARemoteSysManager.isSleeping());

        app.sendBroadcast(new Intent(CARemoteSysManager.IPO_ACTION_START));
        // The player is a singleton, so the listener is removed before the assertions and can't
        // outlive this test.
        ModelStart.settle(1500);
        pm.removeOnPlayerInitListener(listener);
        assertFalse(CARemoteSysManager.isSleeping());
        assertEquals("stop", heard.get(0));
        // The last report must name USB_MUSIC, the source playing before shutdown, with state 5.
        assertEquals("USB_MUSIC 5", heard.get(heard.size() - 1));
    }
}

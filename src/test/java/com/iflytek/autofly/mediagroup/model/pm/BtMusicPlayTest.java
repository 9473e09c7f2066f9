/*
 * Starts Bluetooth music through PlayManager and waits until the player reports state 5 for that
 * source. It then checks that the current AudioMeta has a non-empty song name.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioManager.OnAudioFocusChangeListener;

import com.iflytek.autofly.audioservice.util.AudioManager;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BtMusicPlayTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * Reads the play state that PlayManager keeps for the given source.
     */
    private static int state(AudioSource source) {
        return PlayManager.getInstance().getCurrentPlayStateByAudioSource(source);
    }

    /** The connected phone plays when Bluetooth music gets the channel, with the track it reports. */
    @Test
    public void bluetoothMusicPlaysOnThePhone() throws Exception {
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        // Returns true when PlayManager accepts Bluetooth music as the source to play.
        assertTrue(pm.playByAudioSource(AudioSource.BT_MUSIC));
        // After a 4 s settle, up to 50 rounds follow, each a 100 ms sleep plus a 100 ms settle, so
        // up to about 10 s more.
        ModelStart.settle(4000);
        // the phone's answers come back on binder and pool threads
        for (int i = 0; i < 50 && state(AudioSource.BT_MUSIC) != 5; i++) {
            Thread.sleep(100);
            ModelStart.settle(100);
        }
        assertEquals(5, state(AudioSource.BT_MUSIC));
        // The cast expects Bluetooth tracks to be reported as AudioMeta, and the song name must be
        // non-empty.
        AudioMeta track = (AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.BT_MUSIC);
        assertTrue(track.getSongName().length() > 0);
    }
}

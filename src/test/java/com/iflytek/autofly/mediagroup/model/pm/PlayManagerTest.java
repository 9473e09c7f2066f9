/*
 * Drives the PlayManager singleton through scanned USB and local song lists, calling
 * ModelStart.settle after each action so queued work runs before the next assertion. Each test
 * starts the model itself and tearDown stops it, so no queue or play state carries over between
 * tests. The first test pauses playback with a short audio-focus request and resumes it when the
 * focus is released. The second test checks how each play mode picks the next track.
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
public class PlayManagerTest {

    @After
    public void tearDown() {
        // Both tests call ModelStart.start() themselves, so stopping the model here gives the next
        // test a fresh start.
        ModelStart.stop();
    }

    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    /**
     * Returns the raw play-state code for a source. Codes are compared as numbers: the same 5 is
     * expected before the focus loss and after the regain.
     */
    private static int state(AudioSource source) {
        return PlayManager.getInstance().getCurrentPlayStateByAudioSource(source);
    }

    @Test
    public void playsAfterFocusStopsOnLossAndResumesOnRegain() throws Exception {
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");

        // Starts at index 0, and the next() below moves to index 1, which must survive the focus
        // loss.
        assertTrue(pm.playAudioList(AudioSource.USB_MUSIC, list, 0));
        ModelStart.settle(500);
        assertEquals(AudioSource.USB_MUSIC, AudioChannelManager.getInstance().getCurrentSource());
        assertEquals(AudioSource.USB_MUSIC, pm.getCurrentAudioSource());
        assertEquals(5, state(AudioSource.USB_MUSIC));

        assertTrue(pm.nextByMediaType(0));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        // a navigation prompt takes the focus for a while
        OnAudioFocusChangeListener prompt = change -> { };
        // Requests focus through the app's AudioManager wrapper with a listener that does nothing.
        // The manager must stop playing on this loss, then return to the same state and index once
        // the focus is abandoned.
        AudioManager.getInstance(RuntimeEnvironment.getApplication()).requestAudioFocus(prompt, 4, 2, 1);
        ModelStart.settle(500);
        assertFalse(pm.isPlaying(0));

        AudioManager.getInstance(RuntimeEnvironment.getApplication()).abandonAudioFocus(prompt);
        ModelStart.settle(500);
        assertEquals(5, state(AudioSource.USB_MUSIC));
        assertEquals(1, pm.getCurrentPlayIndexByMediaType(0));

        // A user pause after the regain gives state 3, a different code from the 5 seen while
        // playing.
        assertTrue(pm.pauseByMediaType(0));
        ModelStart.settle(500);
        assertEquals(3, state(AudioSource.USB_MUSIC));
    }

    /** Single mode repeats a finished track, but a user's next leaves it; random never picks the same one. */
    @Test
    public void playModesChooseTheNextTrack() throws Exception {
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        List<AudioMeta> list = ModelStart.scanned(4, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        // Starts at the last of three tracks (index 2), so the next() that follows wraps round to
        // index 0.
        pm.playAudioList(AudioSource.LOCAL_MUSIC, list, 2);
        ModelStart.settle(500);

        assertTrue(pm.nextByMediaSource(AudioSource.LOCAL_MUSIC));
        ModelStart.settle(500);
        assertEquals(0, pm.getCurrentPlayIndexByAudioSource(AudioSource.LOCAL_MUSIC));

        // Under mode 2, the long settle lets the playing track finish and the index stays at 0. A
        // user next() still moves it on to 1.
        pm.setPlayModeByMediaSource(2, AudioSource.LOCAL_MUSIC);
        ModelStart.settle(180000 + 2000);
        assertEquals(0, pm.getCurrentPlayIndexByAudioSource(AudioSource.LOCAL_MUSIC));
        assertTrue(pm.nextByMediaSource(AudioSource.LOCAL_MUSIC));
        ModelStart.settle(500);
        assertEquals(1, pm.getCurrentPlayIndexByAudioSource(AudioSource.LOCAL_MUSIC));

        // Under mode 1, each of five next() calls must land on an index different from the one
        // before it, with three tracks to choose from.
        pm.setPlayModeByMediaSource(1, AudioSource.LOCAL_MUSIC);
        for (int i = 0; i < 5; i++) {
            int before = pm.getCurrentPlayIndexByAudioSource(AudioSource.LOCAL_MUSIC);
            pm.nextByMediaSource(AudioSource.LOCAL_MUSIC);
            ModelStart.settle(500);
            assertTrue(before != pm.getCurrentPlayIndexByAudioSource(AudioSource.LOCAL_MUSIC));
        }
    }
}

/*
 * Covers two areas. One is USB playback memory across restarts through RBPointManager; the other
 * is how LocalMediaPlayer2 handles state on Robolectric's ShadowMediaPlayer. playUsb starts the
 * model, scans three files and plays one of them from a position, and reboot starts the model
 * again without stopping it. playing builds a separate LocalMediaPlayer2 on the main looper for
 * the stop and error tests.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediaplayer.localplayer.LocalMediaPlayer2;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.PlaylistMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalPlaybackTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * JUnit creates this directory and deletes it after each test; the scanned and played files
     * live in it.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    /**
     * Scans a, b and c in that order; the b.mp3 check at index 1 confirms that order before
     * playAudioList starts at index and position and 1500 ms of settling follows.
     */
    private List<AudioMeta> playUsb(int index, long position) throws Exception {
        ModelStart.start();
        List<AudioMeta> list = ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3", "c.mp3");
        assertEquals("b.mp3", list.get(1).getDisplayName());
        assertTrue(PlayManager.getInstance().playAudioList(AudioSource.USB_MUSIC, list, index, position));
        ModelStart.settle(1500);
        return list;
    }

    private static void reboot() {
        // The property is written before the second start, so start reads "0".
        SystemPropertiesUtil.setProp("sys.app.media_count", "0");
        ModelStart.start();
    }

    @Test
    public void theLastSourceListAndPositionAreThereAfterARestart() throws Exception {
        // Plays c.mp3 (index 2) from 7000 ms. Memory is turned on before the reboot so that the
        // point survives it.
        playUsb(2, 7000);
        RBPointManager.getInstance().setMemory(true);
        reboot();

        assertEquals(AudioSource.USB_MUSIC, RBPointManager.getInstance().getSource());
        // The point for "/storage" must give c.mp3's absolute path, index 2 of 3, a progress of at
        // least 7000 (playback moved on during the settle), and the playing flag.
        PlaylistMeta point = RBPointManager.getInstance().getPlayInfo("/storage");
        assertEquals(new File(usb.getRoot(), "c.mp3").getAbsolutePath(), point.getPath());
        assertEquals(2, point.getIndex());
        assertEquals(3, point.getCount());
        assertTrue(point.getProgress() >= 7000);
        assertTrue(point.isPlaying());
    }

    @Test
    public void withoutTheMemorySettingARestartForgetsThePosition() throws Exception {
        playUsb(1, 0);
        // With memory off, the reboot leaves no stored point for "/storage", so getPlayInfo
        // returns null.
        RBPointManager.getInstance().setMemory(false);
        reboot();
        assertNull(RBPointManager.getInstance().getPlayInfo("/storage"));
    }

    private LocalMediaPlayer2 playing(String name) throws Exception {
        ModelStart.start();
        // Uses the main looper and a new empty file from the temporary folder; the state must be 5
        // right after play.
        LocalMediaPlayer2 player = new LocalMediaPlayer2(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
        player.prepare(usb.newFile(name).getPath());
        player.play();
        assertEquals(5, player.getPlayState());
        return player;
    }

    @Test
    public void aStoppedPlayerNoLongerReportsPlaying() throws Exception {
        LocalMediaPlayer2 player = playing("a.mp3");
        player.stop();
        // After stop, the state reads 1.
        assertEquals(1, player.getPlayState());
    }

    /** A device throws when a failed player is stopped: stop and release must not stop it again. */
    @Test
    public void afterAPlaybackErrorStopAndReleaseStillFreeThePlayer() throws Exception {
        LocalMediaPlayer2 player = playing("a.mp3");
        // The private mMediaPlayer field is read by reflection to reach its shadow. With ASSERT,
        // any call in an invalid state fails the test, so stop and release after the error must
        // avoid such calls and still leave the player in END.
        ShadowMediaPlayer media = shadowOf((MediaPlayer) ReflectionHelpers.getField(player, "mMediaPlayer"));
        media.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        media.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        player.stop();
        player.release();
        assertEquals(ShadowMediaPlayer.State.END, media.getState());
    }
}

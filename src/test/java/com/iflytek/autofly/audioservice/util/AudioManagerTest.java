package com.iflytek.autofly.audioservice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.autofly.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {
    private AudioManager manager;

    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        // Clears the singleton so getInstance builds a new manager on this test's application
        // instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(AudioManager.class, "instance", null);
        manager = AudioManager.getInstance(app);
        // Runs any work the manager posted to the main looper while it was being built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A player gets focus from the platform service, and another player's request takes it away. */
    @Test
    public void focusIsGrantedAndItsLossReachesThePlayer() {
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        OnAudioFocusChangeListener music = first::add;
        OnAudioFocusChangeListener radio = second::add;

        assertEquals(1, manager.requestAudioFocus(music, 3, 1, 1));
        // The second request takes focus from the first, so the music listener first hears a
        // transient loss. Abandoning the radio's focus hands it back to music as a gain, and the
        // radio listener hears nothing.
        assertEquals(1, manager.requestAudioFocus(radio, 4, 2, 1));
        manager.abandonAudioFocus(radio);

        assertEquals(List.of(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                android.media.AudioManager.AUDIOFOCUS_GAIN), first);
        assertEquals(List.of(), second);
    }

    /** A channel outside -1..47 or a duration outside 1..4 is refused before the service. */
    @Test
    public void invalidChannelOrDurationIsRefused() {
        OnAudioFocusChangeListener l = change -> { };
        assertEquals(0, manager.requestAudioFocus(l, 48, 1, 1));
        assertEquals(0, manager.requestAudioFocus(l, -2, 1, 1));
        assertEquals(0, manager.requestAudioFocus(l, 3, 5, 1));
    }
}

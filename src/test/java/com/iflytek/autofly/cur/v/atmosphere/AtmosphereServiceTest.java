/*
 * Checks the atmosphere service through its bound interface, and the player holder behind it,
 * under Robolectric. The first test binds the service, records every state callback, and expects
 * play-by-type and stop to leave the closed atmosphere unchanged with no callbacks. The other two
 * tests build a BasePlayerHolder through playingHolder, which fakes media timing, loads three
 * track URLs, takes audio focus and starts preparing. They then drive the holder's private player
 * through its shadow, via media.
 */
package com.iflytek.autofly.cur.v.atmosphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.atmosphere.holder.BasePlayerHolder;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.IAtmosphereInterface;
import com.iflytek.autofly.mediagroup.IAtmosphereListener;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class AtmosphereServiceTest {

    /** The comfort atmosphere is not opened for this car: playing by type and stopping change no state. */
    @Test
    public void closedAtmosphereIgnoresPlayAndStop() throws Exception {
        AtmosphereService service = Robolectric.setupService(AtmosphereService.class);
        // onBind returns the service's binder, and wrapping it with asInterface lets the test call
        // it the way an AIDL client would.
        IAtmosphereInterface binder = IAtmosphereInterface.Stub.asInterface(service.onBind(new Intent()));
        final List<Integer> states = new ArrayList<>();
        binder.setStateChangeListener(new IAtmosphereListener.Stub() {
            @Override
            public void onStateChange(int state) {
                states.add(state);
            }
        });

        binder.playSongByType(101);
        binder.stopAudioLight();
        // Runs anything the two calls posted to the main looper, so any state change would reach
        // the list before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Casting a second onBind result to MusicBinder reaches getters that the AIDL interface
        // does not expose.
        AtmosphereService.MusicBinder musicBinder = (AtmosphereService.MusicBinder) service.onBind(new Intent());
        assertFalse(musicBinder.getAtmosphereIsOpen());
        assertFalse(musicBinder.isPlay());
        // Any callback at all, whatever its value, fails this check.
        assertEquals(0, states.size());
    }

    /** A holder with focus that prepares tracks a, b and c, each ready after the given time. */
    private static BasePlayerHolder playingHolder(int preparation) {
        // Each data source reports a 180000 ms (three minute) duration and becomes prepared after
        // the given delay of shadow time; a delay of 0 completes on the next looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, preparation));
        BasePlayerHolder holder = new BasePlayerHolder(RuntimeEnvironment.getApplication());
        List<MusicInfo> tracks = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            MusicInfo track = new MusicInfo();
            track.setExtraUrl("http://127.0.0.1/" + name + ".mp3");
            tracks.add(track);
        }
        holder.setAudioSource(tracks);
        // Focus must be held before preparePlay, and the test fails here if the request is not
        // granted.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED, holder.requestAudioFocus());
        holder.preparePlay();
        return holder;
    }

    private static ShadowMediaPlayer media(BasePlayerHolder holder) {
        // Reads the holder's private field by the name "mediaPlayer"; renaming that field breaks
        // every test using this helper.
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(holder, "mediaPlayer"));
    }

    /** A track that fails moves the music on to the next track, not the one after it. */
    @Test
    public void aFailedTrackGoesOnToTheNextOne() {
        BasePlayerHolder holder = playingHolder(0);
        // With a preparation delay of 0, idling finishes preparing track a before the error
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        media(holder).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // An error on a means the player's data source must now be b, not c.
        assertEquals(DataSource.toDataSource("http://127.0.0.1/b.mp3"), media(holder).getDataSource());
    }

    /** A short focus loss while a track is still preparing pauses nothing; the track plays once focus is back. */
    @Test
    public void aShortFocusLossWhileATrackPreparesIsSafe() {
        BasePlayerHolder holder = playingHolder(1000);
        // ASSERT makes the shadow throw on calls that are invalid in its current state, such as
        // pausing while preparing, so a wrong pause fails the test.
        media(holder).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        AudioManager audio = (AudioManager) ContextUtil.libContext.getSystemService(Context.AUDIO_SERVICE);
        // The holder's focus listener is taken from the last focus request the AudioManager shadow
        // recorded.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Advancing exactly the 1000 ms preparation delay lets the prepared callback fire after
        // focus has returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(holder.isPlaying());
    }
}

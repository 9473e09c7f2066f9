package com.iflytek.autofly.cur.v.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class AIFragmentTest {

    /** The AI player's states as the player reports them (on the main thread). */
    private final List<Integer> states = new ArrayList<>();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The AI channel page lists the content server's recommended tracks and plays them; next moves
     * on, play/pause pauses a playing track; favourite and dislike ask a signed-out user to log in.
     */
    @Test
    public void aiChannelPlaysTheRecommendedTracks() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlayManager player = PlayManager.getInstance();
        player.addMediaPlayEventChangeListener(new StateListener());
        MainViewModel.getInstance().getAppStatusViewModel().startFragment(AIFragment.class);
        TextView title = activity.findViewById(R.id.ai_fragment_title_text);
        // the list comes from the content server; while the clock stands still the first track
        // stays in buffering
        long end = System.currentTimeMillis() + 30000;
        while ((title == null || !states.contains(2)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
            title = activity.findViewById(R.id.ai_fragment_title_text);
        }
        assertEquals("三体 第1集", title.getText().toString());
        assertEquals("主播甲", ((TextView) activity.findViewById(R.id.ai_fragment_artist_text)).getText().toString());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.title_vp)).getAdapter().getCount());

        activity.findViewById(R.id.ai_fragment_next_img).performClick();
        idle();
        assertEquals("平凡的世界 第1集", title.getText().toString());

        // the clock runs until the track plays (the one-second tone plays out in a few steps here),
        // then play/pause is tapped. Its pause is posted behind the page's updates, each frame 15 ms
        // of the clock here, so a track caught near its end can play out first: then the next track
        // is tapped. The first wait always spends its 30 s, so this one has a deadline of its own
        long playEnd = System.currentTimeMillis() + 30000;
        states.clear();
        for (int tap = 0; tap < 3 && !states.contains(3); tap++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // past the double-click guard
            while (!player.isPlaying(4) && !states.contains(3) && System.currentTimeMillis() < playEnd) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                Thread.sleep(5);
            }
            if (states.contains(3)) {
                break; // the last tap's pause came in late
            }
            states.clear();
            activity.findViewById(R.id.ai_fragment_media_img).performClick();
            idle();
        }
        assertTrue(states.toString(), states.contains(3));

        ProgramLoginWindowManager login = ProgramLoginWindowManager.getInstance();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the double-click guard
        activity.findViewById(R.id.ai_fragment_favor_img).performClick();
        idle();
        assertTrue(login.isShow());
        login.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.ai_fragment_dislike).performClick();
        idle();
        assertTrue(login.isShow());
    }

    private class StateListener implements PlayManager.MediaPlayEventChangeListener {
        @Override
        public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource source, int state) {
            if (source == AudioChannelManager.AudioSource.AI) {
                states.add(state);
            }
        }

        @Override
        public void onAudioInfoChange(int reason, AudioChannelManager.AudioSource source, AudioInfo info) {
        }

        @Override
        public void onBuffered(int mediaType, AudioChannelManager.AudioSource source, long position, long duration) {
        }

        @Override
        public void onProgress(int mediaType, AudioChannelManager.AudioSource source, long position, long duration) {
        }

        @Override
        public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource source, float speed) {
        }

        @Override
        public void onPlayError(int mediaType, AudioChannelManager.AudioSource source, int errorCode) {
        }
    }
}

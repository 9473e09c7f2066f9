/*
 * Checks OnlineMusicPlayManager playing URLs served by the test ContentServer, including its
 * fallback to a song's extra URL when the play URL is refused. setUp starts the server and builds
 * one manager per test; tearDown releases it. The manager's listener turns each callback into a
 * string event, except onBuffered, which records nothing. The play helper sets both URLs, starts
 * playback, then drives the main looper until a completion or any error event shows up.
 */
package com.iflytek.autofly.ent.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineMusicPlayManagerTest {

    /**
     * Thread-safe list, because player callbacks may add to it from other threads while the play
     * loop and the assertions read it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private OnlineMusicPlayManager manager;
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ContentServer.start();
        ENT.I.init(RuntimeEnvironment.getApplication());
        manager = new OnlineMusicPlayManager();
        manager.init(new OnlineMusicPlayManager.OnlineMusicListener() {
            public void onProgress(long progress, long total) {
                events.add("progress " + progress + "/" + total);
            }

            public void onPlayCompleted() {
                events.add("completed");
            }

            public void onBuffered(long bufferedPosition, long total) {
            }

            public void onPlayStateChange(int state) {
                events.add("state " + state);
            }

            public void onPlayError(int code) {
                events.add("error " + code);
            }
        });
    }

    @After
    public void tearDown() {
        manager.release();
    }

    private void play(String url, String extraUrl) throws InterruptedException {
        MusicInfo song = new MusicInfo();
        song.setPlayUrl(url);
        song.setExtraUrl(extraUrl);
        manager.play(song);
        // At most 100 rounds of 100 ms fake main-looper time plus 50 ms real sleep. The loop also
        // stops at the first error, so a refused URL does not cost the full wait.
        for (int i = 0; i < 100 && !events.contains("completed") && events.stream().noneMatch(e -> e.startsWith("error")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void playsAUrlReportingStateAndProgressUntilItEnds() throws Exception {
        play(base + "/media/s1.wav", null);
        // The very first callback must be the state 2 change, and completion must be the last
        // event recorded.
        assertEquals("state 2", events.get(0));
        assertTrue(events.contains("state 5"));
        // A progress event whose progress and total are both 1000 must be among those reported.
        assertTrue(events.contains("progress 1000/1000"));
        assertEquals("completed", events.get(events.size() - 1));
    }

    @Test
    public void aRefusedUrlIsRetriedOnceWithTheExtraUrl() throws Exception {
        play(base + "/media/expired.wav", base + "/media/s2.wav");
        assertTrue(events.contains("completed"));
        assertTrue(events.stream().noneMatch(e -> e.startsWith("error")));

        // Cleared so the count below only sees the second play on the same manager.
        events.clear();
        play(base + "/media/expired.wav", base + "/media/expired-too.wav");
        // With both URLs refused, exactly one error is reported and it carries code 403. The extra
        // URL is tried only once, so no second error follows.
        assertEquals(1, events.stream().filter(e -> e.startsWith("error")).count());
        assertTrue(events.contains("error 403"));
        assertTrue(!events.contains("completed"));
    }
}

/*
 * Plays a local WAV file through LocalMusicPlayManager and checks the listener events it reports
 * up to completion. The audio is first fetched from the test ContentServer into the app cache
 * directory, so the manager gets a plain file path rather than a URL. Events go into a
 * CopyOnWriteArrayList because listener calls can arrive from player threads while the test polls
 * the list.
 */
package com.iflytek.autofly.ent.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicPlayManagerTest {

    private static LocalMusicPlayManager manager(List<String> events) {
        LocalMusicPlayManager manager = new LocalMusicPlayManager();
        manager.init(new LocalMusicPlayManager.LocalMusicListener() {
            public void onProgress(long progress, long total) {
                events.add("progress");
            }

            public void onPlayCompleted() {
                events.add("completed");
            }

            public void onPlayStateChange(int state) {
                events.add("state " + state);
            }

            public void onPlayError(int code) {
                events.add("error " + code);
            }
        });
        return manager;
    }

    /**
     * Polls up to 100 times. Each round advances the main looper by 100 ms of fake time and sleeps
     * 50 ms of real time for the player threads. If the event never appears it returns without
     * failing, leaving the assertions to fail.
     */
    private static void waitFor(List<String> events, String event) throws InterruptedException {
        for (int i = 0; i < 100 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void aFilePlaysToItsEnd() throws Exception {
        ENT.I.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.wav");
        try (InputStream in = new URL(ContentServer.start() + "/media/s1.wav").openStream()) {
            // REPLACE_EXISTING lets a rerun overwrite a song.wav already left in the cache
            // directory.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MusicInfo song = new MusicInfo();
        song.setPlayUrl(file.getPath());

        List<String> events = new CopyOnWriteArrayList<>();
        LocalMusicPlayManager manager = manager(events);
        manager.play(song);
        waitFor(events, "completed");
        assertTrue(events.contains("state 5"));
        assertTrue(events.contains("progress"));
        assertTrue(events.contains("completed"));
        // The play context keeps the MusicInfo it was given, so its URL still equals the local
        // path after playback has ended.
        assertEquals(file.getPath(), manager.getPlayContext().getMusicInfo().getPlayUrl());
        manager.release();
    }
}

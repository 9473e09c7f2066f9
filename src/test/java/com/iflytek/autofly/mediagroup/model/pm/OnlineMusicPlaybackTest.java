/*
 * Plays online songs from the local content server through PlayManager. The first test loads a
 * list through DataManager and follows playback to the second song. The second test starts a song
 * whose play URL the server refuses and expects a newly fetched URL. Each test starts the server
 * before the model and waits with ModelStart.waitFor.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineMusicPlaybackTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** A song list from the content server plays from the server, and the next song follows when one ends. */
    @Test
    public void anOnlineSongListPlaysAndMovesOn() throws Exception {
        String base = ContentServer.start();
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        // The callback may run on another thread, so the list it converts is passed back through
        // an AtomicReference.
        AtomicReference<List<AudioMeta>> songs = new AtomicReference<>();
        // The callback stores the converted song list and returns true.
        DataManager.getInstance().loadPageData((source, page) -> {
            songs.set(source.convert());
            return true;
        }, "/online/office/d1:轻松午后", 0, true);
        assertTrue(ModelStart.waitFor(() -> songs.get() != null));
        // The list loaded from the server must hold three songs.
        assertEquals(3, songs.get().size());

        assertTrue(pm.playAudioList(AudioSource.ONLINE_MUSIC, songs.get(), 0));
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_MUSIC) == 5));
        assertEquals(AudioSource.ONLINE_MUSIC, pm.getCurrentAudioSource());
        AudioMeta playing = (AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC);
        // The first song plays from the content server's URL for s1.
        assertEquals(base + "/media/s1.wav", playing.getPlayUrl());

        // Index 1 shows that the first song has ended. Waiting again for state 5 lets the second
        // song start before its name is checked.
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayIndexByAudioSource(AudioSource.ONLINE_MUSIC) == 1));
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_MUSIC) == 5));
        assertEquals("夜曲", ((AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());
    }

    /** A play URL that the server refuses (expired) is asked anew from the server, and the song plays. */
    @Test
    public void aRefusedPlayUrlIsFetchedAnew() throws Exception {
        String base = ContentServer.start();
        ModelStart.start();
        PlayManager pm = PlayManager.getInstance();
        MusicInfo info = new MusicInfo();
        info.setSongId("s2");
        info.setSongName("夜曲");
        info.setPlayUrl(base + "/media/expired.wav");
        // Path "/online/search", with the current time in milliseconds as the third argument.
        AudioMeta song = new AudioMeta("/online/search", info, System.currentTimeMillis());

        assertTrue(pm.playAudioList(AudioSource.ONLINE_MUSIC, Collections.singletonList(song), 0));
        assertTrue(ModelStart.waitFor(() -> pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_MUSIC) == 5));
        // After the server refuses expired.wav, the song plays from the newly fetched URL for s2.
        assertEquals(base + "/media/s2.wav",
                ((AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getPlayUrl());
    }
}

/*
 * Plays online radio stations and programme tracks fetched from RemoteRepository through the
 * PlayManager singleton, with a content server started before each test. The setup swaps
 * RxAndroid's main-thread scheduler for trampoline, so repository results arrive on the calling
 * thread. It starts the model only after that swap. The tests check media type, current item and
 * audio channel after playing a list, after next() from the test thread or another thread, and
 * after the programme queue is replaced.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.autofly.contentserver.ContentServer;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioProgramPlaybackTest {

    @Before
    public void setUp() throws Exception {
        // Started first so the repository calls in each test have a server to answer them.
        ContentServer.start();
        // Both the init handler and the main-thread handler are set: the init handler covers the
        // scheduler's first creation, and trampoline runs the emissions inline on the calling
        // thread.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Runs after the scheduler swap, so anything the model subscribes to during start already
        // uses trampoline.
        ModelStart.start();
    }

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    @Test
    public void radioAndProgrammesPlayThroughTheirManagers() throws Exception {
        PlayManager pm = PlayManager.getInstance();

        // blockingFirst waits for the first page, and its station list is then played from index
        // 0.
        List<RadioInfo> radios = RemoteRepository.radioGetNetRadios(0).blockingFirst().getData().getDataList();
        assertTrue(pm.playAudioList(AudioSource.ONLINE_RADIO, radios, 0));
        ModelStart.settle(500);
        // Media type 2 is the value the radio calls below pass to nextByMediaType and
        // getCurrentAudioByMediaType.
        assertEquals(2, pm.getCurrentMediaType());
        // the station's live stream plays
        for (int i = 0; i < 60 && pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_RADIO) != 5; i++) {
            // Polls up to 60 rounds of a 50 ms sleep plus a 100 ms settle, because the stream
            // reaches state 5 asynchronously rather than within a single settle.
            Thread.sleep(50);
            ModelStart.settle(100);
        }
        assertEquals(5, pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_RADIO));
        // next() on media type 2 moves to the second station, radios.get(1).
        assertTrue(pm.nextByMediaType(2));
        ModelStart.settle(500);
        assertEquals(radios.get(1).getRadioId(), ((RadioInfo) pm.getCurrentAudioByMediaType(2)).getRadioId());

        List<ProgramTrack> tracks = RemoteRepository.programSearchTracksByAlbum("1001", 1, 5, "asc")
                .blockingFirst().getData().getTrackList();
        // Playing the programme list from index 2 switches the channel to ONLINE_PROGRAM and the
        // media type to 1, after which the radio no longer plays.
        assertTrue(pm.playAudioList(AudioSource.ONLINE_PROGRAM, tracks, 2));
        ModelStart.settle(500);
        assertEquals(AudioSource.ONLINE_PROGRAM, AudioChannelManager.getInstance().getCurrentSource());
        assertEquals(1, pm.getCurrentMediaType());
        assertEquals(tracks.get(2).getTrackId(), ((ProgramTrack) pm.getCurrentAudioByMediaType(1)).getTrackId());
        assertFalse(pm.isPlaying(2));
        // voice "next" comes on the voice service's own thread
        Executors.newSingleThreadExecutor().submit(() -> pm.nextByMediaType(1)).get();
        ModelStart.settle(500);
        assertEquals(tracks.get(3).getTrackId(), ((ProgramTrack) pm.getCurrentAudioByMediaType(1)).getTrackId());
    }

    /** A shorter list without the playing track (another album's page) replaces the programme queue from its start. */
    @Test
    public void aShorterProgrammeListWithoutThePlayingTrackStartsAtItsFirstTrack() throws Exception {
        PlayManager pm = PlayManager.getInstance();

        List<ProgramTrack> tracks = RemoteRepository.programSearchTracksByAlbum("1001", 1, 5, "asc")
                .blockingFirst().getData().getTrackList();
        // A five-track queue is playing at index 3.
        assertTrue(pm.playAudioList(AudioSource.ONLINE_PROGRAM, tracks, 3));
        ModelStart.settle(500);
        List<ProgramTrack> other = RemoteRepository.programSearchTracksByAlbum("1002", 1, 2, "asc")
                .blockingFirst().getData().getTrackList();
        // Replacing it with the two-track page of album 1002 returns 0, the index of the new
        // current track.
        assertEquals(0, pm.setAudioList(AudioSource.ONLINE_PROGRAM, other));
        assertEquals(other.get(0).getTrackId(), ((ProgramTrack) pm.getCurrentAudioByMediaType(1)).getTrackId());
    }
}

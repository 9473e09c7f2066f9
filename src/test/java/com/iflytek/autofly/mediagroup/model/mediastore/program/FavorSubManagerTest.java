/*
 * Checks that FavorSubManager stores favourite tracks and subscribed albums, that each change
 * reaches its listener and the global MediaFavorChangeManager listener, and that PlayManager
 * writes radio history. One test runs the whole flow in order. It favours and subscribes, reads
 * both back, replaces the favourites with an empty list, then sets an online radio list and waits
 * for the history.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.radio.RadioRecentUtil;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavorSubManagerTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    @Test
    public void favouritesSubscriptionsAndRadioHistoryAreKeptAndChangesFanOut() throws Exception {
        Application app = ModelStart.start();
        // A static field outlives a single test in the same process, so it is reset before the
        // manager is built.
        ProgramSubFavor.instance = null;
        FavorSubManager manager = new FavorSubManager();
        // Collects events from both listeners in one list, so the assertion below also checks
        // their order.
        List<String> heard = new ArrayList<>();
        manager.addListener(new FavorSubManager.FavorChangeListener() {
            @Override
            public void favorChange(ProgramTrack track, String isFavor) {
                heard.add("favor " + track.getTrackId() + " " + isFavor);
            }

            @Override
            public void subChange(ProgramAlbum album, String isSub) {
                heard.add("sub " + album.getAlbumId() + " " + isSub);
            }
        });
        // Subscription events from this global listener are ignored; only its favour changes are
        // recorded.
        MediaFavorChangeManager.getInstance().registerFavorChangeListener(new MediaFavorChangeManager.onFavorChangeListener() {
            @Override
            public void onSubscibe(int type, boolean isSubscibe) {
            }

            @Override
            public void onFavorChange(int type, boolean isFavor) {
                heard.add("media " + type + " " + isFavor);
            }
        });

        ProgramTrack track = new ProgramTrack();
        track.setTrackId("100101");
        track.setTrackName("第一集");
        ProgramAlbum album = new ProgramAlbum();
        album.setAlbumId("1001");
        album.setAlbumName("三体");
        // The "1" flags are passed through unchanged to the listener, which gives "favor 100101 1"
        // and "sub 1001 1".
        manager.favor(app, track, "1");
        manager.sub(app, album, "1");
        // Reported to the global listener as type 1 with true, which the expected list records as
        // "media 1 true".
        MediaFavorChangeManager.getInstance().onFavorChange("1", track);

        assertTrue(manager.isFavor(app, "100101"));
        assertTrue(manager.isSub(app, "1001"));
        assertEquals("100101", manager.getFavorList(app).get(0).getTrackId());
        assertEquals("1001", manager.getSubList(app).get(0).getAlbumId());
        // Exactly three events in call order; any extra or duplicate callback makes the comparison
        // fail.
        assertEquals(Arrays.asList("favor 100101 1", "sub 1001 1", "media 1 true"), heard);

        // what the server says replaces the stored favourites
        manager.getFavorList(app).clear();
        // Saves the list that was just cleared, so favourite 100101 is gone while subscription
        // 1001 stays.
        manager.saveFavorListToDb(app, manager.getFavorList(app));
        assertFalse(manager.isFavor(app, "100101"));
        assertTrue(manager.isSub(app, "1001"));

        RadioInfo radio = new RadioInfo();
        radio.setRadioId("r1");
        radio.setRadioName("音乐之声");
        // A one-entry online radio list; the history assertions below expect this entry.
        PlayManager.getInstance().setAudioList(AudioSource.ONLINE_RADIO, Arrays.asList(radio));
        // the history is written on the player's worker thread
        assertTrue(ModelStart.waitFor(() -> !new RadioRecentUtil(app).queryHistoryList().isEmpty()));
        assertEquals("音乐之声", new RadioRecentUtil(app).queryHistoryList().get(0).getRadioName());
    }
}

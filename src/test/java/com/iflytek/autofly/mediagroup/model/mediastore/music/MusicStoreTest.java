/*
 * Checks what MediaRepository and PlayManager store for online music, and what MediaProvider then
 * serves from its tables. Each test starts the model itself and tearDown stops it. The column
 * helper reads one column sorted by that same column, so the expected lists are in ascending
 * order.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.mediastore.db.MediaProvider;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicStoreTest {

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * Builds a song whose path is dir + "/" + id; for example, ("/online/favor/7", "s1") gives
     * "/online/favor/7/s1".
     */
    private static AudioMeta song(String dir, String id) {
        AudioMeta song = new AudioMeta(dir + "/" + id);
        song.setSongId(id);
        song.setSongName("song " + id);
        return song;
    }

    /**
     * Uses the column both as the projection and as the sort order, and returns its values as
     * strings; a table with no rows gives an empty list.
     */
    private static List<String> column(Application app, android.net.Uri uri, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor c = app.getContentResolver().query(uri, new String[]{name}, null, null, name)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /** No drive is mounted here; an online list being played fills recents, playlist and breakpoint, which the provider serves. */
    @Test
    public void playedOnlineSongsAndFavouritesAreServedByTheProvider() {
        Application app = ModelStart.start();
        // With no drive mounted, every row checked below comes from the online list.
        assertFalse(USBStorageManager.getInstance(app).isUSBMounted());

        List<AudioMeta> list = new ArrayList<>();
        list.add(song("/online/favor/7", "s1"));
        list.add(song("/online/favor/7", "s2"));
        // Index 1 selects s2, the song that recents and the breakpoint are expected to hold; the
        // settle lets the writes finish.
        PlayManager.getInstance().prepare(AudioSource.ONLINE_MUSIC, list, 1, 0);
        ModelStart.settle(200);
        MediaRepository.getInstance().addFavor(list.get(0));

        // Recents holds only the prepared song s2, the playlist holds the whole list, favourites
        // hold only s1, and the breakpoint's playing path is s2's path.
        assertEquals(List.of("s2"), column(app, MediaProvider.RECENT_URI, "songId"));
        assertEquals(List.of("s1", "s2"), column(app, MediaProvider.PLAYLIST_URI, "songId"));
        assertEquals(List.of("s1"), column(app, MediaProvider.FAVOR_URI, "songId"));
        assertTrue(column(app, MediaProvider.BREAKPOINT_URI, "_data_playing").contains("/online/favor/7/s2"));
    }

    /** A song cached in two online lists stays in both when it is favoured from one of them. */
    @Test
    public void favouringASongKeepsItInItsOtherCachedLists() {
        ModelStart.start();
        MediaRepository repository = MediaRepository.getInstance();
        List<AudioMeta> rank = new ArrayList<>();
        rank.add(song("/online/rank/1", "s1"));
        rank.add(song("/online/rank/1", "s2"));
        List<AudioMeta> sheet = new ArrayList<>();
        sheet.add(song("/online/sheet/9", "s1"));
        // Caches the two-song rank list and the one-song sheet list under their own paths; both
        // lists contain a song with id s1.
        repository.compareRawCache("/online/rank/1", 2, 0, rank);
        repository.compareRawCache("/online/sheet/9", 1, 0, sheet);

        // Favours the s1 entry taken from the rank list.
        repository.addFavor(rank.get(0));

        // The sheet cache still holds one entry with its own path, not the rank path, and the rank
        // cache still holds two songs.
        List<AudioMeta> cached = repository.getCache("/online/sheet/9");
        assertEquals(1, cached.size());
        assertEquals("/online/sheet/9/s1", cached.get(0).getPath());
        assertEquals(2, repository.getCache("/online/rank/1").size());
    }
}

/*
 * Exercises MediaProvider only through the application's ContentResolver, which reaches the
 * provider through the authority declared in the manifest. One test writes favourites and a
 * breakpoint, changes both in a single applyBatch and reads them back. The other test checks which
 * URIs the provider refuses and what an empty insert returns.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaProviderTest {

    /**
     * Resolver of Robolectric's application, so each call goes through the provider registration
     * rather than a direct instance.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds one favourite row; for example, id "2" gives songName "song 2", which the query below
     * expects.
     */
    private static ContentValues song(String path, String songId) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("songId", songId);
        v.put("songName", "song " + songId);
        return v;
    }

    @Test
    public void tablesAreReachedThroughTheAuthorityOfTheManifest() throws Exception {
        // bulkInsert returns the number of rows inserted, here 2.
        assertEquals(2, resolver.bulkInsert(MediaProvider.FAVOR_URI,
                new ContentValues[]{song("/online/favor/1", "1"), song("/online/favor/2", "2")}));
        ContentValues point = new ContentValues();
        point.put("_data", "/sdcard");
        point.put("_data_playing", "/sdcard/a.mp3");
        point.put("position", 42000L);
        resolver.insert(MediaProvider.BREAKPOINT_URI, point);

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Operations run in list order: delete favourite "1", then set position on every
        // breakpoint row, since the update has no selection.
        ops.add(ContentProviderOperation.newDelete(MediaProvider.FAVOR_URI).withSelection("songId = ?", new String[]{"1"}).build());
        ops.add(ContentProviderOperation.newUpdate(MediaProvider.BREAKPOINT_URI).withValue("position", 43000L).build());
        resolver.applyBatch(MediaProvider.AUTOHORITY, ops);

        // Both cursors are closed by try-with-resources; the breakpoint query selects the row
        // whose _data is "/sdcard".
        try (Cursor favor = resolver.query(MediaProvider.FAVOR_URI, new String[]{"songName"}, null, null, null);
             Cursor bp = resolver.query(MediaProvider.BREAKPOINT_URI, new String[]{"_data_playing", "position"}, "_data = ?", new String[]{"/sdcard"}, null)) {
            // After favourite "1" is deleted, only "song 2" remains, and the breakpoint position
            // reads 43000 instead of 42000.
            assertEquals(1, favor.getCount());
            favor.moveToFirst();
            assertEquals("song 2", favor.getString(0));
            bp.moveToFirst();
            assertEquals("/sdcard/a.mp3", bp.getString(0));
            assertEquals(43000L, bp.getLong(1));
        }
    }

    @Test
    public void onlyTheSixBareTablePathsAreServed() {
        // A URI with id 1 appended and the unknown "/program" path must both throw
        // IllegalArgumentException; fail names the URI that did not.
        Uri row = ContentUris.withAppendedId(MediaProvider.RECENT_URI, 1);
        for (Uri uri : new Uri[]{row, Uri.parse("content://" + MediaProvider.AUTOHORITY + "/program")}) {
            try {
                resolver.query(uri, null, null, null, null);
                fail(uri.toString());
            } catch (IllegalArgumentException expected) {
            }
        }
        // An empty insert into the local table returns null instead of throwing.
        assertNull(resolver.insert(MediaProvider.LOCAL_URI, new ContentValues()));
    }
}

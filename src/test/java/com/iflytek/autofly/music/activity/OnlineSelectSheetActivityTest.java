/*
 * Opens the official song lists page and checks that it lists the two lists the content server
 * returns. The page fills its list on the main looper once the server answers, so the test idles
 * that looper in a loop until the list has an adapter.
 */
package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class OnlineSelectSheetActivityTest {

    /** The official song lists page asks the content server and lists its two official lists. */
    @Test
    public void listsTheServersOfficialSongLists() throws Exception {
        OnlineSelectSheetActivity activity = Robolectric.buildActivity(OnlineSelectSheetActivity.class).setup().get();
        RecyclerView lists = activity.findViewById(R.id.full_music_tab_detail_album_recycler);
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms; the assertNotNull
        // after the loop turns a timeout into a failure.
        for (int i = 0; i < 500 && lists.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(lists.getAdapter());
        assertEquals(2, lists.getAdapter().getItemCount());
    }
}

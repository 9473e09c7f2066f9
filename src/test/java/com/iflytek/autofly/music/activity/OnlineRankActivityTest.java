/*
 * Drives the online rankings screen from first load to playback. OnlineRankActivity is built and
 * its tab and chart lists are awaited; then the second tab is chosen, its chart is opened as
 * OnlineMusicListFloatActivity and the chart's cover is tapped to play it. await polls a condition
 * while the model threads settle, and row forces a layout pass so that a tapped row has a view
 * holder.
 */
package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class OnlineRankActivityTest {

    /**
     * Waits (the content server answers on worker threads, the player on its own) until the
     * condition holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean held = false;
        // held is set inside the loop test, so after at most 500 rounds of settling plus a 10 ms
        // sleep the assert sees the last answer and fails rather than hangs.
        for (int i = 0; i < 500 && !(held = condition.getAsBoolean()); i++) {
            ModelStart.settle(10);
            Thread.sleep(10);
        }
        assertTrue(held);
    }

    static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself, so the list is scrolled, measured and laid out
        // at an exact 1000 by 600 size; without this findViewHolderForAdapterPosition finds no
        // holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The rankings page shows the server's charts by tab; a chart opens as the floating song list
     * with its songs, and its play button plays it.
     */
    @Test
    public void tabsShowTheChartsWhichOpenAndPlay() throws Exception {
        OnlineRankActivity activity = Robolectric.buildActivity(OnlineRankActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.full_music_rank_top_tab_recycler);
        RecyclerView charts = activity.findViewById(R.id.full_music_rank_album_recycler);
        await(() -> tabs.getAdapter() != null);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertEquals(2, charts.getAdapter().getItemCount());

        // The second tab narrows the chart list to its single chart, and the later taps act on
        // that chart.
        row(tabs, 1).performClick();
        assertEquals(1, charts.getAdapter().getItemCount());
        assertEquals("内地榜", ((TextView) row(charts, 0).findViewById(R.id.music_album_title_text)).getText().toString());

        row(charts, 0).performClick();
        // A one-element array lets the lambda keep the intent it found, since locals captured by a
        // lambda must be effectively final.
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(OnlineMusicListFloatActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("内地榜", opened[0].getStringExtra("headName"));
        OnlineMusicListFloatActivity list = Robolectric.buildActivity(OnlineMusicListFloatActivity.class, opened[0]).setup().get();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.splide_music_list_recycler)).getAdapter().getItemCount());

        // Tapping the cover image plays the chart instead of opening it; the current online track
        // is awaited because the player runs on its own thread.
        row(charts, 0).findViewById(R.id.music_album_media_img).performClick();
        await(() -> PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC) != null);
        assertEquals("夜曲", ((AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());
    }
}

/*
 * Holds the programme detail test and the static helpers that the other media tests import. await
 * polls across loopers, shownPage finds the visible page fragment, item and itemText lay out list
 * rows, and open launches the activity that a previous one started. The test walks from the main
 * activity through a category's albums, plays one, checks the recent page, and then opens the
 * all-categories grid. open() consumes its source's next started intent, so activities must be
 * opened in the order they were launched.
 */
package com.iflytek.autofly.cur.v.media.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.base.BaseFragment;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.mediagroup.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class ProgramDetailActivityTest {

    /**
     * Lets time pass on the main and the players' loopers until the condition holds (the data
     * comes from the content server on worker threads).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of 30 seconds. Each pass advances the main looper by 20 ms of shadow
        // time, drains every looper, checks the condition, then sleeps 50 ms of real time so
        // worker threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper's clock, so messages posted with a delay
            // also run, not only those that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // getAllLoopers also covers loopers on other threads, such as the players', whose
            // queued work would otherwise never run.
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // One last check after the deadline passes. A condition that becomes true at the last
        // moment still passes; otherwise the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    public static Class<?> shownPage(FragmentActivity activity) {
        // Returns null when no BaseFragment is added and visible. If several match, the last one
        // in the manager's list wins.
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isAdded() && !fragment.isHidden()) {
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    /** The row at position, laid out (scrolled to first: album rows fill the list's width). */
    public static View item(RecyclerView list, int position) {
        // Scrolls before laying out, so a row beyond the first screen gets bound. Without this,
        // findViewHolderForAdapterPosition would return null for it.
        list.scrollToPosition(position);
        // Fixed 1920 by 720 exact sizes. The list is measured and laid out by hand so that its
        // rows are created even though no real layout pass runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 720);
        // Throws NullPointerException if the position is outside the adapter or the row was not
        // laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String itemText(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    public static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second open from the same
        // source sees the next launch, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the very intent that was started, so its extras reach the new
        // page.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A category tab of the programme home opens the detail host on that category's albums; an
     * album plays (from its first episode to its last) and then stands in the recent page; the category button opens the all-categories grid, whose
     * entries open the detail host again.
     */
    @Test
    public void categoryOpensItsAlbumsWhichPlayAndTheGridOpensOtherCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.media_program_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView firstTab = main.findViewById(R.id.program_tab_hot_text);
        // The tab's tag is set once categories have loaded; clicking before then would have
        // nothing to open.
        await(() -> firstTab.getTag() != null);
        firstTab.performClick();

        ProgramDetailActivity detail = open(main, ProgramDetailActivity.class);
        assertEquals(FullProgramTabDetailFragmet.class, shownPage(detail));
        assertEquals("有声书", ((TextView) detail.findViewById(R.id.full_program_tab_detail_title_text)).getText().toString());
        RecyclerView albums = detail.findViewById(R.id.full_program_tab_detail_album_recycler);
        // Two albums are expected; row 1 is the one played below.
        await(() -> albums.getAdapter().getItemCount() == 2);
        assertEquals("三体", itemText(albums, 0, R.id.program_album_title_text));
        assertEquals("平凡的世界", itemText(albums, 1, R.id.program_album_title_text));

        // Clicking row 1 starts that album. The await below then waits for playback to reach the
        // second episode and stop.
        item(albums, 1).performClick();
        // the stand-in's episodes are one-second tones, which the test player renders at once:
        // the album plays through to its last episode
        ProgramViewModel programs = MainViewModel.getInstance().getProgramViewModel();
        await(() -> programs.getCurProgramTrack() != null && "平凡的世界 第2集".equals(programs.getCurProgramTrack().getTrackName())
                && !programs.isPlaying());

        main.findViewById(R.id.tv_program_recen).performClick();
        // A second detail activity is opened from main; the first one stays alive and is reused
        // for the category button.
        ProgramDetailActivity recent = open(main, ProgramDetailActivity.class);
        assertEquals(FullProgramUserFragment.class, shownPage(recent));
        RecyclerView played = recent.findViewById(R.id.full_program_tab_detail_album_recycler);
        // The recent page lists exactly one album, the one just played.
        await(() -> played.getAdapter().getItemCount() == 1);
        assertEquals("平凡的世界", itemText(played, 0, R.id.program_album_title_text));


        // The category button is on the first detail activity, so the grid's launch is read from
        // that activity's queue.
        detail.findViewById(R.id.category_btn).performClick();
        FullProgramTabAllFloatActivity grid = open(detail, FullProgramTabAllFloatActivity.class);
        RecyclerView categories = grid.findViewById(R.id.full_program_tab_recycler);
        // The adapter is checked for null first, because the grid's list may not have one yet when
        // polling begins.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        item(categories, 2).performClick();
        // The grid's own started intent carries the chosen category, so its extras are checked
        // without building another activity.
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals("3", next.getStringExtra(FullProgramTabDetailFragmet.BUNDLE_TAB_ID));
        assertEquals("儿童", next.getStringExtra(FullProgramTabDetailFragmet.BUNDLE_TAB_TITLE));
        // Choosing a category also finishes the grid.
        assertTrue(grid.isFinishing());
    }

}

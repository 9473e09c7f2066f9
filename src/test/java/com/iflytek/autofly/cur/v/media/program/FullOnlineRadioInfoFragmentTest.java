/*
 * Walks from the main activity through the online radio page into the full radio player and
 * exercises its station controls. Each activity is built by open(), which takes the intent its
 * predecessor started, so every step depends on the one before it having launched something. The
 * await and item helpers come from ProgramDetailActivityTest and share its 30-second limit and
 * fixed layout size. Titles are polled because each station change updates the page only after
 * asynchronous work.
 */
package com.iflytek.autofly.cur.v.media.program;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.item;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.open;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class FullOnlineRadioInfoFragmentTest {

    /**
     * Drains the main looper right after the click, so visibility changes that the click posts can
     * be asserted at once without polling.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A station of the online radio page plays and opens the radio player page, which lists the
     * category's stations; next plays the next station, a list row plays that station, and the
     * list button switches to the description.
     */
    @Test
    public void stationOpensTheRadioPlayerPageWhoseControlsAct() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.media_program_layout).performClick();
        // Lets the programme home finish showing before its online-radio entry is looked up and
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_online_radio).performClick();
        ProgramDetailActivity online = open(main, ProgramDetailActivity.class);
        RecyclerView stations = online.findViewById(R.id.full_program_airadio_recycler);
        // Four stations arrive from the server for the first category; row 0 is only clicked after
        // they are bound.
        await(() -> stations.getAdapter().getItemCount() == 4);
        item(stations, 0).performClick();

        // The player is launched some time after the station click, so this waits for a started
        // intent before open() asserts on it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FullAudioPlayActivity player = open(online, FullAudioPlayActivity.class);
        assertEquals(FullOnlineRadioInfoFragment.class, shownPage(player));
        TextView title = player.findViewById(R.id.full_program_info_title_text);
        // contentEquals is used because getText returns a CharSequence, not necessarily a String.
        await(() -> "新闻综合广播".contentEquals(title.getText()));
        RecyclerView list = player.findViewById(R.id.full_program_info_list);
        assertEquals(4, list.getAdapter().getItemCount());

        click(player.findViewById(R.id.full_program_info_next_img));
        // Next moves from row 0 to row 1 of the four-station list.
        await(() -> "交通广播".contentEquals(title.getText()));
        click(player.findViewById(R.id.tv_play_list));
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 3 is the last of the four; item() scrolls to it and lays the list out before the
        // click.
        item(list, 3).performClick();
        await(() -> "经典音乐台".contentEquals(title.getText()));

        click(player.findViewById(R.id.full_program_info_list_img));
        // The list is hidden as INVISIBLE, not GONE, and the description layout takes its place.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.full_program_info_des_layout).getVisibility());
    }
}

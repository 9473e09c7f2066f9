package com.iflytek.autofly.cur.v.media.program;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.item;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.itemText;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.open;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The detail host's other pages (one application per test class: the app's start runs once per JVM). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class ProgramSubPagesTest {

    /**
     * The home page's AI radio entry opens the AI radio page; an AI radio opens its track list,
     * whose "play all" plays it. The online radio page shows the app's and
     * the server's radio categories with the stations of the first; a category shows its own.
     */
    @Test
    public void aiRadioTrackListAndOnlineRadioPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.media_program_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.tv_ai_radio).performClick();
        ProgramDetailActivity aiPage = open(main, ProgramDetailActivity.class);
        assertEquals(FullProgramAIRadioFragment.class, shownPage(aiPage));
        RecyclerView radios = aiPage.findViewById(R.id.full_program_airadio_recycler);
        await(() -> radios.getAdapter() != null && radios.getAdapter().getItemCount() == 2);
        assertEquals("早间资讯", itemText(radios, 0, R.id.program_album_title_text));
        item(radios, 0).performClick();
        await(() -> shadowOf(aiPage).peekNextStartedActivity() != null);

        SplideProgramListFloatActivity trackList = open(aiPage, SplideProgramListFloatActivity.class);
        RecyclerView tracks = trackList.findViewById(R.id.splide_music_list_recycler);
        await(() -> tracks.getAdapter().getItemCount() == 3);
        assertEquals("早间资讯", ((TextView) trackList.findViewById(R.id.list_info_album_title_text)).getText().toString());
        assertEquals("今日要闻", itemText(tracks, 0, R.id.tv_music_name));
        trackList.findViewById(R.id.lay_play_all).performClick();
        await(() -> MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack() != null);
        assertEquals("早间资讯", MainViewModel.getInstance().getProgramViewModel().getCurProgramTrack().getAlbumName());

        main.findViewById(R.id.tv_online_radio).performClick();
        ProgramDetailActivity online = open(main, ProgramDetailActivity.class);
        assertEquals(FullProgramOnlineRadioFragment.class, shownPage(online));
        RadioGroup categories = online.findViewById(R.id.radio_group);
        // the app's own three (national, provincial, network) before the server's two
        await(() -> categories.getChildCount() == 5);
        assertEquals("国家台", ((TextView) categories.getChildAt(0)).getText().toString());
        assertEquals("资讯台", ((TextView) categories.getChildAt(3)).getText().toString());
        RecyclerView stations = online.findViewById(R.id.full_program_airadio_recycler);
        await(() -> stations.getAdapter().getItemCount() == 4);
        assertEquals("新闻综合广播", itemText(stations, 0, R.id.program_album_title_text));
        // a server category lists its own stations
        categories.getChildAt(4).performClick();
        await(() -> stations.getAdapter().getItemCount() == 2);
        assertEquals("音乐广播", itemText(stations, 0, R.id.program_album_title_text));
    }
}

package com.iflytek.autofly.cur.v.media.program;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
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
public class FullProgramInfoFragmentTest {

    /** Clicks, then lets the main thread run (the page's buttons take one click per main-loop turn). */
    private static void click(FullAudioPlayActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The programme player page, opened on the list, shows the track and its album's list; the
     * list and details buttons switch between the list and the details, the order button reverses
     * the play order and back, and the favourite asks a
     * signed-out user to log in (nothing is favoured). The stand-in's tracks are one-second tones,
     * which the test player renders at once: the album plays through to its last track.
     */
    @Test
    public void controlsOfTheProgrammePlayerPage() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ProgramViewModel programs = MainViewModel.getInstance().getProgramViewModel();
        programs.getSearchTrackByAlbumIdPlay("平凡的世界", "1002", 1, true);
        await(() -> programs.getCurProgramTrack() != null && "平凡的世界 第2集".equals(programs.getCurProgramTrack().getTrackName())
                && !programs.isPlaying());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullAudioPlayActivity.class)
                .putExtra(FullAudioPlayActivity.INTENT_MEDIASOURCE, "31")
                .putExtra(FullAudioPlayActivity.INTENT_OPENTYPE, FullAudioPlayActivity.OPENTYPE_LIST);
        FullAudioPlayActivity activity = Robolectric.buildActivity(FullAudioPlayActivity.class, intent).setup().get();
        assertEquals(FullProgramInfoFragment.class, shownPage(activity));
        TextView title = activity.findViewById(R.id.full_program_info_title_text);
        await(() -> "平凡的世界 第2集".contentEquals(title.getText()));
        RecyclerView list = activity.findViewById(R.id.full_program_info_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        View details = activity.findViewById(R.id.full_program_info_des_layout);
        click(activity, R.id.tv_play_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, details.getVisibility());
        click(activity, R.id.full_program_info_list_img);
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, details.getVisibility());
        click(activity, R.id.tv_play_list);
        click(activity, R.id.full_program_info_content_img);
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, details.getVisibility());

        assertEquals(0, programs.getPlayMode());
        click(activity, R.id.full_program_info_order_img);
        assertEquals(3, programs.getPlayMode());
        click(activity, R.id.full_program_info_order_img);
        assertEquals(0, programs.getPlayMode());

        click(activity, R.id.full_program_info_favor_img);
        assertTrue(ProgramLoginWindowManager.getInstance().isShow());
        assertFalse(programs.isCollect(programs.getCurProgramTrack()));
    }
}

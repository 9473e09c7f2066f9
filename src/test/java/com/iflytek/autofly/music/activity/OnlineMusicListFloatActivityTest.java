/*
 * Exercises OnlineMusicListFloatActivity against a song list loaded through
 * MusicViewModel.loadPageData; the load must finish before the activity opens on the same dir. A
 * row tap plays through PlayManager, unless the song needs buying, in which case the purchase
 * window shows and nothing plays. The play-all button's selected state and the play-state text
 * follow PlayManager. onNewIntent switches the open list to another dir, and preLike while signed
 * out starts an empty favourites list.
 */
package com.iflytek.autofly.music.activity;

import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.await;
import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class OnlineMusicListFloatActivityTest {

    /**
     * The floating list shows the loaded page of a song list; a VIP song is not played for an
     * unpaid user (the purchase window shows), another song plays from its row, and play-all then
     * pauses it; a list reopened on another dir that holds that song plays its own first song.
     * Signed out, the favourites list is empty.
     */
    @Test
    public void rowsPlayPlayAllPausesAndAVipSongAsksToBuy() throws Exception {
        // the opener loads the list's first page, then opens the list with its dir
        String dir = "/online/category/c2:怀旧/d2:怀旧金曲";
        MusicViewModel music = MainViewModel.getInstance().getMusicViewModel();
        // A one-element array lets the callback lambda set the flag that await polls, since a
        // captured local variable cannot be reassigned.
        boolean[] loaded = new boolean[1];
        music.loadPageData((source, page) -> loaded[0] = page.isSuccess(), dir, 0);
        await(() -> loaded[0]);
        Intent intent = new Intent().putExtra("dir", dir).putExtra("headName", "怀旧金曲");
        OnlineMusicListFloatActivity activity = Robolectric.buildActivity(OnlineMusicListFloatActivity.class, intent).setup().get();
        // Idles the main looper so posted UI work runs before the row count and the
        // device_item_count text with 2 are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.splide_music_list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.device_item_count, "2"),
                ((TextView) activity.findViewById(R.id.list_info_album_info_text)).getText().toString());

        // Row 0 is the VIP song. The tap shows MusicLoginWindowManager's window and leaves no
        // current online music track.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicLoginWindowManager.getInstance().isShow());
        assertNull(PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC));

        // Row 1 plays index 1, 晴天娃娃. Play-all then turns selected and the state text shows the
        // all-playing string.
        row(list, 1).performClick();
        await(() -> PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC) != null);
        assertEquals(1, PlayManager.getInstance().getCurrentPlayIndexByAudioSource(AudioSource.ONLINE_MUSIC));
        assertEquals("晴天娃娃", ((AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());
        await(() -> activity.findViewById(R.id.list_play_all).isSelected());
        assertEquals(activity.getString(R.string.play_state_all_playing),
                ((TextView) activity.findViewById(R.id.list_play_state)).getText().toString());

        // Pressing play-all while playing pauses, which clears its selected state and switches the
        // text to the continue string.
        activity.findViewById(R.id.list_play_all).performClick();
        await(() -> !activity.findViewById(R.id.list_play_all).isSelected());
        assertEquals(activity.getString(R.string.play_state_all_continue_play),
                ((TextView) activity.findViewById(R.id.list_play_state)).getText().toString());

        // The second dir is loaded first, then delivered through onNewIntent to the same activity.
        // After play-all, the current path must begin with the new dir.
        String other = "/online/category/c1:轻松/d3:晴天合集";
        loaded[0] = false;
        music.loadPageData((source, page) -> loaded[0] = page.isSuccess(), other, 0);
        await(() -> loaded[0]);
        activity.onNewIntent(new Intent().putExtra("dir", other).putExtra("headName", "晴天合集"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.list_play_all).performClick();
        await(() -> ((AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getPath().startsWith(other));

        // signed out, the favourites list opens empty, with its own description
        music.preLike();
        // preLike, while signed out, starts the favourites list. Its intent is taken from the
        // application's started activities and built as a second activity, titled 我喜欢的 and showing
        // the empty layout with the favourites description.
        OnlineMusicListFloatActivity favourites = Robolectric.buildActivity(OnlineMusicListFloatActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("我喜欢的", ((TextView) favourites.findViewById(R.id.list_info_album_title_text)).getText().toString());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(activity.getString(R.string.empty_string_favor_des),
                ((TextView) favourites.findViewById(R.id.empty_data_des)).getText().toString());
    }
}

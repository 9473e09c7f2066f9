/*
 * Runs under TestMainApplication with the ShadowCar shadow and walks OnlineDetailsActivity through
 * playing a song list and then picking another category. The music view model must load its tabs
 * before the page opens; await and row are borrowed from OnlineRankActivityTest. The category
 * picker is started for a result and built as its own activity from that intent. Its result is
 * then handed back to the details page, which shows the picked category's title and lists.
 */
package com.iflytek.autofly.music.activity;

import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.await;
import static com.iflytek.autofly.music.activity.OnlineRankActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class OnlineDetailsActivityTest {

    /**
     * A category's page lists its song lists and plays one; the category picker shows the
     * category's group, and the picked category's lists replace them.
     */
    @Test
    public void listsPlayAndPickAnotherCategory() throws Exception {
        // the page opens from the music home, which has loaded its category tabs
        MusicViewModel music = MainViewModel.getInstance().getMusicViewModel();
        // Waits until the music view model holds its AI tab list, the state the page expects to
        // open from.
        await(() -> !music.getMusicAITabList().isEmpty());
        // Category c1, named 轻松, opens with two song lists.
        Intent intent = new Intent().putExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_ID, "c1")
                .putExtra(OnlineDetailsActivity.BUNDLE_CATEGORY_NAME, "轻松");
        OnlineDetailsActivity activity = Robolectric.buildActivity(OnlineDetailsActivity.class, intent).setup().get();
        RecyclerView lists = activity.findViewById(R.id.full_music_tab_detail_album_recycler);
        await(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() == 2);

        // Tapping the first list's image plays it. Playing happens asynchronously, so await polls
        // until an online music track is current.
        row(lists, 0).findViewById(R.id.music_album_media_img).performClick();
        await(() -> PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC) != null);
        assertEquals("晴天", ((AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());

        activity.findViewById(R.id.category_btn).performClick();
        // The shadow records the picker launch with request code 1000 instead of starting it, so
        // the test builds the picker from that intent itself.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, pick.requestCode);
        OnlineCategoryFloatActivity picker = Robolectric.buildActivity(OnlineCategoryFloatActivity.class, pick.intent).setup().get();
        RecyclerView categories = picker.findViewById(R.id.rv_more_class_tag);
        await(() -> categories.getAdapter().getItemCount() == 2);
        // The picker shows the group 心情 with two categories. Tapping the second sets the result
        // and finishes the picker.
        assertEquals("心情", ((TextView) picker.findViewById(R.id.tv_more_class_name)).getText().toString());
        row(categories, 1).performClick();
        assertTrue(picker.isFinishing());

        // Passes the picker's result code and intent back to the details page, which switches to
        // 怀旧 and reloads to its single list, 怀旧金曲.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("怀旧", ((TextView) activity.findViewById(R.id.full_music_tab_detail_title)).getText().toString());
        await(() -> lists.getAdapter().getItemCount() == 1);
        assertEquals("怀旧金曲", ((TextView) row(lists, 0).findViewById(R.id.music_album_title_text)).getText().toString());
    }
}

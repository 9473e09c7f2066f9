/*
 * Drives the online music player page under Robolectric. It signs a music account in, loads an
 * online category page through the music view model, plays that page's second song, then opens the
 * full player activity on its lyrics view and clicks the controls. Playback state is shared
 * through the PlayManager singleton, which the test polls with the await helper from
 * ProgramDetailActivityTest, so each step waits for its asynchronous load or state change before
 * asserting. The song must already be playing when the activity is built, so the page opens on a
 * current song rather than an empty one.
 */
package com.iflytek.autofly.cur.v.media.music;

import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.await;
import static com.iflytek.autofly.cur.v.media.program.ProgramDetailActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.MusicViewModel;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class FullMusicInfoFragmentTest {

    /**
     * Signed in (unpaid), an online song list plays: the online player page opens on the song's
     * lyrics from the server, play/pause acts, favouring asks the server (which refuses: it knows
     * no account) and the list's VIP song opens the purchase window instead of playing.
     */
    @Test
    public void controlsOfTheOnlinePlayerPage() throws Exception {
        SystemPropertiesUtil.setProp("persist.sys.navi.uid", "u1");
        MusicAccountManager.getInstance().loginIn(GsonUtil.fromJson(
                "{\"id\":\"1\",\"accountId\":\"a1\",\"externalType\":\"7\",\"nickName\":\"听众甲\"}", UserInfoEntity.class));
        MusicViewModel music = MainViewModel.getInstance().getMusicViewModel();
        AtomicReference<List<AudioMeta>> songs = new AtomicReference<>();
        // The callback stores the converted song list and returns true. The reference is polled by
        // the await below because the page arrives after worker-thread loading, and an
        // AtomicReference both satisfies the lambda's effectively-final rule and makes the value
        // visible across threads.
        music.loadPageData((source, page) -> {
            songs.set(source.convert());
            return true;
        }, "/online/category/c2:怀旧/d2:怀旧金曲", 0);
        await(() -> songs.get() != null);
        // Index 1 is the second of the page's two songs. Row 0 is the VIP song that the last step
        // clicks, so the song playing here stays current through the whole test.
        music.play(songs.get(), 1);
        PlayManager pm = PlayManager.getInstance();
        // Waits for the online-music source to report state 5 before the page is built. The first
        // pause click is later checked against this same value.
        await(() -> pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_MUSIC) == 5);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullAudioPlayActivity.class)
                .putExtra(FullAudioPlayActivity.INTENT_MEDIASOURCE, "25")
                .putExtra(FullAudioPlayActivity.INTENT_OPENTYPE, FullAudioPlayActivity.OPENTYPE_LRC);
        // setup() runs the activity through create, start and resume, so its views and observers
        // exist before any lookup.
        FullAudioPlayActivity activity = Robolectric.buildActivity(FullAudioPlayActivity.class, intent).setup().get();
        // The empty-lyric placeholder goes GONE once the song's lyrics have arrived; the title and
        // layout checks only make sense after that.
        await(() -> activity.findViewById(R.id.empty_lyric_view).getVisibility() == View.GONE);
        assertEquals("晴天娃娃", ((TextView) activity.findViewById(R.id.full_music_info_title_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_lrcview_rel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.full_music_vip).getVisibility());

        View media = activity.findViewById(R.id.full_music_info_media_img);
        // Each click toggles playback, and the button's selected flag follows the play state.
        // Waiting on the flag covers the round trip through the player before the state is read.
        media.performClick();
        await(() -> !media.isSelected());
        assertTrue(pm.getCurrentPlayStateByAudioSource(AudioSource.ONLINE_MUSIC) != 5);
        media.performClick();
        await(media::isSelected);

        View favour = activity.findViewById(R.id.full_music_info_favor_img);
        assertEquals(View.VISIBLE, favour.getVisibility());
        favour.performClick();
        // The refusal arrives asynchronously, so the test waits for any toast first. The text is
        // read from the toast's own toast_text view because the toast is shown through a custom
        // layout.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.favor_fail_toast),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // A refused favour leaves the button unselected, so the UI does not claim a favour the
        // server never stored.
        assertFalse(favour.isSelected());

        activity.findViewById(R.id.full_music_info_list_img).performClick();
        RecyclerView list = activity.findViewById(R.id.full_music_info_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list holds the same two songs that were loaded and passed to play.
        assertEquals(2, list.getAdapter().getItemCount());
        // item() lays the list out first, so row 0 has a view holder that can take the click.
        item(list, 0).performClick();
        await(() -> MusicLoginWindowManager.getInstance().isShow());
        // Clicking the VIP row opened the login window without switching songs: the current online
        // audio is still the one started at index 1.
        assertEquals("晴天娃娃", ((AudioMeta) pm.getCurrentAudioByMediaType(AudioSource.ONLINE_MUSIC)).getSongName());
    }
}

/*
 * Drives the USB/local tab of MainActivity. Files created under external storage are scanned, then
 * the test checks the local card's song count, its play/pause icon, and the list it opens. Each
 * wait uses FullBtInfoFragmentTest.await, which idles the main looper in 50 ms steps for up to 30
 * s of wall time and does not assert, so an explicit assert follows each wait. The 300 ms idles
 * before each tap move past the controls' double-click guard.
 */
package com.iflytek.autofly.cur.v.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beltenor.serversdk.mediascanner.MediaScannerManagerProxy;
import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.MainActivityTest;
import com.iflytek.autofly.cur.v.media.music.FullBtInfoFragmentTest;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.music.activity.LocalMusicListFloatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class DeviceFragmentTest {

    /** The USB/local tab counts the scanned songs of each card, plays and pauses the local ones and opens their list. */
    @Test
    public void cardsCountPlayAndOpenTheList() throws Exception {
        // Any track lasts 180000 ms and is ready with no delay, so play completes as soon as the
        // looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.media_usb_layout).performClick();
        // shownPage from MainActivityTest returns the class of the page that is showing.
        assertEquals(DeviceFragment.class, MainActivityTest.shownPage(activity));

        // three songs arrive on the head unit's storage and the scanner scans it again
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            new File(music, name).createNewFile();
        }
        // The scan is requested only after the three files exist, so they are found in it.
        MediaScannerManagerProxy.getInstance().scan("/sdcard");
        TextView local = activity.findViewById(R.id.local_music_num);
        // Both the wait and the assert use the string "共3首", so the count must match the three
        // files made above.
        FullBtInfoFragmentTest.await(() -> "共3首".contentEquals(local.getText()));
        assertEquals("共3首", local.getText().toString());
        // no USB drive: no songs and the insert-drive hint
        assertEquals("共0首", ((TextView) activity.findViewById(R.id.usb_music_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usb_check).getVisibility());

        View play = activity.findViewById(R.id.local_music_card_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        play.performClick();
        // Waits until the player reports state 5 for the local source and the card has switched to
        // the pause drawable; both must hold.
        FullBtInfoFragmentTest.await(() -> PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioSource.LOCAL_MUSIC) == 5
                && shadowOf(play.getBackground()).getCreatedFromResId() == R.drawable.skin_iflytek_mediagroup_ic_pause_card);
        assertEquals(AudioSource.LOCAL_MUSIC, PlayManager.getInstance().getCurrentAudioSource());
        assertEquals(R.drawable.skin_iflytek_mediagroup_ic_pause_card, shadowOf(play.getBackground()).getCreatedFromResId());
        // A second tap after the guard pauses, which is seen as the card returning to the play
        // drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        play.performClick();
        FullBtInfoFragmentTest.await(() -> shadowOf(play.getBackground()).getCreatedFromResId() == R.drawable.skin_iflytek_mediagroup_ic_play_card);
        assertEquals(R.drawable.skin_iflytek_mediagroup_ic_play_card, shadowOf(play.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.local_music_layout).performClick();
        // getNextStartedActivity returns the intent that the click on the local card started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalMusicListFloatActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail against the SDCARD value.
        assertEquals(DataType.SDCARD.value(), started.getIntExtra("type", -1));
    }
}

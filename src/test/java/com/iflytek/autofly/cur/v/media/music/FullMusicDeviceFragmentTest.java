/*
 * Starts the model layer directly, feeds it a USB drive through private callbacks of
 * USBStorageManager, and queues the drive's songs. It then opens FullAudioPlayActivity on that
 * list and works its lyric, play-mode, seek and list controls. ModelStart.settle follows each step
 * so asynchronous work can land before the checks. tearDown stops the model after each test.
 */
package com.iflytek.autofly.cur.v.media.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class FullMusicDeviceFragmentTest {

    /**
     * The temporary folder serves as the drive's root and is deleted after the test.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        // Stops what ModelStart.start began, so state does not carry into the next test.
        ModelStart.stop();
    }

    /**
     * The USB player page lists the drive's songs; the lyrics button shows the lyric file beside
     * the song, the mode button moves the player from list order to single repeat, the seek bar
     * seeks on release, and a list row plays that song.
     */
    @Test
    public void controlsOfTheUsbPlayerPage() throws Exception {
        Application app = ModelStart.start();
        // Code that reads MainApplication's static context gets the application the model was
        // started with.
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        // Must come after the static context is set, so the view models are built on that
        // application.
        MainViewModel.init(app);
        // A lyric file named like a.mp3, with two timed lines, gives the lyric view content, so
        // the empty-lyric view stays gone.
        Files.write(new File(usb.getRoot(), "a.lrc").toPath(),
                "[00:00.00]第一句\n[00:30.00]第二句\n".getBytes(StandardCharsets.UTF_8));
        // the media-scan service reports a USB drive (source 0) mounted and scanned
        Object scanService = ReflectionHelpers.getField(USBStorageManager.getInstance(app), "remoteUsbCallbackListener");
        List<MediaInfo> found = new ArrayList<>();
        for (String name : new String[]{"a.mp3", "b.mp3"}) {
            MediaInfo info = new MediaInfo();
            // newFile creates a real, empty file in the folder, and its absolute path is what the
            // scan reports.
            info.setPath(usb.newFile(name).getAbsolutePath());
            found.add(info);
        }
        // The drive's status change is delivered before its scan result, mirroring the order the
        // service reports them.
        ReflectionHelpers.callInstanceMethod(scanService, "OnUSBStatusChange",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1));
        ReflectionHelpers.callInstanceMethod(scanService, "OnUSBMusicScanProcess", ClassParameter.from(int.class, 0),
                ClassParameter.from(List.class, found), ClassParameter.from(boolean.class, false));
        ModelStart.settle(500);
        List<AudioMeta> songs = MainViewModel.getInstance().getDeviceViewModel().getUsbMusicInfo().listData;
        // Queues the drive's songs in PlayManager before the activity opens, so the page has a
        // current list to show.
        MainViewModel.getInstance().getDeviceViewModel().playList(DataType.USB, songs);
        ModelStart.settle(500);
        PlayManager pm = PlayManager.getInstance();

        Intent intent = new Intent(app, FullAudioPlayActivity.class)
                .putExtra(FullAudioPlayActivity.INTENT_MEDIASOURCE, "21")
                .putExtra(FullAudioPlayActivity.INTENT_OPENTYPE, FullAudioPlayActivity.OPENTYPE_LIST);
        FullAudioPlayActivity activity = Robolectric.buildActivity(FullAudioPlayActivity.class, intent).setup().get();
        ModelStart.settle(500);
        RecyclerView list = activity.findViewById(R.id.full_music_info_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two rows, one for each of a.mp3 and b.mp3.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(songs.get(0).getSongName(), ((TextView) activity.findViewById(R.id.full_music_info_title_text)).getText().toString());

        activity.findViewById(R.id.full_music_info_lrc_img).performClick();
        ModelStart.settle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_lrcview_rel).getVisibility());
        // The lyrics take the list's place; the list becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_lyric_view).getVisibility());

        // Mode goes from 0 to 2 in one tap, and the icon changes to the single-repeat drawable to
        // match.
        assertEquals(0, pm.getCurrentPlayModeByMediaSource(AudioSource.USB_MUSIC));
        activity.findViewById(R.id.full_music_info_mode_img).performClick();
        ModelStart.settle(100);
        assertEquals(2, pm.getCurrentPlayModeByMediaSource(AudioSource.USB_MUSIC));
        assertEquals(R.drawable.icon_repeat_one_selected,
                shadowOf(((ImageView) activity.findViewById(R.id.full_music_info_mode_img)).getDrawable()).getCreatedFromResId());

        SeekBar seek = activity.findViewById(R.id.full_music_info_seekbar);
        seek.setProgress(60000);
        // setProgress alone does not seek, so the release callback is invoked directly, as lifting
        // a finger would do.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        ModelStart.settle(100);
        // At least 60000 rather than equal, because playback may move on during the settle.
        assertTrue(pm.getProgressByMediaSource(AudioSource.USB_MUSIC) >= 60000);

        activity.findViewById(R.id.full_music_info_list_img).performClick();
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 720);
        // Tapping row 1 plays b, so the title must change to the second song's name.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ModelStart.settle(500);
        assertEquals(songs.get(1).getSongName(), ((TextView) activity.findViewById(R.id.full_music_info_title_text)).getText().toString());
    }
}

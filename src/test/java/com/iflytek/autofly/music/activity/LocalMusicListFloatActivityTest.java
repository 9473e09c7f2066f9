/*
 * Pushes a fake USB scan into USBStorageManager's scan callback, then opens the floating local
 * music list for the USB data type. It checks that the list shows the scanned songs and that
 * tapping a row plays the list from that row. The order matters: status change, scan results and a
 * settle all happen before the activity is built, so the results are already in place.
 */
package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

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
public class LocalMusicListFloatActivityTest {

    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /** The USB list shows the scanned songs; a tap plays the list from that song. */
    @Test
    public void usbListPlaysTheTappedSong() throws Exception {
        Application app = ModelStart.start();
        // The application context goes into MainApplication and MainViewModel before the scan
        // callback or any activity is used.
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        // the media-scan service reports a USB drive (source 0) mounted and scanned
        Object scanService = ReflectionHelpers.getField(USBStorageManager.getInstance(app), "remoteUsbCallbackListener");
        List<MediaInfo> found = new ArrayList<>();
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            MediaInfo info = new MediaInfo();
            // Each MediaInfo points at a real empty file in the temporary folder; the path is the
            // only field set.
            info.setPath(usb.newFile(name).getAbsolutePath());
            found.add(info);
        }
        // Reports a status change for drive 0 with status 1, then the scan results for drive 0
        // with a final false, matching the mounted and scanned case noted above.
        ReflectionHelpers.callInstanceMethod(scanService, "OnUSBStatusChange",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1));
        ReflectionHelpers.callInstanceMethod(scanService, "OnUSBMusicScanProcess", ClassParameter.from(int.class, 0),
                ClassParameter.from(List.class, found), ClassParameter.from(boolean.class, false));
        ModelStart.settle(500);

        // The type extra holds DataType.USB.value(), which selects the USB list.
        Intent intent = new Intent().putExtra("type", DataType.USB.value());
        LocalMusicListFloatActivity activity = Robolectric.buildActivity(LocalMusicListFloatActivity.class, intent).setup().get();
        ModelStart.settle(500);
        RecyclerView list = activity.findViewById(R.id.splide_music_list_recycler);
        // RecyclerView binds rows only after measure and layout, so without a 600 by 1000 layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping row 1 must make USB_MUSIC the current source and play from index 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ModelStart.settle(500);
        assertEquals(AudioSource.USB_MUSIC, PlayManager.getInstance().getCurrentAudioSource());
        assertEquals(1, PlayManager.getInstance().getCurrentPlayIndexByAudioSource(AudioSource.USB_MUSIC));
    }
}

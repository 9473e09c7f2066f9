/*
 * Opens FullAudioPlayActivity from a media URI and checks which fragment is visible. First it
 * expects the page chosen by the URI's source, then the page for a USB list that starts playing
 * afterwards. The application context is wired into MainApplication and MainViewModel before the
 * activity is built, and shown() reads the visible fragment.
 */
package com.iflytek.autofly.music.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.v.media.music.FullMusicDeviceFragment;
import com.iflytek.autofly.cur.v.media.program.FullOnlineRadioInfoFragment;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.model.ModelStart;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager.AudioSource;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FullAudioPlayActivityTest {

    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    @After
    public void tearDown() {
        ModelStart.stop();
    }

    /**
     * Walks the fragments from the last one down and returns the class of the first that is not
     * hidden. Returns null when there are none or all are hidden.
     */
    private static Class<?> shown(FullAudioPlayActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!fragments.get(i).isHidden()) {
                return fragments.get(i).getClass();
            }
        }
        return null;
    }

    /** The media URI picks the page of its source; when another source starts playing, the page follows it. */
    @Test
    public void uriOpensTheSourcePageAndFollowsSourceChanges() throws Exception {
        Application app = ModelStart.start();
        // Sets MainApplication's static context to the model's application by reflection, then
        // initialises the view model with it, both before the activity is built.
        ReflectionHelpers.setStaticField(MainApplication.class, "mContext", app);
        MainViewModel.init(app);
        // mediaSource=13 in the query selects the online radio page asserted below.
        Intent intent = new Intent(FullAudioPlayActivity.ACTION_MEDIA, Uri.parse("media://radio?mediaSource=13"));
        FullAudioPlayActivity activity = Robolectric.buildActivity(FullAudioPlayActivity.class, intent).setup().get();
        ModelStart.settle(500);
        assertEquals(FullOnlineRadioInfoFragment.class, shown(activity));

        // Playing a USB list changes the source, and the already open activity switches to the
        // device music page without a new intent.
        PlayManager.getInstance().playAudioList(AudioSource.USB_MUSIC, ModelStart.scanned(0, usb.getRoot(), "a.mp3", "b.mp3"), 0);
        ModelStart.settle(500);
        assertEquals(FullMusicDeviceFragment.class, shown(activity));
    }
}

/*
 * Opens the main activity with the test application and the car shadow, then walks its tabs. After
 * each click it checks, by simple class name, which page is left shown. It also starts the
 * launcher's URI service and delivers the activity that service starts to the running main screen
 * as a new intent. shownPage is public and static so other tests can reuse it.
 */
package com.iflytek.autofly.cur.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.iflytek.autofly.IntentUriService;
import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class MainActivityTest {

    /**
     * Returns the class of the last fragment in the manager's list that is added and not hidden,
     * or null if there is none. If several are visible, the later one in the list wins.
     */
    public static Class<?> shownPage(MainActivity activity) {
        // Clicks commit their fragment changes through the main looper, so the looper is idled
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    /** The main screen opens with a page shown; its tabs and the launcher's music card open their pages. */
    @Test
    public void opensAPageAndSwitchesPagesByTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        assertNotNull(shownPage(activity));

        activity.findViewById(R.id.media_usb_layout).performClick();
        assertEquals("DeviceFragment", shownPage(activity).getSimpleName());

        activity.findViewById(R.id.media_sound_effect_layout).performClick();
        assertEquals("SoundEffectFragment", shownPage(activity).getSimpleName());

        activity.findViewById(R.id.media_radio_tv).performClick();
        assertEquals("ProgramFragment", shownPage(activity).getSimpleName());
        assertTrue(activity.findViewById(R.id.media_radio_tv).isSelected());

        // a page hidden and shown again is resumed again
        activity.findViewById(R.id.media_usb_layout).performClick();
        assertEquals("DeviceFragment", shownPage(activity).getSimpleName());
        // Every fragment still visible, including the re-shown device page, must have reached
        // RESUMED, not just been unhidden.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals(Lifecycle.State.RESUMED, fragment.getLifecycle().getCurrentState());
            }
        }

        // the launcher's music card, signed out: the random-listen page
        Robolectric.buildService(IntentUriService.class, new Intent(IntentUriService.ACTION_TAB_LAUNCHER)).create().startCommand(0, 1);
        main.newIntent(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals("MusicRandomFragment", shownPage(activity).getSimpleName());

        activity.findViewById(R.id.media_bluetooth_music_layout).performClick();
        // the Bluetooth stand-in reports a connected phone, so the tab opens its player
        boolean connected = MainViewModel.getInstance().getDeviceViewModel().isBtConnected();
        // Either page is accepted; which one is expected follows the device view model's reported
        // connection.
        assertEquals(connected ? "FullBtInfoFragment" : "BTFragment", shownPage(activity).getSimpleName());
    }
}

/*
 * Checks the sound-effect tab against a car whose MCU manager is built in the test. The MCU is
 * seeded with a tone, a field and a head-rest mode, attached to the SoundManager's Car through
 * ShadowCar, and only then is the main activity opened on the sound tab. After each click on the
 * page or in its dialogs, the MCU properties are read back, and labels are polled with the local
 * await because some of them change only after main-looper work runs. Dialogs are found as the
 * last view the shadow window manager holds, so each lookup has to follow the dialog it means.
 */
package com.iflytek.autofly.cur.v.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.car.Car;
import android.car.hardware.mcu.CarMcuManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltenor.serversdk.config.ConfigManager;
import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.MainActivityTest;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class SoundEffectFragmentTest {
    /**
     * MCU property ids. The test uses them both to seed the manager and to read back what the page
     * wrote.
     */
    private static final int EFFECT = 692076556;
    private static final int SPEAKER = 692076555;
    private static final int FIELD = 692076557;

    /**
     * Unlike the shared await, this one drains only the main looper and returns silently on
     * timeout, so each call is followed by an assertion that fails instead. The condition is
     * checked first, so it returns at once when it already holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The dialog window last shown over the activity. */
    private static View lastWindow(MainActivity activity) {
        // The shadow of the window service records every view added as a window, dialogs included.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        // Takes the most recently added window and throws if none was added.
        return views.get(views.size() - 1);
    }

    /** The labels' words, one after another. */
    private static String text(View window, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Labels are appended in the order of the ids given. For example, the three equaliser
            // labels join to "高音中音低音".
            text.append(((TextView) window.findViewById(id)).getText());
        }
        return text.toString();
    }

    /** The equaliser band's bar position. */
    private static int band(View window, int id) {
        // Each band is an included layout; its own common_seekBar holds the position.
        return ((SeekBar) window.findViewById(id).findViewById(R.id.common_seekBar)).getProgress();
    }

    /** The sound tab shows the car's tone, field and head-rest mode; the field buttons, the equaliser and head-rest dialogs (with their labels) set them on the MCU; a tone preset shows its head-rest bands. */
    @Test
    public void soundPageAndDialogsSetTheCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a car with head-rest speakers (configuration byte 58, top bit), whose sound goes through the MCU
        byte[] config = ReflectionHelpers.getField(ConfigManager.getInstance(app), "mCarConfig");
        // getField returns the manager's own array, so the change in place is seen by the code
        // that reads the configuration.
        config[58] = (byte) 0x80;
        CarMcuManager mcu = new CarMcuManager();
        mcu.setIntProperty(EFFECT, 2, 1);  // tone: pop
        mcu.setIntProperty(FIELD, 3, 0);   // field: balanced
        mcu.setIntProperty(SPEAKER, 1, 0); // head-rest mode
        Car car = ReflectionHelpers.getField(SoundManager.getInstance(app), "mCar");
        // The car gets its service map before the activity starts, so the page's first read finds
        // the seeded manager.
        ShadowCar.serviceUp(car, Map.of("mcu", mcu));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.media_sound_effect_layout).performClick();
        // shownPage from MainActivityTest reports which page fragment is visible after the tab
        // click.
        assertEquals(SoundEffectFragment.class, MainActivityTest.shownPage(activity));
        TextView tone = activity.findViewById(R.id.balanced_detail_text);
        TextView head = activity.findViewById(R.id.head_detail_text);
        // The tone label is filled asynchronously. Because this await does not fail, the assertion
        // below carries the check.
        await(() -> "流行".contentEquals(tone.getText()));
        assertEquals("流行", tone.getText().toString());
        assertEquals("头枕模式", head.getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.sound_mode_equip_rb)).isChecked());

        // driver's field: the head-rest mode goes off, the field centres on the driver
        activity.findViewById(R.id.sound_mode_main_rb).performClick();
        // One click writes three things: the speaker property becomes 3, the field becomes 2, and
        // its entry 2 holds what setSoundFieldXY(364, 112) returns. The packed value is compared
        // by calling the same method rather than writing the number out.
        assertEquals(3, mcu.getIntProperty(SPEAKER, 0));
        assertEquals(2, mcu.getIntProperty(FIELD, 0));
        assertEquals(SoundManager.getInstance(app).setSoundFieldXY(364, 112), mcu.getIntProperty(FIELD, 2));
        assertEquals("关闭", head.getText().toString());

        activity.findViewById(R.id.equip_layout).performClick();
        // The equaliser dialog is now the last window, and its three band labels are read in
        // order.
        assertEquals("高音中音低音", text(lastWindow(activity), R.id.high_des_tv, R.id.middle_des_tv, R.id.low_des_tv));
        // The third preset writes tone 3 to the MCU straight away, while the tab's label follows
        // later and is awaited.
        lastWindow(activity).findViewById(R.id.item_rb3).performClick();
        assertEquals(3, mcu.getIntProperty(EFFECT, 1));
        await(() -> "摇滚".contentEquals(tone.getText()));
        assertEquals("摇滚", tone.getText().toString());
        // the bars show rock from the head-rest table: 7 + 1, 7 - 1, 7 + 5
        assertEquals(8, band(lastWindow(activity), R.id.high_seek));
        assertEquals(6, band(lastWindow(activity), R.id.middle_seek));
        assertEquals(12, band(lastWindow(activity), R.id.low_seek));

        // Opens the head-rest dialog, which becomes the new last window.
        activity.findViewById(R.id.setting_top_layout).performClick();
        assertEquals("调节声源导航蓝牙电话", text(lastWindow(activity), R.id.adjust_des_tv, R.id.source_des_tv,
                R.id.navi_source_tv, R.id.blue_source_tv));
        lastWindow(activity).findViewById(R.id.headrest_assist_rb).performClick();
        // The assist button writes speaker mode 2; the tab's head-rest label updates after it.
        assertEquals(2, mcu.getIntProperty(SPEAKER, 0));
        await(() -> "头枕辅助".contentEquals(head.getText()));
        assertEquals("头枕辅助", head.getText().toString());
    }
}

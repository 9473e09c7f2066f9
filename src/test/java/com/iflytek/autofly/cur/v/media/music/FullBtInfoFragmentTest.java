package com.iflytek.autofly.cur.v.media.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.autofly.ShadowCar;
import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.cur.TestMainApplication;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.cur.v.MainActivityTest;
import com.iflytek.autofly.cur.v.media.BTFragment;
import com.iflytek.autofly.mediagroup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class, shadows = ShadowCar.class)
public class FullBtInfoFragmentTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // the player's delayed posts run as the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps after the controls' double-click guard (200 ms) has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
    }

    /** The Bluetooth tab shows the phone's track, plays it and skips; without the phone it shows
     * the connect prompt, and the player on the phone's track again when the phone comes back. */
    @Test
    public void playerWhileConnectedPromptWhenDisconnected() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.media_bluetooth_music_layout).performClick();
        await(() -> MainActivityTest.shownPage(activity) == FullBtInfoFragment.class);
        assertEquals(FullBtInfoFragment.class, MainActivityTest.shownPage(activity));

        TextView name = activity.findViewById(R.id.bt_music_name_text);
        // the page asks the phone to play once the audio service is bound; play starts it here
        if (!activity.findViewById(R.id.bt_media_img).isSelected()) {
            tap(activity.findViewById(R.id.bt_media_img));
        }
        await(() -> "Track 1".contentEquals(name.getText()));
        assertEquals("Track 1", name.getText().toString());
        assertEquals("Phone", ((TextView) activity.findViewById(R.id.bt_music_artist_text)).getText().toString());
        await(() -> activity.findViewById(R.id.bt_media_img).isSelected());
        assertEquals(0, StandIns.bluetooth.getMusicStatus()); // playing on the phone

        tap(activity.findViewById(R.id.bt_next_img));
        await(() -> "Track 2".contentEquals(name.getText()));
        assertEquals("Track 2", name.getText().toString());

        StandIns.bluetooth.disconnectDevice("02:00:00:00:00:01");
        await(() -> MainActivityTest.shownPage(activity) == BTFragment.class);
        assertEquals(BTFragment.class, MainActivityTest.shownPage(activity));
        assertEquals("连接蓝牙", ((TextView) ((ViewGroup) activity.findViewById(R.id.bt_connect_layout)).getChildAt(0)).getText().toString());
        activity.findViewById(R.id.bt_connect_layout).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.android.systemui", sent.get(sent.size() - 1).getPackage());

        StandIns.bluetooth.connectDevice("02:00:00:00:00:01");
        await(() -> MainActivityTest.shownPage(activity) == FullBtInfoFragment.class);
        assertEquals(FullBtInfoFragment.class, MainActivityTest.shownPage(activity));
        // the phone reports the track it is on as it reconnects
        TextView again = activity.findViewById(R.id.bt_music_name_text);
        await(() -> "Track 2".contentEquals(again.getText()));
        assertEquals("Track 2", again.getText().toString());
    }
}

/*
 * Drives the Bluetooth stack end to end under Robolectric and records each callback the test cares
 * about as a short string in one shared event list. The media player model and the phone manager
 * register their listeners before the phone manager's init, and the Bluetooth manager is rebuilt
 * so it places the call on this application. The test checks the initial connection and play
 * state, starts playback and places a call. It then waits for the listeners' events and checks
 * their order as well as their presence. The main looper is idled after each step so callbacks
 * posted there run.
 */
package com.iflytek.autofly.bluetoothservice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;
import com.iflytek.autofly.cur.vm.light.BluetoothPhoneManager;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.mediagroup.model.mediaplayer.btplayer.BtA2dpManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {
    /**
     * Callbacks arrive on worker threads as well as the main thread while the test reads the list,
     * so the list is copy-on-write. Entries are plain strings such as "play" or "connection "
     * followed by a state.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** The music and phone listeners hear the connection, the track, the play state and a call. */
    @Test
    public void musicAndCallStateReachThePlayerAndThePhoneManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        ENT.I.init(app);
        // Drops the cached manager so that getInstance at the call step builds one on this test's
        // application.
        ReflectionHelpers.setStaticField(BluetoothManager.class, "instance", null);
        BtA2dpManager2 a2dp = new BtA2dpManager2();
        a2dp.setBtA2dpListener(new Player());
        BluetoothPhoneManager.getInstance().addBluetoothPhoneListener(new Phone());
        BluetoothPhoneManager.getInstance().init(app);
        idle();

        // Straight after setup, the model reports a connection with A2DP and a paused player.
        // play() returns 0, and the idle that follows lets the state turn to playing.
        assertEquals(BtA2dpManager2.BT_STATE_CONNECTED_WITH_A2DP, a2dp.getState());
        assertEquals(BtA2dpManager2.BT_PLAY_STATE_PAUSE, a2dp.getPlayStatus());
        assertEquals(0, a2dp.play());
        idle();
        assertEquals(BtA2dpManager2.BT_PLAY_STATE_PLAY, a2dp.getPlayStatus());
        BluetoothManager.getInstance(app).call("10086");
        idle();
        // The player re-reads the connection state on the model's worker threads.
        long end = System.currentTimeMillis() + 30000;
        while (!events.contains("connection " + BtA2dpManager2.BT_STATE_CONNECTED_WITH_A2DP)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }

        assertTrue(events.toString(), events.contains("connection " + BtA2dpManager2.BT_STATE_CONNECTED_WITH_A2DP));
        // the phone tells its track as the listener registers, and again as it plays
        assertTrue(events.toString(), events.indexOf("track Track 1 by Phone") < events.indexOf("play"));
        assertTrue(events.toString(), events.indexOf("play") < events.lastIndexOf("track Track 1 by Phone"));
        // The call event carries the same number that was passed to call above.
        assertTrue(events.toString(), events.containsAll(List.of("phone connect 1", "call 2 10086")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An inner, non-static class, so its callbacks can write into the test's event list; progress
     * and playlist updates are ignored.
     */
    private class Player implements BtA2dpManager2.IBtA2dpListener {
        @Override public void onBtConnectionChanged(int state) { events.add("connection " + state); }
        @Override public void onNewA2dpInfo(A2dpInfo info) { events.add("track " + info.getMediaTitle() + " by " + info.getArtistName()); }
        @Override public void onPause() { events.add("pause"); }
        @Override public void onPlay() { events.add("play"); }
        @Override public void onPlayProgress(long seek, long total) { }
        @Override public void onPlaylist(List<A2dpInfo> list) { }
    }

    /**
     * Records only connect status and call status, as strings; the contact and call-log callbacks
     * do nothing.
     */
    private class Phone implements BluetoothPhoneManager.BluetoothPhoneListener {
        @Override public void onServiceStatusChanged(int status) { }
        @Override public void onCallTransferToPhone(boolean toPhone) { }
        @Override public void onCallStatusChanged(int status, String number) { events.add("call " + status + " " + number); }
        @Override public void onPhoneContact(FlyBluetoothContact contact, boolean flag) { }
        @Override public void onCallLogNumber(int count) { }
        @Override public void onContactsNumber(int count) { }
        @Override public void onCallLogNumber(int count, int index, int total) { }
        @Override public void onContactsNumber(int count, int index, int total) { }
        @Override public void onPhoneCallLog(FlyBluetoothCallLog callLog, int index) { }
        @Override public void onPhoneCallLog(FlyBluetoothCallLog callLog, boolean flag) { }
        @Override public void onPhoneContact(FlyBluetoothContact contact, int index) { }
        @Override public void onConnectStatus(int status) { events.add("phone connect " + status); }
    }
}

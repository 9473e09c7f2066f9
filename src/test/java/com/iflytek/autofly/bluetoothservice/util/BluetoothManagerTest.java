package com.iflytek.autofly.bluetoothservice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.iflytek.autofly.StandIns;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {
    private final List<String> events = new ArrayList<>();

    /** Music and phone listeners hear the connection, the track, the play state and a call. */
    @Test
    public void musicAndCallStateReachTheListeners() {
        Application app = RuntimeEnvironment.getApplication();
        StandIns.install(app);
        ReflectionHelpers.setStaticField(BluetoothManager.class, "instance", null);
        BluetoothManager manager = BluetoothManager.registerListener(app, new Music(), 2);
        BluetoothManager.registerListener(app, new Phone(), 3);
        idle();

        assertEquals(1, manager.getA2DPConnectionState());
        assertEquals(1, manager.getMusicStatus());
        assertEquals(0, manager.play());
        assertEquals(0, manager.getMusicStatus());
        assertEquals(3, manager.getMediaInfoPlaylist().size());
        manager.call("10086");
        idle();

        assertTrue(events.toString(), events.containsAll(List.of("music connect 1", "a2dp 1", "phone connect 1")));
        assertTrue(events.toString(), events.indexOf("start") < events.indexOf("track Track 1 by Phone"));
        assertTrue(events.toString(), events.contains("call 2 10086"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private class Music implements IBluetoothMusicListener {
        @Override public void onConnectStatus(int state) { events.add("music connect " + state); }
        @Override public void onA2DPConnectStatus(int state) { events.add("a2dp " + state); }
        @Override public void onServiceStatusChanged(int status) { }
        @Override public void onMediaInfo(MediaInfo info) { events.add("track " + info.getMeidaTitle() + " by " + info.getArtistName()); }
        @Override public void onMediaInfoPlayList(List<MediaInfo> list) { }
        @Override public void onMediaPosition(long position) { }
        @Override public void onMusicStart() { events.add("start"); }
        @Override public void onMusicStop() { events.add("stop"); }
    }

    private class Phone implements IBluetoothPhoneListener {
        @Override public void onConnectStatus(int state) { events.add("phone connect " + state); }
        @Override public void onPhoneContact(FlyBluetoothContact contact, boolean first) { }
        @Override public void onPhoneCallLog(FlyBluetoothCallLog callLog, boolean first) { }
        @Override public void onCallTransferToPhone(boolean flag) { }
        @Override public void onServiceStatusChanged(int status) { }
        @Override public void onCallStatusChanged(int state, String number) { events.add("call " + state + " " + number); }
        @Override public void onCallLogNumber(int size) { }
        @Override public void onContactsNumber(int size) { }
        @Override public void onPhoneCallLog(FlyBluetoothCallLog callLog, int index) { }
        @Override public void onPhoneContact(FlyBluetoothContact contact, int index) { }
        @Override public void onCallLogNumber(int total, int index, int type) { }
        @Override public void onContactsNumber(int total, int index, int type) { }
    }
}

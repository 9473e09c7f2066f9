// Stand-in for the head unit's iFly platform Bluetooth service (package
// com.iflytek.autofly.platformservice, action com.iflytek.autofly.bluetoothservice), the binder
// BluetoothManager binds. One phone is paired and connected (HFP and A2DP) with a three-track
// playlist, stopped at first. Music listeners (client type 2) and phone listeners (3) hear the
// service ready and connected states when they register, music listeners also the current track
// and play state (again when the phone reconnects); play, pause and track changes reach the
// music listeners, and calls the phone listeners. disconnectDevice/connectDevice drop and restore
// the phone's link (HFP and A2DP) and tell the music and phone listeners. The phone book and call
// log are empty.
package com.iflytek.autofly.platformservice;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.bluetoothservice.aidl.AvrcpMediaInfo;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLMusicListener;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLPhoneListener;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLSettingListener;
import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothService extends IBluetoothServiceAIDL.Stub {
    private static final String TAG = "BluetoothService";
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 1;
    private static final int MUSIC_PLAYING = 0;
    private static final int MUSIC_STOPPED = 1;
    private static final int CALL_NOTHING = 0;
    private static final int CALL_OUTING = 2;
    private static final int CALL_ACTIVE = 4;
    private static final int CALL_DISCONNECT = 5;

    private final CopyOnWriteArrayList<IBluetoothServiceAIDLMusicListener> mMusic = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IBluetoothServiceAIDLPhoneListener> mPhone = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IBluetoothServiceAIDLSettingListener> mSetting = new CopyOnWriteArrayList<>();
    private final List<AvrcpMediaInfo> mPlaylist = new ArrayList<>();
    private final RRBluetoothDevice mPhoneDevice = new RRBluetoothDevice();
    private int mTrack;
    private int mConnection = CONNECTED;
    private int mMusicStatus = MUSIC_STOPPED;
    private int mCallStatus = CALL_NOTHING;
    private String mCallNumber = "";
    private String mName = "AutoFly";
    private String mPin = "0000";
    private int mAutoConnect = 1;

    public BluetoothService() {
        mPhoneDevice.setName("Phone");
        mPhoneDevice.setAddress("02:00:00:00:00:01");
        mPhoneDevice.setState(CONNECTED);
        for (int i = 1; i <= 3; i++) {
            AvrcpMediaInfo info = new AvrcpMediaInfo();
            info.setMeidaTitle("Track " + i);
            info.setArtistName("Phone");
            info.setAlbumName("Bluetooth");
            info.setSongLength(180000);
            mPlaylist.add(info);
        }
    }

    @Override
    public int registerListener(IBinder listener, int clientType) throws RemoteException {
        if (clientType == 2) {
            IBluetoothServiceAIDLMusicListener l = IBluetoothServiceAIDLMusicListener.Stub.asInterface(listener);
            mMusic.addIfAbsent(l);
            l.onServiceReady();
            l.onConnectStatus(getConnectionState());
            l.onA2DPConnectStatus(getConnectionState());
            reportCurrent(l);
        } else if (clientType == 3) {
            IBluetoothServiceAIDLPhoneListener l = IBluetoothServiceAIDLPhoneListener.Stub.asInterface(listener);
            mPhone.addIfAbsent(l);
            l.onServiceReady();
            l.onConnectStatus(getConnectionState());
        } else if (clientType == 1) {
            IBluetoothServiceAIDLSettingListener l = IBluetoothServiceAIDLSettingListener.Stub.asInterface(listener);
            mSetting.addIfAbsent(l);
            l.onServiceReady();
        } else {
            return -1;
        }
        return 0;
    }

    @Override
    public int unregisterListener(IBinder listener, int clientType) {
        boolean removed = false;
        for (IBluetoothServiceAIDLMusicListener l : mMusic) {
            removed |= l.asBinder() == listener && mMusic.remove(l);
        }
        for (IBluetoothServiceAIDLPhoneListener l : mPhone) {
            removed |= l.asBinder() == listener && mPhone.remove(l);
        }
        for (IBluetoothServiceAIDLSettingListener l : mSetting) {
            removed |= l.asBinder() == listener && mSetting.remove(l);
        }
        return removed ? 0 : -1;
    }

    @Override public synchronized int getConnectionState() { return mConnection; }
    @Override public synchronized int getA2DPConnectionState() { return mConnection; }
    @Override public int connectA2DP() { return 0; }
    @Override public int disconnectA2DP() { return 0; }
    @Override public int openA2dpStream() { return 0; }
    @Override public int closeA2dpStream() { return 0; }
    @Override public synchronized int getMusicStatus() { return mMusicStatus; }
    @Override public synchronized int getPlayStatus() { return mMusicStatus; }
    @Override public synchronized int getAttributesPlaying() { return mMusicStatus == MUSIC_PLAYING ? 1 : 0; }

    @Override
    public int play() {
        setMusicStatus(MUSIC_PLAYING);
        sendTrack();
        return 0;
    }

    @Override
    public int pause() {
        setMusicStatus(MUSIC_STOPPED);
        return 0;
    }

    @Override
    public int stopMusic() {
        return pause();
    }

    @Override
    public int nextMusic() {
        synchronized (this) {
            mTrack = (mTrack + 1) % mPlaylist.size();
        }
        sendTrack();
        return 0;
    }

    @Override
    public int previousMusic() {
        synchronized (this) {
            mTrack = (mTrack + mPlaylist.size() - 1) % mPlaylist.size();
        }
        sendTrack();
        return 0;
    }

    @Override public List<AvrcpMediaInfo> getAvrcpMediaPlaylist() { return new ArrayList<>(mPlaylist); }
    @Override public RRBluetoothDevice getCurrentDevice() { return mPhoneDevice; }

    @Override
    public List<RRBluetoothDevice> getDeviceList() {
        List<RRBluetoothDevice> list = new ArrayList<>();
        list.add(mPhoneDevice);
        return list;
    }

    @Override public int connectDevice(String address) { return setConnection(CONNECTED); }
    @Override public int disconnectDevice(String address) { return setConnection(DISCONNECTED); }
    @Override public int unPairDevice(String address) { return 0; }
    @Override public int startScan() { return 0; }
    @Override public int stopScan() { return 0; }
    @Override public boolean openDev() { return true; }
    @Override public boolean closeDev() { return true; }
    @Override public boolean getDevStatus() { return true; }
    @Override public synchronized String getName() { return mName; }
    @Override public synchronized int changeName(String name) { mName = name; return 0; }
    @Override public synchronized String getPIN() { return mPin; }
    @Override public synchronized int changePIN(String pin) { mPin = pin; return 0; }
    @Override public String getAddress() { return "02:00:00:00:00:00"; }
    @Override public synchronized int getAutoConnectEnableState() { return mAutoConnect; }
    @Override public synchronized int setAutoConnectEnable(boolean enable) { mAutoConnect = enable ? 1 : 0; return 0; }
    @Override public int call(String number) { return setCall(CALL_OUTING, number); }
    @Override public int accept(String number) { return setCall(CALL_ACTIVE, number); }
    @Override public int acceptWithFlag(String number, int type) { return setCall(CALL_ACTIVE, number); }
    @Override public int reject(String number) { return setCall(CALL_DISCONNECT, number); }
    @Override public int hang(String number) { return setCall(CALL_DISCONNECT, number); }

    @Override
    public int recall() {
        String number;
        synchronized (this) {
            number = mCallNumber;
        }
        return setCall(CALL_OUTING, number);
    }

    @Override public int transfer() { return 0; }
    @Override public int muteMic() { return 0; }
    @Override public int unMuteMic() { return 0; }
    @Override public int sendDTMF(char c) { return 0; }

    @Override
    public synchronized List<String> getCallState() {
        List<String> list = new ArrayList<>();
        if (mCallStatus != CALL_NOTHING && mCallStatus != CALL_DISCONNECT) {
            list.add(mCallNumber);
        }
        return list;
    }

    @Override public boolean isHfpInBandRingtoneSupport() { return false; }
    @Override public int launchActivity(int type) { return 0; }
    @Override public int getPhoneBook(int type) { return 0; }
    @Override public int getPhoneBookRange(String id, int type, int downloadMethodRange, int rangeStart, int rangeEnd) { return 0; }
    @Override public int getPhoneBookinterrupt() { return 0; }
    @Override public List<FlyBluetoothContact> getContactList() { return new ArrayList<>(); }
    @Override public List<FlyBluetoothContact> getContactByName(String name) { return new ArrayList<>(); }
    @Override public List<FlyBluetoothContact> getContactByNumber(String number) { return new ArrayList<>(); }
    @Override public List<FlyBluetoothCallLog> getCallLogList() { return new ArrayList<>(); }

    private int setConnection(int state) {
        synchronized (this) {
            mConnection = state;
            mPhoneDevice.setState(state);
        }
        try {
            for (IBluetoothServiceAIDLMusicListener l : mMusic) {
                l.onConnectStatus(state);
                l.onA2DPConnectStatus(state);
                reportCurrent(l);
            }
            for (IBluetoothServiceAIDLPhoneListener l : mPhone) {
                l.onConnectStatus(state);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "connection", e);
        }
        return 0;
    }

    private void setMusicStatus(int status) {
        synchronized (this) {
            mMusicStatus = status;
        }
        try {
            for (IBluetoothServiceAIDLMusicListener l : mMusic) {
                if (status == MUSIC_PLAYING) {
                    l.onMusicStart();
                } else {
                    l.onMusicStop();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "music status", e);
        }
    }

    private void sendTrack() {
        AvrcpMediaInfo info;
        synchronized (this) {
            info = mPlaylist.get(mTrack);
        }
        try {
            for (IBluetoothServiceAIDLMusicListener l : mMusic) {
                l.onAvrcpEvent(1, info, 0);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "track", e);
        }
    }

    /** As a phone's AVRCP link does when it (re)connects: its current track and play state. */
    private void reportCurrent(IBluetoothServiceAIDLMusicListener l) throws RemoteException {
        AvrcpMediaInfo info;
        int status;
        synchronized (this) {
            if (mConnection != CONNECTED) {
                return;
            }
            info = mPlaylist.get(mTrack);
            status = mMusicStatus;
        }
        l.onAvrcpEvent(1, info, 0);
        if (status == MUSIC_PLAYING) {
            l.onMusicStart();
        } else {
            l.onMusicStop();
        }
    }

    private int setCall(int status, String number) {
        synchronized (this) {
            mCallStatus = status;
            mCallNumber = number;
        }
        try {
            for (IBluetoothServiceAIDLPhoneListener l : mPhone) {
                l.onCallStatusChanged(status, number);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "call status", e);
        }
        return 0;
    }
}

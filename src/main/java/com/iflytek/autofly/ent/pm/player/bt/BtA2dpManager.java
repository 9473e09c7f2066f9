/*
 * Wraps a Bluetooth music service client as a simple A2DP player. The constructor registers a
 * music listener. Service callbacks for metadata, playlist, position, start/stop and connection
 * changes are turned into calls on one IBtA2dpListener, and the latest metadata, playlist and
 * position are cached for the polling getters. Connection state is re-queried from the service's
 * link and A2DP states rather than taken from callback arguments. Transport commands check the
 * A2DP connection first and return an error code if it is down.
 */
package com.iflytek.autofly.ent.pm.player.bt;

import android.util.Log;

import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;
import com.iflytek.autofly.bluetoothservice.util.BluetoothManager;
import com.iflytek.autofly.bluetoothservice.util.BluetoothServiceCons;
import com.iflytek.autofly.bluetoothservice.util.IBluetoothMusicListener;
import com.iflytek.autofly.bluetoothservice.util.MediaInfo;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.ErrorCode;
import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.util.Dispatch;

import java.util.ArrayList;
import java.util.List;

public class BtA2dpManager {


    /**
     * Connection codes sent through onBtConnectionChanged and returned by getState, built from
     * both the link state and the A2DP profile state.
     */
    public static final int BT_STATE_UNKNOWN = 0;
    public static final int BT_STATE_DISCONNECT = 1;
    public static final int BT_STATE_CONNECTED_WITHOUT_A2DP = 2;
    public static final int BT_STATE_CONNECTED_WITH_A2DP = 3;

    /**
     * Playback codes returned by getPlayStatus.
     */
    public static final int BT_PLAY_STATE_UNKNOWN = 0;
    public static final int BT_PLAY_STATE_PLAY = 1;
    public static final int BT_PLAY_STATE_PAUSE = 2;


    static final String TAG = "BtA2dpManager";

    private int state = BT_STATE_UNKNOWN;
    /**
     * Track length from the last accepted onMediaInfo; it stays -1 until then and is passed as the
     * duration to onPlayProgress.
     */
    long currMediaTotalLength = -1;
    /**
     * Latest metadata, reused and overwritten by each accepted onMediaInfo and cleared to null by
     * resetState.
     */
    A2dpInfo mA2dpInfo;
    private int playState = BT_PLAY_STATE_UNKNOWN;

    /**
     * Last position reported by onMediaPosition; resetState sets it back to 0.
     */
    long playProgress = 0;

    /**
     * Playlist exactly as the service last delivered it, including null, so getPlayList can
     * rebuild it later.
     */
    List<MediaInfo> curPlayList;
    private BluetoothManager bluetoothManager;

    public BtA2dpManager() {
        // The listener field is already set here because instance field initializers run before
        // the constructor body.
        bluetoothManager = BluetoothManager.registerListener(ENT.I.getContext(), iBluetoothMusicListener, BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC);
    }


    private final IBluetoothMusicListener iBluetoothMusicListener = new IBluetoothMusicListener() {
        @Override
        public void onServiceStatusChanged(int status) {
            Log.d(TAG, "onServiceStatusChanged() called with: status = [" + status + "]");

            // Only the bound and not-bound statuses are handled and other values are ignored; the
            // work is posted to the Dispatch executor instead of running on the callback thread.
            switch (status) {
                case BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                    Dispatch.I.postRunnableByExecutors(() -> handleServiceNotBound());
                    break;
                case BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                    Dispatch.I.postRunnableByExecutors(() -> handleStateUpdate());
                    break;
            }

        }


        @Override
        public void onMediaInfo(MediaInfo mediaInfo) {
            Log.d(TAG, "onMediaInfo() called with: mediaInfo = [" + mediaInfo + "]");
            // With no listener set, metadata is dropped entirely, so currMediaTotalLength and
            // mA2dpInfo are not updated until a listener exists.
            if (iBtA2dpListener != null) {
                if (mediaInfo == null) {
                    Log.e(TAG, "handlerMediaInfo | mediaInfo is null,return");
                    return;
                }
                currMediaTotalLength = mediaInfo.getSongLength();
                // The existing object is reused, so the listener gets the same instance each time
                // with its fields overwritten.
                A2dpInfo a2dpInfo = mA2dpInfo;
                if (a2dpInfo == null) {
                    a2dpInfo = new A2dpInfo();
                }
                a2dpInfo.setMediaTitle(mediaInfo.getMeidaTitle());
                a2dpInfo.setArtistName(mediaInfo.getArtistName());
                a2dpInfo.setAlbumName(mediaInfo.getAlbumName());
                a2dpInfo.setSongLength(mediaInfo.getSongLength());
                mA2dpInfo = a2dpInfo;
                iBtA2dpListener.onNewA2dpInfo(mA2dpInfo);
            }
        }

        public void onMediaInfoPlayList(List<MediaInfo> mediaInfos) {
            Log.d(TAG, "onMediaInfoPlayList() called with: mediaInfos = [" + mediaInfos + "]");
            // Stored before the null and listener checks, so the cache is updated even with no
            // listener, and a null list clears it.
            curPlayList = mediaInfos;
            if (iBtA2dpListener != null) {
                if (mediaInfos == null) {
                    Log.e(TAG, "handlerMediaInfos | mediaInfo is null,return");
                    return;
                }
                // Iterates over a copy, so the loop works on a snapshot of the list.
                List<MediaInfo> miList = new ArrayList<>(mediaInfos);
                List<A2dpInfo> a2dpInfoList = new ArrayList<>();
                for (MediaInfo mi :
                        miList) {
                    A2dpInfo a2dpInfo = new A2dpInfo();
                    a2dpInfo.setAlbumName(mi.getAlbumName());
                    a2dpInfo.setArtistName(mi.getArtistName());
                    a2dpInfo.setMediaTitle(mi.getMeidaTitle());
                    a2dpInfo.setSongLength(mi.getSongLength());
                    a2dpInfoList.add(a2dpInfo);
                }
                iBtA2dpListener.onPlaylist(a2dpInfoList);
            }
        }

        @Override
        public void onMediaPosition(long currentMediaPosition) {
            Log.d(TAG, "onMediaPosition() called with: l = [" + currentMediaPosition + "]");
            // Example: after metadata with length 240000, onMediaPosition(30000) gives
            // onPlayProgress(30000, 240000); before any metadata, the duration is -1.
            playProgress = currentMediaPosition;
            if (iBtA2dpListener != null) {
                iBtA2dpListener.onPlayProgress(currentMediaPosition, currMediaTotalLength);
            }
        }

        @Override
        public void onMusicStop() {
            Log.d(TAG, "onMusicStop() called");
            if (iBtA2dpListener != null) {
                // A stop from the service is reported to the listener as a pause.
                iBtA2dpListener.onPause();
            }
        }

        @Override
        public void onMusicStart() {
            Log.d(TAG, "onMusicStart() called");
            if (iBtA2dpListener != null) {
                iBtA2dpListener.onPlay();
            }
        }

        @Override
        public void onConnectStatus(int status) {
            Log.d(TAG, "onConnectStatus() called with: rrBluetoothDevice = [" + status + "]");

            // The status argument is ignored; the state is recomputed by querying the service.
            handleStateUpdate();

        }

        @Override
        public void onA2DPConnectStatus(int state) {
            Log.d(TAG, "onA2DPConnectStatus() called with: i = [" + state + "]");
            // Unlike onConnectStatus, an A2DP change only triggers a recompute when a listener is
            // set.
            if (iBtA2dpListener != null) {
                handleStateUpdate();
            }
        }
    };

    /**
     * Forces UNKNOWN without querying the service and clears cached metadata and progress before
     * notifying the listener.
     */
    final void handleServiceNotBound() {
        this.state = BT_STATE_UNKNOWN;
        resetState();
        if (bluetoothManager != null) {
            bluetoothManager.getAddress();
        }
        if (iBtA2dpListener != null) {
            iBtA2dpListener.onBtConnectionChanged(this.state);
        }
    }


    /**
     * getState has a side effect: when A2DP is not connected, it clears the cached metadata and
     * progress before the listener is notified.
     */
    final void handleStateUpdate() {
        this.state = getState();
        if (iBtA2dpListener != null) {
            iBtA2dpListener.onBtConnectionChanged(this.state);
        }
    }


    private boolean isA2dpConnected() {
        return bluetoothManager.getA2DPConnectionState() == BluetoothServiceCons.A2dpConnectionStatus.A2DP_CONNECTED ? true : false;
    }

    private boolean isBtConnected() {
        return bluetoothManager.getConnectionState() == BluetoothServiceCons.ConnectionStatus.CONNECTION_CONNECTED ? true : false;
    }

    public List<A2dpInfo> getPlayList() {

        // Null until the first playlist callback; an empty list gives an empty result.
        if (curPlayList == null) {
            return null;
        }
        List<MediaInfo> miList = new ArrayList<>(curPlayList);
        List<A2dpInfo> a2dpInfoList = new ArrayList<>();
        for (MediaInfo mi :
                miList) {
            A2dpInfo a2dpInfo = new A2dpInfo();
            a2dpInfo.setAlbumName(mi.getAlbumName());
            a2dpInfo.setArtistName(mi.getArtistName());
            a2dpInfo.setMediaTitle(mi.getMeidaTitle());
            a2dpInfo.setSongLength(mi.getSongLength());
            a2dpInfoList.add(a2dpInfo);
        }
        return a2dpInfoList;

    }

    /**
     * Returns nothing itself; the list arrives later through onMediaInfoPlayList, which updates
     * curPlayList and notifies the listener.
     */
    public void getPlayListAsync() {
        bluetoothManager.getMediaInfoPlaylist();
    }


    public long getPlayProgress() {
        return playProgress;
    }

    /**
     * Playing maps to PLAY, stopped maps to PAUSE, and every other service status maps to UNKNOWN.
     */
    public int getPlayStatus() {
        int playStatus = bluetoothManager.getMusicStatus();
        switch (playStatus) {
            case BluetoothServiceCons.MusicStatus.MUSIC_PLAYING:
                return BT_PLAY_STATE_PLAY;
            case BluetoothServiceCons.MusicStatus.MUSIC_STOPPED:
                return BT_PLAY_STATE_PAUSE;

            default:
                return BT_PLAY_STATE_UNKNOWN;
        }
    }

    /**
     * 蓝牙连接状态
     */
    public int getState() {
        // Both states are read fresh from the service on each call; nothing cached is used.
        int btState = bluetoothManager.getConnectionState();
        int currentState = BT_STATE_UNKNOWN;
        int a2dpState = bluetoothManager.getA2DPConnectionState();

        if (a2dpState == BluetoothServiceCons.A2dpConnectionStatus.A2DP_CONNECTED) {
            currentState = BT_STATE_CONNECTED_WITH_A2DP;
        } else {
            // Any A2DP state other than connected clears cached metadata and progress, so
            // getA2dpInfo returns null afterwards.
            resetState();
            // only a disconnected A2DP profile maps the link state; other A2DP states stay unknown
            if (a2dpState == BluetoothServiceCons.A2dpConnectionStatus.A2DP_DISCONNECTD) {
                // Example: A2DP disconnected with link connected gives 2, and with link connecting
                // gives 1; link states not listed leave the result at 0.
                switch (btState) {
                    case BluetoothServiceCons.ConnectionStatus.CONNECTION_CONNECTED:
                        currentState = BT_STATE_CONNECTED_WITHOUT_A2DP;
                        break;
                    case BluetoothServiceCons.ConnectionStatus.CONNECTION_DISCONNECT:
                    case BluetoothServiceCons.ConnectionStatus.CONNECTION_CONNECTING:
                    case BluetoothServiceCons.ConnectionStatus.CONNECTION_CONNECT_FAILED:
                    case BluetoothServiceCons.ConnectionStatus.CONNECTION_UNPAIRED:
                        currentState = BT_STATE_DISCONNECT;
                        break;
                }
            }
        }

        return currentState;

    }

    private void resetState() {
        mA2dpInfo = null;
        playState = BT_PLAY_STATE_UNKNOWN;
        playProgress = 0;
    }

    /**
     * Null before the first accepted metadata and after any reset.
     */
    public A2dpInfo getA2dpInfo() {
        return mA2dpInfo;
    }

    /**
     * 播放器是否在播放状态
     */
    public boolean getA2dpPlayStatus() {
        return bluetoothManager.getMusicStatus() == BluetoothServiceCons.MusicStatus.MUSIC_PLAYING;
    }

    public IBtA2dpListener getBtA2dpListener() {
        return iBtA2dpListener;
    }

    /**
     * 获取当前连接的蓝牙设备信息
     */
    public BtDeviceInfo getDeviceInfo() {
        // Returns null when the service reports no current device.
        RRBluetoothDevice currentDevice = bluetoothManager.getCurrentDevice();
        if (currentDevice != null) {
            BtDeviceInfo btDeviceInfo = new BtDeviceInfo();
            btDeviceInfo.setAddress(currentDevice.getAddress());
            btDeviceInfo.setName(currentDevice.getName());
            btDeviceInfo.setState(currentDevice.getState());
            return btDeviceInfo;
        }
        return null;
    }

    /**
     * Callbacks come either on the service's callback thread or, for service-status changes, on
     * the Dispatch executor.
     */
    public interface IBtA2dpListener {
        void onPlay();

        void onPause();

        void onPlayProgress(long position, long duration);

        void onNewA2dpInfo(A2dpInfo a2dpInfo);

        void onBtConnectionChanged(int state);

        void onPlaylist(List<A2dpInfo> playlist);


    }


    public int next() {
        Log.d(TAG, "next() called");
        // All four transport commands share this guard, so a connected link without A2DP still
        // returns ERROR_BT_NOT_CONNECTED.
        if (!isA2dpConnected()) {
            return ErrorCode.ERROR_BT_NOT_CONNECTED;
        }
        int result = bluetoothManager.nextMusic();
        Log.d(TAG, "next() returned: " + result);
        return result;
    }

    public int pause() {
        Log.d(TAG, "pause() called");
        if (!isA2dpConnected()) {
            return ErrorCode.ERROR_BT_NOT_CONNECTED;
        }
        int result = bluetoothManager.pause();
        Log.d(TAG, "pause() returned: " + result);
        return result;
    }

    public int play() {
        Log.d(TAG, "play() called");
        if (!isA2dpConnected()) {
            return ErrorCode.ERROR_BT_NOT_CONNECTED;
        }
        int result = bluetoothManager.play();
        Log.d(TAG, "play() returned: " + result);
        return result;
    }

    public int prev() {
        Log.d(TAG, "prev() called");
        if (!isA2dpConnected()) {
            return ErrorCode.ERROR_BT_NOT_CONNECTED;
        }
        int result = bluetoothManager.previousMusic();
        Log.d(TAG, "prev() returned: " + result);
        return result;
    }

    /**
     * Only one listener is held; setting a new one replaces it, and null stops the forwarding that
     * depends on it.
     */
    IBtA2dpListener iBtA2dpListener = null;

    public void setBtA2dpListener(IBtA2dpListener iBtA2dpListener) {
        this.iBtA2dpListener = iBtA2dpListener;
    }
}

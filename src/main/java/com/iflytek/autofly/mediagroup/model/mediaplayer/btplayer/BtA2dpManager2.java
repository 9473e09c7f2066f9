/*
 * Wraps one registration with the Bluetooth service: it caches the derived connection state,
 * current track metadata, play position and raw playlist, and passes each event on to a single
 * IBtA2dpListener. Connection callbacks schedule handleStateUpdate 20 ms later, which re-reads
 * both connection states through getState and reports the result. A service status of 1 resets
 * cached state and keeps a re-registration retry running every 3000 ms until status 3 arrives.
 * Playback commands check the A2DP connection before they reach BluetoothManager. Until
 * setBtA2dpListener is called, some events still update cached fields and others are dropped.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer.btplayer;

import android.util.Log;

import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;
import com.iflytek.autofly.bluetoothservice.util.BluetoothManager;
import com.iflytek.autofly.bluetoothservice.util.IBluetoothMusicListener;
import com.iflytek.autofly.bluetoothservice.util.MediaInfo;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.util.Dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 完整的蓝牙状态上报
 */
public class BtA2dpManager2 {

    static final String TAG = "BtA2dpManager2";

    //蓝牙状态
    public static final int BT_STATE_UNKNOWN = 0;
    /**
     * Values returned by getState and passed to onBtConnectionChanged; UNKNOWN also covers an
     * unbound service and any A2DP state other than 0 or 1.
     */
    public static final int BT_STATE_DISCONNECT = 1;
    public static final int BT_STATE_CONNECTED_WITHOUT_A2DP = 2;
    public static final int BT_STATE_CONNECTED_WITH_A2DP = 3;

    //播放状态
    public static final int BT_PLAY_STATE_UNKNOWN = 0;
    /**
     * Results of getPlayStatus, mapped from getMusicStatus: 0 gives PLAY, 1 gives PAUSE, anything
     * else UNKNOWN.
     */
    public static final int BT_PLAY_STATE_PLAY = 1;
    public static final int BT_PLAY_STATE_PAUSE = 2;

    /**
     * Replaced by the result of registerListener on each initManager call; getState treats null as
     * UNKNOWN, while the command and query methods need it non-null.
     */
    private BluetoothManager bluetoothManager;

    /**
     * Last reported connection state, written by the two handle methods.
     */
    private int state = BT_STATE_UNKNOWN;

    private @BtMusicPlayManager2.BT_PLAY_STATE
    int playState = BT_PLAY_STATE_UNKNOWN;
    /**
     * Last position from onMediaPosition; resetState clears it to 0.
     */
    long playProgress = 0;
    /**
     * Song length of the latest metadata, sent as the total with every progress update; stays -1
     * until the first onMediaInfo reaches a set listener.
     */
    long currMediaTotalLength = -1;
    /**
     * onMediaInfo overwrites this object's fields in place, so the listener receives the same
     * instance on each track until resetState sets it to null.
     */
    A2dpInfo mA2dpInfo;
    /**
     * Raw playlist from the last onMediaInfoPlayList, stored even without a listener so
     * getPlayList can convert it later.
     */
    List<MediaInfo> curPlayList;

    IBtA2dpListener iBtA2dpListener;

    // 服务绑定状态：1 未绑定，3 已绑定
    int mBondState = 1;

    private static final int DELAY_TIME = 3000;
    /**
     * Retry loop: it removes itself, and if the service status is not yet 3 it calls initManager,
     * which posts this runnable again after DELAY_TIME. Retries therefore repeat every 3000 ms
     * until the service is bound.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Dispatch.I.removeRunnable(runnable);
            if (mBondState != 3) {
                initManager();
            }
        }
    };

    public BtA2dpManager2() {
        initManager();
    }

    /**
     * Runs after status 1: it clears cached media state and reports UNKNOWN to the listener.
     */
    final void handleServiceNotBound(){
        state = BT_STATE_UNKNOWN;
        resetState();
        if (bluetoothManager != null) {
            bluetoothManager.getAddress();
        }
        if (iBtA2dpListener != null) {
            iBtA2dpListener.onBtConnectionChanged(state);
        }
    }
    /**
     * getState may clear cached media state as a side effect before the new state is reported.
     */
    final void handleStateUpdate(){
        state = getState();
        if (iBtA2dpListener != null) {
            iBtA2dpListener.onBtConnectionChanged(state);
        }
    }
    private void initManager() {
        // Each call replaces bluetoothManager with the instance returned for this new
        // registration.
        bluetoothManager = BluetoothManager.registerListener(ENT.I.getContext(), new IBluetoothMusicListener() {
            @Override
            public void onA2DPConnectStatus(int i) {
                Log.d(TAG, "onA2DPConnectStatus() called with: i = [" + i + "]");
                if (iBtA2dpListener == null) {
                    return;
                }
                // The state query runs 20 ms after this callback returns; while no listener is
                // set, the event is ignored.
                Dispatch.I.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleStateUpdate();
                    }
                },20);

            }

            @Override
            public void onConnectStatus(int rrBluetoothDevice) {
                Log.d(TAG, "onConnectStatus() called with: rrBluetoothDevice = [" + rrBluetoothDevice + "]");
                // Unlike onA2DPConnectStatus, this schedules the update even without a listener,
                // and handleStateUpdate then only refreshes state.
                Dispatch.I.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleStateUpdate();
                    }
                },20);

            }

            @Override
            public void onMediaInfo(MediaInfo mediaInfo) {
                Log.d(TAG, "onMediaInfo() called with: mediaInfo = [" + mediaInfo + "]");
                if (iBtA2dpListener == null) {
                    return;
                }
                if (mediaInfo == null) {
                    Log.e(TAG, "handlerMediaInfo | mediaInfo is null,return");
                    return;
                }
                currMediaTotalLength = mediaInfo.getSongLength();
                // Reusing the cached object means only the first event after a reset allocates
                // one.
                A2dpInfo a2dpInfo = mA2dpInfo == null ? new A2dpInfo() : mA2dpInfo;
                a2dpInfo.setMediaTitle(mediaInfo.getMeidaTitle());
                a2dpInfo.setArtistName(mediaInfo.getArtistName());
                a2dpInfo.setAlbumName(mediaInfo.getAlbumName());
                a2dpInfo.setSongLength(mediaInfo.getSongLength());
                mA2dpInfo = a2dpInfo;
                iBtA2dpListener.onNewA2dpInfo(a2dpInfo);
            }

            public void onMediaInfoPlayList(List<MediaInfo> mediaInfos) {
                Log.d(TAG, "onMediaInfoPlayList() called with: mediaInfos = [" + mediaInfos + "]");
                curPlayList = mediaInfos;
                if (iBtA2dpListener == null) {
                    return;
                }
                if (mediaInfos == null) {
                    Log.e(TAG, "handlerMediaInfos | mediaInfo is null,return");
                    return;
                }

                // The loop runs over a copy, a snapshot of the list as received; an empty list
                // yields an empty playlist.
                List<MediaInfo> list = new ArrayList<>(mediaInfos);
                List<A2dpInfo> result = new ArrayList<>();
                for (MediaInfo mediaInfo : list) {
                    A2dpInfo loopA2dpInfo = new A2dpInfo();
                    loopA2dpInfo.setAlbumName(mediaInfo.getAlbumName());
                    loopA2dpInfo.setArtistName(mediaInfo.getArtistName());
                    loopA2dpInfo.setMediaTitle(mediaInfo.getMeidaTitle());
                    loopA2dpInfo.setSongLength(mediaInfo.getSongLength());
                    result.add(loopA2dpInfo);
                }
                iBtA2dpListener.onPlaylist(result);
            }

            @Override
            public void onMediaPosition(long currentMediaPosition) {
                Log.d(TAG, "onMediaPosition() called with: l = [" + currentMediaPosition + "]");
                // Cached before the listener check, so getPlayProgress stays current even when no
                // listener is set.
                playProgress = currentMediaPosition;
                if (iBtA2dpListener == null) {
                    return;
                }
                iBtA2dpListener.onPlayProgress(currentMediaPosition, currMediaTotalLength);
            }

            @Override
            public void onMusicStart() {
                Log.d(TAG, "onMusicStart() called");
                if (iBtA2dpListener != null) {
                    iBtA2dpListener.onPlay();
                }
            }

            @Override
            public void onMusicStop() {
                Log.d(TAG, "onMusicStop() called");
                if (iBtA2dpListener != null) {
                    iBtA2dpListener.onPause();
                }
            }

            @Override
            public void onServiceStatusChanged(int status) {
                mBondState = status;
                Log.d(TAG, "onServiceStatusChanged() called with: status = [" + status + "]");
                // Statuses other than 1 and 3 are only recorded in mBondState.
                switch (status){
                    case 3:
                    {
                        // 服务已绑定
                        Dispatch.I.removeRunnable(runnable);
                        // Clearing the pending retry first stops it from re-registering once the
                        // service is bound; the state query is posted through the Dispatch
                        // executor.
                        Dispatch.I.postRunnableByExecutors(()->{
                            handleStateUpdate();
                        });
                    }
                    break;
                    case 1: {
                        // 服务未绑定，延时后重新注册
                        Dispatch.I.removeRunnable(runnable);
                        // Removing the runnable before posting keeps only one retry pending when
                        // status 1 repeats.
                        Dispatch.I.postDelayed(runnable, DELAY_TIME);
                        Dispatch.I.postRunnableByExecutors(()->{
                            handleServiceNotBound();
                        });
                    }
                    break;
                }

            }
        }, 2);
        // Schedules the first check; it re-registers only if status 3 has not arrived by then.
        Dispatch.I.postDelayed(runnable, DELAY_TIME);
    }

    private boolean isA2dpConnected() {
        return bluetoothManager.getA2DPConnectionState() == 1;
    }

    private boolean isBtConnected() {
        return bluetoothManager.getConnectionState() == 1;
    }

    private void resetState() {
        mA2dpInfo = null;
        playState = 0;
        playProgress = 0;
    }

    public A2dpInfo getA2dpInfo() {
        return mA2dpInfo;
    }

    /**
     * True when getMusicStatus is 0, the same value getPlayStatus maps to PLAY.
     */
    public boolean getA2dpPlayStatus() {
        return bluetoothManager.getMusicStatus() == 0;
    }

    public IBtA2dpListener getBtA2dpListener() {
        return iBtA2dpListener;
    }

    /**
     * Returns null when there is no current device; otherwise it copies the address, name and
     * state.
     */
    public BtDeviceInfo getDeviceInfo() {
        RRBluetoothDevice device = bluetoothManager.getCurrentDevice();
        if (device != null) {
            BtDeviceInfo deviceInfo = new BtDeviceInfo();
            deviceInfo.setAddress(device.getAddress());
            deviceInfo.setName(device.getName());
            deviceInfo.setState(device.getState());
            return deviceInfo;
        }
        return null;
    }

    /**
     * Rebuilds new A2dpInfo entries from the cached raw playlist on each call; returns null before
     * any playlist has arrived.
     */
    public List<A2dpInfo> getPlayList() {
        if (curPlayList == null) {
            return null;
        }
        List<MediaInfo> list = new ArrayList<>(curPlayList);

        List<A2dpInfo> result = new ArrayList<>();
        for (MediaInfo mediaInfo : list) {
            A2dpInfo loopA2dpInfo = new A2dpInfo();
            loopA2dpInfo.setAlbumName(mediaInfo.getAlbumName());
            loopA2dpInfo.setArtistName(mediaInfo.getArtistName());
            loopA2dpInfo.setMediaTitle(mediaInfo.getMeidaTitle());
            loopA2dpInfo.setSongLength(mediaInfo.getSongLength());
            result.add(loopA2dpInfo);
        }
        return result;
    }

    /**
     * Only requests the playlist; the list arrives later through onMediaInfoPlayList and
     * onPlaylist.
     */
    public void getPlayListAsync() {
        bluetoothManager.getMediaInfoPlaylist();
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public int getPlayStatus() {
        switch (bluetoothManager.getMusicStatus()) {
            case 0:
                return BT_PLAY_STATE_PLAY;
            case 1:
                return BT_PLAY_STATE_PAUSE;
            default:
                return BT_PLAY_STATE_UNKNOWN;

        }
    }

    /**
     * A2DP state decides first. A2DP 1 gives CONNECTED_WITH_A2DP. A2DP 0 resets cached media
     * state, then connection 1 gives CONNECTED_WITHOUT_A2DP, connection 0, 2, 3 or 4 gives
     * DISCONNECT, and any other value UNKNOWN. Any other A2DP value resets and gives UNKNOWN. For
     * example, A2DP 0 with connection 1 returns 2.
     */
    public int getState() {
        if (bluetoothManager == null) {
            return BT_STATE_UNKNOWN;
        }
        int connectionState = bluetoothManager.getConnectionState();
        int a2dpConnectionState = bluetoothManager.getA2DPConnectionState();
        int state = BT_STATE_UNKNOWN;
        if (a2dpConnectionState == 1) {
            //A2dp通道连接成功的状态
            state = BT_STATE_CONNECTED_WITH_A2DP;
        } else if (a2dpConnectionState == 0) {
            //A2dp通道断开的状态
            //重置当前的所有上下文，以便状态恢复的时候需要从新获取相关数据
            resetState();
            switch (connectionState) {
                case 0:
                case 2:
                case 3:
                case 4:
                    return BT_STATE_DISCONNECT;
                case 1:
                    return BT_STATE_CONNECTED_WITHOUT_A2DP;
            }
        } else {
            //重置当前的所有上下文，以便状态恢复的时候需要从新获取相关数据
            resetState();
        }
        return state;
    }

    /**
     * Returns 20001 without contacting BluetoothManager when A2DP is not connected, otherwise the
     * manager's own result; pause, play and prev follow the same pattern.
     */
    public int next() {
        Log.d(TAG, "next() called");
        if (!isA2dpConnected()) {
            return 20001;
        }
        int result = bluetoothManager.nextMusic();
        Log.d(TAG, "next() returned: " + result);
        return result;
    }

    public int pause() {
        Log.d(TAG, "pause() called");
        if (!isA2dpConnected()) {
            return 20001;
        }
        int ret = bluetoothManager.pause();
        Log.d(TAG, "pause() returned: " + ret);
        return ret;
    }

    public int play() {
        Log.d(TAG, "play() called");
        if (!isA2dpConnected()) {
            return 20001;
        }
        int ret = bluetoothManager.play();
        Log.d(TAG, "play() returned: " + ret);
        return ret;
    }

    public int prev() {
        Log.d(TAG, "prev() called");
        if (!isA2dpConnected()) {
            return 20001;
        }
        int ret = bluetoothManager.previousMusic();
        Log.d(TAG, "prev() returned: " + ret);
        return ret;
    }

    /**
     * Only one listener is held; a new one replaces the old, and null drops most events.
     */
    public void setBtA2dpListener(IBtA2dpListener btA2dpListener) {
        this.iBtA2dpListener = btA2dpListener;
    }

    /**
     * onBtConnectionChanged carries the BT_STATE values, and onPlayProgress passes the position
     * with currMediaTotalLength as the total.
     */
    public interface IBtA2dpListener {
        void onBtConnectionChanged(int state);

        void onNewA2dpInfo(A2dpInfo a2DPInfo);

        void onPause();

        void onPlay();

        void onPlayProgress(long seek, long total);

        void onPlaylist(List<A2dpInfo> a2DPInfos);
    }

}

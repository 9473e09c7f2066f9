/*
 * Keeps the media screen's view of local (sdcard) music, USB music and Bluetooth music in
 * LiveData, and turns UI commands into player calls. The constructor seeds every holder and then
 * registers listeners with the play manager, the Bluetooth device manager and the USB storage
 * manager. Those callbacks change the held objects in place and re-post them. Restoring playback
 * runs from player-init and scan-complete events through tryPlay into remotePlay. remotePlay reads
 * the saved play record for the source's root and then either plays or only prepares the list.
 * Four fields carry state between callbacks: mIsPLayInit, mIsAutoPlay, mPreMap and mbTryPlay.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.device.BtDeviceState;
import com.iflytek.autofly.cur.m.business.media.device.CurBtMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.LocalMusicInfo;
import com.iflytek.autofly.cur.m.business.media.device.UsbMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.external.BtDeviceManager;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.IBtStatusListener;
import com.iflytek.autofly.mediagroup.model.external.IUsbStatusListener;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.PlaylistMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.nlp.OpResult;
import com.iflytek.autofly.util.ToastUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as its own LifecycleOwner, and its registry is moved to STARTED in the constructor, so
 * observers registered against this object become active at once.
 */
public class DeviceViewModel extends ViewModel implements LifecycleOwner {

    private static final String TAG = DeviceViewModel.class.getSimpleName();
    /**
     * Created with this object as owner; getLifecycle returns it.
     */
    private final LifecycleRegistry mLifecycleRegistry;
    /**
     * Used to read string resources and to obtain the Bluetooth and USB managers.
     */
    private Context mAppContext;

    /**
     * Each holder keeps one mutable object that the callbacks edit and re-post, so observers
     * receive the same instance each time rather than a fresh copy.
     */
    private MutableLiveData<LocalMusicInfo> mLocalMusicInfoLiveData;
    private MutableLiveData<UsbMusicInfo> mUsbMusicInfoLiveData;
    private MutableLiveData<CurBtMusicInfo> mCurBtMusicInfoLiveData;
    private MutableLiveData<CurMusicInfo> mCurUSBMusicInfoLiveData;
    private MutableLiveData<CurMusicInfo> mCurLocalMusicInfoLiveData;
    private MutableLiveData<BtDeviceState> mBtDeviceState;
    private MutableLiveData<AudioChannelManager.AudioSource> mAudioSourceLiveData;

    /**
     * The LiveData seeding in initLocalDevice uses setValue, which LiveData only allows on the
     * main thread, so this constructor must run there.
     */
    public DeviceViewModel(Context context) {
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLocalMusicInfoLiveData = new MutableLiveData<>();
        mUsbMusicInfoLiveData = new MutableLiveData<>();
        mCurBtMusicInfoLiveData = new MutableLiveData<>();
        mCurUSBMusicInfoLiveData = new MutableLiveData<>();
        mCurLocalMusicInfoLiveData = new MutableLiveData<>();
        mBtDeviceState = new MutableLiveData<>();
        mAudioSourceLiveData = new MutableLiveData<>();
        mAppContext = context;
        // STARTED is set before initLocalDevice runs, so this object is already active when its
        // listeners are registered.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        initLocalDevice();
    }

    /**
     * Set true when the player reports init and false on stop; scan and mount callbacks only start
     * or load playback while it is true.
     */
    private boolean mIsPLayInit = false; //播放器初始化
    /**
     * Set when a USB mount arrives after player init, or from the USB record's play state. Decides
     * in the USB scan callback whether the list is played or only loaded.
     */
    private boolean mIsAutoPlay = false; //是否需要自动播放

    /**
     * Resolves text through the stored context, so it needs the context passed to the constructor
     * to be non-null.
     */
    private String getString(int resId) {
        return mAppContext.getResources().getString(resId);
    }

    /**
     * Each subScribe/unsubScribe pair attaches an observer bound to the owner's lifecycle, and
     * removes every observer that owner added to that holder.
     */
    public void subScribeLocalMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<LocalMusicInfo> observer) {
        mLocalMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeLocalMusicInfo(@NonNull LifecycleOwner owner) {
        mLocalMusicInfoLiveData.removeObservers(owner);
    }

    public void subScribeUsbMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<UsbMusicInfo> observer) {
        mUsbMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeUsbMusicInfo(@NonNull LifecycleOwner owner) {
        mUsbMusicInfoLiveData.removeObservers(owner);
    }

    public void subScribeCurUsbMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CurMusicInfo> observer) {
        mCurUSBMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeCurUsbMusicInfo(@NonNull LifecycleOwner owner) {
        mCurUSBMusicInfoLiveData.removeObservers(owner);
    }


    public void subScribeCurLocalMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CurMusicInfo> observer) {
        mCurLocalMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeCurLocalMusicInfo(@NonNull LifecycleOwner owner) {
        mCurLocalMusicInfoLiveData.removeObservers(owner);
    }


    public void subScribeSource(@NonNull LifecycleOwner owner, @NonNull Observer<AudioChannelManager.AudioSource> observer) {
        mAudioSourceLiveData.observe(owner, observer);
    }

    public void unsubScribeSource(@NonNull LifecycleOwner owner) {
        mAudioSourceLiveData.removeObservers(owner);
    }

    public void subscribeBtState(@NonNull LifecycleOwner owner, @NonNull Observer<BtDeviceState> observer) {
        mBtDeviceState.observe(owner, observer);
    }

    public void unsubscribeBtState(@NonNull LifecycleOwner owner) {
        mBtDeviceState.removeObservers(owner);
    }


    public void subscribeCurBtMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CurBtMusicInfo> observer) {
        mCurBtMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubscribeCurBtMusicInfo(@NonNull LifecycleOwner owner) {
        mCurBtMusicInfoLiveData.removeObservers(owner);
    }

    /**
     * Stays null until the first Bluetooth callback posts a state, because initLocalDevice seeds
     * every holder except this one.
     */
    public BtDeviceState getBtDeviceInfo() {
        return mBtDeviceState.getValue();
    }

    /**
     * These getters return the live instance that the callbacks keep mutating, so a caller sees
     * later changes without re-reading.
     */
    public CurMusicInfo getCurLocalMusicInfo() {
        return mCurLocalMusicInfoLiveData.getValue();
    }

    public CurMusicInfo getCurUsbMusicInfo() {
        return mCurUSBMusicInfoLiveData.getValue();
    }

    public LocalMusicInfo getLocalMusicInfo() {
        return mLocalMusicInfoLiveData.getValue();
    }

    public UsbMusicInfo getUsbMusicInfo() {
        return mUsbMusicInfoLiveData.getValue();
    }

    /**
     * Returns false both when no USB info exists and when the device is not mounted.
     */
    private boolean isUsbMount() {
        UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
        if (value == null) return false;
        return value.mIsMount;
    }

    /**
     * True when no local track has been set yet, including before any value exists.
     */
    private boolean needSdcardPlay() {
        CurMusicInfo value = mCurLocalMusicInfoLiveData.getValue();
        if (value != null && value.mCurMusic != null) {
            return false;
        }
        return true;
    }

    /**
     * Becomes true again after an unmount, because the mount callback clears mCurMusic.
     */
    private boolean needUsbPlay() {
        CurMusicInfo value = mCurUSBMusicInfoLiveData.getValue();
        if (value != null && value.mCurMusic != null) {
            return false;
        }
        return true;
    }

    /**
     * True only when a mounted scan has filled a non-empty USB list.
     */
    public boolean checkUsbData() {
        UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
        if (value == null || value.listData == null || value.listData.isEmpty())
            return false;

        return true;
    }

    /**
     * False until a Bluetooth callback has posted a state that reports music connected.
     */
    public boolean isBtConnected() {
        BtDeviceState value = mBtDeviceState.getValue();
        return value != null && value.isBtMusicConnected;
    }

    /**
     * Gives the same result as isUsbMount, but is public.
     */
    public boolean checkUsbDevice() {
        UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
        if (value == null) return false;
        return value.mIsMount;
    }

    /**
     * Holds the start index per source. tryPlay writes -1 or the index returned by setAudioList,
     * and play_pause reads it when no track is loaded.
     */
    private Map<AudioChannelManager.AudioSource, Integer> mPreMap = new HashMap<>(2);

    /**
     * Seeds each holder with setValue, which applies at once, so the callbacks below can read a
     * value and use it without null checks. The Bluetooth state holder is left empty.
     */
    private void initLocalDevice() {
        if (mAudioSourceLiveData.getValue() == null) {
            mAudioSourceLiveData.setValue(AudioChannelManager.AudioSource.DEFAULT);
        }
        if (mLocalMusicInfoLiveData.getValue() == null) {
            mLocalMusicInfoLiveData.setValue(new LocalMusicInfo());
        }
        if (mUsbMusicInfoLiveData.getValue() == null) {
            mUsbMusicInfoLiveData.setValue(new UsbMusicInfo());
        }
        if (mCurLocalMusicInfoLiveData.getValue() == null) {
            mCurLocalMusicInfoLiveData.setValue(new CurMusicInfo());
        }
        if (mCurUSBMusicInfoLiveData.getValue() == null) {
            mCurUSBMusicInfoLiveData.setValue(new CurMusicInfo());
        }
        if (mCurBtMusicInfoLiveData.getValue() == null) {
            mCurBtMusicInfoLiveData.setValue(new CurBtMusicInfo());
        }

        PlayManager.getInstance().addOnPlayerChannelListener(new PlayManager.OnPlayerChannelListener() {
            @Override
            public void onPlayerChannelListener(AudioChannelManager.AudioSource oldSource, AudioChannelManager.AudioSource newSource) {
                // Non-null, because the source holder was seeded with DEFAULT above. A post
                // happens only when the reported source differs from the held one.
                AudioChannelManager.AudioSource value = mAudioSourceLiveData.getValue();
                Log.d(TAG, "  current = " + newSource.name() + "  source = " + value.name());
                if (value != newSource) {
                    mAudioSourceLiveData.postValue(newSource);
                }
            }
        });

        //蓝牙
        BtDeviceManager.getInstance(mAppContext).addBtDeviceStateListener(new IBtStatusListener() {
            @Override
            public void onBtMusicConnectChanged(String name, int state, boolean isBtMusicConnected) {
                Log.i("test_bt", "onBtMusicConnectChanged name: " + name + " state: " +state);
                // Reuses the held Bluetooth state or creates the first one. It posts only when the
                // name or the connected flag changed, so repeated identical reports cause no
                // update.
                BtDeviceState value = mBtDeviceState.getValue();
                if (value == null) {
                    value = new BtDeviceState();
                }
                boolean needPostValue = false;
                // A null held name always counts as a change. For example, the first callback with
                // name "Phone" sets the name and marks a post.
                if (value.name == null || !value.name.equals(name)) {
                    value.name = name;
                    needPostValue = true;
                }
                if (value.isBtMusicConnected != isBtMusicConnected) {
                    value.isBtMusicConnected = isBtMusicConnected;
                    needPostValue = true;
                }
                if (needPostValue) {
                    // Clearing the try flag lets the next tryBtPlay(true) start playback again for
                    // the new connection state.
                    mbTryPlay = false;
                    mBtDeviceState.postValue(value);
                }
            }

        });

        //播放模式变化
        PlayManager.getInstance().addModeChangeListener(new PlayManager.ModeChangeListener() {
            @Override
            public void onModeChange(int mediaType, AudioChannelManager.AudioSource audioSource, int mode) {
                // Only media type 0 is tracked; mode changes for any other type are dropped.
                if (mediaType == Constants.MediaType.TYPE_MUSIC) {
                    // Only LOCAL_MUSIC and USB_MUSIC keep a play mode here; a Bluetooth mode
                    // change falls through without effect.
                    switch (audioSource) {
                        case LOCAL_MUSIC:
                            CurMusicInfo value = mCurLocalMusicInfoLiveData.getValue();
                            // Posts only when the mode really changed, which avoids redundant
                            // observer updates.
                            if (value.mPlayMode != mode) {
                                value.mPlayMode = mode;
                                mCurLocalMusicInfoLiveData.postValue(value);
                            }
                            break;
                        case USB_MUSIC:
                            CurMusicInfo curUsb = mCurUSBMusicInfoLiveData.getValue();
                            if (curUsb.mPlayMode != mode) {
                                curUsb.mPlayMode = mode;
                                mCurUSBMusicInfoLiveData.postValue(curUsb);
                            }
                            break;
                    }
                }
            }
        });

        //播放音乐变化
        PlayManager.getInstance().addMediaPlayEventChangeListener(new PlayManager.MediaPlayEventChangeListener() {
            @Override
            public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo audioInfo) {
                if (mediaType == Constants.MediaType.TYPE_MUSIC) {
                    // Music-type audio info is assumed to be an AudioMeta; any other subtype would
                    // fail this cast.
                    AudioMeta audioMeta = (AudioMeta) audioInfo;
                    switch (audioSource) {
                        case LOCAL_MUSIC:
                            CurMusicInfo curLocal = mCurLocalMusicInfoLiveData.getValue();
                            // Called before mCurMusic is replaced, so the info object passed still
                            // holds the previous track while the new meta comes as a separate
                            // argument.
                            ChangAnDataCollector.getInstance().
                                    buildDeviceMusicPlayParam(curLocal,audioMeta, 10,curLocal.mPlayMode);
                            curLocal.mCurMusic = audioMeta;
                            // The index is read from the play manager rather than derived from the
                            // local list, so it follows the player's own queue.
                            curLocal.mIndex = PlayManager.getInstance().getCurrentPlayIndexByAudioSource(audioSource);
                            mCurLocalMusicInfoLiveData.postValue(curLocal);
                            break;
                        case USB_MUSIC:
                            CurMusicInfo curUsb = mCurUSBMusicInfoLiveData.getValue();
                            ChangAnDataCollector.getInstance().
                                    buildDeviceMusicPlayParam(curUsb,audioMeta, 12,curUsb.mPlayMode);
                            curUsb.mCurMusic = audioMeta;
                            curUsb.mIndex = PlayManager.getInstance().getCurrentPlayIndexByAudioSource(audioSource);
                            mCurUSBMusicInfoLiveData.postValue(curUsb);
                            break;
                        case BT_MUSIC:
                            // Bluetooth track changes are applied only when isCurrentChannel
                            // accepts the source, while local and USB changes are applied
                            // regardless.
                            if (!isCurrentChannel(audioSource)) return;
                            CurBtMusicInfo curBt = mCurBtMusicInfoLiveData.getValue();
                            ChangAnDataCollector.getInstance().
                                    buildDeviceMusicPlayParam(curBt,audioMeta, 11,-1);
                            curBt.mCurMusic = audioMeta;
                            mCurBtMusicInfoLiveData.postValue(curBt);
                            break;
                    }
                }
            }

            @Override
            public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total) {

            }

            @Override
            public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errorCode) {
                if (mediaType == Constants.MediaType.TYPE_MUSIC) {
                    switch (audioSource) {
                        case LOCAL_MUSIC:
                            CurMusicInfo value = mCurLocalMusicInfoLiveData.getValue();
                            // The error is stored and posted before the channel check, so
                            // observers see a local error even when another source is active.
                            value.mErrorCode = errorCode;
                            mCurLocalMusicInfoLiveData.postValue(value);
                            if (!isCurrentChannel(audioSource)) return;
                            break;
                        case USB_MUSIC:
                            CurMusicInfo curUsb = mCurUSBMusicInfoLiveData.getValue();
                            curUsb.mErrorCode = errorCode;
                            mCurUSBMusicInfoLiveData.postValue(curUsb);
                            if (!isCurrentChannel(audioSource)) return;
                            UsbMusicInfo usbMusicInfo = mUsbMusicInfoLiveData.getValue();
                            if (usbMusicInfo != null) {
                                if (usbMusicInfo.mIsMount) {

                                }
                            }
                            break;
                        case BT_MUSIC:
                            // Unlike local and USB, a Bluetooth error is dropped entirely when
                            // Bluetooth is not the current channel.
                            if (!isCurrentChannel(audioSource)) return;
                            CurBtMusicInfo curBtMusicInfo = mCurBtMusicInfoLiveData.getValue();
                            curBtMusicInfo.mErrorCode = errorCode;
                            // The song and singer names are blanked with "empty" when mCurMusic
                            // has been set by an earlier onAudioInfoChange.
                            if (curBtMusicInfo.mCurMusic != null) {
                                curBtMusicInfo.mCurMusic.setSongName("empty");
                                curBtMusicInfo.mCurMusic.setSingerName("empty");
                            }
                            mCurBtMusicInfoLiveData.postValue(curBtMusicInfo);
                            break;
                    }
                }
            }

            @Override
            public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {
                Log.i("test", "onPlaySpeedChanged speed:" + speed);
            }

            @Override
            public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int playState) {
                if (mediaType == Constants.MediaType.TYPE_MUSIC) {
                    switch (audioSource) {
                        case LOCAL_MUSIC:
                            CurMusicInfo info = mCurLocalMusicInfoLiveData.getValue();
                            // Play state is posted only on change, which keeps repeated state
                            // reports from triggering observers.
                            if (info.mPlayState != playState) {
                                info.mPlayState = playState;
                                mCurLocalMusicInfoLiveData.postValue(info);
                            }
                            break;
                        case USB_MUSIC:
                            CurMusicInfo curusbMusicInfo = mCurUSBMusicInfoLiveData.getValue();
                            if (curusbMusicInfo.mPlayState != playState) {
                                curusbMusicInfo.mPlayState = playState;
                                mCurUSBMusicInfoLiveData.postValue(curusbMusicInfo);
                            }
                            break;
                        case BT_MUSIC:
                            CurBtMusicInfo curBtMusicInfo = mCurBtMusicInfoLiveData.getValue();
                            if (curBtMusicInfo.mPlayState != playState) {
                                curBtMusicInfo.mPlayState = playState;
                                mCurBtMusicInfoLiveData.postValue(curBtMusicInfo);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total) {
                if (mediaType == Constants.MediaType.TYPE_MUSIC) {
                    switch (audioSource) {
                        case LOCAL_MUSIC:
                            // Progress is posted on every report with no change check, so
                            // observers update at the player's progress rate.
                            CurMusicInfo value = mCurLocalMusicInfoLiveData.getValue();
                            value.mProgress = progress;
                            value.mTotal = total;
                            mCurLocalMusicInfoLiveData.postValue(value);
                            break;
                        case USB_MUSIC:
                            CurMusicInfo curUsb = mCurUSBMusicInfoLiveData.getValue();
                            curUsb.mProgress = progress;
                            curUsb.mTotal = total;
                            mCurUSBMusicInfoLiveData.postValue(curUsb);
                            break;
                        case BT_MUSIC:
                            CurBtMusicInfo curBt = mCurBtMusicInfoLiveData.getValue();
                            curBt.mProgress = progress;
                            curBt.mTotal = total;
                            mCurBtMusicInfoLiveData.postValue(curBt);
                            break;
                    }
                }
            }
        });

        //播放初始化监听
        PlayManager.getInstance().addOnPlayerInitListener(new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioChannelManager.AudioSource audioSource, int state) {
                // validPlay is true only when the player came up already in the PLAYING state. It
                // is forwarded so that restore can choose between playing and only preparing.
                mIsPLayInit = true;
                boolean validPlay = (state == Constants.MediaPlayState.STATE_PLAYING);
                Log.i(TAG," init source: " + audioSource + " mIsAutoPlay: " + mIsAutoPlay + " validPlay: " +validPlay);
                if (audioSource == AudioChannelManager.AudioSource.USB_MUSIC) {
                    // USB restores from the "/storage" record only when the recorded file still
                    // exists. Only this branch overwrites mIsAutoPlay with validPlay.
                    PlaylistMeta playInfo = RBPointManager.getInstance().getPlayInfo("/storage");
                    if (playInfo != null) {
                        mIsAutoPlay = validPlay;
                        boolean exit = false;
                        String path = playInfo.getPath();
                        if (path != null && !path.isEmpty()) {
                            File file = new File(path);
                            exit = file.exists();
                        }
                        if (exit) {
                            remotePlay(audioSource, validPlay,mIsAutoPlay);
                        }
                    }
                }
                else if (audioSource == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
                    // Local restore checks the "/sdcard" record the same way but leaves
                    // mIsAutoPlay unchanged.
                    PlaylistMeta playInfo = RBPointManager.getInstance().getPlayInfo("/sdcard");
                    if (playInfo != null) {
                        boolean exist = false;
                        String path = playInfo.getPath();
                        if (path != null && !path.isEmpty()) {
                            File file = new File(path);
                            exist = file.exists();
                        }
                        if (exist) {
                            remotePlay(audioSource, validPlay,mIsAutoPlay);
                        }
                    }
                }  else if (audioSource == AudioChannelManager.AudioSource.BT_MUSIC) {
                    String bt_playList = "/bt";
                    // Bluetooth restores when any "/bt" record exists, with no file check.
                    if (RBPointManager.getInstance().hasPlayRecord(bt_playList)) {
                        remotePlay(audioSource, validPlay);
                    }
                }
            }

            @Override
            public void onPlayerStopListener() {
                // Stop clears both flags, so scans completed after a stop no longer start
                // playback.
                mIsPLayInit = false;
                mIsAutoPlay = false;
            }
        });

        USBStorageManager.getInstance(mAppContext, new IUsbStatusListener() {

            @Override
            public void OnServiceState(int state) {

            }

            @Override
            public void OnUSBMountChange(DataType type, int state, boolean buildMode) {
                Log.i(TAG, " OnUSBMountChange state: " + state);
                if (type == DataType.USB) {
                    // Any pending toast is cancelled before the mount change is handled.
                    ToastUtil.getInstance().forceCancel();
                    UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
                    // State 1 means mounted, and mounting marks scanning as started. For example,
                    // state 0 gives mIsMount false and mIsScanning false, and reset clears the USB
                    // data.
                    value.mIsMount = state == 1;
                    value.mIsScanning = value.mIsMount;
                    if (!value.mIsMount) {
                        value.reset();
                    }
                    //这里通知自动播放
                    if (mIsPLayInit && value.mIsMount && !buildMode) {
                        mIsAutoPlay = true;
                    }
                    mUsbMusicInfoLiveData.postValue(value);
                    if (!value.mIsMount) {
                        // On unmount the USB player is released and the current track cleared, so
                        // needUsbPlay reports true again and observers drop the stale track.
                        PlayManager.getInstance().release(AudioChannelManager.AudioSource.USB_MUSIC, true);
                        CurMusicInfo curUsb = mCurUSBMusicInfoLiveData.getValue();
                        curUsb.mCurMusic = null;
                        mCurUSBMusicInfoLiveData.postValue(curUsb);
                    }
                }else if (type == DataType.SDCARD) {
                }
            }

            @Override
            public void OnUSBMusicScanProcess(DataType type, List<? extends AudioInfo> list, boolean buildMode) {
                Log.i(TAG, "OnUSBMusicScanProcess: source=" + type.name() + " list: " + (list != null? list.size() : 0));
                if (type == DataType.SDCARD) {
                    // The sdcard scan result replaces the whole local list rather than appending
                    // to it, and marks scanning finished.
                    LocalMusicInfo value = mLocalMusicInfoLiveData.getValue();
                    value.mIsScanning = false;
                    value.listData.clear();
                    if (list != null && !list.isEmpty()) {
                        // The scan list is assumed to hold AudioMeta items when it is added to the
                        // local list.
                        value.listData.addAll((Collection<? extends AudioMeta>) list);
                    }
                    mLocalMusicInfoLiveData.postValue(value);
                    if (mIsPLayInit) {
                        // If local music was the last source, buildMode decides between loading
                        // and restoring. Otherwise a non-empty list is only loaded (buildMode
                        // true) and an empty one releases the local player. For example, with last
                        // source USB and 20 songs scanned, setAudioList is called and nothing
                        // plays.
                        AudioChannelManager.AudioSource lastAudioSource = PlayManager.getInstance().getLastAudioSource();
                        if (lastAudioSource == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
                            tryPlay(AudioChannelManager.AudioSource.LOCAL_MUSIC, buildMode, true, false);
                        }else  {
                            if (list != null && !list.isEmpty()){
                                tryPlay(AudioChannelManager.AudioSource.LOCAL_MUSIC, true,true, false);
                            }else {
                                PlayManager.getInstance().release(AudioChannelManager.AudioSource.LOCAL_MUSIC);
                            }
                        }
                    }
                } else if (type == DataType.USB) {
                    UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
                    value.mIsScanning = false;
                    // The USB data is reset before the list is applied, and the list is kept only
                    // while the device is still mounted, so a scan finishing after an unmount
                    // leaves the data empty.
                    value.reset();
                    if (value.mIsMount) {
                        value.setList((List) list);
                        mUsbMusicInfoLiveData.postValue(value);
                        if (mIsPLayInit) {
                            // If auto play is armed and this is not build mode, the second
                            // argument is false, so tryPlay goes through remotePlay with forcePlay
                            // true. In every other case the list is only loaded.
                            tryPlay(AudioChannelManager.AudioSource.USB_MUSIC, buildMode || !mIsAutoPlay, true, true);
                        }
                    }
                }
            }

            @Override
            public void OnUSBScanChange(DataType type, int status) {
                Log.d(TAG, "OnUSBStatusChange: source=" + type.name() + " :status=" + status);
                if (type == DataType.USB) {
                    UsbMusicInfo value = mUsbMusicInfoLiveData.getValue();
                    // Status 1 is treated as scanning; any other value clears the scanning flag.
                    value.mIsScanning = status == 1;
                    mUsbMusicInfoLiveData.postValue(value);
                } else if (type == DataType.SDCARD) {
                    LocalMusicInfo value = mLocalMusicInfoLiveData.getValue();
                    value.mIsScanning = status == 1;
                    mLocalMusicInfoLiveData.postValue(value);
                }
            }
        });
    }

    /**
     * Picks the list and record root for the source; Bluetooth leaves both null. In build mode it
     * only hands the list to the player and stores the returned index. Otherwise it restores
     * through remotePlay with index -1, so the saved record picks the position.
     */
    private void tryPlay(AudioChannelManager.AudioSource source, boolean buildMode, boolean validPlay, boolean forcePlay) {
        String playList = null;
        List listData = null;
        int lastIndex = -1;
        boolean isUsbSource = false;
        switch (source) {
            case LOCAL_MUSIC:
                playList = "/sdcard";
                LocalMusicInfo value = mLocalMusicInfoLiveData.getValue();
                if (value != null) {
                    listData = value.listData;
                }
                break;
            case USB_MUSIC:
                isUsbSource = true;
                playList = "/storage";
                UsbMusicInfo usbvalue = mUsbMusicInfoLiveData.getValue();
                if (usbvalue != null) {
                    listData = usbvalue.listData;
                }
                break;
            case BT_MUSIC:
                break;
        }
        Log.i("test_music", " tryPlay source list: " + (listData != null ? listData.size() : 0) + " notify: " + buildMode);
        // Cleared to -1 first, so a non-build call leaves no stale index from an earlier load.
        mPreMap.put(source, -1);
        if (buildMode) {
            int index = PlayManager.getInstance().setAudioList(source, listData);
            mPreMap.put(source, index);
        } else {
            // isUsbSource is passed as updateListData, so a USB restore continues past an empty
            // list while a local restore stops there.
            remotePlay(source, playList, lastIndex, null, isUsbSource, validPlay, forcePlay);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Each DataType overload maps SDCARD to LOCAL_MUSIC and USB to USB_MUSIC; any other type does
     * nothing.
     */
    public void play(DataType dataType) {
        if (dataType == DataType.SDCARD) {
            play(AudioChannelManager.AudioSource.LOCAL_MUSIC);
        } else if (dataType == DataType.USB) {
            play(AudioChannelManager.AudioSource.USB_MUSIC);
        }
    }

    public void play(AudioChannelManager.AudioSource source) {
        PlayManager.getInstance().playByAudioSource(source);
    }

    public void pause(DataType dataType) {
        if (dataType == DataType.SDCARD) {
            pause(AudioChannelManager.AudioSource.LOCAL_MUSIC);
        } else if (dataType == DataType.USB) {
            pause(AudioChannelManager.AudioSource.USB_MUSIC);
        }
    }

    public void pause(AudioChannelManager.AudioSource source) {
        PlayManager.getInstance().pauseByAudioSource(source);
    }

    public void prev(DataType dataType) {
        if (dataType == DataType.SDCARD) {
            prev(AudioChannelManager.AudioSource.LOCAL_MUSIC);
        } else if (dataType == DataType.USB) {
            prev(AudioChannelManager.AudioSource.USB_MUSIC);
        }
    }

    public void prev(AudioChannelManager.AudioSource source) {
        PlayManager.getInstance().prevByMediaSource(source);
    }

    public void next(DataType dataType) {
        if (dataType == DataType.SDCARD) {
            next(AudioChannelManager.AudioSource.LOCAL_MUSIC);
        } else if (dataType == DataType.USB) {
            next(AudioChannelManager.AudioSource.USB_MUSIC);
        }
    }

    public void next(AudioChannelManager.AudioSource source) {
        PlayManager.getInstance().nextByMediaSource(source);
    }

    /**
     * The index is passed straight to the player with no range check here.
     */
    public void playIndex(DataType dataType, int index) {
        if (dataType == DataType.SDCARD) {
            PlayManager.getInstance().playAudioSourceByIndex(AudioChannelManager.AudioSource.LOCAL_MUSIC, index);
        } else if (dataType == DataType.USB) {
            PlayManager.getInstance().playAudioSourceByIndex(AudioChannelManager.AudioSource.USB_MUSIC, index);
        }
    }

    public void playList(DataType dataType, List<AudioMeta> list) {
        // Starts the given list at position 0.
        playList(dataType, list, 0);
    }

    public void playList(DataType dataType, List<AudioMeta> list, int postition) {
        if (dataType == DataType.SDCARD) {
            PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.LOCAL_MUSIC, list, postition);
        } else if (dataType == DataType.USB) {
            PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.USB_MUSIC, list, postition);
        }
    }

    /**
     * Any DataType other than USB keeps LOCAL_MUSIC as the source.
     */
    public void checkMode(DataType dataType, int mode) {
        AudioChannelManager.AudioSource source = AudioChannelManager.AudioSource.LOCAL_MUSIC;
        if (dataType == DataType.SDCARD) {
            source = AudioChannelManager.AudioSource.LOCAL_MUSIC;
        } else if (dataType == DataType.USB) {
            source = AudioChannelManager.AudioSource.USB_MUSIC;
        }
        // Translate the UI mode into the player's mode code
        switch (mode) {
            // For example, UI mode 0 becomes player mode 2 and shows the single toast, and UI mode
            // 2 becomes player mode 1 and shows the random toast.
            case 0:
                mode = 2;
                ToastUtil.getInstance().showText(getString(R.string.play_mode_single), true);
                break;
            case 1:
                ToastUtil.getInstance().showText(getString(R.string.play_mode_order), true);
                mode = 0;
                break;
            case 2:
                ToastUtil.getInstance().showText(getString(R.string.play_mode_random), true);
                mode = 1;
                break;
            // Unknown UI modes fall back to player mode 0 without showing a toast.
            default:
                mode = 0;
                break;
        }
        PlayManager.getInstance().setPlayModeByMediaSource(mode, source);
    }

    public void seekTo(DataType dataType, long progress) {
        if (dataType == DataType.SDCARD) {
            PlayManager.getInstance().seekToByMediaSource(AudioChannelManager.AudioSource.LOCAL_MUSIC,progress);
        } else if (dataType == DataType.USB) {
            PlayManager.getInstance().seekToByMediaSource(AudioChannelManager.AudioSource.USB_MUSIC,progress);
        }
    }

    /**
     * The Bluetooth controls always target BT_MUSIC, whatever source is current.
     */
    public void btPlay() {
        PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.BT_MUSIC);
    }

    public void btPause() {
        PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.BT_MUSIC);
    }

    public void btPre() {
        PlayManager.getInstance().prevByMediaSource(AudioChannelManager.AudioSource.BT_MUSIC);
    }

    public void btNext() {
        Log.i("test"," btNext:next");
        PlayManager.getInstance().nextByMediaSource(AudioChannelManager.AudioSource.BT_MUSIC);
    }

    /**
     * Written both from the Bluetooth callback and from callers of tryBtPlay, hence volatile.
     */
    private volatile boolean mbTryPlay = false;

    // Starts BT playback once when the try flag switches on
    public void tryBtPlay(boolean bTry) {
        Log.i("test_bt", "tryBtPlay mbTryPlay: " + mbTryPlay + " bTry: " + bTry);
        // Only a change of the flag acts. For example, false to true calls btPlay, true to true
        // does nothing, and true to false only clears the flag. A Bluetooth state change resets it
        // to false.
        if (mbTryPlay != bTry) {
            if (bTry) {
                btPlay();
            }
            mbTryPlay = bTry;
        }
    }

    public void playRandomSearch(OpResult<Integer> opResult) {
        // Prefers the local list whenever it has songs and falls back to USB. If both are empty or
        // missing nothing happens, and opResult is not called.
        LocalMusicInfo localvalue = mLocalMusicInfoLiveData.getValue();
        UsbMusicInfo usbMusicInfo = mUsbMusicInfoLiveData.getValue();
        if (localvalue != null && localvalue.listData != null && localvalue.listData.size() > 0) {
            Log.i("MusicNlpAction", "playRandomSearch: " + localvalue.listData.size());
            play_pause(DataType.SDCARD, localvalue.listData);
        } else if (usbMusicInfo != null && usbMusicInfo.listData != null && usbMusicInfo.listData.size() > 0) {
            Log.i("MusicNlpAction", "playRandomSearch: " + usbMusicInfo.listData.size());
            play_pause(DataType.USB, usbMusicInfo.listData);
        }
    }

    public boolean play_pause(DataType dataType, List<AudioMeta> list) {
        // LOCAL_MUSIC and "/sdcard" are the defaults, so any DataType other than USB acts on local
        // music.
        AudioChannelManager.AudioSource source = AudioChannelManager.AudioSource.LOCAL_MUSIC;
        String path = "/sdcard";
        if (dataType == DataType.SDCARD) {
            source = AudioChannelManager.AudioSource.LOCAL_MUSIC;
        } else if (dataType == DataType.USB) {
            source = AudioChannelManager.AudioSource.USB_MUSIC;
            path = "/storage";
        }

        boolean isSuc = false;
        // When the player already holds a track for the source, this only toggles between pause
        // and play.
        AudioMeta audioMeta = (AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(source);
        Log.i("test_local", "type: " + dataType + " info: " + (audioMeta != null ? audioMeta.getPlayUrl() : null));
        if (audioMeta != null) {
            if (PlayManager.getInstance().getCurrentPlayStateByAudioSource(source) == Constants.MediaPlayState.STATE_PLAYING) {
                PlayManager.getInstance().pauseByAudioSource(source);
                isSuc = true;
            } else {
                PlayManager.getInstance().playByAudioSource(source);
                isSuc = true;
            }
        } else {
            int index = -1;
            // With no track loaded, the index stored by tryPlay is used, or -1, which makes the
            // restore read the saved record.
            if (mPreMap.containsKey(source)) {
                index = mPreMap.get(source);
            }
            isSuc = remotePlay(source, path, index, null, false);
        }
        return isSuc;
    }

    @Override
    public void remotePlay(AudioChannelManager.AudioSource source, boolean validPlay, boolean play) {
        Log.i(TAG, " remotePlay audioSource: " + source + "validPlay: " + validPlay);
        if (source == AudioChannelManager.AudioSource.USB_MUSIC) {
            mIsAutoPlay = play;
            if (isUsbMount()) {
                tryPlay(AudioChannelManager.AudioSource.USB_MUSIC, false, validPlay,play);
            } else {
                Log.i(TAG," USB设备未挂载上, 需要自动播放");
            }
        } else if (source == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
            tryPlay(AudioChannelManager.AudioSource.LOCAL_MUSIC, false, validPlay,false);
        } else if (source == AudioChannelManager.AudioSource.BT_MUSIC) {
            BtDeviceState value = mBtDeviceState.getValue();
            if (value == null || !value.isBtMusicConnected) {
                return;
            }
            PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.BT_MUSIC,null,0);
            if (play) {
                btPlay();
            }
        }
    }

    @Override
    public boolean remotePlay(AudioChannelManager.AudioSource source, String playList, int index, OpResult<AudioMeta> opResult,boolean updateListData, boolean validPlay, boolean forcePlay) {
        List<AudioMeta> listData = null;
        String rbPlayInfoRoot = playList;
        if (source == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
            rbPlayInfoRoot = "/sdcard";
            LocalMusicInfo value = mLocalMusicInfoLiveData.getValue();
            if (value != null) {
                listData = value.listData;
            }
        } else if (source == AudioChannelManager.AudioSource.USB_MUSIC) {
            rbPlayInfoRoot = "/storage";
            UsbMusicInfo usbMusicInfo = mUsbMusicInfoLiveData.getValue();
            if (usbMusicInfo != null) {
                listData = usbMusicInfo.listData;
            }
        }


        // An empty or missing list stops here with result -1 and false, unless updateListData lets
        // it continue.
        if ( listData == null || listData.isEmpty()) {
            if (!updateListData) {
                if (opResult != null) {
                    opResult.onResult(null, -1);
                }
                return false;
            }
        }
        boolean isSame = false;
        long progress = 0;
        String path = null;
        int playMode = 0;
        // playing defaults to true, so with no saved record a valid restore plays rather than
        // prepares.
        boolean playing = true;
        // Only -1 asks for the saved record; any other index is used as given with progress 0 and
        // mode 0.
        if (index == -1) {
            PlaylistMeta playInfo = RBPointManager.getInstance().getPlayInfo(rbPlayInfoRoot);
            if (playInfo != null) {
                playing = playInfo.isPlaying();
                index = playInfo.getIndex();
                progress = playInfo.getProgress();
                path = playInfo.getPath();
                playMode = playInfo.getPlayMode();
            }
        }
        // Checks that the index still points at the recorded file. For example, if the record says
        // index 3 and path a.mp3 but a.mp3 now sits at 7, the index becomes 7 and progress is
        // kept. A null path accepts the index as it is.
        if (listData != null && index >= 0 && index < listData.size()) {
            if (path == null) {
                isSame = true;
            } else {
                isSame = Objects.equals(listData.get(index).getPath(), path);
                if (!isSame) {
                    File file = new File(path);
                    boolean exists = file.exists();
                    if (exists) {
                        int tmpIndex = 0;
                        for (AudioMeta item : listData) {
                            if (Objects.equals(path, item.getPath())) {
                                isSame = true;
                                break;
                            }
                            tmpIndex++;
                        }
                        if (isSame) {
                            index = tmpIndex;
                        }
                    }
                }
            }
        }

        // If no match was found, playback starts from the first song at progress 0.
        if (!isSame) {
            index = 0;
            progress = 0;
        }
        AudioMeta audioMeta = null;
        // The chosen file must exist on disk. If it is missing, opResult gets the meta with -1 and
        // nothing is played.
        if (listData != null && index < listData.size()) {
            audioMeta = listData.get(index);
            File file = new File(audioMeta.getPath());
            if (!file.exists()) {
                if (opResult != null) {
                    opResult.onResult(audioMeta, -1);
                }
                return false;
            } else {
                if (opResult != null) {
                    opResult.onResult(audioMeta, index);
                }
            }
        }
        Log.i("test_local", " playAudioList position: " + index + " progress: " + progress +"fPlay "+forcePlay + "isPlay : "+playing+"validPlay : "+validPlay);
        // The mode comes from the record, or 0 when none was read.
        PlayManager.getInstance().setPlayModeByMediaSource(playMode, source);
        // Parsed as (playing && validPlay) || forcePlay. For example, a record saved as paused
        // with forcePlay false only prepares the list at the saved position.
        if (playing && validPlay || forcePlay ) {
            PlayManager.getInstance().playAudioList(source, listData, index, progress);
        }
        else {
            PlayManager.getInstance().prepare(source, listData, index, progress);
        }
        return true;
    }

    /**
     * Local and USB go through play_pause, so they toggle when a track is loaded and restore
     * otherwise. Bluetooth defers to the player, and any other source returns false.
     */
    public boolean restore(AudioChannelManager.AudioSource source) {
        if (source == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
            LocalMusicInfo mLocalMusic = mLocalMusicInfoLiveData.getValue();
            return play_pause(DataType.SDCARD, mLocalMusic.listData);
        } else if (source == AudioChannelManager.AudioSource.USB_MUSIC) {
            UsbMusicInfo mUsbMusic = mUsbMusicInfoLiveData.getValue();
            return play_pause(DataType.USB, mUsbMusic.listData);
        }else if (source == AudioChannelManager.AudioSource.BT_MUSIC) {
            return PlayManager.getInstance().restore(source);
        }

        return false;
    }

    /**
     * Returns the first index whose name, derived from the display name, exactly equals the given
     * name, or -1 when none matches or the list is empty. Only local and USB lists are searched.
     */
    public int searchLocalSongs(AudioChannelManager.AudioSource source,String name) {
        int index = -1;
        List<AudioMeta> list = null;
        if (source == AudioChannelManager.AudioSource.LOCAL_MUSIC) {
            LocalMusicInfo localvalue = mLocalMusicInfoLiveData.getValue();
            if (localvalue != null) {
                list = localvalue.listData;
            }
        } else if (source == AudioChannelManager.AudioSource.USB_MUSIC) {
            UsbMusicInfo usbMusicInfo = mUsbMusicInfoLiveData.getValue();
            if (usbMusicInfo != null) {
                list = usbMusicInfo.listData;
            }
        }
        if (list != null && !list.isEmpty()) {
            int tmpIndex = 0;
            for (AudioMeta item : list) {
                String ID3info = MusicUtil.ID3ByDisplayName(item.getDisplayName());
                if (Objects.equals(ID3info,name)) {
                    index = tmpIndex;
                    break;
                }
                tmpIndex++;
            }
        }
        return index;
    }

}

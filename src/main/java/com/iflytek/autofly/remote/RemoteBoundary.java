/*
 * Bridges the player managers to remote IRemoteCallback clients. Listeners registered at
 * construction on PlayManager, RadioSDK, the USB and BT managers, the favor managers and
 * DataManager turn events into media type codes, media source strings and parcels. onDispatch then
 * delivers them, from tasks posted through Dispatch, to each registered callback whose binder is
 * alive. Incoming calls route transport commands to PlayManager, or to RadioSDK for type 2, answer
 * state queries, run favor and subscribe requests through RemoteRepository, and fetch lyrics from
 * local files, a cache directory or the network. currentAudioSource is the shared state that
 * decides which source's events pass; PlayManager's channel listener sets it, and so do tuner play
 * events.
 */
package com.iflytek.autofly.remote;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings.Global;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.mediaservice.MediaInfo;
import com.bytedance.mediaservice.MediaManager;
import com.bytedance.mediaservice.MediaManager.IMediaCallback;
import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.FavorDataManager;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.music.MusicLrcInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.dm.ProgramDataManager;
import com.iflytek.autofly.mediagroup.model.dm.RadioDataManager;
import com.iflytek.autofly.mediagroup.model.external.BtDeviceManager;
import com.iflytek.autofly.mediagroup.model.external.DataType;
import com.iflytek.autofly.mediagroup.model.external.FileHelper;
import com.iflytek.autofly.mediagroup.model.external.IBtStatusListener;
import com.iflytek.autofly.mediagroup.model.external.IUsbStatusListener;
import com.iflytek.autofly.mediagroup.model.external.USBStorageManager;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.manager.AudioFocusManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.pm.RadioPlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.DoubleMediaManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediarpc.AIParcel;
import com.iflytek.autofly.mediarpc.AudioParcel;
import com.iflytek.autofly.mediarpc.IDownLoadCallback;
import com.iflytek.autofly.mediarpc.IRemoteCallback;
import com.iflytek.autofly.mediarpc.MusicParcel;
import com.iflytek.autofly.mediarpc.PictureParcel;
import com.iflytek.autofly.mediarpc.ProgramParcel;
import com.iflytek.autofly.mediarpc.RadioParcel;
import com.iflytek.autofly.program.view.dialog.LoadWindowDialog;
import com.iflytek.autofly.util.Contants;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;
import com.zhonghong.radio.sdk.RadioSDK;
import com.zhonghong.radio.sdk.RadioSDK.OnRadioInfoChangedListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBoundary {
    static String TAG = RemoteBoundary.class.getName();
    /**
     * Registered remote listeners. The list is synchronized, yet every iteration and every
     * contains-then-add or contains-then-remove pair also locks on the list itself. That lets
     * onDispatch remove callbacks through its iterator while registration or destroy() waits,
     * instead of interleaving with the walk.
     */
    private List<IRemoteCallback> mCallbacks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created once, when the class is loaded, so ContextUtil.libContext must already be set by
     * then. It serves every radio query and command in this class, that is, everything routed for
     * media type 2.
     */
    private static RadioSDK radioSDK = RadioSDK.getInstance(ContextUtil.libContext);

    private static final String BYTEDANCE_ACTION = "com.bytedance.byteautoservice.launch";

    /**
     * The source whose events reach clients. PlayManager's channel listener sets it, and
     * refreshRadioInfo sets it to ONLINE_RADIO when the tuner reports state 5. While it is null,
     * events from every source pass the filters below. LoginContentObserver and the USB listener
     * branch on it too.
     */
    AudioChannelManager.AudioSource currentAudioSource;

    /**
     * currentAudioSource is seeded before any listener is registered, so the first PlayManager
     * events are already filtered against the source that PlayManager reports at construction
     * time.
     */
    public RemoteBoundary() {
        currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
        init();
        registerLogin();
        initLocalRadio();
    }

    /**
     * Holder idiom: the instance, and with it every registration done in the constructor, is
     * created on the first call. Class initialization guarantees a single instance even when
     * several threads call this first.
     */
    public static final RemoteBoundary getInstance() {
        return RemoteBoundaryFactory.mInstance;
    }

    private static final class RemoteBoundaryFactory {
        private static RemoteBoundary mInstance = new RemoteBoundary();
    }

    /**
     * Any playlist change, from any source, becomes onPlayAudioListChange with mediaSource "01".
     * The audioSource and the list are only logged, and unlike the play events this is not
     * filtered by currentAudioSource or by the radio check.
     */
    PlayManager.PlayListChangeListener mPlayListChangeListener = new PlayManager.PlayListChangeListener() {
        @Override
        public <T extends AudioInfo> void onPlayListChange(int mediaType,
                AudioChannelManager.AudioSource audioSource, List<T> audioList, int playStatus) {
            Log.e(TAG, " mPlayListChangeListener onPlayListChange audioSource = " + audioSource + " size = "
                    + (audioList != null ? audioList.size() : 0));
            handleOlineMusicListChange(mediaType);
        }
    };

    /**
     * The only PlayManager callback that updates currentAudioSource. The first argument is ignored
     * and the second becomes the source whose events are forwarded from now on.
     */
    PlayManager.OnPlayerChannelListener mOnPlayerChannelListener = new PlayManager.OnPlayerChannelListener() {

        @Override
        public void onPlayerChannelListener(AudioChannelManager.AudioSource audioSource,
                AudioChannelManager.AudioSource currencSource) {
            currentAudioSource = currencSource;
            Log.i("test_radio", "onPlayerChannelListener: currentAudioSource" + currentAudioSource);

        }
    };
    /**
     * Forwards PlayManager events to remote callbacks. onAudioInfoChange, onPlayStateChanged and
     * onProgress first drop the event while isRadioPlay() holds. They then drop events from any
     * source other than currentAudioSource. onPlayError and onBuffered send nothing, and
     * onPlaySpeedChanged skips both checks.
     */
    PlayManager.MediaPlayEventChangeListener mMediaPlayEventChangeListener = new PlayManager.MediaPlayEventChangeListener() {

        @Override
        public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo audioInfo) {
            if (isRadioPlay()) {
                Log.i(TAG, "onAudioInfoChange: 当前焦点在电台 不处理透出");
                return;
            }
            Log.d(TAG, "mMediaPlayEventChangeListener onAudioInfoChange mediaType = " + mediaType + " audioSource = "
                    + audioSource.name());
            String currentMediaSource = audioSourceToMediaSource(audioSource);
            // Compares enum references directly, while the other handlers compare name() strings.
            // For enum constants both give the same result.
            if (currentAudioSource == null || currentAudioSource == audioSource) {
                int playingState = PlayManager.getInstance().getCurrentPlayStateByAudioSource(audioSource);
                handlePlayAudioChange(mediaType, currentMediaSource, playingState);
                // The session id of that source also goes to DoubleMediaManager, but only when the
                // state read back is 5, the value this class also reports for a playing tuner.
                if (playingState == 5) {
                    int audioSessionId = PlayManager.getInstance().getAudioSessionId(audioSource);
                    handleDoubleSessionId(currentMediaSource, audioSessionId);
                }
            } else {
                Log.d(TAG, "mMediaPlayEventChangeListener onAudioInfoChange 没有焦点");
            }
        }

        @Override
        public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int state) {
            Log.i(TAG, "mMediaPlayEventChangeListener onPlayStateChanged mediaType = " + mediaType + " audioSource = "
                    + audioSource.name() + "state = " + state);
            if (isRadioPlay()) {
                Log.i(TAG, "onPlayStateChanged: 当前焦点在电台 不处理透出");
                return;
            }
            // With currentAudioSource still null, for example before any channel event, every
            // source passes this test.
            if (currentAudioSource == null || currentAudioSource.name().equals(audioSource.name())) {
                String currentMediaSource = audioSourceToMediaSource(audioSource);
                handleOnStateChange(mediaType, currentMediaSource, state);
            } else {
                Log.d(TAG, "mMediaPlayEventChangeListener onPlayStateChanged 没有焦点");
            }
        }

        @Override
        public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long seek, long duration) {
            // Unlike the other two handlers, progress dropped for radio is not logged, because it
            // would arrive continuously.
            if (isRadioPlay()) {
                return;
            }
            if (currentAudioSource == null || currentAudioSource.name().equals(audioSource.name())) {
                String currentMediaSource = audioSourceToMediaSource(audioSource);
                handleOnProgress(mediaType, currentMediaSource, seek, duration);
            } else {
                Log.d(TAG, "mMediaPlayEventChangeListener onProgress 没有焦点");
            }
        }

        // Player errors reach clients only through handleOnPlayError, which the USB and BT
        // listeners call; this handler only logs.
        @Override
        public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errorCode) {
            Log.d(TAG, "mMediaPlayEventChangeListener onPlayError mediaType = " + mediaType + " audioSource = "
                    + audioSource.name() + " code = " + errorCode);
        }

        @Override
        public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long load, long progress) {
        }

        @Override
        public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {
            Log.d(TAG, "mMediaPlayEventChangeListener onPlaySpeedChanged mediaType = " + mediaType + " audioSource = "
                    + audioSource.name() + "speed = " + speed);
            // Speed changes are forwarded only for mediaType 1, the type whose items are
            // ProgramTrack. setSpeed likewise applies speed only to ONLINE_PROGRAM.
            if (mediaType == 1) {
                handleProgramSpeed(mediaType, speed);
            }
        }
    };

    /**
     * The callback call runs inside a task posted through Dispatch, not on the thread that
     * delivered the event. mediaSource is sent empty for speed changes.
     */
    private void handleProgramSpeed(int mediaType, float speed) {
        Log.d(TAG, "handleProgramSpeed: " + "mediaType = " + mediaType + " speed : = " + speed);

        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {

                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayMultipleChange(mediaType, "", speed);

                    }
                });
            }
        });
    }

    /**
     * Session ids go only to DoubleMediaManager, in a posted task, and never to remote callbacks.
     */
    private void handleDoubleSessionId(String mediaSource, int audioSessionId) {
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                DoubleMediaManager.getInstance().sendSessionId(mediaSource, audioSessionId);
            }
        }, 0L);
    }

    /**
     * The list itself is not sent. Clients only learn that the list for mediaType changed, under
     * source "01", and must query getCurrentAudioList for its content.
     */
    private void handleOlineMusicListChange(int mediaType) {

        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayAudioListChange(mediaType, "01");
                    }
                });
            }
        }, 0L);
    }

    /**
     * Rejects a negative seek and a total of zero or less before anything is posted. For example
     * seek 1200 with total 0 is dropped, while seek 0 with total 240000 is sent. Valid values go
     * out as two separately posted tasks, one for callbacks and one for DoubleMediaManager, so
     * their relative order is not fixed here.
     */
    private void handleOnProgress(final int mediaType, final String mediaSource, final long seek, final long total) {
        if (seek < 0 || total <= 0) {
            Log.e(TAG, " handleOnProgress progress must more than 0  ");
            return;
        }
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onProgress(mediaType, mediaSource, seek, total);
                    }
                });
            }
        });
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                DoubleMediaManager.getInstance().sendProgress(mediaType, mediaSource, seek, total);
            }
        }, 0L);
    }

    /**
     * The parcel is built on the calling thread, and for type 0 that also posts a lyric lookup.
     * Only the DoubleMediaManager send is posted. playingState is not passed on.
     */
    private void sendDoubleMedia(int mediaType, String mediaSource, final int playingState) {
        final AudioParcel parcel = getCurrentAudioByMediaType(mediaType);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                DoubleMediaManager.getInstance().sendMediaValue(mediaType, mediaSource, parcel, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            }
        }, 0L);
    }

    /**
     * Within one posted task the callbacks are notified first, then DoubleMediaManager gets the
     * state and, through sendDoubleMedia, the current item. That order is therefore fixed.
     */
    private void handleOnStateChange(final int mediaType, final String mediaSource, final int state) {
        Log.d("test_radio", "--handleOnStateChange--> " + "mediaType: " + mediaType + " mediaSource: " + mediaSource + " state: " + state);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayStateChange(mediaType, mediaSource, state);
                    }
                });
                DoubleMediaManager.getInstance().sendMusicPlayStatus(mediaSource, state);
                sendDoubleMedia(mediaType, mediaSource, state);
            }
        }, 0L);
    }

    /**
     * Builds the current item parcel once, on the caller's thread, and shares it between the
     * remote callbacks and DoubleMediaManager, each fed from its own posted task.
     */
    private void handlePlayAudioChange(int mediaType, String mediaSource, int playingState) {

        Log.i("test_radio", "handlePlayAudioChange: " + "mediaType : = " + mediaType + "    currentAudioSource : =" + currentAudioSource
                + "  audioFocus hasFocus : =" + AudioFocusManager.getInstance().hasFocus());
        if (mediaSource == "26") {
            if (!AudioFocusManager.getInstance().hasFocus()) {
                Log.i("test_radio", "handlePlayAudioChange:  return");
                return;
            }
        }
        // For mediaType 0 this call also posts the lyric load. Every audio-info change for music
        // therefore triggers a fresh lyric lookup and an onLrcLoad dispatch.
        final AudioParcel parcel = getCurrentAudioByMediaType(mediaType);
        Log.d("test_radio", "--handlePlayAudioChange--> " + "mediaSource : " + mediaType + " mediaSource = " + mediaSource + "state: " + playingState + " audioParcel: " + parcel);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayAudioChange(mediaType, mediaSource, parcel, playingState);
                    }
                });
            }
        }, 0L);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                DoubleMediaManager.getInstance().sendMediaValue(mediaType, mediaSource, parcel, R.drawable.skin_iflytek_mediagroup_default_list_icon);
            }
        }, 0L);
    }

    /**
     * Unlike the play events, session id changes are forwarded for every source, without checking
     * currentAudioSource or the radio state.
     */
    PlayManager.SessionIdChangedListener mSessionIdChangedListener = new PlayManager.SessionIdChangedListener() {
        @Override
        public void onAudioSessionIdChanged(int mediaType, AudioChannelManager.AudioSource audioSource,
                int audioSessionId) {
            Log.d(TAG, " onAudioSessionIdChanged audioSource = " + audioSource + " audioSessionId = " + audioSessionId);
            String currentMediaSource = audioSourceToMediaSource(audioSource);
            handleDoubleSessionId(currentMediaSource, audioSessionId);
        }
    };
    /**
     * Mode changes from any source go out through handlePlayingMode with mediaSource "01".
     * audioSource is only logged.
     */
    PlayManager.ModeChangeListener mModeChangeListener = new PlayManager.ModeChangeListener() {

        @Override
        public void onModeChange(int mediaType, AudioChannelManager.AudioSource audioSource, int playMode) {
            Log.d(TAG,
                    "mModeChangeListener onModeChange mediaType = " + mediaType + " audioSource = "
                            + audioSource.name() + " mode = " + playMode);
            handlePlayingMode(mediaType, playMode);
        }
    };

    /**
     * Tuner events from RadioSDK. Play-state changes and frequency changes both become
     * refreshRadioInfo, with 5 when the SDK reports playing and 3 otherwise. A frequency change
     * asks the SDK for the play state because that callback carries none. Search and collect
     * changes are ignored.
     */
    OnRadioInfoChangedListener radioInfoChangedListener = new OnRadioInfoChangedListener() {

        @Override
        public void onSearchStateChanged(boolean isSearching) {
        }

        @Override
        public void onPlayStateChanged(boolean isPlay) {
            refreshRadioInfo(isPlay ? 5 : 3);
        }

        @Override
        public void onFreqChanged(String band, String freq) {
            refreshRadioInfo(radioSDK.isRadioPlay() ? 5 : 3);
        }

        @Override
        public void onCollectStateChanged(boolean isCollect) {
        }
    };

    /**
     * Reports the tuner as mediaType 2 and source "13". It does nothing while
     * AudioFocusManager.hasFocus() is true or while band or frequency is empty. State 5 also sets
     * currentAudioSource to ONLINE_RADIO, which makes isRadioPlay() suppress PlayManager events
     * until a channel event replaces it. State 3 leaves the source unchanged.
     */
    private void refreshRadioInfo(int state) {
        if (AudioFocusManager.getInstance().hasFocus()) {
            Log.i("test_radio", "refreshRadioInfo:  audio at media");
            return;
        }
        // isRadioValid is true only when band and frequency are both non-empty, so this returns
        // when either one is empty.
        if (!isRadioValid(radioSDK.getRadioBand(), radioSDK.getRadioFreq())) {
            return;
        }
        if (state == 5) {
            currentAudioSource = AudioChannelManager.AudioSource.ONLINE_RADIO;
        }
        // The state task is posted before the item task. The item is the band-and-frequency parcel
        // built by getCurrentAudioByMediaType(2).
        handleOnStateChange(2, "13", state);
        handlePlayAudioChange(2, "13", state);
    }

    private void initLocalRadio() {
        radioSDK.registerRadioInfoChangedListener(radioInfoChangedListener);
    }

    /**
     * True only when all three hold: the SDK reports play, AudioFocusManager has no focus, and
     * currentAudioSource is ONLINE_RADIO.
     */
    private boolean isRadioPlay() {
        return isRadioFocus() && (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO);
    }

    /**
     * Needs only the SDK's play flag and no media focus, not currentAudioSource.
     * getCurrentMediaSource uses it, so that call can answer "13" even before refreshRadioInfo has
     * claimed the source.
     */
    private boolean isRadioFocus() {
        return radioSDK.isRadioPlay() && !AudioFocusManager.getInstance().hasFocus();
    }

    private boolean isRadioValid(String band, String freq) {
        return !TextUtils.isEmpty(band) && !TextUtils.isEmpty(freq);
    }

    /**
     * The error code travels through onPlayStateChange in place of a state value. The USB and BT
     * listeners pass -1003.
     */
    private void handleOnPlayError(final int mediaType, final String mediaSoruce, final int errorCode) {
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayStateChange(mediaType, mediaSoruce, errorCode);
                    }
                });

            }
        }, 0L);
    }

    /**
     * The connection flag becomes 0 when connected and 2 when disconnected in onSourceStateChange.
     */
    private void handleSourceStateChange(final String mediaSource, boolean bConnected) {
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onSourceStateChange(mediaSource, bConnected ? 0 : 2);
                    }
                });
            }
        });
    }

    /**
     * Maps each AudioSource to its media source string, for example BT_MUSIC to "26" and USB_MUSIC
     * to "21". Any source without a case here falls back to "01". A null source throws
     * NullPointerException in the switch, so callers must pass a non-null value.
     */
    public static String audioSourceToMediaSource(AudioChannelManager.AudioSource source) {
        String mediaSource = "01";
        switch (source) {
            case ONLINE_MUSIC:
                mediaSource = "25";
                break;
            case LOCAL_MUSIC:
                mediaSource = "27";
                break;
            case ONLINE_RADIO:
                mediaSource = "13";
                break;
            case CHANGAN_RADIO:
                mediaSource = "61";
                break;
            case BT_MUSIC:
                mediaSource = "26";
                break;
            case USB_MUSIC:
                mediaSource = "21";
                break;
            case ONLINE_PROGRAM:
                mediaSource = "31";
                break;
            case AI:
                mediaSource = "51";
                break;
            default:
                break;
        }
        return mediaSource;
    }

    /**
     * Registers the event, mode, playlist, channel and session listeners on PlayManager, plus the
     * USB, BT, program favor, media favor, favor-load and data-load listeners. It runs inside the
     * constructor, after currentAudioSource has been seeded.
     */
    private void init() {
        PlayManager.getInstance().addMediaPlayEventChangeListener(mMediaPlayEventChangeListener);
        PlayManager.getInstance().addModeChangeListener(mModeChangeListener);
        PlayManager.getInstance().addPlayListChangeListener(mPlayListChangeListener);
        PlayManager.getInstance().addOnPlayerChannelListener(mOnPlayerChannelListener);
        PlayManager.getInstance().addSessionIdChangedListener(mSessionIdChangedListener);
        USBStorageManager.getInstance(ContextUtil.libContext).registerUsbStatusListener(usbStatusListener);
        BtDeviceManager.getInstance(ContextUtil.libContext).addBtDeviceStateListener(mBtStatusListener);
        ProgramDataManager.getInstance(ContextUtil.libContext).registerFavorStateListener(mProgramFavorListener);
        MediaFavorChangeManager.getInstance().registerFavorChangeListener(mFavorChangeListener);
        FavorSubManager.getInstance().addFavorFinishListener(mFavorLoadFinishListener);
        DataManager.getInstance().addLoadListener(onLoadStateListener);
    }

    /**
     * Clearing under the list's lock means the clear cannot land in the middle of an onDispatch
     * pass.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
    }

    /**
     * The request is parsed and acted on, but the result is never returned: the method answers
     * null for any input.
     */
    public String customJsonProtocol(String json) {
        Log.d(TAG, "customJsonProtocol: " + json);
        resolveJson(json);
        return null;
    }

    /**
     * Only code 1001 does anything; it passes the "data" object to resolveChangAnSearch. Other
     * codes, and a missing code (optInt default 0), are ignored. Malformed JSON is printed and
     * dropped. "msg" is read but not used.
     */
    private void resolveJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.optInt("code", 0);
            jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            switch (code) {
                case 1001:
                    resolveChangAnSearch(data);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty "genre" starts a search whose top songs are played from index 0. An empty or
     * missing genre does nothing.
     */
    private void resolveChangAnSearch(JSONObject jsonObject) {
        String genre = jsonObject.optString("genre");
        if (!TextUtils.isEmpty(genre)) {
            playSongByDissType(genre);
        }

    }

    /**
     * Radio focus wins over PlayManager. With the SDK playing and no media focus, "13" is returned
     * even when PlayManager's source is, say, LOCAL_MUSIC, which would otherwise map to "27".
     */
    public String getCurrentMediaSource() {// 获取当前播放源，具备焦点的媒体源
        if (isRadioFocus()) {
            return "13";
        }
        return audioSourceToMediaSource(PlayManager.getInstance().getCurrentAudioSource());
    }

    public AudioParcel getCurrentAudio() {
        return null;
    }

    public AudioParcel getCurrentAudioByMediaSource(String mediaSource) {
        return null;
    }

    /**
     * Only the radio (2) and program (1) lists are counted. Music and every other type report 0,
     * and mediaSource is not used.
     */
    public int getAudioListSize(int mediaType, String mediaSource) {
        int size = 0;
        switch (mediaType) {
            case 2:
                size = RadioPlayManager.getInstance(ENT.I.getContext()).getCurPlayList().size();
                break;
            case 1:
                size = ProgramPlayQueueMgr.getInstance().getPlayListSize();
                break;
            default:
                break;
        }

        return size;
    }

    /**
     * Builds a parcel for the item now playing in one type. Type 0 goes through toMusicParcel and
     * also posts a lyric lookup. Type 2 builds a RadioInfo from the tuner. Type 1 uses the current
     * ProgramTrack and gives null when there is none. Type 4 uses the current AI track. Type 3
     * wraps MediaManager's info. Any other type returns null.
     */
    public AudioParcel getCurrentAudioByMediaType(int mediaType) {
        Log.d(TAG, "getCuttentAudio--> " + "mediaType: " + mediaType);
        if (mediaType == 0) {
            // The cast requires PlayManager's type-0 item to be a MusicInfo. A null item still
            // yields a parcel, but its value is null because toMusicParcel returns null.
            final MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
            AudioParcel audioParcel = new AudioParcel(mediaType, toMusicParcel(audioInfo), MusicParcel.class);
            // Lyrics are resolved in a posted task. Online tracks go by original id, through the
            // cache or the network. Local and USB tracks use a .lrc file next to the audio file.
            // Tracks from any other source, and a null item, send no lyric event.
            Dispatch.I.postRunnableByExecutors(new Runnable() {
                @Override
                public void run() {
                    // 加载在线、本地及USB歌词
                    if (audioInfo != null && audioInfo.getSource().equalsIgnoreCase(EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName())) {
                        if (audioInfo != null && audioInfo.getSourceInfo() != null && !TextUtils.isEmpty(audioInfo.getSourceInfo().getOriginalId())) {
                            getMusicLrcInfo(audioInfo.getSourceInfo().getOriginalId());
                        } else {
                            sendLrcToLauncher("", "");
                        }
                    } else if (audioInfo != null && audioInfo.getSource().equalsIgnoreCase(EMusicSource.LOCAL_SOURCE.getSourceName())) {
                        String source = audioInfo.getSource();
                        Log.d(TAG, "onLrcLoad local source = " + source);
                        if (audioInfo != null && source.equalsIgnoreCase(EMusicSource.LOCAL_SOURCE.getSourceName())) {
                            // loadLrc returns "" when no sibling .lrc exists, and that empty path
                            // is still dispatched.
                            String lrcPath = loadLrc(audioInfo.getPlayUrl());
                            Log.d(TAG, "onLrcLoad local url = " + lrcPath);
                            sendLrcToLauncher("", lrcPath);
                        }
                    } else if (audioInfo != null && audioInfo.getSource().equalsIgnoreCase(EMusicSource.USB_SOURCE.getSourceName())) {
                        String source = audioInfo.getSource();
                        if (audioInfo != null && source.equalsIgnoreCase(EMusicSource.USB_SOURCE.getSourceName())) {
                            String lrcPath = loadLrc(audioInfo.getPlayUrl());
                            sendLrcToLauncher("", lrcPath);
                        }
                    }
                }
            });
            return audioParcel;
        } else if (mediaType == 2) {
            // The radio parcel comes from the tuner, not from PlayManager. For example band "FM"
            // and frequency "97.5" give the radio name "FM97.5"; the other radio fields stay at
            // their defaults.
            RadioInfo audioInfo = new RadioInfo();
            audioInfo.setRadioName(radioSDK.getRadioBand() + radioSDK.getRadioFreq());
            return new AudioParcel(mediaType, toRadioParcel(audioInfo), RadioParcel.class);
        } else if (mediaType == 1) {
            ProgramTrack audioInfo = (ProgramTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            if (audioInfo == null) {
                return null;
            }
            return new AudioParcel(mediaType, toProgramParcel(audioInfo), ProgramParcel.class);
        } else if (mediaType == 4) {
            AIChannelRecommendTrack artificialIntelligenceTrack = (AIChannelRecommendTrack) PlayManager
                    .getInstance().getCurrentAudioByMediaType(4);
            // The AI track may be null. toAIParcel then returns null and the parcel carries no
            // value.
            return new AudioParcel(4,
                    toAIParcel(artificialIntelligenceTrack), AIParcel.class);
        } else if (mediaType == 3) {
            // Type 3 is reported with mediaType 4 inside the parcel, using MediaManager's current
            // info converted by toMediaInfo.
            return new AudioParcel(4,
                    toMediaInfo(MediaManager.instance().getMediaInfo()), AIParcel.class);
        }
        return null;
    }

    /**
     * Only music (0) and program (1) queues are listed. Type 5 quietly returns an empty list, and
     * any other type logs and returns one. The result is never null.
     */
    public List<AudioParcel> getCurrentAudioList(int mediaType) {
        List<AudioParcel> currentAudioList = new ArrayList<AudioParcel>();
        if (mediaType == 0) {
            List<MusicInfo> audioList = PlayManager.getInstance().getAudioListByMediaType(mediaType);
            currentAudioList = getPlayingMusicList(audioList);
        } else if (mediaType == 1) {
            List<ProgramTrack> audioList = PlayManager.getInstance().getAudioListByMediaType(mediaType);
            currentAudioList = getPlayingProgramList(audioList);
        } else if (mediaType != 5) {
            Log.d(TAG, "no supprot other media for getList");
        }
        return currentAudioList;
    }

    /**
     * Only program type 1 has a speed; every other type answers 0.
     */
    public float getPlayMultipleByMediaType(int mediaType) {
        if (mediaType != 1) {
            return 0;
        }
        float speed = PlayManager.getInstance().getSpeedByMediaType(mediaType);
        Log.d(TAG, " speed= " + speed);
        return speed;
    }

    /**
     * This form always targets index 1, so it sets the ONLINE_PROGRAM speed.
     */
    public void startMultiplePlay(float speed) {
        setSpeed(1, speed);
    }

    /**
     * Returns 2 when currentAudioSource is ONLINE_RADIO and AudioFocusManager has no focus,
     * without asking the SDK. Otherwise it returns PlayManager's type, replaced by -2 if the last
     * source was USB and no USB is mounted, or by -3 if the last source was BT and BT music is not
     * connected. The two replacements need different last sources, so at most one applies.
     */
    public int getCurrentMediaType() {
        // 焦点在电台时直接返回电台类型
        Log.i("test_radio", "getCurrentMediaType: " + "radio state " + radioSDK.isRadioPlay() + " media hasFocus" + AudioFocusManager.getInstance().hasFocus());
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO && !AudioFocusManager.getInstance().hasFocus()) {
            return 2;
        }
        int curMediaType = PlayManager.getInstance().getCurrentMediaType();
        AudioChannelManager.AudioSource lastAudioSource = PlayManager.getInstance().getLastAudioSource();
        Log.e(TAG, " lastAudioSource = " + lastAudioSource);
        if (lastAudioSource == AudioChannelManager.AudioSource.USB_MUSIC && !USBStorageManager
                .getInstance(ContextUtil.libContext).isUSBMounted()) {
            Log.d(TAG, "USB unMounted");
            curMediaType = -2;
        }
        if (lastAudioSource == AudioChannelManager.AudioSource.BT_MUSIC && !BtDeviceManager
                .getInstance(ContextUtil.libContext).getBtMusicConnectionState()) {
            Log.d(TAG, "BT unConnected");
            curMediaType = -3;
        }
        return curMediaType;
    }

    /**
     * Uses PlayManager's type directly. Unlike getCurrentMediaType, it does not switch to 2 for
     * radio focus and never sees the -2 or -3 markers.
     */
    public int getPlayState() {
        return getPlayStateByMediaType(PlayManager.getInstance().getCurrentMediaType());
    }

    public int getPlayStateByMediaSource(String mediaSource) {
        return 0;
    }

    public void downLoadCurrentUsbFile(IDownLoadCallback iDownLoadCallback) {

    }

    /**
     * Type 2 goes straight to the tuner. Other types pause through PlayManager on the calling
     * thread, whereas play, seek, previous and next are posted with a delay.
     */
    public void pauseByMediaType(int mediaType) {
        if (mediaType == 2) {
            radioSDK.pauseRadio();
        } else {
            PlayManager.getInstance().pauseByMediaType(mediaType);
        }
    }

    /**
     * Non-radio play is posted through postDelayedByUiThread with a delay of 100; the tuner call
     * is immediate.
     */
    public void playByMediaType(int mediaType) {
        if (mediaType == 2) {
            radioSDK.playRadio();
        } else {
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayManager.getInstance().playByMediaType(mediaType);
                }
            }, 100L);
        }
    }

    /**
     * Applies to any type, radio included, through PlayManager after the same delay of 100.
     */
    public void seekToPosition(int mediaType, long progress) {
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                PlayManager.getInstance().seekToByMediaType(mediaType, progress);
            }
        }, 100L);
    }

    public void playPrevByMediaType(int mediaType) {
        if (mediaType == 2) {
            radioSDK.prevRadio();
        } else {
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayManager.getInstance().prevByMediaType(mediaType);
                }
            }, 100L);
        }
    }

    public void playNext(int mediaType) {
        Log.d(TAG, "playNext mediaType= " + mediaType);
        if (mediaType == 2) {
            radioSDK.nextRadio();
        } else {
            Dispatch.I.postDelayedByUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayManager.getInstance().nextByMediaType(mediaType);
                }
            }, 100L);
        }
    }

    /**
     * The current type is read inside the delayed task, and playNext(int) then posts again for
     * non-radio types. Two delays of 100 therefore stack before PlayManager is called.
     */
    public void playNext() {
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                playNext(PlayManager.getInstance().getCurrentMediaType());
            }
        }, 100L);
    }

    public void playByMediaSource(final String mediaSource) {
    }

    public void playAudioByIndex(int position, String mediaSource, int index) {
    }

    /**
     * Returns {progress, duration}. BT music (type 0 with source "26"), radio (2) and type 5
     * report {0, 0}. Every other type reads both values from PlayManager for that type.
     */
    public long[] getProgressAndDuration(int mediaType, String mediaSource) {
        long[] res = new long[2];
        if (mediaType == 0 && "26".equals(mediaSource)) {
            res[0] = 0;
            res[1] = 0;
        } else if (mediaType == 2) {
            res[0] = 0;
            res[1] = 0;
        } else if (mediaType == 5) {
            res[0] = 0;
            res[1] = 0;
        } else {
            res[0] = PlayManager.getInstance().getProgressByMediaType(mediaType);
            res[1] = PlayManager.getInstance().getDurationByMediaType(mediaType);
        }
        return res;
    }

    /**
     * Radio state comes from the SDK as 5 or 3, matching what refreshRadioInfo sends. Every other
     * type is asked of PlayManager.
     */
    public int getPlayStateByMediaType(int mediaType) {
        if (mediaType == 2) {
            int playStatus = radioSDK.isRadioPlay() ? 5 : 3;
            Log.i("test_radio", "getPlayStateByMediaType: " + "playStatus" + playStatus);
            return playStatus;
        } else {
            return PlayManager.getInstance().getCurrentPlayStateByMediaType(mediaType);
        }
    }

    /**
     * Null is ignored, and a callback already present, as judged by contains() and therefore its
     * equals, is not added a second time.
     */
    public void setIRemoteCallback(IRemoteCallback callback) {
        Log.e(TAG, "-----setIRemoteCallback--start---");
        if (callback != null) {
            synchronized (mCallbacks) {
                if (!mCallbacks.contains(callback)) {
                    mCallbacks.add(callback);
                }
            }
            Log.e(TAG, " mCallbacks size = " + mCallbacks.size());
            Log.e(TAG, "----------------setIRemoteCallback--end----------------");
        }
    }

    /**
     * Null is ignored, and removing a callback that is not registered changes nothing.
     */
    public void removeIRemoteCallback(IRemoteCallback callback) {
        Log.e(TAG, "-----removeIRemoteCallback-----");
        if (callback != null) {
            synchronized (mCallbacks) {
                if (mCallbacks.contains(callback)) {
                    mCallbacks.remove(callback);
                }
            }
            Log.e(TAG, "--removeIRemoteCallback--" + callback.toString() + " size = " + mCallbacks.size());

        }
    }

    public List<AudioParcel> getPageAudioList(int mediaType, String mediaSource, int curPage, int pageSize) {
        return null;
    }

    public AudioParcel getPrevAudio(int mediaType, String mediaSource) {
        return null;
    }

    public AudioParcel getNextAudio(int mediaType, String mediaSource) {
        return null;
    }

    /**
     * Delegates to getSuiBianSongList, which needs a network connection and plays the songs of the
     * first casual radio returned.
     */
    public void playCasualMusic() {
        Log.d(TAG, "playCasualMusic");
        getSuiBianSongList();
    }

    public AudioParcel getNextSong() {
        return null;
    }

    public AudioParcel getPreSong() {
        return null;
    }

    /**
     * Each MusicInfo becomes a type-0 parcel in list order. A null list gives an empty list and
     * skips the final conversion.
     */
    private List<AudioParcel> getPlayingMusicList(List<MusicInfo> list) {
        List<AudioParcel> pList = new ArrayList<AudioParcel>();
        AudioParcel pAudioParcel;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                pAudioParcel = new AudioParcel(0, toMusicParcel(list.get(i)),
                        MusicParcel.class);
                pList.add(pAudioParcel);
            }
            // Leave the system properties reflecting the playing track.
            toMusicParcel((MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(0));
        }
        return pList;
    }

    /**
     * Each ProgramTrack becomes a type-1 parcel in order. toProgramParcel dereferences its
     * argument, so the elements must be non-null.
     */
    private List<AudioParcel> getPlayingProgramList(List<ProgramTrack> list) {
        List<AudioParcel> pList = new ArrayList<>();
        AudioParcel pAudioParcel;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                pAudioParcel = new AudioParcel(1,
                        toProgramParcel(list.get(i)), ProgramParcel.class);
                pList.add(pAudioParcel);
            }
        }
        return pList;
    }

    /**
     * Removes, in place, each callback in the given list whose binder is no longer alive, and
     * returns how many remain. It takes no lock, so a caller passing mCallbacks must hold the
     * list's lock, as onDispatch does.
     */
    public int checkCallbacks(List<IRemoteCallback> callbacks) {
        IRemoteCallback callback = null;
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            callback = (IRemoteCallback) iterator.next();
            if (!callback.asBinder().isBinderAlive()) {
                Log.e(TAG, "callback is null remove");
                iterator.remove();
            }
        }
        return callbacks.size();
    }

    /**
     * Uses only the parcel's media type and a non-null value. The favor state is computed for
     * whatever PlayManager plays in that type. Program (1) and AI (4) ask FavorSubManager by track
     * id, music (0) asks MediaRepository with 112, radio (2) asks FavorDataManager with 13, and
     * any other type answers false.
     */
    public boolean audioIsFavor(AudioParcel audioParcel) {
        //1.判断媒体类型
        //2.获取当前播放audioinfo
        boolean isFavor = false;
        if (audioParcel == null) {
            return false;
        }
        if (audioParcel.getValue() == null) {
            Log.d(TAG, "audioIsFavored value is null");
            return false;
        }
        if (audioParcel.getMediaType() == 1) {
            ProgramTrack audioInfo = (ProgramTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(1);
            if (audioInfo == null) {
                return false;
            }
            isFavor = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, audioInfo.getTrackId());

        } else if (audioParcel.getMediaType() == 0) {
            MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(0);
            isFavor = MediaRepository.getInstance().isAudioFavored(112, audioInfo);
        } else if (audioParcel.getMediaType() == 2) {
            RadioInfo audioInfo = (RadioInfo) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(2);
            isFavor = FavorDataManager.getInstance().isAudioFavored(13, audioInfo);
        } else if (audioParcel.getMediaType() == 4) {
            AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(4);
            if (audioInfo == null) {
                return false;
            }
            isFavor = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, audioInfo.getId());

        }
        Log.d(TAG, "collected : type= " + audioParcel.getMediaType() + " collected " + isFavor);
        return isFavor;
    }

    //判断当前播放节目的专辑是否已经被订阅
    public boolean albumIsSubscribe(int mediaType, String mediaSource, String contentId) {
        // Only type 1 is considered. mediaSource and contentId are ignored; the current program's
        // album id is used instead. A missing track or an empty album id answers false.
        if (mediaType != 1) {
            return false;
        }
        ProgramTrack audioInfo = (ProgramTrack) PlayManager.getInstance()
                .getCurrentAudioByMediaType(1);
        if (audioInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(audioInfo.getAlbumId())) {
            return false;
        }
        boolean isSubscribed = FavorSubManager.getInstance().isSub(ContextUtil.libContext, audioInfo.getAlbumId());
        Log.d(TAG, "--subscribe--" + isSubscribed);
        return isSubscribed;
    }

    /**
     * Favors the item playing in the given type. Each branch shows the loading dialog through
     * postOnUiThread, starts an asynchronous request, dismisses the dialog on both outcomes and
     * then shows a toast. changeFavorState calls this from a posted task.
     */
    private void collect(final int mediaType) {
        if (mediaType == 0) {
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            // The cast requires the current music item to be an AudioMeta.
            final AudioMeta currentMusic = (AudioMeta) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            MediaRepository.getInstance().favorAudio(112, currentMusic, new IAsynActionListener() {
                @Override
                public void actionFailed(String msg) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    Log.d(TAG, "collect TYPE_MUSIC actionFailed");
                    // A failure message of "-1" selects the no-network toast; any other message
                    // gets the generic failure toast.
                    if ("-1".equals(msg)) {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast_nowork));
                    } else {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                    }
                }

                @Override
                public void actionSuccess() {
                    Log.d(TAG, "collect TYPE_MUSIC actionSuccess");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    // On success, clients get favor true with the current track,
                    // MediaFavorChangeManager is notified, and the track is recorded with code
                    // "0102" on the UI thread.
                    sendFavorMusicToLauncher(true);
                    MediaFavorChangeManager.getInstance().notifyMeidaFavor(mediaType, true);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ChangAnDataCollector.getInstance().buildMusicParam(currentMusic, "0102");
                            ToastUtil.getInstance().showSkipText(ContextUtil.libContext.getString(R.string.favor_success_toast));
                        }
                    });
                }
            });

        } else if (mediaType == 1) {
            ProgramTrack currentProgram = (ProgramTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            if (currentProgram == null) {
                return;
            }
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            String collect;
            // The operation sent depends on the current favor state, not on the call: "0" when the
            // track is already favored and "1" otherwise. The result reported to clients is that
            // same "1" test.
            if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(),
                    currentProgram.getTrackId())) {
                collect = "0";
            } else {
                collect = "1";
            }
            RemoteRepository.programCollectTract(currentProgram.getTrackId(), collect).subscribe(new AbstractHttpObserver<BaseResult>() {

                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                }

                @Override
                public void onSucceed(BaseResult data) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_success_toast));
                        }
                    });
                    //设置收藏状态
                    sendFavorProgramToLauncher(collect.equals("1"));
                }
            });
        } else if (mediaType == 2) {
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            // The favor target is PlayManager's type-2 item, not the tuner. It must be non-null,
            // because getId() is called before the request.
            RadioInfo audioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
            RadioDataManager.getInstance(ContextUtil.libContext).setFavorItem(audioInfo, audioInfo.getId(), new IAsynActionListener() {
                @Override
                public void actionFailed(final String msg) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    Log.d(TAG, "collect TYPE_RADIO actionFailed");
                    if ("-1".equals(msg)) {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast_nowork));
                    } else {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                    }
                }

                @Override
                public void actionSuccess() {
                    Log.d(TAG, "collect TYPE_RADIO actionSuccess");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    sendFavorRadioToLauncher(true);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.getInstance().showSkipText(ContextUtil.libContext.getString(R.string.favor_success_toast));
                        }
                    });
                }
            });
        } else if (mediaType == 4) {
            Log.d(TAG, "TYPE_AI collect ");
            // The AI track is copied into a ProgramTrack so that the program favor request and
            // sendProgramFavorStateChange can take it; the album id is turned into its string
            // form. The current AI track and its album must both be non-null.
            AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(4);
            ProgramTrack track = new ProgramTrack();
            track.setTrackId(audioInfo.getId());
            track.setTrackName(audioInfo.getTitle());
            track.setAlbumName(audioInfo.getAlbum().getTile());
            track.setPlayUrl(audioInfo.getPlayUrl());
            track.setCover(audioInfo.getImageUrl());
            track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
            String collect;
            // As in the program branch, the operation is chosen from the current favor state of
            // the copied track id.
            if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(),
                    track.getTrackId())) {
                collect = "0";
            } else {
                collect = "1";
            }
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            RemoteRepository.programCollectTract(track.getTrackId(), collect).subscribe(new AbstractHttpObserver<BaseResult>() {
                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                }

                @Override
                public void onSucceed(BaseResult data) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_success_toast));
                        }
                    });
                    //设置收藏状态
                    sendProgramFavorStateChange(4, track, collect.equals("1"));

                }
            });
        }
    }

    /**
     * Mirrors collect with the cancel calls and the unfavor toasts; on music success it records
     * the track with code "0105". The program and AI branches send the same state-chosen operation
     * as collect.
     */
    private void unCollect(int mediaType) {
        if (mediaType == 0) {
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            final AudioMeta currentMusic = (AudioMeta) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            MediaRepository.getInstance().cancleFavorAudio(112, currentMusic, new IAsynActionListener() {
                @Override
                public void actionFailed(String msg) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    Log.d(TAG, "unCollect TYPE_MUSIC actionFailed");
                    if ("-1".equals(msg)) {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast_nowork));
                    } else {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast));
                    }
                }

                @Override
                public void actionSuccess() {
                    Log.d(TAG, "unCollect TYPE_MUSIC actionSuccess");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showSkipText(ContextUtil.libContext.getString(R.string.unfavor_success_toast));
                        }
                    });
                    sendFavorMusicToLauncher(false);
                    MediaFavorChangeManager.getInstance().notifyMeidaFavor(mediaType, false);
                    ChangAnDataCollector.getInstance().buildMusicParam(currentMusic, "0105");
                }
            });
        } else if (mediaType == 1) {
            ProgramTrack currentProgram = (ProgramTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            if (currentProgram == null) {
                return;
            }
            String collect;
            if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(),
                    currentProgram.getTrackId())) {
                collect = "0";
            } else {
                collect = "1";
            }
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            RemoteRepository.programCollectTract(currentProgram.getTrackId(), collect).subscribe(new AbstractHttpObserver<BaseResult>() {

                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast));
                }

                @Override
                public void onSucceed(BaseResult data) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.unfavor_success_toast));
                        }
                    });
                    //设置收藏状态
                    sendFavorProgramToLauncher(collect.equals("1"));
                }
            });
        } else if (mediaType == 2) {
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            RadioInfo audioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
            RadioDataManager.getInstance(ContextUtil.libContext).cancelFavorItem(audioInfo, audioInfo.getId(), new IAsynActionListener() {
                @Override
                public void actionFailed(final String msg) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    Log.d(TAG, "unCollect TYPE_RADIO actionFailed");
                    if ("-1".equals(msg)) {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast_nowork));
                    } else {
                        ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast));
                    }
                }

                @Override
                public void actionSuccess() {
                    Log.d(TAG, "unCollect TYPE_RADIO actionSuccess");
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showSkipText(ContextUtil.libContext.getString(R.string.unfavor_success_toast));
                        }
                    });
                    sendFavorRadioToLauncher(false);
                }
            });
        } else if (mediaType == 4) {
            Log.d(TAG, "TYPE_AI collect ");
            AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(4);
            ProgramTrack track = new ProgramTrack();
            track.setTrackId(audioInfo.getId());
            track.setTrackName(audioInfo.getTitle());
            track.setAlbumName(audioInfo.getAlbum().getTile());
            track.setPlayUrl(audioInfo.getPlayUrl());
            track.setCover(audioInfo.getImageUrl());
            track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
            String collect;
            if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(),
                    track.getTrackId())) {
                collect = "0";
            } else {
                collect = "1";
            }
            Dispatch.I.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadWindowDialog.ourInstance.show();
                }
            });
            RemoteRepository.programCollectTract(track.getTrackId(), collect).subscribe(new AbstractHttpObserver<BaseResult>() {

                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                        }
                    });
                    ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_unfail_toast));
                }

                @Override
                public void onSucceed(BaseResult data) {
                    Dispatch.I.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadWindowDialog.ourInstance.dismiss();
                            ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.unfavor_success_toast));
                        }
                    });
                    //设置收藏状态
                    sendProgramFavorStateChange(4, track, collect.equals("1"));
                }
            });
        }
    }

    /**
     * Returns false only when there is no network, after showing a toast. Types other than 0, 1
     * and 4, and types whose account is not logged in, return true without acting. Otherwise
     * collect or unCollect is posted and true is returned before the request finishes, so the
     * result does not reflect whether the favor succeeded.
     */
    public boolean changeFavorState(int mediaType, String mediaSource, boolean favor) {
        Log.d(TAG, "changeFavorState : mediaType= " + mediaType + " favor= " + favor);
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showSkipText(R.string.network_disabled);
            return false;
        }
        if (mediaType != 4 && mediaType != 0
                && mediaType != 1) {
            return true;
        }
        boolean loginOut = MediaFavorChangeManager.getInstance().isLoginByType(mediaType);
        LogUtil.D(TAG, "changeFavorState loginByType = " + loginOut);
        if (!loginOut) {
            return true;
        }
        if (favor) {
            Dispatch.I.postRunnableByExecutors(new Runnable() {
                @Override
                public void run() {
                    collect(mediaType);
                }
            });

        } else {
            Dispatch.I.postRunnableByExecutors(new Runnable() {
                @Override
                public void run() {
                    unCollect(mediaType);
                }
            });
        }
        return true;
    }

    /**
     * Only a program type with a logged-in account acts; that path returns false and every early
     * exit returns true. The subscribe flag and albumId are ignored. The current track's album is
     * toggled, "0" if already subscribed and "1" otherwise, and success reports the new state to
     * clients.
     */
    public boolean changeSubscribeState(int mediaType, String mediaSource, boolean subscribe, String albumId) {
        if (mediaType != 1) {
            return true;
        }
        if (!MediaFavorChangeManager.getInstance().isLoginByType(mediaType)) {
            return true;
        }
        Log.d(TAG, "changeSubscribeState: mediaType=" + mediaType + " subscribe = " + subscribe);
        if (mediaType == 1) {
            ProgramTrack currentProgram = (ProgramTrack) PlayManager.getInstance()
                    .getCurrentAudioByMediaType(mediaType);
            // The ProgramAlbum only carries the album id. A current program must exist, or
            // getAlbumId() throws.
            final ProgramAlbum album = new ProgramAlbum();
            album.setAlbumId(currentProgram.getAlbumId());
            String operateType;
            if (FavorSubManager.getInstance().isSub(ContextUtil.libContext, album.getAlbumId())) {
                operateType = "0";
            } else {
                operateType = "1";
            }
            RemoteRepository.programSubscribeAlbum(album.getAlbumId(), operateType).subscribe(new AbstractHttpObserver<BaseResult>() {
                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    ToastUtil.getInstance().showText(ContextUtil.libContext.getString(R.string.favor_fail_toast));
                }

                @Override
                public void onSucceed(BaseResult data) {
                    sendSubscibeProgramToLauncher(operateType.equals("1"));
                }
            });
        }
        return false;
    }

    /**
     * Music (0) asks the music account, while program (1) and AI (4) share the program account.
     * Every other type reports not logged in.
     */
    public boolean isLoginByMediaType(int mediaType) {
        boolean loginByType = false;
        if (mediaType == 0) {
            loginByType = MusicAccountManager.getInstance().isLogin();
        } else if (mediaType == 1 || mediaType == 4) {
            loginByType = ProgramAccountManager.getInstance(ContextUtil.libContext).isLogin();
        }
        LogUtil.D(TAG, "isLoginByMediaType loginByType = " + loginByType);
        return loginByType;
    }

    /**
     * Cycles modes 0 to 2, 2 to 1 and 1 to 0. Any other input, for example 5, resets to 0.
     */
    public int checkMode(int oldMode) {
        int newMode = 0;
        switch (oldMode) {
            case 0:
                newMode = 2;
                break;
            case 1:
                newMode = 0;
                break;
            case 2:
                newMode = 1;
                break;
        }
        return newMode;
    }

    /**
     * Only music (0) cycles its mode, inside a posted task; other types do nothing.
     */
    public void changePlayMode(final int mediaType) {
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediaType == 0) {
                    int currentPlayMode = PlayManager.getInstance().getCurrentPlayModeByMediaType(mediaType);
                    int newMode = checkMode(currentPlayMode);
                    PlayManager.getInstance().setPlayModeByMediaType(newMode, 0);
                }
            }
        }, 0L);
    }

    /**
     * Only mediaSource 0 acts, setting newPlayModel on the ONLINE_MUSIC source; any other value
     * does nothing.
     */
    public void changePlayModeTo(final int mediaSource, final int newPlayModel) {
        Log.d(TAG, "changePlayMode");
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediaSource == 0) {
                    PlayManager.getInstance().setPlayModeByMediaSource(newPlayModel, AudioChannelManager.AudioSource.ONLINE_MUSIC);
                }
            }
        }, 0L);
    }

    /**
     * Every non-music type reports mode 0.
     */
    public int getPlayMode(int mediaType, String mediaSource) {
        if (mediaType != 0) {
            return 0;
        }
        return PlayManager.getInstance().getCurrentPlayModeByMediaType(mediaType);
    }

    /**
     * The parcel is always typed 1 with source "31", even when mediaType is 4. AI favor changes
     * therefore reach clients as program parcels flagged with mediaType 4. A null track sends
     * nothing, but an empty track is sent.
     */
    public void sendProgramFavorStateChange(final int mediaType, final ProgramTrack currentProgram, final boolean favor) {
        if (currentProgram == null) {
            return;
        }
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                AudioParcel currentAudioByMediaType = new AudioParcel(1, toProgramParcel(currentProgram), ProgramParcel.class);
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onFavorStateChange(mediaType, "31", favor, currentAudioByMediaType);
                    }
                });

            }
        });
    }

    /**
     * The current program is read at call time and converted inside the posted task. With no
     * program, nothing is sent.
     */
    final void sendFavorProgramToLauncher(boolean isFavor) {
        final ProgramTrack currentProgram = (ProgramTrack) PlayManager.getInstance()
                .getCurrentAudioByMediaType(1);
        if (currentProgram == null) {
            return;
        }
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                final AudioParcel currentAudioByMediaType = new AudioParcel(1, toProgramParcel(currentProgram), ProgramParcel.class);
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onFavorStateChange(1, "31", isFavor, currentAudioByMediaType);
                    }
                });

            }
        });
    }

    /**
     * Sends the current program's album id along with the flag. With no program, nothing is sent.
     */
    final void sendSubscibeProgramToLauncher(boolean subscibe) {
        final ProgramTrack currentProgram = (ProgramTrack) PlayManager.getInstance()
                .getCurrentAudioByMediaType(1);
        if (currentProgram == null) {
            return;
        }
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onSubscribeStateChange(1, "31", subscibe, currentProgram.getAlbumId());
                    }
                });
            }
        });
    }

    /**
     * Playback callback for MediaManager. State 1 counts as playing: it first posts an item change
     * for type 3, source "41" with state 5, then a state change 5. Any other state sends only
     * state 3. Media updates and errors are only logged.
     */
    IMediaCallback BytedanceIMediaCallback = new IMediaCallback() {

        @Override
        public void onError() {
            Log.d(TAG, "onError ");
        }

        @Override
        public void onMediaUpdate(MediaInfo info) {
            boolean playing = MediaManager.instance().isPlaying();
            Log.d(TAG, "playing = " + playing + "  onMediaUpdate " + info);
        }

        @Override
        public void onPlaybackStateChange(int state) {
            Log.d(TAG, "onPlaybackStateChange " + state);
            if (state == 1) {
                handlePlayAudioChange(3, "41", 5);
            }
            handleOnStateChange(3, "41", state == 1 ? 5 : 3);

        }

        @Override
        public void onReady() {
            Log.d(TAG, "onReady");
        }

    };

    /**
     * play, pause and playPre act on PlayManager's current media type, as playNext() does.
     */
    public void play() {
        playByMediaType(PlayManager.getInstance().getCurrentMediaType());
    }

    public void pause() {
        pauseByMediaType(PlayManager.getInstance().getCurrentMediaType());
    }

    /**
     * The type is read inside the delayed task, and playPrevByMediaType posts again for non-radio
     * types, so two delays of 100 stack.
     */
    public void playPre() {
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                playPrevByMediaType(PlayManager.getInstance().getCurrentMediaType());
            }
        }, 100L);
    }

    public void startMultiplePlay(final int index, final float value) {
        setSpeed(index, value);
    }

    /**
     * Only index 1 changes anything, applying the value to ONLINE_PROGRAM; other indexes are only
     * logged.
     */
    public void setSpeed(final int index, final float value) {
        if (index == 1) {
            PlayManager.getInstance().setSpeedByAudioSource(AudioChannelManager.AudioSource.ONLINE_PROGRAM, value);
        } else {
            Log.d(TAG, "no support setSpeed");
        }
    }

    public float getPlayMultiple() {
        return 0;
    }

    /**
     * Copies id, title, author and image into an AIParcel. A null input gives null.
     */
    private AIParcel toMediaInfo(MediaInfo info) {
        if (info == null) {
            return null;
        }
        AIParcel musicParcel = new AIParcel();
        musicParcel.setId(info.id);
        musicParcel.setName(info.title);
        musicParcel.setSingerName(info.author);
        musicParcel.setImageUrl(info.image);
        return musicParcel;
    }

    /**
     * mediaSource is ignored; only mediaType selects the list.
     */
    public List<AudioParcel> getAudioList(int mediaType, String mediaSource) {
        return getCurrentAudioList(mediaType);
    }

    /**
     * Returns null for null input. For online music the conversion also writes two system
     * properties: "media.app_control_enable" is "1" when the path starts with "/online/office" and
     * "0" otherwise, and "media.app_pseudo_dir" gets the parent. Converting a whole list writes
     * them once per track, then the playing track is converted again. An online track must be an AudioMeta or
     * the cast throws ClassCastException.
     */
    private MusicParcel toMusicParcel(MusicInfo musicInfo) {
        if (musicInfo == null) {
            Log.d(TAG, "musicInfo is null");
            return null;
        }
        MusicParcel musicParcel = new MusicParcel();
        // The song id prefers the original id and falls back to the original mid only when the id
        // is empty. With neither, no song id is set.
        if (musicInfo.getSourceInfo() != null && (!TextUtils.isEmpty(musicInfo.getSourceInfo().getOriginalId())
                || !TextUtils.isEmpty(musicInfo.getSourceInfo().getOriginalMid()))) {
            String id = musicInfo.getSourceInfo().getOriginalId();
            if (TextUtils.isEmpty(id) && !TextUtils.isEmpty(musicInfo.getSourceInfo().getOriginalMid())) {
                id = musicInfo.getSourceInfo().getOriginalMid();
            }
            musicParcel.setSongId(id);
        }

        String songName = musicInfo.getSongName();
        String albumName = musicInfo.getAlbumName();
        String singerName = musicInfo.getSingerName();
        String playUrl = musicInfo.getPlayUrl();
        Log.d(TAG, "toMusicParcel " + "songName = " + songName + " albumName= " + albumName + " singerName= "
                + singerName + " playUrl = " + playUrl);
        // An empty singer is replaced by MusicUtil's detail string, and if that is empty too, by
        // the localized unknown-singer text.
        if (TextUtils.isEmpty(singerName)) {
            singerName = MusicUtil.createMusicDetail(musicInfo);
            if (TextUtils.isEmpty(singerName)) {
                singerName = ContextUtil.libContext.getString(com.iflytek.changan.R.string.unknow_singername);
            }
        }
        musicParcel.setAlbumName(albumName);
        musicParcel.setSingerName(singerName);
        musicParcel.setPlayUrl(playUrl);
        musicParcel.setCoverPic(musicInfo.getPicMin());
        musicParcel.setDuration(musicInfo.getDuration());
        // Source strings: BT "26", local "27", USB and USB3 "21", USB0 "22", USB1 "23", USB2 "24",
        // online "25". File-based sources fill an empty song name from the display name. Any other
        // source leaves the source unset. getSource() must be non-null.
        if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.BT_SOURCE.getSourceName())) {
            musicParcel.setSource("26");
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.LOCAL_SOURCE.getSourceName())) {
            musicParcel.setSource("27");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.USB_SOURCE.getSourceName())) {
            musicParcel.setSource("21");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.USB0_SOURCE.getSourceName())) {
            musicParcel.setSource("22");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.USB1_SOURCE.getSourceName())) {
            musicParcel.setSource("23");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.USB2_SOURCE.getSourceName())) {
            musicParcel.setSource("24");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.USB3_SOURCE.getSourceName())) {
            musicParcel.setSource("21");
            if (TextUtils.isEmpty(songName)) {
                songName = MusicUtil.ID3ByDisplayName(musicInfo.getDisplayName());
            }
        } else if (musicInfo.getSource().equalsIgnoreCase(EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName())) {
            AudioMeta audioInfo = (AudioMeta) musicInfo;
            String parent = audioInfo.getPath();
            String key = "media.app_control_enable";
            String value = "0";
            if (!TextUtils.isEmpty(parent) && parent.startsWith("/online/office")) {
                value = "1";
            }
            SystemPropertiesUtil.setProp(key, value);
            SystemPropertiesUtil.setProp("media.app_pseudo_dir", audioInfo.getParent());
            musicParcel.setSource("25");
            musicParcel.setSongName(songName);
        }
        // The song name is set after the branches so that the display-name fallbacks above are
        // kept.
        musicParcel.setSongName(songName);
        return musicParcel;
    }

    /**
     * The cover list comes from the track's cover pictures when there are any. Otherwise it holds
     * one picture with only the cover url, or stays empty if that url is empty too. The track must
     * be non-null.
     */
    private ProgramParcel toProgramParcel(ProgramTrack programTrack) {
        List<PictureParcel> coverPics = new ArrayList<>();
        if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0) {
            for (Picture picture : programTrack.getCoverPics()) {
                PictureParcel pictureParcel = new PictureParcel();
                pictureParcel.setLevel(picture.getLevel());
                pictureParcel.setSize(picture.getSize());
                pictureParcel.setUrl(picture.getUrl());
                coverPics.add(pictureParcel);
            }
        } else {
            String cover = programTrack.getCover();
            if (!TextUtils.isEmpty(cover)) {
                PictureParcel pictureParcel = new PictureParcel();
                pictureParcel.setUrl(cover);
                coverPics.add(pictureParcel);
            }
        }

        ProgramParcel programParcel = new ProgramParcel();
        programParcel.setAlbumId(programTrack.getAlbumId());
        programParcel.setAlbumName(programTrack.getAlbumName());
        programParcel.setCacheId(programTrack.getCacheId());
        programParcel.setCoverPics(coverPics);
        programParcel.setDuration(programTrack.getDuration());
        programParcel.setExtraUrl(programTrack.getExtraUrl());
        programParcel.setHostName(programTrack.getHostName());
        programParcel.setPlayUrl(programTrack.getPlayUrl());
        programParcel.setTrackId(programTrack.getTrackId());
        programParcel.setTrackName(programTrack.getTrackName());
        programParcel.setUpdateTime(programTrack.getUpdateTime());
        programParcel.setSource(programTrack.getSource());
        return programParcel;
    }

    /**
     * Radio id and radio tag both take getRadioTag(). Any exception while copying is printed, and
     * the partly filled parcel is still returned.
     */
    private RadioParcel toRadioParcel(RadioInfo radioInfo) {
        if (radioInfo == null) {
            return null;
        }
        RadioParcel radioParcel = new RadioParcel();
        try {
            radioParcel.setFrequency(radioInfo.getFrequency());
            radioParcel.setId(radioInfo.getId());
            radioParcel.setRadioId(radioInfo.getRadioTag());
            radioParcel.setRadioName(radioInfo.getRadioName());
            radioParcel.setRadioLargePic(radioInfo.getRadioBpic());
            radioParcel.setRadioSmallPic(radioInfo.getRadioSpic());
            radioParcel.setRadioUrl(radioInfo.getRadioUrl());
            radioParcel.setRadioTag(radioInfo.getRadioTag());
            radioParcel.setHot(radioInfo.getHot());
            radioParcel.setType("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return radioParcel;
    }

    /**
     * The singer name comes from the announcer's nickname, so a non-null track must also have a
     * non-null announcer.
     */
    private AIParcel toAIParcel(AIChannelRecommendTrack artificialIntelligenceTrack) {
        if (artificialIntelligenceTrack == null) {
            return null;
        }
        AIParcel musicParcel = new AIParcel();
        musicParcel.setId(artificialIntelligenceTrack.getId());
        musicParcel.setName(artificialIntelligenceTrack.getTitle());
        musicParcel.setSingerName(artificialIntelligenceTrack.getAnnouncer().getNickname());
        musicParcel.setImageUrl(artificialIntelligenceTrack.getImageUrl());
        return musicParcel;
    }

    /**
     * Each key gets its own observer. new Handler() binds to the constructing thread's Looper, so
     * that thread must have one, and change notifications are delivered there.
     */
    private void registerLogin() {
        ContextUtil.libContext.getContentResolver().
                registerContentObserver(Global.getUriFor("sys.login.state.qq"),
                        false, new LoginContentObserver(this, new Handler()));
        ContextUtil.libContext.getContentResolver().
                registerContentObserver(Global.getUriFor("sys.login.state.xmly"),
                        false, new LoginContentObserver(this, new Handler()));
    }

    /**
     * Holds the boundary only weakly. onChange dereferences it without a check, so it must be
     * non-null when a login key changes. The branch is picked by currentAudioSource: online music
     * reads the "qq" key, while AI and online program read the "xmly" key; with no source yet,
     * nothing is sent. A value of 0 is treated as logged out, and the item is reported as not
     * favored.
     */
    public static class LoginContentObserver extends ContentObserver {

        WeakReference<RemoteBoundary> weakRemoteBoundary;

        public LoginContentObserver(RemoteBoundary weakBoundary, Handler handler) {
            super(handler);
            this.weakRemoteBoundary = new WeakReference<>(weakBoundary);
        }

        /**
         * The uri is not consulted. A change of either key re-evaluates the key that matches the
         * current source.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (AudioChannelManager.AudioSource.ONLINE_MUSIC == weakRemoteBoundary.get().currentAudioSource) {
                int state = Global.getInt(ContextUtil.libContext.getContentResolver(),
                        "sys.login.state.qq", 0);
                if (state == 0) {
                    weakRemoteBoundary.get().sendFavorMusicToLauncher(false);
                } else {
                    MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(0);
                    if (audioInfo != null) {
                        boolean audioFavored = MediaRepository.getInstance().isAudioFavored(112, audioInfo);
                        weakRemoteBoundary.get().sendFavorMusicToLauncher(audioFavored);
                    }
                }
            } else if (AudioChannelManager.AudioSource.AI == weakRemoteBoundary.get().currentAudioSource) {
                int state = Global.getInt(ContextUtil.libContext.getContentResolver(),
                        "sys.login.state.xmly", 0);
                // When no AI track exists, the empty ProgramTrack is still dispatched as not
                // favored, since sendProgramFavorStateChange refuses only null.
                ProgramTrack track = new ProgramTrack();
                AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(4);
                if (audioInfo == null) {
                    weakRemoteBoundary.get().sendProgramFavorStateChange(4, track, false);
                    return;
                }
                track.setTrackId(audioInfo.getId());
                track.setTrackName(audioInfo.getTitle());
                track.setAlbumName(audioInfo.getAlbum().getTile());
                track.setPlayUrl(audioInfo.getPlayUrl());
                track.setCover(audioInfo.getImageUrl());
                track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
                if (state == 0) {
                    weakRemoteBoundary.get().sendProgramFavorStateChange(4, track, false);
                } else {
                    boolean isFavor = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, track.getTrackId());
                    weakRemoteBoundary.get().sendProgramFavorStateChange(4, track, isFavor);
                }
            } else if (AudioChannelManager.AudioSource.ONLINE_PROGRAM == weakRemoteBoundary.get().currentAudioSource) {
                int state = Global.getInt(ContextUtil.libContext.getContentResolver(),
                        "sys.login.state.xmly", 0);
                if (state == 0) {
                    ProgramTrack currentAudioByMediaType = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
                    weakRemoteBoundary.get().sendProgramFavorStateChange(1, currentAudioByMediaType, false);
                    weakRemoteBoundary.get().sendSubscibeProgramToLauncher(false);
                } else {
                    ProgramTrack currentAudioByMediaType = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
                    if (currentAudioByMediaType == null) {
                        // Here the null track is dropped by sendProgramFavorStateChange, and the
                        // subscribe call finds no program either, so neither sends anything.
                        weakRemoteBoundary.get().sendProgramFavorStateChange(1, currentAudioByMediaType, false);
                        weakRemoteBoundary.get().sendSubscibeProgramToLauncher(false);
                        return;
                    }
                    Log.e(TAG, "登陆 source = " + currentAudioByMediaType.getSource());
                    // Tracks whose source is Constant.ProgramSource.TB_SOURCE get no favor or
                    // subscribe update after login.
                    if (currentAudioByMediaType.getSource() != Constant.ProgramSource.TB_SOURCE) {
                        boolean isFavor = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, currentAudioByMediaType.getTrackId());
                        Log.d(TAG, "登陆获取收藏状态= " + isFavor);
                        weakRemoteBoundary.get().sendProgramFavorStateChange(1, currentAudioByMediaType, isFavor);
                        boolean isSubscibe = weakRemoteBoundary.get().albumIsSubscribe(1, "31", currentAudioByMediaType.getAlbumId());
                        weakRemoteBoundary.get().sendSubscibeProgramToLauncher(isSubscibe);
                    }
                }
            }
        }
    }

    /**
     * Mode changes always go out with mediaSource "01", from a posted task.
     */
    private void handlePlayingMode(final int mediaType, final int playMode) {
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onPlayModeChange(mediaType, "01", playMode);
                    }
                });
            }
        });
    }

    /**
     * One callback invocation; onDispatch applies it to each live registered callback.
     */
    interface Dispose {
        void process(IRemoteCallback callback) throws RemoteException;
    }

    /**
     * Runs dispose on every callback whose binder is alive, under the list's lock for the whole
     * pass, so registration and destroy() wait. A dead binder or a RemoteException removes that
     * callback through the iterator. A null callback or null binder is only logged and kept. Any
     * other exception escapes the inner catch and ends the pass, so later callbacks miss that
     * event.
     */
    private void onDispatch(Dispose dispose) {
        synchronized (mCallbacks) {
            try {
                Iterator iterator = mCallbacks.iterator();
                while (iterator.hasNext()) {
                    boolean flag = false;
                    try {
                        IRemoteCallback next = (IRemoteCallback) iterator.next();

                        if (next != null) {
                            IBinder binder = next.asBinder();
                            if (binder != null) {
                                if (binder.isBinderAlive()) {
                                    if (dispose != null) {
                                        dispose.process(next);
                                    }
                                } else {
                                    Log.e(TAG, " onDispatch death: " + binder);
                                    flag = true;
                                }
                            } else {
                                Log.e(TAG, " onDispatch Binder is NULL");
                            }
                        } else {
                            Log.e(TAG, " onDispatch next is NULL");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        flag = true;
                    }
                    if (flag) {
                        Log.e(TAG, " onDispatch remove: " + iterator);
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The track is read and converted when the posted task runs, not at call time. A missing track
     * still sends a parcel with a null value.
     */
    private void sendFavorMusicToLauncher(boolean isFavor) {
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                final MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(0);
                final AudioParcel audioParcel = new AudioParcel(0, toMusicParcel(audioInfo), MusicParcel.class);
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onFavorStateChange(0, "25", isFavor, audioParcel);
                    }
                });
            }
        });

    }

    /**
     * Replaces the last extension with ".lrc" and returns the absolute path if that file exists,
     * otherwise "". For example "/mnt/usb/a/song.mp3" checks "/mnt/usb/a/song.lrc". A path with no
     * dot after position 0, such as "song" or ".mp3", returns "".
     */
    private String loadLrc(String path) {
        Log.i(TAG, " file: " + path);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int endIndex = path.lastIndexOf(".");
        if (endIndex > 0) {
            path = path.substring(0, endIndex);
        } else {
            return "";
        }
        File lrcFile = new File(path + ".lrc");
        if (lrcFile.exists()) {
            Log.i(TAG, " lrc路径: " + lrcFile);
            return lrcFile.getAbsolutePath();
        }
        return "";
    }

    /**
     * Unlike the music variant, the radio item is read at call time, and nothing is sent when it
     * is null.
     */
    private void sendFavorRadioToLauncher(boolean isFavor) {
        final RadioInfo currentRadio = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(2);
        if (currentRadio == null) {
            return;
        }
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                final AudioParcel currentAudioByMediaType = new AudioParcel(2, toRadioParcel(currentRadio), RadioParcel.class);
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onFavorStateChange(2, "13", isFavor, currentAudioByMediaType);
                    }
                });
            }
        });
    }

    /**
     * Only the path reaches clients, always with mediaType 0 and source "25". lrcRows is only
     * logged, and the fourth argument is always null.
     */
    public void sendLrcToLauncher(String lrcRows, String lrcPath) {
        Log.d(TAG, "sendLrcToLauncher lrcRows = " + lrcRows + " lrcPath = " + lrcPath);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                onDispatch(new Dispose() {
                    @Override
                    public void process(IRemoteCallback callback) throws RemoteException {
                        callback.onLrcLoad(0, "25", lrcPath, null);
                    }
                });
            }
        });
    }

    /**
     * On success the lyric is cached at LRC_PATH plus the id from the response, not the requested
     * id. An empty lyric is reported as an empty path. Any exception while reading or writing,
     * such as missing data, is printed and also reported as an empty path.
     */
    public void getNetWorkLrc(final String orignalId) {
        // Both outcomes end in a lyric dispatch; a failure sends an empty path.
        RemoteRepository.musicQueryLrcInfo(orignalId).subscribe(new AbstractHttpObserver<BaseResult<MusicLrcInfoEntity>>() {
            //网络请求失败
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
                sendLrcToLauncher("", "");
            }

            //网络请求成功
            @Override
            public void onSucceed(BaseResult<MusicLrcInfoEntity> baseResult) {
                try {
                    MusicLrcInfoEntity.LrcInfoBean data = baseResult.getData().getMusicLrcInfo();
                    String lrc = data.getSongLyric();
                    String id =  data.getOriginalId();
                    if (!TextUtils.isEmpty(lrc)) {
                        File file = new File(Contants.LRC_PATH + id);
                        // createNewFile needs the LRC_PATH directory to exist; getMusicLrcInfo
                        // creates it before any network request.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileHelper.writeToFile(file, lrc);
                        Log.d(TAG, "sendLrcToLauncher online lrc");
                        sendLrcToLauncher(lrc, file.getAbsolutePath());
                    }else{
                        sendLrcToLauncher("", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendLrcToLauncher("", "");
                }
            }
        });
    }

    /**
     * Cache first: the file LRC_PATH+cid is read if present and non-empty. An empty cached file,
     * or a missing one, falls back to the network, which rewrites the cache. An empty cid sends an
     * empty path at once.
     */
    public void getMusicLrcInfo(String cid) {
        if (TextUtils.isEmpty(cid)) {
            sendLrcToLauncher("", "");
            return;
        }
        File dir = new File(Contants.LRC_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // dir is reused as the path of the cache file itself.
        dir = new File(Contants.LRC_PATH + cid);
        if (dir.exists()) {
            Log.d(TAG, "local lrc");
            String lrcRows = getLrcRows(dir);
            if (!TextUtils.isEmpty(lrcRows)) {
                Log.d(TAG, "sendLrcToLauncher local lrc");
                sendLrcToLauncher(lrcRows, dir.getAbsolutePath());
            } else {
                Log.d(TAG, "local lrc is null,getnetwork lrc");
                getNetWorkLrc(cid);
            }
        } else {
            Log.d(TAG, "getnetwork lrc");
            getNetWorkLrc(cid);
        }
    }

    /**
     * Reads the whole file line by line, appending "\n" after each line, with the platform default
     * charset. A missing file or a read error gives "". Closing the BufferedReader also closes the
     * wrapped streams.
     */
    private String getLrcRows(File file) {
        StringBuilder buffer = new StringBuilder();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            return buffer.toString();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            Log.e(TAG, "getLrcRows: there is no lyric");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Wraps each song of the chosen casual radio in an AudioMeta with "/online/random" and hands
     * the list to the music view model, starting at index 0. Only success is handled.
     */
    private void getSongList(String radioId) {
        RemoteRepository.musicGetCasualRadioDetail(radioId).subscribe(new AbstractHttpObserver<BaseResult<RadioDetailEntity>>() {
            @Override
            public void onSucceed(BaseResult<RadioDetailEntity> response) {
                RadioDetailEntity data = (RadioDetailEntity) response.getData();
                List<MusicInfo> musicInfoList = data.getMusicInfoList();
                List<AudioMeta> musicMetaInfoList = new ArrayList<>();
                for (MusicInfo musicInfo : musicInfoList) {
                    AudioMeta audioMeta = new AudioMeta("/online/random", musicInfo);
                    musicMetaInfoList.add(audioMeta);
                }
                MainViewModel.getInstance().getMusicViewModel().play(musicMetaInfoList, 0);
            }

        });
    }

    //随便听
    public void getSuiBianSongList() {
        // Without network it shows a toast and returns before any request. Otherwise only the
        // first radio in the returned list is played; an empty or missing list does nothing.
        if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
            ToastUtil.getInstance().showSkipText(R.string.network_disabled);
            return;
        }
        RemoteRepository.musicGetCasualRadioList().subscribe(new AbstractHttpObserver<BaseResult<RadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
            }

            @Override
            public void onSucceed(BaseResult<RadioListEntity> response) {
                if (response.getData().getRadioList() != null && response.getData().getRadioList().size() > 0) {
                    getSongList(response.getData().getRadioList().get(0).getRadioId());
                }
            }
        });
    }

    /**
     * Plays the searched top songs from the first one. An empty, missing or failed result plays
     * nothing.
     */
    public void playSongByDissType(String genre) {
        RemoteRepository.musicQuerySearTopSongs(genre).subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
            }

            @Override
            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> response) {
                if (response.getData() != null && response.getData().getMusicInfoList() != null && response.getData().getMusicInfoList().size() > 0) {
                    final List<MusicInfo> musicInfos = response.getData().getMusicInfoList();
                    MainViewModel.getInstance().getMusicViewModel().playListMusicInfo(musicInfos, 0);
                }
            }
        });
    }

    /**
     * When music data finishes loading, the current track's favor state is read again and pushed
     * to clients. The tag and counts are only logged.
     */
    private DataManager.OnLoadStateListener onLoadStateListener = new DataManager.OnLoadStateListener() {

        @Override
        public void loadFinish(String tag, int dbCount, int remoteCount) {
            LogUtil.D(TAG, "favor music load success dir = " + tag + " cnt = " + dbCount + " page = " + remoteCount);
            final MusicInfo audioInfo = (MusicInfo) PlayManager.getInstance().getCurrentAudioByMediaType(0);
            boolean audioFavored = MediaRepository.getInstance().isAudioFavored(112, audioInfo);
            sendFavorMusicToLauncher(audioFavored);
        }
    };


    /**
     * Once favorites finish loading, favor state is sent again for the current program or AI
     * track. The local currentAudioSource hides the field and is read from PlayManager, so the
     * choice here does not follow the field. Music and radio are not refreshed here.
     */
    FavorSubManager.FavorLoadFinishListener mFavorLoadFinishListener = new FavorSubManager.FavorLoadFinishListener() {
        @Override
        public void favorFinish() {
            LogUtil.D(TAG, "收藏列表加载成功");
            AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
            if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_PROGRAM) {
                final ProgramTrack audioInfo = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
                if (audioInfo != null) {
                    boolean isCollect = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, audioInfo.getTrackId());
                    LogUtil.D(TAG, "TYPE_PROGRAM isCollect:" + isCollect);
                    sendProgramFavorStateChange(1, audioInfo, isCollect);
                }
            } else if (currentAudioSource == AudioChannelManager.AudioSource.AI) {
                final AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(4);
                if (audioInfo != null) {
                    boolean isCollect = FavorSubManager.getInstance().isFavor(ContextUtil.libContext, audioInfo.getId());
                    LogUtil.D(TAG, "TYPE_AI isCollect:" + isCollect);
                    ProgramTrack track = new ProgramTrack();
                    track.setTrackId(audioInfo.getId());
                    track.setTrackName(audioInfo.getTitle());
                    track.setAlbumName(audioInfo.getAlbum().getTile());
                    track.setPlayUrl(audioInfo.getPlayUrl());
                    track.setCover(audioInfo.getImageUrl());
                    track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
                    sendProgramFavorStateChange(4, track, isCollect);
                }
            }
        }
    };

    /**
     * onFavorStateChange reports the flag against the current AI track, whatever albumId changed.
     * With no AI track nothing is sent. Merged list changes are only logged.
     */
    private ProgramDataManager.FavorStateListener mProgramFavorListener = new ProgramDataManager.FavorStateListener() {
        @Override
        public void favorDataChange(List<ProgramAlbum> mergeFavorList) {
            Log.d(TAG, "favorDataChange mergeFavorList  size= " + (mergeFavorList != null ? mergeFavorList.size() : 0));
        }

        @Override
        public void onFavorStateChange(String albumId, boolean isFavor) {
            Log.d(TAG, "onFavorStateChange albumId = " + albumId + " isFavor = " + isFavor);
            final ProgramTrack track = new ProgramTrack();
            AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(4);
            if(audioInfo == null){
                return;
            }
            track.setTrackId(audioInfo.getId());
            track.setTrackName(audioInfo.getTitle());
            track.setAlbumName(audioInfo.getAlbum().getTile());
            track.setPlayUrl(audioInfo.getPlayUrl());
            track.setCover(audioInfo.getImageUrl());
            track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
            sendProgramFavorStateChange(4, track, isFavor);
        }
    };

    /**
     * Forwards favor changes only for the type PlayManager is playing, through the matching send
     * method. Type 4 builds a ProgramTrack from the current AI track, which must exist. Subscribe
     * changes are forwarded for programs (1) only.
     */
    private MediaFavorChangeManager.onFavorChangeListener mFavorChangeListener = new MediaFavorChangeManager.onFavorChangeListener() {
        @Override
        public void onFavorChange(int mediaType, boolean isFavored) {
            Log.d(TAG, "onFavorChange: mediaTye= " + mediaType + " isFavor= " + isFavored);
            if (mediaType != PlayManager.getInstance().getCurrentMediaType()) {
                Log.d(TAG, mediaType + " no playing");
                return;
            }
            switch (mediaType) {
                case 0:
                    sendFavorMusicToLauncher(isFavored);
                    break;
                case 1:
                    sendFavorProgramToLauncher(isFavored);
                    break;
                case 2:
                    sendFavorRadioToLauncher(isFavored);
                    break;
                case 4:
                    final ProgramTrack track = new ProgramTrack();
                    AIChannelRecommendTrack audioInfo = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(4);
                    track.setTrackId(audioInfo.getId());
                    track.setTrackName(audioInfo.getTitle());
                    track.setAlbumName(audioInfo.getAlbum().getTile());
                    track.setPlayUrl(audioInfo.getPlayUrl());
                    track.setCover(audioInfo.getImageUrl());
                    track.setAlbumId(String.valueOf(audioInfo.getAlbum().getId()));
                    sendProgramFavorStateChange(4, track, isFavored);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSubscibe(int mediaType, boolean isSubscibe) {
            switch (mediaType) {
                case 1:
                    sendSubscibeProgramToLauncher(isSubscibe);
                    break;
            }
        }
    };

    /**
     * Acts only while currentAudioSource is USB_MUSIC, and only on state 0. Clients then get error
     * -1003 for source "21", followed by a disconnected source state (2). Scan and service events
     * are ignored.
     */
    private IUsbStatusListener usbStatusListener = new IUsbStatusListener() {
        @Override
        public void OnUSBMountChange(DataType dataType, int state) {
            if (currentAudioSource != AudioChannelManager.AudioSource.USB_MUSIC) {
                Log.d(TAG, "OnUSBMountChange playing not usb ");
                return;
            }
            if (state == 0) {
                Log.d(TAG, "unmount usb");
                handleOnPlayError(0, "21", -1003);
                handleSourceStateChange("21", false);
            }
        }

        @Override
        public void OnUSBScanChange(final DataType dataType, int state) {
        }

        @Override
        public void OnUSBMusicScanProcess(final DataType dataType, final List<? extends AudioInfo> audioInfoList) {
        }

        @Override
        public void OnServiceState(int state) {

        }
    };

    /**
     * Checks PlayManager's media source for "26", not currentAudioSource. On disconnect, error
     * -1003 is sent unless isRadioPlay() holds. The connection state is sent in either case.
     */
    IBtStatusListener mBtStatusListener = new IBtStatusListener() {

        @Override
        public void onBtMusicConnectChanged(String deviceName, int devType, boolean bConnected) {
            if (!PlayManager.getInstance().getCurrentMediaSource().equals("26")) {
                Log.d(TAG, "onBtMusicConnectChanged playing not bt ");
                return;
            }
            if (!bConnected && !isRadioPlay()) {
                handleOnPlayError(0, "26", -1003);
            }
            handleSourceStateChange("26", bConnected);
        }
    };

}

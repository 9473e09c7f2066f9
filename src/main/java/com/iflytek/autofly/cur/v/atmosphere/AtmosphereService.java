/*
 * Runs a bound foreground service that drives a comfort-atmosphere mode. A start request on the
 * binder passes several gates, picks a random playlist name for the chosen model and fetches songs
 * remotely. Once the vehicle controller reports success, playback starts and the ambient lights
 * cycle through a color sequence parsed from asset XML. MusicBinder holds the request flow and the
 * controller callbacks, while the service owns the shared state: mSendModeControl,
 * mAtmosphereState, mCurrentModel, the cached playlists and the light-cycling runnable. Steps
 * advance through posted handler messages (5 to query, 2 to start). Locale changes, login loss and
 * audio focus loss all end in stopAudioLight.
 */
package com.iflytek.autofly.cur.v.atmosphere;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.v.atmosphere.dialog.AtmosphereDialog;
import com.iflytek.autofly.cur.v.atmosphere.holder.BasePlayerAudioFocusChangeListener;
import com.iflytek.autofly.cur.v.atmosphere.holder.BasePlayerHolder;
import com.iflytek.autofly.cur.v.atmosphere.model.SignalModel;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.IAtmosphereInterface;
import com.iflytek.autofly.mediagroup.IAtmosphereListener;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.util.ca.XmlParserUtil;
import com.iflytek.changan.AtmosphereControlManager;
import com.beltenor.serversdk.source.SourceMngProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class AtmosphereService extends Service {

    public static final int INITIALIZE = 0;
    private static final String TAG = "AtmosphereService";
    /**
     * Created during field initialization, so its constructor runs before onCreate. That
     * constructor builds playerHolder, and its field initializer builds mBindHandler on
     * ContextUtil.libContext's main looper, so libContext must already be set when the service is
     * instantiated.
     */
    private MusicBinder musicBinder = new MusicBinder();
    /**
     * Handle of the in-flight playlist query. It is disposed before each new query, on start and
     * stop requests and in onDestroy, so a late result cannot act on a newer request.
     */
    private Disposable mDisposable;
    private BroadcastReceiver languageReceiver;
    private boolean isRegisterReceiver;

    private BasePlayerHolder playerHolder;
    /**
     * Refers to meditationList or soberList itself, not a copy, as chosen by postNode; mRunnable
     * keeps mCursorIndex within 0..size-1 of it.
     */
    private ArrayList<SignalModel> mArrayList;
    private int mCursorIndex;
    /**
     * Playlist name last chosen by querySongs and the key into mHashtable. It is not cleared on
     * stop, so a model other than 101 or 201 reuses the previous name.
     */
    private String albumName = null;
    /**
     * Light nodes parsed by loadXmlData; entries are appended and never cleared.
     */
    private ArrayList<SignalModel> meditationList = new ArrayList<>();
    private ArrayList<SignalModel> soberList = new ArrayList<>();
    /**
     * Candidate playlist names: four for model 201 and two for model 101. querySongs picks one
     * uniformly at random.
     */
    private String[] soberMusicTypes = new String[]{"夜店", "运动", "派对", "摇滚"};
    private String[] mediaMusicTypes = new String[]{"治愈", "减压"};
    /**
     * Model of the current run, 101 or 201. stopAudioLight resets it to 0 only after the
     * ventilation restore and tracking upload, which still need the old value.
     */
    private int mCurrentModel;
    private Handler mHandler = new Handler();
    private AtmosphereContentObserver mAtmosphereContentObserver;
    private AudioManager audioManager;
    private NetworkManager.INetworkListener mINetworkListener;

    private static final int OPEN_ATMOSPHERE = 1;
    private static final int STOP_ATMOSPHERE = 2;

    /**
     * Run stage: 4 idle, 0 querying, 1 playlist loaded but lights not started, 2 running, 3 paused
     * after a light failure. Several transitions also write a value to the atmosphereState system
     * setting.
     */
    private int mAtmosphereState = 4;

    /**
     * Delay in milliseconds between light nodes, and between repeats of the fixed pause light. At
     * 200 ms, a 25-node sequence loops every 5 seconds.
     */
    private int mIntervalTime = 200;
    private Random random = new Random();
    /**
     * Playlist cache keyed by album name. Handler message 2 refuses to start the lights until the
     * current albumName has an entry here.
     */
    private Hashtable<String, List<MusicInfo>> mHashtable = new Hashtable<>();
    /**
     * Checked before anything else by both playSongByType and stopAudioLight.
     */
    private boolean isOpenAtmosphereService;//舒适氛围是否开放

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives the same MusicBinder, so clients share one listener slot and one
        // result callback.
        Log.i(TAG, "onBind");
        return musicBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.i(TAG, "onBind");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        // The flag limits the locale receiver and the XML load to one run per service instance;
        // onDestroy clears it when unregistering.
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            //System info change
            languageReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i(TAG, "获取到广播:" + intent.getAction());
                    if (Objects.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
                        //The language has been changed
                        Log.i(TAG, "系统语言被改变了");
                        if (!mSendModeControl) return;      //当前没有执行任何操作
                        if(musicBinder == null) return;
                        // A locale change stops an active run the same way an explicit stop
                        // request would.
                        musicBinder.stopAudioLight();
                    }
                }
            };
            registerReceiver(languageReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
            // Parsed synchronously during onCreate, so both light lists are filled before onBind
            // hands out the binder.
            loadXmlData();
        }

        // Watches one global login-state setting; a change that leaves its value other than 1
        // stops a running mode.
        if (mAtmosphereContentObserver == null) {
            mAtmosphereContentObserver = new AtmosphereContentObserver(new Handler());
            getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("sys.login.state.qq"),
                    false, mAtmosphereContentObserver);
        }

        if (audioManager == null) {
            audioManager = (AudioManager) ContextUtil.libContext.getSystemService(Context.AUDIO_SERVICE);
        }

        // Kept in a field so onDestroy can unregister the same instance; it only logs.
        mINetworkListener = new NetworkManager.INetworkListener() {
            @Override
            public void onNetworkConnectedChanged(boolean newConnected) {
                Log.i(TAG, "网络变化：" + newConnected);
            }
        };
        NetworkManager.getInstance(this).registerListener(mINetworkListener);

        // Called for its side effect of obtaining the controller singleton before a run registers
        // MusicBinder as its listener.
        AtmosphereControlManager.getInstance();
        AtmosphereBuriedPointManager.getInstance().init();
        setForeground();
    }

    //将service设置为前台服务
    private void setForeground() {
        Log.d(TAG, "setForeground()");
        //Android 8.0 及以上需要先创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Minimum importance keeps the required notification unobtrusive. The channel id must
            // match the one passed to the builder below.
            NotificationChannel channel = new NotificationChannel("3", "AtmosphereAidlService", NotificationManager.IMPORTANCE_MIN);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            Notification notification = new Notification.Builder(this, "3").build();
            // Notification id 2 is used on both branches; startForeground rejects an id of 0.
            startForeground(2, notification);
        } else {
            //适配8.0以下 的Android
            startForeground(2, new Notification());
        }
    }

    /**
     * 解析xml数据
     */
    private void loadXmlData() {
        // Both asset files go through one SAXService. An exception in the first file skips the
        // second, which leaves soberList empty, so postNode will not cycle lights for model 201.
        SAXService service = new SAXService();
        int soberCount = 0;
        int mediCount = 0;
        InputStream is = null;
        InputStream mIs = null;
        try {

            is = getAssets().open("cockpit/cockpit_meditation.xml");
            List<SignalModel> signals = service.getSignal(is);
            Log.i(TAG, "signals: " + signals.size());
            for (SignalModel signlam : signals) {
                meditationList.add(signlam);
                mediCount++;
            }

            mIs = getAssets().open("cockpit/cockpit_sober.xml");
            List<SignalModel> Msignals = service.getSignal(mIs);
            Log.i(TAG, "signals: " + Msignals.size());
            for (SignalModel signlam : Msignals) {
                soberList.add(signlam);
                soberCount++;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Exception:" + e.getMessage());
        } finally {
            // Each stream is closed separately, so a failure closing one still closes the other.
            closeStream(is);
            closeStream(mIs);
        }
        Log.i(TAG, "xml was finish=====mediCount=====" + mediCount + "=====soberCount=====" + soberCount);
    }

    /**
     * Accepts null and logs instead of throwing, so the finally block cannot replace the parse
     * outcome with a close error.
     */
    private void closeStream(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            Log.i(TAG, "close Exception:" + e.getMessage());
        }
    }

    /**
     * Ventilation level saved by startAudioLight for model 201 before it forces level 3;
     * stopAudioLight restores it.
     */
    private int seatVentilation; // 前排座椅通风强度

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    /**
     * 舒适氛围 AIDL 接口实现
     */
    public class MusicBinder extends IAtmosphereInterface.Stub implements AtmosphereControlManager.AtmosphereListener {

        /**
         * Creates the player and routes its focus states. States 2 to 4 are forwarded to
         * AtmosphereManager, state 5 stops an active run whose stage is not 4, and other states
         * are ignored. The same holder is registered with AtmosphereManager, and onDestroy clears
         * that reference.
         */
        public MusicBinder() {
            playerHolder = new BasePlayerHolder(AtmosphereService.this);
            playerHolder.setAudioFocusChangeListener(new BasePlayerAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int state) {
                    switch (state) {
                        case 2:
                        case 3:
                        case 4:
                            Log.i(TAG, "播放状态值：" + state);
                            AtmosphereManager.getInstance().sendPlayChange(state);
                            break;
                        case 5:
                            if (getAtmosphereIsOpen() && mAtmosphereState != 4) {
                                Log.i(TAG, "播放状态值：" + state);
                                stopAudioLight();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            AtmosphereManager.getInstance().setBasePlayerHolder(playerHolder);
        }

        /**
         * 是否播放
         */
        public boolean isPlay() {
            if (playerHolder != null) {
                return playerHolder.isPlaying();
            }
            return false;
        }

        /**
         * 氛围灯模式
         */
        public int getModel() {
            return mCurrentModel;
        }

        /**
         * 是否开启氛围灯
         */
        public boolean getAtmosphereIsOpen() {
            // Returns the request flag, which is true from the start request onward, before any
            // light or audio is actually running.
            return mSendModeControl;
        }

        /**
         * 按类型开启舒适氛围
         */
        @Override
        public void playSongByType(int type) {
            // Gate order: the service and product gates first, then pending-query disposal and the
            // re-entry check, then the model-201 defrost check, network, the model-201 ignition
            // check and finally login. The defrost dialog can therefore appear even while offline.
            if (!isOpenAtmosphereService) {
                LogUtil.I(TAG, "舒适氛围暂不开放");
                return;
            }
            if(!XmlParserUtil.getProductVisible(String.valueOf(1004))){
                LogUtil.I(TAG, "舒适氛围暂不开放1004");
                return;
            }
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
            if (mSendModeControl) return;

            // For model 201, a defrosting front window shows the dialog through message 6 on the
            // main looper instead of starting.
            if (type == 201 && AtmosphereControlManager.getInstance().getFrontDefrosting()) {
                if (mBindHandler != null) {
                    mBindHandler.sendEmptyMessage(6);
                }
                return;
            }
            if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                ToastUtil.getInstance().showText(getString(R.string.atmosphere_net_tip), true);
                return;
            }

            if (type == 201 && AtmosphereControlManager.getInstance().getIgnitionState()) {
                ToastUtil.getInstance().showText(AtmosphereService.this.getString(R.string.atmosphere_tip_2), true);
                return;
            }

            // When not logged in, message 1 opens the login window on the main thread; no state
            // changes, so the caller can retry after logging in.
            if (!MusicAccountManager.getInstance().isLogin()) {
                if (mBindHandler != null) {
                    mBindHandler.sendEmptyMessage(1);
                }
                return;
            }

            // From here the run is committed. The model is stored, the lights are stopped, state 1
            // is announced, audio focus is requested and mSendModeControl is set before the query
            // is scheduled, so a second request during the 500 ms wait returns early.
            AtmosphereService.this.mCurrentModel = type;
            stopNode();
            sendState(1);
            playerHolder.requestAudioFocus();// free，gain，不需要处理
            AtmosphereService.this.mSendModeControl = true;
            SourceMngProxy.getInstance().requestSource(17);
            if (mBindHandler != null) {
                // Clearing pending fixed-light repeats (3) and earlier query posts (5) leaves one
                // querySongs call firing 500 ms later on the main looper.
                mBindHandler.removeMessages(3);
                mBindHandler.removeMessages(5);
                mBindHandler.sendEmptyMessageDelayed(5, 500);
            }
        }

        /**
         * 查询歌曲
         */
        public void querySongs() {
            // Runs from message 5. It moves to stage 0, picks a playlist name and fetches songs,
            // storing the subscription so stopAudioLight or a new request can cancel it.
            if (mAtmosphereResult != null) {
                mAtmosphereResult.openAtmosphere(AtmosphereService.this.mCurrentModel);
            }

            AtmosphereService.this.mAtmosphereState = 0;

            // Example: for model 101, nextInt(2) returning 1 picks the second of the two names.
            // Model 201 uses nextInt(4), so each of its four names has a one-in-four chance.
            if (mCurrentModel == 101) {
                int count = random.nextInt(2);
                albumName = mediaMusicTypes[count];
            } else if (mCurrentModel == 201) {
                int count = random.nextInt(4);
                albumName = soberMusicTypes[count];
            }
            if (TextUtils.isEmpty(albumName)) return;
            Log.i(TAG, "舒适氛围歌单名称：" + albumName);

            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
            RemoteRepository.musicQuerySearTopSongs(albumName)
                    .subscribe(new Observer<BaseResult<MusicMaybeLoveInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(BaseResult<MusicMaybeLoveInfoEntity> result) {
                            // Missing data, an empty list and a request error all take the same
                            // rollback: broadcast 0, notify the result callback, drop audio focus,
                            // clear the request flag and return to stage 4. Unlike stopAudioLight,
                            // this rollback leaves the controller switch and the tracking data
                            // untouched.
                            if (result.getData() == null || result.getData().getMusicInfoList() == null) {
                                ToastUtil.getInstance().showText("舒适氛围网络歌单数据请求失败", true);
                                sendState(0);
                                if (mAtmosphereResult != null) {
                                    mAtmosphereResult.stopAtmosphere();
                                }
                                playerHolder.abandonAudioFocus();
                                AtmosphereService.this.mSendModeControl = false;
                                AtmosphereService.this.mAtmosphereState = 4;
                                return;
                            }

                            if (result.getData().getMusicInfoList().size() < 1) {
                                ToastUtil.getInstance().showText("舒适氛围网络歌单数据请求失败", true);
                                sendState(0);
                                if (mAtmosphereResult != null) {
                                    mAtmosphereResult.stopAtmosphere();
                                }
                                playerHolder.abandonAudioFocus();
                                AtmosphereService.this.mSendModeControl = false;
                                AtmosphereService.this.mAtmosphereState = 4;
                                return;
                            }

                            // The list is cached under the chosen name and given to the player,
                            // and the stage becomes 1. The controller switch is turned on with
                            // this binder as listener, and the lights start only after
                            // onAtmosphereSuccess reports back.
                            mHashtable.put(albumName, result.getData().getMusicInfoList());
                            Log.i(TAG, "网络请求歌单：" + albumName + " 结果：" + mHashtable.get(albumName));
                            setAudioSource(mHashtable.get(albumName));
                            AtmosphereService.this.mAtmosphereState = 1;
                            putAtmosphereState(2);
                            AtmosphereControlManager.getInstance().setAtmosphereSwitch(1);
                            AtmosphereControlManager.getInstance().setAtmosphereListener(MusicBinder.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance().showText("舒适氛围网络歌单数据请求失败", true);
                            sendState(0);
                            if (mAtmosphereResult != null) {
                                mAtmosphereResult.stopAtmosphere();
                            }
                            playerHolder.abandonAudioFocus();
                            AtmosphereService.this.mSendModeControl = false;
                            AtmosphereService.this.mAtmosphereState = 4;
                            Log.i(TAG, "网络请求歌单：" + albumName + " 结果：" + "错误");
                            Log.i(TAG, "异常信息:" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Selects the light sequence by model: 101 uses meditation, anything else uses sober. It
         * rewinds to the first node and schedules mRunnable; an empty list leaves the lights
         * unscheduled.
         */
        private void postNode() {
            if (mCurrentModel == 101) {
                mArrayList = meditationList;
            } else {
                mArrayList = soberList;
            }

            if (mArrayList == null || mArrayList.size() <= 0) {
                return;
            }
            mCursorIndex = 0;
            mHandler.postDelayed(mRunnable, mIntervalTime);
        }

        /**
         * Removes only mRunnable from mHandler; pending mBindHandler messages are unaffected.
         */
        private void stopNode() {
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }

        /**
         * Single remote listener slot; a later setStateChangeListener call replaces the earlier
         * listener.
         */
        private IAtmosphereListener mIAtmosphereListener;

        /**
         * 通知状态改变
         */
        public void sendState(int state) {
            // Sends the same state twice, each broadcast limited to one package by setPackage,
            // then calls the remote listener. A RemoteException from that listener is printed and
            // does not reach the caller. Values used: 0 stopped, 1 starting, 2 running.
            Intent intent = new Intent();
            intent.setAction("COM_INCALL_APPS_BROADCAST");
            intent.setPackage("com.beltenor.apps.commonservice");
            intent.putExtra("ATMOSPHERE_STATE", state);
            AtmosphereService.this.sendBroadcast(intent);

            intent = new Intent();
            intent.setAction("COM_INCALL_APPS_BROADCAST");
            intent.setPackage("com.beltenor.apps.vehiclesetting");
            intent.putExtra("ATMOSPHERE_STATE", state);
            AtmosphereService.this.sendBroadcast(intent);

            if (mIAtmosphereListener != null) {
                try {
                    mIAtmosphereListener.onStateChange(state);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setStateChangeListener(IAtmosphereListener iAtmosphereListener) throws RemoteException {
            mIAtmosphereListener = iAtmosphereListener;
        }

        /**
         * 停止舒适气氛
         */
        @Override
        public void stopAtmosphere(int type) {
            // Type codes mirror the stop values that putInt writes: 100 ends model 101 and 200
            // ends model 201. Any other pairing is ignored.
            if ((mCurrentModel == 101 && type == 100) || (mCurrentModel == 201 && type == 200)) {
                stopAudioLight();
            }
        }

        /**
         * 停止播放
         */
        @Override
        public void stopAudioLight() {
            if (!isOpenAtmosphereService) {
                LogUtil.I(TAG, "舒适氛围暂不开放1");
                return;
            }
            if(!XmlParserUtil.getProductVisible(String.valueOf(1004))){
                LogUtil.I(TAG, "舒适氛围暂不开放1004_1");
                return;
            }
            // The pending query is cancelled even when no run is active.
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }

            // Past this check the stop body runs once, because the flag is cleared below. Repeated
            // stops from locale, login and focus events then return here.
            if (!mSendModeControl) return;
            stopNode();
            if (mBindHandler != null) {
                // Drops every pending message, including a scheduled query (5), start (2) or
                // fixed-light repeat (3).
                mBindHandler.removeCallbacksAndMessages(null);
            }
            sendState(0);
            AtmosphereService.this.mAtmosphereState = 4;
            putAtmosphereState(mAtmosphereState);
            AtmosphereService.this.mSendModeControl = false;
            if (playerHolder != null) {
                playerHolder.release();
            }
            // Written before mCurrentModel is reset, because putInt chooses 100 or 200 from the
            // model.
            putInt(false);
            AtmosphereBuriedPointManager.getInstance().uploadClose(mCurrentModel);
            AtmosphereControlManager.getInstance().setAtmosphereSwitch(2);
            AtmosphereControlManager.getInstance().setAtmosphereModel(0);

            // Example: ventilation was 1 at start and startAudioLight set 3. If it still reads 3,
            // 1 is restored; if it was changed to 2 meanwhile, 2 is kept. If the saved value was
            // 3, nothing is written.
            if (mCurrentModel == 201) {
                if (AtmosphereControlManager.getInstance().getSeatVentilation() == 3 &&
                        AtmosphereControlManager.getInstance().getSeatVentilation() != seatVentilation) {
                    AtmosphereControlManager.getInstance().setSeatVentilation(seatVentilation);
                }
            }

            mCurrentModel = 0;
            if (mAtmosphereResult != null) {
                mAtmosphereResult.stopAtmosphere();
            }
        }

        /**
         * 开启氛围灯
         */
        private void startAudioLight() {
            // Runs from message 2. Granted focus prepares playback now and delayed focus lets the
            // holder prepare later. Any other focus result still starts the lights, without audio.
            if (playerHolder != null) {
                int focusResult = playerHolder.requestAudioFocus();
                if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playerHolder.preparePlay();
                } else if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    /* 如果设置播放音频 && 未反回音频控制权限 》》延迟播放 **/
                    playerHolder.sendPrepareHandler();
                }
            }

            putInt(true);
            AtmosphereBuriedPointManager.getInstance().uploadOpen(mCurrentModel);
            // Controller model 2 is used for model 201 and 1 otherwise.
            AtmosphereControlManager.getInstance().setAtmosphereModel(mCurrentModel == 201 ? 2 : 1);

            if (mCurrentModel == 201) {
                // Saved before forcing level 3, so stopAudioLight can restore it.
                seatVentilation = AtmosphereControlManager.getInstance().getSeatVentilation();
                AtmosphereControlManager.getInstance().setSeatVentilation(3);
            }
            postNode();
            AtmosphereService.this.mAtmosphereState = 2;
            putAtmosphereState(mAtmosphereState);

            sendState(2);
        }

        /**
         * Main-looper handler built from ContextUtil.libContext, so UI work and start steps run on
         * the main thread even when binder calls arrive on binder threads. Message codes: 1 login
         * window, 6 dialog, 2 start, 3 fixed pause light, 5 query.
         */
        private Handler mBindHandler = new Handler(ContextUtil.libContext.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    MusicLoginWindowManager.getInstance().createAndShow();
                } else if (msg.what == 6) {
                    new AtmosphereDialog(MainApplication.getAppContext()).show();
                } else if (msg.what == 2) {
                    // A start runs only when the current album has a cached list and the request
                    // flag is still set; a stop in the 500 ms gap clears both the queue and the
                    // flag.
                    if (mHashtable == null || mHashtable.get(albumName) == null) return false;
                    mBindHandler.removeMessages(2);
                    if (mSendModeControl) {
                        startAudioLight();
                    }

                } else if (msg.what == 3) {
                    // 暂停期间保持固定灯效
                    AtmosphereControlManager.getInstance().setAtmosphereLight(65, 101);
                    // Re-posts itself every mIntervalTime ms, holding one fixed light until
                    // onAtmosphereSuccess removes message 3 or a stop clears the queue.
                    mBindHandler.sendEmptyMessageDelayed(3, mIntervalTime);
                } else if (msg.what == 5) {
                    querySongs();
                }
                return false;
            }
        });

        /**
         * ListMusicInfo 设置播放列表
         */
        public void setAudioSource(List<MusicInfo> listMusicInfo) {
            if (playerHolder != null) {
                playerHolder.setAudioSource(listMusicInfo);
            }
        }

        /**
         * Single in-process callback. It receives openAtmosphere when a query starts and
         * stopAtmosphere on every rollback, stop or early light failure.
         */
        private AtmosphereResult mAtmosphereResult;

        public void setAtmosphereResult(AtmosphereResult atmosphereResult) {
            this.mAtmosphereResult = atmosphereResult;
        }

        @Override
        public void onAtmosphereIgnitionState() {
            // 开关已经开启 且 是舒适气氛
            if (!mSendModeControl) return;
            // Only a model-201 run in stage 2 or 3 gets ventilation pushed back to 3; earlier
            // stages leave it alone.
            if (mCurrentModel != 201) return;

            if (mAtmosphereState == 2 || mAtmosphereState == 3) {
                // 前排座椅通风调整为3
                AtmosphereControlManager.getInstance().setSeatVentilation(3);
            }
        }

        @Override
        public void onAtmosphereEventInterruption(int reason) {
            if(!XmlParserUtil.getProductVisible(String.valueOf(1004))) return;
            //当且仅当 开关已经开启 且 正些舒适气氛时候
            if (!mSendModeControl) return;

            // Only model 201 runs are interrupted; the dialog is requested through message 6 and
            // then the run is stopped.
            if (getModel() != 201) return;
            if (mBindHandler != null) mBindHandler.sendEmptyMessage(6);
            stopAudioLight();
        }

        @Override
        public void onAtmosphereFail() {
            // Reaction depends on the stage. Stage 0 ignores the failure. Stage 1 abandons the run
            // with the switch set to 0 and shows a toast. Stage 2 pauses audio, stops cycling and
            // holds a fixed light through message 3. Stages 3 and 4 do nothing.
            if(!XmlParserUtil.getProductVisible(String.valueOf(1004))) return;
            if (mCurrentModel != 201 && mCurrentModel != 101) {
                Log.i(TAG, "当前Fail类型:" + mCurrentModel);
                return;
            }
            if (!mSendModeControl) return;
            if (mAtmosphereState == 0) return;
            if (mAtmosphereState == 1) {

                if (mAtmosphereResult != null) {
                    mAtmosphereResult.stopAtmosphere();
                }

                if (mBindHandler != null) {
                    mBindHandler.removeCallbacksAndMessages(null);
                }

                // 尚未开始播放，直接关闭当前功能，返回空闲
                AtmosphereService.this.mAtmosphereState = 4;
                AtmosphereService.this.mSendModeControl = false;
                playerHolder.abandonAudioFocus();
                AtmosphereControlManager.getInstance().setAtmosphereSwitch(0);
                ToastUtil.getInstance().showText(getString(R.string.atmosphere_tip_3), true);
                sendState(0);
            } else if (mAtmosphereState == 2) {

                // 正在播放，暂停播放并保持固定灯效
                AtmosphereService.this.mAtmosphereState = 3;
                putAtmosphereState(mAtmosphereState);
                // High-priority mode is set while paused; onAtmosphereSuccess clears it.
                playerHolder.setIsHighPriorityEvents(true);
                if (isPlay()) {
                    playerHolder.pause();
                }
                stopNode();
                AtmosphereControlManager.getInstance().setAtmosphereSwitch(1);
                AtmosphereControlManager.getInstance().setAtmosphereModel(mCurrentModel == 201 ? 2 : 1);
                if (mBindHandler != null) {
                    mBindHandler.sendEmptyMessage(3);
                }
            }
        }

        @Override
        public void onAtmosphereSuccess() {
            // Stage 1 schedules the start 500 ms later through message 2, and stage 3 resumes a
            // run whose audio is not playing. Every other stage only clears high-priority mode.
            if(!XmlParserUtil.getProductVisible(String.valueOf(1004))) return;
            if (mCurrentModel != 201 && mCurrentModel != 101) {
                Log.i(TAG, "当前Success类型:" + mCurrentModel);
                return;
            }
            if (!mSendModeControl) return;

            playerHolder.setIsHighPriorityEvents(false);// 优先级低

            if (mAtmosphereState == 0) return;

            if (mAtmosphereState == 1) {
                // 歌单已就绪，延迟开启
                if (mBindHandler != null) mBindHandler.sendEmptyMessageDelayed(2, 500);
            } else if (mAtmosphereState == 3) {
                if (isPlay()) {
                    return;
                }
                if (mBindHandler != null) mBindHandler.removeMessages(3);
                AtmosphereService.this.mAtmosphereState = 2;
                putAtmosphereState(mAtmosphereState);
                // 恢复当前氛围灯
                if (playerHolder.requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    playerHolder.play();
                }
                AtmosphereControlManager.getInstance().setAtmosphereSwitch(1);
                stopNode();
                postNode();
            }
        }
    }
    /**
     * Publishes the stage to a system setting that other components can read; Settings.System
     * writes require write-settings permission.
     */
    private void putAtmosphereState(int state) {
        Settings.System.putInt(ContextUtil.libContext.getContentResolver(), "atmosphereState", state);
    }

    /**
     * 记录埋点 controlType
     *
     * @param startLight 是否启动氛围灯
     */
    private void putInt(boolean startLight) {
        // Example: model 201 writes 201 when starting and 200 when stopping. Any model other than
        // 101, including 0, uses the 200 pair.
        if (mCurrentModel == 101) {
            Log.i(TAG, "埋点 controlType:" + (startLight ? 101 : 100));
            Settings.System.putInt(ContextUtil.libContext.getContentResolver(), "controlType", startLight ? 101 : 100);
        } else {
            Log.i(TAG, "埋点 controlType:" + (startLight ? 201 : 200));
            Settings.System.putInt(ContextUtil.libContext.getContentResolver(), "controlType", startLight ? 201 : 200);
        }
    }


    /**
     * Sends the current node's color and luminance to the controller, advances the cursor with
     * wrap-around, and re-posts itself on mHandler every mIntervalTime ms until stopNode removes
     * it. Example with 3 nodes: cursor 0, 1, 2, then back to 0 with a log line.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (mArrayList == null || mArrayList.size() == 0) return;
            // Both values are stored as strings and must parse as decimal integers; a non-numeric
            // value throws NumberFormatException out of the runnable.
            int rgbValue = Integer.parseInt(mArrayList.get(mCursorIndex).getColor());
            int luminValue = Integer.parseInt(mArrayList.get(mCursorIndex).getLumin());

            AtmosphereControlManager.getInstance().setAtmosphereLight(rgbValue, luminValue);

            if (mCursorIndex < mArrayList.size() - 1) {
                mCursorIndex++;
            } else {
                mCursorIndex = 0;
                Log.i(TAG, "move to first");
            }

            mHandler.postDelayed(this, mIntervalTime);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases what onCreate and the binder constructor set up: player, receiver, observer,
        // both handlers' queues, the pending query, the controller handler, the network listener
        // and the shared holder reference.
        if (playerHolder != null) {
            playerHolder.release();
        }

        if (isRegisterReceiver) {
            isRegisterReceiver = false;
            unregisterReceiver(languageReceiver);
        }
        if (mAtmosphereContentObserver != null) {
            getContentResolver().unregisterContentObserver(mAtmosphereContentObserver);
            mAtmosphereContentObserver = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (musicBinder != null) {
            // Cleared here so no queued start, query or dialog message runs after destruction.
            musicBinder.mBindHandler.removeCallbacksAndMessages(null);
        }
        AtmosphereControlManager.getInstance().removeHandler();

        NetworkManager.getInstance(this).unRegisterListener(mINetworkListener);
        AtmosphereManager.getInstance().setBasePlayerHolder(null);
    }

    /**
     * True from a start request until a stop, a failed playlist query or a light failure before
     * playback starts. It gates re-entry and every event callback.
     */
    public boolean mSendModeControl;

    private class AtmosphereContentObserver extends ContentObserver {

        /**
         * onChange runs on the Handler passed in, which onCreate creates on the main thread.
         */
        public AtmosphereContentObserver(Handler handler) {
            super(handler);
        }

        public boolean isQQMusicLogin() {
            // A missing value defaults to 0, so it counts as logged out.
            int state = Settings.Global.getInt(ContextUtil.libContext.getContentResolver(), "sys.login.state.qq", 0);
            Log.e(TAG, "isQQMusicLogin: " + state);
            return state == 1;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any change that leaves the value other than 1 calls stopAudioLight, which only
            // cancels a pending query when no run is active.
            if (!isQQMusicLogin()) {
                if (musicBinder != null) {
                    musicBinder.stopAudioLight();
                }
            }
        }
    }
}

/*
 * Client for a media playback service: one process-wide instance binds to the service by action
 * and package, forwards playback, favorite, subscription, list and download requests over the
 * binder, and relays the service's events to locally registered IMediaCallback listeners. init
 * must run first to store the application context and start binding. Each forwarding call goes
 * through isBind, which starts a bind from the not-bound state and lets the call through only once
 * onServiceConnected has stored mBinder and marked the state bound; otherwise, or on a
 * RemoteException, it returns a fixed fallback. Bind-state changes reach listeners through
 * setBindStateAndNotify, while StateCheckHandler retries binds still pending after three seconds
 * and the death recipient tears down and rebinds when the service's binder dies.
 */
package com.iflytek.autofly.mediarpc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the stub of the same interface the service implements, so each remote method has a local
 * counterpart here with the same signature; setRemoteMediaChangeCallback is the one that does not
 * forward.
 */
public class RemoteControl extends IRemoteInterface.Stub {
    public static final String TAG = "RemoteControl";

    /**
     * Connection callbacks for bindService; onServiceConnected wraps the binder, links the death
     * recipient and hands mBaseCallback to the service before setting the bound state, so a
     * listener reacting to that state can call through at once.
     */
    private ServiceConnection mConnect;
    /**
     * Application context, null until init runs; initClient needs it, so init must precede any
     * forwarding call.
     */
    private Context mContext;
    /**
     * Remote proxy, assigned in onServiceConnected and set back to null in binderDied; forwarding
     * methods only use it after isBind has returned true.
     */
    private IRemoteInterface mBinder = null;
    private DeathRecipient mDeathProxy;

    /**
     * Default bind target; the three-argument init overwrites both fields before its first bind,
     * and initClient reads them on every bind attempt, including retries and rebinds after binder
     * death.
     */
    private String servicePackage = "com.iflytek.autofly.mediagroup";
    private String serviceAction = "com.iflytek.autofly.action.START_MEDIA_SERVICE";
    /**
     * Local listeners; add does not check for duplicates, so a callback registered twice receives
     * every event twice.
     */
    private List<IMediaCallback> mCallbackList = new ArrayList<IMediaCallback>();


    /**
     * Created once in the constructor and registered again with each new connection in
     * onServiceConnected.
     */
    private IRemoteCallback mBaseCallback;
    /**
     * StateCheckHandler switches on the literal 1001, so this value must stay in step with it.
     */
    private static final int MESSAGE_CHECK_STATE = 1001;
    private Handler mHandler;
    /**
     * 0 服务已绑定，1 未绑定，2 正在绑定
     **/
    int mState = Constants.ServiceBindState.STATE_NOT_BOUND;

    /**
     * Private so that only SingletonEnum creates the instance. The handler is tied to the main
     * looper, so the three-second bind check runs on the UI thread whichever thread called
     * initClient.
     */
    private RemoteControl() {
        mHandler = new StateCheckHandler(this, Looper.getMainLooper());

        mConnect = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "onServiceConnected()" + service);
                // asInterface returns a proxy for a remote binder, or the local object when the
                // service runs in this same process.
                mBinder = IRemoteInterface.Stub.asInterface(service);
                try {
                    // Linked first so a death after this point triggers the rebind path; if
                    // linking fails it is only logged and this connection has no death handling.
                    mBinder.asBinder().linkToDeath(mDeathProxy, 0);
                } catch (RemoteException ex) {
                    Log.e(TAG, "onServiceConnected: linkToDeath error");
                }
                try {
                    // A failure here is only logged, so the connection still counts as bound but
                    // no service events reach local listeners.
                    mBinder.setRemoteMediaChangeCallback(mBaseCallback);
                } catch (RemoteException e) {
                    Log.e(TAG, "onServiceConnected: setIRemoteCallback error");
                }

                setBindStateAndNotify(Constants.ServiceBindState.STATE_BOUND);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs; mState and mBinder are left as they are, so recovery after the
                // service's binder dies is handled by mDeathProxy.
                Log.d(TAG, "onServiceDisconnected()");
            }
        };
        mDeathProxy = new IBinder.DeathRecipient() {

            public void binderDied() {
                Log.d(TAG, "binderDied");
                // A null mBinder means the death was already handled or no connection exists, so
                // there is nothing to undo.
                if (mBinder == null)
                    return;
                // Unlinks this recipient from the dead binder; the next onServiceConnected links
                // it again to the new one.
                mBinder.asBinder().unlinkToDeath(this, 0);
                try {
                    // Tries to clear the service's reference to mBaseCallback; on a dead binder
                    // this can fail, which is only logged, and teardown continues.
                    mBinder.setRemoteMediaChangeCallback(null);
                } catch (RemoteException e) {
                    Log.e(TAG, "binderDied: mBinder.setIRemoteCallback(null) error");
                }
                // Clears the proxy, reports not bound and binds again at once; the retry count is
                // not reset here, so whatever value it holds carries into this rebind.
                mBinder = null;
                setBindStateAndNotify(Constants.ServiceBindState.STATE_NOT_BOUND);
                initClient();
            }
        };


        // 将服务端的事件回调分发给所有已注册的回调
        mBaseCallback = new IRemoteCallback.Stub() {

            @Override
            public void onPlayStateChange(int mediaType, String mediaSource, int state) throws RemoteException {
                Log.d(TAG, "onPlayStateChange: ");
                // Incoming binder calls run on a binder thread, so listeners here are invoked off
                // the main thread. The loop walks indexes from last to first: a listener that
                // unregisters itself during its callback only shifts entries already visited, and
                // one added meanwhile lands at the end and waits for the next event. Every event
                // method here and setBindStateAndNotify use the same walk.
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    // registerMediaCallback rejects null, so this check is only defensive; an
                    // exception thrown by a listener leaves the loop, and listeners at lower
                    // indexes miss the event.
                    if (null != callback) {
                        callback.onPlayStateChange(mediaType, mediaSource, state);
                    }
                }
            }

            @Override
            public void onPlayAudioChange(int mediaType, String mediaSource, AudioParcel audioParcel, int playMode) throws RemoteException {
                Log.d(TAG, "onPlayAudioChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onPlayAudioChange(mediaType, mediaSource, audioParcel, playMode);
                    }
                }
            }

            @Override
            public void onPlayAudioListChange(int mediaType, String mediaSource) throws RemoteException {
                Log.d(TAG, "onPlayAudioListChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onPlayAudioListChange(mediaType, mediaSource);
                    }
                }
            }

            @Override
            public void onPlayModeChange(int mediaType, String mediaSource, int mode) throws RemoteException {
                Log.d(TAG, "onPlayModeChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onPlayModeChange(mediaType, mediaSource, mode);
                    }
                }
            }

            @Override
            public void onPlayMultipleChange(int mediaType, String mediaSource, float multiple) throws RemoteException {
                Log.d(TAG, "onPlayMultipleChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onPlayMultipleChange(mediaType, mediaSource, multiple);
                    }
                }
            }

            @Override
            public void onProgress(int mediaType, String mediaSource, long progress, long duration) throws RemoteException {
                Log.d(TAG, "onProgress: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onProgress(mediaType, mediaSource, progress, duration);
                    }
                }
            }

            @Override
            public void onBuffered(int mediaType, String mediaSource, long buffered, long duration) throws RemoteException {
                Log.d(TAG, "onBuffered: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onBuffered(mediaType, mediaSource, buffered, duration);
                    }
                }
            }

            @Override
            public void onSourceStateChange(String mediaSource, int sourceState) throws RemoteException {
                Log.d(TAG, "onSourceStateChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onSourceStateChange(mediaSource, sourceState);
                    }
                }
            }

            @Override
            public void onLrcLoad(int mediaType, String mediaSource, String lrc, AudioParcel audioParcel) throws RemoteException {
                Log.d(TAG, "onLrcLoad: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onLrcLoad(mediaType, mediaSource, lrc, audioParcel);
                    }
                }
            }

            @Override
            public void onCustomJsonProtocol(String protocol) throws RemoteException {
                Log.d(TAG, "onCustomJsonProtocol: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onCustomJsonProtocol(protocol);
                    }
                }
            }

            @Override
            public void onFavorStateChange(int mediaType, String mediaSource, boolean makeFavor, AudioParcel audioParcel) throws RemoteException {
                Log.d(TAG, "onFavorStateChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onFavorStateChange(mediaType, mediaSource, makeFavor, audioParcel);
                    }
                }
            }

            @Override
            public void onSubscribeStateChange(int mediaType, String mediaSource, boolean makeSubscribe, String userId) throws RemoteException {
                Log.d(TAG, "onSubscribeStateChange: ");
                for (int i = mCallbackList.size() - 1; i >= 0; i--) {
                    IMediaCallback callback = mCallbackList.get(i);
                    if (null != callback) {
                        callback.onSubscribeStateChange(mediaType, mediaSource, makeSubscribe, userId);
                    }
                }
            }
        };
    }

    /**
     * Enum holder for the singleton; the JVM initialises INSTANCE once, on first use, and that
     * class initialisation is thread-safe, so the private constructor runs exactly once.
     */
    enum SingletonEnum {
        //创建一个枚举对象，该对象天生为单例
        INSTANCE;
        private RemoteControl remoteControl;

        //私有化枚举的构造函数
        SingletonEnum() {
            remoteControl = new RemoteControl();
        }

        public RemoteControl getInstance() {
            return remoteControl;
        }
    }

    /**
     * 初始化客户端
     */
    final void initClient() {
        // Explicit intent built from serviceAction and servicePackage; setting the package
        // confines the bind to that one application.
        Intent i = new Intent();
        i.setAction(serviceAction);
        i.setPackage(servicePackage);
        // 只有三种状态，0已经绑定，1未绑定，2正在绑定
        setBindStateAndNotify(Constants.ServiceBindState.STATE_BINDING);
        // The binding state was set before this call so that a serviceCheck arriving before the
        // connection is ready does not start a second bind. bindService returns at once: true only
        // means a connection is pending and onServiceConnected will report it, false means the
        // bind could not start, so the state falls straight back to not bound.
        boolean ret = mContext.bindService(i, mConnect, Context.BIND_AUTO_CREATE);
        // 判断一下  如果没有绑定  则把状态变为未绑定
        if (!ret) {
            setBindStateAndNotify(Constants.ServiceBindState.STATE_NOT_BOUND);
        }
        Log.d(TAG, "bindService(" + serviceAction + ") ret = " + ret);
        // Keeps one pending check at a time. The 3000 ms check is posted even when bindService
        // returned false; StateCheckHandler then finds not bound rather than binding and only
        // resets the retry count.
        mHandler.removeMessages(MESSAGE_CHECK_STATE);
        mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK_STATE, 3000);
    }


    /**
     * 初始化   必调  不然无法使用
     * 使用系统默认配置初始化
     *
     * @param context context
     */
    public static void init(final Context context) {
        // A fresh init gets a full set of three retries. Only the application context is kept, so
        // the singleton does not hold on to an Activity passed in. serviceCheck binds only from
        // the not-bound state, so calling init while bound or binding changes nothing else.
        resetRetryTimes();
        getInstance().mContext = context.getApplicationContext();
        getInstance().serviceCheck();
    }

    /**
     * 初始化
     *
     * @param context       context
     * @param servicePackage 按情况传入相应的包名
     * @param serviceAction  按情况传入相应的服务名称
     */
    public static void init(final Context context, final String servicePackage, final String serviceAction) {
        // The target is stored before serviceCheck so a bind started here uses it; when already
        // bound or binding, the new package and action take effect only at the next initClient,
        // such as a rebind after binder death or a timed-out retry.
        resetRetryTimes();
        getInstance().mContext = context.getApplicationContext();
        getInstance().servicePackage = servicePackage;
        getInstance().serviceAction = serviceAction;
        getInstance().serviceCheck();
    }


    /**
     * 获取单例，请保证在UI线程调用
     */
    public static RemoteControl getInstance() {
        // Enum-backed, so every call returns the same instance.
        return SingletonEnum.INSTANCE.getInstance();
    }

    /**
     * 判断是否绑定服务
     *
     * @return boolean 为true  则已绑定
     */
    private boolean isBind() {
        // Not a pure query: in the not-bound state serviceCheck calls initClient, which moves to
        // binding, so that same call still returns false and the request is dropped. Example:
        // after a timed-out bind has used up its retries the state is not bound; the next play()
        // starts a new bind and does nothing, and a play() made once onServiceConnected has run is
        // forwarded.
        return serviceCheck() == Constants.ServiceBindState.STATE_BOUND;

    }


    /**
     * 注册回调
     *
     * @param callback {@linkplain IMediaCallback}
     */
    public void registerMediaCallback(IMediaCallback callback) {
        Log.d(TAG, "registerMediaCallback");
        if (callback != null) {
            // Nulls are skipped so the dispatch loops never meet one from here; duplicates are
            // kept.
            mCallbackList.add(callback);
        }
    }

    /**
     * 空实现，回调由客户端内部设置
     *
     * @param callback callback
     */
    @Override
    public void setRemoteMediaChangeCallback(final IRemoteCallback callback) {
        // do nothing;
    }

    /**
     * 注销回调
     *
     * @param callback {@linkplain IMediaCallback}
     */
    public void unregisterMediaCallback(IMediaCallback callback) {
        Log.d(TAG, "unregisterMediaCallback");
        if (callback != null) {
            // List.remove removes only the first equal entry, so a callback registered twice must
            // be unregistered twice; removing one never registered does nothing.
            mCallbackList.remove(callback);
        }
    }

    /**
     * @param audioParcels 播放列表
     * @param index        播放的index
     * @return boolean 播放队列 是否 播放成功
     */
    @Override
    public boolean playAudioList(int mediaType, List<AudioParcel> audioParcels, int index) throws RemoteException {
        Log.d(TAG, "playAudioList: ");
        // Same shape as every forwarding method that follows: check or start the bind, call the
        // same method on mBinder, and on a RemoteException log it and return a fallback, here
        // false. Although the signature declares RemoteException, it is caught here, so callers
        // see false both for no connection and for a failed call.
        if (isBind()) {
            try {
                return mBinder.playAudioList(mediaType, audioParcels, index);
            } catch (RemoteException e) {
                Log.e(TAG, "playAudioList: catch RemoteException ");
            }
        }
        return false;
    }

    @Override
    public boolean playByAlbumId(int mediaType, String albumId) throws RemoteException {
        Log.d(TAG, "playByAlbumId: ");
        if (isBind()) {
            try {
                return mBinder.playByAlbumId(mediaType, albumId);
            } catch (RemoteException e) {
                Log.e(TAG, "playByAlbumId: catch RemoteException ");
            }
        }
        return false;
    }

    @Override
    public boolean playAudioListWithMediaSource(int mediaType, String mediaSource, List audios, int currentPos) throws RemoteException {
        Log.d(TAG, "playAudioListWithMediaSource mediaType:" + mediaType + ", mediaSource:" + mediaSource);
        if (isBind()) {
            try {
                return mBinder.playAudioListWithMediaSource(mediaType, mediaSource, audios, currentPos);
            } catch (RemoteException e) {
                Log.e(TAG, "playAudioList: catch RemoteException ");
            }
        }
        return false;
    }


    /**
     * @param index     播放list的Index
     */
    @Override
    public void playAudioByIndex(int mediaType, String mediaSource, int index) {
        Log.d(TAG, "playAudioByIndex: ");
        if (isBind()) {
            try {
                // Void methods just skip the call when not bound, so the caller gets no sign that
                // nothing happened.
                mBinder.playAudioByIndex(mediaType, mediaSource, index);
            } catch (RemoteException e) {
                Log.e(TAG, "playAudioByIndex: catch RemoteException ");
            }
        }
    }


    @Override
    public void seekToPosition(int mediaType, long progress) {
        Log.d(TAG, "seekToPosition: ");
        if (isBind()) {
            try {
                mBinder.seekToPosition(mediaType, progress);
            } catch (RemoteException e) {
                Log.e(TAG, "seekToPosition: catch RemoteException ");
            }
        }
    }

    /**
     * @param playMode 播放模式
     */
    @Override
    public void changePlayMode(int playMode) {
        Log.d(TAG, "changePlayMode: ");
        if (isBind()) {
            try {
                mBinder.changePlayMode(playMode);
            } catch (RemoteException e) {
                Log.e(TAG, "changePlayMode: catch RemoteException ");
            }
        }
    }

    /**
     * @return boolean 是否收藏成功
     */
    @Override
    public boolean changeFavorState(int mediaType, String mediaSource, boolean makeFavor) {
        Log.d(TAG, "changeFavorState: ");
        if (isBind()) {
            try {
                return mBinder.changeFavorState(mediaType, mediaSource, makeFavor);
            } catch (RemoteException e) {
                Log.e(TAG, "changeFavorState: catch RemoteException ");
            }
        }
        return false;
    }

    /**
     * @param audioParcels 对象类型 {@linkplain AudioParcel}
     * @return boolean 为true  则已经收藏
     */
    @Override
    public boolean audioIsFavor(AudioParcel audioParcels) {
        Log.d(TAG, "audioIsFavor: ");
        if (isBind()) {
            try {
                return mBinder.audioIsFavor(audioParcels);
            } catch (RemoteException e) {
                Log.e(TAG, "audioIsFavor: catch RemoteException ");
            }
        }
        return false;

    }

    /**
     * @return boolean 是否订阅成功
     */
    @Override
    public boolean changeSubscribeState(int mediaType, String mediaSource, boolean makeFavor, String userId) {
        Log.d(TAG, "changeSubscribeState: ");
        if (isBind()) {
            try {
                return mBinder.changeSubscribeState(mediaType, mediaSource, makeFavor, userId);
            } catch (RemoteException e) {
                Log.e(TAG, "changeSubscribeState: catch RemoteException ");
            }
        }
        return false;
    }

    /**
     * @param albumId   单个专辑
     * @return boolean 为true  则已经订阅
     */
    @Override
    public boolean albumIsSubscribe(int mediaType, String mediaSource, String albumId) {
        Log.d(TAG, "albumIsSubscribe: ");
        if (isBind()) {
            try {
                return mBinder.albumIsSubscribe(mediaType, mediaSource, albumId);
            } catch (RemoteException e) {
                Log.e(TAG, "albumIsSubscribe: catch RemoteException ");
            }
        }
        return false;
    }

    /**
     * 返回当前正在播放的音频对象
     *
     * @return Audio {@linkplain AudioParcel}
     */
    @Override
    public AudioParcel getCurrentAudio() {
        Log.d(TAG, "getCurrentAudio: ");
        if (isBind()) {
            try {
                return mBinder.getCurrentAudio();
            } catch (RemoteException e) {
                Log.e(TAG, "getCurrentAudio: catch RemoteException ");
            }
        }
        // null signals both no connection and a failed call; callers must check before use.
        return null;
    }

    @Override
    public AudioParcel getCurrentAudioByMediaType(int mediaType) {
        Log.d(TAG, "getCurrentAudioByMediaType: ");
        if (isBind()) {
            try {
                return mBinder.getCurrentAudioByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "getCurrentAudioByMediaType: catch RemoteException ");
            }
        }
        return null;
    }

    @Override
    public AudioParcel getCurrentAudioByMediaSource(String mediaSource) {
        Log.d(TAG, "getCurrentAudioByMediaSource: ");
        if (isBind()) {
            try {
                return mBinder.getCurrentAudioByMediaSource(mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getCurrentAudioByMediaSource: catch RemoteException ");
            }
        }
        return null;
    }

    /**
     * 播放下一首
     */
    @Override
    public void playNext() {
        Log.d(TAG, "playNext: ");
        if (isBind()) {
            try {
                mBinder.playNext();
            } catch (RemoteException e) {
                Log.e(TAG, "playNext: catch RemoteException ");
            }
        }
    }

    /**
     * 播放上一首
     */
    @Override
    public void playPrev() {
        Log.d(TAG, "playPrev: ");
        if (isBind()) {
            try {
                mBinder.playPrev();
            } catch (RemoteException e) {
                Log.e(TAG, "playPrev: catch RemoteException ");
            }
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        Log.d(TAG, "pause: ");
        if (isBind()) {
            try {
                mBinder.pause();
            } catch (RemoteException e) {
                Log.e(TAG, "pause: catch RemoteException ");
            }
        }
    }

    /**
     * 播放
     */
    @Override
    public void play() {
        Log.d(TAG, "play: ");
        if (isBind()) {
            try {
                mBinder.play();
            } catch (RemoteException e) {
                Log.e(TAG, "play: catch RemoteException ");
            }
        }
    }


    /**
     * 获取播放状态
     *
     * @return int 播放状态
     */
    @Override
    public int getPlayState() {
        Log.d(TAG, "getPlayState: ");
        if (isBind()) {
            try {
                return mBinder.getPlayState();
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayState: catch RemoteException ");
            }
        }
        // 0 is returned both when unbound and on failure, so it cannot be told apart from a state
        // value of 0 from the service.
        return 0;
    }

    @Override
    public int getPlayStateByMediaType(int mediaType) {
        Log.d(TAG, "getPlayStateByMediaType: ");
        if (isBind()) {
            try {
                return mBinder.getPlayStateByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayStateByMediaType: catch RemoteException ");
            }
        }
        return 0;
    }

    @Override
    public int getPlayStateByMediaSource(String mediaSource) {
        Log.d(TAG, "getPlayStateByMediaSource: ");
        if (isBind()) {
            try {
                return mBinder.getPlayStateByMediaSource(mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayStateByMediaSource: catch RemoteException ");
            }
        }
        return 0;
    }

    /**
     * 获取播放模式
     *
     * @return int 播放模式
     */
    @Override
    public int getPlayMode(int mediaType, String mediaSource) {
        Log.d(TAG, "getPlayMode mediaType:" + mediaType + ", mediaSource:" + mediaSource);
        if (isBind()) {
            try {
                return mBinder.getPlayMode(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayMode: catch RemoteException ");
            }
        }
        return 0;
    }


    /**
     * 获取当前播放音源
     *
     * @return 当前播放音源
     * @throws RemoteException
     */
    @Override
    public String getCurrentMediaSource() throws RemoteException {
        Log.d(TAG, "getCurrentMediaSource: ");
        if (isBind()) {
            try {
                return mBinder.getCurrentMediaSource();
            } catch (RemoteException e) {
                Log.e(TAG, "getCurrentMediaSource: catch RemoteException ");
            }
        }
        // Unlike the other lookups, the fallback is this fixed non-null string rather than null.
        return "01";
    }

    @Override
    public int getCurrentMediaType() throws RemoteException {
        Log.d(TAG, "getCurrentMediaType: ");
        if (isBind()) {
            try {
                return mBinder.getCurrentMediaType();
            } catch (RemoteException e) {
                Log.e(TAG, "getCurrentMediaType: catch RemoteException ");
            }
        }
        // Fallback is -1 here, unlike the 0 returned by getPlayState and the other int queries.
        return -1;
    }

    /**
     * 获取音频列表 请看{@linkplain #getPageAudioList(int, String, int, int)}
     *
     * @return List<Audio> 音频对象
     */
    @Override
    public List<AudioParcel> getAudioList(int mediaType, String mediaSource) {
        Log.d(TAG, "getAudioList: ");
        if (isBind()) {
            try {
                return mBinder.getAudioList(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getAudioList: catch RemoteException ");
            }
        }
        // Returns null, not an empty list, when unbound or on failure.
        return null;
    }

    /**
     * 获取音频列表Size
     *
     * @return int size
     */
    @Override
    public int getAudioListSize(int mediaType, String mediaSource) {
        Log.d(TAG, "getAudioListSize: ");
        if (isBind()) {
            try {
                return mBinder.getAudioListSize(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getAudioListSize: catch RemoteException ");
            }
        }
        // 0 when unbound or on failure, so an empty list and no connection look the same.
        return 0;
    }

    /**
     * 获取下一首
     *
     * @return Audio 对象
     */
    @Override
    public AudioParcel getNextAudio(int mediaType, String mediaSource) {
        Log.d(TAG, "getNextAudio: ");
        if (isBind()) {
            try {
                return mBinder.getNextAudio(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getNextAudio: catch RemoteException ");
            }
        }
        return null;
    }

    /**
     * 获取上一首
     *
     * @return Audio 对象
     */
    @Override
    public AudioParcel getPrevAudio(int mediaType, String mediaSource) {
        Log.d(TAG, "getPrevAudio: ");
        if (isBind()) {
            try {
                return mBinder.getPrevAudio(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getPrevAudio: catch RemoteException ");
            }
        }
        return null;
    }


    /**
     * 分页获取音频列表
     *
     * @param start    分页起始位置
     * @param pageSize 分页步长
     * @return List<Audio> 音频对象
     */
    @Override
    public List<AudioParcel> getPageAudioList(int mediaType, String mediaSource, int start, int pageSize) {
        Log.d(TAG, "getPageAudioList: ");
        if (isBind()) {
            try {
                // start and pageSize are passed through as given, with no range check on this
                // side.
                return mBinder.getPageAudioList(mediaType, mediaSource, start, pageSize);
            } catch (RemoteException e) {
                Log.e(TAG, "getPageAudioList: catch RemoteException ");
            }
        }
        return null;

    }

    /**
     * 获取播放进度和总进度（ms）
     *
     * @return 长度为2的数据，第一个为当前进度，第二个为总进度
     */
    @Override
    public long[] getProgressAndDuration(int mediaType, String mediaSource) {
        Log.d(TAG, "getProgressAndDuration mediaType:" + mediaType + ", mediaSource:" + mediaSource);
        if (isBind()) {
            try {
                return mBinder.getProgressAndDuration(mediaType, mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "getProgressAndDuration: catch RemoteException ");
            }
        }
        // Falls back to a new zero-filled array of length two, matching the documented shape so
        // callers can read [0] and [1] without a length check; whatever the service returns,
        // including null, is passed on as is.
        return new long[2];
    }

    @Override
    public void playCasualMusic() {
        Log.d(TAG, "playCasualMusic");
        if (isBind()) {
            try {
                mBinder.playCasualMusic();
            } catch (RemoteException e) {
                Log.e(TAG, "playCasualMusic: catch RemoteException ");
            }
        }
    }

    @Override
    public void playByMediaSource(String mediaSource) {
        Log.d(TAG, "playByMediaSource: ");
        if (isBind()) {
            try {
                mBinder.playByMediaSource(mediaSource);
            } catch (RemoteException e) {
                Log.e(TAG, "playByMediaSource: catch RemoteException ");
            }
        }
    }

    /**
     * 自定义的json协议
     *
     * @param json 自定义的json协议
     * @return json协议
     */
    @Override
    public String customJsonProtocol(String json) {
        Log.d(TAG, "customJsonProtocol");
        if (isBind()) {
            try {
                // Returns null when unbound or on failure, so a null reply may also mean the
                // request never reached the service.
                return mBinder.customJsonProtocol(json);
            } catch (RemoteException e) {
                Log.e(TAG, "customJsonProtocol: catch RemoteException ");
            }
        }
        return null;
    }


    /**
     * 下载当前Usb目录的文件
     *
     * @param iDownLoadCallback 下载文件的回调
     */
    @Override
    public void downLoadCurrentUsbFile(IDownLoadCallback iDownLoadCallback) {
        Log.d(TAG, "downLoadCurrentUsbFile");
        if (isBind()) {
            try {
                // A new DownLoadCallbackProxy stub is built on every call, giving the service a
                // binder in this process to call back; a null listener is accepted and its events
                // are dropped there.
                mBinder.downLoadCurrentUsbFile(new DownLoadCallbackProxy(this, iDownLoadCallback));
            } catch (RemoteException e) {
                Log.e(TAG, "downLoadCurrentUsbFile: catch RemoteException ");
            }
        }
    }

    @Override
    public float getPlayMultipleByMediaType(int mediaType) throws RemoteException {
        Log.d(TAG, "getPlayMultipleByMediaType: ");
        if (isBind()) {
            try {
                return mBinder.getPlayMultipleByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayMultipleByMediaType: catch RemoteException ");
            }
        }
        // Fallback multiple is 1.0f, not 0, when unbound or on failure; getPlayMultiple uses the
        // same value.
        return 1.0f;
    }

    @Override
    public void startMultiplePlayByMediaType(int mediaType, float multiple) throws RemoteException {
        Log.d(TAG, "startMultiplePlayByMediaType: ");
        if (isBind()) {
            try {
                mBinder.startMultiplePlayByMediaType(mediaType, multiple);
            } catch (RemoteException e) {
                Log.e(TAG, "startMultiplePlayByMediaType: catch RemoteException ");
            }
        }
    }

    @Override
    public boolean isLoginByMediaType(int mediaType) throws RemoteException {
        Log.d(TAG, "isLoginByMediaType: mediaType = " + mediaType);
        if (isBind()) {
            try {
                return mBinder.isLoginByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "isLoginByMediaType: catch RemoteException ");
            }
        }
        // false covers not logged in, not bound and a failed call alike.
        return false;
    }

    @Override
    public void pauseByMediaType(int mediaType) throws RemoteException {
        Log.d(TAG, "pauseByMediaType: ");
        if (isBind()) {
            try {
                mBinder.pauseByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "pauseByMediaType: catch RemoteException ");
            }
        }
    }

    @Override
    public float getPlayMultiple() {
        Log.d(TAG, "getPlayMultiple: ");
        if (isBind()) {
            try {
                return mBinder.getPlayMultiple();
            } catch (RemoteException e) {
                Log.e(TAG, "getPlayMultiple: catch RemoteException ");
            }
        }
        return 1.0f;
    }

    @Override
    public void startMultiplePlay(float multiple) {
        Log.d(TAG, "startMultiplePlay: ");
        if (isBind()) {
            try {
                mBinder.startMultiplePlay(multiple);
            } catch (RemoteException e) {
                Log.e(TAG, "startMultiplePlay: catch RemoteException ");
            }
        }
    }

    @Override
    public void changePlayModeTo(int mediaType, int playMode) {
        Log.d(TAG, "changePlayModeTo: ");
        if (isBind()) {
            try {
                mBinder.changePlayModeTo(mediaType, playMode);
            } catch (RemoteException e) {
                Log.e(TAG, "changePlayModeTo: catch RemoteException ");
            }
        }
    }

    @Override
    public void playByMediaType(int mediaType) {
        Log.d(TAG, "playByMediaType: ");
        if (isBind()) {
            try {
                mBinder.playByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "playByMediaType: catch RemoteException ");
            }
        }
    }

    @Override
    public void playNextByMediaType(int mediaType) {
        Log.d(TAG, "playNextByMediaType: ");
        if (isBind()) {
            try {
                mBinder.playNextByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "playNextByMediaType: catch RemoteException ");
            }
        }
    }

    @Override
    public void playPrevByMediaType(int mediaType) {
        Log.d(TAG, "playPrevByMediaType: ");
        if (isBind()) {
            try {
                mBinder.playPrevByMediaType(mediaType);
            } catch (RemoteException e) {
                Log.e(TAG, "playPrevByMediaType: catch RemoteException ");
            }
        }
    }

    /**
     * 设置绑定状态并通知所有已注册的回调
     */
    final void setBindStateAndNotify(int state) {
        // State is stored before notifying, so a listener that reads mState or calls isBind during
        // the callback sees the new value. There is no equality check: each call notifies, even
        // when the state is unchanged.
        mState = state;
        Log.d(TAG, "setBindStateAndNotify " + mState);
        for (int i = mCallbackList.size() - 1; i >= 0; i--) {
            IMediaCallback callback = mCallbackList.get(i);
            if (null != callback) {
                callback.onServiceBindStateChanged(mState);
            }
        }
    }

    /**
     * Counts bind retries for the current attempt; only StateCheckHandler increments it, and init
     * and the handler reset it to 0.
     */
    static int sRetryTimes = 0;

    /**
     * 重置当次重连次数
     */
    static void resetRetryTimes() {
        sRetryTimes = 0;
    }

    /**
     * 服务检测
     *
     * @return 0 服务绑定
     */
    private int serviceCheck() {
        // Only the not-bound state starts a bind; binding and bound are returned unchanged, so
        // calls made while a bind is pending do not stack bindService requests.
        if (mState == Constants.ServiceBindState.STATE_NOT_BOUND) {
            initClient();
        }
        return mState;
    }

}

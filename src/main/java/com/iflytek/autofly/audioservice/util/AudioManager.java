/*
 * Relays audio control requests from app code to a separately bound audio service, and relays that
 * service's change events back to one client listener. A static factory stores the application
 * context and creates the single instance, whose constructor asks the system to bind. Later the
 * connection callback stores the service proxy, registers a binder stub for events and moves the
 * state to bound. Until then the forwarding methods return a negative state code (or 0, false or
 * null for some) instead of calling the service, and an unbound state also starts a new bind, so
 * callers are expected to retry once status 3 reaches their listener. A timer drops a bind that
 * stays pending back to unbound, and focus requests wrap each listener in a binder dispatcher kept
 * in a map so abandon sends the same object back.
 */
package com.iflytek.autofly.audioservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.iflytek.autofly.audioservice.aidl.Balance;
import com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDL;
import com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDLListener;
import com.iflytek.autofly.audioservice.aidl.IiflyAudioFocusDispatcher;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client-side singleton that binds to the audio service over AIDL and forwards calls to it. Every
 * public call first runs serviceCheck(), so any call made while unbound also starts a new bind.
 * State codes share the int return value with real results: -1005 means not bound and -1004 means
 * binding is in progress.
 */
public class AudioManager {
    /**
     * Log tag used by every log call in this class; it joins a fixed prefix with the simple class
     * name.
     */
    private static final String TAG = "FeiYuOS-" + AudioManager.class.getSimpleName();
    /**
     * Static because the constructor binds through it. It must be set before the first instance is
     * created, and both factory methods do that. Each factory call replaces it with the latest
     * caller's application context.
     */
    private static Context mContext = null;
    /**
     * Set by whichever factory runs first with a non-null context, and nothing in this class sets
     * it back to null. Later factory calls reuse it and only refresh mContext and rerun
     * serviceCheck().
     */
    private static AudioManager instance = null;
    private static Balance mBalance = null;

    /**
     * Proxy to the remote service, set in onServiceConnected() and cleared in
     * onServiceDisconnected(). The forwarding methods test it for null after serviceCheck(), so a
     * bound state without a proxy ends in the method's default result instead of a
     * NullPointerException.
     */
    private IAudioServiceAIDL mRemoteService = null;

    /**
     * The single client listener for relayed events and status codes. registerListener(Object)
     * replaces it, and unRegisterListener() or a failed registration clears it. It is read both on
     * binder threads and on the main thread.
     */
    IAudioListener mAudioListener = null;
    /**
     * Receives onUpdateResult(). It is assigned only in denoiseUpdateFirmware(), and nothing in
     * this class clears it.
     */
    IUpdateListener mUpdateListener = null;

    // 1: not bound, 2: binding, 3: bound
    private int mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
    /**
     * Service callbacks arrive on binder threads and are posted here, so client listeners run on
     * the main thread. Status reports from notifyClientServiceStatus() are not posted. They run on
     * whichever thread changes the state.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The current bind watchdog. Each tick compares its own Timer with this field and does nothing
     * once another initClient() call has replaced it.
     */
    private Timer mTimer = null;

    /**
     * The same connection object goes to every bindService() call, so callbacks from any bind
     * attempt update the one shared state and proxy.
     */
    private ServiceConnection mConnect = new ServiceConnection() {
        // Only logged. The state is left as it is.
        @Override
        public void onBindingDied(ComponentName name) {
            Log.i(TAG, "onBindingDied" );
        }

        // Only logged. The state stays at 2 until the bind timer resets it to 1.
        @Override
        public void onNullBinding(ComponentName name) {
            Log.i(TAG, "onNullBinding" );
        }

        // Registers the callback stub on every connection, so callbacks resume after the service
        // connects again. The state becomes 3 even when asInterface() returns null. Calls then
        // skip the remote step with mRemoteService null and return 0.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i(TAG, "onService Connected |" + Thread.currentThread().getId());
            // Generated asInterface() returns the local stub when the binder lives in this process
            // and a proxy otherwise; it yields null for a null binder.
            mRemoteService = IAudioServiceAIDL.Stub.asInterface(iBinder);
            if (mRemoteService != null) {
                try {
                    // The result code of this registration is ignored here, whereas
                    // registerListener(Object) returns it to its caller.
                    mRemoteService.registerListener(mServiceAIDLListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Set even when the registration above threw, so forwarding calls go ahead although
            // service events may never arrive.
            mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
            // ServiceConnection callbacks are delivered on the process main thread, so this status
            // report reaches the listener there.
            notifyClientServiceStatus(mState);
        }

        // The state drops to 1 so the next public call goes through serviceCheck() and binds
        // again. Clients are told before mRemoteService is cleared.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "onService Disconnected");
            mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            // If the listener reacts to status 1 by calling a public method, serviceCheck() sees
            // state 1 and starts a new bind while the old proxy is still stored; the proxy is
            // cleared only after this call returns.
            notifyClientServiceStatus(mState);
            mRemoteService = null;
        }
    };

    /**
     * Holds one dispatcher per focus listener, keyed by getIdForAudioFocusListener(). An entry is
     * added on the first focus request for a listener and removed on abandon.
     */
    private final ConcurrentHashMap<String, IflyAudioFocusDispatcher> mIflyAudioFocusDispatcherMap =
            new ConcurrentHashMap<String, IflyAudioFocusDispatcher>();

    /**
     * Returns null for a listener that never requested focus, or whose dispatcher
     * abandonAudioFocus() already removed.
     */
    private IflyAudioFocusDispatcher getDispatcherbyListener(
            OnAudioFocusChangeListener listener) {
        String id = getIdForAudioFocusListener(listener);
        return mIflyAudioFocusDispatcherMap.get(id);
    }

    /**
     * The key joins this manager's toString() with the listener's toString(). A null listener
     * yields the manager's string alone. Listeners with equal toString() values share one key and
     * therefore one dispatcher.
     */
    private String getIdForAudioFocusListener(OnAudioFocusChangeListener l) {
        if (l == null) {
            // new String makes a separate copy, but ConcurrentHashMap compares keys with equals(),
            // so the copy does not change lookups.
            return new String(this.toString());
        }
        // With Object's default toString(), each part is a class name plus an identity hash code,
        // so distinct listener objects normally get distinct keys. A listener that overrides
        // toString() decides its own key.
        return new String(this.toString() + l.toString());
    }

    /**
     * Binder stub handed to the service for focus callbacks. It keeps the channel and duration
     * from the first request for its listener. Later requests with the same listener reuse it
     * unchanged, and abandon sends the stored channel.
     */
    private class IflyAudioFocusDispatcher extends IiflyAudioFocusDispatcher.Stub {
        /**
         * Matches the key under which requestAudioFocus() stored this dispatcher, so
         * abandonAudioFocus() can remove it by getId().
         */
        private String id;
        private OnAudioFocusChangeListener onAudioFocusChangeListener;
        /**
         * Channel from the first request for this listener; abandonAudioFocus() sends this value
         * back to the service.
         */
        private int audioChannel;
        private int durationHint;

        /**
         * Builds its id with getIdForAudioFocusListener(), the same function the lookups use, so
         * getId() equals the key used for put and remove.
         */
        IflyAudioFocusDispatcher(OnAudioFocusChangeListener listener, int channel, int duration) {
            id = getIdForAudioFocusListener(listener);
            onAudioFocusChangeListener = listener;
            audioChannel = channel;
            durationHint = duration;
        }

        /**
         * Incoming binder calls run on a binder thread, and this call is not posted to mHandler.
         * The listener's onAudioFocusChange() therefore runs off the main thread, unlike the other
         * callbacks.
         */
        @Override
        public void dispatchAudioFocusChange(int focusChange) throws RemoteException {
            // The listener is non-null, because requestAudioFocus() returns early for a null
            // listener before it builds a dispatcher. An exception thrown by the listener is not
            // caught here.
            onAudioFocusChangeListener.onAudioFocusChange(focusChange);
        }

        public String getId() {
            return id;
        }

        public int getAudioChannel() {
            return audioChannel;
        }

        public int getDurationHint() {
            return durationHint;
        }
    }

    // Forwards service callbacks to the client listeners on the main thread
    private IAudioServiceAIDLListener mServiceAIDLListener = new IAudioServiceAIDLListener.Stub() {
        // Each callback checks for a listener on the binder thread. When none is set, the event is
        // only logged and is not kept for later. The posted task reads the listener again and drops
        // the event if it was unregistered meanwhile.
        @Override
        public void onEQModeChanged(final int newEQMode) throws RemoteException {
            if (mAudioListener != null) {
                // A Handler runs posted tasks one at a time in the order they were posted. Events
                // from one binder thread therefore reach the listener in arrival order, while
                // events from different binder threads may be posted in either order.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onEQModeChanged(newEQMode);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        // Reports status 4, which is separate from the connection states 1 to 3 sent by
        // notifyClientServiceStatus().
        @Override
        public void onServiceReady() throws RemoteException {
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onServiceStatusChanged(4);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onVolumeChanged(final int channel, final int volume) throws RemoteException {
            // channel and volume are captured as final parameters, so the posted task delivers the
            // values of this call even if later events arrive first on another thread.
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onVolumeChanged(channel, volume);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onReverseMuteChanged(final boolean isMute) throws RemoteException {
            // Relayed to its own listener method, separate from onScreenOffMuteChanged() and the
            // general onMuteChanged().
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onReverseMuteChanged(isMute);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onScreenOffMuteChanged(final boolean isMute) throws RemoteException {
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onScreenOffMuteChanged(isMute);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        // Goes to mUpdateListener, which is set by the latest denoiseUpdateFirmware() call, not to
        // mAudioListener.
        @Override
        public void onUpdateResult(final int result) throws RemoteException {
            if (mUpdateListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mUpdateListener is read when the task runs, not when it was posted, so a
                        // denoiseUpdateFirmware() call in between sends this result to the newer
                        // listener.
                        mUpdateListener.onUpdateResult(result);
                    }
                });
            } else {
                Log.i(TAG, "onUpdateResult is null");
            }
        }

        @Override
        public void onEqChanged(final int band, final int value) {
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onEqChanged(band, value);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onBalanceChanged(final Balance balance) {
            // The Balance object unparcelled from this binder call is handed to the listener as
            // is.
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onBalanceChanged(balance);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onLoudnessCompensationChanged(final boolean isEnable) {
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onLoudnessCompensationChanged(isEnable);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onLoudnessChanged(final int base, final int mid, final int treble){
            // The three values reach the listener in the order base, mid, treble, as the service
            // sent them.
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onLoudnessChanged(base, mid, treble);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        // The channel number is not passed on. The listener only learns that a change happened.
        @Override
        public void onAudioChannel(final int audioChannel){
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onAudioChannel();
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onChannelGainChanged(final int index, final int value){
            // index and value are forwarded unchanged, in the order the service sent them.
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onChannelGainChanged(index, value);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onKeyToneChanged(final boolean isEnable){
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onKeyToneChanged(isEnable);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onNaviMixChanged(final boolean isEnable){
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onNaviMixChanged(isEnable);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onMuteChanged(final boolean isMute){
            // General mute state; the reverse and screen-off mute changes arrive through their own
            // callbacks above.
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onMuteChanged(isMute);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onVolumeOnSpeedChanged(final boolean isEnable){
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onVolumeOnSpeedChanged(isEnable);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }

        @Override
        public void onNaviMixScaleChanged(final int scale){
            // scale is forwarded as received; it is not checked against getNaviMixScaleMin() or
            // getNaviMixScaleMax().
            if (mAudioListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IAudioListener listener = mAudioListener;
                        if (listener != null) {
                            listener.onNaviMixScaleChanged(scale);
                        }
                    }
                });
            } else {
                Log.i(TAG, "mAudioListener is null");
            }
        }
    };

    /**
     * Private, so instances come only from the static factories. mContext has to be set first
     * because initClient() binds through it. No listener is set during construction, so the first
     * "binding" status reaches nobody.
     */
    private AudioManager() {
        // mContext is already set by the calling factory. initClient() reports status 2 and
        // schedules the watchdog, and its return code is dropped.
        initClient();
    }

    /**
     * Stores the context, creates the singleton on first use and makes listener its audio
     * listener. listener must implement IAudioListener, or the cast in the private overload throws
     * ClassCastException. The instance is returned even when registration fails; the result code
     * is only logged. Returns null for a null context or a null listener.
     */
    public static AudioManager registerListener(Context context, Object listener) {
        if (context == null) {
            Log.e(TAG, "registerListener context is null");
            return null;
        }
        if (listener == null) {
            Log.e(TAG, "registerListener listener object is null");
            return null;
        }
        // The static field holds the application context rather than the caller's component, such
        // as an Activity, which would otherwise stay referenced after it ends. The given context
        // is used when getApplicationContext() returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only the first call creates the instance. Later calls with a new context update mContext
        // but keep the bind already made with the older one.
        if (instance == null) {
            instance = new AudioManager();
        }
        // The int result is dropped, so a caller cannot tell a rejected duplicate (-1007) from a
        // registration stored while binding (-1006).
        instance.registerListener(listener);
        // Runs after the listener is stored, so an unbound manager starts binding and the listener
        // sees the status changes. The check result is not returned.
        instance.serviceCheck();
        return instance;
    }

    /**
     * Only one audio listener is held, and a different object replaces the previous one. Returns
     * -1007 if listener equals the current one. Returns -1006 if the service is not connected yet;
     * the listener is still kept and receives status 3 on connect. Otherwise returns the service's
     * result. A RemoteException clears the listener again.
     */
    private int registerListener(Object listener) {
        // Stays -1006 while the proxy is still null, that is, before onServiceConnected(); the
        // listener is stored anyway.
        int err = -1006;
        // equals() falls back to identity unless the listener overrides it. A duplicate leaves the
        // current registration untouched and does not contact the service.
        if (mAudioListener != null && mAudioListener.equals(listener)) {
            err = -1007;
            Log.e(TAG, "ERROR REBUNDANCE LISTENER");
        } else {
            // If the cast throws, the field keeps its previous listener, because the assignment
            // happens only after a successful cast.
            mAudioListener = (IAudioListener)listener;
            try {
                if (mRemoteService != null) {
                    // Registers the same stub again each time a listener is set; how the service
                    // treats a repeated registration is up to the service.
                    err = mRemoteService.registerListener(mServiceAIDLListener);
                    // A non-null mRemoteService means the connection is already up, so state 3 is
                    // reported here as well.
                    mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                    notifyClientServiceStatus(mState);
                }
            } catch(RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // The previous listener was already replaced above and is not restored, so after
                // this failure no listener is held locally.
                mAudioListener = null;
            }
        }
        Log.i(TAG, "register result:" + err);
        return err;
    }

    /**
     * Like registerListener() but without a listener. Returns null only for a null context.
     */
    public static AudioManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        // Same context handling as registerListener(Context, Object); a null context returns above
        // before mContext is touched.
        AudioManager.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new AudioManager();
        }
        // Its code is dropped and the instance comes back while the bind may still be pending, so
        // the first calls on it can return -1005 or -1004.
        instance.serviceCheck();
        return instance;
    }

    /**
     * Moves to state 2 before bindService(), so a listener sees "binding" first. Falls back to 1
     * if the bind request is refused. Returns 0 when the request was accepted and -1005 when it
     * was refused.
     */
    private int initClient() {
        Intent bindIntent = new Intent();
        bindIntent.setAction(AudioServiceCons.SERVICE_ACTION);
        // SystemProperties.get() returns its second argument when the property is unset or empty.
        // A device property therefore selects the service package, and the literal is used
        // otherwise.
        String pkgName = SystemProperties.get(AudioServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
        bindIntent.setPackage(pkgName);
        mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);
        // bindService() only queues the request; the connection arrives later through mConnect.
        // BIND_AUTO_CREATE asks the system to create the service if it is not running.
        boolean ret = mContext.bindService(bindIntent, mConnect, Context.BIND_AUTO_CREATE);
        // A refused request leaves state 1, so the next public call runs initClient() again. The
        // watchdog below is still scheduled and cancels itself at its first tick, because the
        // state is no longer 2.
        if (!ret) {
            mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }

        // Only one watchdog timer exists at a time. A previous one is cancelled before the new one
        // starts.
        if (mTimer != null) {
            // Cancelling stops further ticks, but a tick already posted to mHandler may still run;
            // the timer != mTimer check below makes such a stale tick do nothing.
            mTimer.cancel();
            mTimer = null;
        }
        // Falls back to "not bound" if binding is still pending after the timeout
        final Timer timer = new Timer();
        mTimer = timer;
        // Ticks on the Timer's own thread, first after 4000 ms and then every 4000 ms, and does
        // its work on the main thread. While the state is still 2, it resets the state to 1. At
        // the first tick where the state is anything else, it cancels the timer. After a timeout
        // it therefore runs one more tick before stopping, unless a new bind replaces the timer
        // first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The check runs on the main thread, the same thread as the connection callbacks,
                // so a timeout cannot interleave with onServiceConnected() halfway through.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timer != mTimer) {
                            return;
                        }
                        // Example: a bind starts at 0 ms and no connection arrives. The tick at
                        // 4000 ms sets state 1 and reports it, and the tick at 8000 ms sees 1 and
                        // cancels. If onServiceConnected() runs at 1000 ms, the 4000 ms tick sees
                        // 3 and cancels at once. A connection arriving after the timeout still
                        // sets state 3, because the bind request is not withdrawn.
                        if (mState == AudioServiceCons.AidlStatus.SERVICE_AIDL_BINDING) {
                            Log.i(TAG, "TimerTask AIDI_BINDING timeout, update unbind" );
                            mState = AudioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                            notifyClientServiceStatus(mState);
                        } else {
                            timer.cancel();
                            mTimer = null;
                            Log.i(TAG, "Timer task AIDL state is " + mState);
                        }
                    }
                });
            }
        }, 4*1000, 4*1000);
        Log.i(TAG, "bindService(" + pkgName + ") ret=" + ret);
        // Reports only whether the request was accepted; whether the connection succeeds is not
        // yet known here.
        return (ret ? 0 : -1005);
    }

    /**
     * Matches the listener by identity, unlike the equals() check on register. Returns -1002 for
     * null and -1008 for a listener that is not the current one. When not bound, returns the
     * serviceCheck() code and the listener is still cleared. Once bound, the listener is cleared
     * even if the remote call throws, and the result is then 0.
     */
    private int unRegisterListener(IAudioListener listener) {
        if (listener == null) {
            return -1002;
        }
        // Identity comparison, so an equal but distinct object is rejected here, even though
        // registerListener(Object) would treat it as a duplicate.
        if (listener != mAudioListener) {
            return -1008;
        }
        // Can start a new bind although the client is leaving, because serviceCheck() binds
        // whenever the state is 1.
        int err = serviceCheck();
        if (err != 0) {
            // On this path the stub's registration with the service is left as it is. Only the
            // local listener is dropped, so later events are logged and discarded.
            mAudioListener = null;
            return err;
        }
        // In a bound state without a proxy, err stays 0.
        if (mRemoteService != null) {
            try {
                err = mRemoteService.unregisterListener(mServiceAIDLListener);
            } catch(RemoteException e) {
                // err keeps the 0 from serviceCheck(), so a failed remote call still reports
                // success.
                e.printStackTrace();
            }
        }
        // The stub stays the same object, so a later registerListener() registers it again through
        // the proxy.
        mAudioListener = null;
        return err;
    }

    /**
     * Returns -1006 when no instance has been created yet.
     */
    public static int unregisterListener(IAudioListener listener) {
        // Static entry point, so a client can unregister without keeping the instance. -1006 is
        // the same code that registerListener(Object) uses for an unconnected service.
        int err = -1006;
        if (instance != null) {
            err = instance.unRegisterListener(listener);
        }
        return err;
    }

    /**
     * State 1 starts a new bind and still returns -1005, because the connection only arrives later
     * through mConnect. State 2 returns -1004. Any other value counts as ready.
     */
    private int serviceCheck() {
        switch (mState) {
            case AudioServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.i(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                // The return of initClient() is ignored. If the request was accepted the state is
                // now 2, so an immediate second call returns -1004 instead of binding again.
                initClient();
                return AudioServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
            case AudioServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
                Log.i(TAG, "serviceCheck AIDL_BINDING");
                return AudioServiceCons.ErrorCode.ERROR_AIDL_BINDING;
            case AudioServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Passes the raw state: 1 not bound, 2 binding, 3 bound. Runs on the thread that changed the
     * state, which may be the main thread or a caller's thread.
     */
    private void notifyClientServiceStatus(int newState) {
        // Without a listener the status is dropped, not stored. registerListener(Object) reports 3
        // itself later, but only when a proxy already exists.
        if(mAudioListener != null) {
            mAudioListener.onServiceStatusChanged(newState);
        }
    }

    /**
     * Accepts -1 through 47, both ends included.
     */
    private boolean isValidAudioChannel(int aiChannel){
        // Example: -1 and 47 pass, while -2 and 48 fail and make requestAudioFocus() return 0.
        return ((aiChannel >= -1) && (aiChannel <= 47));
    }

    /**
     * Accepts focus duration values 1 to 4 only.
     */
    private boolean isValidFocusGain(int aiGain){
        // Example: 0 or 5 fails this check, so the focus request returns 0 without contacting the
        // service.
        switch (aiGain){
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    /**
     * Returns the serviceCheck() code when the service is not ready. Returns 0 when mRemoteService
     * is null, -1006 when the remote call throws, and otherwise the service's result. The int
     * getters and setters below follow the same pattern, so a negative getter result may be a state
     * code rather than a value.
     */
    public int SetAudioSource(int source) {
        int err = 0;
        // serviceCheck() runs first, so a call made while unbound both returns -1005 and starts a
        // bind.
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // source is passed unchanged; any range check is left to the service.
                err = mRemoteService.SetAudioSource(source);
            } catch (RemoteException e) {
                e.printStackTrace();
                // Only RemoteException is caught here and in most setters and getters below. A
                // runtime exception raised by the proxy reaches the caller unchanged.
                err = -1006;
            }
        }
        return err;
    }

    public int SetRadioFreq(int band, int freq) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // band and freq are forwarded as given, in that order.
                err = mRemoteService.SetRadioFreq(band, freq);
            } catch (RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Returns 0 when the service is not ready, because err rather than the check code is returned.
     * Also returns 0 for a null listener, and 1 if the listener has no dispatcher. The map entry
     * is removed before the remote call, so it is gone even if that call throws.
     */
    public int abandonAudioFocus(OnAudioFocusChangeListener l) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            // err is still 0 here, so a service that is not ready looks the same to the caller as
            // a successful abandon.
            return err;
        }
        if (l == null) {
            return 0;
        }
        IflyAudioFocusDispatcher afdd = getDispatcherbyListener(l);
        if  (afdd == null) {
            // Returned, for example, when the same listener is abandoned twice in a row: the first
            // call removes the entry and the second finds none.
            return 1;
        }
        mIflyAudioFocusDispatcherMap.remove(afdd.getId());
        if (mRemoteService != null) {
            try {
                // Sends the dispatcher object and the channel saved from its first request, not a
                // channel from any later request.
                err = mRemoteService.abandonAudioFocus(afdd, afdd.getAudioChannel());
            } catch(RemoteException e) {
                // err stays 0 after a RemoteException, with the map entry already gone.
                e.printStackTrace();
            }
        }
        return err;
    }

    public int changeEnvironmentMode(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // mode is forwarded as given; the service decides whether it is valid.
                err = mRemoteService.changeEnvironmentMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int changeFuncBeamForming(int mic, int type) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // mic and type are passed in this order without local checks.
                err = mRemoteService.changeFuncBeamForming(mic, type);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int changeFuncMode(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.changeFuncMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int changeSampleRate(int rate) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // rate is sent unchanged; no set of allowed rates is checked here.
                err = mRemoteService.changeSampleRate(rate);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Catches every exception, not only RemoteException, so runtime exceptions thrown by the proxy
     * also end in a return of -1006.
     */
    public int closeChannel(int channel) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.closeChannel(channel);
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int configDefault(int index, int def) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // index and def go to the service unchanged.
                err = mRemoteService.configDefault(index, def);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int configWaterMark(int index) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // index is forwarded as given.
                err = mRemoteService.configWaterMark(index);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * mUpdateListener is set after the check passes and before the remote call, so
     * onUpdateResult() for this update reaches it. A later call replaces it. When the service is
     * not ready, the previous listener stays.
     */
    public int denoiseUpdateFirmware(String path, IUpdateListener listener) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        mUpdateListener = listener;
        if (mRemoteService != null) {
            try {
                // path is sent as given. Results the service reports through onUpdateResult() go
                // to the listener stored just above, while this return is the remote call's own
                // result.
                err = mRemoteService.denoiseUpdateFirmware(path);
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Returns null when the service is not ready or the call fails. getBalanceMax() and
     * getBalanceMin() behave the same way.
     */
    public Balance getBalance(){
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return null;
        }
        if (mRemoteService != null) {
            try {
                // Returns the Balance object unparcelled from the reply. If the service returns
                // null, no default object is built here.
                return mRemoteService.getBalance();
            } catch(RemoteException e) {
                // After a RemoteException the method falls through to the final return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public Balance getBalanceMax() {
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return null;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getBalanceMax();
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Balance getBalanceMin() {
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return null;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getBalanceMin();
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getBeamForming() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // The service's value is returned as is; -1004, -1005 and -1006 come from this
                // class.
                err = mRemoteService.getBeamForming();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getChannelGain(int channel) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel is not checked against -1..47 here; only the focus requests use
                // isValidAudioChannel().
                err = mRemoteService.getChannelGain(channel);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getCurrentChannel() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getCurrentChannel();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int getCurrentChannelWithState(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // mode is forwarded unchanged; the result follows the same state-code rules as the
                // other getters.
                err = mRemoteService.getCurrentChannelWithState(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getEQ(int index) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // index is passed unchanged, so an index beyond getEQBandCount() is left for the
                // service to handle.
                err = mRemoteService.getEQ(index);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int getEQBandCount(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getEQBandCount();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Returns null when the service is not ready, when the call throws anything, or when the
     * service itself returns null.
     */
    public List<String> getEQBandNames(){
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return null;
        }
        if (mRemoteService != null) {
            try {
                // Catches Exception, so a runtime error raised by the proxy returns null, the same
                // as a service that is not ready.
                return mRemoteService.getEQBandNames();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getEQMaxVal(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // A bound that happens to equal a state code cannot be told apart from one.
                err = mRemoteService.getEQMaxVal();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getEQMinVal(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getEQMinVal();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int getEQMode(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getEQMode();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getEnvironmentMode(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getEnvironmentMode();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getFuncMode(){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getFuncMode();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getKeyToneEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getKeyToneEnableState();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getLastMusicSourceChannel() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getLastMusicSourceChannel();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getLoudnessCompensationEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getLoudnessCompensationEnableState();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getMaxVolume(int channel) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel is forwarded without the -1..47 check used by the focus requests.
                err = mRemoteService.getMaxVolume(channel);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getMicMode() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getMicMode();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Catches every exception, so a runtime exception from the proxy also returns -1006.
     */
    public int getMuteEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getMuteEnableState();
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getNaviMixEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getNaviMixEnableState();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getNaviMixScale() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getNaviMixScale();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getNaviMixScaleMax() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getNaviMixScaleMax();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getNaviMixScaleMin() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getNaviMixScaleMin();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getOffScreenMuteEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getOffScreenMuteEnableState();
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int getPassby() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // The service's result is returned unchanged.
                err = mRemoteService.getPassby();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getReverseMuteEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getReverseMuteEnableState();
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getSampleRate() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getSampleRate();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getSystemCallRingEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getSystemCallRingEnableState();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getVersion() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // The service's version value is returned as is, so a negative value cannot be
                // told apart from the state codes.
                err = mRemoteService.getVersion();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getVoiceMode() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getVoiceMode();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getVolume(int channel) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel is sent unchecked; the service decides which channels are valid.
                err = mRemoteService.getVolume(channel);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int getVolumeOnSpeedEnableState() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.getVolumeOnSpeedEnableState();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Returns false when the service is not ready or the call throws, which is the same value as
     * "not occupied".
     */
    public boolean isAudioFocusOccupy() {
        boolean err = false;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return err;
        }
        if (mRemoteService != null) {
            try {
                // Catches Exception, so any failure of the remote call leaves err false.
                err = mRemoteService.isAudioFocusOccupy();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return err;
    }

    public int isChannelGainControlValid() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.isChannelGainControlValid();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int isKeyToneControlValid() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.isKeyToneControlValid();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int isNaviMixScaleValid() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.isNaviMixScaleValid();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int isSystemCallRingControlValid() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.isSystemCallRingControlValid();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }
    public int isVolumeControlValid(int channel) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel is passed unchanged to the service's own validity check.
                err = mRemoteService.isVolumeControlValid(channel);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int isVolumeOnSpeedControlValid() {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.isVolumeOnSpeedControlValid();
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Every local rejection returns 0: service not ready, null listener, channel outside -1..47,
     * or duration outside 1..4. A listener seen before keeps its first channel and duration in its
     * dispatcher, while this request's channel and duration are still sent to the service. A new
     * dispatcher is added to the map before the remote call and stays there if that call fails.
     */
    public int requestAudioFocus(OnAudioFocusChangeListener l, int channel, int duration) {
        int ret = 0;
        // Either an existing dispatcher for l, or one created below for this request.
        IflyAudioFocusDispatcher afdd;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            // ret is 0, the same value returned for every local rejection below and for a failed
            // remote call.
            return ret;
        }
        if (l == null) {
            return ret;
        }
        if (!isValidAudioChannel(channel)) {
            return ret;
        }
        if (!isValidFocusGain(duration)) {
            return ret;
        }
        afdd = getDispatcherbyListener(l);
        if (afdd == null) {
            // Example: the first request for l with channel 5 and duration 1 creates a dispatcher
            // holding (5, 1). A second request with channel 7 and duration 2 reuses it and sends 7
            // and 2, yet abandon later sends channel 5.
            afdd = new IflyAudioFocusDispatcher(l, channel, duration);
            // Stored under afdd.getId(), which equals the key getDispatcherbyListener(l) looks up,
            // so the next request for l finds this dispatcher.
            mIflyAudioFocusDispatcherMap.put(afdd.getId(), afdd);
        }
        if (mRemoteService != null) {
            try {
                // A RemoteException leaves ret at 0, so the caller cannot tell it from a local
                // rejection.
                ret = mRemoteService.requestAudioFocus(afdd, channel, duration);
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Uses the same checks and dispatcher handling as the three-argument form. It calls
     * requestAudioFocusForAndroidP() instead and passes flags through without checking them.
     */
    public int requestAudioFocus(OnAudioFocusChangeListener l, int channel, int duration, int flags) {
        int ret = 0;
        IflyAudioFocusDispatcher afdd;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return ret;
        }
        if (l == null) {
            return ret;
        }
        if (!isValidAudioChannel(channel)){
            return ret;
        }
        if (!isValidFocusGain(duration)){
            return ret;
        }
        afdd = getDispatcherbyListener(l);
        // Shares the map with the three-argument form, so a dispatcher made there is reused here
        // and keeps its first channel and duration.
        if(afdd == null) {
            afdd = new IflyAudioFocusDispatcher(l, channel, duration);
            mIflyAudioFocusDispatcherMap.put(afdd.getId(), afdd);
        }
        if (mRemoteService != null) {
            try {
                // The same dispatcher object goes with each request for this listener, so the
                // service sees one callback binder per listener.
                ret = mRemoteService.requestAudioFocusForAndroidP(afdd, channel, duration, flags);
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int setAudioName(int index, int name, String str) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // The log entry includes the string argument and is written before the remote
                // call, so it appears even if that call throws.
                Log.i(TAG, "setAudioName:" + "type: " + index + "status: " + name + " name: " + str);
                err = mRemoteService.setAudioName(index, name, str);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * A null balance is rejected with -1002 before serviceCheck(), so it never starts a bind.
     */
    public int setBalance(Balance ban) {
        int err = 0;
        if (ban == null){
            Log.i(TAG, "balance is null!");
            return -1002;
        }
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // ban is sent as given; no range check against getBalanceMax() or getBalanceMin()
                // is made here.
                err = mRemoteService.setBalance(ban);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setChannelGain(int channel, int value) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel and value are forwarded without local checks.
                err = mRemoteService.setChannelGain(channel, value);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setEQ(int band, int value) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // Logged before the remote call, so the entry appears even when the call throws
                // and -1006 is returned.
                Log.i(TAG, "setEQ band:" + band + " value:" + value);
                err = mRemoteService.setEQ(band, value);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setEQMode(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                Log.i(TAG, "setEQMode:" + "index: " + mode);
                err = mRemoteService.setEQMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setKeyToneEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // enable is forwarded unchanged; the service reports later changes through
                // onKeyToneChanged().
                err = mRemoteService.setKeyToneEnable(enable);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setLoudnessCompensationEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setLoudnessCompensationEnable(enable);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setMicMode(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setMicMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setMuteEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // Catches Exception, so a runtime exception from the proxy also returns -1006.
                err = mRemoteService.setMuteEnable(enable);
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setNaviMixEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setNaviMixEnable(enable);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setNaviMixScale(int percent) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // percent is passed unchanged; it is not checked against getNaviMixScaleMin() or
                // getNaviMixScaleMax() here.
                err = mRemoteService.setNaviMixScale(percent);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setOffScreenMuteEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setOffScreenMuteEnable(enable);
            } catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setPassby(int time){
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // time is forwarded as given.
                err = mRemoteService.setPassby(time);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setPhoneStatus(int index, int name, String str) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                Log.i(TAG, "setPhoneStatus:" + "type: " + index + "status: " + name + " name: " + str);
                // index, name and str are forwarded in this order, unchanged.
                err = mRemoteService.setPhoneStatus(index, name, str);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setReverseMuteEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // Catches Exception, so a runtime exception from the proxy also returns -1006.
                err = mRemoteService.setReverseMuteEnable(enable);
            }  catch(Exception e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setSystemCallRingEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setSystemCallRingEnable(enable);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setVoiceMode(int mode) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setVoiceMode(mode);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    public int setVolume(int channel, int value) {
        int ret = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                // channel and value are forwarded unchecked; channel is not limited to -1..47
                // here, unlike in the focus requests.
                ret = mRemoteService.setVolume(channel, value);
            } catch(RemoteException e) {
                e.printStackTrace();
                ret = -1006;
            }
        }
        return ret;
    }

    public int setVolumeOnSpeedEnable(boolean enable) {
        int err = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        if (mRemoteService != null) {
            try {
                err = mRemoteService.setVolumeOnSpeedEnable(enable);
            } catch(RemoteException e) {
                e.printStackTrace();
                err = -1006;
            }
        }
        return err;
    }

    /**
     * Catches every exception, so a runtime exception from the proxy also returns -1006.
     */
    public int switchChannel(int channel) {
        int ret = 0;
        int errService = serviceCheck();
        if (errService != 0) {
            Log.i(TAG, "service err");
            return errService;
        }
        // Logged before the proxy check, so the entry appears even when mRemoteService is null and
        // nothing is sent.
        Log.i(TAG, " switchChannel is channelId " + channel);
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.switchChannel(channel);
            } catch(Exception e) {
                e.printStackTrace();
                ret = -1006;
            }
        }
        return ret;
    }
}

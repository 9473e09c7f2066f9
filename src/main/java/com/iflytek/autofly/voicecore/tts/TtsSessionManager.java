/*
 * Keeps one process-wide binding to an external speech service and forwards session calls to it
 * through an AIDL binder. initClient registers a listener and binds, moving the state from
 * DISCONNECTED to CONNECTING. The connection callbacks then set CONNECTED or fall back to
 * CONNECTING, and they notify every registered listener on a background thread. destroyClient
 * unbinds and returns to DISCONNECTED. The forwarding methods read mService once and return 20001
 * when nothing is bound or the remote call throws, so initClient has to have reported success
 * before they do useful work.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;
import com.iflytek.autofly.voicecore.aidl.ITtsSvc;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class TtsSessionManager {
    private static final String TAG = "TtsSessionManager";
    private static final String TTS_SERVICE_ACTION = "com.iflytek.autofly.TtsService";
    /**
     * Guards mState, writes to mService and the listener list, which the binder callbacks and
     * callers can reach from different threads.
     */
    private final Object STATE_LOCK = new Object();
    /**
     * Duplicates are skipped in initClient, and nothing in this class removes entries, so each
     * registered listener hears every later connect and disconnect.
     */
    private final List<TtsInitListener> TTS_INIT_LISTENERS = new LinkedList<>();
    /**
     * The same connection instance is used to bind and unbind, and unbindService needs exactly the
     * object that was bound.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logging.d(TAG, "onServiceConnected");
            // The snapshot is taken under the lock and the listeners are notified on another
            // thread, so callbacks run without holding STATE_LOCK and do not hold up this
            // callback.
            List<TtsInitListener> listeners = new LinkedList<>();
            synchronized (STATE_LOCK) {
                mService = ITtsSvc.Stub.asInterface(service);
                mState = State.CONNECTED;
                listeners.addAll(TTS_INIT_LISTENERS);
            }
            castInitStateBatchAsync(listeners, true, 0);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logging.d(TAG, "onServiceDisconnected");
            List<TtsInitListener> listeners = new LinkedList<>();
            synchronized (STATE_LOCK) {
                // Listeners stay registered after a disconnect, so a later reconnection reports
                // success to them again. The binding is still held, so a reconnection is pending.
                mState = State.CONNECTING;
                mService = null;
                listeners.addAll(TTS_INIT_LISTENERS);
            }
            // Listeners receive false with 20001, the same code the forwarding methods return when
            // no service is bound.
            castInitStateBatchAsync(listeners, false, 20001);
        }
    };
    /**
     * Kept only for the deprecated no-argument methods. Being weak, it does not keep the caller's
     * Context alive.
     */
    private WeakReference<Context> mContextWeakReference;
    private State mState = State.DISCONNECTED;
    /**
     * Null whenever no service is bound, and read without the lock, so each forwarding method
     * copies it into a local first.
     */
    private ITtsSvc mService;

    private TtsSessionManager() {
        // Inner.INSTANCE is still null while the holder itself builds the instance, so only a
        // second construction throws.
        if (Inner.INSTANCE != null) {
            throw new IllegalStateException("Can't instantiate singleton twice.");
        }
    }

    /**
     * Null listeners are ignored, and the callback runs on the calling thread.
     */
    private void castInitState(TtsInitListener listener, boolean inited, int retCode) {
        if (listener != null) {
            Logging.d(TAG, "castInitState(" + listener + ", " + inited + ", " + retCode + ")");
            listener.onTtsInited(inited, retCode);
        }
    }

    /**
     * A new thread is started per call, so the callback arrives off the caller's thread, with no
     * fixed order against other notifications.
     */
    private void castInitStateAsync(final TtsInitListener listener, final boolean inited, final int retCode) {
        if (listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    castInitState(listener, inited, retCode);
                }
            }, "cast_status").start();
        }
    }

    /**
     * One thread notifies the whole snapshot in list order, and null entries are skipped by
     * castInitState.
     */
    private void castInitStateBatchAsync(final List<TtsInitListener> listenerList, final boolean inited, final int retCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (TtsInitListener listener : listenerList) {
                    castInitState(listener, inited, retCode);
                }
            }
        }, "cast_all_status").start();
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialisation makes the
     * creation thread-safe without locking here.
     */
    public static TtsSessionManager getInstance() {
        return Inner.INSTANCE;
    }

    public int createTtsSession(VoiceServiceId id, int streamType, ITtsStateListener listener) {
        Logging.d(TAG, "createTtsSession() called with: id = [" + id + "], streamType = [" + streamType + "], listener = [" + listener + "]");
        // Reading the field once keeps a disconnect that runs concurrently from nulling it between
        // the check and the call.
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.createTtsSession(id, streamType, listener);
        } catch (RemoteException e) {
            Logging.e(TAG, "createTtsSession: ", e);
        }
        return 20001;
    }

    /**
     * 销毁客户端，停止服务
     */
    @Deprecated
    public void destroyClient() {
        Logging.d(TAG, "destroyClient");
        if (mContextWeakReference == null) {
            Logging.e(TAG, "Context weak reference is null!");
            return;
        }
        // If the stored context has been collected, null is passed on, and the other overload only
        // logs.
        destroyClient(mContextWeakReference.get());
    }

    /**
     * 销毁客户端，停止服务
     */
    public void destroyClient(Context context) {
        Logging.d(TAG, "destroyClient() called with: context = [" + context + "]");
        if (context == null) {
            Logging.e(TAG, "context must be not null.");
            return;
        }
        synchronized (STATE_LOCK) {
            // Unbinding only while a bind is active matters because unbindService throws
            // IllegalArgumentException for a connection that is not bound.
            if (State.CONNECTING == mState || State.CONNECTED == mState) {
                mState = State.DISCONNECTED;
                mService = null;
                context.getApplicationContext().unbindService(conn);
            }
        }
    }

    public int destroyTtsSession(VoiceServiceId id) {
        Logging.d(TAG, "destroyTtsSession() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        // Same pattern as createTtsSession: 20001 when unbound or when the remote call throws.
        if (service == null) return 20001;
        try {
            return service.destroyTtsSession(id);
        } catch (RemoteException e) {
            Logging.e(TAG, "destroyTtsSession: ", e);
        }
        return 20001;
    }

    /**
     * 获取当前的{@link TtsSession}对象
     */
    @Deprecated
    public TtsSession getTtsSession() {
        // Returns null when initClient has never stored a context or that context has been
        // collected.
        if (mContextWeakReference != null) {
            Context context = mContextWeakReference.get();
            if (context != null) {
                return new TtsSession(context);
            }
        }
        return null;
    }

    /**
     * 获取当前的{@link TtsSession}对象
     *
     * @param context 用于作为绑定、连接服务的上下文
     * @return {@link TtsSession}对象
     */
    public TtsSession getTtsSession(Context context) {
        // A new TtsSession is created on each call, not shared.
        if (context != null)
            return new TtsSession(context);
        else
            throw new IllegalArgumentException("Context must not be null!");
    }

    /**
     * Example outcomes: a null context gives false with 10106 and registers nothing. A successful
     * bind leaves the listener waiting for onServiceConnected. A failed bind gives false with
     * 20001. An existing binding gives true with 0 at once.
     */
    public void initClient(Context context, final TtsInitListener listener) {
        Logging.d(TAG, "initClient");
        if (context == null) {
            Logging.d(TAG, "initService: mContext == null.");
            castInitStateAsync(listener, false, 10106);
            return;
        }
        // The stored context is replaced on every call with a non-null context, before the lock is
        // taken.
        mContextWeakReference = new WeakReference<>(context);
        synchronized (STATE_LOCK) {
            if (!TTS_INIT_LISTENERS.contains(listener))
                TTS_INIT_LISTENERS.add(listener);
            // mService can be null while the state is CONNECTING, after a disconnect or while a
            // bind is in progress; in that case no new bind is made and the listener waits for the
            // connection callback.
            if (mService == null) {
                if (State.CONNECTING != mState) {
                    boolean success;
                    Intent intent = new Intent(TTS_SERVICE_ACTION).setPackage("com.iflytek.autofly.voicecoreservice");
                    // The application context is bound so the binding is not tied to a
                    // shorter-lived context, and BIND_AUTO_CREATE starts the service if needed.
                    success = context.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
                    if (success) mState = State.CONNECTING;
                    else mState = State.DISCONNECTED;
                    if (!success) {
                        Logging.e(TAG, "Bind service failed.");
                        castInitStateAsync(listener, false, 20001);
                    }
                } else Logging.i(TAG, "Connecting current.");
                // Returning here means a successful bind gives no immediate callback; success
                // arrives later through onServiceConnected.
                return;
            }
        }
        Logging.d(TAG, "Already binded.");
        // Reached only when mService was non-null under the lock, so success is reported with code
        // 0.
        castInitStateAsync(listener, true, 0);
    }

    public int pauseSpeak(VoiceServiceId id) {
        Logging.d(TAG, "pauseSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.pauseSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, "pauseSpeak: ", e);
        }
        return 20001;
    }

    public int resumeSpeak(VoiceServiceId id) {
        Logging.d(TAG, "resumeSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.resumeSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, "resumeSpeak: ", e);
        }
        return 20001;
    }

    /**
     * paramID and value are passed to the service unchecked. As in the other forwarding methods,
     * 20001 means unbound or a failed remote call.
     */
    public int setParam(VoiceServiceId id, int paramID, int value) {
        Logging.d(TAG, "setParam() called with: id = [" + id + "], paramId = [" + paramID + "], value = [" + value + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.setParam(id, paramID, value);
        } catch (RemoteException e) {
            Logging.e(TAG, "setParam: ", e);
        }
        return 20001;
    }

    public int startSpeak(VoiceServiceId id, String text) {
        Logging.d(TAG, "startSpeak() called with: id = [" + id + "], text = [" + text + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.startSpeak(id, text);
        } catch (RemoteException e) {
            Logging.e(TAG, "startSpeak: ", e);
        }
        return 20001;
    }

    /**
     * tempID is forwarded unchanged next to the text.
     */
    public int startTempSpeak(VoiceServiceId id, String text, String tempID) {
        Log.d(TAG, "startTempSpeak() called with: id = [" + id + "], text = [" + text + "], tempId = [" + tempID + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.startTempSpeak(id, text, tempID);
        } catch (RemoteException e) {
            Logging.e(TAG, "startTempSpeak: ", e);
        }
        return 20001;
    }

    public int stopSpeak(VoiceServiceId id) {
        Logging.d(TAG, "stopSpeak() called with: id = [" + id + "]");
        ITtsSvc service = mService;
        if (service == null) return 20001;
        try {
            return service.stopSpeak(id);
        } catch (RemoteException e) {
            Logging.e(TAG, "stopSpeak: ", e);
        }
        return 20001;
    }

    /**
     * Moves from DISCONNECTED to CONNECTING on bind, to CONNECTED on connect, back to CONNECTING
     * on disconnect, and to DISCONNECTED on destroyClient or a failed bind.
     */
    private enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Holder class that creates the single instance the first time getInstance touches it.
     */
    private static final class Inner {
        private static final TtsSessionManager INSTANCE = new TtsSessionManager();
    }
}

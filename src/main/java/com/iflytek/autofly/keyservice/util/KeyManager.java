/*
 * Keeps one process-wide client for the key service. It binds to the service, tracks the binding
 * state, and forwards a single local IKeyListener's registration to the service as the binder of
 * an empty IKeyServiceAIDLListener stub. getInstance and the static registerListener create the
 * singleton and call serviceCheck, which starts a bind through initClient whenever the state is
 * unbound. The ServiceConnection callbacks update mState and the remote handle; on connect they
 * re-register if a listener is already held, so a listener registered before the bind completes
 * still reaches the service. Each state change is reported to the listener through
 * notifyClientServiceStatus.
 */
package com.iflytek.autofly.keyservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL;
import com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener;

public class KeyManager {
    private static final String TAG = "FeiYuOS-KeyManager";
    private static KeyManager instance;
    /**
     * Holds the application context rather than the one passed in, since it outlives any activity.
     */
    private static Context mContext;
    private ServiceConnection mConnect;
    private IKeyServiceAIDL mRemoteService;
    /**
     * Starts unbound, so the first getInstance or registerListener begins binding.
     */
    private static int mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

    private IKeyListener mIKeyListener;

    /**
     * Empty stub whose binder is what the service receives; the same object is sent on every
     * register and unregister call.
     */
    private IKeyServiceAIDLListener mServiceAIDLListener;

    private KeyManager(Context context) {
        this.mRemoteService = null;
        this.mIKeyListener = null;
        this.mServiceAIDLListener = null;
        this.mConnect = new ServiceConnection() {
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                KeyManager.this.mRemoteService = IKeyServiceAIDL.Stub.asInterface(iBinder);
                // A listener stored while unbound is registered here once the connection exists,
                // and the service's result is ignored.
                if (KeyManager.this.mIKeyListener != null) {
                    try {
                        KeyManager.this.mRemoteService.registerListener((IBinder) KeyManager.this.mServiceAIDLListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                // The state becomes BOUND after the register attempt, and listeners are notified
                // with mState already updated.
                KeyManager.mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                KeyManager.this.notifyClientServiceStatus(KeyManager.mState);
                StringBuilder builder = new StringBuilder();
                builder.append(" onService Connected |");
                builder.append(Thread.currentThread().getId());
                Log.d(TAG, builder.toString());
            }

            public void onServiceDisconnected(ComponentName componentName) {
                Log.d(TAG, "onService Disconnected");
                KeyManager.mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                KeyManager.this.notifyClientServiceStatus(KeyManager.mState);
                // The handle is cleared after listeners are told NOT_BOUND; because the state is
                // NOT_BOUND, the next serviceCheck binds again.
                KeyManager.this.mRemoteService = null;
            }
        };
        mContext = context.getApplicationContext();
        this.mServiceAIDLListener = new IKeyServiceAIDLListener.Stub() {
        };
    }

    public static KeyManager getInstance(Context context) {
        if (context == null) {
            return null;
        } else {
            if (instance == null) {
                instance = new KeyManager(context);
            }

            instance.serviceCheck();
            return instance;
        }
    }

    private int initClient() {
        Intent intent = new Intent();
        intent.setAction(KeyServiceCons.SERVICE_ACTION);
        // The service package comes from a system property, falling back to a fixed package name
        // when the property is unset.
        String packageName = SystemProperties.get(KeyServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
        intent.setPackage(packageName);
        // BINDING is set before bindService, so serviceCheck calls made while waiting return -1004
        // instead of binding twice.
        mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);
        boolean bound = mContext.bindService(intent, this.mConnect,Context.BIND_AUTO_CREATE);
        // A refused bind resets the state to NOT_BOUND, so the next serviceCheck retries.
        if (!bound) {
            mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("bindService(");
        builder.append(packageName);
        builder.append(") ret=");
        builder.append(bound);
        Log.d(TAG, builder.toString());
        // -1005 equals ERROR_AIDL_NOT_BOUND, and serviceCheck ignores this value.
        return bound ? 0 : -1005;
    }

    private void notifyClientServiceStatus(int status) {
        if (this.mIKeyListener != null) {
            this.mIKeyListener.onServiceStatusChanged(status);
        }

    }

    private int registerListener(Object listener) {
        int result = 0;
        // Passing the listener already held returns -1007 without contacting the service; a
        // different listener replaces the old one.
        if (this.mIKeyListener != null && this.mIKeyListener.equals(listener)) {
            result = -1007;
        } else {
            // The cast requires the listener to implement IKeyListener. With no connection yet,
            // the result stays 0, and onServiceConnected performs the remote registration later.
            this.mIKeyListener = (IKeyListener) listener;

            try {
                if (this.mRemoteService != null) {
                    result = this.mRemoteService.registerListener((IBinder) this.mServiceAIDLListener);
                    // A non-zero reply counts as unbound: if the service returns -1, mState
                    // becomes NOT_BOUND and the listener is told so, although it stays stored.
                    if (result == 0) {
                        mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                    } else {
                        mState = KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                    }

                    this.notifyClientServiceStatus(mState);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // On a binder failure the listener is dropped and -1006 is returned.
                this.mIKeyListener = null;
                result = -1006;
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("register result:");
        builder.append(result);
        Log.d(TAG, builder.toString());
        return result;
    }

    public static KeyManager registerListener(Context context, Object listener) {
        if (context != null && listener != null) {
            if (instance == null) {
                instance = new KeyManager(context);
            }

            // serviceCheck runs before the new listener is stored, so the NOT_BOUND and BINDING
            // notifications from starting a bind go to the previous listener, if there is one.
            instance.serviceCheck();
            // The int result is discarded; callers get the singleton, or null when the context or
            // the listener is null.
            instance.registerListener(listener);
            return instance;
        } else {
            return null;
        }
    }

    private int serviceCheck() {
        int result = 0;
        switch(mState) {
            case KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                notifyClientServiceStatus(KeyServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND);
                // The result of initClient is ignored, and -1005 is returned even when the bind
                // request succeeds, because the connection arrives later through the callback.
                initClient();
                result = KeyServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
                break;
            case KeyServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                result = KeyServiceCons.ErrorCode.ERROR_AIDL_BINDING;
                break;
            case KeyServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                break;
            default:
                // Any other state value is treated as success.
                result = 0;

        }
        return result;
    }

    /**
     * Proceeds only when bound, though a matching listener is cleared while unbound too, and
     * returns -1002 if a different listener is held. The local listener is cleared even when the
     * remote call throws.
     */
    private int unRegisterListener(Object listener) {
        // When unbound, this call also starts a new bind before returning the non-zero check code.
        int checkResult = this.serviceCheck();
        int result = 0;
        if (checkResult != 0) {
            if (this.mIKeyListener != null && this.mIKeyListener.equals(listener)) this.mIKeyListener = null;
            result = checkResult;
        } else if (this.mRemoteService == null) {
            // A BOUND state with no remote handle yields -1006.
            result = -1006;
        } else if (this.mIKeyListener != null && !this.mIKeyListener.equals(listener)) {
            result = -1002;
        } else {
            try {
                result = this.mRemoteService.unregisterListener((IBinder) this.mServiceAIDLListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "unregisterListener exception", e);
            }

            this.mIKeyListener = null;
        }

        return result;
    }

    public static int unregisterListener(IKeyListener listener) {
        if (instance == null) {
            return -1006;
        } else {
            // Returns -1006 when no singleton exists and -1002 for a null listener, matching
            // ERROR_AIDL_NO_SERVICE and ERROR_PARAM_NULL.
            return listener == null ? -1002 : instance.unRegisterListener(listener);
        }
    }
}

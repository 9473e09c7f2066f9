/*
 * Keeps one process-wide binding to the remote cockpit service and fans its callbacks out to
 * client listeners. Each CockpitListener is wrapped in a ServiceAIDLListener binder stub that
 * re-posts remote calls to the main thread; the wrappers live in mServiceAIDLListeners, whose
 * monitor is taken around most list and connection-state changes. A client is registered first,
 * then serviceCheck starts binding when the state is NOT_BOUND. On connection every listed wrapper
 * is registered remotely with its module pair, and all clients hear the new state through
 * onServiceStatusChanged. Disconnection clears the remote handle and the state but keeps the list,
 * so the next connection registers everyone again.
 */
package com.iflytek.autofly.cockpitservice.util;

import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_AIDL_BINDING;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_INVALID_ARG_VALUE;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_OK;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_PARAM_NULL;
import static com.iflytek.autofly.cockpitservice.util.CockpitServiceCons.ErrorCode.ERROR_REBUNDANCE_LISTENER;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.iflytek.autofly.cockpitservice.aidl.CockpitMessage;
import com.iflytek.autofly.cockpitservice.aidl.CockpitStatus;
import com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDL;
import com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDLListener;

import java.util.ArrayList;

/**
 * Singleton that keeps the application context from the first creating call; contexts passed
 * later are ignored.
 */
public class CockpitManager {
    private static final String TAG = "FeiYuOS-CockpitManager";

    /**
     * Created lazily by getInstance or registerListener; only the first context's application
     * context is kept.
     */
    private static CockpitManager instance;
    private Context mContext;
    /**
     * Main-looper handler, so client event callbacks run on the main thread whichever binder
     * thread delivered them.
     */
    private Handler mHandler;

    /**
     * Null until onServiceConnected and again after a disconnect; the public calls check it and
     * return an error code or null instead of calling through.
     */
    private ICockpitServiceAIDL mRemoteService = null;

    /**
     * One wrapper per distinct client listener, compared with equals; kept across disconnects so
     * onServiceConnected can register them again.
     */
    private final ArrayList<ServiceAIDLListener> mServiceAIDLListeners = new ArrayList<ServiceAIDLListener>();

    /**
     * Static, so it belongs to the class rather than the instance. It becomes BINDING in
     * initClient, BOUND on connect or after a remote register call, and NOT_BOUND on a refused
     * bind or a disconnect.
     */
    private static int mState = SERVICE_AIDL_NOT_BOUND;


    private CockpitManager(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null for a null context; otherwise creates the singleton if needed and, when the
     * state is NOT_BOUND, starts binding through serviceCheck, so the returned manager may not be
     * connected yet.
     */
    public static CockpitManager getInstance(Context context) {
        if (null == context) {
            return null;
        }
        if (null == instance){
            instance = new CockpitManager(context);
        }
        instance.serviceCheck();
        return instance;
    }

    private ServiceConnection mConnect = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.d(TAG, " onService Connected");
            mRemoteService = ICockpitServiceAIDL.Stub
                    .asInterface(service);
            // Listeners added while unbound were only stored; each is registered here with the
            // module pair captured when it was wrapped. A RemoteException skips that one listener
            // and the rest still register.
            synchronized (mServiceAIDLListeners) {
                if (!mServiceAIDLListeners.isEmpty()) {
                    for (ServiceAIDLListener listener: mServiceAIDLListeners) {
                        try {
                            mRemoteService.registerListener(listener.messageModule,listener.messageSubModule,listener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // BOUND is set after the loop, so clients are told only once every stored listener
                // has been tried.
                mState = SERVICE_AIDL_BOUND;
                notifyClientServiceStatusLocked(mState);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "onService Disconnected");
            synchronized (mServiceAIDLListeners){
                // The list is left intact, so a later reconnect registers the same wrappers again.
                mRemoteService = null;
                mState = SERVICE_AIDL_NOT_BOUND;
                notifyClientServiceStatusLocked(mState);
            }
        }
    };

    /**
     * Resolves the target package from a system property, falling back to a built-in name, and
     * binds with BIND_AUTO_CREATE so the service is created if needed. ERROR_OK only means
     * bindService accepted the request and a connection callback is pending; ERROR_AIDL_NOT_BOUND
     * means it refused.
     */
    private int initClient() {

        Intent intent = new Intent();
        intent.setAction(CockpitServiceCons.SERVICE_ACTION);
        String clientPackageName = SystemProperties.get(CockpitServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME,
                "com.iflytek.autofly.platformservice");
        intent.setPackage(clientPackageName);

        int operation = Context.BIND_AUTO_CREATE;
        // The state turns BINDING before the bind call, so a serviceCheck in the meantime reports
        // ERROR_AIDL_BINDING instead of binding a second time.
        mState = SERVICE_AIDL_BINDING;
        notifyClientServiceStatusLocked(mState);
        boolean ret = mContext.bindService(intent, mConnect, operation);
        synchronized (mServiceAIDLListeners) {
            // A refused bind resets the state to NOT_BOUND, so the next serviceCheck tries again.
            if (!ret) {
                mState = SERVICE_AIDL_NOT_BOUND;
                notifyClientServiceStatusLocked(mState);
            }
        }
        Log.d(TAG, "bindService(" + clientPackageName + ") ret=" + ret);

        int errCode = ERROR_OK;
        if (!ret) {
            errCode = ERROR_AIDL_NOT_BOUND;
        }
        return errCode;
    }

    /**
     * Binder stub handed to the remote service for one client listener. Module and sub-module are
     * copied at construction, so later changes to the client's fields do not change this
     * registration.
     */
    private class ServiceAIDLListener extends ICockpitServiceAIDLListener.Stub {
        private CockpitListener cockpitListener;
        public int messageModule;
        public int messageSubModule;

        ServiceAIDLListener(CockpitListener listener) {
            this.cockpitListener = listener;
            messageModule = cockpitListener.cockpitMessageModule;
            messageSubModule = cockpitListener.cockpitMessageSubModule;
        }

        @Override
        public void onCockpitStatusChanged(final CockpitStatus cockpitStatus) {
            // Remote calls arrive on a binder thread; posting hands the event to the main thread
            // and lets the binder call return without waiting for the client.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != cockpitListener) {
                        cockpitListener.onCockpitStatusChanged(cockpitStatus);
                    } else {
                        Log.d(TAG,"mCockpitListener is null");
                    }
                }
            });
        }

        @Override
        public void onCommand(final CockpitMessage message) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != cockpitListener) {
                        cockpitListener.onCommand(message);
                    } else {
                        Log.d(TAG, "mCockpitListener is null");
                    }
                }
            });
        }

    }

    /**
     * Linear search by equals on the client listener, returning its wrapper or null; every caller
     * holds the mServiceAIDLListeners lock.
     */
    private ServiceAIDLListener isListenerExistLocked(CockpitListener listener){
        if (!mServiceAIDLListeners.isEmpty()) {
            for (ServiceAIDLListener serviceListener: mServiceAIDLListeners) {
                if (serviceListener.cockpitListener.equals(listener)) {
                    return serviceListener;
                }
            }
        }
        return null;
    }

    /**
     * Calls each client's onServiceStatusChanged directly on the calling thread, unlike the event
     * callbacks, which are posted to the main thread.
     */
    private void notifyClientServiceStatusLocked(int serviceStatus) {
        if (!mServiceAIDLListeners.isEmpty()) {
            CockpitListener clientListener;
            for (ServiceAIDLListener serviceListener: mServiceAIDLListeners) {
                clientListener = serviceListener.cockpitListener;
                clientListener.onServiceStatusChanged(serviceStatus);
            }
        }
    }

    /**
     * A duplicate returns ERROR_REBUNDANCE_LISTENER without subscribing.
     * subscribeMessageModuleAndSubModule runs before wrapping so the wrapper copies the chosen
     * module. The listener is added before the remote call, so while unconnected, or after a
     * RemoteException or a non-OK code, it stays listed and is registered on the next connect.
     */
    private int registerListener(CockpitListener listener) {
        int ret = ERROR_OK;
        synchronized (mServiceAIDLListeners) {
            if (null != this.isListenerExistLocked(listener)) {
                ret =  ERROR_REBUNDANCE_LISTENER;
            }else {
                listener.subscribeMessageModuleAndSubModule();
                ServiceAIDLListener newServiceAIDLListener = new ServiceAIDLListener(listener);
                mServiceAIDLListeners.add(newServiceAIDLListener);
                try {
                    if (null != mRemoteService) {
                        // The service's own result code becomes this method's return value.
                        ret = mRemoteService.registerListener(newServiceAIDLListener.messageModule,newServiceAIDLListener.messageSubModule,newServiceAIDLListener);
                        // A non-OK code fails only this listener; the connection stays BOUND.
                        mState = SERVICE_AIDL_BOUND;
                        notifyClientServiceStatusLocked(mState);
                    }
                } catch (RemoteException e) {
                    Log.e(TAG,"fatal error when register call AIDL listener");
                    e.printStackTrace();
                    ret = ERROR_AIDL_NO_SERVICE;
                }
            }
            Log.d(TAG,"register result:"+ret);
        }
        return ret;
    }

    /**
     * A null context or listener returns null without registering. Registration happens before
     * serviceCheck, so on a first call the listener is only stored and is registered later in
     * onServiceConnected. The caller gets only the manager back, not the result code of the
     * register step.
     */
    public static CockpitManager registerListener(Context context,CockpitListener listener) {
        if (null == context || null == listener) {
            return null;
        }
        if (null == instance){
            instance = new CockpitManager(context);
        }
        instance.registerListener(listener);
        instance.serviceCheck();
        return instance;
    }

    /**
     * Maps the state to a code: NOT_BOUND starts a bind and reports ERROR_AIDL_NOT_BOUND even when
     * bindService succeeds, BINDING reports ERROR_AIDL_BINDING, and BOUND or any other value
     * reports ERROR_OK.
     */
    private int serviceCheck() {
        /*
         * if the service is not bound yet, start binding it
         */
        switch (mState) {
            case SERVICE_AIDL_NOT_BOUND: {
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                initClient();
                return ERROR_AIDL_NOT_BOUND;
            }
            case SERVICE_AIDL_BINDING: {
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                return ERROR_AIDL_BINDING;
            }
            case SERVICE_AIDL_BOUND: {
                return ERROR_OK;
            }
            default:
                return ERROR_OK;
        }
    }

    private int unRegisterListener(CockpitListener listener) {
        // Unless the state is BOUND, this returns the state's error and a matching listener is
        // still taken off the list. A null listener is only reported as ERROR_PARAM_NULL when bound.
        int errCode = serviceCheck();
        if (errCode != ERROR_OK) {
            synchronized (mServiceAIDLListeners) {
                mServiceAIDLListeners.remove(isListenerExistLocked(listener));
            }
            return errCode;
        }
        if (null == listener) {
            return ERROR_PARAM_NULL;
        }
        if (null == mRemoteService) {
            return ERROR_AIDL_NO_SERVICE;
        }
        synchronized (mServiceAIDLListeners) {
            ServiceAIDLListener serviceListenerInRegisted = isListenerExistLocked(listener);
            if (null != serviceListenerInRegisted ) {
                try {
                    // If this throws RemoteException, errCode keeps ERROR_OK from serviceCheck,
                    // and the wrapper is dropped from the list either way.
                    errCode = mRemoteService.unregisterListener(serviceListenerInRegisted);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mServiceAIDLListeners.remove(serviceListenerInRegisted);
            } else {
                // The listener was never registered or has already been removed.
                errCode = ERROR_INVALID_ARG_VALUE;
            }
        }
        return errCode;
    }

    /**
     * With no manager created yet, this returns ERROR_AIDL_NO_SERVICE and does not start binding.
     */
    public static int unregisterListener(CockpitListener listener) {
        if (null != instance) {
            return instance.unRegisterListener(listener);
        } else {
            return ERROR_AIDL_NO_SERVICE;
        }
    }

    /**
     * Returns null both when unconnected and when the remote call throws, so a null result does
     * not tell the two cases apart.
     */
    public CockpitStatus getCockpitStatus() {
        if (null != mRemoteService) {
            try {
                return mRemoteService.getCockpitStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Log.e(TAG, "mRemoteService is null");
            return null;
        }
    }

    /**
     * Returns the service's own result when connected, and ERROR_AIDL_NO_SERVICE when unconnected
     * or on a RemoteException. Unlike the register path, this never starts binding.
     */
    public int sendMessage(CockpitMessage message) {
        if (null != mRemoteService) {
            try {
                return mRemoteService.sendMessage(message);
            } catch (RemoteException e) {
                e.printStackTrace();
                return ERROR_AIDL_NO_SERVICE;
            }
        } else {
            Log.e(TAG, "mRemoteService is null");
            return ERROR_AIDL_NO_SERVICE;
        }
    }

}

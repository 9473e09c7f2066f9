/*
 * Client-side singleton that binds to the remote app service, tracks the connection state and
 * forwards launch requests to it. The static registerListener stores the application context,
 * creates the single instance, records the caller's status listener and triggers a bind through
 * serviceCheck. The ServiceConnection callbacks then register a local listener binder with the
 * service and report each state change. mState, mRemoteService and mIAppListener are shared by the
 * callbacks and the public calls, and launchApp reaches the service only after mState is BOUND.
 */
package com.iflytek.autofly.appservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.appservice.aidl.IAppServiceAIDL;
import com.iflytek.autofly.appservice.aidl.IAppServiceAIDLListener;

public class IflyAppManager {
    private static final String TAG = "FeiYuOS-IflyAppManager";
    /**
     * The field is static so the static entry points and the single instance share one Context,
     * and every registerListener call overwrites it.
     */
    private static Context mContext = null;
    private static IflyAppManager instance = null;

    private int mState;
    private Handler mHandler;
    private IAppServiceAIDLListener mIAppServiceListener = null;
    private IAppServiceAIDL mRemoteService = null;
    private IAppListener mIAppListener = null;
    private ServiceConnection mConnect;

    private IflyAppManager(){
        mIAppServiceListener = null;
        mIAppListener = null;
        // Starts unbound, so the first serviceCheck starts a bind.
        mState = AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
        mHandler = new Handler(Looper.getMainLooper());
        this.mConnect = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(IflyAppManager.TAG, "onService Connected");
                IflyAppManager.this.mRemoteService = IAppServiceAIDL.Stub.asInterface(service);
                try {
                    if (IflyAppManager.this.mRemoteService != null) {
                        // The local binder is registered on every connection; a failure is only
                        // logged, and the state still becomes BOUND.
                        IflyAppManager.this.mRemoteService.registerListener(IflyAppManager.this.mIAppServiceListener.asBinder());
                    }
                } catch (RemoteException e) {
                    Log.e(IflyAppManager.TAG, "fatal error when register call AIDL listener");
                    e.printStackTrace();
                }
                IflyAppManager.this.mState = AppServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                IflyAppManager.this.notifyClientServiceStatus(IflyAppManager.this.mState);
            }

            public void onServiceDisconnected(ComponentName name) {
                Log.d(IflyAppManager.TAG, "onService Disconnected");
                // Resetting the state to NOT_BOUND makes the next serviceCheck start a new bind.
                IflyAppManager.this.mState = AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                IflyAppManager.this.notifyClientServiceStatus(IflyAppManager.this.mState);
                IflyAppManager.this.mRemoteService = null;
            }
        };
        // This empty Stub serves only as a binder that the service can hold for this client.
        this.mIAppServiceListener = new IAppServiceAIDLListener.Stub() {
        };
    }

    private int initClient() {
        Intent intentService = new Intent();
        intentService.setAction(AppServiceCons.SERVICE_ACTION);
        intentService.setPackage("com.iflytek.autofly.aiangela");
        // BINDING is reported before bindService, so a launchApp made in between gets
        // ERROR_AIDL_BINDING rather than starting a second bind.
        this.mState = AppServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(this.mState);
        boolean binding = mContext.bindService(intentService, this.mConnect, Context.BIND_AUTO_CREATE);
        if (!binding) {
            this.mState = AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(this.mState);
        }
        Log.d(TAG, "bindService(" + "com.iflytek.autofly.aiangela" + ") ret=" + binding);
        // -1005 equals ERROR_AIDL_NOT_BOUND (ERROR_BASE - 5).
        return binding ? 0 : -1005;
    }

    private void notifyClientServiceStatus(final int status) {
        if (mIAppListener != null) {
            mIAppListener.onServiceStatusChanged(status);
        }
    }

    public static IflyAppManager registerListener(Context context, IAppListener iAppListener){
        Log.d(TAG, "start register!");
        if(context == null){
            Log.e(TAG, "registerListener context is null");
            return null;
        }
        if(iAppListener == null){
            Log.e(TAG, "registerListener listener object is null");
            return null;
        }
        // The application context is preferred so the static field does not hold the caller's own
        // context; the given context is used only when getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if(instance == null){
            instance = new IflyAppManager();
        }

        // Only one client listener is kept, and a different listener replaces the one before it.
        instance.registerListener(iAppListener);
        instance.serviceCheck();

        return instance;
    }

    private void registerListener(IAppListener listener){
        // Registering the same listener object twice is only logged and leaves the state
        // unchanged.
        if(mIAppListener != null&& mIAppListener == listener){
            Log.e(TAG, "ERROR REBUNDANCE LISTENER");
        }else {
            mIAppListener = listener;
            try {
                // When already connected, the binder is registered again and BOUND is reported to
                // the new listener; otherwise onServiceConnected does this later.
                if(mRemoteService != null) {
                    mRemoteService.registerListener(mIAppServiceListener.asBinder());
                    mState = AppServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                    notifyClientServiceStatus(mState);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // After a failed remote registration the client listener is dropped and gets no
                // further status callbacks.
                mIAppListener = null;
            }
        }
    }

    private int serviceCheck(){
        int ret = AppServiceCons.ErrorCode.ERROR_OK;
        switch (mState){
            case AppServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                ret = AppServiceCons.ErrorCode.ERROR_AIDL_BINDING;
                break;
            case AppServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                break;
            // This case starts a bind but still returns ERROR_AIDL_NOT_BOUND, so the current
            // request is not served.
            case AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                initClient();
                ret = AppServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
                break;
        }
        return ret;
    }

    public static int unregisterListener(IAppListener listener){
        int ret = AppServiceCons.ErrorCode.ERROR_OK;
        if(listener == null){
            ret = AppServiceCons.ErrorCode.ERROR_PARAM_NULL;
        }else {
            if(instance != null){
                ret = instance.unregisterlistener(listener);
            }else {
                ret = AppServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    private int unregisterlistener(IAppListener listener){
        int ret = AppServiceCons.ErrorCode.ERROR_OK;
        if(ret != AppServiceCons.ErrorCode.ERROR_OK){
            return ret;
        }

        // Only the listener currently held can unregister; any other object gets
        // ERROR_INVALID_ARG_VALUE and the binding is left alone.
        if(listener != mIAppListener){
            ret = AppServiceCons.ErrorCode.ERROR_INVALID_ARG_VALUE;
        }else {
            if (mRemoteService != null) {
                try {
                    mRemoteService.unregisterListener(mIAppServiceListener.asBinder());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mIAppListener = null;
            // unbindService does not call onServiceDisconnected, so the state is reset here
            // directly, and nothing is reported because the client listener is already cleared.
            if (mState != AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND) {
                mContext.unbindService(mConnect);
                mRemoteService = null;
                mState = AppServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            }
        }
        return ret;
    }

    public int launchApp(int appId) {
        Log.d(TAG, "launchApp, appId = " + appId);
        int ret = serviceCheck();
        // While BINDING this returns -1004, and while NOT_BOUND it starts a bind and returns
        // -1005; only BOUND goes on to the service.
        if(ret != AppServiceCons.ErrorCode.ERROR_OK){
            return ret;
        }

        if (mRemoteService != null) {
            try {
                ret = mRemoteService.launchApp(appId);
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call is reported as ERROR_AIDL_NOT_BOUND, and mState stays
                // BOUND.
                ret = AppServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
            }
        }
        return ret;
    }
}

/*
 * Binds to a remote tbox service over AIDL and forwards both queries and callbacks through one
 * shared instance. The service is found by intent action and by a package name read from a system
 * property. getInstance and the static registerListener both store the application context and run
 * serviceCheck, which starts a bind while the static state is NOT_BOUND. The state moves through
 * NOT_BOUND, BINDING and BOUND, and each change is reported to the single registered
 * ITboxListener. Every query method calls serviceCheck first and reaches the remote interface only
 * once bound, so calls made before the connection completes return null, false or an error code
 * instead of waiting.
 */
package com.iflytek.autofly.tboxservice.util;

import static com.iflytek.autofly.tboxservice.util.TboxServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME;
import static com.iflytek.autofly.tboxservice.util.TboxServiceCons.SERVICE_ACTION;
import static com.iflytek.autofly.tboxservice.util.TboxServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
import static com.iflytek.autofly.tboxservice.util.TboxServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
import static com.iflytek.autofly.tboxservice.util.TboxServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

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

import com.iflytek.autofly.tboxservice.aidl.INetworkCallBack;
import com.iflytek.autofly.tboxservice.aidl.ITboxServiceAIDL;
import com.iflytek.autofly.tboxservice.aidl.ITboxServiceAIDLListener;
import com.iflytek.autofly.tboxservice.util.TboxServiceCons.ErrorCode;

public class TboxManager {

    private final static String TAG = "FeiYuOS-TboxManager";
    /**
     * Created lazily by getInstance or the static registerListener, and not cleared anywhere in
     * this class.
     */
    private static TboxManager instance = null;
    private static Context mContext = null;
    /**
     * Set in onServiceConnected and nulled in onServiceDisconnected; every remote call checks it
     * for null first.
     */
    private ITboxServiceAIDL mRemoteService = null;
    /**
     * Only one listener is held; registering a different object replaces the previous one.
     */
    ITboxListener mTboxListener = null;
    /**
     * Static, so it is shared by every caller; it is assigned only the three AidlStatus binding
     * values 1 to 3.
     */
    private static int mState = SERVICE_AIDL_NOT_BOUND;
    /**
     * Bound to the main looper in the constructor, so posted callbacks run on the main thread
     * whichever thread built the instance.
     */
    Handler mHandler = null;

    //TboxManager实例化
    public static TboxManager getInstance(Context context) throws RemoteException
    {
        // A null context returns null before the shared instance or context is touched.
        if (context == null)
            return null;
        // The static context is replaced on every call, so the most recent caller's application
        // context is used for binding.
        mContext = context.getApplicationContext();
        if (instance == null)
        {
            instance = new TboxManager();
        }
        // Starts a bind when not yet bound; the returned status code is dropped, so callers learn
        // the state only through listener notifications.
        instance.serviceCheck();
        return instance;
    }

    private TboxManager()
    {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Receives the bind result; nothing reaches the remote service until onServiceConnected has
     * stored the interface.
     */
    private ServiceConnection mConnect = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mRemoteService = ITboxServiceAIDL.Stub.asInterface(binder);
            if (mTboxListener != null) {//主动register一次
                try {
                    // A listener registered before the connection existed was only stored locally,
                    // so the callback stub is registered here to make it receive events.
                    mRemoteService.registerListener((IBinder) mServiceAIDLListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // The state becomes BOUND only after the registration attempt, so the listener sees
            // BOUND after its callbacks are in place.
            mState = SERVICE_AIDL_BOUND;
            notifyClientServiceStatus(mState);
            Log.d(TAG, " onService Connected |" + Thread.currentThread().getId());
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.d(TAG, "onService Disconnected");
            // The listener is told NOT_BOUND before mRemoteService is cleared; the next
            // serviceCheck will then start a new bind.
            mState = SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
            mRemoteService = null;
        }
    };

    /**
     * Returns ERROR_OK when bindService accepts the request; the state then stays BINDING until
     * onServiceConnected runs.
     */
    private int initClient() {

        Intent intent = new Intent();
        intent.setAction(SERVICE_ACTION);
        // Falls back to the given default package when the property is unset.
        String packageName = SystemProperties.get
                (PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
        intent.setPackage(packageName);
        mState = SERVICE_AIDL_BINDING;
        // 先通知状态，再去绑定
        notifyClientServiceStatus(mState);
        // BIND_AUTO_CREATE creates the service if it is not running; a false return means no
        // connection callback will follow.
        boolean ret = mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
        if (!ret) {
            mState = SERVICE_AIDL_NOT_BOUND;
            // 如果绑定失败，要通知状态
            notifyClientServiceStatus(mState);
        }
        Log.d(TAG, "bindService(" + packageName + ") ret=" + ret);
        if (ret)
            return ErrorCode.ERROR_OK;
        else
            return ErrorCode.ERROR_AIDL_NOT_BOUND;
    }

    /**
     * Calls the listener synchronously on the current thread, unlike the stub callbacks below,
     * which are posted to the main looper.
     */
    private void notifyClientServiceStatus(int status) {
        if (mTboxListener != null) {
            mTboxListener.onServiceStatusChanged(status);
        } else {
            Log.d(TAG, "mTboxListener is null");
        }
    }


    /**
     * Passing the same listener again returns ERROR_REBUNDANCE_LISTENER and changes nothing. A new
     * listener is stored first; if not yet connected, the result is ERROR_OK and remote
     * registration waits for onServiceConnected.
     */
    private int registerListener(Object o) {
        int ret = ErrorCode.ERROR_OK;
        if (mTboxListener != null && mTboxListener.equals(o)) {
            ret = ErrorCode.ERROR_REBUNDANCE_LISTENER;

        } else {

            // o must implement ITboxListener, or this cast throws ClassCastException.
            mTboxListener = (ITboxListener) o;
            try {
                if (mRemoteService != null) {
                    ret = mRemoteService.registerListener((IBinder) mServiceAIDLListener);
                    if(ret == ErrorCode.ERROR_OK) {
                        // The remote registration result also decides the binding state: any code
                        // other than ERROR_OK marks the client NOT_BOUND.
                        mState = SERVICE_AIDL_BOUND;
                    }else {
                        mState = SERVICE_AIDL_NOT_BOUND;
                    }
                    notifyClientServiceStatus(mState);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // On a remote failure the listener is dropped, so it receives no further status
                // notifications.
                mTboxListener = null;
                ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        Log.d(TAG, "register result:" + ret);
        return ret;
    }

    /**
     * Returns null for a null context or listener. The listener is registered before serviceCheck
     * so that it hears the NOT_BOUND and BINDING notifications from the bind started there.
     */
    public static TboxManager registerListener(Context context, Object o) {
        if (context == null || o == null)
            return null;
        mContext = context.getApplicationContext();
        if (instance == null) {
            instance = new TboxManager();
        }
        instance.registerListener(o);
        instance.serviceCheck();
        return instance;
    }

    /**
     * Maps the binding state to a code, and only BOUND gives ERROR_OK. From NOT_BOUND it notifies
     * NOT_BOUND, then initClient notifies BINDING, and it returns ERROR_AIDL_NOT_BOUND (-1005)
     * even when the bind was accepted. The first call therefore always reports an error.
     */
    private int serviceCheck() {
        int ret = ErrorCode.ERROR_OK;
        switch (mState) {
            case SERVICE_AIDL_NOT_BOUND:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                notifyClientServiceStatus(SERVICE_AIDL_NOT_BOUND);
                initClient();
                ret = ErrorCode.ERROR_AIDL_NOT_BOUND;
                return ret;
            case SERVICE_AIDL_BINDING:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                ret = ErrorCode.ERROR_AIDL_BINDING;
                return ret;
            case SERVICE_AIDL_BOUND:
                Log.d(TAG, "serviceCheck AIDL_BOUND");
                ret = ErrorCode.ERROR_OK;
                return ret;
        }
        // Reached only if mState holds a value outside the three cases above.
        return ErrorCode.ERROR_OK;
    }

    /**
     * Works only when bound and connected. A different registered listener gives
     * ERROR_INVALID_ARG_VALUE. With no listener registered, the stub is still unregistered
     * remotely.
     */
    private int unRegisterListener(Object o) {
        int ret = 0;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService == null) {
            return ErrorCode.ERROR_AIDL_NO_SERVICE;
        }
        if (mTboxListener != null && !mTboxListener.equals(o)) {
            ret = ErrorCode.ERROR_INVALID_ARG_VALUE;
        } else {
            try {
                ret = mRemoteService.unregisterListener((IBinder) mServiceAIDLListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The listener is cleared even if the remote call threw; ret then still holds ERROR_OK
            // from serviceCheck.
            mTboxListener = null;
        }
        return ret;
    }

    /**
     * Does not create an instance; before getInstance or registerListener has run it returns
     * ERROR_AIDL_NO_SERVICE.
     */
    public static int unregisterListener(ITboxListener o) {
        int ret = ErrorCode.ERROR_OK;
        if (o == null) {
            ret = ErrorCode.ERROR_PARAM_NULL;
            return ret;
        }
        if (instance != null) {
            ret = instance.unRegisterListener(o);
        } else {
            ret = ErrorCode.ERROR_AIDL_NO_SERVICE;
        }
        return ret;
    }


    /**
     * Remote calls arrive here on binder threads. Each method posts to mHandler so ITboxListener
     * runs on the main thread, and it reads mTboxListener again inside the task because the
     * listener may be replaced or cleared between posting and running.
     */
    private ITboxServiceAIDLListener mServiceAIDLListener = new ITboxServiceAIDLListener.Stub() {

        @Override
        public void onConnException() throws RemoteException {
            // With no listener, nothing is posted and the event is only logged.
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onConnException();
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onConnSucce() throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onConnSucce();
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onError(final int errCode) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onError(errCode);
                    }
                });

            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onNetTypeChanged(final int type) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onNetTypeChanged(type);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onServiceReady() throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        // 4 equals AidlStatus.SERVICE_READY, so readiness reaches the client
                        // through onServiceStatusChanged rather than a separate callback.
                        if (l != null) l.onServiceStatusChanged(4);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onSignalChanged(final int type, final int value) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onSignalChanged(type, value);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onTMessage() throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onTMessage();
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onTboxConnectChanged(final int opID) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onTboxConnectChanged(opID);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onTboxNetworkStatusChanged(final boolean status) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onTboxNetworkStatusChanged(status);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }

        @Override
        public void onTboxSignalStrengthChanged(final int level) throws RemoteException {
            if (mTboxListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ITboxListener l = mTboxListener;
                        if (l != null) l.onTboxSignalStrengthChanged(level);
                    }
                });
            } else {
                Log.d(TAG, "mTboxListener is null");
            }
        }
    };


    /**
     * Returns null when not bound, but an empty string when bound and the remote interface is
     * missing or the call throws.
     */
    public String TboxVin() {
        String ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        ret = "";
        if (mRemoteService != null) {
            try {
                return mRemoteService.tboxVin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;

    }

    /**
     * Returns null both when not bound and when the remote call is missing or fails.
     */
    public String getAPInfo() {
        String ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getAPInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public int[] getAPN2Info() {
        int[] ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getAPN2Info();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;

    }

    /**
     * While unbound it returns serviceCheck's negative code, for example -1004 during BINDING; a
     * missing interface or a failed call gives -1.
     */
    public int getBaseStationInfo() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getBaseStationInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The result is delivered only through callBack; when not bound the callback is never invoked
     * and nothing else reports it.
     */
    public void getNetworkDataSwitch(INetworkCallBack callBack) {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        Log.d(TAG, "getNetworkDataSwitch ret " + ret);
        if (ret != ErrorCode.ERROR_OK) {
            return;
        }
        if (mRemoteService != null) {
            try {
                mRemoteService.getNetworkDataSwitch(callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns serviceCheck's error code when unbound, and 0 (ERROR_OK) when the interface is
     * missing or the call throws.
     */
    public int getSignalInfo() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getSignalInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public byte[] getTboxInfo() {
        byte[] ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getTboxInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Has the same outcomes as getSignalInfo: an error code when unbound, 0 when the remote call
     * cannot be made.
     */
    public int getTboxSignalStrength() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getTboxSignalStrength();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Like getBaseStationInfo, it falls back to -1 when the interface is missing or the call
     * throws.
     */
    public int getTboxStatus() {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        if (ret != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getTboxStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public byte[] getTboxVersion() {
        byte[] ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getTboxVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public byte[] getVinNum() {
        byte[] ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getVinNum();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Like getNetworkDataSwitch, this returns nothing; when unbound callBack is simply never
     * called.
     */
    public void getWifiStatus(INetworkCallBack callBack) {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        Log.d(TAG, "getWifiStatus ret " + ret);
        if (ret != ErrorCode.ERROR_OK) {
            return;
        }
        if (mRemoteService != null) {
            try {
                mRemoteService.getWifiStatus(callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False stands for unbound, missing interface and failed call alike, as well as a genuine
     * false from the service.
     */
    public boolean hasTboxNetWork() {
        boolean ret = false;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.hasTboxNetWork();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * enabled is passed through unchanged. The result arrives only through callBack, and only when
     * bound.
     */
    public void setNetworkDataSwitch(boolean enabled, INetworkCallBack callBack) {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        Log.d(TAG, "setNetworkDataSwitch ret " + ret);
        if (ret != ErrorCode.ERROR_OK) {
            return;
        }
        if (mRemoteService != null) {
            try {
                mRemoteService.setNetworkDataSwitch(enabled, callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows setNetworkDataSwitch: enabled is passed through unchanged, and the outcome arrives
     * only through callBack, only when bound.
     */
    public void setWifiSwitch(boolean enabled, INetworkCallBack callBack) {
        int ret = ErrorCode.ERROR_OK;
        ret = serviceCheck();
        Log.d(TAG, "setWifiSwitch ret " + ret);
        if (ret != ErrorCode.ERROR_OK) {
            return;
        }
        if (mRemoteService != null) {
            try {
                mRemoteService.setWifiSwitch(enabled, callBack);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like TboxVin: null when not bound, an empty string when bound but the remote call cannot be
     * made.
     */
    public String tboxSn() {
        String ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        ret = "";
        if (mRemoteService != null) {
            try {
                return mRemoteService.tboxSn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns null whenever the remote call is not made or fails.
     */
    public String[] tboxVinSn() {
        String[] ret = null;
        if (serviceCheck() != ErrorCode.ERROR_OK) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.tboxVinSn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}

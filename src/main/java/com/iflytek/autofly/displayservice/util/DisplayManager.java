/*
 * Client-side proxy that binds to a remote display service over AIDL and exposes brightness
 * getters and setters plus change notifications. One shared instance holds the bind state, the
 * remote proxy and a single local IDisplayListener. getInstance or the static registerListener
 * start binding through serviceCheck and initClient, and the ServiceConnection marks the state
 * bound once the connection arrives. Every getter and setter runs serviceCheck first, so calls
 * return a negative ErrorCode until binding completes, and after a disconnect the next call
 * rebinds. Change events from the service reach the AIDL stub and are reposted to the main looper
 * before they reach the local listener.
 */
package com.iflytek.autofly.displayservice.util;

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

import com.iflytek.autofly.displayservice.aidl.IDisplayServiceAIDL;
import com.iflytek.autofly.displayservice.aidl.IDisplayServiceAIDLListener;

public class DisplayManager {
    private static final String TAG = "FeiYuOS-DisplayManager";
    //内部持有的服务
    private IDisplayServiceAIDL mRemoteService = null;
    /**
     * Bind state, one of the AidlStatus values; it starts at NOT_BOUND so the first serviceCheck
     * triggers a bind.
     */
    private int mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
    /**
     * The only local listener; registering another one replaces it, and status and change
     * notifications go to whichever listener is set when they run.
     */
    IDisplayListener mDisplayListener = null;
    private static DisplayManager instance = null;
    /**
     * Static and reassigned on every getInstance or registerListener call; it holds the
     * application context rather than the caller's, and the binding is made against it.
     */
    private static Context mContext;
    /**
     * Main-thread handler; the AIDL callbacks post through it so the local listener runs on the
     * main thread and not on the binder thread that delivered the call.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private DisplayManager() {

    }

    /**
     * 获取DisplayManager实例
     */
    public static DisplayManager getInstance(Context context) {
        // With a null context nothing is created or bound, and callers get null.
        if (context == null)
            return null;
        mContext = context.getApplicationContext();
        if (instance == null)
            instance = new DisplayManager();
        // Runs on every call: the first call, or one after a disconnect, starts a bind, while a
        // binding or bound state is left alone.
        instance.serviceCheck();
        return instance;
    }

    private int initClient() {
        Intent intent = new Intent();
        intent.setAction(DisplayServiceCons.SERVICE_ACTION);
        // The service package comes from a system property and falls back to the default package
        // when the property is unset.
        String packageName = SystemProperties.get(
                DisplayServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME,
                "com.iflytek.autofly.platformservice");
        intent.setPackage(packageName);
        // BINDING is set before bindService so that a serviceCheck during the asynchronous connect
        // returns ERROR_AIDL_BINDING instead of binding a second time.
        mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);
        boolean result = mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
        // A false return means no connection will arrive, so the state goes back to NOT_BOUND and
        // the next serviceCheck retries the bind.
        if (!result) {
            mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }
        Log.d(TAG, "bindService(" + packageName + ") ret=" + result);
        // ERROR_OK here only means the bind request was accepted; the proxy cannot be used until
        // onServiceConnected runs.
        return result ? DisplayServiceCons.ErrorCode.ERROR_OK :
                DisplayServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
    }

    /**
     * Calls the listener synchronously on the current thread, unlike the AIDL callbacks below,
     * which are posted to the main looper; the parameter shadows the field of the same name.
     */
    private void notifyClientServiceStatus(int mState) {
        if (mDisplayListener != null)
            mDisplayListener.onServiceStatusChanged(mState);
        else
            Log.d(TAG, "mDisplayListener is null");
    }

    private ServiceConnection mConnect = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mRemoteService = IDisplayServiceAIDL.Stub.asInterface(service);
            // The stub is registered here only when a listener was set before the connection came
            // up; listeners set after that register through registerListener directly.
            if (mDisplayListener != null) {
                try {
                    mRemoteService.registerListener(mServiceAIDLListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // BOUND is set only after the proxy is assigned, so serviceCheck lets getters and
            // setters through only once mRemoteService can be called.
            mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
            notifyClientServiceStatus(mState);
            Log.d(TAG, "onService Connected |" + Thread.currentThread().getId());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onService Disconnected");
            mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
            // With the state back at NOT_BOUND, the next getter, setter or getInstance call
            // rebinds through serviceCheck.
            mRemoteService = null;
        }
    };
    /**
     * Receives change events from the service on a binder thread; each method posts to mHandler
     * when a listener exists and only logs otherwise.
     */
    private IDisplayServiceAIDLListener.Stub mServiceAIDLListener =
            new IDisplayServiceAIDLListener.Stub() {
                @Override
                public void onBrightnessChanged(int value) throws RemoteException {
                    if (mDisplayListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is read again inside the Runnable because it may
                                // have been unregistered between the post and the run; a null at
                                // that point drops the event.
                                IDisplayListener listener = mDisplayListener;
                                if (listener != null)
                                    listener.onBrightnessChanged(value);
                            }
                        });
                    }
                    else {
                        Log.d(TAG, "mDisplayListener is null");
                    }
                }

                @Override
                public void onAutoBrightnessChanged(int value) throws RemoteException {
                    if (mDisplayListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                IDisplayListener listener = mDisplayListener;
                                if (listener != null)
                                    listener.onAutoBrightnessChanged(value);
                            }
                        });
                    }
                    else {
                        Log.d(TAG, "mDisplayListener is null");
                    }
                }

                @Override
                public void onHostDeviceModeChanged(int value) throws RemoteException {
                    if (mDisplayListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                IDisplayListener listener = mDisplayListener;
                                if (listener != null)
                                    listener.onHostDeviceModeChanged(value);
                            }
                        });
                    }
                    else {
                        Log.d(TAG, "mDisplayListener is null");
                    }
                }
            };


    /**
     * Replaces the local listener and, when already connected, registers the AIDL stub with the
     * service at once; without a connection it returns ERROR_OK and onServiceConnected registers
     * the stub later. The object must implement IDisplayListener, since it is cast without a
     * check.
     */
    private int registerListener(Object listenerObj) {
        int errorCode;
        // Registering the same listener again, by equals, returns ERROR_REBUNDANCE_LISTENER (-1000
        // - 7 = -1007) and changes nothing.
        if (mDisplayListener != null && mDisplayListener.equals(listenerObj)) {
            errorCode = DisplayServiceCons.ErrorCode.ERROR_REBUNDANCE_LISTENER;
        } else {
            mDisplayListener = (IDisplayListener) listenerObj;
            try {
                if (mRemoteService != null) {
                    // The service's own code is returned, and BOUND is reported to the new
                    // listener so that it learns the current status right away.
                    errorCode = mRemoteService.registerListener(mServiceAIDLListener);
                    mState = DisplayServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                    notifyClientServiceStatus(mState);
                } else {
                    errorCode = DisplayServiceCons.ErrorCode.ERROR_OK;
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // On failure the listener is dropped, so a later attempt with the same object is
                // not rejected as a duplicate.
                mDisplayListener = null;
                errorCode = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        Log.d(TAG, "register result:" + errorCode);
        return errorCode;
    }

    /**
     * 注册监听器
     *
     * @param obj     注册对象，实现IDisplayListener方法
     */
    public static DisplayManager registerListener(Context context, Object obj) {
        if (context == null)
            return null;
        mContext = context.getApplicationContext();
        if (instance == null)
            instance = new DisplayManager();
        // The listener is set before serviceCheck so that it receives the BINDING status from
        // initClient and onServiceConnected finds it and registers the stub; a null obj only
        // ensures the binding, and the register result is not returned.
        if (obj != null) {
            instance.registerListener(obj);
        }
        instance.serviceCheck();
        return instance;
    }

    /**
     * Maps the bind state to an error code and starts a bind when there is none. Right after
     * getInstance the state is BINDING, so a getter returns ERROR_AIDL_BINDING (-1000 - 4 =
     * -1004); only BOUND, or an unknown state, gives ERROR_OK.
     */
    private int serviceCheck() {
        switch (mState) {
            case DisplayServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND: {
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                // Returns ERROR_AIDL_NOT_BOUND (-1005) even when bindService succeeds, because the
                // connection arrives asynchronously; the call that triggered the bind never
                // reaches the service.
                initClient();
                return DisplayServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
            }
            case DisplayServiceCons.AidlStatus.SERVICE_AIDL_BINDING: {
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                return DisplayServiceCons.ErrorCode.ERROR_AIDL_BINDING;
            }
            case DisplayServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                break;
            default:
                return DisplayServiceCons.ErrorCode.ERROR_OK;
        }
        return DisplayServiceCons.ErrorCode.ERROR_OK;
    }

    /**
     * Checks run in order: a null listener gives ERROR_PARAM_NULL; with no proxy, a matching local
     * listener is cleared and ERROR_AIDL_NO_SERVICE is returned; a different registered listener
     * gives ERROR_INVALID_ARG_VALUE and stays registered. Otherwise the stub is unregistered
     * remotely and the local listener is cleared.
     */
    private int unRegisterListener(IDisplayListener listener) {
        int errorCode = DisplayServiceCons.ErrorCode.ERROR_OK;
        if (listener == null)
            errorCode = DisplayServiceCons.ErrorCode.ERROR_PARAM_NULL;
        else if (mRemoteService == null) {
            if (listener.equals(mDisplayListener))
                mDisplayListener = null;
            errorCode = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
        }
        else if (mDisplayListener != null && !mDisplayListener.equals(listener))
            errorCode = DisplayServiceCons.ErrorCode.ERROR_INVALID_ARG_VALUE;
        else {
            // If binding is not complete, this early return leaves the local listener in place.
            errorCode = serviceCheck();
            if (errorCode != DisplayServiceCons.ErrorCode.ERROR_OK)
                return errorCode;
            // A RemoteException reports ERROR_AIDL_NO_SERVICE, and the local listener is still
            // cleared.
            try {
                errorCode = mRemoteService.unregisterListener(mServiceAIDLListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                errorCode = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
            mDisplayListener = null;
        }
        return errorCode;
    }

    /**
     * 监听器反注册
     */
    public static int unregisterListener(IDisplayListener listener) {
        // Before any getInstance or registerListener call there is no instance, so this reports
        // ERROR_AIDL_NO_SERVICE.
        return instance != null ? instance.unRegisterListener(listener) :
                DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
    }

    /*
        返回自动亮度开启状态
     */
    public int getAutoBrightnessEnableState() {
        // Error codes are ERROR_BASE-based negatives. When the remote call throws, ret is
        // ERROR_AIDL_NO_SERVICE, not a result of 0. The same holds for the getters and setters below.
        int ret = serviceCheck();
        // 0 is ERROR_OK; any negative code from serviceCheck is returned unchanged.
        if (ret != 0) {
            Log.d(TAG, "service err");
            return ret;
        }
        // If the proxy is null after a successful check, ret stays at 0 and is returned as the
        // result.
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.getAutoBrightnessEnableState();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /*
     返回亮度值
     */
    public int getBrightness() {
        int ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.getBrightness();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /*
    返回亮度最大值
    */
    public int getBrightnessMax() {
        Log.d(TAG, "getBrightnessMax ");
        int ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.getBrightnessMax();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        Log.d(TAG, "getBrightnessMax  ret " + ret);
        return ret;
    }

    /*
    返回亮度最小值
   */
    public int getBrightnessMin() {
        Log.d(TAG, "getBrightnessMin.");
        int ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }
        // The minimum is a fixed 0, returned locally once the service is bound; the service is
        // never asked for it.
        return 0;
    }

    /*
   返回自动亮度是否有效
   */
    public int isAutoBrightnessValid() {
        int ret = serviceCheck();
        if (ret != 0) {
            Log.d(TAG, "service err");
            return ret;
        }
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.isAutoBrightnessValid();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /*
   返回亮度是否有效
   */
    public int isBrightnessValid() {
        int ret = serviceCheck();
        if (ret != 0) {
            Log.d(TAG, "service err");
            return ret;
        }
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.isBrightnessValid();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }


    /*
    设置自动亮度开启状态
    */
    public int setAutoBrightnessEnable(boolean enable) {
        int ret = serviceCheck();
        if (ret != 0) {
            Log.d(TAG, "service err");
            return ret;
        }
        if (mRemoteService != null) {
            try {
                ret = mRemoteService.setAutoBrightnessEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }

    /*
   设置亮度值
   */
    public int setBrightness(int value) {
        int ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                // The value is passed through without a range check here, and the service's return
                // code is returned unchanged.
                ret = mRemoteService.setBrightness(value);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = DisplayServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
            }
        }
        return ret;
    }
}

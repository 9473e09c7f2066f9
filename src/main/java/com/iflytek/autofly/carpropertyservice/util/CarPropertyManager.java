/*
 * Client-side access to a remote car property service over AIDL. A single shared instance binds to
 * that service, keeps a binding state of 1 (unbound), 2 (binding) or 3 (bound), and reports each
 * change to the one registered ICarPropertyListener. Every public query first calls serviceCheck,
 * which starts a bind when unbound and returns a negative code until the binding is made. Remote
 * property events arrive on a binder stub and are posted to the main thread before they reach the
 * listener. Failed binds, failed registrations and service death each schedule a new bind after
 * one second. Account queries go to AccountServiceManager, but only after the same binding check.
 */
package com.iflytek.autofly.carpropertyservice.util;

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

import com.gxa.service.account.AccountServiceManager;
import com.gxa.service.account.data.AccountData;
import com.iflytek.autofly.carpropertyservice.aidl.ICarPropertyServiceAIDL;
import com.iflytek.autofly.carpropertyservice.aidl.ICarPropertyServiceAIDLListener;

public class CarPropertyManager {
    private static final String TAG = "FeiYuOS-CarPropertyManager";

    /**
     * Non-null only between onServiceConnected and a disconnect or failed registration, so every
     * call on it is guarded by a null check.
     */
    private ICarPropertyServiceAIDL                                mRemoteService = null;
    /**
     * Static, and replaced on every getInstance or registerListener call; the most recent caller's
     * application context is the one used for binding.
     */
    private static Context                                         mContext = null;
    /**AIDL状态: 1 未绑定, 2 绑定中, 3 已绑定*/
    private int                                                    mState = 1;

    /**
     * Created by whichever static entry point runs first and reused afterwards; the private
     * constructor only builds the stub and does not bind.
     */
    private static CarPropertyManager                              instance = null;
    /**
     * At most one listener is held: registering a different one replaces it, and the same one
     * again is refused with -1007.
     */
    private ICarPropertyListener                                   mCarPropertyListener = null;
    /**
     * The single stub passed to the remote service; it reads mCarPropertyListener only when each
     * event is delivered, so swapping listeners needs no new remote registration.
     */
    private ICarPropertyServiceAIDLListener                        mServiceAIDLListener = null;

    /**
     * Bound to the main looper, so listener callbacks and every delayed rebind run on the main
     * thread, whatever thread they were scheduled from.
     */
    private Handler                                                mHandler = new Handler(
            Looper.getMainLooper());
    private CarPropertyManager(){
        mServiceAIDLListener = new ICarPropertyServiceAIDLListener.Stub() {
            @Override
            public void onReceiveCarProperty(int propId, String propValue) throws RemoteException {
                // Events come in on a binder thread; posting them moves delivery to the main
                // thread, and the listener is read at run time, so if it was cleared in between
                // the event is only logged.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mCarPropertyListener) {
                            mCarPropertyListener.onReceiveCarProperty(propId, propValue);
                        } else {
                            Log.e(TAG, "mCarPropertyListener is null");
                        }
                    }
                });
            }

            @Override
            public void onServiceReady() throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mCarPropertyListener) {
                            // 4: 服务就绪
                            mCarPropertyListener.onServiceStatusChanged(4);
                        } else {
                            Log.e(TAG, "mCarPropertyListener is null");
                        }
                    }
                });
            }

            @Override
            public void onReceiveCarPropertyByAreaId(int propId, String propValue, int areaId)
                    throws RemoteException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mCarPropertyListener) {
                            mCarPropertyListener.onReceiveCarPropertyByAreaId(propId, propValue,
                                    areaId);
                        } else {
                            Log.e(TAG, "mCarPropertyListener is null");
                        }
                    }
                });
            }
        };
    }
    /** connect to remote service */
    private ServiceConnection                                      mConnect = new ServiceConnection() {

        public void onServiceConnected(ComponentName name,
                                       IBinder iBinder) {
            mRemoteService = ICarPropertyServiceAIDL.Stub
                    .asInterface(iBinder);
            // With no listener yet, remote registration and the death link are both skipped and
            // the state still becomes bound; a later registerListener then registers the stub
            // directly.
            if (null != mCarPropertyListener) {
                try {
                    mRemoteService.registerListener((IBinder) mServiceAIDLListener);
                    iBinder.linkToDeath(new IBinder.DeathRecipient() {

                        @Override
                        public void binderDied() {
                            Log.i(TAG,"remote service died");
                            // The rebind waits one second and is skipped if the state has read 3
                            // (bound) by then, so a connection made in the meantime is not bound
                            // twice.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(mState == 3){
                                        Log.i(TAG,"mState == AidlStatus.SERVICE_AIDL_BOUND");
                                        return;
                                    }
                                    Log.i(TAG,"mHandler.postDelayed run");
                                    initClient();
                                }
                            }, 1000);
                        }
                    },0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // Registration failed: drop this connection and bind again later.
                    mRemoteService = null;
                    // Unbinding before the retry means the next initClient starts a fresh binding
                    // instead of adding a second one to the same connection.
                    mContext.unbindService(mConnect);
                    mState = 1;
                    notifyClientServiceStatus(mState);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // serviceCheck sees state 1 and calls initClient, so the retry goes
                            // through the same path as the first bind.
                            serviceCheck();
                        }
                    }, 1000);
                    return;
                }
            }

            // Reached after successful registration or when there was no listener to register.
            mState = 3;
            notifyClientServiceStatus(mState);

            Log.d(TAG, "onService Connected |" + Thread.currentThread().getId());
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onService Disconnected");
            // No rebind is scheduled here; the next public call or the death handler starts one
            // through serviceCheck or initClient.
            mState = 1;
            notifyClientServiceStatus(mState);
            mRemoteService = null;
        }
    };
    /**
     * 回调客户端服务状态
     * @param status
     */
    private void notifyClientServiceStatus(int status) {
        // Status changes are dropped with only a log when no listener is set, so a listener added
        // later does not get the current state replayed.
        if (mCarPropertyListener != null) {
            mCarPropertyListener.onServiceStatusChanged(status);
        } else {
            Log.d(TAG, "mCarPropertyListener is null");
        }
    }

    /** 初始化服务 */
    private int initClient() {

        boolean ret = false;
        int errorCode = 0;
        Intent intent = new Intent();
        intent.setAction("com.iflytek.autofly.carpropertyservice");
        // The package comes from a system property and falls back to the fixed platform package
        // when the property is unset.
        String servicePackageName = SystemProperties.get(
                "ro.autofly.service.carproperty",
                "com.iflytek.autofly.platformservice");
        intent.setPackage(servicePackageName);
        // Moving to state 2 before bindService means a serviceCheck during the bind returns -1004
        // instead of starting a second bind.
        mState = 2;
        notifyClientServiceStatus(mState);
        // The account manager is set up on each bind attempt, so account queries have it ready
        // once the check passes.
        AccountServiceManager accountServiceManager = AccountServiceManager.getInstance(mContext);
        accountServiceManager.init();
        ret =  mContext.bindService(intent, mConnect,
                Context.BIND_AUTO_CREATE);
        // While bindService keeps returning false, this reschedules initClient every second; the
        // loop ends once a bind call succeeds or the state reads 3.
        if (!ret) {
            mState = 1;
            notifyClientServiceStatus(mState);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG,"reconnect car serivce");
                    if (mState == 3) {
                        Log.i(TAG, "mState == AidlStatus.SERVICE_AIDL_BOUND");
                        return;
                    }
                    initClient();
                }
            }, 1000);
        }

        Log.d(TAG,
                "bindService(" + servicePackageName + ") ret=" + ret);
        // -1005: 服务未绑定
        errorCode = ret ? 0
                : -1005;
        return errorCode;
    }
    private int serviceCheck() {
        // For example, just after getInstance starts a successful bind the state is 2, so every
        // public query returns -1004 (or null, "" or false) until onServiceConnected sets 3.
        switch (mState) {
            case 1:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                // The bind is only started here; the call still returns -1005 at once and does not
                // wait for the connection.
                initClient();
                return -1005;
            case 2:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                return -1004;
            case 3:

                break;
        }
        return 0;
    }

    /**
     * 获得车身数据的实例方法
     * @param context
     * @return
     */
    public static CarPropertyManager getInstance(Context context) throws RemoteException {
        if (context == null) {
            return null;
        }
        // mContext is static and overwritten with the latest caller's application context, which
        // later binds and account calls use.
        mContext = context.getApplicationContext();
        if (instance == null) {
            instance = new CarPropertyManager();
        }
        // The return code is discarded; the caller learns the state through listener callbacks or
        // through the codes the public methods return.
        instance.serviceCheck();

        return instance;
    }

    private int registerListener(Object listener) {
        //判断是否是已经存在的listener
        int result = 0;
        // equals decides whether it is a duplicate, so an equal but different object is also
        // refused with -1007.
        if (null != mCarPropertyListener && mCarPropertyListener.equals(listener)) {
            result = -1007;
        } else {
            // The cast throws ClassCastException for an object that is not an
            // ICarPropertyListener.
            mCarPropertyListener = (ICarPropertyListener) listener;
            // When not yet connected the listener is only stored, and onServiceConnected registers
            // the stub once the bind completes.
            if (null != mRemoteService) {
                try {
                    // On success the remote service's own return value is passed back as the
                    // result.
                    result = mRemoteService
                            .registerListener((IBinder) mServiceAIDLListener);
                } catch (RemoteException e) {
                    Log.e(TAG, "fatal error when register AIDL listener");
                    e.printStackTrace();
                    mCarPropertyListener = null;
                    result = -1006;
                }
                mState = 3;
                notifyClientServiceStatus(mState);
            }
        }
        Log.d(TAG, "registerListener ret: " + result);
        return result;
    }

    private int unRegisterListener(Object listener) {

        // Unregistering requires a bound service; in state 1 this starts a bind and returns -1005.
        // A matching listener is released locally all the same.
        int ret = serviceCheck();
        if (0 != ret) {
            if (null != mCarPropertyListener && mCarPropertyListener.equals(listener)) {
                mCarPropertyListener = null;
            }
            return ret;
        }

        if (mCarPropertyListener == null) {
            return -1002;
        }
        // -1002 means nothing is registered and -1008 means a different listener is; in both cases
        // the stored listener is left as it was.
        if (!mCarPropertyListener.equals(listener)) {
            return -1008;
        }
        // A RemoteException is only printed, so ret keeps the 0 from serviceCheck and the listener
        // is cleared anyway.
        try {
            ret = mRemoteService
                    .unregisterListener((IBinder) mServiceAIDLListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mCarPropertyListener = null;
        return ret;
    }

    /**
     * 注册监听器
     * @param context
     * @param listener
     * @return
     */
    public static CarPropertyManager registerListener(Context context,
                                                      Object listener) {
        if (null == context) {
            return null;
        }
        if (null == listener) {
            return null;
        }
        mContext = context.getApplicationContext();
        if (null == instance) {
            instance = new CarPropertyManager();
        }
        if (null != listener) {
            instance.registerListener(listener);
        }
        // The listener is stored before this check, so a bind started here registers the stub as
        // soon as it connects.
        instance.serviceCheck();

        return instance;
    }

    /**
     * 解绑监听器
     * @param listener
     * @return
     */
    public static int unRegisterListener(ICarPropertyListener listener) {
        if (listener == null) {
            Log.e(TAG, "unRegisterListener listener is null");
            return -1002;
        }
        if (null != instance) {
            // The cast to Object selects the private overload rather than calling this static
            // method again.
            return instance.unRegisterListener((Object) listener);
        } else {
            // With no instance yet there is nothing to unregister from, so -1006 is returned.
            return -1006;
        }
    }
    /**
     * 获取车身数据属性
     * @return
     */
    public String getCarProperty(int propId) {
        // null stands for both "not bound yet" and "remote call failed"; callers cannot tell these
        // apart from the result.
        if (0 != serviceCheck()) {
            return null;
        }
        String result = null;
        if (mRemoteService != null) {
            try {
                result = mRemoteService.getCarProperty(propId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 设置车身数据属性
     * @param propId
     * @param propValue
     * @return
     */
    public int setCarProperty(int propId, String propValue) {
        // Returns either a negative serviceCheck code or whatever the remote service returned, so
        // the meaning of non-negative values comes from the service.
        int ret  =  serviceCheck();
        if (0 != ret) {
            return ret;
        }
        if (null != mRemoteService) {
            try {
                // On RemoteException, ret is set to -1006.
                ret = mRemoteService.setCarProperty(propId,propValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = -1006;
            }
        }
        return ret;
    }

    /**
     * 获取车身数据属性
     * @param propId
     * @param areaId
     * @return
     */
    public String getCarPropertyByAreaId(int propId, int areaId) {
        Log.i(TAG,"getCarProperty ");
        if (0 != serviceCheck()) {
            return null;
        }
        String result = null;
        if (mRemoteService != null) {
            try {
                result = mRemoteService.getCarPropertyByAreaId(propId,areaId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        Log.i(TAG,"getCarProperty  return " + result);

        return result;
    }

    /**
     * 设置车身数据属性
     * @param propId
     * @param propValue
     * @param areaId
     * @return
     */
    public int setCarPropertyByAreaId(int propId, String propValue,int areaId) {
        // Same result rules as setCarProperty, with areaId passed through unchanged.
        int ret  =  serviceCheck();
        if (0 != ret) {
            return ret;
        }
        if (null != mRemoteService) {
            try {
                ret = mRemoteService.setCarPropertyByAreaId(propId,propValue,areaId);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = -1006;
            }
        }
        return ret;
    }

    /**
     * 获取车辆vin码
     * @return
     */
    public  String getVin() {
        Log.i(TAG,"getVin ");
        // An empty string means the binding check failed or the remote call threw.
        if (0 != serviceCheck()) {
            return "";
        }
        String result = "";
        if (mRemoteService != null) {
            try {
                result = mRemoteService.getVin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        Log.i(TAG,"getVin  return " + result);

        return result;

    }

    /**
     * 获取车机平台
     * @return
     */
    public int getVehiclePlatform() {
        Log.i(TAG,"getVehiclePlatform ");
        // Callers must treat negative values as binding errors, since they share the return value
        // with the platform number.
        int ret  =  serviceCheck();
        if (0 != ret) {
            return ret;
        }

        if (null != mRemoteService) {
            try {
                ret = mRemoteService.getVehiclePlatform();
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = -1006;
            }
        }

        Log.i(TAG,"getVehiclePlatform  ret " + ret);

        return ret;
    }

    /**
     * 获取车机持有者Id
     * @return
     */
    public String getCarOwnerId() {
        Log.i(TAG,"getCarOwnerId ");
        // Although the answer comes from AccountServiceManager, it still waits on the car property
        // binding and returns "" until that is made.
        if (0 != serviceCheck()) {
            return "";
        }
        String result = "";
        result = AccountServiceManager.getInstance(mContext).getCarOwnerId();

        Log.i(TAG,"getCarOwnerId  return " + result);

        return result;
    }

    /**
     * 获取当前登录用户Id
     * @return
     */
    public String getLoginUserId() {
        Log.i(TAG,"getLoginUserId ");
        if (0 != serviceCheck()) {
            return "";
        }
        String result = "";
        result = AccountServiceManager.getInstance(mContext).getLoginUserId();

        Log.i(TAG,"getLoginUserId  return " + result);

        return result;
    }

    /**
     * 获取当前是否已登录
     * @return
     */
    public boolean getIsLogin() {
        Log.i(TAG,"getIsLogin ");
        if (0 != serviceCheck()) {
            return false;
        }
        boolean result = false;
        AccountData inAccountDate = AccountServiceManager.getInstance(mContext).getCurrentAccount();
        // For example, a login status of "1" gives true, while "0", null or no current account
        // give false.
        if  (inAccountDate != null && "1".equals(inAccountDate.getLoginStatus())) {
            result = true;
        } else {
            result = false;
        }
        Log.i(TAG,"getIsLogin  return " + result);

        return result;
    }

    /**
     * 获取设备激活状态
     * @return
     */
    public int getActivationStatus() {
        Log.i(TAG,"getActivationStatus ");
        int ret  =  serviceCheck();
        if (0 != ret) {
            return ret;
        }

        // The result is 1 for activated and 0 for not, while binding failures come back negative,
        // such as -1004 while binding.
        ret = AccountServiceManager.getInstance(mContext).getActivationStatus()? 1:0;

        Log.i(TAG,"getActivationStatus  ret " + ret);

        return ret;
    }

    /**
     * 用户登录界面
     */
    public void showLoginPage() {
        Log.i(TAG,"showLoginPage ");
        int ret  =  serviceCheck();
        if (0 != ret) {
            // A failed check is only logged; the login page is still requested below whatever the
            // binding state.
            Log.e(TAG,"showLoginPage error");
        }
        AccountServiceManager.getInstance(mContext).login();
    }
}

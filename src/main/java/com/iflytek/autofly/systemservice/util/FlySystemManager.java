/*
 * Client-side proxy that binds to a platform system service over AIDL and forwards queries and
 * commands to it: storage path, device ID, versions, vehicle config and state, EEPROM, system
 * properties and updates. One process-wide instance is created lazily by getInstance or the static
 * registerListener, and every public call first runs serviceCheck, which starts binding when
 * unbound and returns an error code until the connection is reported. The static mState moves to
 * BINDING in initClient, to BOUND on connection, and back to NOT_BOUND on disconnect, failed bind
 * or the 4-second binding timeout, and each change is pushed to the single registered
 * ISystemListener. Server-side events arrive on the stub mServiceAIDLListener and are posted to
 * the main thread for that listener, so a caller should register before binding starts and retry
 * calls once it sees the bound status.
 */
package com.iflytek.autofly.systemservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.systemservice.aidl.ISystemServiceAIDL;
import com.iflytek.autofly.systemservice.aidl.ISystemServiceAIDLListener;

import java.util.Timer;
import java.util.TimerTask;

public class FlySystemManager {
    private static final String TAG = "FeiYuOS-SystemManager";
    /**
     * Static, so it is replaced by every getInstance or static registerListener call; the
     * application context is stored when available so the bound service does not hold a
     * short-lived Activity.
     */
    private static Context mContext = null;
    private static FlySystemManager instance = null;
    // 1: 未绑定, 2: 正在绑定, 3: 已连接
    private static int mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
    private ISystemServiceAIDL mRemoteService = null;
    /**
     * The one client listener for the whole process; a second registration with a different object
     * replaces it rather than adding to it.
     */
    ISystemListener mSystemListener = null;
    /**
     * Receives connect and disconnect events for the bindService call made in initClient and
     * drives mState to BOUND or NOT_BOUND.
     */
    private ServiceConnection mConnect;
    /**
     * Stub object handed to the remote service as its callback target; it is registered on connect
     * or in registerListener, and unregistered in unRegisterListener.
     */
    private ISystemServiceAIDLListener mServiceAIDLListener = null;
    /**
     * Bound to the main looper so every server event reaches ISystemListener on the main thread,
     * whatever binder thread delivered it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Binding-timeout timer; initClient cancels any previous one before scheduling a new one, so
     * at most one runs at a time.
     */
    private Timer mTimer = null;



    /**
     * Private so instances only come from getInstance or the static registerListener, which keep a
     * single shared instance in the static field.
     */
    private FlySystemManager() {
        mConnect = new ServiceConnection() {
            public void onBindingDied(ComponentName name) {
                Log.i(TAG, "onBindingDied");
            }

            public void onNullBinding(ComponentName name) {
                Log.i(TAG, "onNullBinding");
            }

            // The remote callback stub is registered only if a client listener already exists;
            // otherwise registration is left to registerListener, which does it itself once
            // mRemoteService is non-null.
            public void onServiceConnected(ComponentName className, IBinder service) {
                mRemoteService = ISystemServiceAIDL.Stub.asInterface(service);
                if (mSystemListener != null) {
                    try {
                        mRemoteService.registerListener((IBinder) mServiceAIDLListener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The state becomes BOUND even when callback registration above threw, since the
                // exception is only printed.
                mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                notifyClientServiceStatus(mState);
                Log.i(TAG, " onService Connected |" + Thread.currentThread().getId());
            }

            // The state is reset before mRemoteService is nulled, so the next serviceCheck sees
            // NOT_BOUND and starts a fresh bind.
            public void onServiceDisconnected(ComponentName className) {
                Log.i(TAG, "onService Disconnected");
                mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                notifyClientServiceStatus(mState);
                mRemoteService = null;
            }
        };
        // 服务端回调统一转到主线程通知业务监听器
        mServiceAIDLListener = new ISystemServiceAIDLListener.Stub() {
            @Override
            public void onCarConfigChanged(final String carConfigType, final int carConfig) throws RemoteException {
                // The outer check only skips posting; the listener is read again inside run
                // because it may be unregistered between posting and running.
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                listener.onCarConfigChanged(carConfigType, carConfig);
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }

            @Override
            public void onError(final int e) throws RemoteException {
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }

            @Override
            public void onProgress(final int status, final int percent) throws RemoteException {
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                listener.onProgress(status, percent);
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }

            @Override
            public void onServiceReady() throws RemoteException {
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                // Service readiness is reported as status 4 through
                                // onServiceStatusChanged rather than a callback of its own; mState
                                // is not changed by it.
                                listener.onServiceStatusChanged(4);
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }

            @Override
            public void onUniqueCodeInited() throws RemoteException {
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                listener.onUniqueCodeInited();
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }

            @Override
            public void onVehicleStateChanged(final String vehicleStateType, final int vehicleState) throws RemoteException {
                if (mSystemListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ISystemListener listener = mSystemListener;
                            if (listener != null) {
                                listener.onVehicleStateChanged(vehicleStateType, vehicleState);
                            }
                        }
                    });
                } else {
                    Log.i(TAG, "mSystemListener is null");
                }
            }
        };
    }


    /**
     * 获取车机信息管理对象
     * <p>
     * 获取车机信息管理对象实例。其中参数context为系统上下文。
     */

    static public FlySystemManager getInstance(Context context) throws RemoteException {
        // A null context yields null instead of an instance, so callers must check the result.
        if (context == null) {
            return null;
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new FlySystemManager();
        }

        // On the first call the state is NOT_BOUND, so this starts binding; the instance is
        // returned at once, before the connection exists.
        instance.serviceCheck();

        return instance;
    }


    /**
     * Starts an asynchronous bind and returns 0 if bindService accepted the request or -1005 if it
     * refused; serviceCheck ignores this value and relies on mState instead.
     */
    private int initClient() {
        Intent intent = new Intent();
        intent.setAction(SystemServiceCons.SERVICE_ACTION);

        // The target package comes from a system property, with a built-in package name used when
        // the property is unset.
        String servicename = SystemProperties.get(SystemServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");

        intent.setPackage(servicename);
        // BINDING is set and reported before bindService, because the connection callback may flip
        // the state to BOUND afterwards and must not be overwritten.
        mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);

        boolean ret = mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
        if (ret == false) {
            mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }
        // Cancelling the old timer keeps repeated initClient calls from leaving several timeout
        // tasks running.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // 绑定超时检测：仍处于绑定中则视为未绑定
        mTimer = new Timer();
        // Runs every 4000 ms on the timer's own thread, so status changes it reports reach the
        // listener on that thread, not via mHandler. Example: bind accepted at 0 s with no
        // connection by 4 s sets NOT_BOUND; the 8 s tick then sees NOT_BOUND and cancels the
        // timer.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mState == SystemServiceCons.AidlStatus.SERVICE_AIDL_BINDING) {
                    Log.i(TAG, "TimerTask AIDI_BINDING timeout, update unbind");
                    mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                    notifyClientServiceStatus(mState);
                } else {
                    // Any state other than BINDING (connected, or already reset) ends the timer,
                    // so it stops at the first tick after binding resolves.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    Log.i(TAG, "Timer task AIDL state is " + mState);
                }
            }
        }, 4000, 4000);
        Log.i(TAG, "bindService(" + servicename + ") ret=" + ret);
        if (ret)
            return 0;
        else
            return -1005;
    }


    /**
     * Called directly on the caller's thread (main, connection callback or timer thread), unlike
     * the stub events, which go through mHandler.
     */
    private void notifyClientServiceStatus(int state) {
        if (mSystemListener != null) {
            mSystemListener.onServiceStatusChanged(state);
        } else {
            Log.i(TAG, "mSystemListener is null");
        }
    }

    /**
     * Returns -1007 if the same listener is already set, -1006 if the remote registration throws,
     * otherwise the service's result, or 0 when not yet connected.
     */
    private int registerListener(Object listener) {
        int result = 0;
        // Equality check makes re-registering the same object a no-op that neither re-registers
        // the stub nor reports state.
        if (mSystemListener != null && mSystemListener.equals(listener)) {
            result = -1007;
        } else {
            // The cast throws ClassCastException for an object that does not implement
            // ISystemListener.
            mSystemListener = (ISystemListener) listener;
            try {
                // When not yet connected, the stub is registered later in onServiceConnected,
                // which sees the listener set here.
                if (mRemoteService != null) {
                    result = mRemoteService.registerListener((IBinder) mServiceAIDLListener);
                    // A non-zero result from the service downgrades mState to NOT_BOUND, so the
                    // next serviceCheck will try to bind again.
                    if (result == 0) {
                        mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
                    } else {
                        mState = SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
                    }
                    notifyClientServiceStatus(mState);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                // The listener is dropped on failure so later events and status reports are not
                // sent to a listener the service does not know about.
                mSystemListener = null;
                result = -1006;
            }
        }
        Log.i(TAG, "register result:" + result);
        return result;
    }
    /*
     * 注册回调监听器
     * <p>
     * 在整个进程中只有一个回调监听被有效注册。其中listener是系统服务的回调接口的实现。
     */

    public static FlySystemManager registerListener(Context ctx, Object listener) {
        if (ctx == null) {
            Log.e(TAG, "registerListener context is null");
            return null;
        }
        if (listener == null) {
            Log.e(TAG, "registerListener listener object is null");
            return null;
        }
        // Both null checks above run first, so an invalid call neither changes the stored context
        // nor creates the instance.
        mContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (instance == null) {
            instance = new FlySystemManager();
        }
        // The listener is set before serviceCheck so it receives the BINDING status from
        // initClient and so onServiceConnected registers the stub.
        instance.registerListener(listener);
        instance.serviceCheck();
        return instance;
    }


    /**
     * Returns 0 only when bound; when unbound it also kicks off initClient, so the first call
     * after startup or a disconnect always fails and the caller must retry once the bound status
     * arrives.
     */
    private int serviceCheck() {
        switch (mState) {
            case SystemServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.i(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                this.initClient();
                return SystemServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
            case SystemServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
                Log.i(TAG, "serviceCheck AIDL_BINDING");
                return SystemServiceCons.ErrorCode.ERROR_AIDL_BINDING;
            case SystemServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
                return 0;
            // Any unexpected state value is treated as usable, like BOUND.
            default:
                return 0;
        }
    }

    /**
     * Requires a bound connection; returns the serviceCheck error, -1006 with no remote, -1008
     * when another listener is registered, otherwise the service's unregister result.
     */
    private int unRegisterListener(Object listener) {
        int checkCode = serviceCheck();
        if (checkCode != 0) {
            return checkCode;
        }
        if (mRemoteService == null) {
            return -1006;
        }
        else if (mSystemListener != null && !mSystemListener.equals(listener)) {
            // A mismatched listener leaves the registered one in place, since this return skips
            // the reset below.
            return -1008;
        } else {
            try {
                checkCode = mRemoteService.unregisterListener((IBinder) mServiceAIDLListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Cleared whatever the service returned, so no more events reach the old listener after
        // this call.
        mSystemListener = null;
        Log.i(TAG, "unRegisterListener result:" + checkCode);
        return checkCode;
    }

    /*
     * 注销回调监听器
     * <p>
     * 注销回调监听器，其中listener为需要注销的监听器实例
     */

    public static int unregisterListener(ISystemListener listener) {
        // -1002 for a null argument; -1006 if no instance was ever created.
        if (listener == null) {
            return -1002;
        } else {
            if (instance != null) {
                return instance.unRegisterListener(listener);
            } else {
                return -1006;
            }
        }
    }

    /*
     * 获取主板内置磁盘路径
     * <p>
     * 获取业务在主板可以使用的内置磁盘空间
     * @return 内置空间路径
     */

    public String getBuildinPath() {
        Log.i(TAG, "getBuildinPath().");
        // Returned as-is if the remote call throws; null means not bound or no remote service.
        String result = "";
        if (serviceCheck() != 0) {
            return null;
        }
        if (mRemoteService != null) {
            try {
                result = mRemoteService.getBuildinPath();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return result;
    }

    /*
     * 获取车辆属性
     * <p>
     * 获取车辆相关的属性信息
     * @param   type:	具体查询是哪一个属性
     * @return 	属性值或错误码
     */

    public int getCarConfig(String type) {
        int iRet = 0;

        Log.i(TAG, "getCarConfig " + type);

        // Null and empty types are both rejected with -1002 before any binding attempt.
        if (TextUtils.isEmpty(type))
            return -1002;

        // Only these four config types are forwarded; any other type gets -1008 without touching
        // the service.
        if (TextUtils.equals(type, SystemServiceCons.CarConfigType.CAR_NETWORK) ||
                TextUtils.equals(type, SystemServiceCons.CarConfigType.NAVI_TYPE) ||
                TextUtils.equals(type, SystemServiceCons.CarConfigType.VEHICLE_CONFIG) ||
                TextUtils.equals(type, SystemServiceCons.CarConfigType.VEHICLE_SYSTEM_TYPE)) {

            iRet = serviceCheck();
            if (iRet != 0) {
                return iRet;
            }

            if (mRemoteService != null) {
                try {
                    iRet = mRemoteService.getCarConfig(type);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failed remote call gives -1003, so callers receive service values and
                    // error codes in the same int.
                    return -1003;
                }
            }

            // If mRemoteService is null despite a BOUND state, this is the 0 from serviceCheck.
            return iRet;

        } else {
            return -1008;
        }
    }

    /*
     * 获取设备唯一识别号
     * <p>
     * @return 设备唯一识别号
     */

    public String getDID() {
        Log.i(TAG, "getDID.");
        // Like getBuildinPath, null means unavailable and a failed remote call leaves the empty
        // string.
        String result = "";
        if (serviceCheck() != 0) {
            return null;
        }
        if (mRemoteService != null) {
            try {
                result = mRemoteService.getDID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            return null;
        }
        return result;
    }

    /*
     * 获取主板硬件版本信息
     * <p>
     * @return 主板硬件版本
     */

    public String getHardwareVersion() {
        // Returns null for every failure: not bound, no remote service or a RemoteException.
        Log.i(TAG, "getHardwareVersion ");
        if (serviceCheck() != 0) {
            return null;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getHardwareVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }


    /**
     * Same pattern as getHardwareVersion: the service's value or null on any failure.
     */
    public String getMCUVersion() {
        Log.i(TAG, "getMCUVersion");
        if (serviceCheck() != 0) {
            return null;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.getMCUVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }
	
	
	/*
     * 获取车辆常量信息
     * <p>
     * 获取车辆当前某种状态
     * @param type: 具体查询哪一个属性
     * @return 具体属性值
     */

    public int getVehicleState(String type) {
        int iRet = 0;
        Log.i(TAG, "getVehicleState " + type);
        if (TextUtils.isEmpty(type))
            return -1002;

        // Accepted types are limited to these three state constants; others return -1008.
        if (TextUtils.equals(type, SystemServiceCons.VehicleStateType.GEAR) ||
                TextUtils.equals(type, SystemServiceCons.VehicleStateType.POWER) ||
                TextUtils.equals(type, SystemServiceCons.VehicleStateType.SCREEN)) {

            iRet = serviceCheck();
            if (iRet != 0) {
                return iRet;
            }

            if (mRemoteService != null) {
                try {
                    return mRemoteService.getVehicleState(type);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return -1003;
                }
            }

            // Reached only when mRemoteService is null after a successful serviceCheck, giving 0.
            return iRet;

        } else {
            return -1008;
        }
    }

    /**
     * Key and value are forwarded unchecked; failures are silent since nothing is returned.
     */
    public void setSystemProperties(String key, String value) {

        Log.i(TAG, "setSystemProperties");

        if (serviceCheck() != 0) {
            return;
        }
        if (mRemoteService != null) {
            try {
                 mRemoteService.setSystemProperties(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    /*
     * EEPROM数据保存
     * <p>
     * 将数据写入到主板EEPROM存储块中
     * @param index: EEPROM存储块的索引
     * @param data:  需要写入的数据
     * @return 若写入成功则返回true，否则返回false
     */

    public boolean writeEeprom(int index, int[] data) {
        // false covers not bound, no remote service, a RemoteException and a false reply alike.
        Log.i(TAG, "writeEeprom");
        if (serviceCheck() != 0) {
            return false;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.writeEeprom(index, data);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /*
     * EEPROM数据读取
     * <p>
     * 获取主板EEPROM存储块里面的数据
     * @param index: EEPROM存储块的索引
     * @return EEPROM数据
     */

    public int[] readEeprom(int index) {
        Log.i(TAG, "readEeprom");
        // If the remote call throws, this preallocated four-element array of zeros is returned
        // instead of null.
        int[] result = new int[4];
        if (serviceCheck() != 0) {
            return null;
        }
        if (mRemoteService != null) {
            try {
                result = mRemoteService.readEeprom(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }
        return result;
    }
	
	/*
     * DID号设置
     * <p>
     * 设置设备唯一号
     * @return 设置DID结果
     */

    public boolean setDID(String did) {
        Log.i(TAG, "setDID.");
        if (serviceCheck() != 0) {
            return false;
        }
        if (mRemoteService != null) {
            // Stays false if the remote call throws, so callers cannot tell a failed call from a
            // rejected ID.
            boolean result = false;
            try {
                result = mRemoteService.setDID(did);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return result;
        }
        return false;
    }
	
	/*
     * 软件分区更新
     * <p>
     * @param subpath:	更新包所在的子路径，相对上文getBuildinPath()的路径
     *
     * @return 进入升级流程成功与否结果
     * 		0 		成功
     * 		-1002 		参数为空
     * 		-1004 		平台服务正在绑定
     * 		-1005 		平台服务未绑定
     */

    public int updateSystem(String subpath) {
        Log.i(TAG, "updateSystem path is " + subpath);
        int ret = 0;
        // Only null is rejected; an empty subpath is passed to the service.
        if (subpath == null) {
            return -1002;
        }
        ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }

        if (mRemoteService != null) {
            try {
                ret = mRemoteService.updateSystem(subpath);
            } catch (RemoteException e) {
                e.printStackTrace();
                // -1003 marks a failed remote call; otherwise ret carries the service's own
                // result.
                ret = -1003;
            }
        }
        Log.i(TAG, "updateSystem ret is " + ret);
        return ret;
    }

    /*
     * 车机信息更新
     * <p>
     * @param path:	        更新包所在的子路径，相对上文getBuildinPath()的路径
     * @param oldSubpath：基础版本子路径，为相对上文getBuildinPath()的路径
     *
     * @return    进入升级流程成功与否结果
     *         0 		成功
     *         -1002 		参数为空
     *         -1004 		平台服务正在绑定
     *         -1005 		平台服务未绑定
     */

    public int update(String path, String oldSubpath) {
        Log.i(TAG, "updateSystem path is " + path + " inc is " + oldSubpath);
        int ret = 0;
        // Only path is checked; oldSubpath may be null and is forwarded unchanged to
        // updateSystemInc.
        if (path == null) {
            return -1002;
        }
        ret = serviceCheck();
        if (ret != 0) {
            return ret;
        }

        if (mRemoteService != null) {
            try {
                // Calls the incremental update service method with both paths relative to
                // getBuildinPath.
                ret = mRemoteService.updateSystemInc(path, oldSubpath);
            } catch (RemoteException e) {
                e.printStackTrace();
                ret = -1003;
            }
        }
        Log.i(TAG, "updateSystem ret is " + ret);
        return ret;
    }
/*
     * 软件唯一号重新生成
     * <p>
     * @return 服务返回值或错误码
     */

    public int updateUniqueCode() {
        Log.i(TAG, "updateUniqueCode");
        int iRet = 0;
        iRet = serviceCheck();
        if (iRet != 0) {
            return iRet;
        }
        if (mRemoteService != null) {
            try {
                // The service result is returned directly; -1003 is used when the call throws.
                return mRemoteService.updateUniqueCode();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1003;
            }
        }
        return iRet;
    }

    /*
     * 单片机软件分区更新
     */
	
    public int updateMCU() {
        Log.i(TAG, "updateMCU.");
        int ret = 0;
        // The serviceCheck result is kept in ret so a binding error is returned unchanged, and
        // also returned if mRemoteService is null.
        if ((ret = serviceCheck()) != 0) {
            return ret;
        }
        if (mRemoteService != null) {
            try {
                return mRemoteService.updateMCU();
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1003;
            }
        }
        return ret;
    }
}

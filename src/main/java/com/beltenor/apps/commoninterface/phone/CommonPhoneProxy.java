/*
 * Client-side singleton that binds to the phone service and wraps each of its remote calls with
 * null, liveness and RemoteException checks. bind creates a single ServiceConnection and starts
 * the bind; onServiceConnected stores the ICommonPhone proxy and tells every registered connection
 * listener true, and onServiceDisconnected tells them false and clears the proxy. Each public call
 * reads the proxy field once into a local, then returns a fixed fallback when it is null, its
 * binder is dead, or the call throws. release unbinds, drops the proxy and context, and a later
 * bind starts over.
 */
package com.beltenor.apps.commoninterface.phone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.beltenor.apps.commoninterface.phone.bean.BluetoothDeviceBean;
import com.beltenor.apps.commoninterface.phone.listener.PhoneServiceConnectionListener;
import com.beltenor.apps.commoninterface.phone.simulation.SimulationListener;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonPhoneProxy {

    /**
     * 启动Common Phone Service
     *
     */
    public static final String ACTION_START_PHONE_SERVICE = "com.beltenor.apps.start.CommonPhoneService";
    /**
     * 异常
     */
    public static final int CODE_ERROR = -1;
    private static final String TAG = "CommonPhoneProxy";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile CommonPhoneProxy sInstance;
    /**
     * 服务连接回调列表的锁
     */
    private static Object sLock = new Object();
    private Context mContext;
    /**
     * AIDL Interface
     */
    private ICommonPhone mPhoneServiceProxy;
    /**
     * Service连接状态回调
     */
    private ServiceConnection mServiceConnection;
    /**
     * 服务连接回调
     */
    private List<PhoneServiceConnectionListener> mServiceConnectionListenerList;
    /**
     * The recipient only logs. The proxy field is left set after a death, so later calls depend on
     * each method's isBinderAlive check to avoid calling a dead binder.
     */
    private IBinder.DeathRecipient mServiceDeathListener = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.i(TAG, "binderDied: ");
        }
    };

    private CommonPhoneProxy() {
        mServiceConnectionListenerList = new ArrayList<>();
    }

    /**
     * Returns a snapshot taken under the lock, so a listener can register or unregister during its
     * own callback without breaking the iteration.
     */
    private List<PhoneServiceConnectionListener> copyListenerList() {
        synchronized (sLock) {
            return new ArrayList<>(mServiceConnectionListenerList);
        }
    }

    /**
     * 绑定Common Phone Service
     *
     * @param context 用于绑定服务的上下文
     */
    private void bindPhoneService(Context context) {
        LogUtil.i(TAG, "bindPhoneService: bind phone service");
        Intent intent = new Intent();
        intent.setAction(ACTION_START_PHONE_SERVICE);
        intent.setPackage("com.beltenor.apps.commonservice");
        context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void createServiceConnectionObj() {
        // A connection created by an earlier bind is reused; after release clears the field, the
        // next bind builds a fresh one.
        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    LogUtil.i(TAG, "onServiceConnected: phone service is bound");
                    // The proxy is stored before listeners hear true, so a listener can make
                    // remote calls from inside its callback.
                    mPhoneServiceProxy = ICommonPhone.Stub.asInterface(service);
                    // The size check reads the list outside sLock and only skips the snapshot when
                    // nothing is registered; the notification itself iterates the locked copy.
                    if (mServiceConnectionListenerList != null && mServiceConnectionListenerList.size() > 0) {
                        for (PhoneServiceConnectionListener listener : copyListenerList()) {
                            LogUtil.i(TAG, "onServiceConnected: " + listener);
                            listener.onServiceConnected(true);
                        }
                    }
                    try {
                        // Linking fails with RemoteException if the binder has already died; the
                        // proxy is still kept, and the failure is only logged.
                        mPhoneServiceProxy.asBinder().linkToDeath(mServiceDeathListener, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "onServiceConnected: failed to link to death, msg = "
                                + e.getMessage());
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    LogUtil.i(TAG, "onServiceDisconnected: phone service is unbound");
                    // Listeners hear false before the proxy is cleared, so during this callback
                    // the field still refers to the old connection.
                    if (mServiceConnectionListenerList != null && mServiceConnectionListenerList.size() > 0) {
                        for (PhoneServiceConnectionListener listener : copyListenerList()) {
                            LogUtil.i(TAG, "onServiceDisconnected: " + listener);
                            listener.onServiceConnected(false);
                        }
                    }
                    if (mPhoneServiceProxy != null) {
                        LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener");
                        mPhoneServiceProxy.asBinder().unlinkToDeath(mServiceDeathListener, 0);
                    }
                    mPhoneServiceProxy = null;
                }
            };
        }
    }

    /**
     * The unlocked first check avoids synchronizing on every call once the instance exists; the
     * second check inside the lock stops two threads from both creating one.
     */
    public static CommonPhoneProxy getInstance() {
        if (sInstance == null) {
            synchronized (CommonPhoneProxy.class) {
                if (sInstance == null) {
                    sInstance = new CommonPhoneProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * 绑定phone service
     *
     * @param context 用于绑定服务的上下文
     */
    public void bind(Context context) {
        LogUtil.i(TAG, "bind");

        // The context is kept as passed and later used by release to unbind, so release must run
        // while it is still usable. Each call to bind issues another bindService with the same
        // connection.
        mContext = context;
        createServiceConnectionObj();
        bindPhoneService(context);
    }

    /**
     * 可使用的蓝牙设备信息
     *
     * @return 蓝牙设备信息
     */
    public List<BluetoothDeviceBean> getUsableDevices() {
        // Reading the field once into a local keeps a concurrent disconnect, which sets the field
        // to null, from causing a NullPointerException between the check and the call.
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    List<BluetoothDeviceBean> devices = proxy.getUsableDevices();
                    if (devices == null) {
                        LogUtil.i(TAG, "getUsableDevices: devices is null, return null");
                        // Null comes back both when the service returns null and on every failure
                        // path below, so callers cannot tell the two apart.
                        return null;
                    }
                    LogUtil.i(TAG, "getUsableDevices: device's size = " + devices.size());
                    return devices;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "getUsableDevices: throw remount exception, msg = " +
                            e.getMessage());
                    return null;
                }
            } else {
                LogUtil.i(TAG, "getUsableDevices: binder is not alive, return null");
                return null;
            }
        } else {
            LogUtil.i(TAG, "getUsableDevices: proxy is null, return null");
            return null;
        }
    }

    /**
     * 是否允许通讯录同步
     *
     * @return true-同步，false-不同步。
     */
    public boolean hasUserSyncAuthority() {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "hasUserSyncAuthority:");
                    // Unlike the other queries, every failure path here returns true, so an
                    // unreachable service is treated as sync being allowed.
                    return proxy.hasUserSyncAuthority();
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "hasUserSyncAuthority: RemoteException = "
                            + e.getMessage());
                    e.printStackTrace();
                    return true;
                }
            } else {
                LogUtil.i(TAG, "hasUserSyncAuthority: binder is not alive");
                return true;
            }
        } else {
            LogUtil.i(TAG, "hasUserSyncAuthority: proxy is null");
            return true;
        }
    }

    /**
     * 蓝牙连接断开时是否正在通话
     *
     * @return 服务返回的结果，服务不可用时为false
     */
    public boolean isPhoneCallingWhenDisconnect() {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    // On any failure this returns false, which reads the same as the service
                    // answering not-calling.
                    boolean isCalling = proxy.isPhoneCallingWhenDisconnect();
                    LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: " + isCalling);
                    return isCalling;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "isPhoneCallingWhenDisconnect exception " + e.getMessage());
                    return false;
                }
            } else {
                LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: binder is not alive");
                return false;
            }
        } else {
            LogUtil.i(TAG, "isPhoneCallingWhenDisconnect: proxy is null, return false");
            return false;
        }
    }

    /**
     * 注册Phone Service 连接状态接口
     *
     * @param listener service bind/unbind listener
     * @return 注册接口成功与否
     */
    public boolean registerPhoneServiceConnectionListener(PhoneServiceConnectionListener listener) {
        LogUtil.i(TAG, "registerPhoneServiceConnectionListener: " + listener);
        if (listener == null) {
            LogUtil.i(TAG, "registerPhoneServiceConnectionListener: listener is null, return false");
            return false;
        }
        synchronized (sLock) {
            // The constructor already creates the list, so this branch runs only if the field has
            // somehow become null.
            if (mServiceConnectionListenerList == null) {
                mServiceConnectionListenerList = new ArrayList<>();
            }
            // Membership uses the listener's equals: registering the same listener again returns
            // false and leaves a single entry, so it is notified once.
            if (!mServiceConnectionListenerList.contains(listener)) {
                mServiceConnectionListenerList.add(listener);
            } else {
                LogUtil.i(TAG, "registerPhoneServiceConnectionListener: listener is " +
                        "already in list, return false");
                return false;
            }
        }
        return true;
    }

    /**
     * 注册Simulation回调
     *
     * @param listener Simulation回调
     * @return 是否设置成功
     */
    public boolean registerSimulationListener(SimulationListener listener) {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "registerSimulationListener:");
                    // The listener is passed across the binder to the service, which decides the
                    // returned result.
                    return proxy.registerSimulationListener(listener);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "registerSimulationListener: RemoteException = " +
                            e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            } else {
                LogUtil.i(TAG, "registerSimulationListener: binder is not alive");
                return false;
            }
        } else {
            LogUtil.i(TAG, "registerSimulationListener: proxy is null");
            return false;
        }
    }

    /**
     * 解绑服务
     */
    public void release() {
        LogUtil.i(TAG, "release:");
        // The connection is non-null only after bind, which also set mContext. Unbinding does not
        // trigger onServiceDisconnected, so registered listeners get no false callback on release.
        if (mServiceConnection != null) {
            LogUtil.i(TAG, "release: unbind service");
            mContext.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
        if (mPhoneServiceProxy != null) {
            // The death recipient is unlinked before the proxy reference is dropped, so the old
            // binder no longer holds it.
            mPhoneServiceProxy.asBinder().unlinkToDeath(mServiceDeathListener, 0);
            mPhoneServiceProxy = null;
        }
        // Listeners stay registered across release and are notified again after the next bind
        // connects.
        mContext = null;
    }

    /**
     * 移除当前展示的Simulation Window
     *
     * @return 是否成功移除
     */
    public boolean removeSimulationWindow() {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "removeSimulationWindow: ");
                    return proxy.removeSimulationWindow();
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "removeSimulationWindow: RemoteException = "
                            + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            } else {
                LogUtil.i(TAG, "removeSimulationWindow: binder is not alive");
                return false;
            }
        } else {
            LogUtil.i(TAG, "removeSimulationWindow: proxy is null");
            return false;
        }
    }

    /**
     * 设置可使用的蓝牙设备信息
     *
     * @param list 蓝牙设备信息
     */
    public void setUsableDevices(List<BluetoothDeviceBean> list) {
        if (list == null) {
            LogUtil.i(TAG, "setUsableDevices: devices are null, create new " +
                    "ArrayList to clear data in service");
            // Null becomes an empty list so the service receives an explicit clear; for example,
            // passing null sends a list of size 0.
            list = new ArrayList<>();
        }
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "setUsableDevices: size = " + list.size());
                    // Failures here are logged and swallowed; the method gives the caller no sign
                    // of whether the devices were set.
                    proxy.setUsableDevices(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "setUsableDevices: throw RemouteException, msg = " +
                            e.getMessage());
                }
            } else {
                LogUtil.i(TAG, "setUsableDevices: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "setUsableDevices: proxy is null, return");
        }
    }

    /**
     * 设置是否允许通讯录同步
     *
     * @param isSync true-允许，false-不允许。
     */
    public void setUserSyncAuthority(boolean isSync) {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "setUserSyncAuthority:");
                    // Like setUsableDevices, a null proxy, dead binder or RemoteException leaves
                    // the setting unsent without telling the caller.
                    proxy.setUserSyncAuthority(isSync);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "setUserSyncAuthority: RemoteException = "
                            + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtil.i(TAG, "setUserSyncAuthority: binder is not alive");
            }
        } else {
            LogUtil.i(TAG, "setUserSyncAuthority: proxy is null");
        }
    }

    /**
     * 展示Simulation Window，名称为空时使用"default"
     *
     * @param windowName 窗口名称
     * @return 是否显示成功
     */
    public boolean showSimulationWindow(String windowName) {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "showSimulationWindow: " + windowName);
                    // Both null and "" are replaced, so showSimulationWindow(null) asks the
                    // service for the window named "default"; the original value is what gets
                    // logged above.
                    if (TextUtils.isEmpty(windowName)) {
                        windowName = "default";
                    }
                    return proxy.showSimulationWindow(windowName);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "showSimulationWindow: RemoteException = "
                            + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            } else {
                LogUtil.i(TAG, "showSimulationWindow: binder is not alive");
                return false;
            }
        } else {
            LogUtil.i(TAG, "showSimulationWindow: proxy is null");
            return false;
        }
    }

    /**
     * 取消Phone Service 连接状态接口
     *
     * @param listener service bind/unbind listener
     * @return 取消注册成功与否
     */
    public boolean unregisterPhoneServiceConnectionListener(PhoneServiceConnectionListener
                                                                    listener) {
        LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: " + listener);
        if (listener == null) {
            LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: listener is null, return" +
                    " false");
            return false;
        }
        synchronized (sLock) {
            if (mServiceConnectionListenerList == null) {
                mServiceConnectionListenerList = new ArrayList<>();
            }
            // An empty list returns false without calling remove. Otherwise the result is
            // remove's: true only if an equal listener was present, and only its first occurrence
            // is removed.
            if (mServiceConnectionListenerList.size() != 0) {
                boolean result = mServiceConnectionListenerList.remove(listener);
                LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: remove listener, " +
                        "result = " + result);
                return result;
            } else {
                LogUtil.i(TAG, "unregisterPhoneServiceConnectionListener: list's size is 0, " +
                        "return false");
                return false;
            }
        }
    }

    /**
     * 取消注册Simulation回调
     *
     * @param listener Simulation回调
     * @return 取消注册是否成功
     */
    public boolean unregisterSimulationListener(SimulationListener listener) {
        ICommonPhone proxy = mPhoneServiceProxy;
        if (proxy != null) {
            if (proxy.asBinder().isBinderAlive()) {
                try {
                    LogUtil.i(TAG, "unregisterSimulationListener:");
                    // The same listener object given to registerSimulationListener should be
                    // passed here, because the service decides which registration to drop.
                    return proxy.unregisterSimulationListener(listener);
                } catch (RemoteException e) {
                    LogUtil.e(TAG, "unregisterSimulationListener: RemoteException = "
                            + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
            } else {
                LogUtil.i(TAG, "unregisterSimulationListener: binder is not alive");
                return false;
            }
        } else {
            LogUtil.i(TAG, "unregisterSimulationListener: proxy is null");
            return false;
        }
    }

}

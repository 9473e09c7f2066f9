/*
 * Gives this process one shared object that binds to a remote setting service and forwards
 * standby, screen-dialog and UI-level calls to it. The constructor starts the bind. The
 * ServiceConnection stores the remote interface and tells every registered connect listener; on
 * disconnect it clears the interface and tells them again. Most forwarding methods test that
 * stored interface first: when it is null the call is dropped, a new bind is requested, and
 * getIpUiLevel gives 0. Failures of remote calls are caught and logged or printed, never thrown to
 * the caller.
 */
package com.beltenor.apps.commoninterface.settingservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Client-side access to the global setting service; forwards calls to the bound remote interface.
 */
public class SettingPublicManager extends SettingDataInterface.Stub {
    private static final String TAG = SettingPublicManager.class.getSimpleName();
    /**
     * Lazily created by get and then reused for the life of the process.
     */
    private static SettingPublicManager mSettingPublicManager;
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; null means not connected,
     * and the forwarding methods check it before each remote call.
     */
    private SettingDataInterface settingDataInterface;

    private Context mContext;

    /**
     * One connection object is passed to every bindService call, so repeated bind requests all
     * report through these same callbacks.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d(TAG, " onServiceConnected name: " + name + " service:" + service);
            // The interface is stored before listeners are notified, so a listener calling a
            // forwarding method from onSettingServiceConnected reaches the service instead of the
            // rebinding path.
            settingDataInterface = SettingDataInterface.Stub.asInterface(service);
            for (ISettingServiceConnectLister connectLister : mConnectListeners) {
                connectLister.onSettingServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "onServiceDisconnected");
            // Cleared before notifying listeners, so any call made during or after the
            // notification takes the null branch and requests a new bind.
            settingDataInterface = null;
            for (ISettingServiceConnectLister connectLister : mConnectListeners) {
                connectLister.onSettingServiceDisConnected();
            }
        }
    };

    /**
     * Listeners notified when the setting service connects or disconnects.
     */
    private static CopyOnWriteArrayList<ISettingServiceConnectLister> mConnectListeners = new CopyOnWriteArrayList<>();

    /**
     * Binding is asynchronous, so calls made right after get returns still see a null interface
     * until onServiceConnected runs.
     */
    private SettingPublicManager(Context context) {
        LogUtil.d(TAG, "context = " + context);
        mContext = context;
        startGlobalService();
    }

    /**
     * Unlike bindService, this requests a bind only when no interface is stored yet.
     */
    private void bindSettingService() {
        if (settingDataInterface == null) {
            LogUtil.i(TAG, "bindSettingService");
            startGlobalService();
        } else {
            LogUtil.i(TAG, "bindSettingService sucess");
        }
    }

    /**
     * 获取SettingPublicManager的对象
     * Gets setting public manager.
     */
    public static SettingPublicManager get(Context context) {
        // Double-checked creation: only the context passed on the first call is kept, and contexts
        // passed on later calls are ignored.
        if (mSettingPublicManager == null) {
            synchronized (SettingPublicManager.class) {
                if (mSettingPublicManager == null) {
                    mSettingPublicManager = new SettingPublicManager(context);
                }
            }
        }
        return mSettingPublicManager;
    }


    /**
     * Only creates the instance, which starts the bind; no listener is registered here.
     */
    public static void init(Context context) {
        LogUtil.i(TAG, "init");
        SettingPublicManager.get(context);
    }


    /**
     * 开启设置的服务
     */
    private void startGlobalService() {
        LogUtil.d(TAG, "startGlobalService");
        // An explicit action plus a target package limits the intent to that one service.
        // BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent();
        intent.setAction("com.beltenor.apps.start.SettingGlobalService");
        intent.setPackage("com.beltenor.apps.commonservice");
        // The boolean result of bindService is not checked; if binding fails, the interface stays
        // null and each later forwarding call simply asks again.
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Requests a bind every time, even when already connected.
     */
    @Override
    public void bindService() {
        LogUtil.i(TAG, "bindService  settingDataInterface ");
        startGlobalService();
    }

    @Override
    public void closeHUScreenDialog() {
        // The same pattern is used by the other screen-dialog and standby methods: when not
        // connected, the request is lost rather than queued, and any exception, not only
        // RemoteException, is caught and its message logged.
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "closeHUScreenDialog  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "closeHUScreenDialog");
            settingDataInterface.closeHUScreenDialog();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void closeHUStandby() {
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "closeHUStandby  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "closeHUStandby");
            settingDataInterface.closeHUStandby();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    @Override
    public void enterHUStandbyMode() {
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "enterHUStandbyMode  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "enterHUStandbyMode");
            settingDataInterface.enterHUStandbyMode();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    @Override
    public void exitHUStandbyMode() {
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "exitHUStandbyMode  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "exitHUStandbyMode");
            settingDataInterface.exitHUStandbyMode();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * Gets ip ui level.
     *
     * @return the ip ui level
     */
    @Override
    public int getIpUiLevel() {
        LogUtil.d(TAG, "getIpUiLevel");
        // 0 is returned both when the service is not connected and when the remote call fails, as
        // well as for a real level of 0.
        if (settingDataInterface == null) {
            LogUtil.i(TAG, "getIpUiLevel is null");
            startGlobalService();
            return 0;
        }

        try {
            if (!isBindServiceSuccess()) {
                return 0;
            }
            return settingDataInterface.getIpUiLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Init.
     *
     * @param settingServiceConnectLister the setting service connect lister
     */
    public void init(ISettingServiceConnectLister settingServiceConnectLister) {
        LogUtil.i(TAG, "init: context = " + mContext);
        // Binds first if needed. If the service is already connected, the new listener is not told
        // so; the caller can check isBindServiceSuccess.
        bindSettingService();
        // Removing and then adding again keeps each listener in the list at most once, moving a
        // repeated one to the end.
        if (mConnectListeners.contains(settingServiceConnectLister)) {
            mConnectListeners.remove(settingServiceConnectLister);
        }
        mConnectListeners.add(settingServiceConnectLister);
    }

    /**
     * Is bind servece success boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isBindServiceSuccess() {
        LogUtil.i(TAG, "isBindServiceSuccess: " + (settingDataInterface != null));
        return settingDataInterface != null;
    }

    /**
     * Register ui level chang listener.
     *
     * @param uiLevelChangeListener the ui level change listener
     */
    @Override
    public void registerUiLevelChangeListener(UiLevelChangeListener uiLevelChangeListener) {
        LogUtil.d(TAG, "registerUiLevelChangeListener: " + uiLevelChangeListener);
        // A registration made while not connected is dropped, so the caller has to register again
        // after onSettingServiceConnected.
        if (settingDataInterface == null) {
            LogUtil.i(TAG, "registerUiLevelChangeListener is null");
            startGlobalService();
            return;
        }
        try {
            if (isBindServiceSuccess()) {
                settingDataInterface.registerUiLevelChangeListener(uiLevelChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets ip ui level.
     *
     * @param ipuiLevel the ipui level
     */
    @Override
    public void setIpUiLevel(int ipuiLevel) {
        LogUtil.d(TAG, "setIpUiLevel: " + ipuiLevel);
        if (settingDataInterface == null) {
            LogUtil.i(TAG, "setIpUiLevel is null");
            startGlobalService();
            return;
        }

        try {
            if (isBindServiceSuccess()) {
                settingDataInterface.setIpUiLevel(ipuiLevel);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showHUScreenDialog() {
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "showHUScreenDialog  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "showHUScreenDialog");
            settingDataInterface.showHUScreenDialog();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    @Override
    public void showHUStandby() {
        try {
            if (settingDataInterface == null) {
                LogUtil.i(TAG, "showHUStandby  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "showHUStandby");
            settingDataInterface.showHUStandby();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * Unregister ui level change listener.
     *
     * @param uiLevelChangeListener the ui level change listener
     */

    @Override
    public void unregisterUiLevelChangeListener(UiLevelChangeListener uiLevelChangeListener) {
        // Unlike the other forwarding methods, this does not request a bind when disconnected; it
        // just does nothing.
        LogUtil.d(TAG, "unregisterUiLevelChangeListener: " + uiLevelChangeListener);
        try {
            if (isBindServiceSuccess()) {
                settingDataInterface.unregisterUiLevelChangeListener(uiLevelChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}

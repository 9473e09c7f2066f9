/*
 * Manages one process-wide connection from an app to the dashboard service and relays its commands
 * to a single DashboardListener. On first use, getInstance and the static registerListener create
 * the instance and call serviceCheck, which starts a bind while the state is not bound.
 * onServiceConnected then stores the remote interface, registers the internal AIDL callback if a
 * listener is already set, and reports the bound state. Incoming commands arrive on binder threads
 * and are posted to the main looper, so listener methods run on the main thread. Until the
 * connection exists, the send methods do nothing and the status method returns null.
 */
package com.iflytek.autofly.dashboardservice.util;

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

import com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL;
import com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener;
import com.iflytek.autofly.dashboardservice.util.DashboardServiceCons.AidlStatus;
import com.iflytek.autofly.dashboardservice.util.DashboardServiceCons.ErrorCode;

public class DashboardManager {
    private static final String TAG = "FeiYuOS-DashboardManage";
    private static DashboardManager instance;
    /**
     * Static and shared by all callers; serviceCheck reads it to decide whether to bind, and the
     * connection callbacks reset it.
     */
    private static int mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;
    private ServiceConnection mConnect;
    private Context mContext = null;
    /**
     * The single app listener. The service always receives mServiceAIDLListener, never this
     * object.
     */
    DashboardListener mDashboardListener = null;
    Handler mHandler;
    private IDashboardServiceAIDL mRemoteService = null;
    /**
     * Binder object handed to the service on registration. Each callback copies its arguments into
     * a Runnable for the main-thread handler and checks the listener only when that Runnable runs,
     * so a listener removed in between gets nothing.
     */
    private IDashboardServiceAIDLListener mServiceAIDLListener = new IDashboardServiceAIDLListener.Stub() {
        @Override
        public void onCommand(final int type, final int id, final int command, final byte[] data) throws RemoteException {
            DashboardManager.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDashboardListener != null) {
                        mDashboardListener.onCommand(type, id, command, data);
                    } else {
                        Log.d(TAG, "mDashboardListener is null");
                    }
                }
            });
        }

        @Override
        public void onCommandString(final int type, final int id, final int command, final String data) throws RemoteException {
            DashboardManager.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDashboardListener != null) {
                        mDashboardListener.onCommandString(type, id, command, data);
                    } else {
                        Log.d(TAG, "mDashboardListener is null");
                    }
                }
            });
        }
    };

    private DashboardManager(Context context) {
        // Keeping the application context lets the bind outlive the Activity or Service that
        // created the instance.
        this.mContext = context.getApplicationContext();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mConnect = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DashboardManager.this.mRemoteService = IDashboardServiceAIDL.Stub.asInterface(service);
                // A listener set before the connection existed was only stored, and this is where
                // it gets registered with the service.
                if (DashboardManager.this.mDashboardListener != null) {
                    try {
                        DashboardManager.this.mRemoteService.registerListener(DashboardManager.this.mServiceAIDLListener.asBinder());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                DashboardManager.mState = AidlStatus.SERVICE_AIDL_BOUND;
                DashboardManager.this.notifyClientServiceStatus(DashboardManager.mState);
                StringBuilder sb = new StringBuilder(" onService Connected |");
                sb.append(Thread.currentThread().getId());
                Log.d(TAG, sb.toString());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "onService Disconnected");
                // Resetting to not bound lets the next getInstance or registerListener call rebind
                // through serviceCheck. Listeners hear the change before mRemoteService is
                // cleared.
                DashboardManager.mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;
                DashboardManager.this.notifyClientServiceStatus(DashboardManager.mState);
                DashboardManager.this.mRemoteService = null;
            }
        };
    }

    /**
     * Returns null for a null context. The first context's application context is kept for the
     * instance's lifetime. Every call runs serviceCheck, which starts a bind when not bound.
     */
    public static DashboardManager getInstance(Context context) throws RemoteException {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new DashboardManager(context);
        }
        instance.serviceCheck();
        return instance;
    }

    private int initClient() {
        Intent intent = new Intent();
        intent.setAction(DashboardServiceCons.SERVICE_ACTION);
        // The target package comes from a system property and falls back to the default name when
        // the property is unset.
        String serivcename = SystemProperties.get(DashboardServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
        intent.setPackage(serivcename);
        // The state becomes binding before bindService, so a serviceCheck during the bind does not
        // start a second one.
        mState = AidlStatus.SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);
        // BIND_AUTO_CREATE creates the service if it is not running.
        boolean ret = this.mContext.bindService(intent, this.mConnect, Context.BIND_AUTO_CREATE);
        if (!ret) {
            mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("bindService(");
        sb.append(serivcename);
        sb.append(") ret=");
        sb.append(ret);
        Log.d(TAG, sb.toString());
        // -1005 has the value of ERROR_AIDL_NOT_BOUND.
        return ret ? 0 : -1005;
    }

    private void notifyClientServiceStatus(int state) {
        if (this.mDashboardListener != null) {
            this.mDashboardListener.onServiceStatusChanged(state);
        }
    }

    private int registerListener(Object listener) {
        int ret = 0;
        // Passing the listener already set returns -1007, the value of ERROR_REBUNDANCE_LISTENER,
        // while a different listener replaces the old one. The cast requires a DashboardListener
        // and throws ClassCastException otherwise.
        if (this.mDashboardListener == null || !this.mDashboardListener.equals(listener)) {
            this.mDashboardListener = (DashboardListener) listener;
            try {
                // Before the connection exists, the listener is kept and 0 is returned;
                // onServiceConnected registers it later.
                if (this.mRemoteService != null) {
                    ret = this.mRemoteService.registerListener(this.mServiceAIDLListener.asBinder());
                    mState = ret == 0 ? AidlStatus.SERVICE_AIDL_BOUND : AidlStatus.SERVICE_AIDL_NOT_BOUND;
                    notifyClientServiceStatus(mState);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
                this.mDashboardListener = null;
                // -1006 has the value of ERROR_AIDL_NO_SERVICE. The listener is dropped so that a
                // retry with it is not treated as a duplicate.
                ret = -1006;
            }
        } else {
            ret = -1007;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("register result:");
        sb.append(ret);
        Log.d(TAG, sb.toString());
        return ret;
    }

    /**
     * Returns null when either argument is null. registerListener runs before serviceCheck, so the
     * new listener also hears the binding status. Example from a fresh process: the listener is
     * stored with result 0, serviceCheck reports not bound (1), initClient reports binding (2) and
     * binds, and onServiceConnected later registers the callback and reports bound (3).
     */
    public static DashboardManager registerListener(Context context, Object listener) {
        if (context == null || listener == null) {
            return null;
        }
        if (instance == null) {
            instance = new DashboardManager(context);
        }
        instance.registerListener(listener);
        instance.serviceCheck();
        return instance;
    }

    /**
     * When not bound, this reports the state, starts a bind and returns ERROR_AIDL_NOT_BOUND even
     * when bindService succeeds. When binding, it returns ERROR_AIDL_BINDING without binding
     * again. Bound or any other value returns 0.
     */
    private int serviceCheck() {
        switch (mState) {
            case AidlStatus.SERVICE_AIDL_NOT_BOUND:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                notifyClientServiceStatus(AidlStatus.SERVICE_AIDL_NOT_BOUND);
                initClient();
                return ErrorCode.ERROR_AIDL_NOT_BOUND;
            case AidlStatus.SERVICE_AIDL_BINDING:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                return ErrorCode.ERROR_AIDL_BINDING;
            case AidlStatus.SERVICE_AIDL_BOUND:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Only the current listener can be removed, or any listener when none is set; another one gets
     * ERROR_INVALID_ARG_VALUE. The local listener is cleared even when the remote call throws, and
     * the result is then 0. While not bound, the serviceCheck error is returned and a matching
     * listener is still cleared.
     */
    private int unRegisterListener(DashboardListener dashboardListener) {
        int ret = serviceCheck();
        if (ret != 0) {
            if (this.mDashboardListener != null && this.mDashboardListener.equals(dashboardListener)) this.mDashboardListener = null;
            return ret;
        }
        // A null argument is rejected only after serviceCheck passes, so while not bound a null
        // listener gets the serviceCheck error instead.
        if (dashboardListener == null) {
            return ErrorCode.ERROR_PARAM_NULL;
        } else if (this.mRemoteService == null) {
            return ErrorCode.ERROR_AIDL_NO_SERVICE;
        } else if (this.mDashboardListener == null || this.mDashboardListener.equals(dashboardListener)) {
            try {
                ret = this.mRemoteService.unregisterListener(this.mServiceAIDLListener.asBinder());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            this.mDashboardListener = null;
            return ret;
        } else {
            return ErrorCode.ERROR_INVALID_ARG_VALUE;
        }
    }

    /**
     * Returns ERROR_AIDL_NO_SERVICE when no instance has been created yet.
     */
    public static int unregisterListener(DashboardListener listener) {
        if (instance != null) {
            return instance.unRegisterListener(listener);
        }
        return ErrorCode.ERROR_AIDL_NO_SERVICE;
    }

    /**
     * Returns null both when not connected and when the remote call throws, so callers cannot tell
     * these cases from a null status.
     */
    public String getDashboradStatus(String dashboradStatus) {
        if (this.mRemoteService == null) {
            Log.e(TAG, "mRemoteService is null");
            return null;
        }
        try {
            return this.mRemoteService.getDashboradStatus(dashboradStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * While not connected the data is dropped with only a log line, and a RemoteException is
     * likewise only logged.
     */
    public void sendData(int type, int id, int command, byte[] data) {
        if (this.mRemoteService == null) {
            Log.e(TAG, "mRemoteService is null");
            return;
        }
        try {
            this.mRemoteService.sendData(type, id, command, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendDataString(int type, int id, int command, String data) {
        if (this.mRemoteService == null) {
            Log.e(TAG, "mRemoteService is null");
            return;
        }
        try {
            this.mRemoteService.sendDataString(type, id, command, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

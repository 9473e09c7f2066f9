/*
 * Lazily creates one shared instance that binds to a remote collection service and forwards upload
 * requests to it over Binder. init must run first: it stores the application context, and
 * bindService does nothing while that context is null. The connection callback sets
 * mCollectService when the service connects and clears it when the service disconnects. uploaData
 * treats a null field as "not connected": it starts a rebind and returns false instead of queuing
 * the data.
 */
package com.beltenor.apps.commoninterface.behavior;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.xutils.log.LogUtil;

public class DataCollectManager {
    private static final String TAG = "DataCollectManager";

    /**
     * Written only by the connection callback. It is null before the first connection and after a
     * disconnect, and that null is the not-connected signal uploaData checks.
     */
    private ICollectService mCollectService;

    private Context mContext;

    private static DataCollectManager mDataCollectManager;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected name = " + name);
            // asInterface returns the service object directly when it lives in this process,
            // otherwise a Proxy that marshals each call through the binder.
            mCollectService = ICollectService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected name = " + name);
            mCollectService = null;
        }
    };

    private DataCollectManager() {

    }

    /**
     * Binding is asynchronous, so mCollectService stays null until onServiceConnected runs; calls
     * made in between take the not-connected path.
     */
    private void bindService() {

        if (mContext == null) {
            LogUtil.w(TAG, "bindService mContext is null");
            return;
        }

        LogUtil.i(TAG, "bindService");

        // Setting the package makes the intent explicit, which bindService requires for service
        // intents on current Android releases.
        Intent intent = new Intent("com.beltenor.apps.start.CollectService");
        intent.setPackage("com.beltenor.apps.commonservice");
        // BIND_AUTO_CREATE starts the service if it is not already running.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static DataCollectManager getInstance() {
        // The whole check-and-create runs under the class lock, so concurrent first calls still
        // produce a single instance.
        synchronized (DataCollectManager.class) {
            if (mDataCollectManager == null) {
                mDataCollectManager = new DataCollectManager();
            }
            return mDataCollectManager;
        }
    }

    public void init(Context context) {
        // Keeping the application context rather than the caller's lets the long-lived singleton
        // outlive any Activity passed in.
        mContext = context.getApplicationContext();
        bindService();
    }

    /**
     * 上传数据，服务未连接时重新绑定并返回false
     *
     * @param packageName 数据来源
     * @param dataValue   数据内容
     * @return 服务返回的上传结果，服务未连接或调用异常时为false
     */
    public boolean uploaData(String packageName, String dataValue) {
        if (mCollectService == null) {
            LogUtil.e(TAG, "uploaData mCollectService = null");
            // The rebind is only started here; this upload is dropped and returns false, so the
            // caller must retry after the connection completes.
            bindService();
            return false;
        }

        LogUtil.i(TAG, "uploaData " + "source=" + packageName);
        try {

            return mCollectService.uploadBehavior(packageName, dataValue);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "uploaData e = " + e);
            e.printStackTrace();
        }
        // Reached only when the remote call threw, so a failed transaction and an explicit false
        // from the service look the same to the caller.
        return false;
    }
}

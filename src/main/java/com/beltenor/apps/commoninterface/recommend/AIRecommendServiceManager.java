/*
 * Keeps a single client-side connection to a remote recommendation service and relays traffic in
 * both directions between it and listeners in this process. Construction binds the service. On
 * connection it wraps the binder, registers a callback stub with the service, then notifies
 * connection listeners. On disconnect it drops the reference and notifies them again. Callbacks
 * from the service are handed to executors off the binder thread. Outgoing calls read the service
 * reference once and return a fallback (null, false or -1) when unbound or when the remote call
 * throws.
 */
package com.beltenor.apps.commoninterface.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.recommend.listener.AIConnectionListener;
import com.beltenor.apps.commoninterface.recommend.listener.AIRecommendListener;
import com.beltenor.apps.commoninterface.recommend.listener.RecommendSwitchListener;
import com.iflytek.autofly.xutils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AIRecommendServiceManager implements IAIRecommendServiceManager, IRecommendSwitch {
    private static final String TAG="AIRecommendServiceManager";
    private Context mContext;
    private IAIRecommendService mAiService;
    private IAIRecommendListener mAiListener;
    /**
     * Copy-on-write lists let dispatch loops iterate a snapshot, so a listener that registers or
     * unregisters during a callback causes no ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AIConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AIRecommendListener> mRecommendListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RecommendSwitchListener> mSwitchListeners = new CopyOnWriteArrayList<>();

    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static AIRecommendServiceManager mAIManager;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected name = " + name);
            // asInterface returns the service object itself when it lives in this process,
            // otherwise a proxy that marshals each call.
            mAiService = IAIRecommendService.Stub.asInterface(service);

            // A fresh callback stub, with its own executors, is made for each connection and
            // registered before listeners are told, so callbacks are already set up when
            // onServiceConnected reaches them; if registration throws, listeners are still
            // notified.
            mAiListener = new AIRecommendListenerImp();
            try {
                mAiService.registerAIListener(mAiListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            for (AIConnectionListener listener : mConnectionListeners) {
                listener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected name = " + name);
            // Clearing the reference makes isServiceConnected false and every outgoing call return
            // its fallback; the binding itself stays in place, so Android calls onServiceConnected
            // again if the service comes back.
            mAiService = null;
            mAiListener = null;
            for (AIConnectionListener listener : mConnectionListeners) {
                listener.onServiceDisconnected();
            }

        }
    };


    /**
     * Receives the service's calls on binder threads and queues listener work, so the remote
     * transact returns without waiting for listener code.
     */
    private class AIRecommendListenerImp extends IAIRecommendListener.Stub {
        /**
         * A cached pool may run each recommendation change on a different thread, so two quick
         * changes can reach listeners concurrently or out of order.
         */
        private ExecutorService theadPools = Executors.newCachedThreadPool();
        // Switch changes run one at a time, in the order they were sent.
        private final ThreadPoolExecutor switchPool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());

        {
            // Lets the single switch worker exit after 60 seconds idle instead of living as long
            // as the stub.
            switchPool.allowCoreThreadTimeOut(true);
        }

        @Override
        public void onRecommendChange(final String recommendType, final String data) throws RemoteException {
            // A change that arrives while no listener is registered is dropped, not kept, so a
            // listener added later never sees it.
            if (!checkRecommendListener()) {
                return;
            }
            LogUtil.i(TAG, "onRecommendChange recommendType=" + recommendType + ",data=" + data);

            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AIRecommendListener listener : mRecommendListeners) {
                        listener.onRecommendChange(recommendType, data);
                    }
                }
            });

        }

        @Override
        public void onRecommendSwitchChange(final int type, final int state) throws RemoteException {
            if (!checkSwitchListener()) {
                return;
            }
            LogUtil.i(TAG, "onRecommendSwitchChange type=" + type + ",state=" + state);
            // One worker plus an unbounded FIFO queue means switch events run one at a time in
            // arrival order; for example state 1 then 0 for the same type reach every listener as
            // 1, then 0.
            switchPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (RecommendSwitchListener listener : mSwitchListeners) {
                        listener.onRecommendSwitchChange(type, state);
                    }
                }
            });
        }
    }

    /**
     * Keeping the application context stops the singleton from holding the caller's Activity.
     * Binding is asynchronous, so right after getInstance the service is usually not connected
     * yet; callers should wait for onServiceConnected.
     */
    private AIRecommendServiceManager(Context context) {
        mContext = context.getApplicationContext();
        bindService();
    }

    private boolean checkRecommendListener() {
        if (mRecommendListeners == null || mRecommendListeners.isEmpty()) {
            return false;
        }
        return true;
    }

    private boolean checkSwitchListener() {
        if (mSwitchListeners == null || mSwitchListeners.isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * The action is paired with setPackage because Android rejects binding a service through an
     * implicit intent that names no package; BIND_AUTO_CREATE starts the service if it is not
     * running.
     */
    private void bindService() {
        LogUtil.i(TAG, "bindService");
        Intent intent = new Intent("com.beltenor.apps.start.AIRecommendService");

        intent.setPackage("com.beltenor.apps.commonservice");
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static AIRecommendServiceManager getInstance(Context context) {
        synchronized (AIRecommendServiceManager.class) {
            if (mAIManager == null) {
                mAIManager = new AIRecommendServiceManager(context);
            }
            return mAIManager;
        }
    }

    @Override
    public void registerConnectionListener(AIConnectionListener listener) {
        LogUtil.i(TAG, "registerConnectionListener listener=" + listener);
        // Null and already-present listeners are skipped, so registering the same object twice
        // still yields one callback per event.
        if (listener != null && !mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
            LogUtil.i(TAG, "registerConnectionListener add size=" + mConnectionListeners.size());
        }
    }

    @Override
    public void unregisterConnectionListener(AIConnectionListener listener) {
        LogUtil.i(TAG, "unregisterConnectionListener listener=" + listener);
        // Removing null or an unregistered listener does nothing.
        if (listener != null && mConnectionListeners.contains(listener)) {
            LogUtil.i(TAG, "unregisterConnectionListener remove");
            mConnectionListeners.remove(listener);
            LogUtil.i(TAG, "unregisterConnectionListener remove size=" + mConnectionListeners.size());
        }
    }

    @Override
    public void registerRecommendListener(AIRecommendListener listener) {
        LogUtil.i(TAG, "registerRecommendListener listener=" + listener);
        if (listener != null && !mRecommendListeners.contains(listener)) {
            mRecommendListeners.add(listener);
            LogUtil.i(TAG, "registerRecommendListener add size=" + mRecommendListeners.size());
        }
    }

    @Override
    public void unRegisterRecommendListener(AIRecommendListener listener) {
        LogUtil.i(TAG, "unRegisterRecommendListener listener=" + listener);
        if (listener != null && mRecommendListeners.contains(listener)) {
            LogUtil.i(TAG, "unRegisterRecommendListener remove");
            mRecommendListeners.remove(listener);
            LogUtil.i(TAG, "unRegisterRecommendListener remove size=" + mRecommendListeners.size());
        }
    }

    @Override
    public boolean isServiceConnected() {
        // Reflects the latest connection callback, not a live check of the remote process.
        return mAiService != null ? true : false;
    }

    @Override
    public void uploadBehavior(String data) {
        // Copying the field first means a disconnect that nulls mAiService between the check and
        // the call cannot cause a NullPointerException.
        IAIRecommendService service = mAiService;
        if (service == null) {
            LogUtil.w(TAG, "uploadBehavior mAIService = null");
            return;
        }
        try {
            LogUtil.i(TAG, "uploadBehavior");
            service.uploadBehavior(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerRecommendSwitchListener(RecommendSwitchListener listener) {
        LogUtil.i(TAG, "registerRecommendSwitchListener listener=" + listener);
        if (listener != null && !mSwitchListeners.contains(listener)) {
            mSwitchListeners.add(listener);
            LogUtil.i(TAG, "registerRecommendSwitchListener add size=" + mSwitchListeners.size());
        }
    }

    @Override
    public void unregisterRecommendSwitchListener(RecommendSwitchListener listener) {
        LogUtil.i(TAG, "unregisterRecommendSwitchListener listener=" + listener);
        if (listener != null && mSwitchListeners.contains(listener)) {
            LogUtil.i(TAG, "unregisterRecommendSwitchListener remove");
            mSwitchListeners.remove(listener);
            LogUtil.i(TAG, "unregisterRecommendSwitchListener remove size=" + mSwitchListeners.size());
        }
    }

    @Override
    public String getBournForecastData() {
        // Null comes back both when unbound and when the remote call fails, so callers cannot tell
        // the two apart.
        IAIRecommendService service = mAiService;
        if (service == null) {
            LogUtil.w(TAG, "getBournForecastData mAIService = null");
            return null;
        }
        try {
            LogUtil.i(TAG, "getBournForecastData");
            return service.getBournForecastData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean setRecommendSwitchState(int type, int state) {
        // False covers three cases: unbound, a remote failure, and the service's own false result.
        IAIRecommendService service = mAiService;
        if (service == null) {
            LogUtil.w(TAG, "setRecommendSwitchState mAIService = null");
            return false;
        }
        try {
            LogUtil.i(TAG, "setRecommendSwitchState type=" + type+",package="+mContext.getPackageName());
            return service.setRecommendSwitchState(type, state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getRecommendSwitchState(int type) {
        IAIRecommendService service = mAiService;
        if (service == null) {
            LogUtil.w(TAG, "getRecommendSwitchState mAIService = null");
            // -1 is returned both when unbound and when the remote call throws.
            return -1;
        }
        try {
            LogUtil.i(TAG, "getRecommendSwitchState type=" + type);
            return service.getRecommendSwitchState(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public Map<Integer, Integer> getAllRecommendSwitch() {
        // The map is whatever the binder call returns; null again means unbound or failed.
        IAIRecommendService service = mAiService;
        if (service == null) {
            LogUtil.w(TAG, "getAllRecommendSwitch mAIService = null");
            return null;
        }
        try {
            LogUtil.i(TAG, "getAllRecommendSwitch");
            return service.getAllRecommendSwitch();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }


}

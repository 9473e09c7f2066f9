/*
 * Binds to an AIDL weather service in another package and keeps one shared connection to it. It
 * passes the service's weather and city pushes, and every bind-state change, on to the registered
 * IRemoteCallback listeners. init must run before getInstance returns non-null; it stores the
 * application context and starts a bind through serviceCheck and initClient. Once connected, the
 * binder is stored, watched for death and given mBaseCallback; on death it is dropped and binding
 * restarts. Each request method re-checks the state and fails with the not-connected code unless a
 * binder is held and the state was already connected.
 */
package com.iflytek.weathercontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.weather.IRefreshCallback;
import com.iflytek.autofly.weather.IRequestCallback;
import com.iflytek.autofly.weather.IWeatherInterface;
import com.iflytek.autofly.weather.entity.WeatherInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>Title:控制接口 </p>
 */
public class WeatherRemoteControl {
    /**
     * TAG
     */
    private static final String TAG = "WeatherRemoteControl";

    /**
     * 调试开关
     */
    private static boolean IsDebug = false;

    /**
     * 初始化
     */
    public static void init(Context context) {

        if (mInstance == null) {
            synchronized (WeatherRemoteControl.class) {
                if (mInstance == null) {
                    mInstance = new WeatherRemoteControl();
                }
            }
        }

        // Only the first call creates the instance, but every call replaces the context and
        // re-runs serviceCheck, so calling init again after the state has fallen back to not
        // connected starts a fresh bind.
        mInstance.mContext = context.getApplicationContext();
        mInstance.serviceCheck();
    }

    /**
     * 单例的实例
     */
    public static WeatherRemoteControl getInstance() {
        return mInstance;
    }

    /**
     * 调试开关
     */
    public static void setDebug(boolean isDebug) {
        IsDebug = isDebug;
    }

    /**
     * 回调
     */
    private List<IRemoteCallback> mCallbackList = new CopyOnWriteArrayList<>();
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 服务是否绑定成功的标识
     */
    private volatile int mState = IRemoteCallback.STATE_CODE_NOT_CONNECTED;

    /**
     * 绑定对象
     */
    private volatile IWeatherInterface mBinder = null;

    /**
     * 单例的实例
     */
    private static WeatherRemoteControl mInstance;

    /**
     * 单例私有化的构造函数
     */
    private WeatherRemoteControl() {
    }

    /**
     * 检查服务是否绑定
     *
     * @return 检查前的绑定状态
     */
    private int serviceCheck() {
        // The state is captured before initClient can change it, so the call that starts a bind
        // reports NOT_CONNECTED. For example, a first getWeatherInfoList with no binding gets
        // onFail("400") even though binding has begun.
        int serviceState = mState;
        switch (mState) {
            case IRemoteCallback.STATE_CODE_NOT_CONNECTED:
                logd("serviceCheck SERVICE_AIDL_NOT_BOUND");
                initClient();// 重启绑定
                break;
            case IRemoteCallback.STATE_CODE_CONNECTING:
                logd("serviceCheck AIDL_BINDING");
                break;
            case IRemoteCallback.STATE_CODE_CONNECTED:
                logd("serviceCheck AIDL_BIND");
                break;
            default:
                break;
        }
        return serviceState;
    }

    /**
     * 绑定天气服务
     */
    private int initClient() {
        logd("initClient()");
        Intent i = new Intent();
        i.setClassName("com.iflytek.autofly.weather"
                , "com.iflytek.autofly.weather.service.AidlWeatherService");

        i.setAction("com.iflytek.autofly.weather.service.AidlWeatherService");
        // CONNECTING is set before bindService so listeners hear of the attempt. If bindService
        // returns false, the state drops back to NOT_CONNECTED so the next serviceCheck tries
        // again.
        stateChange(IRemoteCallback.STATE_CODE_CONNECTING);
        boolean ret = mContext.bindService(i, mConnect, Context.BIND_AUTO_CREATE);
        if (!ret) {
            stateChange(IRemoteCallback.STATE_CODE_NOT_CONNECTED);
        }

        logd("bindService(com.iflytek.autofly.weather.service.AidlWeatherService) ret=" + ret);
        // A true result only means the bind request was accepted; mState stays CONNECTING until
        // onServiceConnected runs.
        return ret ? IRemoteCallback.STATE_CODE_CONNECTED : IRemoteCallback.STATE_CODE_NOT_CONNECTED;
    }

    /**
     * 状态改变的封装
     */
    private void stateChange(int state) {
        // Listeners are notified only on a real change. A binder death therefore yields two
        // notifications, NOT_CONNECTED and then CONNECTING from initClient.
        if (mState != state) {
            mState = state;
            notifyClientServiceStatus(mState);
        }
    }

    /**
     * 连接接口
     **/
    private ServiceConnection mConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            logd("onServiceConnected(com.iflytek.autofly.weather.service.AidlWeatherService)");
            try {
                //回调
                mBinder = IWeatherInterface.Stub.asInterface(iBinder);
                // Linking to death lets mDeathProxy reset and rebind. Registering mBaseCallback
                // makes the service push refreshes that are fanned out to mCallbackList.
                mBinder.asBinder().linkToDeath(mDeathProxy, 0);
                mBinder.registerCallback(mBaseCallback);
            } catch (RemoteException e) {
                loge("onServiceConnected, failed", e);
            }
            stateChange(IRemoteCallback.STATE_CODE_CONNECTED);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only logs and leaves mState and mBinder unchanged, so recovery after the service
            // goes away depends on mDeathProxy.
            logd("onServiceDisconnected(com.iflytek.autofly.weather.service.AidlWeatherService)");
        }
    };

    /**
     * 服务挂了通知
     */
    private final IBinder.DeathRecipient mDeathProxy = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            logd("binderDied");
            // If the binder was already cleared, nothing is reset and no rebind starts.
            if (mBinder == null) {
                return;
            }

            // A RemoteException here is only logged, and the reset and rebind below still run.
            try {
                mBinder.asBinder().unlinkToDeath(this, 0);
                mBinder.unregisterCallback(mBaseCallback);
            } catch (RemoteException e) {
                loge("binderDied", e);
            }

            // The binder is cleared before the state changes, so requests fail with
            // ERROR_NOT_CONNECTED until onServiceConnected stores a new binder.
            mBinder = null;
            stateChange(IRemoteCallback.STATE_CODE_NOT_CONNECTED);
            initClient();
        }
    };

    /**
     * 服务回调
     */
    private final IRefreshCallback mBaseCallback = new IRefreshCallback.Stub() {
        @Override
        public void onRefresh(List<WeatherInfo> list) throws RemoteException {
            // mCallbackList is copy-on-write, so each loop walks a snapshot, and listeners may
            // register or unregister during dispatch without breaking the loop.
            for (IRemoteCallback callback : mCallbackList) {
                callback.onWeatherList(list);
            }
        }

        @Override
        public void onRefreshCityList(List<String> data) throws RemoteException {
            // Logs through Log.i directly, so the line appears even when debug logging is off.
            Log.i(TAG, "onRefreshCityList: " + data.toString());
            for (IRemoteCallback callback : mCallbackList) {
                callback.onCityList(data);
            }
        }
    };

    /**
     * 服务状态通知回调
     */
    private void notifyClientServiceStatus(int state) {
        logd("notifyClientServiceStatus");
        for (IRemoteCallback callback : mCallbackList) {
            callback.onServiceBindStateChanged(state);
        }
    }

    /**
     * 注册服务对外的回调
     */

    public void registerRemoteCallback(IRemoteCallback callback) {
        logd("registerRemoteCallback");
        // Null and duplicate callbacks are ignored, so each listener gets one call per event.
        if (callback != null && !mCallbackList.contains(callback)) {
            mCallbackList.add(callback);
        }
    }

    /**
     * 注销回调
     */
    public void unregisterRemoteCallback(IRemoteCallback callback) {
        logd("unregisterRemoteCallback");
        if (callback != null && mCallbackList.contains(callback)) {
            mCallbackList.remove(callback);
        }
    }

    /**
     * 获取天气信息的接口
     */
    public void getWeatherInfoList(IRequestCallback callback) {
        logd("getWeatherInfoList");
        try {
            // serviceCheck may start a bind as a side effect. mBinder is copied to a local so that
            // clearing it from binderDied cannot turn it null between the check and the call.
            int state = serviceCheck();
            IWeatherInterface binder = mBinder;
            if (state != IRemoteCallback.STATE_CODE_CONNECTED || binder == null) {
                // The caller's callback is answered synchronously here, with no remote call made.
                callback.onFail(RequestCallbackCode.ERROR_NOT_CONNECTED);
                return;
            }
            binder.requestList(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException from the service is reported as ERROR_NOT_CONNECTED, not
            // ERROR_UNKNOWN.
            failRequest(callback);
        }
    }

    /**
     * 获取天气信息的接口(指定城市)
     */
    public void getWeatherInfoListForCity(String cityName, IRequestCallback callback) {
        logd("getWeatherInfoList");
        try {
            int state = serviceCheck();
            IWeatherInterface binder = mBinder;
            if (state != IRemoteCallback.STATE_CODE_CONNECTED || binder == null) {
                callback.onFail(RequestCallbackCode.ERROR_NOT_CONNECTED);
                return;
            }
            // cityName is passed to the service exactly as given.
            binder.requestListForCity(cityName, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            failRequest(callback);
        }
    }

    /**
     * Uses the same check, snapshot and fail steps as getWeatherInfoList, passing the caller's
     * callback to the service's city-list request.
     */
    public void requestCityList(IRequestCallback callback) {
        logd("requestCityList");
        try {
            int state = serviceCheck();
            IWeatherInterface binder = mBinder;
            if (state != IRemoteCallback.STATE_CODE_CONNECTED || binder == null) {
                callback.onFail(RequestCallbackCode.ERROR_NOT_CONNECTED);
                return;
            }
            binder.requestCityList(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
            failRequest(callback);
        }
    }

    /**
     * 请求失败通知
     */
    private static void failRequest(IRequestCallback callback) {
        try {
            // Any exception thrown by the caller's onFail is caught and logged, so it never
            // escapes the request method.
            callback.onFail(RequestCallbackCode.ERROR_NOT_CONNECTED);
        } catch (Exception e) {
            loge("onFail", e);
        }
    }

    /**
     * 打开天气界面
     */
    public static void openWeather(Context context) {
        // A null context is only logged, and no activity is started.
        if (context == null) {
            loge("openVideo, context is null");
            return;
        }
        Intent startIt = new Intent();
        startIt.setClassName("com.iflytek.autofly.weather",
                "com.iflytek.autofly.weather.main.MainActivity");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a non-Activity context such as
        // the application context.
        startIt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks the launch with a boolean extra keyed WeatherRemote set to true.
        startIt.putExtra("WeatherRemote", true);
        context.startActivity(startIt);
    }

    /**
     * debug打印
     */
    private static void logd(String msg) {
        // Debug output appears only after setDebug(true); IsDebug is static, so the switch applies
        // to every log helper.
        if (IsDebug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 错误派出打印
     */
    private static void loge(String msg) {
        if (IsDebug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * 错误派出打印
     */
    private static void loge(String msg, Throwable e) {
        // Like the one-argument loge, this prints nothing unless debug is on, so the
        // RemoteException traces passed to it are silent by default.
        if (IsDebug) {
            Log.e(TAG, msg, e);
        }
    }
}

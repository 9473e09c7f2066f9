/*
 * Singleton client that binds to a remote scan service over AIDL and exposes its queries and
 * commands as plain method calls. The static registerIUSBStatus creates the instance, stores the
 * application Context and the single client listener, and runs serviceCheck, which starts binding
 * the first time. mState moves from not bound (1) to binding (2) in initClient, and to running (3)
 * in onServiceConnected. Each query and command first runs serviceCheck, so calls made before the
 * connection completes return an error code or null, and when the state is not bound they start a
 * new bind attempt. Service callbacks are posted to the main looper before they reach the client
 * listener.
 */
package com.iflytek.autofly.mediascanservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.mediascanservice.aidl.IRemoteUsbCallback;
import com.iflytek.autofly.mediascanservice.aidl.IRemoteUsbInterface;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.mediascanservice.aidl.UsbType;

import java.util.List;

public class MediascanManager {

    private final static String TAG = "FeiYuOS-MediascManager";

    // 单例模式
    private static MediascanManager instance = null;
    // 服务接口
    private IRemoteUsbInterface mRemoteService = null;
    //回调引用
    private IRemoteUsbCallback mAIDLUsbListener = null;
    /**
     * Holds the only client listener; a new registration replaces it. The posted runnables read
     * this field again on the main thread, so a listener cleared in between is not called.
     */
    IRemoteUsbCallbackListener mUsbListener = null;

    /**
     * Starts at not bound, so the first serviceCheck calls initClient. Every service call is gated
     * on this value.
     */
    private int mState = SERVICE_AIDL_NOT_BOUND;

    // 当前的Context
    private static Context mContext;

    // 回调切到主线程执行
    Handler mHandler = new Handler(Looper.getMainLooper());


    // service绑定成功，是否可用
    private static final int SERVICE_AIDL_RUNNING = 3;
    // 用户已经绑定，但是服务正在连接中，请稍等
    private static final int SERVICE_AIDL_BINDING = 2;
    // service绑定未完成，用户尚未调用bind()接口
    private static final int SERVICE_AIDL_NOT_BOUND = 1;


    //绑定状态变化
    private ServiceConnection mConnect = new ServiceConnection() {
        // Wraps the binder and registers the shared AIDL callback so that events start flowing,
        // then marks the state running. The state becomes running even when registration throws
        // RemoteException.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onService Connected");
            mRemoteService = IRemoteUsbInterface.Stub.asInterface(service);
            try {
                if (mRemoteService != null) {
                    mRemoteService.registerIUSBStatus(mAIDLUsbListener);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "fatal error when register call AIDL listener");
                e.printStackTrace();
            }
            mState = SERVICE_AIDL_RUNNING;
            notifyClientServiceStatus(mState);

        }

        // Resetting to not bound means the next serviceCheck starts a new bind. The listener is
        // told before mRemoteService is cleared.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onService Disconnected");
            mState = SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
            mRemoteService = null;
        }
    };

    //初始化client
    private int initClient() {
        // The intent names both an action and a package, because binding to a service on Android
        // 5.0 and later requires an explicit intent.
        Intent intent = new Intent();

        final String SCANSERVICE_BIND_ACTION = "com.iflytek.autofly.scanservice";
        final String SCANSERVICE_BIND_PACKAGE = "com.iflytek.autofly.aiangela";
        intent.setAction(SCANSERVICE_BIND_ACTION);
        intent.setPackage(SCANSERVICE_BIND_PACKAGE);
        // The listener hears 2 before bindService runs. If bindService returns false, the state
        // drops back to 1 and -1005 is returned. Otherwise 0 is returned, and the move to running
        // waits for onServiceConnected.
        mState = SERVICE_AIDL_BINDING;
        notifyClientServiceStatus(mState);
        boolean ret = mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
        if (!ret) {
            mState = SERVICE_AIDL_NOT_BOUND;
            notifyClientServiceStatus(mState);
        }
        Log.d(TAG, "bindService(" + SCANSERVICE_BIND_PACKAGE + ") ret=" + ret);
        return ret ? 0 : -1005;
    }

    // 通知服务绑定的回调
    private void notifyClientServiceStatus(int status) {
        // Calls the listener directly on the current thread, unlike the scan events, which go
        // through mHandler.
        if (mUsbListener != null) {
            mUsbListener.onServiceStatusChanged(status);
        }
    }

    //构造函数
    private MediascanManager() {
        // Builds the one AIDL callback stub that is registered with the service; it lives as long
        // as the singleton and is reused across reconnects. Its methods are invoked on Binder
        // threads. Each one checks the listener before posting and checks again inside the
        // runnable, because the listener may be cleared or replaced before the main thread runs
        // it.
        mAIDLUsbListener = new IRemoteUsbCallback.Stub() {
            @Override
            public void OnUSBMusicScanStart(final int source) throws RemoteException {
                if (mUsbListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field once, so that the null check and the call use the
                            // same listener.
                            IRemoteUsbCallbackListener l = mUsbListener;
                            if (l != null) {
                                l.OnUSBMusicScanStart(source);
                            }
                            Log.d(TAG, "onUSbMusicScanStart,source = " + source);
                        }
                    });
                }else{
                    Log.d(TAG, "mUsbListener is null");
                }
            }

            @Override
            public void OnUSBMusicScanProcess(final int source, final List<MediaInfo> mediainfos) throws RemoteException {
                if(mUsbListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            IRemoteUsbCallbackListener l = mUsbListener;
                            if (l != null) {
                                // The list is handed to the listener exactly as received from the
                                // service, now on the main thread.
                                l.OnUSBMusicScanProcess(source, mediainfos);
                            }
                            Log.d(TAG, "onUSbMusicScanProcess,source = " + source);

                        }
                    });
                }else{
                    Log.d(TAG, "mUsbListener is null");
                }

            }
            @Override
            public void OnUSBMusicScanFinish(final int source)throws RemoteException{
                if(mUsbListener != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            IRemoteUsbCallbackListener l = mUsbListener;
                            if (l != null) {
                                l.OnUSBMusicScanFinish(source);
                            }
                            Log.d(TAG, "onUSbMusicScanFinish,source = " + source);
                        }
                    });
                }else{
                    Log.d(TAG, "mAIDLUsbListener is null");
                }
            }
            @Override
            public void OnUSBStatusChange(final int source,final int status)throws RemoteException {
                if(mUsbListener != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            IRemoteUsbCallbackListener l = mUsbListener;
                            if (l != null) {
                                l.OnUSBStatusChange(source,status);
                            }
                            Log.d(TAG, "onUSbstatuschange,source = " + source + " status = " + status);
                        }
                    });
                }else{
                    Log.d(TAG, "mAIDLUsbListener is null");
                }
            }
        };
    }

    /**
     * 删除存储空间的指定音乐
     */
    public void deleteMedias(List<String> paths){
        // A non-zero check result (-1005 not bound, -1004 binding) drops the request without any
        // feedback to the caller.
        int r = serviceCheck();

        if (r != 0){
            return;
        }

        if (mRemoteService != null) {
            try {
                mRemoteService.deleteMedias(paths);
                Log.d(TAG, "deleteMedias");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取所有音乐列表
     * @return 返回集合
     */
    public List<MediaInfo> getAllMediaList(){

        // Returns null when the service is not running and also when the remote call throws.
        int r = serviceCheck();

        if (r != 0) {
            return null;
        }

        List<MediaInfo> t = null;
        if (mRemoteService != null) {
            try {
                t = mRemoteService.getAllMediaList();
                Log.d(TAG, "getAllMediaList");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    /**
     * 获取所有存储空间的数量
     * @return 存储空间数量
     */
    public int getDeviceCount(){

        // Returns the check code (-1005 or -1004) when the service is not running, and -1 when the
        // remote call throws, so any negative value means there is no count.
        int r = serviceCheck();

        if (r != 0) {
            return r;
        }

        int count = -1;
        if(mRemoteService != null){
            try {
                count = mRemoteService.getDeviceCount();
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * 获取指定存储空间音乐列表
     * @param source 存储设备标识
     * @return 返回集合
     */
    public List<MediaInfo> getMediaList(int source){

        List<MediaInfo> list = null;

        int r = serviceCheck();
        if (r != 0) {
            return null;
        }

        if (mRemoteService != null) {
            try {
                list = mRemoteService.getMediaList(source);
                Log.d(TAG, "getMeidaList");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取存储空间的扫描状态
     * @param source 存储设备标识
     * @return 存储空间扫描状态
     */
    public int getScanStatus(int source){

        // Example: called just after registration while still binding, it returns -1004 without
        // contacting the service. When the service is running and the call throws, it returns -1.
        int r = serviceCheck();
        if (r != 0) {
            return r;
        }

        int status = -1;//初始化 -1表示获取失败

        if(mRemoteService != null){
            try {
                status = mRemoteService.getScanStatus(source);
                Log.d(TAG,"getScanStatus,status = " + status);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return status;
    }

    /**
     * 获取存储空间的名称
     * @param source 存储设备标识
     * @return 存储空间名称
     */
    public String getUsbName(int source){
        // Null covers not running, a remote failure, and a null name from the service.
        int r = serviceCheck();
        if (r != 0) {
            return null;
        }

        String s = null;
        if (mRemoteService != null) {
            try {
                s = mRemoteService.getUsbName(source);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return s;
    }

    /**
     * 获取存储空间的状态
     * @param source 存储设备标识
     * @return 存储空间状态
     */
    public int getUsbStatus(int source){

        // Uses the same error scheme as getScanStatus: the check code first, then -1 when the call
        // throws.
        int r = serviceCheck();
        if (r != 0) {
            return r;
        }

        int status = -1;//初始化 -1表示获取失败

        if (mRemoteService != null) {
            try {
                status = mRemoteService.getUsbStatus(source);
                Log.d(TAG, "getUsbstatus,status = " + status);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * 获取存储设备信息列表
     * @return 返回存储设备的状态信息
     */
    public List<UsbType> getUsbType(){

        // The elements of the returned list are rebuilt through UsbType.CREATOR.
        int r = serviceCheck();
        if (r != 0) {
            return null;
        }

        List<UsbType> list = null;

        if (mRemoteService != null) {
            try {
                list = mRemoteService.getUsbType();
                Log.d(TAG, "getUsbType");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 判断sdk是否配置完成
     * @return true：已经配置完成  false：尚未成功配置
     */
    public boolean isMediaSDKInit() {
        // False covers not bound, still binding and a remote failure, as well as the service's own
        // false answer.
        int r = serviceCheck();
        if (r != 0) {
            return false;
        }

        boolean flag = false;

        if (mRemoteService != null) {
            try {
                flag = mRemoteService.isMediaSDKInit();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * 由客户自行设定存储空间的名称
     * @param source 存储设备标识
     * @param name Usb名称
     */
    public void setUsbName(int source, String name) {
        // Silently does nothing unless the service is running.
        int r = serviceCheck();
        if (r != 0) {
            return;
        }

        if (mRemoteService != null) {
            try {
                mRemoteService.setUsbName(source, name);
                Log.d(TAG, "setUsbName");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求扫描指定存储空间
     * @param source 存储设备标识
     */
    public void startUSBMediaScan(int source){
        // Scan progress and completion arrive later through the AIDL callback, not as a return
        // value from this call.
        int r = serviceCheck();

        if (r != 0) {
            return;
        }

        if (mRemoteService != null) {
            try {
                mRemoteService.startUSBMediaScan(source);
                Log.d(TAG, "startUSBMediaScan");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止扫描存储空间
     * @param source 存储设备标识
     */
    public void stopUSBMediaScan(int source){
        // Like startUSBMediaScan, nothing is sent unless serviceCheck returns 0.
        int r = serviceCheck();

        if (r != 0) {
            return;
        }

        if (mRemoteService != null) {
            try {
                mRemoteService.stopUSBMediaScan(source);
                Log.d(TAG, "stopUSBMediaScan");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取MediascManager的实例对象
     * @param c 当前类的Context(不能为空)
     * @param o 回调接口(不能为空)
     * @return MediascanManager的实例
     */
    public static MediascanManager registerIUSBStatus(Context c, Object o) {
        // Both arguments are required. If either is null, the method returns null and leaves any
        // existing instance and Context unchanged.
        Log.d(TAG, "start register!");

        //参数空值检测
        if (c == null) {
            Log.e(TAG, "registerListener context is null");
            return null;
        }

        if (o == null) {
            Log.e(TAG, "registerListener listener object is null");
            return null;
        }

        // Keeps the application Context rather than c, so the static field does not hold on to a
        // shorter-lived context such as an Activity.
        mContext = c.getApplicationContext();//保存当前的Context

        // Later calls reuse the same instance and only replace the Context and the listener.
        if (instance == null) {
            instance = new MediascanManager();//获取实例
        }

        //注册listener对象
        if (o != null) {
            instance.registerIUSBStatus(o);
        }

        //检测服务Aidl绑定情况，未绑定会进入初始化
        instance.serviceCheck();

        return instance;
    }

    // 注册监听
    private void registerIUSBStatus(Object o) {
        // Registering the same listener again is ignored, while a different object replaces the
        // previous one. o must implement IRemoteUsbCallbackListener, or the cast throws
        // ClassCastException.
        if (mUsbListener != null && mUsbListener.equals(o)) {
            Log.e(TAG, "ERROR REBUNDANCE LISTENER");
            return;
        }

        mUsbListener = (IRemoteUsbCallbackListener) o;

        Log.d(TAG, "registerIUNS");
        try {
            // Re-registers the AIDL callback only when already connected; otherwise
            // onServiceConnected does it later. If the call throws RemoteException, the new
            // listener is dropped.
            if (mRemoteService != null) {
                mRemoteService.registerIUSBStatus(mAIDLUsbListener);
                mState = SERVICE_AIDL_RUNNING;
                notifyClientServiceStatus(mState);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "fatal error when register call AIDL listener");
            e.printStackTrace();
            mUsbListener = null;
        }
    }

    // 检查服务状态
    private int serviceCheck() {
        // Returns 0 only when the service is running. In the not bound state, -1005 is returned
        // even if initClient's bind succeeds, so the first call after a disconnect fails, and the
        // caller must retry after onServiceStatusChanged(3). Values other than 1 and 2 fall
        // through to 0.
        switch (mState) {
            case SERVICE_AIDL_NOT_BOUND:
                Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
                //初始化
                initClient();
                return -1005;
            case SERVICE_AIDL_BINDING:
                Log.d(TAG, "serviceCheck AIDL_BINDING");
                return -1004;
            case SERVICE_AIDL_RUNNING:
                //服务可用
                return 0;
            default:
                return 0;
        }
    }

    /**
     * A null listener returns -1002, and having no instance yet returns -1006; otherwise the
     * instance method decides the result.
     */
    public static int unregisterIUSBStatus(IRemoteUsbCallbackListener listener) {
        if (listener == null) {
            return -1002;
        }
        if (instance != null) {
            // 转为Object以调用实例方法，避免递归调用本静态方法
            return instance.unregisterIUSBStatus((Object) listener);
        } else {
            return -1006;
        }
    }

    /**
     * When the service is running, only the currently registered listener may unregister; any
     * other returns -1008. The shared callback is removed from the service and 0 is returned. A
     * later registration while running registers the same callback with the service again.
     */
    private int unregisterIUSBStatus(Object o) {
        int r = serviceCheck();
        if (r != 0) {
            // Not bound: the current listener is still released, so it is not held or called.
            if (o == mUsbListener) {
                mUsbListener = null;
            }
            return r;
        }
        IRemoteUsbCallbackListener listener = (IRemoteUsbCallbackListener) o;
        if (listener != mUsbListener) {
            return -1008;
        }
        if (mRemoteService != null) {
            try {
                mRemoteService.unregisterIUSBStatus(mAIDLUsbListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Only the client listener is cleared; the AIDL callback is kept for later registrations.
        mUsbListener = null;
        return r;
    }



}

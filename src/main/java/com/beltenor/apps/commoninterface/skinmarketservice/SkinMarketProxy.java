/*
 * Keeps one client per process that binds to a fixed component of another app's service and
 * forwards theme, wallpaper and resource-ID requests to it through ISkinMarketManager. A caller
 * gets the instance from getInstance and starts binding with init or registerConnectListener. The
 * ServiceConnection callbacks later fill or clear mIManager and mConnected and report each change
 * to the registered ISkinConnectListener. Every forwarding method checks mConnected and then
 * mIManager, and returns false or an empty string without calling the service when either check
 * fails. The notify methods and setResourceID also require the host app's package name to be in an
 * allow list and throw RemoteException otherwise, while remote errors from any forwarded call are
 * printed rather than rethrown.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

public class SkinMarketProxy {
    private static final String TAG = "skinMarket_proxy";

    // connect status value
    private static final int CONNECT_STATUS_IDLE = 0;
    /**
     * The connection states are ordered so that a test of <= CONNECT_STATUS_FAL selects idle or
     * failed, the only two states in which init and registerConnectListener bind.
     */
    private static final int CONNECT_STATUS_FAL = 1;
    private static final int CONNECT_STATUS_CONNECTING = 2;
    private static final int CONNECT_STATUS_CONNECTED = 3;

    /**
     * Created lazily under the class lock in getInstance and never cleared.
     */
    private static SkinMarketProxy mSkinMarketProxy = null;

    /**
     * Package names allowed to call the notify methods and setResourceID; checkPermissions
     * compares each entry exactly against the host app's package name.
     */
    private static String[] ALLOW_PACKAGE = new String[]{"com.changan.skinmarket"};

    private static final String SERVICE_COMPONENT_PACKAGE = "com.beltenor.apps.commonservice";
    /**
     * The bind Intent names this explicit package and class, so only that component is bound.
     */
    private static final String SERVICE_COMPONENT_CLASS = SERVICE_COMPONENT_PACKAGE + ".skinmarketservice.SkinMarketService";

    private ServiceConnection mServiceConnection;

    /**
     * Context from the first getInstance call, used for binding and for the package-name check for
     * the whole life of the singleton.
     */
    private Context mContext;

    /**
     * Set to true as soon as bindService succeeds, before onServiceConnected delivers the binder,
     * so it can be true while mIManager is still null; that is why every method checks both
     * fields.
     */
    private boolean mConnected = false;
    /**
     * Only one connect listener is held, and each registration replaces the previous one.
     */
    private ISkinConnectListener mConnectListener;
    private ISkinMarketManager mIManager;

    /**
     * Nothing in this class sets this back to idle. After a successful bind it stays CONNECTED
     * even when onServiceDisconnected fires, so init and registerConnectListener do not bind
     * again.
     */
    private int mConnectStatus = CONNECT_STATUS_IDLE;

    private SkinMarketProxy(Context context) {
        this.mServiceConnection = new ServiceConnection() {
            /**
             *
             * @param name 服务名
             * @param service 远端服务对象
             * @note 连接服务
             */
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Turns the service's binder into the manager interface, which is a Proxy when the
                // service runs in another process.
                ISkinMarketManager obj = ISkinMarketManager.Stub.asInterface(service);
                Log.i(TAG, "onServiceConnected --- ISkinMarketManager: " + obj);

                try {
                    // A null result leaves the earlier manager and flags as they were and does not
                    // notify the listener.
                    if (obj == null) {
                        Log.i(TAG, "onServiceConnected --- obj is null !");
                        return;
                    }

                    mIManager = obj;
                    mConnected = true;

                    // The listener is told only after mIManager is stored, so calls made from
                    // onConnectChange(true) can reach the service.
                    if(mConnectListener != null)
                        mConnectListener.onConnectChange(true);

                } catch (Exception e) {
                    Log.i(TAG, "onServiceConnected --- error: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            /**
             *
             * @param name 服务名
             * @note 断开服务
             */
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, "onServiceDisconnected --- name: " + name);
                // Clearing both fields makes every forwarding method return its default value
                // until onServiceConnected runs again.
                mConnected = false;
                mIManager = null;

                try {
                    if(mConnectListener != null)
                        mConnectListener.onConnectChange(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };

        this.mContext = context;
    }

    /**
     * 权限相关，校验当前应用包名是否在允许列表中
     * @param context
     * @return
     */
    private static boolean checkPermissions(Context context) throws RemoteException{

        // Reads the package name of the app that hosts this proxy, not the package of the remote
        // service.
        String packageName = context.getApplicationContext().getPackageName();
        Log.i(TAG, "checkPermissions --- packageName: " + packageName);

        // Exact-match scan over the allow list; a package that is not listed gets false.
        for(String pkg: ALLOW_PACKAGE) {
            if(pkg.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    private boolean connectService(Context context) {
        // Drops any earlier manager so that calls return their defaults until the new binding
        // delivers one.
        mIManager = null;
        mConnectStatus = CONNECT_STATUS_CONNECTING;

        Intent LooneyTuneService = new Intent();
        ComponentName LooneyTuneServiceName = new ComponentName(SERVICE_COMPONENT_PACKAGE, SERVICE_COMPONENT_CLASS);
        LooneyTuneService.setComponent(LooneyTuneServiceName);
        Log.i(TAG, "ready connectService...");
        // BIND_AUTO_CREATE starts the service if it is not running. The return value only says the
        // bind request was accepted; the binder itself arrives later in onServiceConnected.
        mConnected = context.bindService(LooneyTuneService, mServiceConnection, Context.BIND_AUTO_CREATE);

        Log.i(TAG, "connectService... status: " + mConnected);

        // For example, a bind that returns false leaves the status at FAL (1), so a later init or
        // registerConnectListener passes the <= FAL test and tries again.
        mConnectStatus = mConnected ? CONNECT_STATUS_CONNECTED: CONNECT_STATUS_FAL;
        try {
            // A failed bind is reported to the listener at once because onServiceConnected will
            // not follow; a successful bind is reported later by the connection callback.
            if(!mConnected && mConnectListener != null) {
                mConnectListener.onConnectChange(false);
            }
        } catch (RemoteException e) {
            Log.i(TAG, "connectService --- RemoteException --- error!");
            e.printStackTrace();
        }

        return mConnected;
    }

    /**
     * 单例模式获取SkinMarketProxy对象
     * @param context
     * @return
     */
    public static SkinMarketProxy getInstance(Context context) {
        // The lock ensures that concurrent first calls build a single instance; the context passed
        // to any later call is ignored.
        synchronized (SkinMarketProxy.class) {
            if (mSkinMarketProxy == null) {
                mSkinMarketProxy = new SkinMarketProxy(context);
            }
        }
        return mSkinMarketProxy;
    }

    /**
     * 通知皮肤包改变
     * @param packageName 皮肤以及宿主app的packageName
     * @param isDark 是否是夜间模式，true-夜间模式，false-日间模式
     * @return
     */
    @SuppressWarnings("unused")
    public boolean notifyThemeChange(@NonNull String packageName, boolean isDark) throws RemoteException{

        // Permission is checked before the connection state, so an app that is not in the list
        // gets the exception even when the service is not bound.
        if(!checkPermissions(mContext)) {
            throw new RemoteException("Called fail, permission denied.");
        }

        if(!isConnected()) {
            Log.i(TAG, "notifyThemeChange --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "notifyThemeChange ---  mIManager is null.ret!");
            return false;
        }

        boolean ret = false;
        try {
            // A RemoteException from the service is printed and ret stays false, so the caller
            // cannot tell a remote failure from a service that answered false.
            ret = mIManager.notifyThemeChange(packageName, isDark);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 通知壁纸包改变
     * @param packageName 壁纸包packageName
     * @return
     */
    public boolean notifyWallpaperChange(@NonNull String packageName) throws RemoteException{

        if(!checkPermissions(mContext)) {
            throw new RemoteException("Called fail, permission denied.");
        }

        if(!isConnected()) {
            Log.i(TAG, "notifyWallpaperChange --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "notifyWallpaperChange ---  mIManager is null.ret!");
            return false;
        }

        boolean ret = false;
        try {
            ret = mIManager.notifyWallpaperChange(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 通知在线主题包包改变
     * @param state 状体可见 {@link ThemeStatus} 参数
     * @param packageName 主体packagename
     * @return
     */
    public boolean notifyOnlineThemeChange(int state, @NonNull String packageName) throws RemoteException {
        if(!checkPermissions(mContext)) {
            throw new RemoteException("Called fail, permission denied.");
        }

        if(!isConnected()) {
            Log.i(TAG, "notifyOnlineThemeChange --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "notifyOnlineThemeChange ---  mIManager is null.ret!");
            return false;
        }

        boolean ret = false;
        try {
            ret = mIManager.notifyOnlineThemeChange(state, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 通知在线壁纸包包改变
     * @param state 状体可见 {@link ThemeStatus} 参数
     * @param packageName 壁纸包packagename
     * @return
     */
    public boolean notifyOnlineWallpaperChange(int state, @NonNull String packageName) throws RemoteException {
        if(!checkPermissions(mContext)) {
            throw new RemoteException("Called fail, permission denied.");
        }

        if(!isConnected()) {
            Log.i(TAG, "notifyOnlineWallpaperChange --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "notifyOnlineWallpaperChange ---  mIManager is null.ret!");
            return false;
        }

        boolean ret = false;
        try {
            ret = mIManager.notifyOnlineWallpaperChange(state, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取在线主题ID
     * 设置在线主题ID {@link #setResourceID(int, String) }
     * @return
     */
    public @NonNull
    String getOnlineThemeID() {
        // The getters skip the allow-list check, and an unbound service or a missing manager
        // yields an empty string rather than null.
        if(!isConnected()) {
            Log.i(TAG, "getOnlineThemeID --- service is not connect!");
            return "";
        }

        if(mIManager == null) {
            Log.i(TAG, "getOnlineThemeID ---  mIManager is null.ret!");
            return "";
        }

        String value = "";
        try {
            value = mIManager.getOnlineThemeID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 获取本地使用的主题ID
     * 设置在线主题ID {@link #setResourceID(int, String) }
     * @return
     */
    public @NonNull
    String getSystemThemeID() {
        if(!isConnected()) {
            Log.i(TAG, "getSystemThemeID --- service is not connect!");
            return "";
        }

        if(mIManager == null) {
            Log.i(TAG, "getSystemThemeID ---  mIManager is null.ret!");
            return "";
        }

        String value = "";
        try {
            value = mIManager.getSystemThemeID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 获取对应资源类型ID
     * 设置在线主题ID {@link #setResourceID(int, String) }
     * @param type {@link ResourceType} 枚举
     * @return
     */
    public @NonNull String getResourceID(int type) {
        if(!isConnected()) {
            Log.i(TAG, "getResourceID --- service is not connect!");
            return "";
        }

        if(mIManager == null) {
            Log.i(TAG, "getResourceID ---  mIManager is null.ret!");
            return "";
        }

        String value = "";
        try {
            value = mIManager.getResourceID(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 设置资源ID
     * @param type {@link ResourceType} 枚举
     * @param id 主题或者壁纸资源id
     * @return
     */
    public boolean setResourceID(int type, @NonNull String id) throws RemoteException {
        // Same order as the notify methods: the allow-list check comes first, then the connection
        // checks, and a remote error collapses into false.
        if(!checkPermissions(mContext)) {
            throw new RemoteException("Called fail, permission denied.");
        }

        if(!isConnected()) {
            Log.i(TAG, "getOnlineWallpaperID --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "getOnlineWallpaperID ---  mIManager is null.ret!");
            return false;
        }

        boolean ret = false;
        try {
            ret = mIManager.setResourceID(type, id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 初始化proxy
     * @return
     */
    public boolean init() {
        // Binds only in the idle or failed state. While connecting or connected it returns false
        // without doing anything, so false here does not by itself mean the service is
        // unavailable.
        if(mConnectStatus <= CONNECT_STATUS_FAL) {
            Log.i(TAG, "init --- ready connect service.");
            return connectService(mContext);
        }

        return false;
    }

    /**
     * 检测是否连接服务
     * @return
     */
    public boolean isConnected() {
        return this.mConnected;
    }

    /**
     * 注册连接监听回调
     * @param listener 回调对象
     * @return
     */
    public boolean registerConnectListener(ISkinConnectListener listener) {

        if(listener == null)
            return false;

        // The listener is stored before binding so that a failed bind inside connectService
        // reports false to it right away.
        mConnectListener = listener;

        // If the proxy is already connecting or connected, the new listener gets no immediate
        // callback and hears only about later connection changes.
        if(mConnectStatus <= CONNECT_STATUS_FAL) {
            Log.i(TAG, "registerConnectListener --- ready connect service.");
            connectService(mContext);
        }

        return true;
    }

    /**
     * 注册皮肤变化回调
     * @param listener 回调对象
     * @return
     */
    public boolean registerThemeChangeListener(IThemeChangeListener listener) {

        if(!isConnected()) {
            Log.i(TAG, "registerThemeChangeListener --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "registerThemeChangeListener ---  mIManager is null.ret!");
            return false;
        }

        try {
            mIManager.registerThemeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        // Returns false when the remote call threw, so the caller knows registration failed.
        return true;
    }

    /**
     * 取消注册皮肤变化回调
     * @param listener 回调对象
     * @return
     */
    public boolean unregisterThemeListener(IThemeChangeListener listener) {

        if(!isConnected()) {
            Log.i(TAG, "unregisterThemeListener --- service is not connect!");
            return false;
        }

        if(mIManager == null) {
            Log.i(TAG, "unregisterThemeListener ---  mIManager is null.ret!");
            return false;
        }

        try {
            mIManager.unregisterThemeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Returns true even when the remote call threw, so it signals only that the connection
        // flag was set and a manager was present.
        return true;
    }

}

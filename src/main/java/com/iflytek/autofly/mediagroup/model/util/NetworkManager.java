/*
 * Answers connectivity questions from the active NetworkInfo and combines them with a system
 * property that decides whether mobile data may be used. getInstance creates one instance on its
 * first call. The constructor registers a CONNECTIVITY_ACTION receiver on the context given at
 * that point, and that context is kept for all later calls. Each broadcast makes
 * onNetworkConnectedChanged read the current connected flag and hand it to every registered
 * INetworkListener. isAccessNetwork and isStreamMediaLimited are both built from
 * isNetworkConnected, isCurrentMobile and isMobileAuthorized.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.xutils.sysprop.SystemPropertiesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkManager {

    public static boolean IS_FAST = true;

    private static NetworkManager instance;       // 单例

    private final Context mContext;
    /**
     * 通过ConnectivityManager 判断是否联网 如果网络状态变化 通知过来监听器
     */

    private static final String TAG = "NetworkManager";
    private ConnectivityManager cm;
    /**
     * Synchronized list; dispatch and registration also lock it explicitly, so iteration by index
     * is not interleaved with changes.
     */
    private List<INetworkListener> networkListeners = Collections.synchronizedList(new ArrayList<>());

    /**
     * 移动网络授权状态的系统属性
     */
    private static final String GET_MOBILED_AUTHORIZATION = "persist.sys.net.status";
    // the mobile network is allowed
    private static final String OPEN_AUTHORIZATION = "0";
    private NetworkManager(Context context) {
        this.mContext = context;

        //获取系统的连接服务
        cm = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        registerNetworkReceiver();
    }

    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    /**
     * 网络状态发生变化
     */
    private void onNetworkConnectedChanged() {
        // The flag is read once per broadcast and the same value goes to every listener; nothing
        // compares it with the previous state, so repeated broadcasts repeat the value.
        boolean isConnected = isNetworkConnected();

        if (networkListeners.size() > 0) {
            synchronized (networkListeners) {
                for (int i = 0; i < networkListeners.size(); ++i) {
                    networkListeners.get(i).onNetworkConnectedChanged(isConnected);
                }
            }
        }
    }

    // 注册广播
    private void registerNetworkReceiver() {
        Log.d(TAG, "registerNetworkReceiver() registerReceiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkReceiver receiver = new NetWorkReceiver();
        this.mContext.registerReceiver(receiver, intentFilter);
    }
    /**
     * 判断是否能够联网
     * @return boolean
     */
    public boolean isAccessNetwork() {
        boolean isNetWork = false;
        boolean isConnect = isNetworkConnected();
        if (isConnect) {
            // Example: connected over mobile with the property set to "1" gives false; the same
            // property over Wi-Fi gives true, since authorization only matters for mobile.
            if (isCurrentMobile() && !isMobileAuthorized()) {
                isNetWork = false;
            } else {
                isNetWork = true;
            }
        }
        Log.d(TAG, "isAccessNetwork() isNetWork = " + isNetWork);
        return isNetWork;
    }

    /**
     * 判断当前网络类型
     * @return boolean
     */
    public boolean isCurrentMobile() {
        boolean isMobile = false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            isMobile = true;
            Log.d(TAG, "is mobile");
        }
        return isMobile;
    }


    /**
     * 判断移动网络服务是否授权
     *
     * @return
     */
    public boolean isMobileAuthorized() {
        String mobiledAuthorization = SystemPropertiesUtil.getStringProp(GET_MOBILED_AUTHORIZATION);
        // Only the exact string "0" counts as authorized; a missing or empty property, or any
        // other value, means not authorized.
        return !TextUtils.isEmpty(mobiledAuthorization) && mobiledAuthorization.equals(OPEN_AUTHORIZATION);
    }


    public boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Uses isAvailable, whereas isNetworkConnected uses isConnected, so a network that is
        // available but still connecting passes here and fails there.
        boolean isConnected = activeNetwork != null
                && activeNetwork.isAvailable();
        return isConnected;
    }

    // 判断是否联网 => 不判断是否授权
    public boolean isNetworkConnected() {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnected();
        Log.d(TAG, "isConnected = " + isConnected);
        return isConnected;
    }

    /***
     *  当前流量类媒体是否受限
     * @return
     */
    public boolean isStreamMediaLimited() {
        /**
         *  已联网、是移动网络且没授权时受限
         */
        boolean isMobile = isCurrentMobile();
        boolean isAuth = isMobileAuthorized();
        boolean isconnect = isNetworkConnected();
        Log.d(TAG, "isStreamMediaAvailable " + "isMobile " + isMobile + " isAuth " + isAuth);

        // When connected, this is the negation of isAccessNetwork; when not connected, both return
        // false.
        return isconnect && isMobile && !isAuth;
    }


    class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 检测到网络变化，通知监听器
            String action = intent.getAction();
            Log.d(TAG, "network change onReceive action " + action);
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                onNetworkConnectedChanged();
            }
        }
    }

    public void registerListener(INetworkListener listener) {
        // Null and duplicate listeners are skipped.
        if (listener != null && !networkListeners.contains(listener)) {
            synchronized (networkListeners) {
                networkListeners.add(listener);
            }
        }
    }

    public void unRegisterListener(INetworkListener listener) {
        // Unregistering a listener that was never added does nothing.
        if (networkListeners.contains(listener)) {
            synchronized (networkListeners) {
                networkListeners.remove(listener);
                Log.d(TAG, "unRegisterListener --> " + listener.toString());
            }
        }
    }


    public interface INetworkListener {
        void onNetworkConnectedChanged(boolean isConnected);
    }

}

/*
 * Tracks whether a mobile or Wi-Fi connection is up and pushes each change to registered
 * listeners. One shared instance comes from getInstance, and init must run before any callback
 * fires. On API 21 and later, init asks ConnectivityManager for network callbacks; on older
 * releases it registers a CONNECTIVITY_ACTION broadcast receiver instead. Both paths write the
 * shared currNetType and then walk the listener list while holding its lock, so add and remove
 * calls from other threads wait until the listeners have been called. isNetAvailable queries live
 * system state when the callback path is active and falls back to currNetType otherwise.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetStateMonitor {

    /**
     * The mobile and Wi-Fi values equal ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, so the
     * legacy path can store NetworkInfo.getType() directly; other legacy types are stored as their
     * own numbers.
     */
    public static final int NET_TYPE_MOBILE = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_OTHER = 2;
    public static final int NET_TYPE_UNUSED = -1;
    /**
     * Static, so once any init call succeeds, every later call returns at once and the first
     * context stays in use.
     */
    private static boolean hasRegistered = false;
    ConnectivityManager.NetworkCallback networkCallback;
    ConnectivityManager connectivityManager;
    NetworkChangeReceiver networkChangeReceiver;
    private CopyOnWriteArrayList<NetStateListener> netStateListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private static final String TAG = "NetStateMonitor";
    /**
     * Last known type; -1 equals NET_TYPE_UNUSED and means no usable network.
     */
    private int currNetType = -1;

    private NetStateMonitor() {
    }

    public interface NetStateListener {
        void onNetWorkAvailable(int type);

        void onNetWorkUnavailable();
    }

    /**
     * Returns the legacy NetworkInfo type of the active network, or -1 for a null context, for no
     * active network, or for one that reports itself unavailable.
     */
    private int getConnectedType(Context context) {
        if (context == null)
            return -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            return info.getType();
        }

        return -1;
    }

    /**
     * Holder-class idiom: the instance is built when INNER is first touched, and JVM class
     * initialisation makes that happen once.
     */
    public static NetStateMonitor getInstance() {
        return INNER.inst;
    }

    private static class INNER {
        private static final NetStateMonitor inst = new NetStateMonitor();
    }

    /**
     * Null and duplicate listeners are ignored; the lock is the same one held during dispatch, so
     * a registration from another thread never lands in the middle of a notification.
     */
    public void addListener(NetStateListener lister) {
        synchronized (netStateListeners) {
            if (lister != null && !netStateListeners.contains(lister)) {
                netStateListeners.add(lister);
            }
        }
    }

    public void init(Context context) {
        if (context == null || hasRegistered)
            return;
        mContext = context;
        hasRegistered = true;
        // Only this branch sets connectivityManager, and isNetAvailable checks that field to
        // choose between live queries and the cached type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager = (ConnectivityManager) mContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Log.d(TAG, "onAvailable type= " + network.toString());
                    NetworkCapabilities networkCapabilities =
                            connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities == null) {
                        return;
                    }
                    // Cellular is checked first, so a network reporting both transports counts as
                    // mobile; a network with neither leaves currNetType unchanged, and listeners
                    // then receive the previously stored type if that was mobile or Wi-Fi.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        currNetType = NET_TYPE_MOBILE;
                        Log.d(TAG, "NET_TYPE_MOBILE");
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        currNetType = NET_TYPE_WIFI;
                        Log.d(TAG, "NET_TYPE_WIFI");
                    }
                    if (currNetType == NET_TYPE_MOBILE ||
                            currNetType == NET_TYPE_WIFI) {
                        synchronized (netStateListeners) {
                            for (NetStateListener netStateListener : netStateListeners) {
                                netStateListener.onNetWorkAvailable(currNetType);
                            }
                        }
                    }

                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Log.d(TAG, "onLinkPropertiesChanged: " + linkProperties.getInterfaceName());
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Log.d(TAG, "onLost: " + network.toString());
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    // Listeners hear about the loss only when the lost network's capabilities are
                    // null or show neither cellular nor Wi-Fi; a lost network still reporting one
                    // of those transports leaves currNetType and the listeners untouched.
                    if (networkCapabilities == null ||
                            !(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                        currNetType = NET_TYPE_UNUSED;
                        synchronized (netStateListeners) {
                            for (NetStateListener netStateListener : netStateListeners) {
                                netStateListener.onNetWorkUnavailable();
                            }
                        }
                    }
                }
            };
            if (connectivityManager != null) {
                // The request is built from a default NetworkRequest.Builder, and requestNetwork
                // delivers onAvailable and onLost to networkCallback for the network it matches.
                connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
            }
        } else {
            networkChangeReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(networkChangeReceiver, filter);
        }
    }

    /**
     * Example: with the callback path active on API 23+, an active Ethernet-only network returns
     * false because only the Wi-Fi and cellular transports count; on API 21–22 any connected
     * active network returns true; without connectivityManager the answer is currNetType != -1.
     */
    public boolean isNetAvailable() {
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                } else {
                    return false;
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        } else {
            if (currNetType != NET_TYPE_UNUSED) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Uses the same lock as dispatch, so a removal from another thread waits for an in-progress
     * notification to finish.
     */
    public void removeListener(NetStateListener lister) {
        synchronized (netStateListeners) {
            if (lister != null && netStateListeners.contains(lister)) {
                netStateListeners.remove(lister);
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the type stored before this broadcast is applied.
            Log.d("NetworkChangeReceiver", "onReceive net type= " + currNetType);
            // Recomputes the type on every broadcast and notifies without comparing to the old
            // value, so listeners can receive the same state several times in a row.
            currNetType = getConnectedType(context);
            synchronized (netStateListeners) {
                if (currNetType == -1) {
                    for (NetStateListener netStateListener : netStateListeners) {
                        netStateListener.onNetWorkUnavailable();
                    }
                } else {
                    for (NetStateListener netStateListener : netStateListeners) {
                        netStateListener.onNetWorkAvailable(currNetType);
                    }
                }
            }
        }
    }
}

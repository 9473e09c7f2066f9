/*
 * Keeps one process-wide BroadcastReceiver registered for connectivity changes and forwards each
 * change to a single listener. The first getInstance call builds the instance and registers the
 * receiver with that call's context; contexts passed later are ignored. setListener replaces the
 * listener, and unregisterBroadCastReceiver removes the registration from that same context.
 */
package com.iflytek.autofly.mediagroup.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.iflytek.autofly.mediagroup.model.util.listener.INetworkListener;

/**
 * 网络改变通知receiver
 */

public class NetworkReceiver {

    private static final String ACTION_MOBILE_AUTH_CHANGE = "com.iflytek.asp.net.status.change";

    private static final int OPEN_MOBILE = 0;
    private static final int LIMIT_MOBILE = 1;
    private static final String EXTRA_MOBILE_STATUS = "status";

    private static final String TAG = "NetworkReceiver";

    private static NetworkReceiver instance;
    private Context mContext;
    private INetworkListener listener = null;
    private NetworkChangedReceiver receiver;

    private NetworkReceiver(Context context) {
        receiver = new NetworkChangedReceiver();
        mContext = context;
        registerBroadCastReceiver();
    }

    public static NetworkReceiver getInstance(Context context) {
        if (null == instance) {
            instance = new NetworkReceiver(context);
        }

        return instance;
    }

    void registerBroadCastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        mContext.registerReceiver(receiver, filter);

        Log.d(TAG, "registerBroadCastReceiver network change receiver");
    }

    public void setListener(INetworkListener iNetworkListener) {
        listener = iNetworkListener;
    }

    /**
     * This must use the context that registered the receiver, which is why mContext is kept from
     * construction.
     */
    public void unregisterBroadCastReceiver() {
        mContext.unregisterReceiver(receiver);
    }

    private class NetworkChangedReceiver extends BroadcastReceiver {

        private NetworkInfo info;
        private ConnectivityManager connectivityManager;
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, String.format("onReceive(context, %s)", intent));
            String action = intent.getAction();
            // Broadcasts that arrive before setListener, or after the listener is set to null, are
            // dropped with a warning.
            if(listener == null){
                Log.w(TAG, "skin_iflytek_mediagroup_listener is null");
                return;
            }

            // The filter registers only CONNECTIVITY_ACTION, so this check passes for every
            // broadcast this receiver gets.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                info = connectivityManager.getActiveNetworkInfo();
                // The active network only decides what gets logged. The listener is notified for
                // every connectivity broadcast, connected or not, and must read the network state
                // itself.
                if (info != null && info.isAvailable() && info.isConnected()) {
                    String name = info.getTypeName();
                    Log.d(TAG, "current available network：" + name);
                } else {
                    Log.d(TAG, "not available network found!");
                }
                listener.onNetworkChanged();
            }
        }
    }
}

/*
 * Listens for vehicle state changes through FlySystemManager, logs each one and passes it to
 * handleAccState. That method is empty here and protected, so subclasses can supply the handling.
 * The other system callbacks are ignored.
 */
package com.iflytek.autofly.mediagroup.model.external;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.systemservice.util.FlySystemManager;
import com.iflytek.autofly.systemservice.util.ISystemListener;

public class RemoteSysManager {
    private final String TAG = "RemoteManager";

    private Context mContext = null;


    protected RemoteSysManager(){

    }

    /**
     * The listener field is initialised before this constructor body runs, so the object
     * registered here is non-null. The no-argument constructor registers nothing and leaves the
     * context null.
     */
    protected RemoteSysManager(Context context){
        mContext = context;
        FlySystemManager.registerListener(mContext, listener);
    }


    /**
     * 监听acc状态变化
     */
    private ISystemListener listener = new ISystemListener() {
        @Override
        public void onVehicleStateChanged(String type, int state) {
            Log.i(TAG, " onVehicleStateChanged type: " + type + " state : " + state);
            handleAccState(type,  state);
        }

        @Override
        public void onCarConfigChanged(String type, int state) {}

        @Override
        public void onServiceStatusChanged(int state) {}

        @Override
        public void onUniqueCodeInited() {}

        @Override
        public void onError(int errorCode) {}

        @Override
        public void onProgress(int current, int count) {}
    };

    protected void handleAccState(String type,  int state){}


}

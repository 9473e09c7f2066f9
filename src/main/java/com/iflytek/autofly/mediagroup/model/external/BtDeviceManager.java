/*
 * Keeps the last reported Bluetooth music connection state and a BtMusicPlayManager handle, and
 * fans state changes out to registered IBtStatusListener callbacks. setBtConnectState stores the
 * state and posts the notification through Dispatch, so listeners run on an executor after the
 * call returns. State 3 counts as connected, both in getBtMusicConnectionState and in the result
 * flag passed to listeners. getName returns null until setService supplies a manager that reports
 * device info.
 */
package com.iflytek.autofly.mediagroup.model.external;

import android.content.Context;

import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.pm.BtMusicPlayManager;
import com.iflytek.autofly.ent.util.Dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BtDeviceManager {
    private static volatile BtDeviceManager mBtDeviceManager;

    public BtDeviceManager(Context context) {
        mContext = context;
    }
    /**
     * Synchronized so that registration calls from different threads are serialized. Dispatch
     * iterates a copy, so listeners added or removed during a notification don't disturb that
     * pass.
     */
    private List<IBtStatusListener> mIBtStatusListener = Collections.synchronizedList(new ArrayList<IBtStatusListener>());
    private int mState;
    private Context mContext;
    private BtMusicPlayManager mBtMusicPlayManager = null;




    public void setBtConnectState(String address, int state){
        mState = state;
        dispatchA2dpConnect(address, mState);
    }
    private void dispatchA2dpConnect(String address, int state) {
        // Each posted task carries its own address and state arguments rather than rereading
        // mState. Quick successive changes are therefore each delivered with their own value, for
        // example state 2 then state 3.
        Dispatch.I.postRunnableByExecutors(() -> {
            for (IBtStatusListener listener : new ArrayList<IBtStatusListener>(mIBtStatusListener)) {
                if (listener != null) {
                    listener.onBtMusicConnectChanged(address, state, state == 3);
                }
            }
        });
    }

    public String getName() {
        if(mBtMusicPlayManager != null){
            BtDeviceInfo btDeviceInfo = mBtMusicPlayManager.getDeviceInfo();
            return btDeviceInfo != null ? btDeviceInfo.getName() : null;
        }
        return null;
    }

    public BtDeviceManager addBtDeviceStateListener(IBtStatusListener IBtStatusListener) {
        // Already-registered listeners are skipped. Returning this allows chained calls.
        if(mIBtStatusListener != null && !mIBtStatusListener.contains(IBtStatusListener)){
            mIBtStatusListener.add(IBtStatusListener);
        }
        return this;
    }

    public void removeBtDeviceStateListener(IBtStatusListener IBtStatusListener) {
        if(mIBtStatusListener != null && mIBtStatusListener.contains(IBtStatusListener)){
            mIBtStatusListener.remove(IBtStatusListener);
        }
    }

    public boolean getBtMusicConnectionState(){
        return mState == 3;
    }

    /**
     * Double-checked locking on the volatile field. The context is used only when the instance is
     * first created.
     */
    public static BtDeviceManager getInstance(Context context) {
        if (mBtDeviceManager == null) {
            synchronized (BtDeviceManager.class) {
                if (mBtDeviceManager == null) {
                    mBtDeviceManager = new BtDeviceManager(context);
                }
            }
        }

        return mBtDeviceManager;
    }
    public void setService(BtMusicPlayManager btMusicPlayManager){
        mBtMusicPlayManager = btMusicPlayManager;
    }
}

package com.beltenor.apps.commoninterface.skinmarketservice;

import android.os.RemoteException;

/**
 * Connection state of the skin market service.
 */
public interface ISkinConnectListener {
    void onConnectChange(boolean connected) throws RemoteException;
}

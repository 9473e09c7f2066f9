package com.beltenor.apps.commoninterface.speakerservice;

import android.os.RemoteException;

/**
 * Connection state of the speaker service.
 */
public interface ISpeakerConnListener {
    void onConnectChange(boolean connected) throws RemoteException;
}

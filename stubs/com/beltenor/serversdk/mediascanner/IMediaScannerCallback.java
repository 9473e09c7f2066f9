// Stand-in for the beltenor server SDK's media-scanner scan-status callback (an AIDL interface of the car's
// system image). Callbacks are made in-process by the MediaScannerManagerProxy stand-in.
package com.beltenor.serversdk.mediascanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMediaScannerCallback extends IInterface {
    void postStatus(String path, int status) throws RemoteException;

    abstract class Stub extends Binder implements IMediaScannerCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the beltenor server SDK's source-manager callback (an AIDL interface of the car's
// system image). Callbacks are made in-process by the SourceMngProxy stand-in.
package com.beltenor.serversdk.source;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISourceCallback extends IInterface {
    void onSourceChanged(int curSource, int lastSource) throws RemoteException;

    abstract class Stub extends Binder implements ISourceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the car platform services this app's client libraries can bind but no job of the
// app uses (system, car property, cockpit, dashboard, display, DMS, DVR, key, radio, T-box, app
// and USB scan services of com.iflytek.autofly.platformservice / aiangela, and the beltenor common
// service's phone, recommend, setting, skin, speaker, personal and vehicle-setting endpoints).
// Every call is answered with an empty reply, which the AIDL proxies read as 0, false, null or an
// empty list: a car where none of those services has anything to report.
package com.iflytek.autofly.platformservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class PlainService extends Binder {
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}

/*
 * Declares a listener interface with no methods of its own, used only as a binder identity that a
 * client hands to the app service. Its Stub answers just the descriptor query, and any other
 * transaction code goes to Binder's default handling. asInterface returns the local Stub when one
 * is attached in this process and otherwise wraps the binder in a Proxy that only exposes the
 * binder and its descriptor.
 */
package com.iflytek.autofly.appservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppServiceAIDLListener extends IInterface {
    public static abstract class Stub extends Binder implements IAppServiceAIDLListener {
        private static final String DESCRIPTOR = "com.iflytek.autofly.appservice.aidl.IAppServiceAIDLListener";

        private static class Proxy implements IAppServiceAIDLListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAppServiceAIDLListener.Stub.DESCRIPTOR;
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppServiceAIDLListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IAppServiceAIDLListener)) {
                return new Proxy(obj);
            }
            return (IAppServiceAIDLListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // With no declared methods, only IBinder.INTERFACE_TRANSACTION is answered here, and
            // every other code is left to Binder.onTransact.
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }
}

/*
 * Defines a Binder interface for a remote app service that launches apps by numeric id and accepts
 * listener binders, along with both ends of the transport. Stub.asInterface turns a service
 * IBinder into an IAppServiceAIDL: it returns the local Stub when one is attached in this process
 * and a Proxy otherwise. Each Proxy method writes the interface token and its arguments into a
 * Parcel, sends one numbered transaction and reads back any exception and result. Stub.onTransact
 * reads the same layout in the same order and dispatches to the implementation, so both sides must
 * agree on codes and argument order.
 */
package com.iflytek.autofly.appservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppServiceAIDL extends IInterface {
    int launchApp(int appId) throws RemoteException;

    void registerListener(IBinder listener) throws RemoteException;

    void unregisterListener(IBinder listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IAppServiceAIDL {
        private static final String DESCRIPTOR = "com.iflytek.autofly.appservice.aidl.IAppServiceAIDL";
        /**
         * Proxy sends these same numbers as the literals 1, 2 and 3, so a change here must be made
         * there too.
         */
        static final int TRANSACTION_launchApp = 3;
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_unregisterListener = 2;

        private static class Proxy implements IAppServiceAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IAppServiceAIDL.Stub.DESCRIPTOR;
            }

            public void registerListener(IBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // enforceInterface on the receiving side checks this token first, which
                    // rejects a parcel meant for another interface.
                    _data.writeInterfaceToken(IAppServiceAIDL.Stub.DESCRIPTOR);
                    _data.writeStrongBinder(listener);
                    this.mRemote.transact(1, _data, _reply, 0);
                    // readException rethrows an exception that the service reported through
                    // writeException, so a remote failure surfaces here.
                    _reply.readException();
                } finally {
                    // Both parcels came from the pool through obtain and are handed back even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unregisterListener(IBinder listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAppServiceAIDL.Stub.DESCRIPTOR);
                    _data.writeStrongBinder(listener);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int launchApp(int appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IAppServiceAIDL.Stub.DESCRIPTOR);
                    _data.writeInt(appId);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The int is read after readException because onTransact writes the
                    // no-exception marker before the result.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppServiceAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // With no matching local object the binder belongs to another process, so its calls go
            // through a Proxy that marshals them.
            if (iin == null || !(iin instanceof IAppServiceAIDL)) {
                return new Proxy(obj);
            }
            return (IAppServiceAIDL) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    registerListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterListener(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int _result = launchApp(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                // This value matches IBinder.INTERFACE_TRANSACTION, the platform's descriptor
                // query, which is answered with DESCRIPTOR.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any code not handled above falls through to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}

/*
 * Defines the binder contract a client uses to hand a listener binder to the key service and later
 * withdraw it, with both calls returning an int status. Stub is the service-side base: asInterface
 * gives callers either the in-process object or a Proxy, and onTransact unpacks incoming parcels
 * and dispatches them to the abstract methods. Proxy is the client side: it writes the interface
 * token and the listener into a parcel, sends it with the matching transaction code, then reads
 * back the exception slot and the result. Both sides must agree on the descriptor string and on
 * codes 1 and 2.
 */
package com.iflytek.autofly.keyservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeyServiceAIDL extends IInterface {
    int registerListener(IBinder listener) throws RemoteException;

    int unregisterListener(IBinder listener) throws RemoteException;

    public abstract static class Stub extends Binder implements IKeyServiceAIDL {
        private static final String DESCRIPTOR = "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL";
        /**
         * These codes are shared in meaning with Proxy.transact and the onTransact switch, but
         * both of those use the literals 1 and 2, so changing these constants alone does not
         * re-route any call.
         */
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_unregisterListener = 2;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when caller and service share a process, so no parceling happens.
            this.attachInterface(this, "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL");
        }

        public static IKeyServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL");
                // A null or foreign local interface means the binder lives in another process, so
                // the binder is wrapped in a Proxy that marshals each call.
                return (IKeyServiceAIDL) (localInterface != null && localInterface instanceof IKeyServiceAIDL ? (IKeyServiceAIDL) localInterface : new Stub.Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL";
            int result;
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose token is not this descriptor, which
                    // is the token Proxy writes first.
                    data.enforceInterface(descriptor);
                    result = this.registerListener(data.readStrongBinder());
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    result = this.unregisterListener(data.readStrongBinder());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                // interface descriptor query
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Codes this switch does not handle go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IKeyServiceAIDL {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL";
            }

            public int registerListener(IBinder listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL");
                    data.writeStrongBinder(listener);
                    // Flags 0 makes this a two-way call that blocks until the service has written
                    // its reply.
                    this.mRemote.transact(1, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply;
                    // otherwise the int written after the marker is read as the result.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public int unregisterListener(IBinder listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDL");
                    data.writeStrongBinder(listener);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}

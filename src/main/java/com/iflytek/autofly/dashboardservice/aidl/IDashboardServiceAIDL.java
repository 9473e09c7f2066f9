/*
 * Defines the Binder interface a client uses to reach the dashboard service: query a status string
 * by key, send typed commands with a byte or string payload, and add or remove a listener binder.
 * Stub is the service side. Its onTransact checks the interface token, unpacks the arguments in a
 * fixed order, calls the matching abstract method and writes the result into the reply. Proxy is
 * the client side. Each of its methods packs the token and arguments into a Parcel, makes a
 * blocking transact call with the same code, and reads back any exception and result. Both sides
 * depend on the codes and the argument order matching exactly.
 */
package com.iflytek.autofly.dashboardservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDashboardServiceAIDL extends IInterface {
    String getDashboradStatus(String key) throws RemoteException;

    int registerListener(IBinder listener) throws RemoteException;

    void sendData(int type, int id, int command, byte[] data) throws RemoteException;

    void sendDataString(int type, int id, int command, String data) throws RemoteException;

    int unregisterListener(IBinder listener) throws RemoteException;

    abstract class Stub extends Binder implements IDashboardServiceAIDL {
        private static final String DESCRIPTOR = "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL";
        /**
         * These transaction codes are shared by onTransact and Proxy; changing one on only one
         * side sends calls to the wrong method.
         */
        static final int TRANSACTION_getDashboradStatus = 5;
        static final int TRANSACTION_registerListener = 1;
        static final int TRANSACTION_sendData = 3;
        static final int TRANSACTION_sendDataString = 4;
        static final int TRANSACTION_unregisterListener = 2;

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface on it
         * returns the object itself for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder. A binder owned by this process yields the local object
         * with no marshalling, and any other binder is wrapped in a Proxy.
         */
        public static IDashboardServiceAIDL asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
            if (iInterface != null && iInterface instanceof IDashboardServiceAIDL) {
                return (IDashboardServiceAIDL)iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                // Each case first lets enforceInterface reject a Parcel whose token names another
                // interface, then reads the arguments in the exact order Proxy wrote them. Codes
                // with no case go to Binder's default handling.
                switch (code) {
                    default: {
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 5: {
                        data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                        String status = this.getDashboradStatus(data.readString());
                        // writeNoException comes before the result because Proxy calls
                        // readException first and only then reads the value.
                        reply.writeNoException();
                        reply.writeString(status);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                        this.sendDataString(data.readInt(), data.readInt(), data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                        this.sendData(data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                        int result = this.unregisterListener(data.readStrongBinder());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    // Code 1 has no body, so control leaves the switch and runs the
                    // registerListener handling below it.
                    case 1: 
                }
                data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                int result = this.registerListener(data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            reply.writeString("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
            return true;
        }

        /**
         * Client-side wrapper around a remote binder; it holds no other state, so each call is
         * independent.
         */
        private static class Proxy
        implements IDashboardServiceAIDL {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getDashboradStatus(String key) throws RemoteException {
                // Both Parcels come from a shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                    data.writeString(key);
                    // Flag 0 makes this a two-way call, and the thread blocks until the service
                    // replies.
                    this.mRemote.transact(5, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply, so the
                    // status is read only after a normal reply.
                    reply.readException();
                    String status = reply.readString();
                    return status;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Not part of IDashboardServiceAIDL; it returns the same descriptor the interface
             * token uses.
             */
            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL";
            }

            @Override
            public int registerListener(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                    // The listener goes across as a strong binder, and the service receives it in
                    // case 1 through readStrongBinder.
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendData(int type, int id, int command, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                    data.writeInt(type);
                    data.writeInt(id);
                    data.writeInt(command);
                    // writeByteArray stores the length before the bytes, which createByteArray on
                    // the service side needs to rebuild the array.
                    data.writeByteArray(bytes);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendDataString(int type, int id, int command, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                    data.writeInt(type);
                    data.writeInt(id);
                    data.writeInt(command);
                    data.writeString(text);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int unregisterListener(IBinder iBinder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDL");
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}

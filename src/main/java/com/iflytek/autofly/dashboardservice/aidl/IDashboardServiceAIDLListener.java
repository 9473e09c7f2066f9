/*
 * Defines the callback interface the dashboard service uses to push commands back to a client,
 * with the same type, id and command fields plus either a byte array or a string. The service
 * calls Proxy, which packs the token and fields into a Parcel and makes a blocking transact with
 * code 1 or 2. The client's Stub receives it in onTransact, checks the token, reads the fields in
 * the same order and calls onCommand or onCommandString. Neither method returns a value, so the
 * reply holds only the exception status.
 */
package com.iflytek.autofly.dashboardservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDashboardServiceAIDLListener extends IInterface {
    void onCommand(int type, int id, int command, byte[] data) throws RemoteException;

    void onCommandString(int type, int id, int command, String data) throws RemoteException;

    abstract class Stub extends Binder implements IDashboardServiceAIDLListener {
        private static final String DESCRIPTOR = "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener";
        /**
         * These codes match the nested if checks in onTransact and the transact calls in Proxy.
         */
        static final int TRANSACTION_onCommand = 1;
        static final int TRANSACTION_onCommandString = 2;

        public Stub() {
            this.attachInterface(this, "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Null stays null. A binder from this process returns its local Stub; otherwise a Proxy
         * wraps it.
         */
        public static IDashboardServiceAIDLListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
            if (iInterface != null && iInterface instanceof IDashboardServiceAIDLListener) {
                return (IDashboardServiceAIDLListener)iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                // Code 1 falls through both checks to the byte-array branch, code 2 takes the
                // string branch, and any other code goes to Binder's default handling.
                if (code != 1) {
                    if (code != 2) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
                    this.onCommandString(data.readInt(), data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
                this.onCommand(data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                reply.writeNoException();
                return true;
            }
            reply.writeString("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
            return true;
        }

        private static class Proxy
        implements IDashboardServiceAIDLListener {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener";
            }

            @Override
            public void onCommand(int type, int id, int command, byte[] bytes) throws RemoteException {
                // Pooled Parcels are recycled in finally on every path, including when a
                // RemoteException is thrown.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
                    data.writeInt(type);
                    data.writeInt(id);
                    data.writeInt(command);
                    data.writeByteArray(bytes);
                    // Flag 0 makes the caller wait until the client's onTransact has returned.
                    this.mRemote.transact(1, data, reply, 0);
                    // readException rethrows an exception the client reported in its reply.
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCommandString(int type, int id, int command, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.iflytek.autofly.dashboardservice.aidl.IDashboardServiceAIDLListener");
                    data.writeInt(type);
                    data.writeInt(id);
                    data.writeInt(command);
                    data.writeString(text);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}

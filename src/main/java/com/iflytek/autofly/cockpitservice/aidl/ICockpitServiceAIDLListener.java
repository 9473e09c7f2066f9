/*
 * Defines the binder callback contract through which a remote service pushes cockpit status
 * changes and commands to a client, together with the marshalling for both ends. Proxy wraps a
 * foreign IBinder and turns each call into a transaction: the interface token, a 1 or 0 presence
 * flag, then the parcelable body. Stub.onTransact reads these back in the same order, rebuilds the
 * argument (null when the flag is 0) and dispatches to the local implementation. asInterface
 * returns the local object directly when the binder lives in this process, so calls then skip
 * parcelling. Both ends must agree on the descriptor and the transaction codes.
 */
package com.iflytek.autofly.cockpitservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICockpitServiceAIDLListener extends IInterface {
    void onCockpitStatusChanged(CockpitStatus status)
            throws RemoteException;

    void onCommand(CockpitMessage command)
            throws RemoteException;

    public static abstract class Stub extends Binder implements ICockpitServiceAIDLListener {
        /**
         * Proxy writes this as the interface token and Stub checks it with enforceInterface, so
         * both ends of a transaction must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDLListener";

        /**
         * Each code pairs a method with its case in onTransact; a proxy and a stub built with
         * different numbers would invoke the wrong method.
         */
        static final int TRANSACTION_onCockpitStatusChanged = 2;
        static final int TRANSACTION_onCommand = 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns it and asInterface can skip creating a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation for an in-process binder, and
         * otherwise a Proxy that marshals every call across the binder.
         */
        public static ICockpitServiceAIDLListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICockpitServiceAIDLListener) {
                return (ICockpitServiceAIDLListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without running any listener method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    CockpitMessage _arg0;
                    // A leading 0 means the caller passed null; otherwise the CockpitMessage body
                    // follows directly in the parcel, matching what Proxy.onCommand writes.
                    if (data.readInt() != 0) {
                        _arg0 = CockpitMessage.CREATOR
                                .createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onCommand(_arg0);
                    // Marks success in the reply, so the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCockpitStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    CockpitStatus _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = CockpitStatus.CREATOR
                                .createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onCockpitStatusChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICockpitServiceAIDLListener {
            /**
             * Binder of the remote listener; every call is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCockpitStatusChanged(CockpitStatus status)
                    throws RemoteException {
                // Parcels come from the pool and are returned in the finally block, so they are
                // recycled even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (status != null) {
                        _data.writeInt(1);
                        status.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call: the thread waits until the remote
                    // onTransact has replied.
                    mRemote.transact(Stub.TRANSACTION_onCockpitStatusChanged, _data,
                            _reply, 0);
                    // Rethrows on this side an exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCommand(CockpitMessage command)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (command != null) {
                        _data.writeInt(1);
                        command.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onCommand, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

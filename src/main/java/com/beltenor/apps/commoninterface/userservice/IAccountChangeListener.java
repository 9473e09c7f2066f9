/*
 * Defines a four-method account callback interface that can be called across processes through
 * Binder, in the standard AIDL shape. A receiver extends Stub and implements the callbacks;
 * Stub.onTransact unpacks each incoming call by its transaction code and invokes the matching
 * method. A sender turns an IBinder into the interface with Stub.asInterface. That returns the
 * local object within one process, or otherwise a Proxy that packs each call into a Parcel and
 * sends it with transact. Default is a do-nothing implementation that setDefaultImpl can install
 * as the fallback the Proxy uses when transact returns false.
 */
package com.beltenor.apps.commoninterface.userservice;

public interface IAccountChangeListener extends android.os.IInterface {
    void onAccoutnLogin() throws android.os.RemoteException;

    void onAccoutnSwitch() throws android.os.RemoteException;

    void onAccoutnLogout() throws android.os.RemoteException;

    void onAccountUpdate() throws android.os.RemoteException;

    /**
     * Default implementation for IAccountChangeListener.
     */
    public static class Default implements IAccountChangeListener {
        /**
         * Every callback is empty. asBinder returns null because a Default has no binder behind
         * it.
         */
        public void onAccoutnLogin() throws android.os.RemoteException {
        }

        public void onAccoutnSwitch() throws android.os.RemoteException {
        }

        public void onAccoutnLogout() throws android.os.RemoteException {
        }

        public void onAccountUpdate() throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements IAccountChangeListener {
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.userservice.IAccountChangeListener";

        /**
         * Codes follow declaration order: login +0, switch +1, logout +2, update +3. Both
         * onTransact and Proxy use them, so sender and receiver must be built from the same
         * definition, or calls land on the wrong method.
         */
        static final int TRANSACTION_onAccountUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_onAccoutnLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onAccoutnLogout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_onAccoutnSwitch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in
            // asInterface can return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IAccountChangeListener interface,
         * generating a proxy if needed.
         */
        public static IAccountChangeListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means obj is a Stub in this process, and calls go straight to it
            // without any Parcel. Otherwise a Proxy forwards them through the binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAccountChangeListener))) {
                return ((IAccountChangeListener) iin);
            }
            return new IAccountChangeListener.Stub.Proxy(obj);
        }

        public static IAccountChangeListener getDefaultImpl() {
            return IAccountChangeListener.Stub.Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IAccountChangeListener impl) {
            // Accepts only the first non-null implementation. Later calls return false and leave
            // it in place, and nothing here can clear it.
            if (IAccountChangeListener.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IAccountChangeListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Replies to the framework's interface query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAccoutnLogin: {
                    // enforceInterface checks the token written by writeInterfaceToken on the
                    // Proxy side and throws if it names another interface. writeNoException is
                    // what the Proxy's readException reads back.
                    data.enforceInterface(DESCRIPTOR);
                    this.onAccoutnLogin();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAccoutnSwitch: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAccoutnSwitch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAccoutnLogout: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAccoutnLogout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAccountUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onAccountUpdate();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to the default handling in Binder, which answers the
                    // framework's own transaction codes.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAccountChangeListener {
            /**
             * Shared by all Proxy instances of this interface, and set only through
             * Stub.setDefaultImpl.
             */
            public static IAccountChangeListener sDefaultImpl;
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAccoutnLogin() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make the call synchronous, so the caller waits until the
                    // receiver's method returns. A false status means the receiver did not handle
                    // the code; the default implementation, if one is set, is then called locally
                    // instead.
                    boolean _status = mRemote.transact(IAccountChangeListener.Stub.TRANSACTION_onAccoutnLogin, _data, _reply, 0);
                    if (!_status && IAccountChangeListener.Stub.getDefaultImpl() != null) {
                        IAccountChangeListener.Stub.getDefaultImpl().onAccoutnLogin();
                        return;
                    }
                    // Rethrows any exception the receiver reported in the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, so they are released on the
                    // default-implementation return and on exceptions alike.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAccoutnSwitch() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Follows the same sequence as onAccoutnLogin with code +1; the call carries
                    // only the token and no arguments.
                    boolean _status = mRemote.transact(IAccountChangeListener.Stub.TRANSACTION_onAccoutnSwitch, _data, _reply, 0);
                    if (!_status && IAccountChangeListener.Stub.getDefaultImpl() != null) {
                        IAccountChangeListener.Stub.getDefaultImpl().onAccoutnSwitch();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAccoutnLogout() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same sequence with code +2.
                    boolean _status = mRemote.transact(IAccountChangeListener.Stub.TRANSACTION_onAccoutnLogout, _data, _reply, 0);
                    if (!_status && IAccountChangeListener.Stub.getDefaultImpl() != null) {
                        IAccountChangeListener.Stub.getDefaultImpl().onAccoutnLogout();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAccountUpdate() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same sequence with code +3.
                    boolean _status = mRemote.transact(IAccountChangeListener.Stub.TRANSACTION_onAccountUpdate, _data, _reply, 0);
                    if (!_status && IAccountChangeListener.Stub.getDefaultImpl() != null) {
                        IAccountChangeListener.Stub.getDefaultImpl().onAccountUpdate();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

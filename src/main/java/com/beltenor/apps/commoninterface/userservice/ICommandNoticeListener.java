/*
 * Defines a Binder interface with a single callback, onCommandNotice(int). Stub receives and
 * dispatches it, Proxy sends it, and Default does nothing and can serve as the fallback. A sender
 * gets the interface from Stub.asInterface, and within one process calls reach the Stub directly.
 * Across processes, each call writes the interface token and then the int into a Parcel, and the
 * receiver's onTransact reads them back in that order before calling the method.
 */
package com.beltenor.apps.commoninterface.userservice;

public interface ICommandNoticeListener extends android.os.IInterface {
    void onCommandNotice(int type) throws android.os.RemoteException;

    /**
     * Default implementation for ICommandNoticeListener.
     */
    public static class Default implements ICommandNoticeListener {
        public void onCommandNotice(int type) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements ICommandNoticeListener {
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.userservice.ICommandNoticeListener";

        /**
         * The only method uses the first call code, so the receiver's switch has one user case
         * next to the interface query.
         */
        static final int TRANSACTION_onCommandNotice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICommandNoticeListener interface,
         * generating a proxy if needed.
         */
        public static ICommandNoticeListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means obj is a Stub in this process, so the call skips Parcels.
            // Otherwise a Proxy wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICommandNoticeListener))) {
                return ((ICommandNoticeListener) iin);
            }
            return new ICommandNoticeListener.Stub.Proxy(obj);
        }

        public static ICommandNoticeListener getDefaultImpl() {
            return ICommandNoticeListener.Stub.Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ICommandNoticeListener impl) {
            // Accepts only the first non-null implementation; later calls return false and change
            // nothing.
            if (ICommandNoticeListener.Stub.Proxy.sDefaultImpl == null && impl != null) {
                ICommandNoticeListener.Stub.Proxy.sDefaultImpl = impl;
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCommandNotice: {
                    // Reads must mirror the Proxy's writes: the token first, then one int. For
                    // example, a notice of 5 is sent as writeInt(5) after the token and read back
                    // here as _arg0 = 5.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onCommandNotice(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the interface query and onCommandNotice go to the default
                    // handling in Binder.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICommandNoticeListener {
            public static ICommandNoticeListener sDefaultImpl;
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
            public void onCommandNotice(int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // type is written right after the token, matching the read order in
                    // onTransact.
                    _data.writeInt(type);
                    boolean _status = mRemote.transact(ICommandNoticeListener.Stub.TRANSACTION_onCommandNotice, _data, _reply, 0);
                    // When the receiver did not handle the code, the same type is passed to the
                    // default implementation locally.
                    if (!_status && ICommandNoticeListener.Stub.getDefaultImpl() != null) {
                        ICommandNoticeListener.Stub.getDefaultImpl().onCommandNotice(type);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, on every return path and on
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

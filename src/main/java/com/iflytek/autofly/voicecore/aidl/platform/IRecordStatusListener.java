/*
 * Defines a binder callback with two one-boolean methods, onRecordAvailable and onSRAvailable, so
 * another process can report whether recording and SR are available. Stub is the receiving side:
 * onTransact checks the interface token, reads the boolean and calls the matching method. Proxy is
 * the sending side: it writes the token and the flag into a Parcel, sends it under the matching
 * code and reads back any exception. asInterface chooses between the two, and a process-wide
 * default implementation can take over when a transaction reports failure.
 */
package com.iflytek.autofly.voicecore.aidl.platform;

/**
 * Each call carries a single boolean, sent as an int of 1 or 0, and is two-way: Proxy passes flags
 * 0, so the caller blocks until the reply arrives.
 */
public interface IRecordStatusListener extends android.os.IInterface {

    void onRecordAvailable(boolean available) throws android.os.RemoteException;

    void onSRAvailable(boolean available) throws android.os.RemoteException;

    /**
     * Default implementation for IRecordStatusListener.
     */
    class Default implements com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener {
        @Override
        public void onRecordAvailable(boolean available) throws android.os.RemoteException {
        }

        @Override
        public void onSRAvailable(boolean available) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            // Default has no binder of its own. It only does nothing, which makes it usable as the
            // fallback given to setDefaultImpl.
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener {
        /**
         * Interface token written first into every request and checked by enforceInterface before
         * any argument is read. Both processes must use the identical string, or incoming calls
         * are refused.
         */
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener";

        /**
         * Codes are positional from FIRST_CALL_TRANSACTION. Proxy and onTransact must agree, so
         * reordering or inserting methods changes the code the other process sees for each call.
         */
        static final int TRANSACTION_onRecordAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onSRAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process return the object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener interface,
         * generating a proxy if needed.
         */
        public static com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the owning process this yields the Stub itself, so calls skip parceling entirely.
            // For a binder from another process it yields null and a Proxy is built around the
            // binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener))) {
                return ((com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener) iin);
            }
            return new com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token, without calling any
                // listener method.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onRecordAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Any nonzero int reads as true. Proxy writes only 1 or 0.
                    _arg0 = (0 != data.readInt());
                    this.onRecordAvailable(_arg0);
                    // Marks the reply as exception-free so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSRAvailable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.onSRAvailable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two above go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener {
            /**
             * Binder of the other process. Every Proxy call is sent through it, and asBinder hands
             * it out.
             */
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
            public void onRecordAvailable(boolean available) throws android.os.RemoteException {
                // Both parcels come from the shared pool and are recycled in finally on every
                // path, including the early return to the default implementation and thrown
                // exceptions.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((available) ? (1) : (0)));
                    // When transact reports false and a default implementation is registered, the
                    // call is replayed locally on that object and the reply parcel is not read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onRecordAvailable, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecordAvailable(available);
                        return;
                    }
                    // Rethrows, on this side, an exception the receiving side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSRAvailable(boolean available) throws android.os.RemoteException {
                // Same marshalling and fallback as onRecordAvailable, under the second transaction
                // code.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((available) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSRAvailable, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSRAvailable(available);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default implementation is shared by every Proxy in the process.
             */
            public static com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(
                com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener impl) {
            // The first non-null impl wins. Later calls, or a null impl, leave it unchanged and
            // return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}

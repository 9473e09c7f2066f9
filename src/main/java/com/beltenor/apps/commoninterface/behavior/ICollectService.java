/*
 * Defines the single-method upload contract between a client and the collection service, plus the
 * Binder plumbing for both sides. A client turns a binder into an ICollectService with
 * Stub.asInterface, and each call on the returned Proxy writes the interface token and two strings
 * into a Parcel and transacts. On the service side, Stub.onTransact checks the token, reads the
 * same two strings in the same order, calls the concrete uploadBehavior and writes the boolean
 * back as an int. The Proxy can fall back to a process-wide default implementation when a
 * transaction is not handled.
 */
package com.beltenor.apps.commoninterface.behavior;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICollectService extends IInterface {

    /**
     * 上传数据
     *
     * @param source    数据来源
     * @param dataValue 数据内容
     * @return 上传结果
     * @throws RemoteException
     */
    boolean uploadBehavior(String source, String dataValue) throws RemoteException;

    /**
     * No-op implementation that always reports failure and has no binder; it suits
     * Stub.setDefaultImpl or a placeholder.
     */
    public static class Default implements com.beltenor.apps.commoninterface.behavior.ICollectService {
        @Override
        public boolean uploadBehavior(String source, String dataValue) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Service-side base class: a concrete subclass implements uploadBehavior, and onTransact
     * dispatches incoming transactions to it.
     */
    public static abstract class Stub extends android.os.Binder implements com.beltenor.apps.commoninterface.behavior.ICollectService {
        private static final java.lang.String DESCRIPTOR = "com.beltenor.apps.commoninterface.behavior.ICollectService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface find this object
            // when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.beltenor.apps.commoninterface.behavior.ICollectService interface,
         * generating a proxy if needed.
         */
        public static com.beltenor.apps.commoninterface.behavior.ICollectService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local match means same-process use, so the object is returned as is; any other
            // binder is wrapped in a Proxy that goes through transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.beltenor.apps.commoninterface.behavior.ICollectService))) {
                return ((com.beltenor.apps.commoninterface.behavior.ICollectService) iin);
            }
            return new com.beltenor.apps.commoninterface.behavior.ICollectService.Stub.Proxy(obj);
        }

        public static com.beltenor.apps.commoninterface.behavior.ICollectService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set at most once: this returns false if one is already stored or if
         * impl is null.
         */
        public static boolean setDefaultImpl(com.beltenor.apps.commoninterface.behavior.ICollectService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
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
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query with the interface name so callers can
                // identify this binder.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_uploadBehavior: {
                    // Rejects a parcel whose interface token does not match DESCRIPTOR. The two
                    // reads below must follow the Proxy's write order: source first, then
                    // dataValue.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _result = this.uploadBehavior(_arg0, _arg1);
                    reply.writeNoException();
                    // Booleans travel as an int; the Proxy reads any non-zero value back as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The transaction code must be identical on the Proxy and Stub sides; it is the first
         * user-defined code.
         */
        static final int TRANSACTION_uploadBehavior = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements com.beltenor.apps.commoninterface.behavior.ICollectService {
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

            /**
             * 上传数据
             *
             * @param source    数据来源
             * @param dataValue 数据内容
             * @return 上传结果
             * @throws RemoteException
             */
            @Override
            public boolean uploadBehavior(String source, String dataValue) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(source);
                    _data.writeString(dataValue);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default implementation was set, is the call answered
                    // locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_uploadBehavior, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().uploadBehavior(source, dataValue);
                    }
                    // Rethrows any exception the service recorded with writeNoException's
                    // counterpart before the result int is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels are returned to the pool on every path, including the early
                    // return through the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static com.beltenor.apps.commoninterface.behavior.ICollectService sDefaultImpl;
        }

    }
}

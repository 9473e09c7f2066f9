/*
 * Carries download events (start, progress, completion, error) across a Binder. A caller turns an
 * IBinder into this interface with Stub.asInterface, which gives the local object when it lives in
 * the same process or a Proxy that marshals each call into a numbered transaction. The receiving
 * Stub's onTransact unmarshals the arguments and calls the matching method. Default is a no-op
 * implementation, and a single process-wide default set through setDefaultImpl takes calls when
 * transact reports a code unhandled.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDownLoadCallback extends IInterface {
    void onComplete() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onProgress(long finishedSize, long totalSize) throws RemoteException;

    void onStart() throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so it is tied to no Binder.
     */
    public static class Default implements IDownLoadCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onComplete() throws RemoteException {

        }

        @Override
        public void onError(int errorCode) throws RemoteException {

        }

        @Override
        public void onProgress(long finishedSize, long totalSize) throws RemoteException {

        }

        @Override
        public void onStart() throws RemoteException {

        }
    }

    public static abstract class Stub extends Binder implements IDownLoadCallback {

        /**
         * Token each Proxy call writes first and onTransact checks with enforceInterface; both
         * sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.iflytek.autofly.mediarpc.IDownLoadCallback";

        /**
         * Transaction codes; onTransact and Proxy use the literal numbers 1 to 4, so these
         * constants must stay equal to them.
         */
        static final int TRANSACTION_onStart = 1;

        static final int TRANSACTION_onProgress = 2;

        static final int TRANSACTION_onComplete = 3;

        static final int TRANSACTION_onError = 4;

        public static IDownLoadCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface on it returns the
            // object itself.
            this.attachInterface(this, "com.iflytek.autofly.mediarpc.IDownLoadCallback");
        }

        public static IDownLoadCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // Non-null means the binder lives in this process, so calls go straight to the
                // object; otherwise a Proxy forwards them through transact.
                IInterface iInterface = iBinder.queryLocalInterface("com.iflytek.autofly.mediarpc.IDownLoadCallback");
                return (IDownLoadCallback) ((iInterface != null && iInterface instanceof IDownLoadCallback) ? (IDownLoadCallback) iInterface : new Stub.Proxy(iBinder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i1) throws RemoteException {
            switch (i) {
                case 1:
                    // Throws if the parcel's interface token is not DESCRIPTOR, before any
                    // argument is read.
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onStart();
                    // Writes an empty exception header so the caller's readException returns
                    // normally.
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readLong is
                    // finishedSize and the second is totalSize, matching the write order in
                    // Proxy.onProgress.
                    this.onProgress(parcel.readLong(), parcel.readLong());
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onError(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                // Answers descriptor queries with the interface name; no token check is made for
                // this code.
                case IBinder.INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
            }

            // Unknown codes go to Binder's own handling, which returns false for codes it does not
            // know.
            return super.onTransact(i, parcel, parcel2, i1);
        }

        public static boolean setDefaultImpl(IDownLoadCallback iDownLoadCallback) {
            // Only the first non-null implementation is kept; later calls and null arguments
            // return false and leave the default unchanged.
            if (Proxy.sDefaultImpl == null && iDownLoadCallback != null) {
                Stub.Proxy.sDefaultImpl = iDownLoadCallback;
                return true;
            } else {
                return false;
            }
        }

        private static class Proxy implements IDownLoadCallback {
            /**
             * Fallback shared by all proxies, used only when transact returns false.
             */
            public static IDownLoadCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onComplete() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.iflytek.autofly.mediarpc.IDownLoadCallback");
                    // transact returns false when the remote did not handle code 3; a default
                    // implementation, if one is set, then takes the call locally and no reply is
                    // read.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && IDownLoadCallback.Stub.getDefaultImpl() != null) {
                        IDownLoadCallback.Stub.getDefaultImpl().onComplete();
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply.
                    obtain2.readException();
                } finally {
                    // Both parcels come from a pool and are returned here on every path, including
                    // the early return.
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.iflytek.autofly.mediarpc.IDownLoadCallback");
                    // The error code is the only argument after the token; onTransact reads it
                    // with readInt in case 4.
                    obtain.writeInt(errorCode);
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && IDownLoadCallback.Stub.getDefaultImpl() != null) {
                        IDownLoadCallback.Stub.getDefaultImpl().onError(errorCode);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.mediarpc.IDownLoadCallback";
            }

            @Override
            public void onProgress(long finishedSize, long totalSize) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.iflytek.autofly.mediarpc.IDownLoadCallback");
                    // finishedSize is written before totalSize; the receiver reads them in that
                    // order.
                    obtain.writeLong(finishedSize);
                    obtain.writeLong(totalSize);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && IDownLoadCallback.Stub.getDefaultImpl() != null) {
                        IDownLoadCallback.Stub.getDefaultImpl().onProgress(finishedSize, totalSize);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public void onStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.iflytek.autofly.mediarpc.IDownLoadCallback");
                    // Flags 0 makes a blocking call that waits for the reply parcel.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && IDownLoadCallback.Stub.getDefaultImpl() != null) {
                        IDownLoadCallback.Stub.getDefaultImpl().onStart();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}

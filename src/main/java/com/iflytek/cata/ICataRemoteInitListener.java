/*
 * Defines a one-method Binder callback, onCataInited(flag, ret), for reporting an initialisation
 * outcome across processes. Stub is the receiving side: onTransact unpacks the two arguments and
 * calls the implementing object's onCataInited. asInterface gives callers either that local object
 * or a Proxy, which packs the arguments into a Parcel and sends them through the remote binder.
 * Default does nothing and its asBinder returns null.
 */
package com.iflytek.cata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICataRemoteInitListener extends IInterface {
    void onCataInited(boolean flag, int ret) throws RemoteException;

    public static abstract class Stub extends Binder implements
            ICataRemoteInitListener {
        private static final String DESCRIPTOR = "com.iflytek.cata.ICataRemoteInitListener";
        static final int TRANSACTION_onCataInited = 1;

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it directly instead of a Proxy.
            this.attachInterface(this, "com.iflytek.cata.ICataRemoteInitListener");
        }

        public static ICataRemoteInitListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.iflytek.cata.ICataRemoteInitListener");
                // In-process callers get the real object and skip marshalling; otherwise calls go
                // through a new Proxy over the binder.
                return (ICataRemoteInitListener) (iin != null && iin instanceof ICataRemoteInitListener ? (ICataRemoteInitListener) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.iflytek.cata.ICataRemoteInitListener");
                    // The boolean travels as an int; any non-zero value reads as true, matching
                    // the proxy's 1/0 encoding.
                    boolean _arg0 = data.readInt() != 0;
                    int _arg1 = data.readInt();
                    this.onCataInited(_arg0, _arg1);
                    // Writes the success marker that the proxy's readException expects.
                    reply.writeNoException();
                    return true;
                // For this code the stub replies with the descriptor string alone, reading nothing
                // from data.
                case 1598968902:
                    reply.writeString("com.iflytek.cata.ICataRemoteInitListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and change
         * nothing.
         */
        public static boolean setDefaultImpl(ICataRemoteInitListener impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ICataRemoteInitListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ICataRemoteInitListener {
            private IBinder mRemote;
            public static ICataRemoteInitListener sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.iflytek.cata.ICataRemoteInitListener";
            }

            public void onCataInited(boolean flag, int ret) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.iflytek.cata.ICataRemoteInitListener");
                    _data.writeInt(flag ? 1 : 0);
                    _data.writeInt(ret);
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // The default implementation is called locally only when transact reports the
                    // code unhandled and a default is registered; otherwise the reply is checked
                    // for a remote exception.
                    if (_status || ICataRemoteInitListener.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ICataRemoteInitListener.Stub.getDefaultImpl().onCataInited(flag, ret);
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    public static class Default implements ICataRemoteInitListener {
        public Default() {
        }

        public void onCataInited(boolean flag, int ret) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}

/*
 * Defines a Binder callback interface through which a remote side reports theme, wallpaper, online
 * theme and online wallpaper changes, together with the Stub and Proxy pair that carries those
 * calls between processes. A holder of an IBinder goes through Stub.asInterface, which returns the
 * local object when the binder lives in the same process and otherwise wraps it in a Proxy. Proxy
 * writes the interface token and the arguments into a Parcel and sends them with a transaction
 * code. Stub.onTransact on the receiving side checks the token, reads the arguments back in the
 * same order and calls the matching method on itself. A default implementation, shared by all
 * proxies through Proxy.sDefaultImpl, receives a call only when transact reports that it was not
 * handled, and Default is an implementation whose callbacks do nothing.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主题  回调listener
 */
public interface IThemeChangeListener extends IInterface {
    /**
     * 回调
     *
     * @param packageName 主题包packageName
     * @param isNightMode 是否是夜间模式[true是]
     */
    void onThemeChange(String packageName, boolean isNightMode) throws RemoteException;

    /**
     * 回调
     *
     * @param packageName 壁纸packageName
     */
    void onWallpaperChange(String packageName) throws RemoteException;

    /**
     * 回调
     *
     * @param state       参考 {@link ThemeStatus}
     * @param packageName 主题packageName
     */
    void onOnlineThemeChange(int state, String packageName) throws RemoteException;

    /**
     * 回调
     *
     * @param state       参考 {@link ThemeStatus}
     * @param packageName 壁纸packageName
     */
    void onOnlineWallpaperChange(int state, String packageName) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IThemeChangeListener {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface in
         * onTransact; enforceInterface throws if the two sides do not use the same string.
         */
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.skinmarketservice.IThemeChangeListener";
        /**
         * Transaction codes shared by Proxy and onTransact: 1 is theme, 2 is online theme, 3 is
         * wallpaper and 4 is online wallpaper. They are declared out of numeric order, and sender
         * and receiver must agree on each number because only the number travels over Binder.
         */
        static final int TRANSACTION_onOnlineThemeChange = 2;
        static final int TRANSACTION_onOnlineWallpaperChange = 4;
        static final int TRANSACTION_onThemeChange = 1;
        static final int TRANSACTION_onWallpaperChange = 3;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface returns it,
            // which lets asInterface skip the Proxy when the caller and the implementation share a
            // process.
            this.attachInterface(this, "com.beltenor.apps.commoninterface.skinmarketservice.IThemeChangeListener");
        }

        /**
         * Cast an IBinder object into an
         * com.beltenor.apps.commoninterface.skinmarketservice.IThemeChangeListener interface,
         * generating a proxy if needed.
         */
        public static IThemeChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder is a Stub in this process, so calls go straight
            // to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IThemeChangeListener) {
                return (IThemeChangeListener) iin;
            }
            // For a remote binder, every call from here on is marshalled through transact.
            return new Proxy(obj);
        }

        public static IThemeChangeListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IThemeChangeListener impl) {
            // Only the first non-null implementation is kept; a later call or a null argument
            // leaves the field unchanged and returns false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query without enforcing the token, so the other side can
                // learn which interface this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onThemeChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String id;
                    boolean state;
                    id = data.readString();
                    // The boolean travels as an int, and any non-zero value reads as true,
                    // matching the 1 or 0 written by Proxy.onThemeChange.
                    state = data.readInt() != 0;
                    this.onThemeChange(id, state);
                    // Writes the empty exception header that the caller's reply.readException
                    // consumes; if the callback above throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOnlineThemeChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int state;
                    String id;
                    // The online variants read the int state before the package string, the
                    // reverse of onThemeChange, and this order must mirror the Proxy's writes or
                    // the values are misread.
                    state = data.readInt();
                    id = data.readString();
                    this.onOnlineThemeChange(state, id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWallpaperChange: {
                    data.enforceInterface(DESCRIPTOR);
                    String id;
                    id = data.readString();
                    this.onWallpaperChange(id);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOnlineWallpaperChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int state;
                    String id;
                    state = data.readInt();
                    id = data.readString();
                    this.onOnlineWallpaperChange(state, id);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code goes to Binder's own handling, and a false result from it is
                    // what makes the Proxy fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IThemeChangeListener {
            /**
             * Fallback shared by all Proxy instances; it is set through Stub.setDefaultImpl and
             * used only when transact reports that the code was not handled.
             */
            public static IThemeChangeListener sDefaultImpl;
            /**
             * Binder of the remote listener; asBinder hands it out so that the listener can be
             * passed on or compared by its binder.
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
            public void onOnlineThemeChange(int state, String id) throws RemoteException {
                // Both Parcels come from the pool and go back in the finally block, whether the
                // call returns normally, falls back or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeString(id);
                    // Flags 0 makes this a two-way call that blocks until the listener's method
                    // returns and the reply is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onOnlineThemeChange, data, reply, 0);
                    // A false status means the remote side did not handle the code. The call is
                    // then replayed on the default implementation, if one is set, and the reply is
                    // not read.
                    if (!_status && IThemeChangeListener.Stub.getDefaultImpl() != null) {
                        IThemeChangeListener.Stub.getDefaultImpl().onOnlineThemeChange(state, id);
                        return;
                    }
                    // Rethrows in this process any exception the remote callback reported in the
                    // reply header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onOnlineWallpaperChange(int state, String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeString(id);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onOnlineWallpaperChange, data, reply, 0);
                    if (!_status && IThemeChangeListener.Stub.getDefaultImpl() != null) {
                        IThemeChangeListener.Stub.getDefaultImpl().onOnlineWallpaperChange(state, id);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onThemeChange(String id, boolean state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    // The boolean is written as an int of 1 or 0, which onTransact turns back into
                    // a boolean.
                    data.writeInt(((state) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onThemeChange, data, reply, 0);
                    if (!_status && IThemeChangeListener.Stub.getDefaultImpl() != null) {
                        IThemeChangeListener.Stub.getDefaultImpl().onThemeChange(id, state);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWallpaperChange(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onWallpaperChange, data, reply, 0);
                    if (!_status && IThemeChangeListener.Stub.getDefaultImpl() != null) {
                        IThemeChangeListener.Stub.getDefaultImpl().onWallpaperChange(id);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every callback here ignores its arguments and asBinder returns null, so this implementation
     * is not backed by any binder.
     */
    class Default implements IThemeChangeListener {
        @Override
        public void onOnlineThemeChange(int state, String id) throws RemoteException {

        }

        @Override
        public void onOnlineWallpaperChange(int state, String id) throws RemoteException {

        }

        @Override
        public void onThemeChange(String id, boolean state) throws RemoteException {

        }

        @Override
        public void onWallpaperChange(String id) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

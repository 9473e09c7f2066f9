/*
 * Defines the binder interface for a recommendation service: registering and unregistering
 * listeners, reading forecast data as a string, uploading a behavior string, and reading or
 * setting integer switch states. Callers get an instance from Stub.asInterface, which returns the
 * local object in the same process or wraps a remote binder in Proxy. Proxy writes the descriptor
 * token and arguments into a Parcel under a fixed transaction code. On the service side,
 * Stub.onTransact reads them back in the same order and calls the subclass's method. If the remote
 * side reports a code as unhandled, Proxy hands the call to a process-wide default implementation
 * registered once through setDefaultImpl.
 */
package com.beltenor.apps.commoninterface.recommend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * When a method is reached through Proxy it crosses a binder and can throw RemoteException; when
 * asInterface returns the local object, calls go straight to the implementation.
 */
public interface IAIRecommendService extends IInterface {
    void registerAIListener(IAIRecommendListener iAIRecommendListener) throws RemoteException;

    void unRegisterAIListener(IAIRecommendListener iAIRecommendListener) throws RemoteException;

    String getBournForecastData() throws RemoteException;

    void uploadBehavior(String str) throws RemoteException;

    /**
     * The map crosses the binder through writeMap and readHashMap, so its keys and values must be
     * types a Parcel can write, and the caller receives a HashMap.
     */
    Map getAllRecommendSwitch() throws RemoteException;

    int getRecommendSwitchState(int i) throws RemoteException;

    /**
     * Over a binder the boolean result travels as an int: 1 for true and 0 for false.
     */
    boolean setRecommendSwitchState(int i, int i2) throws RemoteException;

    /**
     * Implements every method as a no-op: void methods do nothing, getters return null or 0,
     * setRecommendSwitchState returns false and asBinder returns null.
     */
    public static class Default implements IAIRecommendService {
        public IBinder asBinder() {
            return null;
        }

        public void registerAIListener(IAIRecommendListener listener) throws RemoteException {
        }

        public void unRegisterAIListener(IAIRecommendListener listener) throws RemoteException {
        }

        public String getBournForecastData() throws RemoteException {
            return null;
        }

        public void uploadBehavior(String bevData) throws RemoteException {
        }

        public Map getAllRecommendSwitch() throws RemoteException {
            return null;
        }

        public int getRecommendSwitchState(int type) throws RemoteException {
            return 0;
        }

        public boolean setRecommendSwitchState(int type, int state) throws RemoteException {
            return false;
        }
    }

    public static abstract class Stub extends Binder implements IAIRecommendService {
        /**
         * Both sides must use this exact string, because onTransact's enforceInterface compares it
         * against the token that Proxy writes first into each request.
         */
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.recommend.IAIRecommendService";
        /**
         * These codes must match the case labels in onTransact and the codes Proxy passes to
         * transact; renumbering one side alone would send calls to the wrong method.
         */
        static final int TRANSACTION_getAllRecommendSwitch = 5;
        static final int TRANSACTION_getBournForecastData = 3;
        static final int TRANSACTION_getRecommendSwitchState = 6;
        static final int TRANSACTION_registerAIListener = 1;
        static final int TRANSACTION_setRecommendSwitchState = 7;
        static final int TRANSACTION_unRegisterAIListener = 2;
        static final int TRANSACTION_uploadBehavior = 4;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when the caller is in the same process.
            attachInterface(this, "com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
        }

        /**
         * A null binder gives null. A local object that implements this interface is returned as
         * is, so no parceling happens. Any other binder is wrapped in a new Proxy.
         */
        public static IAIRecommendService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
            if (iin == null || !(iin instanceof IAIRecommendService)) {
                return new Proxy(obj);
            }
            return (IAIRecommendService) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This is IBinder.INTERFACE_TRANSACTION: the reply carries only the descriptor string,
            // so a client can ask which interface the binder serves.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Rejects a request whose leading token is not this descriptor, before any
                        // argument is read.
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        // A null binder sent for a null listener becomes a null listener here,
                        // because asInterface returns null for null.
                        registerAIListener(com.beltenor.apps.commoninterface.recommend.IAIRecommendListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        unRegisterAIListener(com.beltenor.apps.commoninterface.recommend.IAIRecommendListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        String _result = getBournForecastData();
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    case 4:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        uploadBehavior(data.readString());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        Map _result2 = getAllRecommendSwitch();
                        reply.writeNoException();
                        reply.writeMap(_result2);
                        return true;
                    case 6:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        int _result3 = getRecommendSwitchState(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(_result3);
                        return true;
                    case 7:
                        data.enforceInterface("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                        // The first int read is the type and the second is the state, matching the
                        // order in which Proxy writes them.
                        boolean _result4 = setRecommendSwitchState(data.readInt(), data.readInt());
                        reply.writeNoException();
                        // The reply is written as 1 or 0, and Proxy treats any nonzero value as
                        // true.
                        reply.writeInt(_result4 ? 1 : 0);
                        return true;
                    default:
                        // Codes outside 1 to 7 go to Binder's own handling, which reports them as
                        // unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.beltenor.apps.commoninterface.recommend.IAIRecommendService");
                return true;
            }
        }

        private static class Proxy implements IAIRecommendService {
            /**
             * Static and shared by every Proxy in the process; it is set only through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IAIRecommendService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void registerAIListener(IAIRecommendListener listener) throws RemoteException {
                IBinder iBinder;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because onTransact checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    // A true result from transact means the remote side handled the call, so
                    // readException rethrows any exception the service reported. On false, the
                    // call goes to the default implementation if one is set; otherwise the reply
                    // is still read as if the call had been handled.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerAIListener(listener);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws, or when the call goes to the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unRegisterAIListener(IAIRecommendListener listener) throws RemoteException {
                IBinder iBinder;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (listener != null) {
                        iBinder = listener.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterAIListener(listener);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getBournForecastData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // readException must come before the result is read, because the reply
                        // begins with the exception header written by writeNoException.
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getBournForecastData();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void uploadBehavior(String bevData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(bevData);
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().uploadBehavior(bevData);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Map getAllRecommendSwitch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Proxy's own class loader is used to rebuild any class types stored in
                        // the map.
                        return _reply.readHashMap(getClass().getClassLoader());
                    }
                    return Stub.getDefaultImpl().getAllRecommendSwitch();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getRecommendSwitchState(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    if (this.mRemote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().getRecommendSwitchState(type);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setRecommendSwitchState(int type, int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _status = false;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(state);
                    // This is the same fallback test as the other methods with the condition
                    // inverted: only an unhandled code with a default implementation present skips
                    // the reply.
                    if (!this.mRemote.transact(7, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setRecommendSwitchState(type, state);
                    }
                    _reply.readException();
                    // For example, a reply of 1 gives true and a reply of 0 leaves _status false.
                    if (_reply.readInt() != 0) {
                        _status = true;
                    }
                    return _status;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is kept. A null argument, or any call after one
         * has been stored, returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IAIRecommendService impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IAIRecommendService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}

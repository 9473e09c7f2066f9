/*
 * Defines the Binder callback channel the recommendation service uses to push two events to a
 * client: a recommendation change carrying two strings and a switch change carrying two ints. Stub
 * is the receiving side: onTransact checks the interface token, reads arguments in the order the
 * proxy wrote them and calls the abstract methods. Proxy is the sending side and marshals the same
 * arguments under matching transaction codes. asInterface picks between the local object and a
 * proxy. A process-wide default implementation receives calls the remote side did not handle.
 */
package com.beltenor.apps.commoninterface.recommend;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIRecommendListener extends android.os.IInterface
{
    void onRecommendChange(String recommendType, String data) throws RemoteException;

    void onRecommendSwitchChange(int type, int state) throws RemoteException;

    abstract class Stub extends Binder implements IAIRecommendListener {
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.recommend.IAIRecommendListener";

        /**
         * The same codes index both sides, so Stub and Proxy must agree on them.
         */
        static final int TRANSACTION_onRecommendChange = 1;
        static final int TRANSACTION_onRecommendSwitchChange = 2;

        public Stub() {
            // Attaching the descriptor is what lets queryLocalInterface find this object when
            // caller and callee share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAIRecommendListener asInterface(IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            // In the same process the object is returned directly, so calls skip parceling
            // entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAIRecommendListener))) {
                return ((IAIRecommendListener) iin);
            }
            return new IAIRecommendListener.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers Android's interface-descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onRecommendChange:
                {
                    // enforceInterface throws a SecurityException when the caller's token names a
                    // different interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the proxy's write order: type, then data.
                    String recommendType = data.readString();
                    String recommendData = data.readString();
                    this.onRecommendChange(recommendType, recommendData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRecommendSwitchChange:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    int state = data.readInt();
                    this.onRecommendSwitchChange(type, state);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which reports them as not
            // handled.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAIRecommendListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void onRecommendChange(String recommendType, String data) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(recommendType);
                    _data.writeString(data);
                    // Flags 0 make the call synchronous, so the sender blocks until the receiver's
                    // onTransact returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onRecommendChange, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; the default
                    // implementation, if one is set, takes the call and no reply is read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecommendChange(recommendType, data);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onRecommendSwitchChange(int type, int state) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(state);
                    boolean _status = mRemote.transact(TRANSACTION_onRecommendSwitchChange, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onRecommendSwitchChange(type, state);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every proxy in the process.
             */
            public static IAIRecommendListener sDefaultImpl;
        }

        public static boolean setDefaultImpl(IAIRecommendListener impl) {
            // Only the first non-null implementation is kept; later calls return false and change
            // nothing.
            if (((IAIRecommendListener.Stub.Proxy.sDefaultImpl == null) && (impl != null))) {
                IAIRecommendListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IAIRecommendListener getDefaultImpl() {
            return IAIRecommendListener.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements IAIRecommendListener {
        public void onRecommendChange(String recommendType, String data) throws RemoteException {

        }

        public void onRecommendSwitchChange(int type, int state) throws RemoteException {

        }

        public IBinder asBinder() {
            return null;
        }
    }

}

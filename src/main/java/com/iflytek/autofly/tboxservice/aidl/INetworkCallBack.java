package com.iflytek.autofly.tboxservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for network state callbacks. Both processes must use the same DESCRIPTOR and
 * transaction codes, since calls are matched by number, not by method name.
 */
public interface INetworkCallBack extends IInterface
{
    /**
     * Connect state change,used to TBox
     * @param connectState Now connect state
     * @param changedState  Changed states
     * @throws RemoteException Inherit method exception
     */
    void onMobileState(boolean connectState, boolean changedState) throws RemoteException;


    /**
     * Wifi state change,used to wifi
     * @param connectState Now connect state
     * @param changedState Changed states
     * @throws RemoteException Inherit method exception
     */

    void onWifiState(boolean connectState, boolean changedState) throws RemoteException;

    /**
     * Get connect state, used to tbox
     * @param state Connect state
     * @throws RemoteException Inherit method exception
     */
    void onGetMobileState(boolean state) throws RemoteException;

    /**
     * Get connect state, used to wifi
     * @param state Connect state
     * @throws RemoteException Inherit method exception
     */
    void onGetWifiState(boolean state) throws RemoteException;

    /**
     * The Stub class is the Binder implementation of this interface
     * and provides a method for converting an IBinder into an INetworkCallBack.
     */
    public abstract class Stub extends Binder implements INetworkCallBack
    {
        /** Unique identification of Binder object. */
        private static final String DESCRIPTOR = "com.iflytek.autofly.tboxservice.aidl.INetworkCallBack";

        /**<callback when mobile connect state change, params in(boolean connectState, boolean changedState) > @return null */
        static final int TRANSACTION_onMobileState = IBinder.FIRST_CALL_TRANSACTION;

        /**<get current mobile connect state, params in(boolean state) @return null */
        static final int TRANSACTION_onGetMobileState = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**<callback when wifi connect state change, params in(boolean connectState, boolean changedState) @return null*/
        static final int TRANSACTION_onWifiState = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**<get current wifi connect state, params in(boolean state) @return null*/
        static final int TRANSACTION_onGetWifiState = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /** Attaches this binder as the local implementation of the interface. */
        public Stub()
        {
            // Registering the local interface lets asInterface in the same process return this
            // object instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Convert an IBinder to an INetworkCallBack, which is returned directly if it is a local object. \n
         * Otherwise a Proxy wrapping the IBinder is returned.
         * @param obj the IBinder called cross process from AIDL side
         * @return INetworkCallBack object/INetworkCallBack.Stub.Proxy
         * object calling the method of proxy class
         */
        public static INetworkCallBack asInterface(IBinder obj)
        {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null))
            {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process.
            // Calls then go straight to it without Parcel marshalling.
            IInterface iin = (IInterface)obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof INetworkCallBack))
            {
                return ((INetworkCallBack)iin);
            }
            return new INetworkCallBack.Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Dispatches an incoming transaction to the implemented method
         * according to the transaction code.
         * @throws RemoteException while calling the Network Method
         * @param code Tranaction of IBinder on the service
         * @param data Parcel data will be transacted
         * @param reply Parcel data is returned after the calling of transact
         * @param flags Additional operation flags, 0 by default.
         * FLAG_ONEWAY indicates a oneway call.
         * @return true if the transaction succeeds
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch (code)
            {
            // INTERFACE_TRANSACTION asks for the descriptor. Answering it lets a peer confirm
            // which interface this binder implements.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // onGetMobileState is FIRST_CALL_TRANSACTION + 1 and onWifiState is + 2, which is not
            // declaration order. Renumbering breaks any peer built with the old values.
            case TRANSACTION_onMobileState:
            {
               // enforceInterface checks the token written by writeInterfaceToken before any
               // argument is read. It throws SecurityException if the descriptor differs.
               data.enforceInterface(DESCRIPTOR);
               // Booleans travel as ints, and any nonzero value reads as true. These reads must
               // stay in the same order as the Proxy's writes: connectState, then changedState.
               boolean connectState = data.readInt() != 0;
               boolean changedState = data.readInt() != 0;
               this.onMobileState(connectState, changedState);
               // writeNoException writes the status header that the Proxy's readException
               // consumes, so it must precede any reply data.
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_onGetMobileState:
            {
                data.enforceInterface(DESCRIPTOR);
                boolean status = data.readInt() != 0;
                this.onGetMobileState(status);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onWifiState:
            {
               data.enforceInterface(DESCRIPTOR);
               boolean connectState = data.readInt() != 0;
               boolean changedState = data.readInt() != 0;
               this.onWifiState(connectState, changedState);
               reply.writeNoException();
               return true;
            }
            case TRANSACTION_onGetWifiState:
            {
                data.enforceInterface(DESCRIPTOR);
                boolean state = data.readInt() != 0;
                this.onGetWifiState(state);
                reply.writeNoException();
                return true;
            }
            }

            // Unknown codes go to Binder's default handling, which returns false for them.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         *this class is the client-side proxy of the INetworkCallBack interface,
         *it forwards the calls to the remote IBinder transmitted by AIDL
         */
        private static class Proxy implements INetworkCallBack
        {
            /**This variable represents IBinder, indicating the called side */
            private IBinder mRemote;

            /** The constructor will initialize the mRemote variable as the IBinder
             * @param mRemote the IBinder called from AIDL side
             */
            Proxy(IBinder mRemote)
            {
                this.mRemote = mRemote;
            }

            /** This method will return the remote IBinder*/
            public IBinder asBinder()
            {
                return mRemote;
            }

            /** get the interface descriptor
             * @return the interface descriptor*/
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * Mobile connect state callback
             * @param connectState Current connect state
             * @param changedState Changed connect state
             * @throws RemoteException
             */
            public void onMobileState(boolean connectState, boolean changedState) throws RemoteException
            {
                // Parcels come from a shared pool. The finally block returns both even when
                // transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as 1 or 0, in the order onTransact reads them.
                    data.writeInt(connectState == true ? 1 : 0);
                    data.writeInt(changedState == true ? 1 : 0);
                    // Flags 0 makes this a synchronous call, so the caller blocks until the remote
                    // method returns.
                    mRemote.transact(Stub.TRANSACTION_onMobileState, data, reply, 0);
                    // Rethrows an exception the remote side reported through the reply header.
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();

                }
            }

            /**
             * Get mobile connect state
             * @param state Current connect state
             * @throws RemoteException
             */
            public void onGetMobileState(boolean state) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onGetMobileState, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();

                }
            }

            /**
             * Wifi connect state callback
             * @param connectState Current connect state
             * @param changedState Changed connect state
             * @throws RemoteException
             */
            public void onWifiState(boolean connectState, boolean changedState) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding and order as onMobileState, with connectState first.
                    data.writeInt(connectState ? 1 : 0);
                    data.writeInt(changedState == true ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onWifiState, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Get wifi connect state
             * @param state Current connect state
             * @throws RemoteException
             */
            public void onGetWifiState(boolean state) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onGetWifiState, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

}

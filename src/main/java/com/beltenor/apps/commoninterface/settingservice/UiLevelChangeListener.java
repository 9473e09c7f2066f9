/*
 * Declares a one-method binder callback that carries a UI level as an int between processes. Stub
 * is the receiving side: it registers itself under DESCRIPTOR and, in onTransact, reads the int
 * and calls onUiLevelChange. Proxy is the sending side: it writes the token and the int into a
 * Parcel and transacts on the remote binder. asInterface returns the local object when the binder
 * lives in this process and a Proxy otherwise. Default is an empty implementation that
 * setDefaultImpl can install as the fallback for transactions the remote side does not handle.
 */
package com.beltenor.apps.commoninterface.settingservice;

public interface UiLevelChangeListener extends android.os.IInterface {
    public abstract void onUiLevelChange(int ipuiLevel) throws android.os.RemoteException;

    /**
     * No-op implementation of UiLevelChangeListener.
     */
    public static class Default implements com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener {
        @Override
        public android.os.IBinder asBinder() {
            // Having no binder, this implementation can only act as a local fallback.
            return null;
        }

        @Override
        public void onUiLevelChange(int ipuiLevel) throws android.os.RemoteException {
        }
    }

    public static abstract class Stub extends android.os.Binder implements com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener {
        private static final java.lang.String DESCRIPTOR = "com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener";

        /**
         * First user-defined transaction code; Proxy and onTransact must use the same value for
         * the call to be dispatched.
         */
        static final int TRANSACTION_onUiLevelChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering under the same descriptor lets queryLocalInterface in asInterface return
            // this object in its own process, skipping the Parcel round trip.
            this.attachInterface(this, "com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener");
        }

        public static com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener))) {
                return ((com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener) iin);
            }
            return new com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener.Stub.Proxy(obj);
        }

        public static com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener impl) {
            // The fallback can be set only once and only to a non-null value; later calls leave it
            // unchanged and return false.
            if (((Proxy.sDefaultImpl == null) && (impl != null))) {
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
                // Answers descriptor queries from the framework with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onUiLevelChange: {
                    // Checks the token Proxy wrote with writeInterfaceToken; a caller using
                    // another descriptor is rejected with a SecurityException.
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onUiLevelChange(_arg0);
                    // Writes the success marker that Proxy's readException expects.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which returns false for them.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener {
            public static com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener sDefaultImpl;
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
             * Callback method when ui level change
             *
             * @param ipuiLevel the ipui level
             * @throws android.os.RemoteException the remote exception
             */
            @Override
            public void onUiLevelChange(int ipuiLevel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ipuiLevel);
                    // Flags 0 makes this a two-way call, so the sender blocks until the listener's
                    // onUiLevelChange returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onUiLevelChange, _data, _reply, 0);
                    // When the remote side reports the code as unhandled, the call goes to the
                    // installed default instead, if there is one.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onUiLevelChange(ipuiLevel);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

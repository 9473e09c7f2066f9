/*
 * Carries a single audio-focus-change callback, which takes one int, across processes over Binder.
 * asInterface returns the Stub itself when the binder is local and a Proxy otherwise. The Proxy
 * writes the interface token and the int under transaction code 1. Stub.onTransact checks the
 * token, reads the int and calls dispatchAudioFocusChange.
 */
package com.iflytek.autofly.audioservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IiflyAudioFocusDispatcher extends IInterface {
    public static abstract class Stub extends Binder implements IiflyAudioFocusDispatcher {
        private static final String DESCRIPTOR = "com.iflytek.autofly.audioservice.aidl.IiflyAudioFocusDispatcher";

        static final int TRANSACTION_dispatchAudioFocusChange = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IiflyAudioFocusDispatcher asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IiflyAudioFocusDispatcher) {
                return (IiflyAudioFocusDispatcher) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            // Any code other than 1 goes down one of two paths. The single other code checked here
            // gets the descriptor written into the reply, and everything else goes to Binder's
            // default handling.
            if (n != 1) {
                if (n == 1598968902) {
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                return super.onTransact(n, parcel, parcel2, n2);
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Reads the one int the Proxy wrote and passes it on unchanged, then marks success.
            dispatchAudioFocusChange(parcel.readInt());
            parcel2.writeNoException();
            return true;
        }

        private static class Proxy implements IiflyAudioFocusDispatcher {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public void dispatchAudioFocusChange(int focusChange) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(focusChange);
                    // Flag 0 makes the call wait for the reply, and readException rethrows any
                    // exception the remote side recorded. Both parcels return to the pool in
                    // finally.
                    mRemote.transact(Stub.TRANSACTION_dispatchAudioFocusChange, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    void dispatchAudioFocusChange(int focusChange) throws RemoteException;
}

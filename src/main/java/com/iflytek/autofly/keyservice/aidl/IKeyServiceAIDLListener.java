/*
 * Defines a binder interface with no methods, used as an object that a client passes to the key
 * service so the service holds a reference to it. Stub attaches the descriptor so asInterface
 * returns the local object in-process and a Proxy otherwise. Its onTransact answers only the
 * descriptor query and leaves every other code to Binder.
 */
package com.iflytek.autofly.keyservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKeyServiceAIDLListener extends IInterface {
    public abstract static class Stub extends Binder implements IKeyServiceAIDLListener {
        private static final String DESCRIPTOR = "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener";

        public Stub() {
            // Attaching lets queryLocalInterface find this object by its descriptor.
            this.attachInterface(this, "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener");
        }

        public static IKeyServiceAIDLListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener");
                // An in-process binder resolves to the stub itself; any other binder gets a Proxy,
                // which can only report the remote binder and the descriptor, since the interface
                // declares no calls.
                return (IKeyServiceAIDLListener) (localInterface != null && localInterface instanceof IKeyServiceAIDLListener ? (IKeyServiceAIDLListener) localInterface : new Stub.Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // interface descriptor query
                case 1598968902:
                    reply.writeString("com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IKeyServiceAIDLListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.keyservice.aidl.IKeyServiceAIDLListener";
            }
        }
    }
}

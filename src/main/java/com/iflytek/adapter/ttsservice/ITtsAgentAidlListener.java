/*
 * Defines the TTS callback interface and its Binder plumbing. Stub runs in the receiving process:
 * it decodes each incoming Parcel and calls the matching method. Proxy, returned by asInterface
 * for a remote binder, encodes calls into Parcels and sends them. Both sides must agree on
 * DESCRIPTOR, the transaction codes and the argument order. Each call waits for the reply and
 * reads back an exception status, and getClientId also reads a long.
 */
package com.iflytek.adapter.ttsservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// tts回调接口
public interface ITtsAgentAidlListener extends IInterface {

    // 对应Tts合成开始的监听
    void onPlayBegin() throws RemoteException;

    // 对应Tts合成结束的监听
    void onPlayCompleted() throws RemoteException;

    // 对应Tts合成被打断的监听
    void onPlayInterrupted() throws RemoteException;

    // 对应Tts合成进度的监听
    void onProgressReturn(int beginPos, int endPos) throws RemoteException;

    // 客户端的唯一id
    long getClientId() throws RemoteException;

    // Tts服务端初始化完成的监听
    void onTtsInited(boolean success, int maxCount) throws RemoteException;

    /**
     * Extended by the object that receives callbacks; the constructor registers it under
     * DESCRIPTOR so queryLocalInterface finds it within the same process.
     */
    abstract class Stub extends Binder implements ITtsAgentAidlListener {

        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * which throws SecurityException on a mismatch.
         */
        private static final String DESCRIPTOR = "com.iflytek.adapter.ttsservice.ITtsAgentAidlListener";

        /**
         * These numbers are the wire protocol, so both sides must use the same values; they begin
         * at 1, the value of IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onPlayBegin = 1;
        static final int TRANSACTION_onPlayCompleted = 2;
        static final int TRANSACTION_onPlayInterrupted = 3;
        static final int TRANSACTION_onProgressReturn = 4;
        static final int TRANSACTION_getClientId = 5;
        static final int TRANSACTION_onTtsInited = 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder from the same process gives the local object with no
         * marshalling, and any other binder is wrapped in a Proxy.
         */
        public static ITtsAgentAidlListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null)) && (iin instanceof ITtsAgentAidlListener)) {
                return ((ITtsAgentAidlListener) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION replies with the descriptor, and any code not matched below goes
         * to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onPlayBegin: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayBegin();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayCompleted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayInterrupted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayInterrupted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgressReturn: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them: begin position first, then
                    // end.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onProgressReturn(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getClientId: {
                    data.enforceInterface(DESCRIPTOR);
                    long id = this.getClientId();
                    // The status must be written before the long, because Proxy calls
                    // readException before readLong.
                    reply.writeNoException();
                    reply.writeLong(id);
                    return true;
                }
                case TRANSACTION_onTtsInited: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, 1 or 0 as Proxy writes it; any non-zero value
                    // reads as true.
                    boolean _arg0 = data.readInt() != 0;
                    int _arg1 = data.readInt();
                    this.onTtsInited(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITtsAgentAidlListener {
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
            public void onPlayBegin() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The finally block recycles both parcels even when transact or readException
                // throws.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Flags 0 make this a two-way call; readException rethrows an exception
                    // reported by the remote side.
                    mRemote.transact(TRANSACTION_onPlayBegin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPlayCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_onPlayCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPlayInterrupted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_onPlayInterrupted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgressReturn(int start, int end) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Write order must match the two readInt calls in onTransact.
                    data.writeInt(start);
                    data.writeInt(end);
                    mRemote.transact(TRANSACTION_onProgressReturn, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getClientId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(TRANSACTION_getClientId, data, reply, 0);
                    reply.readException();
                    // result is only read after readException succeeds; if that throws, the method
                    // exits without returning a value.
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void onTtsInited(boolean success, int maxCount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Encoded as 1 or 0 because the receiving side reads an int and treats
                    // non-zero as true.
                    data.writeInt(success ? 1 : 0);
                    data.writeInt(maxCount);
                    mRemote.transact(TRANSACTION_onTtsInited, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

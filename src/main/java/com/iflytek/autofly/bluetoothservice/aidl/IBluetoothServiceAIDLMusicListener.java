/*
 * Defines the callbacks through which the Bluetooth service reports music start and stop, A2DP and
 * Bluetooth connection status, AVRCP track events and service readiness to a client, together with
 * the Binder code that carries them. A caller holds the interface through Stub.asInterface. Inside
 * one process that returns the Stub itself; otherwise it returns a Proxy. The Proxy writes the
 * interface token and the arguments into a Parcel and sends them under a numbered transaction
 * code. Stub.onTransact checks the token, reads the arguments in the same order and calls the
 * implementation. The codes and the argument order must stay identical on both sides.
 */
package com.iflytek.autofly.bluetoothservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException, because through the Proxy each call is a blocking Binder
 * transaction to another process.
 */
public interface IBluetoothServiceAIDLMusicListener extends IInterface {
    /**
     * 音乐停止播放时会被回调
     */
    void onMusicStop() throws RemoteException;

    /**
     * 音乐开始播放时会被回调
     */
    void onMusicStart() throws RemoteException;


    /**
     * A2DP连接状态回调
     *
     * @param status 当前连接状态
     */
    void onA2DPConnectStatus(int status) throws RemoteException;


    /**
     * avrcp事件回调
     *
     * @param event 当前事件类型 {@link AvrcpMediaInfo#MEDIA_INFO_EVENT}或{@link AvrcpMediaInfo#POS_CHANGE_EVENT}
     * @param mediaInfo 媒体信息，可能为null
     * @param time 播放位置
     */
    void onAvrcpEvent(int event, AvrcpMediaInfo mediaInfo, long time) throws RemoteException;

    /**
     * 蓝牙连接状态回调
     *
     * @param status 当前连接状态
     */
    void onConnectStatus(int status) throws RemoteException;

    /**
     * 服务可用回调
     */
    void onServiceReady() throws RemoteException;


    /**
     * Implementations extend this class and supply the six callbacks. The Binder machinery then
     * delivers incoming transactions to them through onTransact.
     */
    abstract class Stub extends Binder implements IBluetoothServiceAIDLMusicListener {
        /**
         * Written as the interface token by the Proxy and checked by onTransact. Both ends must
         * use the same string, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLMusicListener";
        /**
         * The codes 1 to 6 identify each method on the wire. Renumbering one side alone would send
         * a call to the wrong method.
         */
        static final int TRANSACTION_onMusicStop = 1;
        static final int TRANSACTION_onMusicStart = 2;
        static final int TRANSACTION_onA2DPConnectStatus = 3;
        static final int TRANSACTION_onAvrcpEvent = 4;
        static final int TRANSACTION_onConnectStatus = 5;
        static final int TRANSACTION_onServiceReady = 6;

        private static class Proxy implements IBluetoothServiceAIDLMusicListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onMusicStop() throws RemoteException {
                // Both Parcels come from the Parcel pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the caller blocks until the remote
                    // onTransact has run and written its reply.
                    mRemote.transact(TRANSACTION_onMusicStop, _data, _reply, 0);
                    // If the remote implementation threw, the exception recorded in the reply is
                    // thrown again here in the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onMusicStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onMusicStart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onA2DPConnectStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The status int is the only argument, and onTransact reads it with one
                    // readInt.
                    _data.writeInt(status);
                    mRemote.transact(TRANSACTION_onA2DPConnectStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAvrcpEvent(int event, AvrcpMediaInfo mediaInfo, long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    // A marker int of 1 or 0 comes before the optional AvrcpMediaInfo, so a null
                    // mediaInfo can be sent and onTransact knows whether to unparcel one.
                    if (mediaInfo != null) {
                        _data.writeInt(1);
                        mediaInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The position is written last. The receiver reads it only after it has dealt
                    // with the marker and any media fields.
                    _data.writeLong(time);
                    mRemote.transact(TRANSACTION_onAvrcpEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onConnectStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(TRANSACTION_onConnectStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServiceReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onServiceReady, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }


        public Stub() {
            // attachInterface makes queryLocalInterface return this object, which lets asInterface
            // skip the Proxy inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder carries this
         * interface in-process; otherwise it wraps the binder in a new Proxy.
         */
        public static IBluetoothServiceAIDLMusicListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBluetoothServiceAIDLMusicListener))) {
                return ((IBluetoothServiceAIDLMusicListener) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the receiving side for each incoming transaction. It dispatches by code, returns
         * true for the codes it handles and writes an empty exception header into the reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard Binder descriptor query with this interface's DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onMusicStop: {
                    // enforceInterface throws SecurityException when the token in the data does
                    // not match DESCRIPTOR, so the callback is not run.
                    data.enforceInterface(DESCRIPTOR);
                    this.onMusicStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onMusicStart: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onMusicStart();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onA2DPConnectStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onA2DPConnectStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAvrcpEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    int event = data.readInt();
                    AvrcpMediaInfo info = null;
                    // Mirrors the Proxy's marker: 0 means no media info was sent, and info stays
                    // null.
                    if (data.readInt() != 0) {
                        info = AvrcpMediaInfo.CREATOR.createFromParcel(data);
                    }
                    // Java evaluates arguments from left to right, so readLong runs after the
                    // event and any media fields have been read, which matches the order the Proxy
                    // wrote them.
                    this.onAvrcpEvent(event, info, data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onConnectStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onConnectStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceReady: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onServiceReady();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes that this interface does not define fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}

/*
 * Defines the callbacks an audio service uses to report setting changes to a listener in another
 * process, over Android Binder. A listener implements Stub, and the service turns the listener's
 * binder into an IAudioServiceAIDLListener with asInterface. In the same process that is the Stub
 * itself; otherwise it is a Proxy. Each Proxy method writes the interface token and its arguments
 * into a Parcel and sends them under a fixed transaction code. Stub.onTransact matches that code,
 * checks the token, reads the arguments in the same order and calls the listener's method. Both
 * sides must agree on every code and every argument order.
 */
package com.iflytek.autofly.audioservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAudioServiceAIDLListener extends IInterface {
    public static abstract class Stub extends Binder implements IAudioServiceAIDLListener {
        /**
         * This is the interface token that every request carries first, and enforceInterface
         * checks it before any argument is read. attachInterface also registers the Stub under it,
         * so queryLocalInterface can find the local object.
         */
        private static final String DESCRIPTOR = "com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDLListener";

        /**
         * Each transaction code pairs one Proxy method with one onTransact case. The codes are not
         * in declaration order, and 1 through 17 are all taken. A new callback needs an unused
         * code, and both sides must use the same value.
         */
        static final int TRANSACTION_onAudioChannel = 2;

        static final int TRANSACTION_onBalanceChanged = 6;

        static final int TRANSACTION_onChannelGainChanged = 12;

        static final int TRANSACTION_onEQModeChanged = 15;

        static final int TRANSACTION_onEqChanged = 3;

        static final int TRANSACTION_onKeyToneChanged = 10;

        static final int TRANSACTION_onLoudnessChanged = 1;

        static final int TRANSACTION_onLoudnessCompensationChanged = 7;

        static final int TRANSACTION_onMuteChanged = 4;

        static final int TRANSACTION_onNaviMixChanged = 9;

        static final int TRANSACTION_onNaviMixScaleChanged = 8;

        static final int TRANSACTION_onReverseMuteChanged = 14;

        static final int TRANSACTION_onScreenOffMuteChanged = 13;

        /**
         * This code sends no arguments, only the interface token.
         */
        static final int TRANSACTION_onServiceReady = 17;

        static final int TRANSACTION_onUpdateResult = 16;

        static final int TRANSACTION_onVolumeChanged = 5;

        static final int TRANSACTION_onVolumeOnSpeedChanged = 11;

        /**
         * Registers this object as the local implementation for DESCRIPTOR. That lets asInterface
         * in the same process return this object directly instead of wrapping it in a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and implements the
         * interface, it returns the local listener. Otherwise it returns a new Proxy that forwards
         * each call through transact, and a fresh Proxy is built on every call for a remote
         * binder.
         */
        public static IAudioServiceAIDLListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IAudioServiceAIDLListener) {
                return (IAudioServiceAIDLListener) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        /**
         * The Stub is itself the binder, so remote callers transact directly against this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call. n is the transaction code, parcel holds the request, parcel2
         * receives the reply and n2 carries the flags. Each known case checks the token, reads the
         * arguments in exactly the order the matching Proxy method wrote them, runs the callback
         * and writes an empty success reply. Returning true marks the call as handled.
         */
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            switch (n) {
                default:
                    // Codes this interface does not define fall through to Binder's default
                    // handling.
                    return super.onTransact(n, parcel, parcel2, n2);
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query by writing the interface name into the reply.
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLoudnessChanged:
                    // enforceInterface throws SecurityException when the request does not begin
                    // with this descriptor, so a mismatched caller never reaches the callback.
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three ints are taken as type,
                    // loudness and loudnessBass, matching the Proxy's write order.
                    this.onLoudnessChanged(parcel.readInt(), parcel.readInt(), parcel.readInt());
                    // This success marker is what lets the Proxy's readException return normally.
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onAudioChannel:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onAudioChannel(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onEqChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onEqChanged(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onMuteChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints and any nonzero value reads as true. The Proxy sends
                    // 1 or 0, so the value arrives unchanged.
                    this.onMuteChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onVolumeChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onVolumeChanged(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onBalanceChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    Balance balance;
                    // A leading int says whether a Balance follows. On 0 the sender passed null
                    // and nothing more is read. Otherwise bal and fade follow, so a Balance with
                    // bal 3 and fade -2 arrives as 1, 3, -2.
                    if (parcel.readInt() != 0) {
                        balance = (Balance) Balance.CREATOR.createFromParcel(parcel);
                    } else {
                        balance = null;
                    }
                    this.onBalanceChanged(balance);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onLoudnessCompensationChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onLoudnessCompensationChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onNaviMixScaleChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onNaviMixScaleChanged(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onNaviMixChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onNaviMixChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onKeyToneChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onKeyToneChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onVolumeOnSpeedChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onVolumeOnSpeedChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onChannelGainChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The two ints are read in the order the Proxy wrote n and n2.
                    this.onChannelGainChanged(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onScreenOffMuteChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onScreenOffMuteChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onReverseMuteChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onReverseMuteChanged(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onEQModeChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onEQModeChanged(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onUpdateResult:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onUpdateResult(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_onServiceReady:
                    parcel.enforceInterface(DESCRIPTOR);
                    // onServiceReady has no arguments, so only the token is checked before the
                    // call.
                    this.onServiceReady();
                    parcel2.writeNoException();
                    return true;
            }
        }

        /**
         * Client side of a listener that lives in another process. Each method marshals its
         * arguments and blocks in transact until the remote Stub replies. mRemote is its only
         * state and is set once, at construction.
         */
        private static class Proxy implements IAudioServiceAIDLListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same string as DESCRIPTOR, written out literally, so the two must stay
             * equal.
             */
            public String getInterfaceDescriptor() {
                return "com.iflytek.autofly.audioservice.aidl.IAudioServiceAIDLListener";
            }

            public void onAudioChannel(int n) throws RemoteException {
                // Request and reply parcels come from Android's pool. They go back to it in
                // finally even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(n);
                    // Flag 0 makes this a two-way call, so the thread waits for the listener to
                    // return. A dead remote surfaces as a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_onAudioChannel, obtain, obtain2, 0);
                    // If the remote side recorded an exception in the reply, readException
                    // rethrows it here. Otherwise it consumes the success marker.
                    obtain2.readException();
                } finally {
                    // The parcels are recycled in the reverse order they were obtained. Neither
                    // may be used after this point.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onBalanceChanged(Balance balance) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // Writes the presence flag the Stub expects: 1 followed by bal and fade for a
                    // Balance, or a lone 0 for null.
                    if (balance != null) {
                        obtain.writeInt(1);
                        // Flags 0 go to writeToParcel, which ignores them and writes two ints.
                        balance.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onBalanceChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onChannelGainChanged(int n, int n2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // n and n2 are written in parameter order and read back in that order.
                    // Swapping them here, or in onTransact, would swap the values the listener
                    // receives.
                    obtain.writeInt(n);
                    obtain.writeInt(n2);
                    mRemote.transact(Stub.TRANSACTION_onChannelGainChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onEQModeChanged(int n) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(n);
                    mRemote.transact(Stub.TRANSACTION_onEQModeChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onEqChanged(int n, int n2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(n);
                    obtain.writeInt(n2);
                    mRemote.transact(Stub.TRANSACTION_onEqChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onKeyToneChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // true is sent as 1 and false as 0, and the Stub's != 0 test turns them back
                    // into the same boolean.
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onKeyToneChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onLoudnessChanged(int n, int n2, int n3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // The three ints are written in declaration order, type, loudness and
                    // loudnessBass, which is the order onTransact reads them.
                    obtain.writeInt(n);
                    obtain.writeInt(n2);
                    obtain.writeInt(n3);
                    mRemote.transact(Stub.TRANSACTION_onLoudnessChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onLoudnessCompensationChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onLoudnessCompensationChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onMuteChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onMuteChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onNaviMixChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onNaviMixChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onNaviMixScaleChanged(int n) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // A single int, passed through unchanged.
                    obtain.writeInt(n);
                    mRemote.transact(Stub.TRANSACTION_onNaviMixScaleChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onReverseMuteChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onReverseMuteChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onScreenOffMuteChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onScreenOffMuteChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onServiceReady() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // Only the token is sent, because onServiceReady takes no arguments.
                    mRemote.transact(Stub.TRANSACTION_onServiceReady, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onUpdateResult(int n) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // The result int reaches the listener exactly as given here.
                    obtain.writeInt(n);
                    mRemote.transact(Stub.TRANSACTION_onUpdateResult, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onVolumeChanged(int n, int n2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    // The arguments are written as n and then n2, matching the read order in
                    // onTransact.
                    obtain.writeInt(n);
                    obtain.writeInt(n2);
                    mRemote.transact(Stub.TRANSACTION_onVolumeChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onVolumeOnSpeedChanged(boolean b) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(IAudioServiceAIDLListener.Stub.DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_onVolumeOnSpeedChanged, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Every callback declares RemoteException because a call made through a Proxy can fail in
     * transport.
     */
    void onAudioChannel(int i) throws RemoteException;

    /**
     * The balance argument may be null, and that null is carried across the wire by the presence
     * flag.
     */
    void onBalanceChanged(Balance balance) throws RemoteException;

    void onChannelGainChanged(int i, int level) throws RemoteException;

    void onEQModeChanged(int i) throws RemoteException;

    /**
     * id and level are sent and received in this order.
     */
    void onEqChanged(int id, int level) throws RemoteException;

    void onKeyToneChanged(boolean result) throws RemoteException;

    void onLoudnessChanged(int type, int loudness, int loudnessBass) throws RemoteException;

    void onLoudnessCompensationChanged(boolean result) throws RemoteException;

    void onMuteChanged(boolean mute) throws RemoteException;

    void onNaviMixChanged(boolean result) throws RemoteException;

    void onNaviMixScaleChanged(int gain) throws RemoteException;

    void onReverseMuteChanged(boolean result) throws RemoteException;

    void onScreenOffMuteChanged(boolean result) throws RemoteException;

    void onServiceReady() throws RemoteException;

    void onUpdateResult(int result) throws RemoteException;

    /**
     * i and i2 are sent and received in this order.
     */
    void onVolumeChanged(int i, int i2) throws RemoteException;

    void onVolumeOnSpeedChanged(boolean on) throws RemoteException;
}

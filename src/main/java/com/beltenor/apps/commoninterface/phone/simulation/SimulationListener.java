/*
 * Defines simulation UI callbacks that can be called across processes through Binder, in the shape
 * of generated AIDL code. Stub is the receiving side: it registers itself under DESCRIPTOR, and
 * onTransact maps each transaction code to one callback. asInterface gives callers either the
 * local Stub or a Proxy, which packs each call into a Parcel, sends it with transact and rethrows
 * any exception the other side wrote back. A process-wide default implementation, accepted only
 * once, serves calls the remote side does not handle, and Default supplies no-op callbacks.
 */
package com.beltenor.apps.commoninterface.phone.simulation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SimulationListener extends IInterface {
    public void onSimulationDialClick() throws RemoteException;
	
	public void onSimulationHungUpClick() throws RemoteException;
	
	public void onSimulationMicMuteClick() throws RemoteException;
	
    public void onSimulationSwitchAudioClick() throws RemoteException;

	public void onSimulationWindowShow() throws RemoteException;
	
	public void onSimulationWindowHide() throws RemoteException;

	public void onSimulationWindowHideByPhone() throws RemoteException;

	public static abstract class Stub extends Binder implements SimulationListener {
		/**
		 * Both ends must use the same value: Proxy writes it as the interface token and onTransact
		 * checks it with enforceInterface, so if they differ every call fails.
		 */
		private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.phone.simulation.SimulationListener";
		/**
		 * The codes are not in declaration order; sender and receiver agree only because both read
		 * these constants, so changing a value affects both sides.
		 */
		static final int TRANSACTION_onSimulationDialClick = 3;
		static final int TRANSACTION_onSimulationHungUpClick = 4;
		static final int TRANSACTION_onSimulationMicMuteClick = 6;
		static final int TRANSACTION_onSimulationSwitchAudioClick = 5;
		static final int TRANSACTION_onSimulationWindowHide = 2;
		static final int TRANSACTION_onSimulationWindowHideByPhone = 7;
		static final int TRANSACTION_onSimulationWindowShow = 1;
		public Stub() {
			// Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
			// object when the caller is in the same process.
			attachInterface(this, DESCRIPTOR);
		}
		//将服务端的Binder对象转换成客户端所需的SimulationListener对象
		public static SimulationListener asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			//若进程间调用，需要将内存地址转变成对象
			//若服务端和客户端在同一进程，客户端可直接调用此方法返回的对象
			if (iInterface != null
					&& iInterface instanceof SimulationListener) {
				return ((SimulationListener) iInterface);
			}
			// For a remote binder a new Proxy is created on each call; it holds only the binder
			// reference.
			return new Proxy(iBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		//核心方法。按事务码分发到对应的回调
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// INTERFACE_TRANSACTION is the framework's request for the interface name; it carries
			// no token, so the descriptor is written back without enforceInterface.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onSimulationWindowShow: {
				// Each case checks the token first, then runs the callback, then writes the
				// no-exception header that Proxy's readException reads, so the caller sees a
				// normal return.
				data.enforceInterface(DESCRIPTOR);
				onSimulationWindowShow();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationWindowHide: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationWindowHide();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationDialClick: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationDialClick();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationHungUpClick: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationHungUpClick();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationSwitchAudioClick: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationSwitchAudioClick();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationMicMuteClick: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationMicMuteClick();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onSimulationWindowHideByPhone: {
				data.enforceInterface(DESCRIPTOR);
				onSimulationWindowHideByPhone();
				reply.writeNoException();
				return true;
			}
			}
			// Codes not listed above go to Binder's default handling, which marks them as
			// unhandled; the Proxy sees this as transact returning false.
			return super.onTransact(code, data, reply, flags);
		}
		//客户端代理，通过mRemote发起跨进程调用
		private static class Proxy implements SimulationListener {
			private IBinder mRemote;
			Proxy(IBinder iBinder) {
				mRemote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onSimulationWindowShow() throws RemoteException {
				// Both parcels come from the shared pool and are recycled in finally, so they go
				// back to the pool even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationWindowShow, _data,
							_reply, 0);
					// A false status means the other side did not handle the code; if a default
					// implementation is registered, the call runs locally and readException is
					// skipped, since the reply holds nothing.
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationWindowShow();
						return;
					}
					// Rethrows any exception the remote onTransact wrote into the reply; if the
					// reply reports none, the method returns normally.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationWindowHide() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationWindowHide, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationWindowHide();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationDialClick() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationDialClick, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationDialClick();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationHungUpClick() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationHungUpClick, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationHungUpClick();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationSwitchAudioClick() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationSwitchAudioClick, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationSwitchAudioClick();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationMicMuteClick() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationMicMuteClick, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationMicMuteClick();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onSimulationWindowHideByPhone() throws RemoteException {
				// Follows the same pattern as the other proxied calls, using code 7, with the same
				// default-implementation fallback.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(TRANSACTION_onSimulationWindowHideByPhone, _data,
							_reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onSimulationWindowHideByPhone();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Shared by every Proxy in the process; getDefaultImpl reads it and setDefaultImpl
			 * assigns it.
			 */
			public static SimulationListener sDefaultImpl;
		}

		/**
		 * Accepts only the first non-null listener: once one is stored, every later call returns
		 * false, and passing null returns false without any change.
		 */
		public static boolean setDefaultImpl(SimulationListener
											 simulationListener) {
			// Only one user of this interface can use this function
			// at a time. This is a heuristic to detect if two different
			// users in the same process use this function.
			if (Stub.Proxy.sDefaultImpl != null) {
				return false;
			}
			if (simulationListener != null) {
				Stub.Proxy.sDefaultImpl = simulationListener;
				return true;
			}
			return false;
		}

		public static SimulationListener getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	public static class Default implements SimulationListener {

		@Override
		public IBinder asBinder() {
			// Returns null because these callbacks have no Binder behind them, so a Default cannot
			// be sent to another process.
			return null;
		}

        /**
         * Every callback here does nothing, so Default can serve as a setDefaultImpl fallback that
         * drops calls without effect.
         */
        @Override
        public void onSimulationSwitchAudioClick() throws RemoteException {

        }

        @Override
		public void onSimulationWindowShow() throws RemoteException {

		}

		@Override
		public void onSimulationWindowHide() throws RemoteException {

		}

		@Override
		public void onSimulationDialClick() throws RemoteException {

		}

		@Override
		public void onSimulationHungUpClick() throws RemoteException {

		}

		@Override
		public void onSimulationMicMuteClick() throws RemoteException {

		}

		@Override
		public void onSimulationWindowHideByPhone() throws RemoteException {

		}
	}
}

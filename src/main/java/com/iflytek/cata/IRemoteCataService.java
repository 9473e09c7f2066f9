/*
 * Defines a Binder IPC contract between a client and a service process. On the client side, Proxy
 * writes the interface token and each argument into a Parcel and calls transact with a per-method
 * code. On the service side, Stub.onTransact checks the token, reads the arguments back in the
 * same order and calls the abstract method that a concrete subclass implements. The reply carries
 * an exception header, then any String or int result. If transact returns false, a process-wide
 * default implementation installed through setDefaultImpl handles the call instead. Default is a
 * do-nothing implementation that returns null or 0.
 */
package com.iflytek.cata;

import android.os.RemoteException;

import java.util.List;

/**
 * Defines a remote interface for engine.
 * 
 */
public interface IRemoteCataService extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.iflytek.cata.IRemoteCataService
	{
		/**
		 * Token that every proxy call writes first and that every case in onTransact checks with
		 * enforceInterface; it is also the key for queryLocalInterface, so both processes must use
		 * the identical string.
		 */
		private static final java.lang.String DESCRIPTOR = "com.iflytek.cata.IRemoteCataService";
		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			// Registering this object under DESCRIPTOR lets queryLocalInterface return it in the
			// same process, so asInterface can skip building a Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.iflytek.cata.IRemoteCataService interface,
		 * generating a proxy if needed.
		 */
		public static com.iflytek.cata.IRemoteCataService asInterface(android.os.IBinder obj)
		{
			// A null binder, for example before the service connection exists, gives a null
			// interface rather than a Proxy around nothing.
			if((obj==null)){
				return null;
			}
			// When the binder lives in this process, the stub itself is returned and calls become
			// direct Java calls with no parceling; otherwise the binder is wrapped in a Proxy that
			// marshals every call.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(((iin!=null)&&(iin instanceof com.iflytek.cata.IRemoteCataService))){
				return ((com.iflytek.cata.IRemoteCataService)iin);
			}
			return new com.iflytek.cata.IRemoteCataService.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			// The stub is itself the Binder object handed to other processes.
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			String descriptor = DESCRIPTOR;
			// Each case reads its arguments in exactly the order the matching Proxy method wrote
			// them; reordering on one side only would misread the Parcel.
			switch(code)
			{
				// Interface queries are answered with the descriptor and need no token check.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(descriptor);
					return true;
				}
				case TRANSACTION_initCata:
				{
					// Parcel.enforceInterface throws SecurityException when the caller's token
					// differs from this descriptor, so no argument is read from a mismatched
					// Parcel.
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.iflytek.cata.ICataRemoteInitListener _arg1;
					// The callback arrives as a binder and is turned back into a listener
					// interface that the service can call later.
					_arg1 = com.iflytek.cata.ICataRemoteInitListener.Stub.asInterface(data.readStrongBinder());
					this.initCata(_arg0, _arg1);
					// The proxy calls readException before reading any result, so this header must
					// be written before anything else in the reply.
					reply.writeNoException();
					return true;
				}
			
				case TRANSACTION_cataInsertCreate:
				{
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.iflytek.cata.ICataRemoteInsertListener _arg1;
					_arg1 = com.iflytek.cata.ICataRemoteInsertListener.Stub.asInterface(data.readStrongBinder());
					this.cataInsertCreate(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				
				case TRANSACTION_cataInsert:
				{
					data.enforceInterface(descriptor);
					java.util.List<com.iflytek.cata.CataInsertValue> _arg0;

					// Reads a count followed by that many elements built through CREATOR; a list
					// the proxy wrote as null comes back as null.
					_arg0 = data.createTypedArrayList(com.iflytek.cata.CataInsertValue.CREATOR);

					com.iflytek.cata.ICataRemoteInsertListener _arg1;
					_arg1 = com.iflytek.cata.ICataRemoteInsertListener.Stub.asInterface(data.readStrongBinder());
					this.cataInsert(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
			
				case TRANSACTION_cataRecreate:
				{
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.iflytek.cata.ICataRemoteInsertListener _arg1;
					_arg1 = com.iflytek.cata.ICataRemoteInsertListener.Stub.asInterface(data.readStrongBinder());
					this.cataRecreate(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
			
				case TRANSACTION_cataInsertDestroy:
				{
					data.enforceInterface(descriptor);
					// This call carries no string, only the listener binder written right after
					// the token.
					com.iflytek.cata.ICataRemoteInsertListener _arg1;
					_arg1 = com.iflytek.cata.ICataRemoteInsertListener.Stub.asInterface(data.readStrongBinder());
					this.cataInsertDestroy(_arg1);
					reply.writeNoException();
					return true;
				}
				
				case TRANSACTION_cataQuerySync:
				{
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.util.List<com.iflytek.cata.CataSearchEntity> _arg1;
					// Order here is text, boosted list, unboosted list, then search parameters,
					// mirroring the writes in the proxy's cataQuerySync.
					_arg1 = data.createTypedArrayList(com.iflytek.cata.CataSearchEntity.CREATOR);
					java.util.List<com.iflytek.cata.CataSearchEntity> _arg2;
					_arg2 = data.createTypedArrayList(com.iflytek.cata.CataSearchEntity.CREATOR);

					java.util.List<com.iflytek.cata.CataSearchParam> _arg3;
					_arg3 = data.createTypedArrayList(com.iflytek.cata.CataSearchParam.CREATOR);
					
					// The query runs on the binder thread and its String result goes back in the
					// same reply.
					String _result = this.cataQuerySync(_arg0, _arg1, _arg2, _arg3);

					reply.writeNoException();
					reply.writeString(_result);
					
					return true;
				}
				
				case TRANSACTION_cataQueryAsync:
				{
					data.enforceInterface(descriptor);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.util.List<com.iflytek.cata.CataSearchEntity> _arg1;
					_arg1 = data.createTypedArrayList(com.iflytek.cata.CataSearchEntity.CREATOR);
					java.util.List<com.iflytek.cata.CataSearchEntity> _arg2;
					_arg2 = data.createTypedArrayList(com.iflytek.cata.CataSearchEntity.CREATOR);
					
					// In this call the listener binder sits between the unboosted list and the
					// parameter list, matching the proxy's write order.
					com.iflytek.cata.ICataRemoteListener _arg3; 
					_arg3 = com.iflytek.cata.ICataRemoteListener.Stub.asInterface(data.readStrongBinder());
					
					java.util.List<com.iflytek.cata.CataSearchParam> _arg4;
					_arg4 = data.createTypedArrayList(com.iflytek.cata.CataSearchParam.CREATOR);
					
					int _result = this.cataQueryAsync(_arg0, _arg1, _arg2, _arg3, _arg4);
					
					reply.writeNoException();
					// The int result follows the exception header; the proxy reads it with
					// readInt.
					reply.writeInt(_result);
					
					return true;
				}
				
				case TRANSACTION_cataSearchDestroy:
				{
					data.enforceInterface(descriptor);
					
					// Takes no arguments beyond the token and replies with an int.
					int _result = this.cataSearchDestroy();
					
					reply.writeNoException();
					reply.writeInt(_result);
					
					return true;
				}
				
				case TRANSACTION_releaseCata:
				{
					data.enforceInterface(descriptor);
					
					this.releaseCata();
					
					reply.writeNoException();
					
					return true;
				}
			}
			// Unrecognised codes go to Binder's own handling, which returns false for codes it
			// does not know; on the client that false triggers the default-implementation
			// fallback.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.iflytek.cata.IRemoteCataService
		{
			private android.os.IBinder mRemote;
			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				// Returns the remote binder, not this wrapper, so the proxy can be passed on to
				// other processes.
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				// Answered locally from the constant without contacting the service.
				return DESCRIPTOR;
			}

			@Override
			public void initCata(java.lang.String initParams, com.iflytek.cata.ICataRemoteInitListener listener) throws android.os.RemoteException
			{
				// Both Parcels come from a shared pool and are recycled in the finally block
				// whether the call returns, falls back or throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(initParams);
					// The listener travels as its binder so the service can call back into this
					// process; a null listener is sent as a null binder.
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					
					// Flags 0 make this a blocking call that waits for the reply. A false result
					// means the remote side did not handle the code, and only then is a registered
					// default implementation used.
					boolean _result = mRemote.transact(Stub.TRANSACTION_initCata, _data, _reply, 0);
					if(!_result && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.initCata(initParams, listener); return;
					}
					// Rethrows, in this process, an exception that the service reported in the
					// reply header.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		
			@Override
			public void cataInsertCreate(java.lang.String csvData, com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(csvData);
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					boolean _result = mRemote.transact(Stub.TRANSACTION_cataInsertCreate, _data, _reply, 0);
					if(!_result && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.cataInsertCreate(csvData, listener); return;
					}
					// With no exception reported, the call simply returns; this method has no
					// result to read.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void cataInsert(java.util.List<com.iflytek.cata.CataInsertValue> csvData, com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					
					// A typed list is written as its size followed by each element; the stub
					// rebuilds it with CataInsertValue.CREATOR.
					_data.writeTypedList(csvData);
					
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					
					boolean _result = mRemote.transact(Stub.TRANSACTION_cataInsert, _data, _reply, 0);
					if(!_result && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.cataInsert(csvData, listener); return;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void cataRecreate(java.lang.String csvData, com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Same wire layout as cataInsertCreate, a string then a listener binder, but
					// sent under its own transaction code.
					_data.writeString(csvData);
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					
					boolean _result = mRemote.transact(Stub.TRANSACTION_cataRecreate, _data, _reply, 0);
					if(!_result && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.cataRecreate(csvData, listener); return;
					}
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
			
			@Override
			public void cataInsertDestroy(com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Only the listener is sent, matching the stub case that reads just one
					// binder.
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					boolean _result = mRemote.transact(Stub.TRANSACTION_cataInsertDestroy, _data, _reply, 0);
					if(!_result && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.cataInsertDestroy(listener);
						return;
					}
					
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String cataQuerySync(java.lang.String dataText, java.util.List<CataSearchEntity> boostEntityList,
					java.util.List<CataSearchEntity> unboostEntityList, java.util.List<CataSearchParam> searchParam)
					throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result = "";
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(dataText);
					
					// The three lists are written in the order the stub reads them: boosted,
					// unboosted, then parameters.
					_data.writeTypedList(boostEntityList);
					_data.writeTypedList(unboostEntityList);
					_data.writeTypedList(searchParam);

					boolean r = mRemote.transact(Stub.TRANSACTION_cataQuerySync, _data, _reply, 0);
					
					if(!r && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						// The fallback result is returned at once; the finally block still
						// recycles both Parcels.
						return defaultImpl.cataQuerySync(dataText, boostEntityList, unboostEntityList, searchParam);
					}
					
					_reply.readException();
					
					// The string is read only after readException has consumed the header,
					// matching the order of writes in the stub's reply.
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int cataQueryAsync(String dataText, List<CataSearchEntity> boostEntityList,
					List<CataSearchEntity> unboostEntityList, ICataRemoteListener listener,
					List<CataSearchParam> searchParam) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result = 0;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(dataText);
					_data.writeTypedList(boostEntityList);
					_data.writeTypedList(unboostEntityList);
					// The listener is written before the parameter list because the stub reads it
					// at that position.
					_data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
					_data.writeTypedList(searchParam);
					
					boolean r = mRemote.transact(Stub.TRANSACTION_cataQueryAsync, _data, _reply, 0);
					
					if(!r && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						return defaultImpl.cataQueryAsync(dataText, boostEntityList, unboostEntityList, listener, searchParam);
					}
					
					_reply.readException();
					
					// The int comes from the reply after the header; on the fallback path the
					// default implementation's value is returned instead.
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int cataSearchDestroy() throws RemoteException {
				
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result = 0;
				try
				{
					// The token alone forms the request body for this call.
					_data.writeInterfaceToken(DESCRIPTOR);
					
					boolean r = mRemote.transact(Stub.TRANSACTION_cataSearchDestroy, _data, _reply, 0);
					
					if(!r && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						return defaultImpl.cataSearchDestroy();
					}
					
					_reply.readException();
					
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void releaseCata() throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					
					// releaseCata sends no arguments and reads only the exception header from the
					// reply.
					boolean r = mRemote.transact(Stub.TRANSACTION_releaseCata, _data, _reply, 0);
					
					if(!r && getDefaultImpl() != null) {
						IRemoteCataService defaultImpl = getDefaultImpl();
						defaultImpl.releaseCata();
						return;
					}
					
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				
			}

			/**
			 * Static, so one fallback serves every Proxy in the process; it is set through
			 * Stub.setDefaultImpl.
			 */
			public static IRemoteCataService sDefaultImpl;
		}

		/**
		 * Codes start at FIRST_CALL_TRANSACTION and each identifies one method to both Proxy and
		 * onTransact; both processes must agree on every value.
		 */
		static final int TRANSACTION_initCata = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_cataInsertCreate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_cataInsert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_cataRecreate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_cataInsertDestroy = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		
		static final int TRANSACTION_cataQuerySync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_cataQueryAsync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		/**
		 * Derived from the async-query code, so cataSearchDestroy is FIRST_CALL_TRANSACTION + 7
		 * and releaseCata is FIRST_CALL_TRANSACTION + 8, staying in sequence after it.
		 */
		static final int TRANSACTION_cataSearchDestroy = (Stub.TRANSACTION_cataQueryAsync + 1);
		static final int TRANSACTION_releaseCata = (Stub.TRANSACTION_cataQueryAsync + 2);


		
		/**
		 * Only the first non-null implementation is accepted: the first call with impl A returns
		 * true, and a later call with B returns false and leaves A in place; a null impl also
		 * returns false.
		 */
		public static boolean setDefaultImpl(com.iflytek.cata.IRemoteCataService impl) {
			if(Stub.Proxy.sDefaultImpl == null && impl != null) {
				Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}
		public static IRemoteCataService getDefaultImpl() {
			// Returns null until setDefaultImpl has succeeded, which disables the fallback branch
			// in every proxy method.
			return Proxy.sDefaultImpl;
		}
	}

	/**
	 * Sends the init string and a listener to the service; across processes this blocks until the
	 * service's method returns.
	 */
	public void initCata(java.lang.String initParams,  com.iflytek.cata.ICataRemoteInitListener listener) throws android.os.RemoteException;

	public void cataInsertCreate(java.lang.String createCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException;
	
	/**
	 * Sends the values as a typed list of CataInsertValue along with the insert listener.
	 */
	public void cataInsert(java.util.List<CataInsertValue> insertCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException;
	
	public void cataRecreate(java.lang.String recreateCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException;
	
	/**
	 * Carries only the insert listener, with no data argument.
	 */
	public void cataInsertDestroy(com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException;
	
	/**
	 * Returns the String the service wrote into the reply, or the default implementation's result
	 * when that fallback is used.
	 */
	public String cataQuerySync(java.lang.String dataText, java.util.List<CataSearchEntity> boostEntityList, java.util.List<CataSearchEntity> unboostEntityList, java.util.List<CataSearchParam> searchParam) throws android.os.RemoteException;
	
	/**
	 * Returns an int from the service synchronously while also handing it a listener binder that
	 * the service can call back later.
	 */
	public int cataQueryAsync(java.lang.String dataText, java.util.List<CataSearchEntity> boostEntityList, java.util.List<CataSearchEntity> unboostEntityList, com.iflytek.cata.ICataRemoteListener listener, java.util.List<CataSearchParam> searchParam) throws android.os.RemoteException;
	
	/**
	 * Takes no input and returns the int that the service's implementation produces.
	 */
	public int cataSearchDestroy() throws android.os.RemoteException;
	
	/**
	 * Carries no data either way apart from any exception the service reports.
	 */
	public void releaseCata() throws android.os.RemoteException;
	/** Default implementation for IRemoteCataService. */
	public static class Default implements com.iflytek.cata.IRemoteCataService
	{
		/**
		 * Every method here does nothing: void calls return at once, the String call returns null
		 * and the int calls return 0.
		 */
		@Override
		public void initCata(java.lang.String initParams,  com.iflytek.cata.ICataRemoteInitListener listener) throws android.os.RemoteException{}
		
		@Override
		public void cataInsertCreate(java.lang.String createCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException{}
		
		@Override
		public void cataInsert(java.util.List<CataInsertValue> insertCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException{}
		
		@Override
		public void cataRecreate(java.lang.String recreateCsv,  com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException{}
		
		@Override
		public void cataInsertDestroy(com.iflytek.cata.ICataRemoteInsertListener listener) throws android.os.RemoteException{}
		
		@Override
		public String cataQuerySync(java.lang.String dataText, java.util.List<CataSearchEntity> boostEntityList, java.util.List<CataSearchEntity> unboostEntityList, java.util.List<CataSearchParam> searchParam) throws android.os.RemoteException{return null;}
		
		@Override
		public int cataQueryAsync(java.lang.String dataText, java.util.List<CataSearchEntity> boostEntityList, java.util.List<CataSearchEntity> unboostEntityList, com.iflytek.cata.ICataRemoteListener listener, java.util.List<CataSearchParam> searchParam) throws android.os.RemoteException{return 0;}
		
		@Override
		public int cataSearchDestroy() throws android.os.RemoteException{return 0;}
		
		@Override
		public void releaseCata() throws android.os.RemoteException{}
		
		@Override
		public android.os.IBinder asBinder(){return null;}
	}
}

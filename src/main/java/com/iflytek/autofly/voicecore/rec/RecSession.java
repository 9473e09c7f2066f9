/*
 * Process-wide client for a remote recording service. initService binds to it and reports the
 * outcome through an IIRecListener; once bound, startRecord creates and starts a remote session
 * under this object's VoiceServiceId, stopRecord stops it, and destroy tears it down. Audio
 * buffers and recorder state arrive on an AIDL callback stub and go to the same listener. The
 * bound flag, proxy and connection are shared between binder callbacks and caller threads, and
 * only initService synchronizes.
 */
package com.iflytek.autofly.voicecore.rec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.voicecore.aidl.IRecListener;
import com.iflytek.autofly.voicecore.aidl.IRecSvc;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.security.SecureRandom;

public class RecSession {
	private final static String TAG = "RecSession";
	
	private VoiceServiceId id;

	/**
	 * True only after onServiceConnected got a non-null proxy. It is cleared on disconnect, on
	 * unbind and on a RemoteException in startRecord or stopRecord; after that, those calls return
	 * 20001 until initService rebinds.
	 */
	private boolean binded = false;

	private Context mContext = null;

	private IIRecListener iiRecListener = null;

	private IRecSvc mRecSvc = null;

	private ServiceConnection mConnection = null;

	/**
	 * During Inner's class initialization INSTANCE is still null, so the first construction passes
	 * and any later one, such as by reflection, throws.
	 */
	private RecSession() {
		id = new VoiceServiceId();

		if (Inner.INSTANCE != null) {
			throw new IllegalStateException("Can't instantiate singleton twice.");
		}
	}

	/**
	 * Holder idiom: the JVM initializes Inner, and so creates the instance, only on the first
	 * getInstance call, and class initialization is thread-safe.
	 */
	private static final class Inner {

		private static final RecSession INSTANCE = new RecSession();

	}

	public static RecSession getInstance() {
		return Inner.INSTANCE;
	}

	private void castInitState(boolean state, int errorCode) {
		Log.d(TAG, "castInitState, state="+state+", errId="+errorCode);
		if (null != iiRecListener) {
			iiRecListener.onRecordInited(state, errorCode);
		}
	}

	/**
	 * Handed to the service in createRecSession and destroyRecSession; its methods run on binder
	 * threads and pass data straight to iiRecListener, dropping the length argument.
	 */
	private IRecListener iRecAidlListener = new IRecListener.Stub() {

		@Override
		public void onRecordData(byte[] buffer, int type, int length)
				throws RemoteException {
			iiRecListener.onRecordData(buffer, type);
		}

		@Override
		public void onRecordState(int state) throws RemoteException {
			if (30001 == state) {
				Logging.d(TAG, "recorder init error!");
			}
			iiRecListener.onRecorderState(state);
		}
	};

	/**
	 * 启动Service服务
	 */
	public int initService(Context context, IIRecListener recListener) {
		// Setup runs under this object's lock so concurrent calls cannot each create a connection;
		// no other method takes the lock.
		synchronized (this) {
			if (context == null || recListener == null) {
				if (context == null) {
					Log.d(TAG, "context is null");
				} else {
					Log.d(TAG, "recListener is null");
				}
	
				return -1;
			}

			// The long sum is narrowed to int and can wrap, so the seed may be negative, for
			// example "pkg_-123456". The id and context change only while not bound, so a running
			// session keeps its id and is unbound on the context that bound it.
			if (!binded) {
				int seed = (int) (System.currentTimeMillis() + new SecureRandom()
						.nextInt());
				id.setId(context.getPackageName() + "_" + seed);
				if (mConnection != null && mContext != null) {
					try {
						mContext.unbindService(mConnection);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mConnection = null;
					mRecSvc = null;
				}
				mContext = context;
			}
			iiRecListener = recListener;

			if (!binded) {

				// binded and mRecSvc are set in these callbacks on the main thread, not here, so
				// initService returning 0 means only that the bind was requested.
				mConnection = new ServiceConnection() {

					@Override
					public void onServiceConnected(ComponentName name,
							IBinder service) {
						mRecSvc = IRecSvc.Stub.asInterface(service);
						Log.d(TAG, "mRecSvc: " + mRecSvc);
						if (mRecSvc == null) {
							Log.e(TAG, "Record Service connected failed");
							binded = false;

							castInitState(false, 20001);
						} else {

							Log.d(TAG, "Record Service connected success");
							binded = true;

							castInitState(true, 0);
						}
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						Log.d(TAG, "record service disconnected");
						binded = false;
						castInitState(false, 20001);
					}
				};

				Intent intent = new Intent();
				intent.setAction("com.iflytek.autofly.RecService").setPackage("com.iflytek.autofly.voicecoreservice");

				Bundle bundle = new Bundle();
				intent.putExtras(bundle);

				try {
					// A false result means the system did not bind; 20002 goes both to the
					// listener and to the caller.
					boolean bindservice = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
					if (!bindservice) {
						Log.d(TAG, "bindService failed");
						binded = false;
						castInitState(false, 20002);
						Log.d(TAG, "initService end.");
						return 20002;
					}
				} catch (Exception e) {
					Log.e(TAG, "Record bind service failed.");
					e.printStackTrace();
					binded = false;
					castInitState(false, 20001);
					return 20001;
				}
			} else {
				castInitState(true, 0);
				return 0;
			}

			Log.d(TAG, "initService end.");

			return 0;
		}
	}

	public int startRecord(int recType) {
		// The field is read once so a concurrent unbind that nulls mRecSvc cannot break the calls
		// between the check and their use.
		IRecSvc recSvc = mRecSvc;
		if (!binded || recSvc == null) {
			Log.d(TAG, "start record return REMOTE_EXCEPTION");
			return 20001;
		}

		try {
			String packageName = mContext.getPackageName();
			// If creating the session throws, binded is cleared but sessionStart is still tried on
			// the same proxy, and its code or 20001 is returned.
			recSvc.createRecSession(id, iRecAidlListener);
		} catch (RemoteException e) {
			binded = false;
			Log.e(TAG, "Record create remote exception");
			e.printStackTrace();
		}

		try {
			int ret = recSvc.sessionStart(id, recType);
			Log.d(TAG, recSvc + "start record return " + ret);
			return ret;
		} catch (RemoteException e) {
			binded = false;
			e.printStackTrace();
			Log.d(TAG, "start record return REMOTE_EXCEPTION.");
			return 20001;
		}
	}

	public int stopRecord() {
		IRecSvc recSvc = mRecSvc;
		if (!binded || recSvc == null) {
			Log.d(TAG, "stop return REMOTE_EXCEPTION");
			return 20001;
		}

		try {
			int ret = recSvc.sessionStop(id);
			Log.d(TAG, "stop record return " + ret);
			return ret;
		} catch (RemoteException e1) {
			binded = false;
			Log.d(TAG, "stop return REMOTE_EXCEPTION.");
			return 20001;
		}
	}

	/**
	 * Leaves the binding in place. A RemoteException is only logged and 0 is still returned, so
	 * the result shows only whether the service was bound.
	 */
	public int destroy() {
		IRecSvc recSvc = mRecSvc;
		if (!binded || recSvc == null) {
			Log.d(TAG, "stop return REMOTE_EXCEPTION");
			return 20001;
		}

		try {
			recSvc.destroyRecSession(id, iRecAidlListener);
		} catch (RemoteException e) {
			Log.e(TAG, "Record create remote exception");
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns -2 when there is nothing to unbind, including before initService has created a
	 * connection. Returns -1 if unbindService throws, and the fields are then kept.
	 */
	public int unbindService() {

		if (mConnection != null && mContext != null) {
			try {
				mContext.unbindService(mConnection);
				mConnection = null;
				mRecSvc = null;
				binded = false;
				Log.d(TAG, "unbind service");

				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}

		}
		return -2;
	}
}

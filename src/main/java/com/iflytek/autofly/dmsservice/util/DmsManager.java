/*
 * Binds to a remote DMS AIDL service, tracks the connection state, and forwards remote messages to
 * a single client listener on the main thread while also reporting connection-state changes to it.
 * The static registerListener creates the singleton, stores the listener and runs serviceCheck,
 * which starts a bind when none exists. onServiceConnected then registers the shared callback stub
 * with the remote side. readDmsMessage and writeDmsMessage each pass through serviceCheck first,
 * so a call made before binding finishes returns an error and at most starts a bind. mState,
 * mDmsListener and mRemoteService are shared by the public calls, the connection callbacks and the
 * posted runnables.
 */
package com.iflytek.autofly.dmsservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.iflytek.autofly.dmsservice.aidl.IDmsServiceAIDL;
import com.iflytek.autofly.dmsservice.aidl.IDmsServiceAIDLListener;
import com.iflytek.autofly.dmsservice.util.DmsServiceCons.AidlStatus;

public class DmsManager
{

	private final static String TAG = "FeiYuOS-DmsManager";

	/**
	 * Null until onServiceConnected and again after onServiceDisconnected, so each use is guarded
	 * by a null check.
	 */
	private IDmsServiceAIDL mRemoteService = null;

	/**
	 * Static and reset to the application context on each static registerListener call; initClient
	 * binds through it, so it must be set before any bind.
	 */
	private static Context mContext = null;

	/**
	 * Holds one of the AidlStatus values and starts at NOT_BOUND, so the first serviceCheck
	 * triggers a bind.
	 */
	private int mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;

	private static DmsManager instance = null;

	private IDmsListener mDmsListener = null;

	private IDmsServiceAIDLListener mServiceAIDLListener = null;

	/**
	 * Main-looper handler, so remote callbacks arriving on binder threads reach the listener on
	 * the main thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	private DmsManager()
	{
		// One stub per manager, passed to both the remote register and unregister calls, so the
		// remote side always sees the same binder.
		mServiceAIDLListener = new IDmsServiceAIDLListener.Stub()
		{
			@Override
			public void onReceiveDmsMessage(final int cmd, final String content)
					throws RemoteException
			{
				mHandler.post(new Runnable()
				{
					public void run()
					{
						if (null != mDmsListener)
						{
							mDmsListener.onReceiveDmsMessage(cmd, content);
						} else
						{
							Log.d(TAG, "mDmsListener is null");
						}
					}
				});
			}

			@Override
			public void onServiceReady() throws RemoteException
			{
				mHandler.post(new Runnable()
				{
					public void run()
					{
						if (null != mDmsListener)
						{
							mDmsListener.onServiceStatusChanged(
									AidlStatus.SERVICE_READY);
							// mState becomes SERVICE_READY only when a listener is present; with
							// no listener the ready signal is dropped and mState keeps its value.
							mState = AidlStatus.SERVICE_READY;
						} else
						{
							Log.d(TAG, "mDmsListener is null");
						}
					}
				});
			}
		};
	}

	// 用于与AIDL服务进行连接
	private ServiceConnection mConnect = new ServiceConnection()
	{
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			mRemoteService = IDmsServiceAIDL.Stub.asInterface(service);
			// 注册回调接口
			if (null != mDmsListener)
			{
				try
				{
					mRemoteService
							.registerListener((IBinder) mServiceAIDLListener);
				} catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
			mState = AidlStatus.SERVICE_AIDL_BOUND;
			notifyClientServiceStatus(mState);
			Log.d(TAG, "onService Connected |" + Thread.currentThread().getId());
		}

		public void onServiceDisconnected(ComponentName name)
		{
			Log.d(TAG, "onService Disconnected");
			mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;
			notifyClientServiceStatus(mState);
			// Together with the NOT_BOUND state set above, this makes the next serviceCheck start
			// a fresh bind.
			mRemoteService = null;
		}
	};

	private void notifyClientServiceStatus(int state)
	{
		if (mDmsListener != null)
		{
			mDmsListener.onServiceStatusChanged(state);
		} else
		{
			Log.d(TAG, "mDmsListener is null");
		}

	}

	private int initClient()
	{
		Intent aidlService = new Intent();
		aidlService.setAction(DmsServiceCons.SERVICE_ACTION);
		// The target package comes from a system property and falls back to a fixed package name
		// when the property is unset.
		String destPackageName = SystemProperties.get(
				DmsServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME,
				"com.iflytek.autofly.platformservice");
		aidlService.setPackage(destPackageName);
		// Set to BINDING before bindService, so calls made while the bind is pending get
		// ERROR_AIDL_BINDING instead of starting a second bind.
		mState = AidlStatus.SERVICE_AIDL_BINDING;
		notifyClientServiceStatus(mState);
		// Bind Service
		boolean ret = mContext.bindService(aidlService, mConnect,
				Context.BIND_AUTO_CREATE);
		// A false return means no connection will come, so the state goes back to NOT_BOUND and
		// the next serviceCheck retries.
		if (ret == false)
		{
			mState = AidlStatus.SERVICE_AIDL_NOT_BOUND;
			notifyClientServiceStatus(mState);
		}
		Log.d(TAG, "bindService(" + destPackageName + ") ret=" + ret);
		return ret ? 0
				: DmsServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
	}

	/**
	 * Returns 0 when calls may proceed. In NOT_BOUND it calls initClient but still returns
	 * ERROR_AIDL_NOT_BOUND (-1005), because the connection only arrives later through
	 * onServiceConnected. BOUND and every other state, including SERVICE_READY (4), return 0.
	 */
	private int serviceCheck()
	{
		switch (mState)
		{
			case AidlStatus.SERVICE_AIDL_BINDING :
				{
					Log.d(TAG, "serviceCheck AIDL_BINDING");
					return DmsServiceCons.ErrorCode.ERROR_AIDL_BINDING;
				}
			case AidlStatus.SERVICE_AIDL_BOUND :
				{
					return 0;
				}
			case AidlStatus.SERVICE_AIDL_NOT_BOUND :
				{
					Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
					initClient();
					return DmsServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
				}
			default :
				return 0;
		}
	}


	/**
	 * Keeps a single listener: an unequal listener replaces the current one, and the same listener
	 * passed twice returns ERROR_REBUNDANCE_LISTENER (-1007). When already connected, the stub is
	 * registered remotely and ret takes the remote result.
	 */
	private int registerListener(Object listener)
	{
		int ret = 0;
		if (null != mDmsListener && mDmsListener.equals(listener))
		{
			ret = DmsServiceCons.ErrorCode.ERROR_REBUNDANCE_LISTENER;
		} else
		{
			mDmsListener = (IDmsListener) listener;

			if (null != mRemoteService)
			{
				try
				{
					ret = mRemoteService
							.registerListener((IBinder) mServiceAIDLListener);
				} catch (RemoteException e)
				{
					Log.e(TAG, "fatal error when register AIDL listener");
					e.printStackTrace();
					ret = DmsServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
					// After this, ret is ERROR_AIDL_NO_SERVICE (-1006), and the status
					// notification below reaches no one because the listener is now null.
					mDmsListener = null;
				}
				mState = AidlStatus.SERVICE_AIDL_BOUND;
				notifyClientServiceStatus(mState);
			}
		}
		Log.d(TAG, "registerListener ret: " + ret);
		return ret;
	}

	/**
	 * Needs a usable connection, and the listener must equal the one currently held. Without one,
	 * a matching listener is still cleared and serviceCheck's error is returned.
	 */
	private int unRegisterListener(Object listener)
	{
		int ret = serviceCheck();
		if (0 != ret)
		{
			if (null != mDmsListener && mDmsListener.equals(listener))
			{
				mDmsListener = null;
			}
			return ret;
		}

		if (mDmsListener == null)
		{
			return DmsServiceCons.ErrorCode.ERROR_PARAM_NULL;
		}

		if (!mDmsListener.equals(listener))
		{
			return DmsServiceCons.ErrorCode.ERROR_INVALID_ARG_VALUE;
		} else
		{
			try
			{
				ret = mRemoteService
						.unregisterListener((IBinder) mServiceAIDLListener);
			} catch (RemoteException e)
			{
				e.printStackTrace();
				ret = DmsServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
			}
			// Cleared even if the remote call threw. In that case ret is ERROR_AIDL_NO_SERVICE.
			mDmsListener = null;
			return ret;
		}
	}

	/**
	 * Returns null for a null context or listener and does nothing else. Otherwise it creates the
	 * singleton on first use, registers the listener, then runs serviceCheck so that a first call
	 * starts binding.
	 */
	public static DmsManager registerListener(Context context,
			Object listener)
	{
		if (null == context)
		{
			return null;
		}
		if (null == listener)
		{
			return null;
		}

		mContext = context.getApplicationContext();

		if (null == instance)
		{
			instance = new DmsManager();
		}

		if (null != listener)
		{
			instance.registerListener(listener);
		}
		instance.serviceCheck();
		return instance;
	}

	/**
	 * Returns ERROR_AIDL_NO_SERVICE when no instance exists, that is, when the static
	 * registerListener never got past its null checks.
	 */
	public static int unRegisterListener(IDmsListener listener)
	{
		if (listener == null)
		{
			Log.e(TAG, "unRegisterListner listener is null");
			return DmsServiceCons.ErrorCode.ERROR_PARAM_NULL;
		}

		if (null != instance)
		{
			return instance.unRegisterListener((Object) listener);
		} else
		{
			return DmsServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
		}
	}

	/**
	 * Returns null when serviceCheck fails, when mRemoteService is null, or when the remote call
	 * throws, so callers cannot tell these cases apart from a null value sent back by the service.
	 */
	public String readDmsMessage(int msg_type)
	{
		Log.d(TAG, "readDmsMessage ");
		int ret = serviceCheck();
		String str = null;
		if (0 != ret)
		{
			return str;
		}
		if (mRemoteService != null)
		{
			try
			{
				str = mRemoteService.readDmsMessage(msg_type);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		Log.d(TAG, "readDmsMessage  return " + str);
		return str;
	}

	/**
	 * Returns serviceCheck's error code, or ERROR_AIDL_NO_SERVICE when the remote call throws.
	 */
	public int writeDmsMessage(int msg_type, String content)
	{
		int ret = serviceCheck();
		if (0 != ret)
		{
			return ret;
		}
		if (null != mRemoteService)
		{
			try
			{
				mRemoteService.writeDmsMessage(msg_type, content);
			} catch (RemoteException e)
			{
				e.printStackTrace();
				ret = DmsServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
			}
		}
		Log.d(TAG, "writeDmsMessage ret: " + ret);
		return ret;
	}


}

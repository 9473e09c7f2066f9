/*
 * Keeps one process-wide connection to a bound short-time keyword service and forwards each
 * session's requests to it. init binds the service and moves mState from unconnected to
 * connecting; the connection callback then sets it to connected or back to unconnected and reports
 * the outcome to every allocated session through onInited. Most forwarding methods check mState
 * first and, when the service is not connected, call init again and return an error code instead
 * of calling the service. A RemoteException in start, stop or activeSkService drops mState to
 * unconnected so a later call can bind again, and a binder death schedules a new bind after five
 * seconds.
 */
package com.iflytek.autofly.voicecore.si;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sks类。设置唤醒词；
 * 
 * @see ISksListener
 */
public class SksManager {

	private static final String TAG = "SksManager";

	/**
	 * Holder class: the JVM creates the single instance lazily and thread-safely the first time
	 * getInstance reads this field.
	 */
	private static final class SksManagerSingleton {
		private static final SksManager singleton = new SksManager();
	}

	public static SksManager getInstance() {
		return SksManagerSingleton.singleton;
	}

	/**
	 * Connection states held in mState; init only binds from SERVICE_UNCONNECTED, so a connecting
	 * or connected manager is not bound twice.
	 */
	static final int SERVICE_UNCONNECTED = 0;
	static final int SERVICE_CONNECTING = 1;
	static final int SERVICE_CONNECTED = 2;

	/**
	 * Proxy set in onServiceConnected; most methods only use it after seeing mState ==
	 * SERVICE_CONNECTED, and create, destroy, onResultReturn and getCurrentSkScene also null-check
	 * it.
	 */
	private IShortTimeKS mSksSvc;

	// service status, should be SERVICE_UNCONNECTED if mSksSvc is null.
	volatile int mState = SERVICE_UNCONNECTED;

	/**
	 * Context from the last init call, reused by every retry path and by the delayed rebind after
	 * a binder death.
	 */
	private Context mContext;
	/**
	 * Sessions handed out by allocSession until freeSession removes them; onInited fans connection
	 * results out to these.
	 */
	private List<SksSession> mSksSessions = new ArrayList<SksSession>();

	private SksManager() {
	}

	/**
	 * Called on connect, disconnect and bind failure; each non-null session passes the flag to its
	 * own listener.
	 */
	private void onInited(boolean success) {
		for (SksSession s : mSksSessions) {
			if (s != null)
				s.onInited(success);
		}
	}

	/**
	 * Sets the service's "scene" parameter for this id, then activates the id with the session's
	 * callback; a non-zero setParam result is returned without activating. Returns 10000 for a
	 * null id or when not connected (after starting a bind), and 20001 on RemoteException.
	 * Example: scene 3 sends setParam(id, "scene", "3").
	 */
	int activeSkService(VoiceServiceId id, int scene,
			IShortTimeKSListener listener) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		int ret;
		try {
			ret = mSksSvc.setParam(id, "scene", String.valueOf(scene));

			if (ret != 0) {
				Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
				return ret;
			}

			// The result of activateSkService is not read, so on success ret still holds
			// setParam's 0.
			mSksSvc.activateSkService(id, listener);
		} catch (RemoteException e) {
			Logging.e(TAG, e);
			mState = SERVICE_UNCONNECTED;
			return 20001;
		}

		return ret;
	}

	/**
	 * 申请一个新的Sks会话
	 * 
	 * @param listener
	 * @return 新的会话
	 */
	public SksSession allocSession(ISksListener listener) {
		// When already connected the listener is told at once; otherwise it hears onInited only
		// when the connection callback fires.
		SksSession s = new SksSession(listener);
		mSksSessions.add(s);
		if (mState == SERVICE_CONNECTED) {
			listener.onInited(true);
		}
		return s;
	}

	/**
	 * Returns the service's create result, or -1 when the proxy is null or a RemoteException
	 * occurs; unlike start, a RemoteException here leaves mState unchanged.
	 */
	int create(VoiceServiceId id) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		int ret = -1;
		if (mSksSvc != null) {
			try {
				ret = mSksSvc.create(id);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1;
			}
		}
		return ret;
	}

	int destroy(VoiceServiceId id) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		int ret = -1;
		if (mSksSvc != null) {
			try {
				ret = mSksSvc.destroy(id);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1;
			}
		}
		return ret;
	}

	void freeSession(SksSession s) {
		mSksSessions.remove(s);
	}

	public String getCurrentActivateKeyword() {
		return getCurrentSkKeywords();
	}

	/**
	 * Lets the service fill an empty VoiceServiceId and returns its id string; null when not
	 * connected or on RemoteException.
	 */
	public String getCurrentSkId() {
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return null;
		}
		try {
			VoiceServiceId id = new VoiceServiceId();
			mSksSvc.getCurrentSkServiceId(id);
			return id.getId();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The service is not queried when getCurrentSkId returns null; null is returned instead.
	 */
	String getCurrentSkKeywords() {
		String skId = getCurrentSkId();
		if (skId == null) {
			return null;
		}
		return getKeywords(new VoiceServiceId(skId));
	}

	/**
	 * Reads the scene without checking mState; returns -2 when the proxy was never set or the call
	 * fails.
	 */
	int getCurrentSkScene() {
		if (mSksSvc == null) {
			return -2;
		}
		try {
			return mSksSvc.getCurrentSkServiceScene();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -2;
		}
	}

	String getKeywords(VoiceServiceId id) {
		if (id == null) {
			return null;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return null;
		}
		try {
			return mSksSvc.getKeywords(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getState() {
		return mState;
	}

	/**
	 * Double-checked binding: the first check skips the lock in the common case, the second stops
	 * two threads from both binding. mState becomes SERVICE_CONNECTING before bindService so
	 * concurrent callers return early; if bindService returns false or throws, it is reset and
	 * sessions get onInited(false). mContext is updated on every call, even when no bind happens.
	 */
	public void init(Context context) {
		mContext = context;
		if (mState != SERVICE_UNCONNECTED)
			return;
		synchronized (this) {
			if (mState != SERVICE_UNCONNECTED)
				return;
			Logging.d(TAG, "real init");
			Intent intent = new Intent("com.iflytek.autofly.SksService")
					.setPackage("com.iflytek.autofly.voicecoreservice");
			try {
				mState = SERVICE_CONNECTING;
				boolean ret = context.bindService(intent, mSksConnection,
						Context.BIND_AUTO_CREATE);
				if (ret) {
					Logging.d(TAG, "bindService OK.");
					return;
				} else {
					Logging.e(TAG, "bindService failed");
				}
			} catch (Exception e) {
				Logging.e(TAG, e);
			}
			mState = SERVICE_UNCONNECTED;
			onInited(false);
		}
	}

	/**
	 * Binder of the current connection, kept so binderDied can unlink the death recipient before
	 * binding again.
	 */
	private IBinder iBinder = null;
	// reconnects to the service 5 seconds after the binder died
	private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			if (iBinder != null) {
				iBinder.unlinkToDeath(deathRecipient, 0);
				iBinder = null;
			}
			// The rebind runs on handler's thread, and init does nothing unless mState is
			// unconnected by then.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					init(mContext);
				}
			}, 5 * 1000);
		}
	};
	/**
	 * The no-argument Handler binds to the Looper of the thread that first constructs the
	 * singleton, so that thread must have a Looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Passes a result for id back to the service; -1 when the proxy is null or on RemoteException.
	 */
	int onResultReturn(VoiceServiceId id, String result) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		if (mSksSvc != null) {
			try {
				return mSksSvc.onResultReturn(id, result);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -1;
			}
		}
		return -1;
	}

	int setKeywords(VoiceServiceId id, String keywords) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		// This check comes after the connection check, so a null string with a disconnected
		// service still starts init.
		if (keywords == null) {
			return 10000;
		}
		try {
			return mSksSvc.setKeywords(id, keywords);
		} catch (Exception e) {
			e.printStackTrace();
			return 10000;
		}
	}

	/**
	 * Turns the array into JSON with JsonProtocolUtil.fastGenNewJson and delegates to the string
	 * overload; any exception while building it, including from a null array, returns 10000.
	 */
	int setKeywords(VoiceServiceId id, String[] keywords) {
		try {
			String json = JsonProtocolUtil.fastGenNewJson(Arrays
					.asList(keywords));

			return setKeywords(id, json);
		} catch (Exception e) {
			e.printStackTrace();
			return 10000;
		}
	}

	/**
	 * Same steps as activeSkService, but the service's start result replaces ret, so a non-zero
	 * start result is logged and returned.
	 */
	int start(VoiceServiceId id, int scene, IShortTimeKSListener listener) {
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			init(mContext);
			return 10000;
		}
		int ret = 0;
		try {
			ret = mSksSvc.setParam(id, "scene", String.valueOf(scene));

			if (ret != 0) {
				Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
				return ret;
			}

			ret = mSksSvc.start(id, listener);

			if (ret != 0) {
				Logging.e(TAG, "mSksSvc.start failed: " + ret);
			}
		} catch (RemoteException e) {
			Logging.e(TAG, e);
			mState = SERVICE_UNCONNECTED;
			return 20001;
		}

		return ret;
	}

	/**
	 * A RemoteException here also drops mState to unconnected and returns 20001.
	 */
	int stop(VoiceServiceId id) {// does not call init() when the service is not ready.
		if (id == null) {
			return 10000;
		}
		if (mState != SERVICE_CONNECTED) {
			Logging.e(TAG, "service not ready: " + mState);
			return 10000;
		}
		try {
			int ret = mSksSvc.stop(id);
			if (ret != 0) {
				Logging.e(TAG, "mSksSvc.stop failed: " + ret);
			}
			return ret;
		} catch (RemoteException e) {
			Logging.e(TAG, e);
			mState = SERVICE_UNCONNECTED;
			return 20001;
		}
	}

	ServiceConnection mSksConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
			Logging.i(TAG, "Connected to SKS Service");
			iBinder = service;
			mSksSvc = IShortTimeKS.Stub.asInterface(service);

			try {
				// Linking happens before mState becomes connected; if it fails the exception is
				// only printed and no delayed rebind follows a later binder death.
				service.linkToDeath(deathRecipient, 0);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

			if (mSksSvc == null) {
				Logging.e(TAG, "get svc failed");
				mState = SERVICE_UNCONNECTED;
				onInited(false);
			} else {
				mState = SERVICE_CONNECTED;
				onInited(true);
			}
		}

		// Only marks the manager unconnected and notifies sessions; binding again is left to the
		// next forwarding call or the death recipient.
		public void onServiceDisconnected(ComponentName name) {

			Logging.i(TAG, "Disconnected to SKS Service");
			mState = SERVICE_UNCONNECTED;
			onInited(false);
		}
	};

}

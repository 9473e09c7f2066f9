/*
 * Keeps one process-wide client that binds to the DVR service over AIDL, forwards commands to it
 * and relays the service's callbacks to a single DvrListener on the main thread. Public command
 * methods lock mBundle, store their one argument under the key TAG and call sendCmdLocked, which
 * runs serviceCheck and then picks the remote method by command code. The binding state lives in
 * the static mState_static: initClient moves it from NOT_BOUND to BINDING, the ServiceConnection
 * and a remote listener registration move it to BOUND or NOT_BOUND, and serviceCheck rebinds
 * whenever it finds NOT_BOUND. An instance comes from getInstance or the static registerListener,
 * and the static unregisterListener throws until one of them has run.
 */
package com.iflytek.autofly.dvrservice.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.dvrservice.aidl.DvrState;
import com.iflytek.autofly.dvrservice.aidl.IDvrServiceAIDL;
import com.iflytek.autofly.dvrservice.aidl.IDvrServiceAIDLListener;

public class DvrManager {

	private static final String TAG = "DvrManager";

	private static DvrManager instance = null;

	private Context mContext = null;

	/**
	 * Command codes that select the branch in sendCmdLocked; each public command method passes
	 * exactly one of them.
	 */
	public static final int CMD_SET_MODE = 0;
	public static final int CMD_ENABLE_MUTE = 1;
	public static final int CMD_RECORD_VIDEO = 2;
	public static final int CMD_ENABLE_LOCK = 3;
	public static final int CMD_SET_LOOP_DURATION = 4;
	public static final int CMD_SET_LANGUAGE = 5;
	public static final int CMD_FORMAT = 6;
	public static final int CMD_RECOVERY = 7;
	public static final int CMD_ENABLE_COLLISION_DETECTION = 8;
	public static final int CMD_ENABLE_PARKING_MONITOR = 9;
	public static final int CMD_SWITCH_MEDIA = 10;
	public static final int CMD_PLAY_MEDIA = 11;
	public static final int CMD_SPEEDUP_MEDIA = 12;
	public static final int CMD_SET_MEDIA_LOCK = 13;
	public static final int CMD_DELETE_MEDIA = 14;
	public static final int CMD_TAKE_PICTURE = 15;
	public static final int CMD_SYNC_DATE_TIME = 16;
	/**
	 * CMD_LAST equals CMD_SYNC_DATE_TIME (16), so the two private codes, 17 and 18, lie above it;
	 * they are reached only through getAdvState and setAdvState.
	 */
	private static final int CMD_GET_ADV_STATE= 17;
	private static final int CMD_SET_ADV_STATE = 18;
	public static final int CMD_LAST = 16;

	public static final int DVR_RELEASE = 4;

	public static final int IDLE = 0;
	public static final int AVM = 1;
	public static final int DVR = 2;
	public static final int AVM_REQUEST= 3;

	/**
	 * The single listener; setting a new one replaces the old one, and the posted callbacks read
	 * it again when they run.
	 */
	DvrListener mDvrListener = null;
	private IDvrServiceAIDL mRemoteService = null;
	private IDvrServiceAIDLListener mServiceAIDLListener = null;


	/**
	 * Static, so it is shared by every instance; it starts at 1,
	 * AidlStatus.SERVICE_AIDL_NOT_BOUND, which makes the first serviceCheck start a bind.
	 */
	private static int mState_static = 1;
	/**
	 * Holds one command argument under the key TAG and is also the lock: a command method writes
	 * the value and sendCmdLocked reads it inside one synchronized block, so another thread cannot
	 * replace it in between.
	 */
	private Bundle mBundle =  new Bundle();
	/**
	 * Binder callbacks arrive on binder threads; posting through this handler delivers them to the
	 * listener on the main thread.
	 */
	Handler mHandler = new android.os.Handler(Looper.getMainLooper());


	private DvrManager(Context context) {
		mContext = context.getApplicationContext();

		// Stub handed to the remote service's registerListener; its four callbacks share one
		// shape: log and skip when no listener is set, otherwise post a task that reads
		// mDvrListener again and calls it only if still non-null, since it may be cleared before
		// the task runs.
		mServiceAIDLListener = new IDvrServiceAIDLListener.Stub() {

			@Override
			public void onAdvStateChanged(final int errorCode) throws RemoteException {
				if(mDvrListener != null){
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							DvrListener listener = mDvrListener;
							if (listener != null) {
								listener.onAdvStateChanged(errorCode);
							}
						}
					});
				}else{
					Log.d(TAG, "mDvrListener is null");
				}
			}

			@Override
			public void onDvrCmdResult(final int cmd, final int errorCode) throws RemoteException {
				if(mDvrListener != null){
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							DvrListener listener = mDvrListener;
							if (listener != null) {
								listener.onDvrCmdResult(cmd, errorCode);
							}
						}
					});
				}else{
					Log.d(TAG, "mDvrListener is null");
				}
			}

			@Override
			public void onDvrStateChanged(final DvrState dvrState) throws RemoteException {

				if(mDvrListener != null){
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							DvrListener listener = mDvrListener;
							if (listener != null) {
								listener.onDvrStateChanged(dvrState);
							}
						}
					});
				}else{
					Log.d(TAG, "mDvrListener is null");
				}
			}

			@Override
			public void onDvrStatusChanged(final int status) throws RemoteException {
				if(mDvrListener != null){
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							DvrListener listener = mDvrListener;
							if (listener != null) {
								listener.onDvrStatusChanged(status);
							}
						}
					});
				}else{
					Log.d(TAG, "mDvrListener is null");
				}
			}
		};
	}

	/**
	 * Creates the instance on the first call with a non-null context and ignores later contexts; a
	 * null context throws even when the instance exists. serviceCheck may start binding, which
	 * finishes asynchronously, so commands sent right after the first call get
	 * ERROR_AIDL_NOT_BOUND until onServiceConnected runs.
	 */
	public static DvrManager getInstance(Context context) throws RemoteException
	{
		if (context != null) {
			if (DvrManager.instance == null) {
				DvrManager.instance = new DvrManager(context);
			}
		}
		else {
			throw new RuntimeException("Context is null !!!");
		}

		DvrManager.instance.serviceCheck();
		return DvrManager.instance;
	}
	/**
	 * Sets BINDING before bindService so later checks return ERROR_AIDL_BINDING instead of binding
	 * again; if bindService returns false the state falls back to NOT_BOUND and the next
	 * serviceCheck tries again. serviceCheck ignores the returned code.
	 */
	private int initClient() {

		boolean bret = false;
		Intent intent = new Intent();
		intent.setAction(DvrServiceCons.SERVICE_ACTION);
		intent.setPackage("com.iflytek.autofly.platformservice");
		mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
		notifyClientServiceStatus(mState_static);
		bret =	mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);

		if (!bret) {
			mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
			notifyClientServiceStatus(mState_static);
		}

		Log.d(TAG, "bindService " + bret);
		return bret?DvrServiceCons.ErrorCode.ERROR_OK:DvrServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
	}

	/**
	 * Calls the listener directly on the calling thread, unlike the AIDL callbacks, which are
	 * posted to the main thread.
	 */
	private void notifyClientServiceStatus(int state)
	{
		if(mDvrListener != null){
			mDvrListener.onServiceStatusChanged(state);
		}else{
			Log.d(TAG, "mDvrListener is null");
		}
	}
	/**
	 * An equal listener returns ERROR_REBUNDANCE_LISTENER and changes nothing. Otherwise the
	 * listener is replaced; when the service is already connected the stub is registered and a
	 * result of 0 sets BOUND, anything else NOT_BOUND. When not yet connected, onServiceConnected
	 * registers the stub later. A RemoteException leaves ret at ERROR_OK.
	 */
	private int registerListener(Object listener)
	{
		int ret = DvrServiceCons.ErrorCode.ERROR_OK;
		if (mDvrListener != null && mDvrListener.equals(listener)) {
			ret = DvrServiceCons.ErrorCode.ERROR_REBUNDANCE_LISTENER;
		}
		else {
			mDvrListener = (DvrListener)listener;

			try {
				if (mRemoteService != null) {
					ret = mRemoteService.registerListener((IBinder) mServiceAIDLListener);
					if (0 == ret) {
						mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
					}
					else {
						mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
					}
					notifyClientServiceStatus(mState_static);
				}
			} catch (RemoteException e) {
				Log.e(TAG, "fatal error when register call AIDL listener");
				e.printStackTrace();
			}
		}

		Log.d(TAG, "register result:"+ret);

		return ret;
	}

	/**
	 * The listener must be a DvrListener or the cast in registerListener throws. serviceCheck runs
	 * before the listener is stored, so on the very first call the BINDING status from initClient
	 * reaches no listener; the listener first hears BOUND from onServiceConnected. The
	 * registration result is dropped.
	 */
	public static DvrManager registerListener(Context context, Object listener)
	{
		if (context != null && listener != null) {
			if (DvrManager.instance == null) {
				DvrManager.instance = new DvrManager(context);
			}
		}
		else {
			throw new RuntimeException("Context or listener is null !!!");
		}

		DvrManager.instance.serviceCheck();
		DvrManager.instance.registerListener(listener);

		return DvrManager.instance;
	}

	/**
	 * Callers must hold the mBundle lock and have stored the argument. Any failed check is
	 * reported as ERROR_AIDL_NOT_BOUND: in the BINDING state serviceCheck gives -1004, but this
	 * method returns -1005.
	 */
	private int sendCmdLocked (int cmd)
	{
		int ret = serviceCheck();

		if (ret != DvrServiceCons.ErrorCode.ERROR_OK) {
			Log.d(TAG, "Service not BOUND !!!");
			return DvrServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
		}

		// Reached when the state reads BOUND but no interface is held.
		if (mRemoteService == null) {
			Log.d(TAG, "NO Service !!!");
			return DvrServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
		}
		try {
			switch (cmd) {
				case CMD_SET_MODE: {
					// Bundle getters return 0 or false when the key is missing or holds the other
					// type, so a command read without a stored value sends that default.
					int mode = mBundle.getInt(TAG);
					ret = mRemoteService.setMode(mode);
					break;
				}
				case CMD_ENABLE_MUTE: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.enableMute(enabled);
					break;
				}
				case CMD_RECORD_VIDEO: {
					boolean start = mBundle.getBoolean(TAG);
					ret = mRemoteService.recordVideo(start);
					break;
				}
				case CMD_ENABLE_LOCK: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.enableLock(enabled);
					break;
				}
				case CMD_SET_LOOP_DURATION: {
					int dur = mBundle.getInt(TAG);
					ret = mRemoteService.setLoopDuration(dur);
					break;
				}
				case CMD_SET_LANGUAGE: {
					int lan = mBundle.getInt(TAG);
					ret = mRemoteService.setLanguage(lan);
					break;
				}
				case CMD_FORMAT: {
					ret = mRemoteService.format();
					break;
				}
				case CMD_RECOVERY: {
					ret = mRemoteService.recovery();
					break;
				}
				case CMD_ENABLE_COLLISION_DETECTION: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.enableCollisionDetection(enabled);
					break;
				}
				case CMD_ENABLE_PARKING_MONITOR: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.enableParkingMonitor(enabled);
					break;
				}
				case CMD_SWITCH_MEDIA: {
					boolean picture = mBundle.getBoolean(TAG);
					ret = mRemoteService.switchMedia(picture);
					break;
				}
				case CMD_PLAY_MEDIA: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.playMedia(enabled);
					break;
				}
				case CMD_SPEEDUP_MEDIA: {
					boolean enabled = mBundle.getBoolean(TAG);
					ret = mRemoteService.speedUpMedia(enabled);
					break;
				}
				case CMD_SET_MEDIA_LOCK: {
					int lock = mBundle.getInt(TAG);
					ret = mRemoteService.setMediaLock(lock);
					break;
				}
				case CMD_DELETE_MEDIA: {
					boolean picture = mBundle.getBoolean(TAG);
					ret = mRemoteService.deleteMedia(picture);
					break;
				}
				case CMD_TAKE_PICTURE: {
					ret = mRemoteService.takePicture();
					break;
				}
				case CMD_SYNC_DATE_TIME: {
					ret = mRemoteService.syncDateTime();
					break;
				}
				case CMD_GET_ADV_STATE: {
					ret = mRemoteService.getAdvState();
					break;
				}
				case CMD_SET_ADV_STATE: {
					int arg = mBundle.getInt(TAG);
					ret = mRemoteService.setAdvState(arg);
					break;
				}
				// Only reached by a code outside the cases above; the public methods pass none.
				default : {
					ret = DvrServiceCons.ErrorCode.ERROR_DVR_UNKNOWN_CMD;
					break;
				}
			}
		} catch (RemoteException e) {
			ret = DvrServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * NOT_BOUND starts a new bind and fails this call, BINDING fails without rebinding, and BOUND
	 * or any other state passes as ERROR_OK.
	 */
	private int serviceCheck()
	{
		switch (mState_static) {
			case DvrServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND: {
				Log.d(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
				notifyClientServiceStatus(mState_static);
				initClient();
				return DvrServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
			}
			case DvrServiceCons.AidlStatus.SERVICE_AIDL_BINDING:{
				Log.d(TAG, "serviceCheck AIDL_BINDING");
				return DvrServiceCons.ErrorCode.ERROR_AIDL_BINDING;
			}
			case DvrServiceCons.AidlStatus.SERVICE_AIDL_BOUND: {
				return DvrServiceCons.ErrorCode.ERROR_OK;
			}
		}
		return DvrServiceCons.ErrorCode.ERROR_OK;
	}

	/**
	 * A listener different from the registered one returns ERROR_PARAM_NULL and stays registered;
	 * with no listener set, the stub is still unregistered remotely.
	 */
	private int unRegisterListener(Object listener)
	{
		int ret = serviceCheck();
		if (ret != DvrServiceCons.ErrorCode.ERROR_OK) {
			// Not bound: nothing is registered remotely, but a matching listener is still released.
			if (mDvrListener != null && mDvrListener.equals(listener)) {
				mDvrListener = null;
			}
			return ret;
		}
		if (mRemoteService == null) {
			return DvrServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
		}
		if (mDvrListener != null) {
			if (!mDvrListener.equals(listener)) {
				return DvrServiceCons.ErrorCode.ERROR_PARAM_NULL;
			}
		}
		try {
			// If this call throws, ret reports ERROR_AIDL_NO_SERVICE, and the local
			// listener is still cleared below.
			ret = mRemoteService.unregisterListener((IBinder) this.mServiceAIDLListener);
		} catch (RemoteException e) {
			e.printStackTrace();

			Log.e(TAG, "unregisterListener exception", e);
			ret = DvrServiceCons.ErrorCode.ERROR_AIDL_NO_SERVICE;
		}

		mDvrListener = null;

		return ret;
	}

	/**
	 * Requires an instance created by getInstance or registerListener; a null listener returns
	 * ERROR_PARAM_NULL before any service check.
	 */
	public static int unregisterListener(DvrListener listener)
	{
		if (DvrManager.instance == null) {
			throw new RuntimeException("You have not registered first!!! regitster!");
		}else {
			if (listener != null) {
				return DvrManager.instance.unRegisterListener(listener);

			}else {
				return DvrServiceCons.ErrorCode.ERROR_PARAM_NULL;
			}
		}
	}

	/**
	 * Each command method stores its argument in mBundle and calls sendCmdLocked inside one lock,
	 * then returns what that call gives: ERROR_OK, a remote result or a negative error code.
	 */
	public int deleteMedia(boolean group) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, group);
			return sendCmdLocked(CMD_DELETE_MEDIA);
		}
	}

	public int enableCollisionDetection(boolean enable) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, enable);
			return sendCmdLocked(CMD_ENABLE_COLLISION_DETECTION);
		}
	}

	public int enableLock(boolean enable) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, enable);
			return sendCmdLocked(CMD_ENABLE_LOCK);
		}
	}

	public int enableMute(boolean mute) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, mute);
			return sendCmdLocked(CMD_ENABLE_MUTE);
		}
	}

	public int enableParkingMonitor(boolean enable) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, enable);
			return sendCmdLocked(CMD_ENABLE_PARKING_MONITOR);
		}
	}

	/**
	 * Commands without an argument still take the lock, so every remote call goes through
	 * sendCmdLocked one at a time; the value left in mBundle by an earlier command is not read.
	 */
	public int format() {
		synchronized (mBundle) {
			return sendCmdLocked(CMD_FORMAT);
		}
	}

	public int getAdvState() {
		synchronized (mBundle) {
			return sendCmdLocked(CMD_GET_ADV_STATE);
		}
	}

	public int playMedia(boolean play) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, play);
			return sendCmdLocked(CMD_PLAY_MEDIA);
		}
	}

	public int recordVideo(boolean start) {
		synchronized (mBundle) {
			this.mBundle.putBoolean(TAG, start);
			return sendCmdLocked(CMD_RECORD_VIDEO);
		}
	}

	public int recovery() {
		synchronized (mBundle) {
			return sendCmdLocked(CMD_RECOVERY);
		}
	}

	/**
	 * Unlike the other int setters, the value is passed on without a range check.
	 */
	public int setAdvState(int state) {
		synchronized (mBundle) {
			this.mBundle.putInt(TAG, state);
			return sendCmdLocked(CMD_SET_ADV_STATE);
		}
	}

	/**
	 * The range check runs before serviceCheck, so a rejected value returns ERROR_INVALID_PARAM
	 * without starting a bind.
	 */
	public int setLanguage(int language) {
		// accepted values: 0, 1
		if (language != 0 && language != 1) {
			return DvrServiceCons.ErrorCode.ERROR_INVALID_PARAM;
		}
		synchronized (mBundle) {
			this.mBundle.putInt(TAG, language);
			return sendCmdLocked(CMD_SET_LANGUAGE);
		}
	}

	public int setLoopDuration(int duration) {
		// accepted values: 0, 1, 2
		if (duration != 0 && duration != 1 && duration != 2) {
			return DvrServiceCons.ErrorCode.ERROR_INVALID_PARAM;
		}
		synchronized (mBundle) {
			mBundle.putInt(TAG, duration);
			return sendCmdLocked(CMD_SET_LOOP_DURATION);
		}
	}

	public int setMediaLock(int state) {
		// accepted values: 0 to 3
		if (state != 0 && state != 1 && state != 2 && state != 3) {
			return DvrServiceCons.ErrorCode.ERROR_INVALID_PARAM;
		}
		synchronized (mBundle) {
			mBundle.putInt(TAG, state);
			return sendCmdLocked(CMD_SET_MEDIA_LOCK);
		}
	}

	public int setMode(int mode) {
		// accepted values: 0, 1, 2
		if (mode != 0 && mode != 1 && mode != 2) {
			return DvrServiceCons.ErrorCode.ERROR_INVALID_PARAM;
		}
		synchronized (mBundle) {
			mBundle.putInt(TAG, mode);
			return sendCmdLocked(CMD_SET_MODE);
		}
	}

	public int speedUpMedia(boolean speedUp) {
		synchronized (mBundle) {
			mBundle.putBoolean(TAG, speedUp);
			return sendCmdLocked(CMD_SPEEDUP_MEDIA);
		}
	}

	public int switchMedia(boolean next) {
		synchronized (mBundle) {
			mBundle.putBoolean(TAG, next);
			return sendCmdLocked(CMD_SWITCH_MEDIA);
		}
	}

	public int syncDateTime() {
		synchronized (mBundle) {
			return sendCmdLocked(CMD_SYNC_DATE_TIME);
		}
	}

	public int takePicture() {
		synchronized (mBundle) {
			return sendCmdLocked(CMD_TAKE_PICTURE);
		}
	}

	/**
	 * onServiceConnected registers the stub when a listener was set before the connection, ignores
	 * that call's result and sets BOUND either way.
	 */
	private ServiceConnection mConnect = new ServiceConnection() {

		public void onServiceConnected(ComponentName name, IBinder service) {
			mRemoteService = IDvrServiceAIDL.Stub.asInterface(service);

			if (mDvrListener != null) {
				try {
					mRemoteService.registerListener((IBinder) mServiceAIDLListener);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}

			mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
			notifyClientServiceStatus(mState_static);


			Log.d(TAG, " onService Connected |" +
							Thread.currentThread().getId()
			);
		}

		// Marks the service NOT_BOUND and drops the interface, so the next command's serviceCheck
		// rebinds. The listener is told before mRemoteService is cleared.
		public void onServiceDisconnected(ComponentName name) {
			Log.d(TAG, "onService Disconnected");
			mState_static = DvrServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
			notifyClientServiceStatus(mState_static);
			mRemoteService = null;
		}

	};

}

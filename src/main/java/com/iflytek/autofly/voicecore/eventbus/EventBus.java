/*
 * Client-side singleton that binds to a remote event bus service and forwards message posts,
 * subscriptions and platform manager lookups and registrations to it through a binder proxy. init
 * must come first; until onServiceConnected stores the proxy, each forwarding method returns its
 * default without calling out: 0 for post and subscribe, null for getters, -1 for setters. A
 * RemoteException is printed and swallowed, so callers then get the same default.
 */
package com.iflytek.autofly.voicecore.eventbus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IEventBus;
import com.iflytek.autofly.voicecore.aidl.IMessage;
import com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager;
import com.iflytek.autofly.voicecore.aidl.platform.ILocationManager;
import com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager;

import java.lang.ref.WeakReference;

/**
 * Single-constant enum gives one instance per process; a second init replaces the listener and
 * context and binds again with the same connection object.
 */
public enum EventBus {
	I;
	
	private final static String TAG = EventBus.class.getSimpleName();

	/**
	 * Weak so the process-lived singleton does not keep the caller's Context from being collected.
	 */
	private WeakReference<Context> mContext = null;

	private IEventBusInitListener initedListener = null;

	public interface IEventBusInitListener {
		void onInit(boolean succ);
	}

	private IEventBus mIEventBus = null;

	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name,
				IBinder service) {

			mIEventBus = IEventBus.Stub.asInterface(service);

			if(initedListener != null )
				initedListener.onInit(true);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// No reconnection is attempted here
					WeakReference<Context> context = mContext;
				}
			});

			thread.start();

		}
	};

	private EventBus() {
	}

	private int unSubscribeMessage(String main_type, String sub_type, String mode,
			IMessage messageCB) {
		if (mIEventBus != null) {
			try {
				mIEventBus.unSubscribeMessage(main_type, sub_type, mode, messageCB);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * A null result means either no connection yet or a failed remote call, and the caller cannot
	 * tell which.
	 */
	public IAudioFocusManager getAudioFocusManager() {
		if (mIEventBus == null) {
			return null;
		}
		try {
			return mIEventBus.getAudioFocusManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public ILocationManager getLocationManager() {
		if (mIEventBus == null) {
			return null;
		}
		try {
			return mIEventBus.getLocationManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public IRecordStatusManager getRecordStatusManager() {
		if (mIEventBus == null) {
			return null;
		}
		try {
			return mIEventBus.getRecordStatusManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The listener is stored before binding because onServiceConnected reads it. The connection
	 * callback arrives later on the main thread, so calls made right after init still see a null
	 * proxy.
	 */
	public void init(Context context, IEventBusInitListener listener) {
		initedListener = listener;	
		mContext = new WeakReference<Context>(context);
		Intent intent = new Intent("com.iflytek.autofly.EVENTBUS");
		intent.setPackage("com.iflytek.autofly.voicecoreservice");
		context.bindService(intent, mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Returns 0 in every case, including when not connected or when the remote call throws.
	 */
	public int postMessage(String main_type, String sub_type,
			String message_content) {

		if (mIEventBus != null) {
			try {
				mIEventBus.postMessage(main_type, sub_type, message_content);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Once connected, the service's own result is returned; -1 covers both not connected and a
	 * thrown RemoteException. The two setters below follow the same rule.
	 */
	public int setAudioFocusManager(IAudioFocusManager audioFocusManager) {
		if (mIEventBus == null) {
			return -1; // 初始化失败
		}
		try {
			return mIEventBus.setAudioFocusManager(audioFocusManager);
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return -1;
	}

	public int setLocationManager(ILocationManager locationManager) {
		if (mIEventBus == null) {
			return -1; // 初始化失败
		}
		try {
			return mIEventBus.setLocationManager(locationManager);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	public int setRecordStatusManager(
			IRecordStatusManager recordStatusManager) {
		if (mIEventBus == null) {
			return -1; // 初始化失败
		}
		try {
			return mIEventBus.setRecordStatusManager(recordStatusManager);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * messageCB is a binder the service calls back into for messages matching the type pair and
	 * mode; returns 0 in every case.
	 */
	public int subscribeMessage(String main_type, String sub_type, String mode,
			IMessage messageCB) {
		if (mIEventBus != null) {
			try {
				mIEventBus.subscribeMessage(main_type, sub_type, mode, messageCB);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

}

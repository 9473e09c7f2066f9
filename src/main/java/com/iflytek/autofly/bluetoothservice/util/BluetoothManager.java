/*
 * Wraps a bound connection to a remote Bluetooth service in a single shared instance. Every client
 * call first goes through serviceCheck, which starts a bind when nothing is bound and returns an
 * error code until the bind completes; otherwise the call is forwarded to the remote proxy, and
 * failures come back as negative int codes, false or null. At most one setting, one music and one
 * call listener is held locally. Three binder stubs are registered with the service under type
 * codes 1, 2 and 3, and each stub posts incoming events to the main looper before handing them to
 * the matching local listener. The binding state in mState moves to binding in initClient, to
 * bound in onServiceConnected, and back to not bound on disconnect, on a refused bind or on a
 * 4-second timer. Every one of these changes is pushed to all local listeners through
 * notifyClientServiceStatus.
 */
package com.iflytek.autofly.bluetoothservice.util;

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

import com.iflytek.autofly.bluetoothservice.aidl.AvrcpMediaInfo;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLMusicListener;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLPhoneListener;
import com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDLSettingListener;
import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 主要工作：
 * 1、为客户端提供 所有功能接口
 * 2、通过注册 的方式接收服务端消息 
 */
public class BluetoothManager {

	/**
	 * The single instance, created lazily by getInstance or by the static registerListener. The
	 * static unregisterListener returns -1006 while it is still null.
	 */
	private static BluetoothManager instance = null;
	/**
	 * The remote proxy, non-null only between onServiceConnected and onServiceDisconnected. API
	 * methods test it after serviceCheck and skip the remote call when it is null.
	 */
	private IBluetoothServiceAIDL mRemoteService = null;
	/**
	 * The application context that initClient uses for bindService. It is static so the static
	 * entry points can set it before the instance exists. getInstance sets it only when the
	 * instance is first created, while the static registerListener sets it on every call.
	 */
	private static Context mContext = null;
	private static final String TAG = "FeiYuOS-BTManager";

	/**
	 * One local listener per client type. Registering a different object for the same type
	 * replaces the held one. The binder stubs read these fields again on the main thread just
	 * before dispatching.
	 */
	IBluetoothMusicListener mMusicListener = null;
	IBluetoothSettingListener mSettingListener = null;
	IBluetoothPhoneListener mCallListener = null;

	/**
	 * Binding-timeout timer. initClient cancels any earlier one before scheduling a new one, so
	 * this code keeps at most one alive.
	 */
	private Timer mTimer = null;

	// 1: 未绑定, 2: 绑定中, 3: 已绑定
	private int mState  = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

	/**
	 * Handler on the main looper. Binder callbacks arrive on binder threads and the timer task on
	 * its own thread; both post here, so client listeners are called on the main thread.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * 连接服务
	 */
	private ServiceConnection mConnect = new ServiceConnection() {
		/**
		 * 远程服务失去了响应
		 */
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The proxy is dropped here, but no new bind is started from this callback. The next
			// API call, through serviceCheck, is what binds again.
			Log.i(TAG, "onService Disconnected");
			//通知client状态
			mState = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
			// The state is set and broadcast before the proxy is cleared. A client that calls an
			// API from its status callback therefore already gets the not-bound path in
			// serviceCheck, which starts a fresh bind.
			notifyClientServiceStatus(mState);
			mRemoteService = null;
		}
		/**
		 * 远程服务连接成功
		 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i(TAG, "onService Connected");
			// The proxy must be assigned before the stub registrations below, because they call
			// through it.
			mRemoteService = IBluetoothServiceAIDL.Stub.asInterface(service);

			// 把本地对AIDL接口的实现注册到BT service里去
			if (mMusicListener != null) {
				// A stub is registered only if its local listener is already set; listeners added
				// later register themselves through registerListener. A RemoteException is only
				// printed, and the remaining registrations and the bound broadcast still run. Type
				// code 2 is music, 1 is setting and 3 is call, the same codes that
				// registerListener and unRegisterListener pass.
				try {
					mRemoteService.registerListener(
							(IBinder) mAIDLMusicListener,
							2);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			if (mSettingListener != null) {
				try {
					mRemoteService.registerListener(
							(IBinder) mAIDLSettingListener,
							1);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			if (mCallListener != null) {
				try {
					mRemoteService.registerListener(
							(IBinder) mAIDLCallListener,
							3);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			//通知client状态
			mState = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BOUND;
			// Bound is set only after the stub registrations, so a client that receives this
			// status already has its stub registered on the service side, unless that registration
			// threw.
			notifyClientServiceStatus(mState);

		}

		@Override
		public void onBindingDied(ComponentName name) {
			// Only logged. mState and mRemoteService are left unchanged.
			Log.i(TAG, "onBindingDied");
		}

		@Override
		public void onNullBinding(ComponentName name) {
			// Only logged. If the state is still binding, the timer scheduled by initClient is
			// what later moves it to not bound.
			Log.i(TAG, "onNullBinding");
		}
	};

	/******************************************************************
	 * AIDL实现
	 *******************************************************************/

	/**
	 * Music 的 SERVICE的 listener
	 */
	private IBluetoothServiceAIDLMusicListener mAIDLMusicListener = new IBluetoothServiceAIDLMusicListener.Stub() {
		@Override
		public void onA2DPConnectStatus(final int state)
				throws RemoteException {
			// This is the pattern for every stub method. The field is checked on the binder thread
			// only to decide whether to post. Inside the Runnable it is read again into a local,
			// because unregisterListener may have cleared it in between. When it is null at post
			// time, the event is logged and dropped.
			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener != null) {
							listener.onA2DPConnectStatus(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}
		}

		@Override
		public void onConnectStatus(final int state) throws RemoteException {
			Log.i(TAG, "mCallListener.onConnectStatus");
			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener != null) {
							listener.onConnectStatus(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}

		}

		@Override
		public void onMusicStart() throws RemoteException {
			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener != null) {
							listener.onMusicStart();
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}

		}

		@Override
		public void onMusicStop() throws RemoteException {
			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener != null) {
							listener.onMusicStop();
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}
		}

		@Override
		public void onServiceReady() throws RemoteException {
			// Service-ready events reach the client as onServiceStatusChanged(4). The value is
			// passed straight through and is never stored in mState, unlike the values sent by
			// notifyClientServiceStatus.
			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener != null) {
							listener
									.onServiceStatusChanged(4);
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}
		}

		@Override
		public void onAvrcpEvent(final int event, final AvrcpMediaInfo mediaInfo,
				final long position) throws RemoteException {

			if (mMusicListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothMusicListener listener = mMusicListener;
						if (listener == null) {
							return;
						}
						// 1: 媒体信息, 2: 播放位置
						if (event == 1) {
							// The parcel is copied field by field into a MediaInfo, so listeners
							// only receive the local type. Position is ignored in this branch and
							// mediaInfo in the other, and an event other than 1 or 2 is dropped
							// without a log line.
							MediaInfo info = new MediaInfo();
							info.setAlbumName(mediaInfo.getAlbumName());
							info.setArtistName(mediaInfo.getArtistName());
							info.setMeidaTitle(mediaInfo.getMeidaTitle());
							info.setSongLength(mediaInfo
									.getSongLength());
							listener.onMediaInfo(info);
						} else if (event == 2) {
							listener.onMediaPosition(position);
						}
					}
				});
			} else {
				Log.i(TAG, "mMusicListener is null");
			}
		}
	};

	/**
	 * Calls 的 SERVICE的 listener
	 */
	private IBluetoothServiceAIDLPhoneListener mAIDLCallListener = new IBluetoothServiceAIDLPhoneListener.Stub() {

		@Override
		public void onCallStatusChanged(final int status, final String number)
				throws RemoteException {
			// Status and number are captured as finals and handed over unchanged on the main
			// thread. The number is not checked for null here.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onCallStatusChanged(status, number);
						}
					}
				});

			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onServiceReady() throws RemoteException {
			// The call stub reports readiness with the same 4 as the music and setting stubs.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener
									.onServiceStatusChanged(4);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onConnectStatus(final int state) throws RemoteException {
			Log.i(TAG, "mCallListener.onConnectStatus");
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onConnectStatus(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onPhoneContact(final FlyBluetoothContact contact, final boolean isOver)
				throws RemoteException {
			Log.i(TAG, "mCallListener.onPhoneContact");
			// Each contact is relayed as its own main-thread message together with its isOver
			// flag. Nothing is buffered or merged here.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onPhoneContact(contact, isOver);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onPhoneCallLog(final FlyBluetoothCallLog callLog, final boolean isOver)
				throws RemoteException {
			Log.i(TAG, "mCallListener.onPhoneCallLog");
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onPhoneCallLog(callLog, isOver);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onCallTransferToPhone(final boolean isTransfer) throws RemoteException {
			Log.i(TAG, "mCallListener.onCallTransferToPhone");
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onCallTransferToPhone(isTransfer);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onCallLogNumber(final int updatedNumber)
				throws RemoteException {
			Log.i(TAG, "mCallListener.onCallLogNumberOnlyWithNumber");
			// Single-count form, routed to the one-argument onCallLogNumber overload.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onCallLogNumber(updatedNumber);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onCallLogNumberWithProgress(final int totol, final int current,
				final int updatedNumber) throws RemoteException {
			Log.i(TAG, "mCallListener.onCallLogNumber");
			// Routed to the three-argument onCallLogNumber overload. Listeners tell the two forms
			// apart by arity, not by name.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onCallLogNumber(totol, current, updatedNumber);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onContactsNumber(final int updatedNumber)
				throws RemoteException {
			Log.i(TAG, "mCallListener.onContactsNumberOnlyWithNumber");
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onContactsNumber(updatedNumber);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

		@Override
		public void onContactsNumberWithProgress(final int totol, final int current,
				final int updatedNumber) throws RemoteException {
			Log.i(TAG, "mCallListener.onContactsNumber");
			// Like the call log counts, the progress form of the contact count goes to the
			// three-argument onContactsNumber overload.
			if (mCallListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothPhoneListener listener = mCallListener;
						if (listener != null) {
							listener.onContactsNumber(totol, current, updatedNumber);
						}
					}
				});
			} else {
				Log.i(TAG, "mCallListener is null");
			}

		}

	@Override
	public void onPhoneCallLogWithState(final FlyBluetoothCallLog callLog, final int state)
			throws RemoteException {
		Log.i(TAG, "mCallListener.onPhoneCallLogWithState");
		// Delivered through the onPhoneCallLog overload that takes an int state instead of the
		// boolean isOver.
		if (mCallListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					IBluetoothPhoneListener listener = mCallListener;
					if (listener != null) {
						listener.onPhoneCallLog(callLog, state);
					}
				}
			});
		} else {
			Log.i(TAG, "mCallListener is null");
		}

	}

	@Override
	public void onPhoneContactWithState(final FlyBluetoothContact contact, final int state)
			throws RemoteException {
		Log.i(TAG, "mCallListener.onPhoneContactWithState");
		// Delivered through the onPhoneContact overload that takes an int state instead of the
		// boolean isOver.
		if (mCallListener != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					IBluetoothPhoneListener listener = mCallListener;
					if (listener != null) {
						listener.onPhoneContact(contact, state);
					}
				}
			});
		} else {
			Log.i(TAG, "mCallListener is null");
		}

	}
	};

	/**
	 * Bluetooth Setting 的 SERVICE的 listener
	 */
	private IBluetoothServiceAIDLSettingListener mAIDLSettingListener = new IBluetoothServiceAIDLSettingListener.Stub() {
		@Override
		public void onPairingRequest(final String deviceName,
				final String deviceAddress, final String pairingKey)
				throws RemoteException {
			// Name, address and pairing key are handed to the setting listener unchanged. Nothing
			// here answers the request.
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onPairingRequest(deviceName,
									deviceAddress, pairingKey);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onPairStateChange(final int state) throws RemoteException {
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onPairStateChange(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onDeviceFound(final RRBluetoothDevice device)
				throws RemoteException {
			// The device object received from the service is passed on as is, one message per
			// found device.
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onDeviceFound(device);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onDevNameChange(final String name) throws RemoteException {
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onDevNameChange(name);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onDevStateChange(final boolean state) throws RemoteException {
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onDevStateChange(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onScanStart() throws RemoteException {
			if (mSettingListener != null) {

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onScanStart();
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onDeviceListChanged(final List<RRBluetoothDevice> deviceList)
				throws RemoteException {
			// The list reference received over binder goes to the listener as is, on the main
			// thread.
			if (mSettingListener != null) {

				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onDeviceListChanged(deviceList);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onScanEnd() throws RemoteException {
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onScanEnd();
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onA2DPConnectStatus(final int state)
				throws RemoteException {
			// The setting listener gets this event only through this stub, independently of the
			// music stub's onA2DPConnectStatus.
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onA2DPConnectStatus(state);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}
		}

		@Override
		public void onConnectStatus(final RRBluetoothDevice device)
				throws RemoteException {
			// The setting form carries a whole RRBluetoothDevice, where the music and call stubs
			// carry an int state.
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener.onConnectStatus(device);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}

		}

		@Override
		public void onServiceReady() throws RemoteException {
			// Readiness for the setting listener, again passed on as 4.
			if (mSettingListener != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						IBluetoothSettingListener listener = mSettingListener;
						if (listener != null) {
							listener
									.onServiceStatusChanged(4);
						}
					}
				});
			} else {
				Log.i(TAG, "mSettingListener is null");
			}

		}
	};

	/******************************************************************
	 *
	 * 客户端 API
	 *
	 ******************************************************************/
	/**
	 * 获取对象
	 */
	public static BluetoothManager getInstance(Context context) throws RemoteException {
		// A null context returns null with no side effects, and no instance is created.
		if (context == null) {
			return null;
		}
		// The context is captured only when the instance is first created. Later calls ignore the
		// context they pass.
		if (instance == null) {
			mContext = context.getApplicationContext();
			instance = new BluetoothManager();
		}
		// Runs on every call. Getting the instance while not bound starts a bind, and the returned
		// object answers API calls with the not-bound or binding code until a bound status
		// arrives.
		instance.serviceCheck();
		return instance;
	}

	/**
	 * 初始化AIDL 连接
	 */
	private int initClient() {
		int ret = 0;
		// Builds an explicit intent from the service action plus a package name. The name comes
		// from a system property and falls back to the default shown when the property has no
		// value.
		Intent intent = new Intent();
		intent.setAction(BluetoothServiceCons.SERVICE_ACTION);
		String packageName = SystemProperties.get(BluetoothServiceCons.PROPERTY_PRODUCT_SERVICE_PACKAGENAME, "com.iflytek.autofly.platformservice");
		intent.setPackage(packageName);
		// Binding is announced before bindService. This way listeners see binding ahead of the
		// bound status that onServiceConnected sends later on the main thread.
		mState = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BINDING;
		//通知client状态
		notifyClientServiceStatus(mState);
		boolean result = mContext.bindService(intent, mConnect, Context.BIND_AUTO_CREATE);
		// A refused bind drops straight back to not bound. The timer below is still scheduled, and
		// on its first run it cancels itself because the state is no longer binding.
		if (!result) {
			mState = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;
			//通知client状态
			notifyClientServiceStatus(mState);
		}

		//关掉原来的定时器
		if (mTimer != null) {
			// Cancelling the previous timer keeps a repeated initClient from leaving two timeout
			// tasks running.
			mTimer.cancel();
			mTimer = null;
		}

		// Runs on the Timer's own thread and posts its check to the main looper, so the state is
		// handled there and status callbacks reach listeners on the main thread.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						//首先判断连接 是否是在进行中的过程中
						if (mState == BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BINDING) {
							// aidl binding timed out
							Log.i(TAG, "TimerTask AIDI_BINDING timeout, update unbind");
							// Timeout path. The state is reset but the timer is not cancelled
							// here; its next run sees not bound and takes the cancel branch.
							// Example: a bind still pending at 4 s becomes not bound at 4 s and
							// the timer is cancelled at 8 s. A connection at 1 s means the timer
							// is cancelled at 4 s with no timeout.
							mState = BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND;

							//通知client状态
							notifyClientServiceStatus(mState);
							return;
						} else {
							// Reached once binding has finished or already failed. The timer is
							// cancelled and cleared so that a later initClient starts a fresh one.
							if (mTimer != null) {
								mTimer.cancel();
								mTimer = null;
							}
							Log.i(TAG, "Timer task AIDL state is " + mState);
							// 此状态此计时器任务不处理
							return;
						}
					}
				});
			}
		};
		//创建定时器
		mTimer = new Timer();
		// The first check runs after 4000 ms, then every 4000 ms until the task cancels the timer.
		mTimer.schedule(task, 4000, 4000);

		Log.i(TAG, "bindService("+packageName+") ret=" + result);
		// Returns 0 when bindService accepted the request and -1005 when it refused. serviceCheck
		// discards this value.
		if (result) {
			ret = 0;
		} else {
			ret = -1005;
		}
		return ret;
	}



	/**
	 * 通知客户端 状态变更
	 */
	private void notifyClientServiceStatus(int state) {

		// Runs synchronously on the thread that changed the state: the main thread from the
		// connection callbacks and the timer, and the caller's thread from initClient. Each
		// non-null listener receives the same value, in the order music, setting, call.
		Log.i(TAG, "status: " + state);

		if (mMusicListener != null) {
			mMusicListener.onServiceStatusChanged(state);
		}

		if (mSettingListener != null) {
			mSettingListener.onServiceStatusChanged(state);
		}

		if (mCallListener != null) {
			mCallListener.onServiceStatusChanged(state);
		}
	}

	/**
	 * 本地注册监听接口
	 */
	private int registerListener(Object listener, int clientType) {
		// Each branch sets its own result. The same listener, compared with equals, gives -1007.
		// An object that does not implement the type's interface gives -1003. When bound, the
		// result is whatever the service returns; when not yet bound, 0. A RemoteException clears
		// the listener and gives -1006.
		int ret = -1006;
		//需要注册
		switch (clientType) {
			case BluetoothServiceCons.ClientType.CLIENT_TYPE_SETTING:
				if (mSettingListener != null) {
					// Only an equal listener counts as a duplicate. A different object replaces
					// the held one, and the same stub is registered with the service again.
					if (mSettingListener.equals(listener)) {

						ret = -1007;
						break;
					}
				}

				try {
					// The cast happens before the assignment, so a wrong type leaves the previous
					// listener in place. The early return also skips the final result log.
					mSettingListener = (IBluetoothSettingListener) listener;
				} catch (ClassCastException e) {
					Log.e(TAG, "fatal error listener illegal");
					e.printStackTrace();
					return -1003;
				}
				try {
					if (mRemoteService != null) {

						ret = mRemoteService.registerListener(
								(IBinder) mAIDLSettingListener,
								1);
						// Only when a proxy exists does the new listener get an immediate
						// onServiceStatusChanged(3) on the calling thread, whatever code the
						// service returned. Without it, a listener added after binding would never
						// see a bound status.
						mSettingListener.onServiceStatusChanged(3);

					} else {
						// Not bound yet: 0 is returned and the remote registration is left to
						// onServiceConnected.
						ret = 0;
					}

				} catch (RemoteException e) {
					Log.e(TAG,
							"fatal error when register setting AIDL listener");
					e.printStackTrace();
					// On failure the local listener is dropped, so the stub stops forwarding
					// events to it.
					mSettingListener = null;
					ret = -1006;
				}
				break;
			// The music and call branches mirror the setting branch, with remote type codes 2 and
			// 3.
			case BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC:
				if (mMusicListener != null) {
					if (mMusicListener.equals(listener)) {
						ret = -1007;
						break;
					}
				}
				try {
					mMusicListener = (IBluetoothMusicListener) listener;
				} catch (ClassCastException e) {
					Log.e(TAG, "fatal error listener illegal");
					e.printStackTrace();
					return -1003;
				}
				try {
					if (mRemoteService != null) {
						ret = mRemoteService.registerListener(
								(IBinder) mAIDLMusicListener,
								2);
						mMusicListener
								.onServiceStatusChanged(3);

					} else {
						ret = 0;
					}

				} catch (RemoteException e) {
					Log.e(TAG, "fatal error when register music AIDL listener");
					e.printStackTrace();
					mMusicListener = null;
					ret = -1006;
				}
				break;
			case BluetoothServiceCons.ClientType.CLIENT_TYPE_CALL:
				if (mCallListener != null) {
					if (mCallListener.equals(listener)) {
						ret = -1007;
						break;
					}
				}
				try {
					mCallListener = (IBluetoothPhoneListener) listener;
				} catch (ClassCastException e) {
					Log.e(TAG, "fatal error listener illegal");
					e.printStackTrace();
					return -1003;
				}
				try {
					if (mRemoteService != null) {
						ret = mRemoteService.registerListener(
								(IBinder) mAIDLCallListener,
								3);
						mCallListener
								.onServiceStatusChanged(3);
					} else {
						ret = 0;
					}
				} catch (RemoteException e) {
					Log.e(TAG, "fatal error when register call AIDL listener");
					e.printStackTrace();
					mCallListener = null;
					ret = -1006;
				}
				break;
			default:
				// Only reached by a type the static wrapper would already have rejected.
				ret = -1001;
				break;
		}
		Log.i(TAG, "register result:" + ret);
		return ret;
	}

	/**
	 * 绑定 客户端类型和 listener
	 */
	public static BluetoothManager registerListener(Context context,
	                                                Object listener, int clientType) {
		// A null context, a null listener or an unknown type returns null, and no instance is
		// created.
		if (context == null) {
			Log.e(TAG, "Register context is null !!!");
			return null;
		}
		if (listener == null) {
			Log.e(TAG, "Listerner object is null !!!");
			return null;
		}
		if (clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_CALL
				&& clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC
				&& clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_SETTING) {
			Log.e(TAG,
					"clientType is wrong. it must be one of CALL | MUSIC | SETTING in ClientType");
			return null;
		}
		// Updated on every call, unlike in getInstance, so the next bind uses the latest caller's
		// application context.
		mContext = context.getApplicationContext();

		if (instance == null) {
			instance = new BluetoothManager();
		}
		// Order matters. The listener is stored before serviceCheck may start a bind, so it
		// receives the binding broadcast from initClient and its stub is registered in
		// onServiceConnected. The registration code is discarded and callers receive only the
		// instance.
		instance.registerListener(listener, clientType);
		instance.serviceCheck();
		return instance;
	}

	/**
	 * 检查服务
	 */
	private int serviceCheck() {

		int ret = 0;
		// Only the bound state gives 0. The not-bound case starts initClient but still returns
		// ERROR_AIDL_NOT_BOUND, so the call that triggers a bind always fails and must be retried
		// after a bound status arrives.
		switch (mState) {
		case BluetoothServiceCons.AidlStatus.SERVICE_AIDL_NOT_BOUND:
			Log.i(TAG, "serviceCheck SERVICE_AIDL_NOT_BOUND");
			initClient();
			ret = BluetoothServiceCons.ErrorCode.ERROR_AIDL_NOT_BOUND;
			break;
		case BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BINDING:
			Log.i(TAG, "serviceCheck AIDL_BINDING");
			ret = BluetoothServiceCons.ErrorCode.ERROR_AIDL_BINDING;
			break;
		case BluetoothServiceCons.AidlStatus.SERVICE_AIDL_BOUND:
			ret = 0;
			break;
		// Any state value outside the three known ones is treated like bound.
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * 解绑定 客户端类型和 listener
	 */
	private int unRegisterListener(Object listener, int clientType) {
		// Only works while bound. Otherwise the serviceCheck code is returned, a matching local
		// listener is still released, and in state 1 a bind is started.
		int ret = serviceCheck();
		if (ret != 0) {
			if (clientType == BluetoothServiceCons.ClientType.CLIENT_TYPE_SETTING && listener.equals(mSettingListener))
				mSettingListener = null;
			else if (clientType == BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC && listener.equals(mMusicListener))
				mMusicListener = null;
			else if (clientType == BluetoothServiceCons.ClientType.CLIENT_TYPE_CALL && listener.equals(mCallListener))
				mCallListener = null;
			return ret;
		}

		// 解除注册
		switch (clientType) {
		// Only the listener currently holding this type is removed. Any other listener leaves the
		// registration as it is and 0 is returned.
		case BluetoothServiceCons.ClientType.CLIENT_TYPE_SETTING:
			if (!listener.equals(mSettingListener))
				break;
			try {
				ret = mRemoteService.unregisterListener(
						(IBinder) mAIDLSettingListener,
						1);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1006;
			}
			// The local field is cleared whether or not the remote unregister succeeded. A
			// RemoteException changes only the return value, to -1006.
			mSettingListener = null;
			break;
		case BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC:
			if (!listener.equals(mMusicListener))
				break;
			try {
				ret = mRemoteService.unregisterListener(
						(IBinder) mAIDLMusicListener,
						2);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1006;
			}
			mMusicListener = null;
			break;
		case BluetoothServiceCons.ClientType.CLIENT_TYPE_CALL:
			if (!listener.equals(mCallListener))
				break;
			try {
				ret = mRemoteService.unregisterListener(
						(IBinder) mAIDLCallListener,
						3);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1006;
			}
			mCallListener = null;
			break;
		default:
			// As in registerListener, the static wrapper already filters out unknown types.
			ret = -1001;
			break;
		}
		return ret;
	}

	/**
	 * 清除注册
	 */
	public static int unregisterListener(Object listener, int clientType) {
		// Validation order: a null listener gives -1002, then an unknown type gives -1001. The
		// initial -1006 is returned when no instance exists yet.
		int ret = -1006;
		if (listener == null) {
			Log.e(TAG, "Listerner object is null !!!");
			return -1002;
		}
		if (clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_CALL
				&& clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_MUSIC
				&& clientType != BluetoothServiceCons.ClientType.CLIENT_TYPE_SETTING) {
			Log.e(TAG,
					"clientType is wrong. it must be one of CALL | MUSIC | SETTING in ClientType");
			return -1001;
		}
		if (instance != null) {
			return instance.unRegisterListener(listener, clientType);
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#accept(java.lang.String)
	 */
	public int accept(String number) {
		// Common pattern for the API methods: null or empty input gives -1002 without touching the
		// binding, and a nonzero serviceCheck code is returned as is. A RemoteException gives
		// -1003.
		int ret = 0;

		if (number == null || "".equals(number)) {
			Log.e(TAG, "number is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.accept(number);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int accept(String number, int type) {
		int ret = 0;
		if (number == null || "".equals(number)) {
			Log.e(TAG, "number is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				// Same checks as accept(String). The type goes unchanged to the service's
				// acceptWithFlag.
				ret = mRemoteService.acceptWithFlag(number, type);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#call(java.lang.String)
	 */
	public int call(String number) {
		int ret = 0;
		if (number == null || "".equals(number)) {
			Log.e(TAG, "number is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.call(number);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int changeName(String name) {
		int ret = 0;
		// Unlike the number and address checks, a null or empty name returns -1002 without a log
		// line. changePIN behaves the same.
		if (name == null || "".equals(name)) {
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.changeName(name);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int changePIN(String pin) {
		int ret = 0;
		if (pin == null || "".equals(pin)) {
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {

				ret = mRemoteService.changePIN(pin);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/**
	 * As elsewhere, a RemoteException gives -1003. Unlike most methods, a missing proxy here gives
	 * -1006, not 0.
	 */
	public int closeA2dpStream() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.closeA2dpStream();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
			ret = -1006;
		}
		return ret;
	}

	public boolean closeDev() {
		int ret = 0;
		ret = serviceCheck();
		// Boolean results cannot carry codes. Not bound, binding, a null proxy and a
		// RemoteException all give false, just like a false reply from the service.
		if (ret != 0)
			return false;

		if (mRemoteService != null) {
			try {
				return mRemoteService.closeDev();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#connectA2DP()
	 */
	public int connectA2DP() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.connectA2DP();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#connectDevice(java.lang.String)
	 */
	public int connectDevice(String address) {
		int ret = 0;
		if (address == null || "".equals(address)) {
			Log.e(TAG, "address is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.connectDevice(address);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int destroyClient() {
		Log.i(TAG, "unbind service");
		// Only logs and returns -1009. The binding, listeners, timer and instance are all left as
		// they are.
		int ret = -1009;
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#disconnectA2DP
	 * ()
	 */
	public int disconnectA2DP() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.disconnectA2DP();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int disconnectDevice(String address) {
		int ret = 0;
		if (address == null || "".equals(address)) {
			Log.e(TAG, "address is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.disconnectDevice(address);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}

		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getA2DPConnectionState
	 * ()
	 */
	public int getA2DPConnectionState() {
		int ret = 0;
		ret = serviceCheck();
		// Error codes share the int return with the state reported by the service. A
		// RemoteException gives -1003 and a null proxy gives 0.
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getA2DPConnectionState();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}
	
	public String getAddress() {
		int ret = 0;
		ret = serviceCheck();
		// String getters return null for every failure, including not bound, so a null result does
		// not say which step failed.
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getAddress();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	public int getAttributesPlaying() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getAttributesPlaying();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}
	
	public int getAutoConnectEnableState() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getAutoConnectEnableState();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getCallLogList
	 * ()
	 */
	public List<FlyBluetoothCallLog> getCallLogList() {
		int ret = 0;
		ret = serviceCheck();
		// List getters return null rather than an empty list on every failure path;
		// getMediaInfoPlaylist is the one that returns an empty list.
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getCallLogList();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getCallState
	 * ()
	 */
	public List<String> getCallState() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getCallState();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return null;
	}

	public int getConnectionState() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getConnectionState();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getContactByName
	 * (java.lang.String)
	 */
	public List<FlyBluetoothContact> getContactByName(String name) {
		int ret = 0;
		// The name is not checked here and goes to the service as given; getContactByNumber does
		// the same with its number.
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getContactByName(name);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getContactByNumber
	 * (java.lang.String)
	 */
	public List<FlyBluetoothContact> getContactByNumber(String number) {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getContactByNumber(number);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getContactList
	 * ()
	 */
	public List<FlyBluetoothContact> getContactList() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getContactList();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return null;
	}

	public RRBluetoothDevice getCurrentDevice() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getCurrentDevice();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	public boolean getDevStatus() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return false;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getDevStatus();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	public List<RRBluetoothDevice> getDeviceList() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getDeviceList();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	public List<MediaInfo> getMediaInfoPlaylist() {
		int ret = 0;
		// The result starts empty, so a failed check, a null proxy or a RemoteException all return
		// an empty list rather than null.
		List<MediaInfo> InfoList = new CopyOnWriteArrayList<MediaInfo>();
		List<AvrcpMediaInfo> list = null;
		ret = serviceCheck();
		if (ret != 0)
			return InfoList;

		if (mRemoteService != null) {
			try {
				list = mRemoteService.getAvrcpMediaPlaylist();
				// Each AvrcpMediaInfo is copied through its fields into a new MediaInfo, in the
				// order the service returned them.
				for (AvrcpMediaInfo item : list) {
					MediaInfo MI = new MediaInfo();
					MI.setAlbumName(item.albumName);
					MI.setArtistName(item.artistName);
					MI.setMeidaTitle(item.mediaTitle);
					MI.setSongLength(item.songLength);
					InfoList.add(MI);
				}
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
		}
		return InfoList;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getMusicStatus
	 * ()
	 */
	public int getMusicStatus() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		try {
			ret = mRemoteService.getMusicStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
			ret = -1003;
		}
		return ret;
	}

	public String getName() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getName();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getPIN()
	 */
	public String getPIN() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return null;

		if (mRemoteService != null) {
			try {
				return mRemoteService.getPIN();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getPhoneBook
	 * (int)
	 */
	public int getPhoneBook(int type) {
		int ret = 0;
		// 只接受 0 到 4 的下载类型
		if (type != 0
				&& type != 4
				&& type != 2
				&& type != 3
				&& type != 1) {
			// The type is checked before serviceCheck, so an out-of-range value such as 5 returns
			// -1001 without starting a bind.
			Log.e(TAG, "Wrong type");
			return -1001;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getPhoneBook(type);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getPhoneBookRange
	 * (java.lang.String, int, int, int, int)
	 */
	public int getPhoneBookRange(String id, int type,
	                             int downloadMethodRange, int rangeStart, int rangeEnd) {
		int ret = 0;
		// No argument is checked here. The id, type, method and range bounds go to the service
		// unchanged.
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getPhoneBookRange(id, type,
						downloadMethodRange, rangeStart, rangeEnd);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int getPhoneBookinterrupt() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		// The proxy is logged before use. With a null proxy, 0 is returned and no call is made.
		Log.i(TAG, "getPhoneBookinterrupt mRemoteService:" + mRemoteService);
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getPhoneBookinterrupt();
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#getPlayStatus
	 * ()
	 */
	public int getPlayStatus() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.getPlayStatus();
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#hang(java.lang.String)
	 */
	public int hang(String number) {
		int ret = 0;

		if (number == null || "".equals(number)) {
			Log.e(TAG, "number is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.hang(number);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#isHfpInBandRingtoneSupport
	 * ()
	 */
	public boolean isHfpInBandRingtoneSupport() {
		int ret = 0;
		ret = serviceCheck();
		// As with the other boolean queries, false stands both for an unsupported answer and for
		// any failure.
		if (ret != 0)
			return false;

		if (mRemoteService != null) {
			try {
				return mRemoteService.isHfpInBandRingtoneSupport();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;

	}

	public int launchActivity(int type) {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.launchActivity(type);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
			// Like closeA2dpStream and openA2dpStream, a null proxy gives -1006 here instead of 0.
			ret = -1006;
		}
		return ret;
	}

	public int muteMic() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.muteMic();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#nextMusic()
	 */
	public int nextMusic() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.nextMusic();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int openA2dpStream() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.openA2dpStream();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		} else {
			Log.i(TAG, "mRemoteService is null");
			ret = -1006;
		}
		return ret;
	}

	/**
	 * Mirrors closeDev: false covers every failure path as well as a false reply from the service.
	 */
	public boolean openDev() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return false;

		if (mRemoteService != null) {
			try {
				return mRemoteService.openDev();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#pause()
	 */
	public int pause() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.pause();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int play() {
		int ret = 0;
		// Only the service's return code comes back here. Playback start and stop events reach the
		// music listener separately through the stub's onMusicStart and onMusicStop.
		ret = serviceCheck();
		if (ret != 0)
			return ret;
		if (mRemoteService != null) {
			try {
				ret = mRemoteService.play();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#previousMusic()
	 */
	public int previousMusic() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.previousMusic();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#recall()
	 */
	public int recall() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.recall();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int reject(String number) {
		int ret = 0;
		if (number == null || "".equals(number)) {
			Log.e(TAG, "number is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.reject(number);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#sendDTMF(char)
	 */
	public int sendDTMF(char c) {
		int ret = 0;
		// The character is passed on without a check; any char value reaches the service.
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.sendDTMF(c);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#
	 * setAutoConnectEnable(boolean)
	 */
	public int setAutoConnectEnable(boolean enable) {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.setAutoConnectEnable(enable);
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int startScan() {
		int ret = 0;
		// Scan events are not returned here. The setting stub's onScanStart, onDeviceFound,
		// onDeviceListChanged and onScanEnd carry them to the setting listener.
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.startScan();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#stopMusic()
	 */
	public int stopMusic() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.stopMusic();
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#stopScan()
	 */
	public int stopScan() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.stopScan();
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int transfer() {
		int ret = 0;
		// The call stub's onCallTransferToPhone is the callback that passes transfer events to the
		// call listener; this method returns only the service's code.
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.transfer();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.iflytek.autofly.bluetoothservice.aidl.IBluetoothServiceAIDL#unMuteMic
	 * ()
	 */
	public int unMuteMic() {
		int ret = 0;
		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.unMuteMic();
			} catch (RemoteException e) {

				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

	public int unPairDevice(String address) {
		int ret = 0;
		// Same checks as connectDevice and disconnectDevice. Only null and empty are rejected, and
		// the address format itself is not checked.
		if (address == null || "".equals(address)) {
			Log.e(TAG, "address is null");
			return -1002;
		}

		ret = serviceCheck();
		if (ret != 0)
			return ret;

		if (mRemoteService != null) {
			try {
				ret = mRemoteService.unPairDevice(address);
			} catch (RemoteException e) {
				e.printStackTrace();
				ret = -1003;
			}
		}
		return ret;
	}

}

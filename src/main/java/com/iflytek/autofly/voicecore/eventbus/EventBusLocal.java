/*
 * In-process counterpart of the binder bus: a singleton that forwards posts and subscriptions to
 * the local IEventBus handed to init. While no delegate is set, postMessage, subscribeMessage and
 * unSubscribeMessage return 10106, and an exception from the delegate is logged and turned into
 * -2. postMessageByMode differs: it always returns 0 and does not catch exceptions.
 */
package com.iflytek.autofly.voicecore.eventbus;

import com.iflytek.autofly.voicecore.local.IEventBus;
import com.iflytek.autofly.voicecore.local.INativeMessage;
import com.iflytek.autofly.voicecore.util.log.Logging;

public enum EventBusLocal implements IEventBus {
	I;
	
	private final static String TAG = EventBusLocal.class.getSimpleName();

	private com.iflytek.autofly.voicecore.local.IEventBus mIEventBus = null;

	/**
	 * Replaces any earlier delegate; passing null returns the bus to the state where calls give
	 * 10106.
	 */
	public void init(com.iflytek.autofly.voicecore.local.IEventBus eventBus) {
		this.mIEventBus = eventBus;
	}

	@Override
	public int postMessage(String main_type, String sub_type,
			String message_content) {
		if (mIEventBus == null) {
			return 10106;
		}
		try {
			return mIEventBus.postMessage(main_type, sub_type, message_content);
		} catch (Exception e) {
			Logging.i(TAG, e);
		}
		return -2;
	}

	@Override
	public int postMessageByMode(String main_type, String sub_type,
			String message_content, String mode) {
		// The full message content is logged before forwarding, whether or not a delegate is set.
		Logging.i(TAG, "postMessageByMode: [" + main_type + ":" + sub_type + "]" + message_content + " mode " + mode);
		if (mIEventBus != null) {
			mIEventBus.postMessageByMode(main_type, sub_type, message_content, mode);
		}
		return 0;
	}

	@Override
	public int subscribeMessage(String main_type, String sub_type, String mode,
			INativeMessage messageCB) {
		if (mIEventBus == null) {
			return 10106;
		}
		try {
			return mIEventBus.subscribeMessage(main_type, sub_type, mode,
					messageCB);
		} catch (Exception e) {
			Logging.i(TAG, e);
		}
		return -2;
	}

	@Override
	public int unSubscribeMessage(String main_type, String sub_type,
			String mode, INativeMessage messageCB) {
		if (mIEventBus == null) {
			return 10106;
		}
		try {
			return mIEventBus.unSubscribeMessage(main_type, sub_type, mode,
					messageCB);
		} catch (Exception e) {
			Logging.i(TAG, e);
		}
		return -2;
	}
}

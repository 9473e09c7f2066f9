/*
 * Represents one client's keyword session, identified by its own VoiceServiceId, and forwards
 * every request to the SksManager singleton with that id. allocSession builds it, init registers
 * the id with the service once the manager is connected, and destroy stops, destroys and
 * unregisters it. The Binder callback turns the service's JSON results into calls on the client's
 * ISksListener according to each result's reason.
 */
package com.iflytek.autofly.voicecore.si;

import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

/**
 * Sks会话。
 */
public class SksSession {

	/**
	 * The same object is passed to every manager call, so service-side state for this session is
	 * keyed by it.
	 */
	private VoiceServiceId mId;

	volatile ISksListener mListener = null;

	private static final String TAG = "SksSession";

	/**
	 * Set only after create returns 0, so init can be retried until the service accepts the id;
	 * nothing here resets it, not even destroy.
	 */
	private boolean inited = false;

	SksSession(ISksListener listener) {
		mListener = listener;
		mId = new VoiceServiceId();
	}

	public int activeSkService(int scene) {
		int ret = SksManager.getInstance().activeSkService(mId, scene,
				mShortTimeKSListener);
		return ret;
	}

	/**
	 * 销毁会话
	 */
	public void destroy() {
		// Runs stop, then destroy, then removal from the manager's list; return codes are ignored,
		// and afterwards connection changes no longer reach this listener.
		SksManager.getInstance().stop(mId);
		SksManager.getInstance().destroy(mId);
		SksManager.getInstance().freeSession(this);
	}

	public String getCurrentSkId() {
		return SksManager.getInstance().getCurrentSkId();
	}

	public String getCurrentSkKeywords() {
		return SksManager.getInstance().getCurrentSkKeywords();
	}

	public int getCurrentSkScene() {
		return SksManager.getInstance().getCurrentSkScene();
	}

	/**
	 * 初始化
	 */
	public void init() {
		// Skips silently while the manager is not connected, so it has to be called again after
		// onInited(true).
		if (SksManager.getInstance().getState() == SksManager.SERVICE_CONNECTED
				&& !inited) {
			int ret = SksManager.getInstance().create(mId);
			if (ret == 0)
				inited = true;
		}
	}

	public void onInited(boolean success) {
		if (mListener != null)
			mListener.onInited(success);
	}

	/**
	 * 返回结果
	 * 
	 * @param result
	 *            结果
	 */
	public int onResultReturn(String result) {
		return SksManager.getInstance().onResultReturn(mId, result);
	}

	/**
	 * 设置关键词
	 * 
	 * @param keywords
	 *            关键词，json格式
	 */
	public int setKeywords(String keywords) {
		return SksManager.getInstance().setKeywords(mId, keywords);
	}

	/**
	 * 设置关键词
	 * 
	 * @param keywords
	 *            关键词列表
	 */
	public int setKeywords(String[] keywords) {
		return SksManager.getInstance().setKeywords(mId, keywords);
	}

	/**
	 * @param scene
	 *            场景值
	 */
	public int start(int scene) {
		return SksManager.getInstance().start(mId, scene, mShortTimeKSListener);
	}

	public int stop() {
		return SksManager.getInstance().stop(mId);
	}

	/**
	 * Dispatches on the result's reason: "abort" calls onAbort, "result" passes the value with
	 * error 0, and "error" parses the value as the error code with an empty result; for example
	 * value "20" gives onResultReturn(20, ""). Other reasons and a null parse result are dropped.
	 */
	private IShortTimeKSListener mShortTimeKSListener = new IShortTimeKSListener.Stub() {

		@Override
		public void onResultReturn(String result) throws RemoteException {
			SksResult sr = SksResult.fromJson(result);
			if (sr == null)
				return;
			String reason = sr.getReason();
			if ("abort".equals(reason)) {
				if (mListener != null) {
					mListener.onAbort();
				}
			} else if ("result".equals(reason)) {
				if (mListener != null) {
					mListener.onResultReturn(0, sr.getResultValue());
				}
			} else if ("error".equals(reason)) {
				if (mListener != null) {
					mListener.onResultReturn(Integer.valueOf(sr.getResultValue()), "");
				}
			}
		}

	};
}

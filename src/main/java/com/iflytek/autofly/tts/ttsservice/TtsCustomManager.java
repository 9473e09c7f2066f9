/*
 * Keeps one TtsClient per AIDL listener, keyed by the listener's client id, and routes speak,
 * pause, resume, stop and parameter calls to it. registerClient has to store a client before the
 * other calls can reach one. Until then they return -1001, or an empty string in the case of
 * getSpeakerList. Each per-client method catches any exception and turns it into a return value
 * (-1, false or an empty string) instead of throwing to the caller. The single instance comes from
 * getInstance, and its clientMap is shared by all callers.
 */
package com.iflytek.autofly.tts.ttsservice;

import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.tts.ITtsAgentAidlListener;
import com.iflytek.autofly.tts.utils.Logging;

public class TtsCustomManager {
	private static String TAG = TtsCustomManager.class.getSimpleName();

	/**
	 * Created lazily by getInstance and stays null until the first call.
	 */
	private static TtsCustomManager mSelf = null;

	/**
	 * synchronized, so two threads making the first call at the same time cannot create two
	 * managers.
	 */
	public static synchronized TtsCustomManager getInstance() {
		if (mSelf == null) {
			mSelf = new TtsCustomManager();
		}
		return mSelf;
	}

	/**
	 * Maps a client id to its TtsClient. The field is public, so code outside this class can read
	 * or change the same entries that the methods below look up.
	 */
	public ClientMap<Long, TtsClient> clientMap = new ClientMap<Long, TtsClient>(
			20);

    private static final String EXCEPTION_RELEASE = "Fail to release client:";
	
	/**
	 * Returns the client's speaker list. It returns an empty string when no client is stored for
	 * the id, when the stored entry is null, or when any exception is thrown. Unlike the other
	 * calls, it has no -1001 code for a missing client.
	 */
	public String getSpeakerList(ITtsAgentAidlListener ttsAgentLister) {
		String mGetSpeakerList = "";
		try {
			Logging.d(TAG, "----->start client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
				mGetSpeakerList = mTtsIat.getSpeakerList();
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			return "";
		}
		return mGetSpeakerList;
	}
	
	/**
	 * Result codes: 0 when a stored entry exists (even if it is null), -1001 when the id has no
	 * entry, and -1 when any exception is thrown along the way.
	 */
	public int pauseSpeak(ITtsAgentAidlListener ttsAgentLister) {
		int mPause = 0;
		try {
			Logging.d(TAG, "----->pause client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
				mTtsIat.pauseSpeak();
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				mPause = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mPause = -1;
		}
		return mPause;
	}
	
	/**
	 * Registering an id that already has an entry first stops and destroys the old client and then
	 * removes it, so each id ends up with at most one entry. The new client is stored only when
	 * its session result is 0. For example, result 0 leads to put, then onTtsInited(true, 0), then
	 * true. Any other result is sent through onTtsInited(false, result) and the method returns
	 * false.
	 */
	public boolean registerClient(ITtsAgentAidlListener ttsAgentLister,
			int ttsModelType, boolean needTts) {
		try {
			Logging.i(TAG, "----->register client(" + ttsAgentLister.getClientId()
					+ "), before register, clientMap size = " + clientMap.size() + ", Thread id = "+Thread.currentThread().getId());
			
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				Logging.i(TAG, "register, already have a key");
				TtsClient mTtsIatClient = clientMap.get(ttsAgentLister
						.getClientId());
				if (null != mTtsIatClient) {
					// 停止播报
					mTtsIatClient.stopSpeak();
					// 释放客户端
					mTtsIatClient.destroyClient();
				}

				clientMap.removeClient(ttsAgentLister.getClientId());
			}
			TtsClient mTtsIatClient = new TtsClient(ttsAgentLister,
					ttsModelType, needTts);

			// 获取合成会话创建结果
			int mCreateTtsSession = mTtsIatClient.getCreateTtsSessionResult();
			Logging.d(TAG, "Tts client init callback: " + ttsAgentLister);
			
			// The put happens before the callback. If onTtsInited throws RemoteException, the
			// client stays stored and the method still returns true.
			if (0 == mCreateTtsSession) {
				try {
					clientMap.putClient(ttsAgentLister.getClientId(),
							mTtsIatClient);

					ttsAgentLister.onTtsInited(true, mCreateTtsSession);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				try {
					ttsAgentLister.onTtsInited(false, mCreateTtsSession);
					Logging.d(TAG,"register fail,createTtsSessionResult is not 0!" );
					return false;
				} catch (RemoteException e) {
					e.printStackTrace();
					return false;
				}
			}
			
			Logging.i(TAG, "register client(" + ttsAgentLister.getClientId()
					+ "), after register, clientMap size = " + clientMap.size());
			return true;
		} catch (Exception e) {
			Log.d(TAG, "Fail to regist client:" + e.getMessage());
			return false;
		}
	}

	/**
	 * Destroys and removes the client without calling stopSpeak first, unlike the replacement path
	 * in registerClient. Returns true even when no client is stored for the id. It returns false
	 * only when an exception is thrown.
	 */
	public boolean releaseClient(ITtsAgentAidlListener ttsAgentLister) {
		try {
			Logging.d(TAG, "----->release client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				Logging.i(TAG, "register, already have a key");
				TtsClient mTtsIatClient = clientMap.get(ttsAgentLister
						.getClientId());
				if (null != mTtsIatClient)
					mTtsIatClient.destroyClient();

				clientMap.removeClient(ttsAgentLister.getClientId());
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			return false;
		}
		return true;
	}
	
	/**
	 * Uses the same codes as pauseSpeak: 0 when an entry exists, -1001 for an unknown id, and -1
	 * on an exception.
	 */
	public int resumeSpeak(ITtsAgentAidlListener ttsAgentLister) {
		int mResume = 0;
		try {
			Logging.d(TAG, "----->resume client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
					mTtsIat.resumeSpeak();
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				
				mResume = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mResume = -1;
		}
		return mResume;
	}
	
	/**
	 * Passes the client's own setParams result through. A null stored entry gives -1 here, whereas
	 * the speak, pause, resume and stop calls return 0 in that case.
	 */
	public int setParams(ITtsAgentAidlListener ttsAgentLister, int key, int value) {
		int mSetParam = 0;
		try {
			Logging.d(TAG, "----->set params client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
					mSetParam = mTtsIat.setParams(key, value);
				else
					mSetParam = -1;
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				mSetParam = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mSetParam = -1;
		}
		return mSetParam;
	}
	
	/**
	 * Same flow as setParams, but with a String value forwarded to TtsClient.setParamsEx. The
	 * codes are the same: the client's result, -1 for a null entry or an exception, and -1001 for
	 * an unknown id.
	 */
	public int setParamsEx(ITtsAgentAidlListener ttsAgentLister, int key, String value) {
		int mSetParam = 0;
		try {
			Logging.d(TAG, "----->set params client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
					mSetParam = mTtsIat.setParamsEx(key, value);
				else
					mSetParam = -1;
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				mSetParam = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mSetParam = -1;
		}
		return mSetParam;
	}
	
	/**
	 * A result of 0 only means an entry was found for the id. Nothing from TtsClient.startSpeak
	 * goes into the returned value.
	 */
	public int startSpeak(ITtsAgentAidlListener ttsAgentLister, String text) {
		int mStart = 0;
		try {
			Logging.d(TAG, "----->start client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
					mTtsIat.startSpeak(text);
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				mStart = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mStart = -1;
		}
		return mStart;
	}

	/**
	 * Uses the same codes as pauseSpeak. registerClient also calls a client's stopSpeak, just
	 * before it destroys a client it is replacing.
	 */
	public int stopSpeak(ITtsAgentAidlListener ttsAgentLister) {
		int mStop = 0;
		try {
			Logging.d(TAG, "----->stop client(" + ttsAgentLister.getClientId()
					+ ")");
			if (clientMap.containsKey(ttsAgentLister.getClientId())) {
				TtsClient mTtsIat = clientMap.get(ttsAgentLister.getClientId());
				if (null != mTtsIat)
					mTtsIat.stopSpeak();
			} else {
				Logging.d(TAG,
						"----->no such client(" + ttsAgentLister.getClientId()
								+ ")");
				mStop = -1001;
			}
		} catch (Exception e) {
			Log.d(TAG, EXCEPTION_RELEASE + e.getMessage());
			mStop = -1;
		}
		return mStop;
	}

}

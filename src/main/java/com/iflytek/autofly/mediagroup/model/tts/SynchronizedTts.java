/*
 * Wraps a voicecore TTS session for speaking one message at a time and relaying its playback
 * callbacks. Construction starts client initialisation, and only when the init callback reports
 * success does getTtsSession fetch a session and start it with mTtsListener, so startSpeak returns
 * false until then. mTtsListener forwards begin, completion and interruption to the listener
 * passed with the most recent startSpeak.
 */
package com.iflytek.autofly.mediagroup.model.tts;

import android.content.Context;
import android.util.Log;

import com.iflytek.autofly.voicecore.tts.TtsInitListener;
import com.iflytek.autofly.voicecore.tts.TtsListener;
import com.iflytek.autofly.voicecore.tts.TtsSession;
import com.iflytek.autofly.voicecore.tts.TtsSessionManager;
import com.iflytek.autofly.xutils.log.LogUtil;

public class SynchronizedTts {
    private static final String TAG = "SynchronizedTts";
    private Context mContext;
    private TtsSession mTtsSession = null;

    public SynchronizedTts(Context context) {
        mContext = context;
        initTtsSession();
    }

    private TtsSpeechListener mTtsSpeechListener;
    /**
     * The static handler is given this instance explicitly; a failed init is only logged and
     * leaves mTtsSession as it was.
     */
    private TtsInitListener mInitListener = (success, errorCode) -> handleTtsInited(SynchronizedTts.this, success, errorCode);

    private TtsListener mTtsListener = new TtsListener() {
        @Override
        public void onPlayBegin(String uuid) {
            LogUtil.i(TAG, "onPlayBegin: ");
            if (mTtsSpeechListener != null) {
                mTtsSpeechListener.onPlayBegin();
            }
        }

        @Override
        public void onPlayCompleted() {
            LogUtil.i(TAG, "onPlayCompleted: ");
            if (mTtsSpeechListener != null) {
                mTtsSpeechListener.onPlayCompleted();
            }
        }

        @Override
        public void onPlayInterrupted() {
            LogUtil.i(TAG, "onPlayInterrupted: ");
            if (mTtsSpeechListener != null) {
                mTtsSpeechListener.onPlayInterrupted();
            }
        }

        // Progress is only logged; it never reaches TtsSpeechListener.onProgress.
        @Override
        public void onProgressReturn(int percent, int beginPos) {
            LogUtil.i(TAG, "onProgressReturn: i=" + percent + " i1=" + beginPos);
        }
    };

    public static void handleTtsInited(SynchronizedTts tts, boolean success, int errorCode) {
        Log.i(TAG, "onTtsInited: b=" + success + " i=" + errorCode);
        if (success) {
            tts.getTtsSession();
        }
    }

    private void startRebind() {
        getTtsSession();
    }

    /**
     * Replaces any existing session with a new one from the manager and starts it with the shared
     * listener.
     */
    public void getTtsSession() {
        mTtsSession = TtsSessionManager.getInstance().getTtsSession(mContext);
        mTtsSession.sessionStart(mTtsListener, 1001);
    }

    public void initTtsSession() {
        TtsSessionManager.getInstance().initClient(mContext, mInitListener);
    }

    public boolean startSpeak(String msg, TtsSpeechListener ttsSpeechListener) {
        // Stored before the null check, so even a call that returns false replaces the listener
        // that later callbacks reach.
        mTtsSpeechListener = ttsSpeechListener;
        if (mTtsSession == null) {
            return false;
        }
        int startST = mTtsSession.startSpeak(msg);
        // 重新初始化后再播报
        switch (startST) {
            case 10000:
            case 20000:
                initTtsSession();
                startST = mTtsSession.startSpeak(msg);
                break;
            case 20001:
                startRebind();
                return false;
            default:
                break;
        }
        // Only status 0, from the first attempt or the retry, counts as success.
        if (startST == 0) {
            return true;
        }
        Log.i(TAG, "startSpeak failed, return: " + startST);
        return false;
    }


    public boolean stopSpeak() {
        if (mTtsSession == null) {
            return false;
        }
        int ret = mTtsSession.stopSpeak();
        Log.i(TAG, "stopSpeak: " + ret);
        // Only status 21000 counts as a successful stop; any other value, or no session, gives
        // false.
        if (ret == 21000) {
            return true;
        }
        return false;
    }
}

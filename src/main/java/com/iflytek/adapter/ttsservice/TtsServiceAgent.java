/*
 * Wraps a single TtsSession behind one shared instance. initService stores the client and sets
 * isBinding. When TtsSessionManager reports back, a successful init starts a session with
 * mTtsListener on the given stream, publishes it in mSession, tells the client, sets isConnected
 * and replays any pending text. A null mSession is what marks the not-yet-bound state.
 */
package com.iflytek.adapter.ttsservice;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.voicecore.tts.TtsListener;
import com.iflytek.autofly.voicecore.tts.TtsSession;
import com.iflytek.autofly.voicecore.tts.TtsSessionManager;

/**
 * Speaks for one module of the app through the voice core's TTS service: it binds with
 * TtsSessionManager, opens one TtsSession on the module's stream, and reports to the client
 * listener. Text asked for before the service is bound is kept and spoken once it is
 * (speakRetry); until then startSpeak and stopSpeak return 20001.
 */
public class TtsServiceAgent {
    private static final String TAG = "TtsServiceAgent";
    private static final TtsServiceAgent INSTANCE = new TtsServiceAgent();

    private ITtsClientListener mClient;
    /**
     * Volatile because the init callback sets it outside the lock while the synchronized methods
     * read it.
     */
    private volatile TtsSession mSession;
    /**
     * Keeps only the latest text: a second startSpeak before binding replaces the first, and
     * stopSpeak before binding clears it.
     */
    private volatile String mPendingText;
    public volatile boolean isConnected = false;
    public volatile boolean isBinding = false;

    /**
     * Relays the session's callbacks to the client and drops onPlayBegin's id; each one checks
     * mClient, because initService may have been given null.
     */
    private final TtsListener mTtsListener = new TtsListener() {
        @Override
        public void onPlayBegin(String id) {
            if (mClient != null) {
                mClient.onPlayBegin();
            }
        }

        @Override
        public void onProgressReturn(int percent, int beginPos) {
            if (mClient != null) {
                mClient.onProgressReturn(percent, beginPos);
            }
        }

        @Override
        public void onPlayCompleted() {
            if (mClient != null) {
                mClient.onPlayCompleted();
            }
        }

        @Override
        public void onPlayInterrupted() {
            if (mClient != null) {
                mClient.onPlayInterrupted();
            }
        }
    };

    public static TtsServiceAgent getInstance() {
        return INSTANCE;
    }

    public void initService(ITtsClientListener listener, final Context context, final int streamType) {
        mClient = listener;
        isBinding = true;
        TtsSessionManager.getInstance().initClient(context, (inited, retCode) -> {
            Log.d(TAG, "onTtsInited " + inited + " " + retCode);
            if (inited) {
                TtsSession session = TtsSessionManager.getInstance().getTtsSession(context);
                session.sessionStart(mTtsListener, streamType);
                // Assigned only after sessionStart, so startSpeak never reaches a session that has
                // not been started.
                mSession = session;
            }
            if (mClient != null) {
                mClient.onTtsInited(inited, retCode);
            }
            if (inited) {
                isConnected = true;
                speakRetry();
            }
            // Cleared whether or not init succeeded.
            isBinding = false;
        });
    }

    public synchronized int startSpeak(String text) throws RemoteException {
        TtsSession session = mSession;
        if (session == null) {
            mPendingText = text;
            return 20001;
        }
        // Cleared before speaking so that a later speakRetry does not replay text already sent.
        mPendingText = null;
        return session.startSpeak(text);
    }

    public synchronized void speakRetry() {
        String text = mPendingText;
        if (text != null && mSession != null) {
            try {
                // Java locks are reentrant, so this nested call to synchronized startSpeak runs on
                // the same thread; its return code is dropped.
                startSpeak(text);
            } catch (RemoteException e) {
                Log.e(TAG, "speakRetry", e);
            }
        }
    }

    public synchronized int stopSpeak() throws RemoteException {
        TtsSession session = mSession;
        if (session == null) {
            mPendingText = null;
        }
        return session == null ? 20001 : session.stopSpeak();
    }
}

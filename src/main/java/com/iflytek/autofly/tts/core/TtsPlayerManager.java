package com.iflytek.autofly.tts.core;

import com.iflytek.autofly.tts.utils.Logging;

import java.util.HashMap;

/**
 *  A session manager for TtsPlayer.
 */

class TtsPlayerManager {
    /**
     * The tag keeps the class's old name, so log lines from here read as "TtsSessionManager".
     */
    private static String TAG = "TtsSessionManager";

    private static TtsPlayerManager mManager = null;

    private HashMap<String, TtsPlayer> mPlayerMap = null;

    public static synchronized TtsPlayerManager getInstance() {
        if (mManager == null)
            mManager = new TtsPlayerManager();
        return mManager;
    }

    private TtsPlayerManager() {
        Logging.d(TAG, "TtsSessionManager init.");
        mPlayerMap = new HashMap<>();
    }

    /**
     * bind a sessionId with a new TTS session.
     * An existing session with the same sessionId is replaced.
     * @param sessionId: Unique sessionId.
     */
    TtsPlayer bindSessionId(String sessionId, boolean isImport) {

        // Locks the manager so that the check, the replace and the read-back happen as one step.
        synchronized (this) {
            if (mPlayerMap.containsKey(sessionId)) {
                Logging.d(TAG, String.format("SessionId (%s) is already exists.", sessionId));
            } else {
                Logging.d(TAG, String.format("Bind sessionId (%s) to a new TtsPlayer().", sessionId));
            }

            // A fresh player is always stored, even when the id is already bound. The old one is
            // dropped from the map without being released here, so callers release it first.
            mPlayerMap.put(sessionId, new TtsPlayer(sessionId, isImport));
            return mPlayerMap.get(sessionId);
        }
    }

    /**
     * @param sessionId: SessionId must be already exists.
     * @return: TTS session instance. null, if failed to find it in mPlayerMap.
     */
    TtsPlayer getTtsPlayer(String sessionId) {
        synchronized (this) {
            return mPlayerMap.get(sessionId);
        }
    }

    /**
     * unbind a sessionId from a TTS session.
     * @param sessionId SessionId must be already exists in mPlayerMap, or null.
     * @return When unbind sessionId success, return a TtsPlayer instance.
     *         Otherwise, return null.
     */
    TtsPlayer unbindSessionId(String sessionId) {
        synchronized (this) {
            Logging.d(TAG, String.format("Remove sessionId (%s).", sessionId));
            // Returns the removed player so the caller can release it. Returns null when the id
            // was never bound or was already removed.
            return mPlayerMap.remove(sessionId);
        }
    }
}

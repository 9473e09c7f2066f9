/*
 * Client-side handle for one text-to-speech session that passes every operation to the
 * TtsSessionManager singleton along with its own VoiceServiceId, which lets the manager tell
 * sessions apart. The constructor builds that id from the app's package name plus the current time
 * in milliseconds. sessionStart stores the caller's TtsListener and registers an internal
 * ITtsStateListener stub whose callbacks are forwarded to it, so events only reach the caller
 * after sessionStart. Every other method returns the manager's result unchanged.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.Context;

import com.iflytek.autofly.voicecore.aidl.ITtsStateListener;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

public class TtsSession {

    private TtsListener mTtsListener;
    private static final Object lock = new Object();
    private String tag;
    /**
     * Counts constructed sessions across all instances and is used only to build the log tag.
     */
    private static int cnt = 0;
    private final VoiceServiceId sessionId;

    /**
     * Binder stub handed to the service, where each callback forwards to mTtsListener if one is
     * set and is dropped while it is null.
     */
    private ITtsStateListener mTtsStateListener = new ITtsStateListener.Stub() {
        @Override
        public void onTTSPlayBegin(String id) {
            if (mTtsListener != null) {
                mTtsListener.onPlayBegin(id);
            }
        }

        @Override
        public void onTTSProgressReturn(int percent, int beginPos) {
            if (mTtsListener != null) {
                mTtsListener.onProgressReturn(percent, beginPos);
            }
        }

        @Override
        public void onTTSPlayCompleted() {
            if (mTtsListener != null) {
                mTtsListener.onPlayCompleted();
            }
        }

        @Override
        public void onTTSPlayInterrupted() {
            if (mTtsListener != null) {
                mTtsListener.onPlayInterrupted();
            }
        }
    };

    public TtsSession(Context context) {
        // The tag takes the counter before the increment, so the first session logs as
        // TtsSession_0.
        tag = "TtsSession_" + cnt;
        synchronized (lock) {
            Logging.d(tag, "new TtsSession():" + this);
            cnt++;
        }

        // The id starts empty, and if the package lookup fails it stays empty and is still passed
        // to the manager.
        sessionId = new VoiceServiceId("");
        try {

            String packName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0)
                    .packageName;
            // For example, package com.example.app at 1700000000000 ms gives the id
            // com.example.app1700000000000, and two sessions created in the same millisecond get
            // equal ids.
            sessionId.setId(packName + System.currentTimeMillis());
            Logging.d(tag, "new TtsSession : " + sessionId.getId());
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int pauseSpeak() {
        return TtsSessionManager.getInstance().pauseSpeak(sessionId);
    }

    public int resumeSpeak() {
        return TtsSessionManager.getInstance().resumeSpeak(sessionId);
    }

    public int sessionStart(TtsListener mTtsListener, int defaultSpeaker) {

        // The listener is assigned before createTtsSession so that callbacks fired during creation
        // already find it.
        this.mTtsListener = mTtsListener;
        return TtsSessionManager.getInstance().createTtsSession(sessionId, defaultSpeaker, mTtsStateListener);
    }

    public int sessionStop() {

        return TtsSessionManager.getInstance().destroyTtsSession(sessionId);
    }

    public int setParam(int textEncoding, int commWay) {

        return TtsSessionManager.getInstance().setParam(sessionId, textEncoding, commWay);
    }

    public int startSpeak(String text) {
        return TtsSessionManager.getInstance().startSpeak(sessionId, text);
    }

    public int startTempSpeak(String key, String value) {
        return TtsSessionManager.getInstance().startTempSpeak(sessionId, key, value);
    }

    public int stopSpeak() {
        return TtsSessionManager.getInstance().stopSpeak(sessionId);
    }
}

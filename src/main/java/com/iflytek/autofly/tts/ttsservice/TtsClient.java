/*
 * Represents one remote TTS client. The constructor obtains a session id from SksSessionManager,
 * opens a session for it through TtsSolution and records whether that returned 0. The public
 * speak, pause, resume, parameter and speaker-list calls act only when that creation succeeded.
 * Otherwise they do nothing or return -1 or an empty string. Each goes through a private wrapper
 * that logs a RemoteException and turns it into -1 or an empty string. Playback events from the
 * session arrive through an ITtsStateListener stub that calls this object's ITtsListener methods,
 * and these relay them to the client's agent listener.
 */
package com.iflytek.autofly.tts.ttsservice;

import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.tts.ITtsAgentAidlListener;
import com.iflytek.autofly.tts.ITtsStateListener;
import com.iflytek.autofly.tts.VoiceServiceId;
import com.iflytek.autofly.tts.core.TtsInnerSession;
import com.iflytek.autofly.tts.core.TtsSolution;
import com.iflytek.autofly.tts.sks.SksSessionManager;
import com.iflytek.autofly.tts.utils.Logging;

public class TtsClient implements ITtsListener {
    private static String TAG = TtsClient.class.getSimpleName();

    private static final String TAG_EXCEPTION = "Exception";

    /**
     * Read from the agent listener only for log lines, and left at 0 if that remote call throws.
     */
    private long clientId;
    /**
     * True only when the session created in init returned 0. Every public call that uses serviceId
     * checks it first.
     */
    private boolean initOk = false;
    private boolean isSingleTts;
    private ITtsAgentAidlListener mAgentListener;
    /**
     * Raw status of the session creation, kept for getCreateTtsSessionResult.
     */
    private int mCreateTtsSessionResult;
    /**
     * Passed as moduleType when the session is created.
     */
    private int mStreamType;
    private VoiceServiceId serviceId;


    /**
     * The listener must be non-null, since getClientId is called on it first and only a
     * RemoteException is caught. init runs here, so construction already performs the remote
     * session creation.
     */
    public TtsClient(ITtsAgentAidlListener agentListener, int streamType, boolean isSignleTts) {
        try {
            this.clientId = agentListener.getClientId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        this.mAgentListener = agentListener;
        this.mStreamType = streamType;
        this.isSingleTts = isSignleTts;
        init();
    }

    /**
     * Wraps ttsListener in a binder stub so remote state callbacks reach the local listener. The
     * remote pause and resume callbacks map onto the onTSS-named methods. A RemoteException yields
     * -1, which init treats as failure like any non-zero status.
     */
    private int createTtsSession(VoiceServiceId serviceId, int moduleType, ITtsListener ttsListener, boolean isSingleSession) {
        try {
            return TtsSolution.getInsance().createTtsSession(serviceId, moduleType, new ITtsStateListener.Stub() {
                @Override
                public void onTTSPlayBegin() throws RemoteException {
                    ttsListener.onTTSPlayBegin();
                }

                @Override
                public void onTTSPlayCompleted() throws RemoteException {
                    ttsListener.onTTSPlayCompleted();
                }

                @Override
                public void onTTSPlayInterrupted() throws RemoteException {
                    ttsListener.onTTSPlayInterrupted();
                }

                @Override
                public void onTTSPlayPause() throws RemoteException {
                    ttsListener.onTSSPlayPause();
                }

                @Override
                public void onTTSPlayResume() throws RemoteException {
                    ttsListener.onTSSPlayResume();
                }

                @Override
                public void onTTSProgressReturn(int progressReserved, int iIndex) throws RemoteException {
                    ttsListener.onTTSProgressReturn(progressReserved, iIndex);
                }
            }, isSingleSession);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int destroyTtsSession(VoiceServiceId serviceId) {
        try {
            return TtsSolution.getInsance().destroyTtsSession(serviceId);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    /**
     * Failure gives an empty string rather than null.
     */
    private String getSpeakerList(VoiceServiceId serviceId) {
        try {
            return TtsSolution.getInsance().getSpeakerList(serviceId);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return "";
        }
    }

    /**
     * Resets initOk before trying, so it only ends up true when this creation succeeds.
     */
    private void init() {
        this.initOk = false;
        this.serviceId = new VoiceServiceId();
        // allocSession returns null if it catches an exception, and that value is set as the id
        // unchanged.
        this.serviceId.setId(SksSessionManager.getInstance().allocSession());
        this.mCreateTtsSessionResult = createTtsSession(serviceId, mStreamType, this, this.isSingleTts);
        Log.d(TAG, "create tts session ret:" + this.mCreateTtsSessionResult);
        // Only 0 counts as success. For example -1 from a RemoteException leaves initOk false and
        // every public call inert.
        if (this.mCreateTtsSessionResult == 0) {
            this.initOk = true;
        }
    }

    private int pauseSpeak(VoiceServiceId serviceId) {
        try {
            return TtsSolution.getInsance().pauseSpeak(serviceId);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int resumeSpeak(VoiceServiceId serviceId) {
        try {
            return TtsSolution.getInsance().resumeSpeak(serviceId);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int setTtsParam(VoiceServiceId serviceId, int paramId, int paramValue) {
        try {
            return TtsSolution.getInsance().setParam(serviceId, paramId, paramValue);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int setTtsParamEx(VoiceServiceId serviceId, int paramId, String paramValue) {
        try {
            return TtsSolution.getInsance().setParamEx(serviceId, paramId, paramValue);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int startSpeak(VoiceServiceId serviceId, String content) {
        try {
            return TtsSolution.getInsance().startSpeak(serviceId, content);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int startSpeakLongtext(VoiceServiceId serviceId, String content) {
        try {
            return TtsSolution.getInsance().startSpeakLongtext(serviceId, content);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    private int stopSpeak(VoiceServiceId serviceId) {
        try {
            return TtsSolution.getInsance().stopSpeak(serviceId);
        } catch (RemoteException e) {
            Logging.e(TAG, TAG_EXCEPTION, e);
            return -1;
        }
    }

    /**
     * Unlike the other wrappers this uses the TtsInnerSession singleton and no serviceId, so it
     * does not depend on initOk.
     */
    private void ttsPlayAsynchronous(String text) {
        TtsInnerSession.getInstance().startSpeak(text);
    }

    private void ttsStopAsynchronous() {
        TtsInnerSession.getInstance().stopSpeak();
    }

    /**
     * Destroys the remote session only if creation succeeded. The status returned by the destroy
     * call is discarded.
     */
    public void destroyClient() {
        if (this.initOk) {
            destroyTtsSession(this.serviceId);
        }
    }

    public int getCreateTtsSessionResult() {
        return this.mCreateTtsSessionResult;
    }

    /**
     * An empty string comes back both before successful creation and when the remote call fails,
     * so callers cannot tell the two apart.
     */
    public String getSpeakerList() {
        Logging.d(TAG, "resumeSpeak: ");
        if (this.initOk) {
            return getSpeakerList(this.serviceId);
        }
        return "";
    }

    /**
     * Each callback logs with clientId and relays to the agent listener. It catches
     * RemoteException so that a failed remote call ends here instead of reaching the session's
     * caller.
     */
    public void onTSSPlayPause() {
        Log.d(TAG, "onTSSPlayPause:" + this.clientId);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onTTSPlayPause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onTSSPlayResume() {
        Log.d(TAG, "onTSSPlayResume:" + this.clientId);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onTTSPlayResume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Engine-side onTTSPlayBegin maps to the agent's onPlayBegin. Completed and interrupted follow
     * the same renaming.
     */
    public void onTTSPlayBegin() {
        Log.d(TAG, "onTTSPlayBegin:" + this.clientId);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onPlayBegin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onTTSPlayCompleted() {
        Log.d(TAG, "onTTSPlayCompleted:" + this.clientId);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onPlayCompleted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onTTSPlayInterrupted() {
        Log.d(TAG, "onTTSPlayInterrupted:" + this.clientId);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onPlayInterrupted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress values are forwarded unchanged.
     */
    public void onTTSProgressReturn(int progressReserved, int iIndex) {
        Log.d(TAG, "onTTSProgressReturn:" + this.clientId + ":" + progressReserved + ";" + iIndex);
        if (this.mAgentListener != null) {
            try {
                this.mAgentListener.onProgressReturn(progressReserved, iIndex);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pause status is dropped, so the caller gets no signal of failure. resumeSpeak below does
     * the same.
     */
    public void pauseSpeak() {
        if (this.initOk) {
            pauseSpeak(this.serviceId);
        }
    }

    public void resumeSpeak() {
        if (this.initOk) {
            resumeSpeak(this.serviceId);
        }
    }

    /**
     * Returns -1 before successful creation, the same value a RemoteException produces.
     */
    public int setParams(int paramId, int paramValue) {
        if (this.initOk) {
            return setTtsParam(this.serviceId, paramId, paramValue);
        }
        return -1;
    }

    public int setParamsEx(int paramId, String paramValue) {
        if (this.initOk) {
            return setTtsParamEx(this.serviceId, paramId, paramValue);
        }
        return -1;
    }

    /**
     * The start status is only logged. Uninitialised clients return without logging.
     */
    public void startSpeak(String content) {
        if (this.initOk) {
            int rec = startSpeak(this.serviceId, content);
            Logging.d(TAG, "start speack result is " + rec);
            return;
        }
    }

    /**
     * Stops only when initialised, and the status is discarded.
     */
    public void stopSpeak() {
        if (this.initOk) {
            stopSpeak(this.serviceId);
        }
    }
}

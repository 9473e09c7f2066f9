/*
 * Wraps the shared TtsManager engine instance to speak text and tracks a simple play state.
 * Callers run init first, then startSpeak; the engine reports back through mTtsStatusListener,
 * which updates playState and mIsPlaying before forwarding each event to the optional
 * ITtsPlayStateListener. playState moves to PREPARE when speaking is requested, to PLAYING on
 * begin, and back to IDLE on completion, error or interruption. pause, resume and stop only call
 * the engine; any state change comes from its callbacks.
 */
package com.iflytek.autofly.ent.pm.tts;

import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.tts.core.ESpeaker;
import com.iflytek.autofly.tts.inner.ITtsStatusListener;
import com.iflytek.autofly.tts.inner.TtsManager;

public class TtsInnerManager {

    private static final String TAG = "TtsInnerManager";

    private TtsManager ttsManager;

    private int playState = TtsConstants.TTS_PLAY_STATE_IDLE;

    /**
     * True only between onPlayBegin and the next completion, error or interruption; startSpeak
     * uses it to stop a running utterance first.
     */
    private boolean mIsPlaying = false;

    private ITtsPlayStateListener mListener = null;

    /**
     * Each callback checks mListener for null, so a listener is optional and can be swapped at any
     * time with setStateListener.
     */
    private ITtsStatusListener mTtsStatusListener = new ITtsStatusListener() {
        @Override
        public void onPlayBegin() {
            Log.d(TAG, "---> TTS onPlayBegin");
            playState = TtsConstants.TTS_PLAY_STATE_PLAYING;
            mIsPlaying = true;
            if (mListener != null) {
                mListener.onPlayBegin();
            }
        }

        @Override
        public void onProgress(int progress, int type) {
            Log.d(TAG, "---> TTS onProgress (" + progress + "," + type + ")");
            if (mListener != null) {
                mListener.onProgress(progress, type);
            }
        }

        @Override
        public void onPlayCompleted() {
            Log.d(TAG, "---> TTS onPlayCompleted");
            playState = TtsConstants.TTS_PLAY_STATE_IDLE;
            mIsPlaying = false;
            if (mListener != null) {
                mListener.onPlayCompleted();
            }
        }

        @Override
        public void onError(int error) {
            Log.e(TAG, "---> TTS onError:" + error);
            playState = TtsConstants.TTS_PLAY_STATE_IDLE;
            mIsPlaying = false;
            if (mListener != null) {
                mListener.onError(error);
            }
        }

        @Override
        public void onPlayText(String format) {
            Log.d(TAG, "---> TTS onPlayText " + format);
            if (mListener != null) {
                mListener.onPlayText(format);
            }
        }

        // Pause and resume events are forwarded without touching playState or mIsPlaying.
        @Override
        public void onPlayPause() {
            Log.d(TAG, "---> TTS onPlayPause");
            if (mListener != null) {
                mListener.onPlayPause();
            }
        }

        @Override
        public void onPlayResume() {
            Log.d(TAG, "---> TTS onPlayResume");
            if (mListener != null) {
                mListener.onPlayResume();
            }
        }

        @Override
        public void onPlayInterrupted() {
            Log.d(TAG, "---> TTS onPlayInterrupted");
            playState = TtsConstants.TTS_PLAY_STATE_IDLE;
            mIsPlaying = false;
            if (mListener != null) {
                mListener.onPlayInterrupted();
            }
        }
    };

    public TtsInnerManager() {

        ttsManager = (TtsManager) TtsManager.getInstance();
    }

    private int create(int type) {
        return ttsManager.createTtsSession(type);
    }

    private int destroy() {
        return ttsManager.destroyTtsSession();
    }

    private int setParam(int type, int param) {
        return ttsManager.setTtsParam(type, param);
    }

    public int getPlayState() {
        return playState;
    }

    /**
     * 初始化
     *
     * @param machineCode machineCode
     * @param resPath     resPath
     * @param type        会话类型
     * @return createTtsSession的返回值
     */
    public int init(String machineCode, String resPath, int type) {
        // Order matters: the machine code is set before the engine is initialised with the
        // resource path, and the session is created last; only the session result is returned,
        // while the setMachineCode result is just logged.
        int ret = ttsManager.setMachineCode(machineCode);
        Log.d(TAG, "setMachineCode req:" + ret);
        ttsManager.init(ENT.I.getContext(), resPath);
        ret = ttsManager.createTtsSession(type);
        Log.d(TAG, "createTtsSession req:" + ret);
        return ret;
    }

    /**
     * 合成文本
     *
     * @param text    合成文本
     * @param speakerId 发音人id
     * @param speed   语速，以[s]标记写入文本
     * @return startSpeak的返回值
     */
    public int startSpeak(String text, int speakerId, int speed) {
        // Stops the current utterance when onPlayBegin has fired and no end event has arrived yet.
        if (mIsPlaying) {
            Log.d(TAG, "isPlaying, stop first!");
            ttsManager.stopSpeak();
        }
        // For text "hello" and speed 4 the engine receives "[s4]hello"; the speaker is set as a
        // session parameter rather than as a text tag.
        String bkt = setSpeed(text, speed);
        setParam(ESpeaker.ISS_TTS_PARAM_SPEAKER, speakerId);
        // PREPARE covers the gap until the engine calls onPlayBegin.
        playState = TtsConstants.TTS_PLAY_STATE_PREPARE;
        return ttsManager.startSpeak(bkt, mTtsStatusListener);
    }

    /**
     * 暂停合成语音
     */
    public int pause() {
        return ttsManager.pauseSpeak();
    }

    /**
     * 停止合成语音
     */
    public int stop() {
        return ttsManager.stopSpeak();
    }

    /**
     * 在暂停合成后，调用此接口恢复合成。
     */
    public int resume() {
        return ttsManager.resumeSpeak();
    }

    /**
     * 给文本添加语速控制标记
     *
     * @param bkt   文本
     * @param speed 语速
     * @return String
     */
    @Deprecated
    private String setSpeed(String bkt, int speed) {
        return "[s" + speed + "]" + bkt;
    }

    @Deprecated
    private String setSpeaker(String bkt, String name) {
        return "[m" + name + "]" + bkt;
    }

    /**
     * Passing null stops forwarding, but playState and mIsPlaying are still updated.
     */
    public void setStateListener(ITtsPlayStateListener listener) {
        this.mListener = listener;
    }
}

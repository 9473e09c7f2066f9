/*
 * Turns one text into audible speech. start() increments mSession and raises mSpeaking before the
 * engine runs. The engine's onDataReady posts one writeAudio task. That task pulls PCM chunks from
 * the engine into mTrack until the utterance is stopped, superseded or drained. Stop, interruption
 * and release clear mSpeaking, which ends the loop. Blocks locked on this keep track writes and
 * stops from racing release(). init must succeed before start, or no track exists and the writer
 * writes nothing.
 */
package com.iflytek.autofly.tts.core;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.RemoteException;

import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.tts.ITtsStateListener;
import com.iflytek.autofly.tts.utils.Logging;

/**
 * Plays the speech of one TTS session: the engine synthesises the text, and when it reports data
 * ready a worker writes its 16 kHz mono PCM into an AudioTrack on the session's stream until the
 * engine has no more. Begin, progress, pause, resume, completion and interruption go to the
 * session's ITtsStateListener. An import session owns its engine; the others share one.
 */
class TtsPlayer implements TTSEngine.ITTSListener {
    private static final String TAG = "TtsPlayer";
    private static final int SAMPLE_RATE = 16000;

    private final String mSessionId;
    private final boolean mIsImport;
    private final TTSEngine mEngine;
    private ITtsStateListener mListener;
    private AudioTrack mTrack;
    private volatile boolean mSpeaking = false;
    private volatile boolean mPaused = false;
    /**
     * Set while a writer task is pending or running for the current session, so at most one is
     * posted per utterance.
     */
    private volatile boolean mWriting = false;
    /**
     * Utterance counter. A writer captures it at start and gives up once a later start() changes
     * it.
     */
    private volatile int mSession = 0;

    /**
     * Lets every callback share the single null check and RemoteException handling in notice().
     */
    private interface Notice {
        void send(ITtsStateListener listener) throws RemoteException;
    }

    TtsPlayer(String sessionId, boolean isImport) {
        mSessionId = sessionId;
        mIsImport = isImport;
        mEngine = TTSEngineFactory.createTTSEngine(isImport);
    }

    /**
     * Reading mListener once into a local keeps a concurrent release() from nulling it between the
     * check and the call.
     */
    private void notice(Notice notice) {
        ITtsStateListener listener = mListener;
        if (listener == null) {
            return;
        }
        try {
            notice.send(listener);
        } catch (RemoteException e) {
            Logging.e(TAG, mSessionId + " listener gone", e);
        }
    }

    void setListener(ITtsStateListener listener) {
        mListener = listener;
    }

    /**
     * On engine failure the error code is returned and mTrack stays null.
     */
    int init(String resDir, int streamType) {
        int ret = mEngine.init(resDir);
        if (ret != 0) {
            Logging.e(TAG, "engine init failed: " + ret);
            return ret;
        }
        int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mTrack = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        return 0;
    }

    /**
     * A running utterance is stopped first, so its listener gets onTTSPlayInterrupted before the
     * new onTTSPlayBegin.
     */
    int start(String text) {
        if (mSpeaking) {
            stop();
        }
        mEngine.setListener(this);
        // Incrementing mSession under the lock makes a writer left from the previous utterance
        // quit. Clearing mWriting lets onDataReady post a fresh one.
        synchronized (this) {
            mSession++;
            mWriting = false;
            mSpeaking = true;
        }
        mPaused = false;
        notice(ITtsStateListener::onTTSPlayBegin);
        int ret = mEngine.start(text);
        if (ret != 0) {
            mSpeaking = false;
            notice(ITtsStateListener::onTTSPlayInterrupted);
        }
        return ret;
    }

    /**
     * Interruption is reported only if speaking, so repeated stop calls notify once.
     */
    int stop() {
        boolean wasSpeaking = mSpeaking;
        mSpeaking = false;
        int ret = mEngine.stop();
        if (wasSpeaking) {
            notice(ITtsStateListener::onTTSPlayInterrupted);
        }
        return ret;
    }

    /**
     * Returns -1 when idle. While paused, the writer sleeps in 20 ms steps instead of pulling
     * data.
     */
    int pause() {
        if (!mSpeaking) {
            return -1;
        }
        mPaused = true;
        if (mTrack != null) {
            mTrack.pause();
        }
        notice(ITtsStateListener::onTTSPlayPause);
        return 0;
    }

    int resume() {
        if (!mSpeaking || !mPaused) {
            return -1;
        }
        mPaused = false;
        if (mTrack != null) {
            mTrack.play();
        }
        notice(ITtsStateListener::onTTSPlayResume);
        return 0;
    }

    int setParam(int paramType, int paramValue) {
        return mEngine.setParam(paramType, paramValue);
    }

    int setParamEx(int paramType, String paramValue) {
        return mEngine.setParamEx(paramType, paramValue);
    }

    String getSpeakerList() {
        return mEngine.getSpeakerList();
    }

    /**
     * The listener is cleared only after stop(), so the interruption notice still reaches it. A
     * shared engine is left alive and 0 is returned.
     */
    int release() {
        stop();
        mListener = null;
        synchronized (this) {
            if (mTrack != null) {
                mTrack.release();
                mTrack = null;
            }
        }
        return mIsImport ? mEngine.release() : 0;
    }

    @Override
    public void onProgress(final int iPreTextIndex, final int iPlayTextIndex) {
        notice(l -> l.onTTSProgressReturn(iPreTextIndex, iPlayTextIndex));
    }

    @Override
    public void onDataReady() {
        // Repeated data-ready calls are ignored while this utterance already has a writer.
        if (mWriting || !mSpeaking) {
            return;
        }
        mWriting = true;
        Dispatch.I.postRunnableByExecutors(this::writeAudio);
    }

    @Override
    public void onInterrupted() {
        if (mSpeaking) {
            mSpeaking = false;
            notice(ITtsStateListener::onTTSPlayInterrupted);
        }
    }

    private void writeAudio() {
        final int session = mSession;
        AudioTrack track = mTrack;
        // 3200 bytes is 1600 16-bit samples, which is 100 ms at 16 kHz mono.
        byte[] buffer = new byte[3200];
        int[] size = new int[1];
        synchronized (this) {
            if (track != null && mTrack == track) {
                track.play();
            }
        }
        // Ends on stop or interruption, on a newer start(), or when the engine returns an error or
        // an empty chunk.
        while (mSpeaking && session == mSession) {
            if (mPaused) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            int ret = mEngine.getAudioData(buffer, 0, size);
            if (ret != 0 || size[0] <= 0) {
                break;
            }
            synchronized (this) {
                if (track != null && mTrack == track) {
                    track.write(buffer, 0, size[0]);
                }
            }
        }
        synchronized (this) {
            // The track is stopped only if this writer's utterance is still current, so the next
            // utterance's playback is not cut off.
            if (track != null && mTrack == track && session == mSession) {
                track.stop();
            }
        }
        boolean completed = false;
        synchronized (this) {
            // Completion is claimed only when no stop, interruption or newer start intervened.
            // Otherwise that path has already sent its own notice.
            if (session == mSession) {
                mWriting = false;
                if (mSpeaking) {
                    mSpeaking = false;
                    completed = true;
                }
            }
        }
        if (completed) {
            notice(ITtsStateListener::onTTSPlayCompleted);
        }
    }
}

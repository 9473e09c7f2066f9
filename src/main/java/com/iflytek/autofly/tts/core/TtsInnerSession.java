/*
 * Holds one process-wide TTS session that sends text to TtsSolution on its own background thread,
 * tagging every request with a single id built from the package name and uptime at construction.
 * It also receives playback state callbacks: on play begin it asks for transient, duckable focus
 * on the system stream, and on completion or interruption it gives focus back. A full or transient
 * focus loss posts a stop and drops focus, so another app taking audio cuts the speech off.
 */
package com.iflytek.autofly.tts.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.os.SystemClock;

import com.iflytek.autofly.tts.ITtsStateListener;
import com.iflytek.autofly.tts.VoiceServiceId;
import com.iflytek.autofly.tts.utils.Logging;

/**
 * tts内部会话
 *
 */
public class TtsInnerSession extends ITtsStateListener.Stub implements AudioManager.OnAudioFocusChangeListener{
    private static final String TAG = "TtsInnerSession";
    /**
     * Set once in the constructor, so stopSpeak names the same session id that startSpeak used.
     */
    private final VoiceServiceId VOICESERVICEID = new VoiceServiceId();
    private AudioManager mAudioManager;
    private final Handler HANDLER;

    private TtsInnerSession() {

        VOICESERVICEID.setId(SpeechSuiteApplication.getContext().getPackageName()
                + "_" + SystemClock.uptimeMillis());
        // Posted requests run one at a time in posting order, so a stop posted after a start is
        // handled after it.
        HandlerThread handlerThread = new HandlerThread("inner_tts_handler");
        handlerThread.start();
        HANDLER = new Handler(handlerThread.getLooper());

        mAudioManager = (AudioManager) SpeechSuiteApplication.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public static TtsInnerSession getInstance() {
        return Inner.INSTANCE;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Logging.i(TAG,"onAudioFocusChange:AUDIOFOCUS_LOSS");
            // The stop is only queued, so audio may continue briefly; focus is dropped now so the
            // next play begin requests it again.
            stopSpeak();
            mAudioManager.abandonAudioFocus(this);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Logging.i(TAG,"onAudioFocusChange:AUDIOFOCUS_LOSS_TRANSIENT");
            stopSpeak();
            mAudioManager.abandonAudioFocus(this);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Ducking loss is only logged and speech keeps playing.
            Logging.i(TAG,"onAudioFocusChange:AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Logging.i(TAG,"onAudioFocusChange:AUDIOFOCUS_GAIN");
        }
    }

    @Override
    public void onTTSPlayBegin() throws RemoteException {
        if (mAudioManager != null) {
            int result = mAudioManager.requestAudioFocus(this,
                    AudioManager.STREAM_SYSTEM,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            // The result is only logged; playback is not held back when focus is refused.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logging.i(TAG,"request audio focus granted");
            } else {
                Logging.i(TAG,"request audio focus rejected");
            }
        }
    }

    @Override
    public void onTTSPlayCompleted() throws RemoteException {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onTTSPlayPause() throws RemoteException {

    }

    @Override
    public void onTTSPlayResume() throws RemoteException {

    }

    @Override
    public void onTTSPlayInterrupted() throws RemoteException {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onTTSProgressReturn(int cur, int total) throws RemoteException {

    }

    public void startSpeak(String text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A RemoteException is printed and dropped, so the caller never learns the
                    // request failed.
                    TtsSolution.getInsance().startSpeak(VOICESERVICEID, text);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stopSpeak() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TtsSolution.getInsance().stopSpeak(VOICESERVICEID);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The instance is built on the first getInstance call, and class initialization runs once, so
     * concurrent first calls share it.
     */
    private static final class Inner {
        private static final TtsInnerSession INSTANCE = new TtsInnerSession();
    }
}

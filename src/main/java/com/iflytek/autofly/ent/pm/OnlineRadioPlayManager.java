/*
 * Plays live radio streams through a stream audio player on its own HandlerThread looper, without
 * cache settings, and keeps an OnlineRadioContext of the current station and play state. init must
 * run before play and the other controls. Play state is saved through SharePreferenceUtil on every
 * change so restore can restart a station that was playing. Errors are logged and passed to the
 * listener with no retry.
 */
package com.iflytek.autofly.ent.pm;

import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.OnlineRadioContext;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.LiveAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

public class OnlineRadioPlayManager {

    private static final String TAG = "OnlineRadioPlayManager";
    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;
    private OnlineRadioListener onlineRadioListener;
    /**
     * Replaced wholesale by restore when a saved context exists.
     */
    private OnlineRadioContext onlineRadioContext = new OnlineRadioContext();
    private HandlerThread handlerThread;

    public void init(@NonNull OnlineRadioListener onlineRadioListener) {
        Preconditions.checkNotNull(onlineRadioListener);
        this.onlineRadioListener = onlineRadioListener;
        // The looper thread is created only when none exists, so a repeated init builds a new
        // player on the same thread. After release clears the field, the next init starts a new
        // thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
        }
        abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setLooper(handlerThread.getLooper())
                .build()
                .newInstance(LiveAudioPlayerAbstract.class);
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Here the listener is told before the state is saved, the reverse of the order
                // used by the music and program managers.
                onlineRadioContext.setPlayState(state);
                onlineRadioListener.onPlayStateChange(state);
                SharePreferenceUtil.I.saveContext(onlineRadioContext);
            }

            @Override
            public void onPlayError(int errorCode) {
                onlineRadioListener.onPlayError(errorCode);
                Log.e(TAG, "onPlayError: " + errorCode);
            }
        });
    }

    /**
     * Stores and saves the station before preparing its URL; a null radioInfo fails the check
     * before any state changes.
     */
    public void play(@NonNull RadioInfo radioInfo) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        Preconditions.checkNotNull(radioInfo);
        onlineRadioContext.setRadioInfo(radioInfo);
        SharePreferenceUtil.I.saveContext(onlineRadioContext);
        abstractStreamAudioPlayer.prepare(radioInfo.getRadioUrl());
        abstractStreamAudioPlayer.play();
    }

    public void pause() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.pause();
    }

    public void resume() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.resume();
    }

    public void stop() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.stop();
    }

    public void release() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.release();
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

    /**
     * This method and getAudioSessionId skip the null check, so they need init to have run first.
     */
    public void setAudioListener(IAudioListener l) {
        abstractStreamAudioPlayer.setAudioListener(l);
    }

    public int getAudioSessionId() {
        return abstractStreamAudioPlayer.getAudioSessionId();
    }

    /**
     * Returns the stored context as is; unlike the other managers it refreshes nothing from the
     * player.
     */
    public OnlineRadioContext getPlayContext() {
        return onlineRadioContext;
    }

    /**
     * Needs init first. It restarts a station that was playing when last saved, with no seek
     * afterwards, and if there is no saved context the current one stays in place.
     */
    public void restore() {
        OnlineRadioContext context = SharePreferenceUtil.I.loadContext(OnlineRadioContext.class);
        if (context == null) {
            return;
        }
        onlineRadioContext = context;
        // 5: 上次退出时处于播放状态
        if (onlineRadioContext.getPlayState() == Constant.StreamPlayer.STATE_PLAYING) {
            play(onlineRadioContext.getRadioInfo());
        }
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setAudioAttributes(audioAttributes, false);
    }

    public interface OnlineRadioListener extends IPlayManagerListener {

    }

}

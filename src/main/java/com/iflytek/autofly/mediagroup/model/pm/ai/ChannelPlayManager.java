/*
 * Plays AI channel tracks through one online stream player and keeps an AIChannelContext that
 * mirrors what the player reports. init() must run before any other call: it builds the player on
 * a new background looper and installs a listener that updates the context, saves it and forwards
 * each event to the caller's ChannelListener. play() records the track before starting playback,
 * so restore() can later reload the saved context and resume that track at its saved position.
 * Every player call first checks that init() created the player and throws NullPointerException if
 * it did not.
 */
package com.iflytek.autofly.mediagroup.model.pm.ai;

import android.annotation.SuppressLint;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.pm.IPlayManagerListener;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.MediaCache;
import com.iflytek.autofly.ent.pm.player.exo.OnlineAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.mediagroup.model.R;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

/**
 * Suppresses the restricted-API lint because androidx.core's Preconditions, which guards each
 * player call, is marked internal to its library group.
 */
@SuppressLint("RestrictedApi")
public class ChannelPlayManager {

    /*** 日志标签*/
    private static final String TAG = ChannelPlayManager.class.getSimpleName();

    /*** 线上音频播放器*/
    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;
    /**
     * Set once in init(); the player callbacks dereference it without a null check.
     */
    private ChannelListener channelListener;

    public interface ChannelListener extends IPlayManagerListener {

        void onBuffered(long bufferedPosition, long duration);

        void onProgress(long contentPosition, long duration);

        void onPlayCompleted();
    }

    /**
     * Starts empty and is replaced entirely by a successfully loaded context in restore().
     */
    private AIChannelContext aiChannelContext = new AIChannelContext();

    public void init(@NonNull ChannelListener channelListener) {
        this.channelListener = channelListener;
        // Each init() call starts another HandlerThread whose looper is handed to the player
        // factory.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // Cache path (the programme cache folder under the media cache root) and maximum size come
        // from resources; unlike MyProgramPlayManager, there is no setCache override.
        StreamAudioPlayerFactory factory = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setCachePath(MediaCache.getDefaultProgramCachePath())
                .setLooper(handlerThread.getLooper())
                .setMaxCacheSize(ENT.I.getContext().getResources().getInteger(R.integer.config_online_program_cache_size))
                .build();
        abstractStreamAudioPlayer = factory.newInstance(OnlineAudioPlayerAbstract.class);
        // Play-state and position changes save the whole context on every callback, while
        // buffering changes update it only in memory.
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            @Override
            public void onBufferedSeekChanged(long bufferedPosition, long duration) {
                aiChannelContext.setBufferedPosition(bufferedPosition);
                ChannelPlayManager.this.channelListener.onBuffered(bufferedPosition, duration);
            }

            @Override
            public void onPlayCompleted() {
                // Completion is only forwarded; the context is neither changed nor saved here.
                ChannelPlayManager.this.channelListener.onPlayCompleted();
            }

            @Override
            public void onPlayError(int errorCode) {
                ChannelPlayManager.this.channelListener.onPlayError(errorCode);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The context is saved before the listener hears of the new state, so the stored
                // state is current when the caller reacts.
                aiChannelContext.setPlayState(playState);
                SharePreferenceUtil.I.saveContext(aiChannelContext);
                ChannelPlayManager.this.channelListener.onPlayStateChange(playState);
            }

            @Override
            public void onPlayedSeekChanged(long contentPosition, long duration) {
                aiChannelContext.setProgress(contentPosition);
                aiChannelContext.setDuration(duration);
                SharePreferenceUtil.I.saveContext(aiChannelContext);
                ChannelPlayManager.this.channelListener.onProgress(contentPosition, duration);
            }
        });
    }

    /**
     * Requires init(); the track must have a play URL, because it goes straight to prepare() with
     * no null check.
     */
    public void play(@NonNull AIChannelRecommendTrack channelTrack) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        // The track is saved before prepare, so restore() replays it even if playback never began.
        aiChannelContext.setAIChannelRecommendTrack(channelTrack);
        SharePreferenceUtil.I.saveContext(aiChannelContext);
        abstractStreamAudioPlayer.prepare(channelTrack.getPlayUrl());
        abstractStreamAudioPlayer.play();
    }

    public void resume() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.resume();
    }

    public void pause() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.pause();
    }

    /**
     * The argument is a playback position passed to the player's seek, despite its name.
     */
    public void seekTo(long duration) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.seek(duration);
    }

    /**
     * The speed is passed only to the player; the context's speed field is not updated.
     */
    public void setSpeed(float speed) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setSpeed(speed);
    }

    /**
     * Nothing happens if no context was saved. Otherwise the loaded object replaces the field;
     * because the listener reads the field through this manager, later callbacks update the
     * restored object.
     */
    public void restore() {
        AIChannelContext aiChannelContext = SharePreferenceUtil.I.loadContext(AIChannelContext.class);
        if (aiChannelContext == null) {
            return;
        }
        this.aiChannelContext = aiChannelContext;
        // Playback restarts only when the saved play state equals 5; any other state just adopts
        // the loaded context.
        if (aiChannelContext.getPlayState() == 5) {
            // play() throws if init() has not run, so init() must come before restore().
            play(aiChannelContext.getAIChannelRecommendTrack());
            seekTo(aiChannelContext.getProgress());
        }
    }

    /**
     * Refreshes position, buffered position and duration from the player, then returns the live
     * context object itself, so callers see later updates to it.
     */
    public AIChannelContext getPlayContext() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        aiChannelContext.setBufferedPosition(abstractStreamAudioPlayer.getBufferedPosition());
        aiChannelContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
        aiChannelContext.setDuration(abstractStreamAudioPlayer.getDuration());
        return aiChannelContext;
    }
}

/*
 * Wraps one stream audio player for online music, running it on a private HandlerThread looper
 * with a disk cache, and keeps an OnlineMusicContext in step with player events. The context holds
 * the track, quality, play state, progress and buffered position. init must run before play,
 * pause, seekTo and the other controls, which check the player and throw if it is missing;
 * setCache only affects the player when called before init. Play state and progress are persisted
 * through SharePreferenceUtil so restore can reload the context and resume a track that was
 * playing. A 403 error triggers one fallback to the track's extra URL before the error reaches the
 * listener.
 */
package com.iflytek.autofly.ent.pm;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.OnlineMusicContext;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.MediaCache;
import com.iflytek.autofly.ent.pm.player.exo.OnlineAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

import java.net.HttpURLConnection;

public class OnlineMusicPlayManager {

    private static final String TAG = "OnlineMusicPlayManager";

    /**
     * Created anew by each init; every control method goes through it.
     */
    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;

    private OnlineMusicListener onlineMusicListener;

    /**
     * Written by play, the event callbacks and restore; restore can replace this instance with the
     * loaded one, so references obtained earlier stop tracking playback.
     */
    private OnlineMusicContext onlineMusicContext = new OnlineMusicContext();

    /**
     * Quality levels accepted by play; any value other than HIGH_QUALITY or SUPER_QUALITY falls
     * back to the standard play URL.
     */
    public static final int STANDARD_QUALITY = 0;
    public static final int HIGH_QUALITY = 1;
    public static final int SUPER_QUALITY = 2;

    /**
     * Cache location and size read by init and getCachedLength; init fills them from MediaCache
     * defaults when setCache has not supplied a path.
     */
    private String mCachePath;
    private long mMaxCacheSize;
    private HandlerThread mHandlerThread;

    public void init(@NonNull OnlineMusicListener onlineMusicListener) {
        Preconditions.checkNotNull(onlineMusicListener);
        // An empty path means setCache was not called, so both path and size take defaults; a path
        // set by setCache keeps its own size.
        if (TextUtils.isEmpty(mCachePath)) {
            mCachePath = MediaCache.getDefaultMusicCachePath();
            mMaxCacheSize = MediaCache.getDefaultMusicMaxCacheSize();
        }
        this.onlineMusicListener = onlineMusicListener;
        // On a repeated init the old looper thread is asked to quit once its queued messages are
        // handled, and a fresh thread backs the new player.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandlerThread = thread;
        // The player is built on this thread's looper, using the cache path and size settled
        // above.
        abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setCachePath(mCachePath)
                .setLooper(thread.getLooper())
                .setMaxCacheSize(mMaxCacheSize)
                .build()
                .newInstance(OnlineAudioPlayerAbstract.class);
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {

            @Override
            public void onPlayStateChanged(int playState) {
                Log.d(TAG, "onPlayStateChanged() called with: state = [" + playState + "]");
                // Each state change is saved before the listener hears it, so restore sees the
                // last state reported.
                onlineMusicContext.setPlayState(playState);
                SharePreferenceUtil.I.saveContext(onlineMusicContext);
                onlineMusicListener.onPlayStateChange(playState);
            }

            @Override
            public void onPlayError(int errorCode) {
                Log.d(TAG, "onPlayError() called with: code = [" + errorCode + "]");
                // Only HTTP 403 gets a retry, and only once per play call. Example: play clears
                // the invalid flag; a first 403 finds it clear, sets it and switches to the extra
                // URL; a second 403 finds it set and falls through to onPlayError(403). A 403 with
                // no musicInfo also goes straight to the listener.
                if (HttpURLConnection.HTTP_FORBIDDEN == errorCode){
                    MusicInfo musicInfo = onlineMusicContext.getMusicInfo();
                    Log.d(TAG, "Play url invalid. MusicInfo isInvalid:" + onlineMusicContext.isInvalid());
                    if (musicInfo != null && !onlineMusicContext.isInvalid()){
                        onlineMusicContext.setInvalid(true);
                        Log.d(TAG, "Play url invalid. try to playExtraUrl ...");
                        playExtraUrl(musicInfo);
                        return;
                    }
                }
                onlineMusicListener.onPlayError(errorCode);
            }

            @Override
            public void onPlayedSeekChanged(long playedSeek, long total) {
                Log.d(TAG, "onPlayedSeekChanged() called with: playedSeek = [" + playedSeek + "] total = [" + total + "]");
                // Progress is persisted on every update so restore can seek back to it.
                onlineMusicContext.setProgress(playedSeek);
                SharePreferenceUtil.I.saveContext(onlineMusicContext);
                onlineMusicListener.onProgress(playedSeek, total);
            }

            @Override
            public void onBufferedSeekChanged(long bufferSeek, long total) {
                Log.d(TAG, "onBufferedSeekChanged() called with: bufferSeek = [" + bufferSeek + "] total = [" + total + "]");
                // Buffered position is kept in memory only and is not saved.
                onlineMusicContext.setBufferedPosition(bufferSeek);
                onlineMusicListener.onBuffered(bufferSeek, total);
            }

            @Override
            public void onPlayCompleted() {
                Log.d(TAG, "onPlayCompleted() called");
                onlineMusicListener.onPlayCompleted();
            }

        });
    }

    /**
     * Prepares and starts the fallback URL without changing the quality or track stored in the
     * context.
     */
    private void playExtraUrl(@NonNull MusicInfo musicInfo) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.prepare(musicInfo.getExtraUrl());
        abstractStreamAudioPlayer.play();
    }

    public void play(@NonNull MusicInfo musicInfo) {
        play(musicInfo, STANDARD_QUALITY);
    }

    /**
     * Records track and quality and clears the invalid flag, so this track gets its own single 403
     * retry. It saves the context before preparing the URL chosen by quality.
     */
    public void play(@NonNull MusicInfo musicInfo, int quality) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        onlineMusicContext.setMusicInfo(musicInfo);
        onlineMusicContext.setQuality(quality);
        onlineMusicContext.setInvalid(false);
        SharePreferenceUtil.I.saveContext(onlineMusicContext);
        switch (quality){
            case SUPER_QUALITY:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrlSq());
                break;
            case HIGH_QUALITY:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrlHq());
                break;
            default:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrl());
                break;
        }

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

    public void seekTo(long position) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.seek(position);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setAudioAttributes(audioAttributes, false);
    }

    public void stop() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.stop();
    }

    /**
     * Releases the player, then lets the looper thread quit after its pending messages; the thread
     * field is cleared so the next init starts a new one.
     */
    public void release() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.release();
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    /**
     * This method, getAudioSessionId and setDataSourceFactory skip the null check, so they need
     * init to have run first.
     */
    public void setAudioListener(IAudioListener l) {
        abstractStreamAudioPlayer.setAudioListener(l);
    }

    /**
     * Only stored here. init reads these values, so calling this after init leaves the running
     * player's cache unchanged, while getCachedLength uses them at once. The IntRange lower bound
     * of 2097152 bytes is 2 MiB and is checked by lint, not at run time.
     */
    public void setCache(@NonNull String path, @IntRange(from = 2097152L) long size) {
        this.mCachePath = path;
        this.mMaxCacheSize = size;
    }

    public int getAudioSessionId() {
        return abstractStreamAudioPlayer.getAudioSessionId();
    }

    /**
     * Loads the saved context and, if it was playing when saved, replays the track at the saved
     * quality and then seeks to the saved progress. It needs init first because play checks the
     * player. If there is no saved context, the current one stays in place.
     */
    public void restore(){
        OnlineMusicContext context = SharePreferenceUtil.I.loadContext(OnlineMusicContext.class);
        if (context == null){
            return;
        }
        onlineMusicContext = context;
        // 5: 上次退出时处于播放状态
        if (onlineMusicContext.getPlayState() == Constant.StreamPlayer.STATE_PLAYING) {
            play(onlineMusicContext.getMusicInfo(), onlineMusicContext.getQuality());
            seekTo(onlineMusicContext.getProgress());
        }
    }

    /**
     * Follows ExoPlayer's Cache.getCachedLength convention: a positive result is the cached byte
     * count from position, and a negative one is the length of the uncached run. An empty key or
     * an unavailable cache reports the whole range as uncached, so a length of 4096 gives -4096.
     */
    public long getCachedLength(String key, long position, long length) {
        if (TextUtils.isEmpty(key)) {
            return -length;
        }
        Cache cache = MediaCache.getCache(ENT.I.getContext(), mCachePath, mMaxCacheSize);
        if (cache != null) {
            return cache.getCachedLength(key, position, length);
        } else {
            return -length;
        }
    }

    /**
     * Refreshes progress and buffered position from the player, then returns the live context
     * object rather than a snapshot.
     */
    public OnlineMusicContext getPlayContext() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        onlineMusicContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
        onlineMusicContext.setBufferedPosition(abstractStreamAudioPlayer.getBufferedPosition());
        return onlineMusicContext;
    }

    public void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        abstractStreamAudioPlayer.setDataSourceFactory(dataSourceFactory);
    }

    /**
     * Adds progress, buffering and completion callbacks to the play-state and error callbacks of
     * the base listener.
     */
    public interface OnlineMusicListener extends IPlayManagerListener {

        void onProgress(long progress, long total);

        void onPlayCompleted();

        void onBuffered(long bufferedPosition, long total);
    }

}

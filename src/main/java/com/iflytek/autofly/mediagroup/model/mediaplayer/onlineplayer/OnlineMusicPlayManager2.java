/*
 * Drives online song playback through a stream audio player bound to its own HandlerThread, and
 * keeps an OnlineMusicContext that records the song, quality, play state and positions. init must
 * run first: it settles the cache settings, starts the work thread, builds the player and installs
 * an event listener. That listener updates the context, saves it through SharePreferenceUtil and
 * forwards each event to the caller's listener. prepare records the song in the context and hands
 * the player the URL for the chosen quality, and restore reloads a saved context later. A 403
 * error may trigger one retry with the song's extra URL before the error reaches the listener.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer.onlineplayer;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.OnlineMusicContext;
import com.iflytek.autofly.ent.pm.IPlayManagerListener;
import com.iflytek.autofly.ent.pm.OnlineMusicPlayManager;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.MediaCache;
import com.iflytek.autofly.ent.pm.player.exo.OnlineAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

/**
 * 在线点歌播放管理
 */

public class OnlineMusicPlayManager2 {
    private static final String TAG = OnlineMusicPlayManager2.class.getSimpleName();
    /**
     * 播放服务抽象类
     */
    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;

    /**
     * Set in init before the player is built, so it is already in place when the player's event
     * listener first calls it.
     */
    private OnlineMusicPlayManager.OnlineMusicListener onlineMusicListener;

    /**
     * 保存当前播放的信息
     */
    private OnlineMusicContext onlineMusicContext = new OnlineMusicContext();

    /**
     * 是否在播放失败时改用备用音源
     */
    private boolean mbReloadUrl = true;

    /**
     * Cache directory passed to the player factory in init and to MediaCache in getCachedLength;
     * set by setCache, or filled with the default path by init when still empty.
     */
    private String mCachePath;

    /**
     * Cache size limit paired with mCachePath; init replaces it with the default whenever the path
     * is empty, so a size set together with an empty path is discarded.
     */
    private long mMaxCacheSize;

    /**
     * Thread whose Looper the player is bound to; init quits any previous one before starting a
     * new one, and release quits it and clears the field.
     */
    private HandlerThread mWorkThread;

    /**
     * 重置媒体播放url模式
     *
     * @param reloadUrl
     */
    public void setReloadUrlMode(boolean reloadUrl) {
        // The error listener reads this flag each time a 403 arrives, so a change takes effect on
        // the next error without calling init again.
        mbReloadUrl = reloadUrl;
    }

    /**
     * 是否允许重新加载音源
     * @return
     */
    public boolean isReloadUrl() {
        return mbReloadUrl;
    }

    /**
     * 还原上次保存的播放信息, 仅当保存的播放状态为5时重新播放并恢复进度
     */
    public void restore() {
        // Loads the last context saved by prepare or by the state and progress callbacks; when
        // nothing was saved the current context stays as it is.
        OnlineMusicContext newContext = SharePreferenceUtil.I
                .loadContext(OnlineMusicContext.class);
        if (newContext == null) {
            return;
        }
        // The loaded context replaces the current one even when it is not replayed, so
        // getPlayContext reports the saved song and quality.
        onlineMusicContext = newContext;
        if (newContext.getPlayState() == 5) {
            // Only a saved state equal to 5 restarts playback; play goes through prepare, which
            // resets the invalid flag and saves the context again, and the seek to the saved
            // progress is issued after play.
            play(newContext.getMusicInfo(), newContext.getQuality());
            seekTo(newContext.getProgress());
        }
    }

    /**
     * 获取当前的播放上下文
     *
     * @return
     */
    public OnlineMusicContext getPlayContext() {
        // Progress and buffered position are read from the player on each call rather than taken
        // from the last callbacks; the player only exists after init.
        onlineMusicContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
        onlineMusicContext.setBufferedPosition(abstractStreamAudioPlayer.getBufferedPosition());
        return onlineMusicContext;
    }

    public void setAudioListener(IAudioListener audioListener) {
        abstractStreamAudioPlayer.setAudioListener(audioListener);
    }

    /**
     * 设置音频属性
     *
     * @param attributes 音频属性
     */
    public void setAudioAttributes(AudioAttributes attributes) {
        abstractStreamAudioPlayer.setAudioAttributes(attributes, false);
    }

    /**
     * 以标准音质播放
     *
     * @param pMusicInfo
     */
    public void play(@NonNull MusicInfo pMusicInfo) {
        this.play(pMusicInfo, STANDARD_QUALITY);
    }

    /**
     * 播放歌曲
     *
     * @param musicInfo
     * @param quality
     */
    public void play(@NonNull MusicInfo musicInfo, @Quality int quality) {
        // prepare must run first because it records the song in the context and gives the player
        // its URL before playback starts.
        prepare(musicInfo, quality);
        play();
    }

    /**
     * 按指定音质准备播放地址
     *
     * @param musicInfo
     * @param quality
     */
    public void prepare(@NonNull MusicInfo musicInfo, @Quality int quality) {
        //设置播放元素的质量
        onlineMusicContext.setMusicInfo(musicInfo);
        onlineMusicContext.setQuality(quality);
        // Clears the flag that the 403 handler sets, so each newly prepared song gets one fresh
        // fallback attempt to its extra URL.
        onlineMusicContext.setInvalid(false);
        // Saved before the player is prepared, so a later restore finds this song and quality.
        SharePreferenceUtil.I.saveContext(onlineMusicContext);
        switch (quality) {
            // default is listed ahead of STANDARD_QUALITY and falls through into it, so an unknown
            // quality such as 7 plays the standard URL.
            default:
            case STANDARD_QUALITY:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrl());
                break;

            case HIGH_QUALITY:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrlHq());
                break;

            case SUPER_QUALITY:
                abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrlSq());
                break;
        }
    }

    /**
     * 指定在线过程使用的缓存目录和缓存大小
     *
     * @param cachePath    不能为空
     * @param maxCacheSize 最大缓存长度，最小限定2M
     */

    public void setCache(@NonNull String cachePath,
                         @IntRange(from = 1024 * 1024 * 2) long maxCacheSize) {
        // Only stored here: init reads both values when it builds the player, so they reach the
        // player only if set before init, while getCachedLength reads them on every call.
        mCachePath = cachePath;
        mMaxCacheSize = maxCacheSize;
    }

    /**
     * 获取已缓存数据的长度
     * @param url 播放地址
     * @param position 起点
     * @param length 长度
     * @return 缓存的长度, 地址为空或无缓存时返回 -length
     */
    public long getCachedLength(String url,long position, long length) {
        // An empty URL or a missing cache yields -length, e.g. -4096 for a length of 4096, which
        // in ExoPlayer's Cache convention means the whole requested range is uncached.
        if(TextUtils.isEmpty(url)) {
            return -length;
        }
        Cache cache = MediaCache.getCache(ENT.I.getContext(),mCachePath,mMaxCacheSize);
        if (cache != null) {
            // ExoPlayer returns the length of the cached run starting at position, or a negative
            // value whose magnitude is the length of the uncached gap there.
            return  cache.getCachedLength(url, position, length);
        }
        return  -length;
    }

    /**
     * Marker annotation on quality parameters; it declares no allowed values, and prepare treats
     * anything other than HIGH_QUALITY or SUPER_QUALITY as standard.
     */
    @interface Quality {
    }

    /**
     * 流畅
     */
    public static final int STANDARD_QUALITY = 0;
    /**
     * 高品质
     */
    public static final int HIGH_QUALITY = 1;
    /**
     * 超品质
     */
    public static final int SUPER_QUALITY = 2;

    /**
     * Extends the base play-manager listener with buffering, completion and progress callbacks;
     * init and the listener field take OnlineMusicPlayManager's listener type instead.
     */
    public interface OnlineMusicListener extends IPlayManagerListener {
        /**
         * 缓冲进度回调
         *
         * @param bufferedPosition 当前缓冲的进度
         * @param total            总时长
         */
        void onBuffered(long bufferedPosition, long total);

        /**
         * 服务播放完成
         */
        void onPlayCompleted();

        /**
         * 播放进度回调
         *
         * @param progress 当前播放的进度
         * @param total    总时长
         */
        void onProgress(long progress, long total);
    }

    /**
     * 初始化播放程序
     *
     * @param listener
     */
    public void init(@NonNull OnlineMusicPlayManager.OnlineMusicListener listener) {

        // Defaults apply only when no path was set, and path and size are then replaced together.
        if (TextUtils.isEmpty(mCachePath)) {
            //使用默认缓存大小和目录
            mCachePath = MediaCache.getDefaultMusicCachePath();
            mMaxCacheSize = MediaCache.getDefaultMusicMaxCacheSize();
        }
        this.onlineMusicListener = listener;
        //播放器使用独立的工作线程
        if (mWorkThread != null) {
            // A repeated init quits the previous work thread, letting messages already due finish,
            // before a new thread is started.
            mWorkThread.quitSafely();
        }
        HandlerThread workThread = new HandlerThread(TAG);
        mWorkThread = workThread;
        workThread.start();
        // The player is built with the cache settings and bound to the work thread's Looper rather
        // than the caller's thread.
        abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setCachePath(mCachePath).setLooper(workThread.getLooper())
                .setMaxCacheSize(mMaxCacheSize).build()
                .newInstance(OnlineAudioPlayerAbstract.class);
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            /**
             * 缓冲更新
             * @param bufferSeek 播放的当前缓冲点
             * @param total 总时长
             */
            @Override
            public void onBufferedSeekChanged(long bufferSeek, long total) {
                Log.d(TAG, "onBufferedSeekChanged() called with: bufferSeek = ["
                        + bufferSeek + "] total = [" + total + "]");
                // Buffered position is kept in memory only; unlike state and progress it is never
                // saved.
                onlineMusicContext.setBufferedPosition(bufferSeek);
                onlineMusicListener.onBuffered(bufferSeek, total);
            }

            @Override
            public void onPlayCompleted() {
                Log.d(TAG, "onPlayCompleted() called");
                onlineMusicListener.onPlayCompleted();
            }

            /**
             * 播放错误监听, 403 时若允许则改用备用地址播放一次
             */
            @Override
            public void onPlayError(int code) {
                Log.d(TAG, "onPlayError() called with: code = [" + code + "]");
                //403 视为播放地址失效
                if (403 == code) {
                    if(mbReloadUrl) {
                        MusicInfo musicInfo = onlineMusicContext.getMusicInfo();
                        Log.d(TAG, "Play url invalid. MusicInfo isInvalid:" + onlineMusicContext.isInvalid());
                        // Retries only when a song is present and not yet marked invalid: a first
                        // 403 marks it, plays the extra URL and swallows the error, while a second
                        // 403 finds invalid already true and falls through to the listener.
                        if (musicInfo != null && !onlineMusicContext.isInvalid()) {
                            // Set before the retry so that the single-retry limit holds until
                            // prepare clears it.
                            onlineMusicContext.setInvalid(true);
                            Log.d(TAG, "Play url invalid. try to playExtraUrl ...");
                            playExtraUrl(musicInfo);
                            return;
                        }
                    }
                }
                // Non-403 codes, a disabled reload mode and a retry already used all end up
                // reported here.
                onlineMusicListener.onPlayError(code);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                Log.d(TAG, "onPlayStateChanged() called with: state = [" + playState + "]");
                onlineMusicContext.setPlayState(playState);
                // State is saved on every change so that restore sees the last state, including
                // the value 5 it replays on.
                SharePreferenceUtil.I.saveContext(onlineMusicContext);
                onlineMusicListener.onPlayStateChange(playState);
            }

            @Override
            public void onPlayedSeekChanged(long playedSeek, long total) {
                Log.d(TAG, "onPlayedSeekChanged() called with: playedSeek = ["
                        + playedSeek + "] total = [" + total + "]");
                onlineMusicContext.setProgress(playedSeek);
                // Progress is saved on every callback so that restore can seek back to the last
                // reported position.
                SharePreferenceUtil.I.saveContext(onlineMusicContext);
                onlineMusicListener.onProgress(playedSeek, total);
            }
        });
    }

    public void play() {
        abstractStreamAudioPlayer.play();
    }

    public void pause() {
        abstractStreamAudioPlayer.pause();
    }

    public void resume() {
        abstractStreamAudioPlayer.resume();
    }

    public void stop() {
        abstractStreamAudioPlayer.stop();
    }

    public void release() {
        // The player is released before its thread is quit, and the field is cleared so a later
        // init starts a fresh thread.
        abstractStreamAudioPlayer.release();
        if (mWorkThread != null) {
            mWorkThread.quitSafely();
            mWorkThread = null;
        }
    }

    public void seekTo(long positionMs) {
        abstractStreamAudioPlayer.seek(positionMs);
    }

    /**
     * 获取当前的播放的音频会话id
     * @return
     */
    public int getAudioSessionId() {
        return abstractStreamAudioPlayer.getAudioSessionId();
    }

    private void playExtraUrl(@NonNull MusicInfo musicInfo) {
        // Goes straight to the player instead of through prepare, so the context keeps its song
        // and the invalid flag set by the 403 handler.
        abstractStreamAudioPlayer.prepare(musicInfo.getExtraUrl());
        abstractStreamAudioPlayer.play();
    }
}

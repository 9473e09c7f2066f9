/*
 * Drives one IMediaPlayer for local music and keeps a LocalMusicContext holding the current track,
 * play state and progress, saving it through SharePreferenceUtil on each prepare, state change and
 * progress event. init must run before any other method, because it creates the background
 * HandlerThread and the player and routes the player's events to the LocalMusicListener. The
 * player is a LocalMediaPlayer2 for MEDIAPLAYER, and otherwise a LocalAudioPlayerAbstract built by
 * StreamAudioPlayerFactory. restore reloads the saved context and restarts playback at the saved
 * position.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer.localplayer;

import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.LocalMusicContext;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.pm.IPlayManagerListener;
import com.iflytek.autofly.ent.pm.LocalMusicPlayManager;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.IMediaPlayer;
import com.iflytek.autofly.ent.pm.player.PlayerType;
import com.iflytek.autofly.ent.pm.player.exo.LocalAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;

public class LocalMusicPlayManager2 {

    /**
     * The tag, which is also the thread name, comes from LocalMusicPlayManager rather than this
     * class.
     */
    private static final String TAG = LocalMusicPlayManager.class.getSimpleName();
    /**
     * Null until init; every delegating method uses it without a check.
     */
    private IMediaPlayer abstractStreamAudioPlayer;
    /**
     * Updated by the player callbacks and saved on each change; restore replaces it with the saved
     * copy.
     */
    private LocalMusicContext localMusicContext = new LocalMusicContext();
    private LocalMusicPlayManager.LocalMusicListener localMusicListener;
    private HandlerThread handlerThread;

    public int getAudioSessionId() {
        return abstractStreamAudioPlayer.getAudioSessionId();
    }

    /**
     * 获取本地音频上下文，可以从此接口中获取到对应的歌单信息等。
     */
    public LocalMusicContext getPlayContext() {
        // Progress is read fresh from the player on each call, so the context is current even
        // between one-second ticks.
        localMusicContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
        return localMusicContext;
    }

    public void init(LocalMusicPlayManager.LocalMusicListener localMusicListener) {
        // Uses EXOPLAYER, so LocalMediaPlayer2 is used only when MEDIAPLAYER is passed explicitly.
        init(PlayerType.EXOPLAYER, localMusicListener);
    }

    /**
     * 初始化播放提供 {@link #play(MusicInfo)} 调用前，必须调用。
     *
     * @param localMusicListener 本地文件播放回调
     */
    public void init(PlayerType playerType, LocalMusicPlayManager.LocalMusicListener localMusicListener) {
        this.localMusicListener = localMusicListener;
        // Each init() call starts another HandlerThread; the previous one, if any, is quit first.
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        if (playerType == PlayerType.MEDIAPLAYER) {
            // LocalMediaPlayer2 times its ticks on the new thread and delivers events on the
            // looper of the thread calling init, or the main looper if that thread has none.
            abstractStreamAudioPlayer = new LocalMediaPlayer2(ENT.I.getContext(), handlerThread.getLooper());
        } else {
            abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                    .setLooper(handlerThread.getLooper()).build().newInstance(LocalAudioPlayerAbstract.class);
        }

        // The callbacks read localMusicListener when they run, so a later init's listener takes
        // over.
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            @Override
            public void onPlayCompleted() {
                LocalMusicPlayManager2.this.localMusicListener.onPlayCompleted();
            }

            @Override
            public void onPlayError(int error) {
                LocalMusicPlayManager2.this.localMusicListener.onPlayError(error);
            }

            @Override
            public void onPlayStateChanged(int state) {
                localMusicContext.setPlayState(state);
                // Saving on every state change and every tick keeps restore close to the last
                // position; with LocalMediaPlayer2 that means about one save per second while
                // playing.
                SharePreferenceUtil.I.saveContext(localMusicContext);
                LocalMusicPlayManager2.this.localMusicListener.onPlayStateChange(state);
            }

            @Override
            public void onPlayedSeekChanged(long position, long duration) {
                localMusicContext.setProgress(position);
                SharePreferenceUtil.I.saveContext(localMusicContext);
                LocalMusicPlayManager2.this.localMusicListener.onProgress(position, duration);
            }
        });
    }

    /**
     * 暂停播放，如果在处理中
     */
    public void pause() {
        abstractStreamAudioPlayer.pause();
    }

    /**
     * 播放指定配置的的音乐
     *
     * @param musicInfo 音乐信息
     */
    public void play(@NonNull MusicInfo musicInfo) {
        // With LocalMediaPlayer2, prepare is synchronous, so playback starts right away when the
        // file loads, and resume does nothing when loading failed.
        prepare(musicInfo);
        resume();
    }

    /**
     * 加载音频并设置至准备状态
     *
     * @param musicInfo 音乐信息
     */
    public void prepare(@NonNull MusicInfo musicInfo) {
        // The context is saved with the new track before loading, so the track is stored even if
        // loading fails.
        localMusicContext.setMusicInfo(musicInfo);
        SharePreferenceUtil.I.saveContext(localMusicContext);
        abstractStreamAudioPlayer.prepare(musicInfo.getPlayUrl());
    }

    /**
     * 释放资源
     */
    public void release() {
        // The HandlerThread is kept: the player is used again after release (its next prepare
        // builds a new MediaPlayer), and its progress ticks run on this thread's looper.
        abstractStreamAudioPlayer.release();
    }

    /**
     * 从最后一次中恢复当前歌曲播放。
     */
    public void restore() {
        // Only a saved state of 5 restarts playback, and any other state just replaces the
        // context. The seek comes after play because LocalMediaPlayer2 ignores seeks made before a
        // successful prepare.
        LocalMusicContext localMusicContext = SharePreferenceUtil.I.loadContext(LocalMusicContext.class);
        if (localMusicContext == null) {
            return;
        }
        this.localMusicContext = localMusicContext;
        if (localMusicContext.getPlayState() == 5) {
            play(localMusicContext.getMusicInfo());
            this.seekTo(localMusicContext.getProgress());
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Calls the player's play(), not its resume().
        abstractStreamAudioPlayer.play();
    }

    /**
     * 实现内部跳转
     *
     * @param position 单位毫秒
     */
    public void seekTo(long position) {
        // Before prepare, LocalMediaPlayer2 only records the position and does not seek.
        abstractStreamAudioPlayer.seekTo(position);
    }

    public void setAudioListener(IAudioListener iAudioListener) {
        abstractStreamAudioPlayer.setAudioListener(iAudioListener);
    }

    /**
     * 停止之前的播放
     */
    public void stop() {
        abstractStreamAudioPlayer.stop();
    }

    /**
     * Adds completion and progress callbacks to IPlayManagerListener; init and the listener field
     * use LocalMusicPlayManager.LocalMusicListener, not this interface.
     */
    public interface LocalMusicListener extends IPlayManagerListener {
        /**
         * 播放完成
         */
        void onPlayCompleted();

        /**
         * 当前播放进度变化
         *
         * @param progress 播放进度
         * @param duration 总时长
         */
        void onProgress(long progress, long duration);
    }
}

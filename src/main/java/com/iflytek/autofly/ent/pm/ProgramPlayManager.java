/*
 * Plays programme tracks, or audio items converted into tracks, through a cached stream audio
 * player on a private HandlerThread looper, mirroring state into a ProgramContext. Events update
 * play state, progress, duration and buffered position. State and progress changes are persisted
 * through SharePreferenceUtil so restore can replay a saved track and seek back. init must precede
 * the control methods, setCache must precede init to affect the player, and setSpeed adjusts the
 * playback rate.
 */
package com.iflytek.autofly.ent.pm;

import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramContext;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.MediaCache;
import com.iflytek.autofly.ent.pm.player.exo.OnlineAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioDetailEntity;

import java.util.ArrayList;

public class ProgramPlayManager {
    private static final String TAG = "ProgramPlayManager";

    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;
    private ProgramListener programListener;
    private ProgramContext programContext = new ProgramContext();

    private String mCachePath;
    private long mMaxCacheSize;
    private HandlerThread mHandlerThread;

    public void init(@NonNull ProgramListener programListener) {
        Preconditions.checkNotNull(programListener);
        // Defaults come from MediaCache's programme settings, separate from the music cache,
        // unless setCache already gave a path.
        if (TextUtils.isEmpty(mCachePath)) {
            mCachePath = MediaCache.getDefaultProgramCachePath();
            mMaxCacheSize = MediaCache.getDefaultProgramMaxCacheSize();
        }
        this.programListener = programListener;
        // Re-init retires the previous looper thread after its queued messages and builds the new
        // player on a fresh one.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandlerThread = thread;
        abstractStreamAudioPlayer = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setCachePath(mCachePath)
                .setLooper(thread.getLooper())
                .setMaxCacheSize(mMaxCacheSize)
                .build()
                .newInstance(OnlineAudioPlayerAbstract.class);
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            @Override
            public void onPlayStateChanged(int state) {
                programContext.setPlayState(state);
                SharePreferenceUtil.I.saveContext(programContext);
                programListener.onPlayStateChange(state);
            }

            @Override
            public void onPlayError(int errorCode) {
                programListener.onPlayError(errorCode);
            }

            @Override
            public void onPlayedSeekChanged(long playedSeek, long total) {
                // Duration is taken from the event's total and saved together with progress;
                // buffered position below is kept in memory only.
                programContext.setProgress(playedSeek);
                programContext.setDuration(total);
                SharePreferenceUtil.I.saveContext(programContext);
                programListener.onProgress(playedSeek, total);
            }

            @Override
            public void onBufferedSeekChanged(long bufferSeek, long total) {
                programContext.setBufferedPosition(bufferSeek);
                programListener.onBuffered(bufferSeek, total);
            }

            @Override
            public void onPlayCompleted() {
                programListener.onPlayCompleted();
            }
        });
    }

    /**
     * Saves the track before preparing its URL, so a restore from this point replays it.
     */
    public void play(@NonNull ProgramTrack programTrack) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        programContext.setProgram(programTrack);
        SharePreferenceUtil.I.saveContext(programContext);
        abstractStreamAudioPlayer.prepare(programTrack.getPlayUrl());
        abstractStreamAudioPlayer.play();
    }

    // 将听伴音频条目转换为 ProgramTrack 后播放
    public void play(@NonNull TingbanRadioDetailEntity.AudioListBean audioListBean) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        // Maps radio id to album id and audio id to track id, and turns the single cover into a
        // one-element picture list at level middle.
        ProgramTrack programTrack = new ProgramTrack();

        programTrack.setAlbumId(audioListBean.getRadioId());
        programTrack.setTrackId(audioListBean.getAudioId());
        programTrack.setTrackName(audioListBean.getAudioName());
        Picture picture = new Picture();
        picture.setLevel("middle");
        picture.setUrl(audioListBean.getCover());
        ArrayList<Picture> pictures = new ArrayList<>();
        pictures.add(picture);
        programTrack.setCoverPics(pictures);
        programTrack.setPlayUrl(audioListBean.getPlayUrl());

        // From here on it takes the same steps as play(ProgramTrack): save, prepare, start.
        programContext.setProgram(programTrack);
        SharePreferenceUtil.I.saveContext(programContext);
        abstractStreamAudioPlayer.prepare(programTrack.getPlayUrl());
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

    public void seekTo(long position) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.seek(position);
    }

    /**
     * Releases the player, then lets the looper thread quit after pending messages; the field is
     * cleared so the next init starts a new thread.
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
     * This method, setAudioListener and setDataSourceFactory skip the null check, so they need
     * init to have run first.
     */
    public int getAudioSessionId() {
        return abstractStreamAudioPlayer.getAudioSessionId();
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setAudioAttributes(audioAttributes, false);
    }

    public void setAudioListener(IAudioListener l) {
        abstractStreamAudioPlayer.setAudioListener(l);
    }

    /**
     * Stored for the next init and for getCachedLength; the 2097152-byte (2 MiB) minimum is a lint
     * annotation, not checked at run time.
     */
    public void setCache(@NonNull String path, @IntRange(from = 2097152L) long size) {
        this.mCachePath = path;
        this.mMaxCacheSize = size;
    }

    /**
     * Pulls buffered position, content position and duration from the player into the context and
     * returns that same object, not a copy.
     */
    public ProgramContext getPlayContext() {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        programContext.setBufferedPosition(abstractStreamAudioPlayer.getBufferedPosition());
        programContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
        programContext.setDuration(abstractStreamAudioPlayer.getDuration());
        return programContext;
    }

    /**
     * Needs init first. If the saved state was playing, the saved track is replayed and then
     * sought to its saved progress. If there is no saved context, the current one stays in place.
     */
    public void restore() {
        ProgramContext context = SharePreferenceUtil.I.loadContext(ProgramContext.class);
        if (context == null) {
            return;
        }
        programContext = context;
        // 5: 上次退出时处于播放状态
        if (programContext.getPlayState() == Constant.StreamPlayer.STATE_PLAYING) {
            play(programContext.getProgram());
            seekTo(programContext.getProgress());
        }
    }

    /**
     * An empty key or a missing cache yields -length, marking the whole range uncached under
     * ExoPlayer's negative-length convention, so a length of 1024 returns -1024.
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

    public void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        abstractStreamAudioPlayer.setDataSourceFactory(dataSourceFactory);
    }

    /**
     * The speed value is forwarded to the player as given.
     */
    public void setSpeed(float speed) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setSpeed(speed);
    }

    public interface ProgramListener extends IPlayManagerListener {

        void onProgress(long progress, long total);

        void onPlayCompleted();

        void onBuffered(long bufferedPosition, long total);
    }
}

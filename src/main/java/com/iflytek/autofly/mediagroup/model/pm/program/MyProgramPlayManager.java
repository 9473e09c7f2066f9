/*
 * Plays storytelling and other online programme audio through one stream player and keeps a
 * ProgramContext saved in preferences. An optional setCache() call before init() chooses the cache
 * folder and size; otherwise init() falls back to the media-cache defaults. init() builds the
 * player on a new background looper and installs a listener that updates the context, saves it on
 * state and progress changes, and forwards events to the ProgramListener. Both play() overloads
 * end in the same steps: store the ProgramTrack, save, prepare the URL, start playback. restore()
 * reloads the saved context and replays it.
 */
package com.iflytek.autofly.mediagroup.model.pm.program;

import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramContext;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.pm.IPlayManagerListener;
import com.iflytek.autofly.ent.pm.player.DefaultPlayerEventListener;
import com.iflytek.autofly.ent.pm.player.exo.AbstractStreamAudioPlayer;
import com.iflytek.autofly.ent.pm.player.exo.MediaCache;
import com.iflytek.autofly.ent.pm.player.exo.OnlineAudioPlayerAbstract;
import com.iflytek.autofly.ent.pm.player.exo.StreamAudioPlayerFactory;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioDetailEntity;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 说书/在线音频播放管理
 */
public class MyProgramPlayManager {

    /*** 日志标签*/
    private static final String TAG = MyProgramPlayManager.class.getSimpleName();

    /*** 线上音频播放器*/
    private AbstractStreamAudioPlayer abstractStreamAudioPlayer;
    private ProgramListener programListener;

    /**
     * Starts empty and is replaced entirely by a successfully loaded context in restore().
     */
    private ProgramContext programContext = new ProgramContext();
    /**
     * Together with mMaxCacheSize, read only by init(), so values set after init() do not affect
     * the existing player.
     */
    private String mCachePath;
    private long mMaxCacheSize;


    public interface ProgramListener extends IPlayManagerListener {

        void onBuffered(long bufferedPosition, long duration);

        void onProgress(long contentPosition, long duration);

        void onPlayCompleted();
    }

    /**
     * @param cachePath 缓存路径
     * @param maxCacheSize 缓存大小, 不小于2M
     */
    public void setCache(@NonNull String cachePath, @IntRange(from = 2097152L) long maxCacheSize) {
        this.mCachePath = cachePath;
        this.mMaxCacheSize = maxCacheSize;
    }

    /**
     * Unlike the AI channel manager, this version catches the failure raised before init() and
     * returns the context as it was last stored, without fresh positions.
     */
    public ProgramContext getPlayContext() {
        try {
            Preconditions.checkNotNull(abstractStreamAudioPlayer);
            programContext.setBufferedPosition(abstractStreamAudioPlayer.getBufferedPosition());
            programContext.setProgress(abstractStreamAudioPlayer.getContentPosition());
            programContext.setDuration(abstractStreamAudioPlayer.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return programContext;
    }

    public void init(@NonNull ProgramListener programListener) {
        Preconditions.checkNotNull(programListener);
        // When no path was set, both path and size are replaced by the defaults, so a size given
        // through setCache() with an empty path is discarded.
        if (TextUtils.isEmpty(mCachePath)) {
            // The timestamps logged before and after show how long the default cache path lookup
            // takes.
            LogUtil.D(TAG, "start getDefaultProgramCachePath:" + System.currentTimeMillis());
            mCachePath = MediaCache.getDefaultProgramCachePath();
            LogUtil.D(TAG, "end getDefaultProgramCachePath:" + System.currentTimeMillis());
            mMaxCacheSize = MediaCache.getDefaultProgramMaxCacheSize();
        }
        this.programListener = programListener;
        // Each init() call starts another HandlerThread whose looper is handed to the player
        // factory.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        StreamAudioPlayerFactory factory = new StreamAudioPlayerFactory.Builder(ENT.I.getContext())
                .setCachePath(mCachePath)
                .setLooper(handlerThread.getLooper())
                .setMaxCacheSize(mMaxCacheSize)
                .build();
        abstractStreamAudioPlayer = factory.newInstance(OnlineAudioPlayerAbstract.class);
        abstractStreamAudioPlayer.setPlayerEventListener(new DefaultPlayerEventListener() {
            @Override
            public void onBufferedSeekChanged(long bufferedPosition, long duration) {
                // Buffering updates change the context only in memory; they are not saved.
                programContext.setBufferedPosition(bufferedPosition);
                MyProgramPlayManager.this.programListener.onBuffered(bufferedPosition, duration);
            }

            @Override
            public void onPlayCompleted() {
                // The listener is told first, then the play state is set to 4 in memory only;
                // nothing is saved here, so stored state changes only through later state or
                // progress callbacks.
                MyProgramPlayManager.this.programListener.onPlayCompleted();
                programContext.setPlayState(4);
            }

            @Override
            public void onPlayError(int errorCode) {
                MyProgramPlayManager.this.programListener.onPlayError(errorCode);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The context is saved before the listener is notified, so the stored state is
                // current when the caller reacts.
                programContext.setPlayState(playState);
                SharePreferenceUtil.I.saveContext(programContext);
                MyProgramPlayManager.this.programListener.onPlayStateChange(playState);
            }

            @Override
            public void onPlayedSeekChanged(long contentPosition, long duration) {
                programContext.setProgress(contentPosition);
                programContext.setDuration(duration);
                SharePreferenceUtil.I.saveContext(programContext);
                MyProgramPlayManager.this.programListener.onProgress(contentPosition, duration);
            }
        });
    }

    /**
     * A null URL is reported as error -1 and leaves the context and player untouched; an empty
     * string passes this check. The listener is used here, so init() must have run first.
     */
    public void play(@NonNull ProgramTrack track) {
      if (track.getPlayUrl() == null) {
          LogUtil.D(TAG, "playUrl is null");
          programListener.onPlayError(-1);
          return;
      }
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        // The track is saved before prepare, so restore() can replay it even if playback never
        // starts.
        programContext.setProgram(track);
        SharePreferenceUtil.I.saveContext(programContext);
        abstractStreamAudioPlayer.prepare(track.getPlayUrl());
        abstractStreamAudioPlayer.play();
    }

    /**
     * Converts the radio audio item into a ProgramTrack, so the saved context always holds a
     * ProgramTrack and restore() goes through the other overload.
     */
    public void play(@NonNull TingbanRadioDetailEntity.AudioListBean
                             audioListBean) {
      if (audioListBean.getPlayUrl() == null) {
          LogUtil.D(TAG, "playUrl is null");
          programListener.onPlayError(-1);
          return;
      }
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        // Radio id becomes the album id and audio id becomes the track id.
        ProgramTrack track = new ProgramTrack();
        track.setAlbumId(audioListBean.getRadioId());
        track.setTrackId(audioListBean.getAudioId());
        track.setTrackName(audioListBean.getAudioName());
        // The cover becomes a single picture at the "middle" level; no other sizes are added.
        Picture picture = new Picture();
        picture.setLevel("middle");
        picture.setUrl(audioListBean.getCover());
        List<Picture> coverPics = new ArrayList<>();
        coverPics.add(picture);
        track.setCoverPics(coverPics);
        track.setPlayUrl(audioListBean.getPlayUrl());
        programContext.setProgram(track);
        SharePreferenceUtil.I.saveContext(programContext);
        abstractStreamAudioPlayer.prepare(track.getPlayUrl());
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
     * The attributes are passed on with the second argument fixed to false.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setAudioAttributes(audioAttributes, false);
    }

    /**
     * The speed is logged and passed only to the player; the context is not updated.
     */
    public void setSpeed(float speed) {
        LogUtil.D(TAG, "setSpeed:" + speed);
        Preconditions.checkNotNull(abstractStreamAudioPlayer);
        abstractStreamAudioPlayer.setSpeed(speed);
    }

     /**
      * Nothing happens if no context was saved. Otherwise the loaded object replaces the field,
      * and the listener, which reads the field through this manager, updates it from then on.
      */
     public void restore() {
        ProgramContext programContext = SharePreferenceUtil.I.loadContext(ProgramContext.class);
        if (programContext == null) {
            return;
        }
        this.programContext = programContext;
        // Playback restarts only when the saved play state equals 5; any other state just adopts
        // the loaded context.
        if (programContext.getPlayState() == 5) {
            // If the saved track has no URL, play() reports error -1 and returns, and seekTo()
            // below still runs against the player.
            play(programContext.getProgram());
            seekTo(programContext.getProgress());

        }
    }
}

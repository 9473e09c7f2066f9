/*
 * Plays local music files by forwarding the base player's play, stop, seek, restore and destroy
 * requests to a LocalMusicPlayManager2, running each request as a task posted through the base
 * class's runnable queue. Every posted task that touches the manager holds mLock, so prepare,
 * seek, resume, pause and release never interleave. Two shared skip tasks, delayNext and
 * forceNext, move to another track, and almost every entry point cancels both first so a stale
 * skip cannot fire after a newer command. Events from the manager come back through
 * localMusicListener, which updates progress, state and error code and schedules automatic skips.
 * init must run before playback, because it wires the listener into the manager.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.SingerInfo;
import com.iflytek.autofly.ent.pm.LocalMusicPlayManager;
import com.iflytek.autofly.ent.pm.player.PlayerType;
import com.iflytek.autofly.mediagroup.model.mediaplayer.localplayer.LocalMusicPlayManager2;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 本地音乐播放，逻辑控制
 */
public class LocalMediaPlayer extends AbsMediaPlayer {

    /**
     * Created in the constructor, bound to the MEDIAPLAYER type and the listener in init, and
     * released by a posted task in destroy.
     */
    LocalMusicPlayManager2 mLocalMusicPlayManager;

    /**
     * Guards every manager call made from posted tasks, so a seek cannot run in the middle of a
     * prepare or a release.
     */
    private Object mLock = new Object();

    /**
     * Holds the most recently scheduled load from play(target, ...), so a newer call cancels an
     * older load that has not run yet.
     */
    private Runnable playRunnable = null;

    /**
     * Skip task that calls next(false), used after normal completion; the isStoped check makes a
     * queued skip do nothing once the player is stopped.
     */
    private Runnable delayNext = new Runnable() {

        @Override
        public void run() {
            if (!isStoped()) {
                next(false);
            }
        }
    };

    /**
     * Skip task that calls next(true), used after errors, a missing file or a missing target.
     */
    private Runnable forceNext = new Runnable() {

        @Override
        public void run() {
            if (!isStoped()) {
                next(true);
            }
        }
    };

    public LocalMediaPlayer() {
        mLocalMusicPlayManager = new LocalMusicPlayManager2();
    }

    @Override
    public void init(Context context, String id, OnAbsMediaPlayerCallback callback) {
        super.init(context, id, callback);
        mLocalMusicPlayManager.init(PlayerType.MEDIAPLAYER, localMusicListener);
    }

    @Override
    public boolean destroy() {
        Log.i("test_local", "destroy");
        // Cancels every pending task, including an unstarted load, before release is queued;
        // release is posted only when super.destroy() returns true, yet the method always returns
        // true.
        removeRunnable(delayNext);
        removeRunnable(forceNext);
        removeRunnable(playRunnable);
        if (super.destroy() && mLocalMusicPlayManager != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mLocalMusicPlayManager.release();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean stop(boolean triggerByUser) {
        super.stop(triggerByUser);
        Log.d("test_local", "stop: " + isStoped() + " type: " + getType());

        // Stop pauses the manager instead of releasing it, so a later play() can resume the same
        // track.
        removeRunnable(delayNext);
        removeRunnable(forceNext);
        if (mLocalMusicPlayManager != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mLocalMusicPlayManager.pause();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean play() {
        super.play();
        Log.d("test_local", "play: " + hasErrorCode() + " playState: " + getPlayerState() + " isStop: " + isStoped());

        removeRunnable(delayNext);
        removeRunnable(forceNext);
        if (mLocalMusicPlayManager == null) {
            return true;
        }
        if (isStoped()) {
            return true;
        }
        // With a recorded error code or no target, playback is not resumed; a forced skip runs
        // after 200 ms instead.
        if (hasErrorCode() || getPlayTarget() == null) {
            postRunnable(forceNext, 200);
            return true;
        }
        // state 4: playback completed
        if (getPlayerState() == 4) {
            // Calling play() on a finished track moves on after 200 ms instead of replaying it.
            postRunnable(delayNext, 200);
        } else {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        // The stop state is checked again inside the task because a stop can
                        // arrive between posting and running.
                        if (!isStoped()) {
                            mLocalMusicPlayManager.resume();
                        }
                    }
                }
            });
        }
        return true;
    }


    @Override
    public boolean play(final AudioMeta target, final int sessionId, final long progress, final boolean needPlay, final boolean restore, final boolean refresh) {
        super.play(target, sessionId, progress, needPlay, restore, refresh);

        removeRunnable(delayNext);
        removeRunnable(forceNext);

        if (playRunnable != null) {
            removeRunnable(playRunnable);
        }
        // Runs 100 ms later. With restore false and a missing file, it posts forceNext after 2000
        // ms. With restore true, the existence check, prepare and seek are all skipped, and only
        // resume may run.
        playRunnable = new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    Log.d("test_local", "play: " + needPlay + " stop: " + isStoped() + " url: " +
                            target.getPlayUrl());
                }
                if (mLocalMusicPlayManager == null) {
                    return;
                }
                // Metadata parsing and setPlayInfo run before the null check, so a null target
                // still reaches setPlayInfo; parseID3Info returns at once for null.
                parseID3Info(target);
                setPlayInfo(target);
                if (target == null) {
                    return;
                }
                synchronized (mLock) {
                    removeRunnable(delayNext);
                    removeRunnable(forceNext);
                    if (!isExists(target) && !restore) {
                        Log.i("test_local", "type: " + getType() + " file not exist, 2s goto next");
                        postRunnable(forceNext, 2000);
                    } else {
                        Log.i("test_local", "ready play: " + needPlay + " ,restore: " + restore + " " + "stop: " + isStoped());
                        if (!restore) {
                            // Prepare comes before seek so that the seek applies to the new track;
                            // when needPlay is false the track is left loaded at the given
                            // progress but not started.
                            mLocalMusicPlayManager.prepare(target);
                            mLocalMusicPlayManager.seekTo(progress);
                        }
                        if (!(isStoped()) && needPlay){
                            mLocalMusicPlayManager.resume();
                        }
                    }
                }
            }
        };
        postRunnable(playRunnable, 100);
        return true;
    }

    @Override
    public boolean restore() {
        removeRunnable(delayNext);
        removeRunnable(forceNext);
        // Acts only when the base restore succeeds and the player is stopped, and passes the
        // current target, saved progress and last-playing flag to play.
        if (super.restore() && mLocalMusicPlayManager != null && isStoped()) {
            Log.d("test_local", "restore: " + isLastPlaying());
            if (getPlayTarget() != null && !hasErrorCode()) {
                play(getPlayTarget(), getProgress(), isLastPlaying(), true);
            }
        }
        return true;
    }

    @Override
    public boolean seekTo(final long seek) {
        super.seekTo(seek);
        Log.i("test_local", "seekTo seek: " + seek);
        removeRunnable(delayNext);
        removeRunnable(forceNext);
        // While stopped, only the base class records the seek and the manager is left alone.
        if (mLocalMusicPlayManager == null || isStoped()) {
            return true;
        }
        postRunnable(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    // This variant always resumes after seeking, unless the player was stopped in
                    // the meantime.
                    mLocalMusicPlayManager.seekTo(seek);
                    if (!isStoped()) {
                        mLocalMusicPlayManager.resume();
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean seekTo(final long seek, final boolean autoPlay) {
        super.seekTo(seek);
        removeRunnable(delayNext);
        removeRunnable(forceNext);
        if (mLocalMusicPlayManager == null || isStoped()) {
            return true;
        }
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (autoPlay) {
                    synchronized (mLock) {
                        mLocalMusicPlayManager.seekTo(seek);
                        if (!isStoped()) {
                            mLocalMusicPlayManager.resume();
                        }
                    }
                } else {
                    synchronized (mLock) {
                        // With autoPlay false, playback is paused first so the seek leaves the
                        // track still, and the new position is then pushed to the base class
                        // together with the current duration.
                        if (isPlaying()) {
                            mLocalMusicPlayManager.pause();
                        }
                        mLocalMusicPlayManager.seekTo(seek);
                    }
                    setProgress(seek, getDuration());
                }
            }
        });

        return true;
    }


    @Override
    public int getAudioSessionId() {
        // Read directly on the calling thread, outside mLock and the posted queue.
        return mLocalMusicPlayManager.getAudioSessionId();
    }


    /**
     * Treats the play URL as a filesystem path; a null meta or URL counts as missing, so a
     * non-restore load skips forward.
     */
    private boolean isExists(AudioMeta audioMeta) {
        if (audioMeta != null && audioMeta.getPlayUrl() != null) {
            File file = new File(audioMeta.getPlayUrl());
            return file.exists();
        } else {
            return false;
        }
    }


    /**
     * Locks on the player instance, not mLock. The fallback name comes from MusicUtil.ID3ByPath on
     * getPath, and tags and cover art are read from the play URL only if that file exists. Every
     * exception is swallowed, leaving the affected fields null, and the retriever is always
     * released in finally.
     */
    private void parseID3Info(AudioMeta audioMeta) {
        synchronized (LocalMediaPlayer.this) {
            if (audioMeta == null) {
                return;
            }
            String songName = null;
            String albumName = null;
            String singerName = null;
            Bitmap bitmap = null;
            String id3 = null;
            // 使用系统接口获取id3信息
            MediaMetadataRetriever retriever = null;
            try {
                id3 = MusicUtil.ID3ByPath(audioMeta.getPath());
                //only when the file exists
                if (new File(audioMeta.getPlayUrl()).exists()) {
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(audioMeta.getPlayUrl());
                        albumName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                        singerName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        songName = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                        try {
                            byte[] album_art = retriever.getEmbeddedPicture();
                            if (album_art != null && album_art.length > 0) {
                                bitmap = BitmapFactory.decodeByteArray(album_art, 0, album_art.length);
                            }
                        } catch (Exception e) {

                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {

            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {

                    }
                }
            }
            // keep the tag title only if the id3 name contains it
            if (!TextUtils.isEmpty(songName) && id3.contains(songName)) {

            } else {
                // The id3 string replaces the tag title when the title is empty or not contained
                // in it. Example: title "Intro" with id3 "01 Intro" keeps "Intro", while a null
                // title takes "01 Intro".
                songName = id3;
            }
            // Fields are overwritten even when null, so tags missing from the file clear any
            // earlier values on the meta.
            audioMeta.setAlbumName(albumName);
            audioMeta.setSingerName(singerName);
            audioMeta.setSongName(songName);
            audioMeta.setArtBitmap(bitmap);

            // Always a one-entry singer list, even when no artist tag was found.
            SingerInfo singerInfo = new SingerInfo();
            singerInfo.setSingerName(singerName);
            List<SingerInfo> singerInfos = new ArrayList<>();
            singerInfos.add(singerInfo);
            audioMeta.setSingerInfoList(singerInfos);
        }
    }


    private LocalMusicPlayManager.LocalMusicListener localMusicListener = new LocalMusicPlayManager.LocalMusicListener() {

        @Override
        public void onProgress(long currentPosition, long duration) {

            if (!isStoped()) {
                // Progress reports are dropped while stopped.
                setProgress(currentPosition, duration);
            }
        }

        @Override
        public void onPlayCompleted() {

            // state 4: playback completed
            setState(4);
            // State 4 is set even when stopped, which makes a later play() skip forward instead of
            // resuming; an automatic skip is queued after 1000 ms only when auto-next is on and
            // the player is not stopped.
            removeRunnable(forceNext);
            removeRunnable(delayNext);

            if (isAutoNext() && !isStoped()) {
                setPlayIntent(true);
                postRunnable(delayNext, 1000);
            }
        }

        @Override
        public void onPlayStateChange(int state) {
            if (!isStoped()) {
                // State changes are ignored while stopped.
                setState(state);
            }
        }

        @Override
        public void onPlayError(int error) {
            Log.i("test_local", "onPlayError errorCode: " + error+" type: "+getType());
            removeRunnable(forceNext);
            // The error code is kept even when stopped, so a later play() sees it and skips
            // forward; the automatic 2000 ms skip is queued only when auto-next is on and the
            // player is not stopped.
            setErrorCode(error);
            if (!isStoped() && isAutoNext()) {
                setPlayIntent(true);
                postRunnable(forceNext, 2000);
            }
        }

    };
}

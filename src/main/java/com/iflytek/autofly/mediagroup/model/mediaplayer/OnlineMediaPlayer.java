/*
 * Adapts a streaming playback manager to the AbsMediaPlayer contract. Most control calls first
 * update base-class state through super, cancel any pending auto-advance, then post the real
 * manager call as a runnable that takes mLock, so manager calls run in posting order and one at a
 * time. Manager events come back through onlineMusicListener, which feeds state, progress,
 * buffering and error codes into the base class and schedules delayed skips to the next track.
 * isStoped() is checked when a command is posted and again inside the runnable, so a stop that
 * lands in between suppresses playback.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.Player;
import com.iflytek.autofly.ent.pm.OnlineMusicPlayManager;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.mediagroup.model.data.HttpRepository;
import com.iflytek.autofly.mediagroup.model.mediaplayer.onlineplayer.OnlineMusicPlayManager2;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

public class OnlineMediaPlayer extends AbsMediaPlayer {

    /**
     * Created with the instance; every playback operation here is forwarded to it.
     */
    OnlineMusicPlayManager2 mOnlineMusicPlayManager = new OnlineMusicPlayManager2();

    public OnlineMediaPlayer() {
        super();
    }


    @Override
    public boolean destroy() {
        Log.i("test_online", " destroy");
        super.destroy();
        // Pending skips are cancelled so next() cannot fire after destroy; this is the only method
        // that calls stop() on the manager.
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mOnlineMusicPlayManager.stop();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mOnlineMusicPlayManager.getAudioSessionId();
    }


    @Override
    public void init(Context context, String initInfo, OnAbsMediaPlayerCallback listener) {
        super.init(context, initInfo, listener);
        // Reload mode is switched off before init; onPlayError reads isReloadUrl() to decide how a
        // 403 is handled.
        mOnlineMusicPlayManager.setReloadUrlMode(false);
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // Registered from a posted runnable, so it runs in order with the manager commands
                // posted after it.
                mOnlineMusicPlayManager.init(onlineMusicListener);
                mOnlineMusicPlayManager.setAudioListener(mIAudioListener);
            }
        });
    }

    @Override
    public boolean pause() {
        super.pause();
        Log.i("test_online", " pause");
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mOnlineMusicPlayManager.pause();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean play() {
        super.play();
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        Log.i("test_online", " play ---- stop : " + isStoped());
        if (mOnlineMusicPlayManager != null && !isStoped()) {
            // An error code of -1002 counts as no error here. Any other stored code, for example
            // 403, skips forward through forcedelayNext after 200 ms instead of resuming.
            if (!hasErrorCode() || mErrorCode == -1002) {
                // Resuming a finished track would not restart it, so an ended track advances to
                // the next one after 200 ms.
                if (getPlayerState() == Player.STATE_ENDED) {
                    postRunnable(delayNext, 200);
                } else {
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mLock) {
                                // Checked again because a stop or target change may arrive between
                                // posting and running.
                                if (getPlayTarget() != null && !isStoped()) {
                                    mOnlineMusicPlayManager.resume();
                                }
                            }
                        }
                    });
                }
            } else {
                postRunnable(forcedelayNext, 200);
            }
        }
        return true;
    }

    /**
     * Serializes every manager call made from posted runnables.
     */
    private Object mLock = new Object();

    /**
     * Holds the last scheduled load so a newer play call can cancel one that has not run within
     * its 50 ms delay.
     */
    private Runnable playRunnable = null;

    @Override
    public boolean play(final AudioMeta target, final int quality, final long progress, final boolean needPlay, final boolean restore, final boolean loadUrl) {
        super.play(target, quality, progress, needPlay, restore, loadUrl);
        setPlayInfo(target);
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null && target != null) {
            if (playRunnable != null) {
                removeRunnable(playRunnable);
            }
            playRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("test_online", " play progress: " + progress + " needPlay: " + needPlay + " name: " + target.getSongName() + " loadUrl: " + loadUrl);
                    synchronized (mLock) {
                        // With restore set, prepare and seek are skipped and only the play
                        // decision below runs.
                        if (!restore) {
                            //  数据过旧或需要刷新url
                            if (target.isOld() || loadUrl) {
                                // A stale target, or a loadUrl request, fetches a fresh URL by
                                // song id, song name and singer name; this network call runs
                                // inside the runnable while mLock is held.
                                if (target.getSongId() != null) {
                                    AudioMeta audioMeta = target.updateUrl(
                                            HttpRepository.musicGetPlayUrl(
                                                    target.getSongId(),
                                                    target.getSongName(),
                                                    target.getSingerName())
                                    );
                                    // The refreshed meta is published only if it still equals the
                                    // current target, so a newer selection made meanwhile is not
                                    // overwritten.
                                    if (audioMeta != null && audioMeta.equals(getPlayTarget())) {
                                        setPlayInfo(audioMeta, false);
                                    }
                                }
                            }

                            // Prepares at the requested quality, then seeks to the saved position
                            // before any play call.
                            mOnlineMusicPlayManager.prepare(target, quality);
                            mOnlineMusicPlayManager.seekTo(progress);
                        }
                        // When needPlay is false the track stays prepared and paused at progress.
                        if (!isStoped() && needPlay) {
                            mOnlineMusicPlayManager.play();
                        }
                    }
                }
            };
            postRunnable(playRunnable, 50);
        }
        return true;
    }

    @Override
    public boolean restore() {
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        // Only a stopped player whose base restore succeeds and that has no error code reloads its
        // saved target at its saved progress, starting playback only if it was playing before.
        if (super.restore() && mOnlineMusicPlayManager != null) {
            if (isStoped()) {
                Log.i("test_online", " restore: " + isLastPlaying() + " progress: "+ getProgress());
                if (!hasErrorCode()) {
                    play(getPlayTarget(), getProgress(), isLastPlaying(), true);
                }
            }
        }
        return true;
    }

    @Override
    public boolean seekTo(long seek) {
        super.seekTo(seek);
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null && !isStoped()) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mOnlineMusicPlayManager.seekTo(seek);
                        if (!isStoped()) {
                            mOnlineMusicPlayManager.resume();
                        }
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean seekTo(long seek, boolean autoPlay) {
        super.seekTo(seek);
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null && !isStoped()) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        // With autoPlay false the player is paused first, and the new position is
                        // reported to the base class here, because the code does not resume.
                        if (autoPlay) {
                            mOnlineMusicPlayManager.seekTo(seek);
                            if (!isPlaying() && !isStoped()) {
                                mOnlineMusicPlayManager.resume();
                            }
                        } else {
                            if (isPlaying()) {
                                mOnlineMusicPlayManager.pause();
                            }
                            mOnlineMusicPlayManager.seekTo(seek);
                            setProgress(seek, getDuration());
                        }
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean stop(boolean reset) {
        super.stop(reset);
        Log.i("test_online", "stop: " + isStoped() + " lastPlay: " + isLastPlaying());
        removeRunnable(delayNext);
        removeRunnable(forcedelayNext);
        if (mOnlineMusicPlayManager != null) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    synchronized (mLock) {
                        mOnlineMusicPlayManager.pause();
                    }
                }
            });
        }
        return true;
    }


    /**
     * Forwards the manager's session id to the base class.
     */
    IAudioListener mIAudioListener = new IAudioListener() {

        @Override
        public void onAudioSessionId(int audioSessionId) {
            notifyAudioSessionId(audioSessionId);
        }

    };

    /**
     * Normal advance after completion or an ended-state play; it does nothing if the player was
     * stopped before it runs.
     */
    private Runnable delayNext = new Runnable() {
        @Override
        public void run() {
            if (!isStoped()) {
                next();
            }
        }
    };

    private OnlineMusicPlayManager.OnlineMusicListener onlineMusicListener = new OnlineMusicPlayManager.OnlineMusicListener() {
        @Override
        public void onPlayStateChange(int state) {
            // State and progress updates are ignored once stopped; buffering below is recorded
            // regardless.
            if (!isStoped()) {
                setState(state);
            }
        }

        @Override
        public void onProgress(long progress, long duration) {
            if (!isStoped()) {
                setProgress(progress, duration);
            }
        }

        @Override
        public void onBuffered(long position, long duration) {
            setBufferProgress(position, duration);
        }

        @Override
        public void onPlayError(int errorCode) {
            Log.i("test_online", " onPlayError errorCode: " + errorCode + " stop: " + isStoped());
            // Any pending forced skip is cancelled and the code is stored before deciding, so a
            // later play() sees it through hasErrorCode().
            removeRunnable(forcedelayNext);
            setErrorCode(errorCode);
            if (!isStoped()) {
                // A 403 with reload mode off replays the current index at the current progress,
                // playing it if pre-play was set or the player is ready.
                if (!mOnlineMusicPlayManager.isReloadUrl() && errorCode == 403) {
                    play(getIndex(), getProgress(), hasPrePlay() || isReady(), true);
                } else {
                    // Auto-next skips after 3 s on negative codes except -1002, or on 403 when
                    // reload mode is on; for example -1001 skips, while -1002 or a positive
                    // non-403 code stays put.
                    if (isAutoNext() && ((errorCode < 0 && errorCode != -1002) || errorCode == 403)) {
                        setPlayIntent(true);
                        postRunnable(forcedelayNext, 3000);

                    }
                }
            }
        }

        @Override
        public void onPlayCompleted() {
            Log.i("test_online", " onPlayCompleted");
            // Recording ENDED lets a later play() see STATE_ENDED and advance instead of resuming.
            setState(Player.STATE_ENDED);
            removeRunnable(forcedelayNext);
            removeRunnable(delayNext);
            if (isAutoNext() && !isStoped()) {
                setPlayIntent(true);
                postRunnable(delayNext, 1000);
            }
        }
    };

    /**
     * Forced advance, called with true, used after errors; like delayNext it does nothing if the
     * player is stopped when it runs.
     */
    private Runnable forcedelayNext = new Runnable() {
        @Override
        public void run() {
            if (!isStoped()) {
                next(true);
            }
        }
    };

}

/*
 * Plays a local file path through an Android MediaPlayer behind the IMediaPlayer interface,
 * turning calls and player callbacks into numeric play states and listener events. prepare opens
 * the file and prepares it synchronously, and play starts it and sets state 5, which starts a
 * once-a-second progress loop that stops once the state leaves 5. Each tick passes between two
 * handlers: PlayerHandler runs on the looper given to the constructor, and mEventHandler runs on
 * the constructing thread's looper, where positions are read and listeners are called. Control
 * methods hold mLock, while the getters and player callbacks read the fields without it.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer.localplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.IMediaPlayer;
import com.iflytek.autofly.ent.pm.player.IPlayerEventListener;
import com.iflytek.autofly.ent.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LocalMediaPlayer2 implements IMediaPlayer {

    /**
     * Set only after start() succeeds, and cleared by prepare, stop, release and onError. It gates
     * pause and decides whether stop and release call MediaPlayer.stop.
     */
    boolean isStarted;
    /**
     * Guards the control methods; prepare also holds the instance monitor.
     */
    private Object mLock = new Object();
    private static final String TAG = "LocalMediaPlayer";

    private static final int MSG_PLAYER_PROGRESS = 0;

    private MediaPlayer mMediaPlayer;
    /**
     * True only from a successful prepare until the next prepare, stop, release or error. While it
     * is false the getters return 0, so they never query an unprepared MediaPlayer.
     */
    private boolean isPrepared = false;
    private Context mContext;

    /**
     * 当前回放的进度
     */
    private long mSeek = 0;

    /**
     * Starts at 1, becomes 5 after play and 3 after pause, and returns to 1 on prepare, stop,
     * completion or error; the progress loop keeps going only while it is 5.
     */
    private int mCurrentPlayState = 1;

    private PlayerHandler mPlayerHandler;
    /**
     * Bound to the looper of the thread that builds this player, or the main looper if that thread
     * has none; position reads and listener calls run here.
     */
    private Handler mEventHandler;


    private IPlayerEventListener mPlayerEventListener;

    /**
     * The thread that calls this constructor matters, because the event handler binds to its
     * looper; a MediaPlayer is created right away.
     */
    public LocalMediaPlayer2(Context context, Looper looper) {
        mContext = context;
        mPlayerHandler = new PlayerHandler(looper);

        Looper eventLooper = Looper.myLooper();
        if (eventLooper == null) {
            eventLooper = Looper.getMainLooper();
        }
        mEventHandler = new Handler(eventLooper);
        initPlayer();
    }

    /**
     * Each MSG_PLAYER_PROGRESS received while the state is 5 posts one position read to the event
     * handler, and that read schedules the next message 1000 ms later.
     */
    class PlayerHandler extends Handler {

        final LocalMediaPlayer2 player;

        public PlayerHandler() {
            this(Looper.getMainLooper());
        }

        public PlayerHandler(Looper looper) {
            super(looper != null ? looper : Looper.getMainLooper());
            player = LocalMediaPlayer2.this;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PLAYER_PROGRESS && player.mCurrentPlayState == 5) {
                mEventHandler.post(() -> {
                    // The state is checked again because pause, stop or an error can change it
                    // between the message and this runnable.
                    if (player.mCurrentPlayState != 5) {
                        return;
                    }
                    long offset = player.getContentPosition();
                    long duration = player.getDuration();
                    // Lifts the duration to the position so a listener never sees progress past
                    // the end; for example, offset 61200 with duration 61000 is reported as
                    // 61200/61200.
                    if (offset > duration) {
                        duration = offset;
                    }
                    if (mPlayerEventListener != null) {
                        mPlayerEventListener.onPlayedSeekChanged(offset, duration);
                    }
                    //循环发送消息
                    removeMessages(MSG_PLAYER_PROGRESS);
                    // The pending tick is removed before one is sent, so ticks do not pile up;
                    // these calls act on PlayerHandler's queue even though this code runs on the
                    // event thread.
                    sendMessageDelayed(obtainMessage(MSG_PLAYER_PROGRESS), 1000);
                });
            }
        }
    }

    /**
     * IOException maps to -1004 and any other throwable maps to 1; nothing is reported when no
     * listener is set.
     */
    private void handleException(Throwable throwable) {
        LogUtil.E(TAG, "handleException " + throwable.getMessage());
        if (mPlayerEventListener != null) {
            if (throwable instanceof IOException) {
                mPlayerEventListener.onPlayError(-1004);
            } else if (throwable instanceof IllegalStateException) {
                mPlayerEventListener.onPlayError(1);
            } else {
                mPlayerEventListener.onPlayError(1);
            }
        }
    }

    /**
     * Stores the state and notifies the listener. For 4 it instead stores 1 and reports a final
     * position equal to the duration followed by completion, with no state-change event. For 5 it
     * restarts the progress loop with an immediate tick.
     */
    private void handlePlayerStateChanged(int playbackState) {
        LogUtil.D(TAG, "handlePlayerStateChanged playbackState " + playbackState);
        switch (playbackState) {
            case 1:
                mCurrentPlayState = 1;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                break;
            case 5:
                mCurrentPlayState = 5;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                LogUtil.D(TAG, "------>onStartComputer");

                mPlayerHandler.removeMessages(MSG_PLAYER_PROGRESS);
                // The state is already stored as 5 and announced, but no tick is sent, because an
                // unprepared player has no position to poll.
                if (!isPrepared) {
                    return;
                }

                Message message = mPlayerHandler.obtainMessage(MSG_PLAYER_PROGRESS);
                mPlayerHandler.sendMessage(message);
                break;
            case 4:
                mCurrentPlayState = 1;
                if (mPlayerEventListener != null) {
                    long duration = getDuration();
                    mPlayerEventListener.onPlayedSeekChanged(duration, duration);
                    mPlayerEventListener.onPlayCompleted();
                }
                break;
            default:
                mCurrentPlayState = playbackState;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                break;
        }
    }

    /**
     * All five callbacks go to the single mMediaEventListener, and a new player starts unprepared.
     */
    private void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mMediaEventListener);
        mMediaPlayer.setOnBufferingUpdateListener(mMediaEventListener);
        mMediaPlayer.setOnCompletionListener(mMediaEventListener);
        mMediaPlayer.setOnErrorListener(mMediaEventListener);
        mMediaPlayer.setOnSeekCompleteListener(mMediaEventListener);
        mMediaPlayer.setOnPreparedListener(mMediaEventListener);
        isPrepared = false;
    }

    @Override
    public synchronized void prepare(String url) {
        synchronized (mLock) {
            isPrepared = false;
            isStarted = false;
            LogUtil.D(TAG, "------> prepare: " + url);
            mEventHandler.removeCallbacksAndMessages(null);
            stopProgressListener();
            mSeek = 0;

            FileInputStream fis = null;
            try {
                if (mMediaPlayer == null) {
                    initPlayer();
                }
                mMediaPlayer.reset();
                File audioFile = new File(url);
                fis = new FileInputStream(audioFile);
                // The player gets the descriptor rather than the path, and it does so before the
                // finally block closes the stream.
                mMediaPlayer.setDataSource(fis.getFD());
                mMediaPlayer.prepare();
                if (mSeek > 0) {
                    mMediaPlayer.seekTo((int) mSeek);
                }
                isPrepared = true;
                // A successful load reports state 1, the same state as after stop; play() is still
                // needed to start.
                handlePlayerStateChanged(1);
            } catch (Throwable e) {
                handleException(e);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void play() {
        synchronized (mLock) {
            try {
                LogUtil.D(TAG, "------> start isPrepared： " + isPrepared + " isNull: " + (mMediaPlayer == null));
                if (mMediaPlayer == null || !isPrepared) {
                    return;
                }
                LogUtil.D(TAG, "------> start");
                mMediaPlayer.start();
                isStarted = true;
                handlePlayerStateChanged(5);
            } catch (IllegalStateException e) {
                handleException(e);
            }
        }
    }

    @Override
    public void resume() {
        play();
    }

    @Override
    public void pause() {
        synchronized (mLock) {
            try {
                if (mMediaPlayer == null) {
                    return;
                }
                // A pause needs a started player. isStarted stays true afterwards, so stop and
                // release still call MediaPlayer.stop, and state 3 ends the progress loop at its
                // next check.
                if (!isPrepared || !isStarted) {
                    return;
                }
                mMediaPlayer.pause();
                handlePlayerStateChanged(3);
            } catch (IllegalStateException e) {
                handleException(e);
            }
        }
    }

    @Override
    public void stop() {
        synchronized (mLock) {
            stopProgressListener();
            isPrepared = false;
            if (mMediaPlayer != null && isStarted) {
                isStarted = false;
                mMediaPlayer.stop();
                handlePlayerStateChanged(1);
            }
        }
    }

    @Override
    public void release() {
        synchronized (mLock) {
            stopProgressListener();
            if (mMediaPlayer != null) {
                if (isStarted) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
            isPrepared = false;
            isStarted = false;

            mEventHandler.removeCallbacksAndMessages(null);
            mMediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long offset) {
        synchronized (mLock) {
            try {
                mSeek = offset;
                if (mMediaPlayer == null || !isPrepared) {
                    return;
                }
                mMediaPlayer.seekTo((int) offset);
            } catch (IllegalStateException e) {
                handleException(e);
            }
        }
    }

    @Override
    public void setPlayerEventListener(IPlayerEventListener iPlayerEventListener) {
        mPlayerEventListener = iPlayerEventListener;
    }

    @Override
    public void setAudioListener(IAudioListener audioListener) {
        // The listener is discarded; callers poll the getters instead.
        LogUtil.E(TAG, "MediaPlayer no implementation, use get method instead.");
    }

    @Override
    public long getContentPosition() {
        if (mMediaPlayer == null || !isPrepared) {
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer == null || !isPrepared) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    @Override
    public long getBufferedPosition() {
        // Always 0; buffering progress is only logged, never tracked.
        return 0;
    }

    @Override
    public int getAudioSessionId() {
        if (mMediaPlayer != null && isPrepared) {
            return mMediaPlayer.getAudioSessionId();
        }
        return 0;
    }

    /**
     * Combines the five MediaPlayer callback interfaces so one anonymous object can be registered
     * for all of them.
     */
    private interface MediaEventListener extends OnPreparedListener, OnBufferingUpdateListener, OnCompletionListener,
            OnSeekCompleteListener, OnErrorListener {

    }

    private MediaEventListener mMediaEventListener = new MediaEventListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtil.D(TAG, "onPrepared");
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtil.D(TAG, "onBufferingUpdate " + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            LogUtil.D(TAG, "onCompletion");
            stopProgressListener();
            mCurrentPlayState = 1;
            if (mPlayerEventListener != null) {
                long duration = getDuration();
                mPlayerEventListener.onPlayedSeekChanged(duration, duration);
                mPlayerEventListener.onPlayCompleted();
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            LogUtil.D(TAG, "onSeekComplete");
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtil.E(TAG, "onError what:" + what + " extra:" + extra);
            isPrepared = false;
            isStarted = false;
            stopProgressListener();
            mCurrentPlayState = 1;
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayError(what);
            }
            return true;
        }
    };

    private void stopProgressListener() {
        // Cancels queued ticks only; runnables already posted to the event handler still run, but
        // they exit once the state is no longer 5.
        mPlayerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns 1 after release, whatever state was last stored.
     */
    public int getPlayState() {
        if (mMediaPlayer == null) {
            return 1;
        }
        return mCurrentPlayState;
    }
}

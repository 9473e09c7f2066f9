/*
 * Plays local files and packaged assets with Android's MediaPlayer behind the IMediaPlayer
 * interface, translating its callbacks and exceptions into IPlayerEventListener calls. A caller
 * prepares a path, then plays, pauses, seeks or stops; prepare resets the player first, so a new
 * path can be loaded at any time. Playing starts a once-per-second progress loop: PlayerHandler
 * ticks on the given looper and posts each report onto the event handler, which then schedules the
 * next tick. Completion, error, stop and release clear both handlers to end the loop, and the
 * shared mCurrentPlayState gates every tick.
 */
package com.iflytek.autofly.ent.pm.player.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.IMediaPlayer;
import com.iflytek.autofly.ent.pm.player.IPlayerEventListener;
import com.iflytek.autofly.ent.util.AssetMusicUtil;
import com.iflytek.autofly.ent.util.LogUtil;

import java.io.IOException;

public class LocalMediaPlayer implements IMediaPlayer {

    private static final String TAG = "LocalMediaPlayer";

    /**
     * Written by callbacks and state changes and read by progress ticks; any value other than
     * playing stops the loop on its next check.
     */
    private int mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;

    private Context mContext;
    private IPlayerEventListener mPlayerEventListener;
    private MediaPlayer mMediaPlayer;
    private PlayerHandler mPlayerHandler;
    private static final int MSG_PLAYER_PROGRESS = 0;
    /**
     * Runs progress reports on the thread that built this player, or on the main thread if that
     * thread has no looper.
     */
    private Handler mEventHandler;

    public LocalMediaPlayer(Context context, Looper looper) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mMediaEventListener);
        mMediaPlayer.setOnBufferingUpdateListener(mMediaEventListener);
        mMediaPlayer.setOnCompletionListener(mMediaEventListener);
        mMediaPlayer.setOnErrorListener(mMediaEventListener);
        mMediaPlayer.setOnSeekCompleteListener(mMediaEventListener);
        // A null looper falls back to the main looper inside PlayerHandler.
        mPlayerHandler = new PlayerHandler(looper);

        Looper eventLooper = Looper.myLooper();
        if (eventLooper == null) {
            eventLooper = Looper.getMainLooper();
        }
        mEventHandler = new Handler(eventLooper);
    }

    /**
     * Merges the five callback types so one object can be registered for all of them.
     */
    private interface MediaEventListener extends MediaPlayer.OnPreparedListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {

    }

    private MediaEventListener mMediaEventListener = new MediaEventListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtil.D(TAG, "onBufferingUpdate " + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            LogUtil.D(TAG, "onCompletion");
            // Position is forced to the end, e.g. a 180000 ms track reports 180000 of 180000
            // before onPlayCompleted.
            stopProgressListener();
            mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
            if (mPlayerEventListener != null) {
                long duration = getDuration();
                mPlayerEventListener.onPlayedSeekChanged(duration, duration);
                mPlayerEventListener.onPlayCompleted();
            }
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            LogUtil.E(TAG, "onError what:" + what + " extra:" + extra);
            stopProgressListener();
            mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlayError(what);
            }
            // Returning true marks the error handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            LogUtil.D(TAG, "onPrepared");
        }


        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            LogUtil.D(TAG, "onSeekComplete");
        }
    };

    class PlayerHandler extends Handler {
        public PlayerHandler() {
            this(Looper.getMainLooper());
        }

        public PlayerHandler(Looper looper) {
            super(looper == null ? Looper.getMainLooper() : looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive while paused or idle are dropped, which ends the loop until play
            // starts it again.
            if (msg.what == MSG_PLAYER_PROGRESS && mCurrentPlayState == Constant.StreamPlayer.STATE_PLAYING) {
                mEventHandler.post(() -> {
                    // State is read again because it may change between queuing this runnable and
                    // running it.
                    if (mCurrentPlayState != Constant.StreamPlayer.STATE_PLAYING) {
                        return;
                    }

                    long duration = getDuration();
                    long currentPosition = getContentPosition();
                    // Keeps duration at least as large as position, e.g. position 181000 with
                    // duration 180000 reports 181000 of 181000.
                    duration = currentPosition > duration ? currentPosition : duration;
                    if (mPlayerEventListener != null) {
                        mPlayerEventListener.onPlayedSeekChanged(currentPosition, duration);
                    }
                    // Removing first keeps a single pending tick, so the loop never doubles up.
                    removeMessages(MSG_PLAYER_PROGRESS);
                    sendMessageDelayed(obtainMessage(MSG_PLAYER_PROGRESS), 1000);
                });
            }
        }
    }


    @Override
    public void prepare(String fullPath) {
        try {
            mMediaPlayer.reset();
            setDataSource(fullPath);
            // Synchronous prepare, so the file is ready when this returns; the player then reports
            // idle and waits for play.
            mMediaPlayer.prepare();
            handlePlayerStateChanged(Constant.StreamPlayer.STATE_IDLE);
        } catch (Throwable t) {
            // Any failure, including a missing asset or bad path, becomes an onPlayError call
            // instead of propagating.
            handleException(t);
        }

    }

    private void handlePlayerStateChanged(int state) {
        LogUtil.D(TAG, "handlePlayerStateChanged playbackState " + state);

        switch (state) {
            case Constant.StreamPlayer.STATE_IDLE:
                mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                break;
            case Constant.StreamPlayer.STATE_PLAYING:
                mCurrentPlayState = Constant.StreamPlayer.STATE_PLAYING;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                LogUtil.D(TAG, "------>onStartComputer position");
                Message message = mPlayerHandler.obtainMessage(MSG_PLAYER_PROGRESS);
                // Starts the loop only if no tick is pending, so repeated play calls do not add
                // extra loops.
                if (!mPlayerHandler.hasMessages(MSG_PLAYER_PROGRESS)) {
                    mPlayerHandler.sendMessage(message);
                }
                break;
            case Constant.StreamPlayer.STATE_PAUSE:
                mCurrentPlayState = Constant.StreamPlayer.STATE_PAUSE;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                break;
            // Ended is stored as idle and reported as completion with position equal to duration,
            // without onPlayStateChanged.
            case Constant.StreamPlayer.STATE_ENDED:
                mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
                if (mPlayerEventListener != null) {
                    long duration = getDuration();
                    mPlayerEventListener.onPlayedSeekChanged(duration, duration);
                    mPlayerEventListener.onPlayCompleted();
                }
                break;
            default:
                // Unrecognized states are stored and reported unchanged.
                mCurrentPlayState = state;
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                }
                break;
        }
    }

    private void setDataSource(String fullPath) throws Exception {
        // The AssetFileDescriptor overload of setDataSource exists only from API 24, so older
        // devices pass the path string instead.
        if (AssetMusicUtil.isAssetMusic(fullPath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AssetFileDescriptor fd = ENT.I.getContext().getAssets().openFd(AssetMusicUtil
                    .getFileName(fullPath));
            try {
                mMediaPlayer.setDataSource(fd);
            } finally {
                // The caller owns the descriptor, so it is closed once setDataSource returns, even
                // when that call throws.
                fd.close();
            }
        } else {
            mMediaPlayer.setDataSource(fullPath);
        }
    }

    private void handleException(Throwable e) {
        LogUtil.E(TAG, "handleException " + e.getMessage());
        if (mPlayerEventListener != null) {
            // IOException maps to MEDIA_ERROR_IO; every other throwable maps to
            // MEDIA_ERROR_UNKNOWN.
            if (e instanceof IOException) {
                mPlayerEventListener.onPlayError(MediaPlayer.MEDIA_ERROR_IO);
            } else if (e instanceof IllegalStateException) {
                mPlayerEventListener.onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            } else {
                mPlayerEventListener.onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }

    @Override
    public void play() {
        try {
            mMediaPlayer.start();
            // Reached only if start did not throw, so the playing state and progress loop follow a
            // real start.
            handlePlayerStateChanged(Constant.StreamPlayer.STATE_PLAYING);
        } catch (IllegalStateException e) {
            handleException(e);
        }
    }

    @Override
    public void pause() {
        try {
            mMediaPlayer.pause();
            handlePlayerStateChanged(Constant.StreamPlayer.STATE_PAUSE);
        } catch (IllegalStateException e) {
            handleException(e);
        }
    }

    @Override
    public void release() {
        // Clearing the handlers first keeps a queued tick from calling into the released
        // MediaPlayer.
        stopProgressListener();
        mMediaPlayer.release();
    }

    public int getPlayState() {
        return mCurrentPlayState;
    }

    @Override
    public long getContentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        // Buffering is not tracked for local playback, so this is always 0.
        return 0;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public void setPlayerEventListener(IPlayerEventListener listener) {
        this.mPlayerEventListener = listener;
    }

    @Override
    public void resume() {
        // MediaPlayer.start continues from the paused position, so resume needs nothing beyond
        // play.
        play();
    }

    @Override
    public void seekTo(long position) {
        try {
            // Milliseconds are cast to int, so positions beyond Integer.MAX_VALUE wrap.
            mMediaPlayer.seekTo((int) position);
        } catch (IllegalStateException e) {
            handleException(e);
        }
    }

    @Override
    public void setAudioListener(IAudioListener listener) {
        // No listener is stored; callers read session id and positions through the getters.
        LogUtil.E(TAG, "MediaPlayer no implementation, use get method instead.");
    }

    @Override
    public void stop() {
        stopProgressListener();
        // After stop, MediaPlayer must be prepared again before playing; prepare here resets it
        // first, so that path works.
        mMediaPlayer.stop();
    }

    /**
     * Clears both the pending tick and any posted progress runnable, so no report arrives after
     * completion, error, stop or release.
     */
    private void stopProgressListener() {
        // A null token removes every pending message and callback on these handlers.
        mPlayerHandler.removeCallbacksAndMessages(null);
        mEventHandler.removeCallbacksAndMessages(null);
    }
}

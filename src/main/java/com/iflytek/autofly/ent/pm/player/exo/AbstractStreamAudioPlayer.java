/*
 * Wraps an ExoPlayer instance behind the IMediaPlayer interface and leaves only the MediaSource,
 * built from a URI, to subclasses. ExoPlayer state changes are mapped to the module's own
 * play-state codes, and playback errors are sorted into error codes. Both reach the single
 * IPlayerEventListener. When playback becomes ready, a tick on mPlayerHandler posts a position
 * read to mEventHandler, which runs on the player's application looper and re-arms the tick each
 * second. Callers set the listener, call prepare(url), which leaves playback paused, then play(),
 * and call release() last.
 */
package com.iflytek.autofly.ent.pm.player.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.iflytek.autofly.ent.constant.Constant;
import com.iflytek.autofly.ent.pm.player.IAudioListener;
import com.iflytek.autofly.ent.pm.player.IMediaPlayer;
import com.iflytek.autofly.ent.pm.player.IPlayerEventListener;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class AbstractStreamAudioPlayer implements IMediaPlayer, MediaSource.MediaSourceCaller {

    /**
     * Message code for the progress tick; removing it from mPlayerHandler is how a running loop is
     * cut before a new one starts.
     */
    protected static final int MSG_PLAYER_PROGRESS = 0;
    private static final String TAG = "AbsStreamAudioPlayer";
    protected Context mContext;

    /**
     * Bound to the player's application looper so position reads run on the player's thread;
     * stopProgressListener clears everything posted here.
     */
    private Handler mEventHandler;

    protected IPlayerEventListener mPlayerEventListener;
    private IAudioListener mAudioListener;
    protected SimpleExoPlayer mExoPlayerWrapper;
    protected PlayerHandler mPlayerHandler;
    protected MediaSource mMediaSource;
    /**
     * Optional override from setDataSourceFactory; while null, buildDataSourceFactory makes a
     * fresh default factory on every call.
     */
    private DataSource.Factory mDataSourceFactory;
    // 1: stopped, 2: buffering, 3: paused, 5: playing
    private int mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
    /**
     * Last speed passed to the player; setSpeed compares against it to skip redundant parameter
     * changes.
     */
    protected float playbackSpeed = 1.0f;

    protected AbstractStreamAudioPlayer(Context context) {
        // A null looper makes PlayerHandler fall back to the main looper.
        this(context, null);
    }

    protected AbstractStreamAudioPlayer(Context context, Looper applicationLooper) {
        this.mContext = context;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
        AdaptiveTrackSelection.Factory trackSelection = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext, trackSelection);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        builder.setBandwidthMeter(bandwidthMeter);
        builder.setTrackSelector(trackSelector);
        builder.setAnalyticsCollector(new AnalyticsCollector(Clock.DEFAULT));
        mExoPlayerWrapper = builder.build();
        // With the thread check off, calls from a thread other than the application looper are not
        // rejected with an exception.
        mExoPlayerWrapper.setThrowsWhenUsingWrongThread(false);
        mExoPlayerWrapper.getAnalyticsCollector().addListener(new EventLogger(trackSelector));
        // Both listener fields are initialised at declaration, and field initialisers run before
        // this body, so neither is null here.
        mExoPlayerWrapper.addListener(defaultEventListener);
        mExoPlayerWrapper.addAudioListener(mPlayerAudioListener);
        mPlayerHandler = new PlayerHandler(applicationLooper);
        // When a looper is given, ticks and position reads can run on different threads; the play
        // state is read from both.
        mEventHandler = new Handler(mExoPlayerWrapper.getApplicationLooper());
    }

    /**
     * Returns the data source factory set via {@link #setDataSourceFactory}, or creates a default one.
     *
     * @return The data source factory.
     */
    protected DataSource.Factory buildDataSourceFactory() {
        if (mDataSourceFactory != null) {
            return mDataSourceFactory;
        }
        // DefaultDataSourceFactory serves file, asset and content URIs itself and hands other
        // schemes to the HTTP factory.
        return new DefaultDataSourceFactory(mContext, buildHttpDataSourceFactory());
    }

    /**
     * Creates a default HTTP data source factory with a fixed user agent.
     *
     * @return The default HTTP data source factory.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // Sent as the User-Agent header on every HTTP request made through this factory.
        String userAgent = "IFLYTEK_MUSIC";
        return new DefaultHttpDataSourceFactory(userAgent);
    }


    private Player.EventListener defaultEventListener = new Player.EventListener() {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error == null) {
                Log.e(TAG, "onPlayerError null, should not happened!");
                return;
            }
            Log.e(TAG, "onPlayerError: " + error.type);
            // Each ExoPlayer error type maps to one handler that turns it into a listener error
            // code.
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    handleSourceException(error.getSourceException());
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    handleRenderException(error.getRendererException());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    handleUnexpectedException(error.getUnexpectedException());
                    break;
                default:
                    // Any other type is reported with the generic unexpected code.
                    mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_UNEXPECTED);
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d(TAG, "onPlayerStateChanged() called with: playWhenReady = [" + playWhenReady + "], playbackState = [" + playbackState + "]");
            // At READY, playWhenReady decides between playing and paused, so prepare() followed by
            // nothing reports paused.
            switch (playbackState) {
                case Player.STATE_READY:
                    if (playWhenReady) {
                        mCurrentPlayState = Constant.StreamPlayer.STATE_PLAYING;
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                        }
                    } else {
                        mCurrentPlayState = Constant.StreamPlayer.STATE_PAUSE;
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                        }
                    }
                    // Starts the progress loop when playback becomes ready. Clearing pending ticks
                    // and posted reads first stops repeated READY callbacks, such as pause then
                    // play, from starting a second loop that would double the tick rate.
                    Log.d(TAG, "------>onStartComputer position");
                    Message msg = mPlayerHandler.obtainMessage(MSG_PLAYER_PROGRESS);
                    mEventHandler.removeCallbacksAndMessages(null);
                    mPlayerHandler.removeMessages(MSG_PLAYER_PROGRESS);
                    mPlayerHandler.sendMessage(msg);
                    break;
                case Player.STATE_BUFFERING:
                    // Both branches report buffering, whatever playWhenReady is.
                    if (playWhenReady) {
                        mCurrentPlayState = Constant.StreamPlayer.STATE_BUFFERING;
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayStateChanged(Constant.StreamPlayer.STATE_BUFFERING);
                        }
                    } else {
                        mCurrentPlayState = Constant.StreamPlayer.STATE_BUFFERING;
                        if (mPlayerEventListener != null) {
                            mPlayerEventListener.onPlayStateChanged(Constant.StreamPlayer.STATE_BUFFERING);
                        }
                    }
                    break;
                // Reached after stop(), after prepare() resets the player, or after an error.
                case Player.STATE_IDLE:
                    mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
                    if (mPlayerEventListener != null) {
                        mPlayerEventListener.onPlayStateChanged(mCurrentPlayState);
                    }
                    break;
                case Player.STATE_ENDED:
                    // The end is stored as idle, so the progress loop's idle check stops further
                    // reads.
                    mCurrentPlayState = Constant.StreamPlayer.STATE_IDLE;
                    if (mPlayerEventListener != null) {
                        long duration = mExoPlayerWrapper.getDuration();
                        // A final report of position equal to duration lets the listener show the
                        // track as complete even when the last tick was short of the end; for
                        // example, a tick at 179500 ms of 180000 is followed by (180000, 180000).
                        mPlayerEventListener.onPlayedSeekChanged(duration, duration);
                        mPlayerEventListener.onPlayCompleted();
                    }
                    break;
            }
        }
    };


    private void handleRenderException(Exception exception) {
        mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_RENDERED);
    }

    private void handleSourceException(IOException sourceException) {
        Log.d(TAG, "handleSourceException() called with: sourceException = [" + sourceException + "]");
        // An HTTP status is passed on as the error code itself; a 404 reaches the listener as 404,
        // beside the Constant codes. Both invalid-response and invalid-content-type exceptions
        // extend HttpDataSourceException, so they must be tested before that broader branch.
        if (sourceException instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException cause = (HttpDataSource.InvalidResponseCodeException) sourceException;
            // A 403 is only logged specially; it is still forwarded like any other status.
            if (HttpURLConnection.HTTP_FORBIDDEN == cause.responseCode) {
                Log.e(TAG, "Play url invalid.");
            }
            mPlayerEventListener.onPlayError(cause.responseCode);
        } else if (sourceException instanceof HttpDataSource.InvalidContentTypeException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_CONTENT_TYPE);
        } else if (sourceException instanceof HttpDataSource.HttpDataSourceException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_DATA_SOURCE);
        } else if (sourceException instanceof BehindLiveWindowException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_BEHIND_LIVE_WINDOW);
        } else if (sourceException instanceof UnrecognizedInputFormatException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_UNRECOGNIZED_INPUT_FORMAT);
        } else if (sourceException instanceof HlsPlaylistTracker.PlaylistStuckException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_PLAY_LIST_STUCK);
        } else if (sourceException instanceof HlsPlaylistTracker.PlaylistResetException) {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_PLAY_LIST_RESET);
        } else {
            mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_SOURCE_UNKNOWN);
        }
    }


    private void handleUnexpectedException(RuntimeException exception) {
        mPlayerEventListener.onPlayError(Constant.StreamPlayer.ERROR_UNEXPECTED);

    }


    /**
     * Runs the progress ticks on the looper given to the outer constructor, or on the main looper.
     */
    private class PlayerHandler extends android.os.Handler {

        /**
         * Holds the outer player whose state and listener each tick reads.
         */
        final AbstractStreamAudioPlayer player;

        public PlayerHandler() {
            this(Looper.getMainLooper());
        }

        public PlayerHandler(Looper looper) {
            super(looper != null ? looper : Looper.getMainLooper());
            player = AbstractStreamAudioPlayer.this;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_PLAYER_PROGRESS:
                    // Skips the read while paused. The state is checked again inside the posted
                    // task because it may change before that task runs on the other looper.
                    if (player.mCurrentPlayState == Constant.StreamPlayer.STATE_PAUSE) {
                        break;
                    }
                    mEventHandler.post(() -> {
                        if (player.mCurrentPlayState == Constant.StreamPlayer.STATE_PAUSE || player.mCurrentPlayState == Constant.StreamPlayer.STATE_IDLE) {
                            return;
                        }
                        // The duration is read first and reported with both the buffered and the
                        // played position in the same tick.
                        long duration = player.mExoPlayerWrapper.getDuration();
                        long position = player.mExoPlayerWrapper.getContentPosition();
                        long buffered = player.mExoPlayerWrapper.getBufferedPosition();
                        if (player.mPlayerEventListener != null) {
                            player.mPlayerEventListener.onBufferedSeekChanged(buffered, duration);
                            player.mPlayerEventListener.onPlayedSeekChanged(position, duration);
                        }
                        // The next tick is scheduled only while position is below duration. For
                        // example, position 60000 with duration 180000 ticks again in 1000 ms. An
                        // unknown duration is C.TIME_UNSET, a large negative value, so no further
                        // tick follows.
                        if (position < duration) {
                            sendMessageDelayed(obtainMessage(MSG_PLAYER_PROGRESS), 1000);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Required by MediaSourceCaller; this object is passed as the caller to releaseSource in
     * release().
     */
    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {

    }


    @Override
    public void setPlayerEventListener(IPlayerEventListener seekEventListener) {
        this.mPlayerEventListener = seekEventListener;
    }

    /**
     * 解析播放连接
     */

    protected Uri wrapperUri(String streamUrl) {

        // Subclasses may override this to rewrite the URL before generateSource sees it.
        return Uri.parse(streamUrl);
    }

    public int getPlayState() {
        return this.mCurrentPlayState;
    }

    /**
     * Play the current track to start playing from the beginning of this source.
     */
    public void replay() {
        Log.d(TAG, "replay()");
        // seekTo keeps the current playWhenReady, so the track restarts playing or paused as it
        // was.
        mExoPlayerWrapper.seekTo(0);
    }

    /**
     * Seek the current source to a specific time.
     *
     * @param positionMs The target time to start playback from.
     */
    public void seek(long positionMs) {
        Log.d(TAG, "seek() " + positionMs);
        mExoPlayerWrapper.seekTo(positionMs);
    }

    public void init(Context context) {
    }


    @Override
    public void prepare(String streamUrl) {
        Log.d(TAG, "prepare() " + streamUrl);
        // Resetting drops the previous source and its position before the new source is prepared.
        mExoPlayerWrapper.stop(true);
        mMediaSource = generateSource(wrapperUri(streamUrl));
        mExoPlayerWrapper.prepare(mMediaSource);
        // Playback stays paused after preparing; play() or resume() must follow to start.
        mExoPlayerWrapper.setPlayWhenReady(false);
    }

    public abstract MediaSource generateSource(Uri uri);


    /**
     * 播放
     */
    @Override
    public void play() {
        Log.d(TAG, "play()");
        mExoPlayerWrapper.setPlayWhenReady(true);
    }


    @Override
    public void resume() {
        Log.d(TAG, "resume()");
        // After an error the player sits idle, and retry() re-prepares the same source before
        // playWhenReady takes effect.
        if (mExoPlayerWrapper.getPlaybackError() != null){//出现异常，再次调度retry方法
            mExoPlayerWrapper.retry();
        }
        mExoPlayerWrapper.setPlayWhenReady(true);
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        Log.d(TAG, "pause()");
        mExoPlayerWrapper.setPlayWhenReady(false);
    }

    /**
     * 停止播放并释放播放器持有的资源
     */
    @Override
    public void stop() {
        Log.d(TAG, "stop()");
        // Clears posted reads first, so a read already queued cannot report a position after
        // stopping.
        stopProgressListener();
        mExoPlayerWrapper.stop();
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        Log.d(TAG, "release()");
        stopProgressListener();
        mExoPlayerWrapper.setPlayWhenReady(false);
        // A failure to release the source is logged and swallowed so the player itself is still
        // released.
        if (mMediaSource != null) {
            try {
                mMediaSource.releaseSource(this);
            } catch (Throwable e) {
                Log.w(TAG, "releaseSource()", e);
            }
            mMediaSource = null;
        }
        // After this the player cannot be used again; a new instance is needed.
        mExoPlayerWrapper.release();
    }

    private void stopProgressListener() {
        mEventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long positionMs) {
        seek(positionMs);
    }

    public void setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        Log.d(TAG, "setDataSourceFactory() " + dataSourceFactory);
        this.mDataSourceFactory = dataSourceFactory;
    }

    @Override
    public void setAudioListener(IAudioListener audioListener) {
        this.mAudioListener = audioListener;
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        Log.d(TAG, "setSpeed() " + speed);
        // Float.compare treats equal values, NaN included, as unchanged. Calling setSpeed(1.0f) on
        // a new player does nothing.
        if (Float.compare(this.playbackSpeed, speed) != 0) {
            this.playbackSpeed = speed;
            mExoPlayerWrapper.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
        }
    }

    @Override
    public int getAudioSessionId() {
        return mExoPlayerWrapper.getAudioSessionId();
    }

    /**
     * 获取当前播放位置(ms)
     */
    @Override
    public long getContentPosition() {
        return mExoPlayerWrapper.getContentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return mExoPlayerWrapper.getBufferedPosition();
    }

    /**
     * 获取总时长
     *
     * @return 返回毫秒数
     */
    @Override
    public long getDuration() {
        return mExoPlayerWrapper.getDuration();
    }

    /**
     * Forwards audio session, attribute and volume events to mAudioListener, which may be set or
     * replaced at any time and is skipped while null.
     */
    private AudioListener mPlayerAudioListener = new AudioListener() {

        @Override
        public void onAudioSessionIdChanged(int sessionId) {
            if (mAudioListener != null) {
                mAudioListener.onAudioSessionId(sessionId);
            }
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            if (mAudioListener != null) {
                mAudioListener.onAudioAttributesChanged(audioAttributes);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            if (mAudioListener != null) {
                mAudioListener.onVolumeChanged(volume);
            }
        }
    };

    /**
     * When handleAudioFocus is true, ExoPlayer requests and releases audio focus itself and pauses
     * or ducks on focus loss.
     */
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        mExoPlayerWrapper.setAudioAttributes(audioAttributes, handleAudioFocus);
    }

}

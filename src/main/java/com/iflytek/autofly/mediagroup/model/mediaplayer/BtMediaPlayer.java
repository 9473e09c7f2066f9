/*
 * Bluetooth-source player that drives a BtMusicPlayManager2 and mirrors its callbacks into the
 * AbsMediaPlayer state machine. Callbacks in btMusicListener record the device state, map remote
 * play states through transState, and refresh track info and the playlist. play(), pause() and
 * stop() send at most one resume or pause per short window, tracked by mbPrePlayControl and
 * mbPrePauseControl. Each command also arms forceRunnable, which re-reads the play state after
 * three seconds unless onPlayStateChange arrives first and cancels it. init() registers
 * btMusicListener and fetches BtDeviceManager, so it must run before any callback can arrive.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.entity.A2dpInfo;
import com.iflytek.autofly.ent.entity.BtDeviceInfo;
import com.iflytek.autofly.ent.entity.BtMusicContext;
import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.mediagroup.model.external.BtDeviceManager;
import com.iflytek.autofly.mediagroup.model.mediaplayer.btplayer.BtMusicPlayManager2;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.BasePlayManager;

import java.util.ArrayList;
import java.util.List;

public class BtMediaPlayer extends AbsMediaPlayer {

    /**
     * Placeholder stored in AudioMeta for any empty title, album or artist.
     */
    public static final String EMPTY_STATE = "empty";
    /**
     * 超时时间 ms
     */
    private static final int DELAY_HANDLE = 200;
    /**
     * Minimum gap between immediate resume posts in rPlay(); requests that come closer are delayed
     * by this much. It is also the pause-flag window after stop().
     */
    private static final int DELAY = 500;
    /**
     * Delay before forceRunnable re-reads the remote play state when no state callback has
     * arrived.
     */
    private static final int DELAY_SYNC = 3000;
    BtDeviceManager mBtDeviceManager = null;
    private BtMusicPlayManager2 mBtMusicPlayManager;
    /**
     * Last code from onPlayError; commands and callbacks act only while it equals 3. It stays -1
     * until the first report.
     */
    private int mDeviceState = -1;
    /**
     * Time base for the rPlay() throttle; a value of 0 lets the next play post at once.
     */
    private long mDelayTime = 0;
    private Runnable playRunnable;
    private Runnable playTimeout;
    private Runnable pauseTimeout;
    private Runnable forceRunnable;
    /**
     * These flags are set while a resume or pause is in flight, so repeated commands are not
     * re-sent. They are cleared by the timeouts, by state callbacks or by errors.
     */
    boolean mbPrePlayControl = false;
    boolean mbPrePauseControl = false;
    {
        // The runnables are built once so that removeRunnable can cancel the same instance that
        // postRunnable queued.
        mBtMusicPlayManager = new BtMusicPlayManager2();
        playRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isStoped() && mBtMusicPlayManager != null) {

                    StringBuilder builder = new StringBuilder();
                    builder.append(" real playRunnable: ");
                    builder.append(isStoped());
                    builder.append(" isPlaying(): ");
                    builder.append(isPlaying());
                    builder.append(" last: ");
                    builder.append(mbPrePlayControl);
                    Log.i("test_bt", builder.toString());

                    // Resumes only when not playing, the device state is 3 and no resume is
                    // already pending, so repeated play() calls inside the window send one
                    // command.
                    if ( !isPlaying() && mDeviceState == 3 && !mbPrePlayControl) {
                        mbPrePlayControl = true;
                        Log.i("test_bt", " real play");
                        mBtMusicPlayManager.resume();
                    }

                    // Reposting clears the pending flag 200 ms later and schedules a state re-read
                    // after 3000 ms; onPlayStateChange cancels both if the device answers first.
                    removeRunnable(playTimeout);
                    postRunnable(playTimeout, DELAY_HANDLE);

                    removeRunnable(forceRunnable);
                    postRunnable(forceRunnable, DELAY_SYNC);
                }
            }
        };
        playTimeout = new Runnable() {
            @Override
            public void run() {
                mbPrePlayControl = false;
            }
        };
        pauseTimeout = new Runnable() {
            @Override
            public void run() {
                mbPrePauseControl = false;
            }
        };
        forceRunnable = new Runnable() {
            @Override
            public void run() {
                syncPlayState();
            }
        };
    }
    private BtMusicPlayManager2.BtMusicListener2 btMusicListener = new BtMusicPlayManager2.BtMusicListener2() {
        @Override
        public void onPlayError(int errorCode) {
            // A repeated code is ignored, so the reset below runs once per change.
            if (errorCode == mDeviceState) {
                return;
            }
            mbPrePauseControl = false;
            mbPrePlayControl = false;

            StringBuilder builder = new StringBuilder();
            builder.append(" onPlayError errorCode: ");
            builder.append(errorCode);
            Log.e("test_bt", builder.toString());

            mDeviceState = errorCode;
            if (mBtDeviceManager != null) {
                mBtDeviceManager.setBtConnectState(getName(), errorCode);
            }
            // Code 3 resets the player and starts the rPlay() throttle from now, so a play shortly
            // after is delayed by 500 ms; it then pulls state and track info from the device. Any
            // other code clears the info and sets state 1.
            if (errorCode == 3) {
                reset();
                mDelayTime = SystemClock.elapsedRealtime();
                syncInfo(true);
            } else {
                setPlayInfo(null);
                setState(1);
            }
        }

        @Override
        public void onPlayStateChange(int state) {
            StringBuilder builder = new StringBuilder();
            builder.append(" onPlayStateChange state: ");
            builder.append(state);
            builder.append(" stop: ");
            builder.append(isStoped());
            Log.e("test_bt", builder.toString());
            // Any real state report supersedes the pending timeouts and the forced sync.
            removeRunnable(pauseTimeout);
            removeRunnable(playTimeout);
            removeRunnable(forceRunnable);
            if (isStoped()) {
                mbPrePauseControl = false;
                mbPrePlayControl = false;
                return;
            }
            // Captured before setState so the retry below can tell whether playback was already
            // running.
            boolean lastPlay = isPlaying();
            setState(transState(state));
            // The flags now mirror the reported state: a pause counts as in flight while the state
            // is 3 and a resume while it is 5, so duplicate commands are skipped.
            mbPrePauseControl = getPlayerState() == 3;
            mbPrePlayControl = getPlayerState() == 5;
            if (getPlayerState() == 5) {
                syncInfo(false);
            } else if (hasPrePlay() && !lastPlay && !isStoped()) {
                rPlay();
            }
        }

        @Override
        public void onProgress(long progress, long duration) {
            // Positive progress and duration promote the state to 5 when the device is at 3 and
            // both hasPrePlay() and isPlaying() are false. For example, progress 1200 with
            // duration 240000 does this, while progress 0 does not.
            if (mDeviceState == 3 && !hasPrePlay() && !isPlaying() && !isStoped()) {
                if (progress > 0 && duration > 0) {
                    setState(5);
                }
            }
            if (!isStoped()) {
                setProgress(progress, duration);
            }
        }

        @Override
        public void onNewA2dpInfo(A2dpInfo a2DPInfo) {
            if (mDeviceState == 3 && !isStoped()) {
                setPlayInfo(createMusicInfo(a2DPInfo));
            }
        }

        @Override
        public void onPlaylist(List<A2dpInfo> list) {
            StringBuilder builder = new StringBuilder();
            builder.append(" onPlaylist fo: ");
            builder.append(list);
            Log.d("test_bt", builder.toString());
            List<AudioMeta> mAudioMetaList = new ArrayList<>();
            if (list != null) {
                for (A2dpInfo info : list) {
                    AudioMeta musicInfo = createMusicInfo(info);
                    mAudioMetaList.add(musicInfo);
                }
            }

            // A null list yields an empty playlist rather than keeping the old one.
            setPlayList(mAudioMetaList);
        }

        @Override
        public void onPlayNext() {
            Log.d("test_bt", " onPlayNext ");
            if (mDeviceState == 3 && !isStoped()) {
                syncInfo(false);
            }
        }
    };


    @Override
    public void init(Context context, String channel, OnAbsMediaPlayerCallback callback) {
        super.init(context, channel, callback);
        //蓝牙管理组件
        mBtDeviceManager = BtDeviceManager.getInstance(context);
        mBtMusicPlayManager.init(btMusicListener);
    }

    /**
     * Builds metadata under the path /bt; a null info gives an entry with only the source set.
     */
    private AudioMeta createMusicInfo(A2dpInfo info) {
        AudioMeta audioMeta = new AudioMeta("/bt");
        if (info != null) {
            String title = info.getMediaTitle();
            if (TextUtils.isEmpty(title)) {
                title = EMPTY_STATE;
            }
            String alubmName = info.getAlbumName();
            if (TextUtils.isEmpty(alubmName)) {
                alubmName = EMPTY_STATE;
            }
            String artistName = info.getArtistName();
            if (TextUtils.isEmpty(artistName)) {
                artistName = EMPTY_STATE;
            }
            audioMeta.setSongName(title);
            audioMeta.setDisplayName(title);
            audioMeta.setAlbumName(alubmName);
            audioMeta.setSingerName(artistName);
            // The id is built from the raw fields, so a null field appears as the text null; a
            // title A, artist B and album C give the id A-B-C.
            audioMeta.setSongId(info.getMediaTitle() + "-" + info.getArtistName() + "-" + info.getAlbumName());
        }
        audioMeta.setSource(EMusicSource.BT_SOURCE.getSourceName());
        return audioMeta;
    }

    /**
     * Returns null when no device info is available; the result is passed to BtDeviceManager along
     * with the error code.
     */
    private String getName() {
        String name = null;
        BtDeviceInfo deviceInfo = mBtMusicPlayManager.getDeviceInfo();
        if (deviceInfo != null) {
            name = deviceInfo.getName();
        }
        return name;
    }

    /**
     * Throttles resumes: with mDelayTime at 10000 and now at 10300, the 300 ms gap is not over
     * 500, so playRunnable is posted 500 ms later. At 10600 it is posted at once and the time base
     * moves to 10600.
     */
    private void rPlay() {
        removeRunnable(playRunnable);
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - mDelayTime > DELAY) {
            mDelayTime = nowTime;
            postRunnable(playRunnable);
        } else {
            postRunnable(playRunnable, DELAY);
        }
    }

    /**
     * force also overwrites the state from the device context; track info is refreshed whenever a
     * context is returned.
     */
    private void syncInfo(boolean force) {
        BtMusicContext btMusicContext = mBtMusicPlayManager.getPlayContext(true);
        if (btMusicContext != null) {
            if (force) {
                StringBuilder builder = new StringBuilder();
                builder.append(" force update playState: ");
                builder.append(btMusicContext.getPlayState());
                Log.d("test_bt", builder.toString());

                setState(transState(btMusicContext.getPlayState()));
            }
            setPlayInfo(createMusicInfo(btMusicContext.getA2dpInfo()));
        }
    }

    /**
     * Called by forceRunnable; it applies the device state through setStateOnly instead of
     * setState.
     */
    private void syncPlayState() {
        BtMusicContext btMusicContext = mBtMusicPlayManager.getPlayContext(true);
        if (btMusicContext != null) {

            StringBuilder builder = new StringBuilder();
            builder.append(" update playState: ");
            builder.append(btMusicContext.getPlayState());
            Log.d("test_bt", builder.toString());

            setStateOnly(transState(btMusicContext.getPlayState()));
        }
    }

    // Maps the Bluetooth play state to the player state
    private int transState(int state) {
        switch (state) {
            case 1001:
                state = 5;
                break;
            case 1002:
                state = 3;
                break;
            default:
                state = 1;
                break;
        }
        return state;
    }

    @Override
    public boolean play(AudioMeta audioMeta, int loopMode, long position, boolean doNow, boolean updateState, boolean reportName) {
        // Ignores every argument and only pulls state and track info from the device context.
        syncInfo(true);
        return true;
    }

    @Override
    public boolean play() {
        super.play();
        removeRunnable(forceRunnable);
        removeRunnable(playRunnable);
        StringBuilder builder = new StringBuilder();
        builder.append(" play: ");
        builder.append(isStoped());
        Log.i("test_bt", builder.toString());
        // Shows the requested target and the current state right away; the actual resume goes
        // through the rPlay() throttle, and only when not stopped.
        setPlayInfo(getPlayTarget());
        dispatchState(getPlayerState());
        if (!isStoped()) {
            rPlay();
        }
        return true;
    }

    @Override
    public boolean pause() {
        super.pause();
        removeRunnable(forceRunnable);
        removeRunnable(playRunnable);
        // Zeroing the time base lets the next play() resume without the 500 ms delay.
        mDelayTime = 0;
        StringBuilder builder = new StringBuilder();
        builder.append(" pause isPlaying: ");
        builder.append(isPlaying());
        builder.append(" mbPrePauseControl: ");
        builder.append(mbPrePauseControl);
        Log.i("test_bt", builder.toString());



        // Pauses only once per window, when playing, at device state 3 and with no pause in
        // flight; pauseTimeout clears the flag after 200 ms.
        if (mBtMusicPlayManager != null && isPlaying()
                && mDeviceState == 3 && !mbPrePauseControl) {
            mbPrePauseControl = true;
            mBtMusicPlayManager.pause();
        }

        removeRunnable(pauseTimeout);
        postRunnable(pauseTimeout, DELAY_HANDLE);

        removeRunnable(forceRunnable);
        postRunnable(forceRunnable, DELAY_SYNC);
        return true;
    }

    @Override
    public boolean stop(boolean isUserStop) {
        super.stop(isUserStop);
        mDelayTime = 0;
        removeRunnable(playRunnable);
        StringBuilder builder = new StringBuilder();
        builder.append(" stop last: ");
        builder.append(isLastPlaying());
        builder.append(" isPre: ");
        builder.append(mbPrePauseControl);
        Log.i("test_bt", builder.toString());

        // Checks isLastPlaying rather than isPlaying, and holds the pause flag for 500 ms here
        // instead of 200.
        if (mBtMusicPlayManager != null && isLastPlaying() && mDeviceState == 3
                && !mbPrePauseControl) {
            mbPrePauseControl = true;
            mBtMusicPlayManager.pause();
        }

        removeRunnable(pauseTimeout);
        postRunnable(pauseTimeout, DELAY);

        removeRunnable(forceRunnable);
        postRunnable(forceRunnable, DELAY_SYNC);
        return true;
    }

    @Override
    public boolean next(boolean Continuous) {
        // Drops any queued resume before skipping; new track info arrives through onPlayNext.
        removeRunnable(playRunnable);
        Log.d("test_bt", " next");
        if (mBtMusicPlayManager != null) {
            mBtMusicPlayManager.next();
        }
        return true;
    }

    @Override
    public boolean previous(boolean Continuous) {
        removeRunnable(playRunnable);
        Log.d("test_bt", " previous");
        if (mBtMusicPlayManager != null) {
            mBtMusicPlayManager.prev();
        }
        return true;
    }

    @Override
    public boolean restore() {
        // Runs only when stopped: it readies the player and clears both in-flight flags. It
        // resumes through play() only if playback was running before and super.restore() returns
        // true.
        if (mBtMusicPlayManager != null && isStoped()) {
            prepare(BasePlayManager.PLAY_READY);
            mbPrePauseControl = false;
            mbPrePlayControl = false;

            StringBuilder builder = new StringBuilder();
            builder.append(" restore : ");
            builder.append(getLastPlayState());
            Log.i("test_bt", builder.toString());

            if (isLastPlaying()) {
                if (super.restore()) {
                    play();
                }
            }
        }
        return true;
    }


}

package com.iflytek.autofly.mediagroup.model.mediaplayer;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.BasePlayManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Base of the music players (online, Bluetooth, SD card, USB). It keeps the play list, index,
 * mode, state and progress of one source, tells the callback about every change under the tag
 * given to init(), and records the breakpoint of that tag through RBPointManager. Subclasses drive
 * their engine from tasks posted to the player's own thread.
 * <p>
 * States: 1 idle, 2 buffering, 3 paused, 4 completed, 5 playing. Modes: 0 order, 1 random,
 * 2 single.
 */
public abstract class AbsMediaPlayer {

    private static final String TAG = "AbsMediaPlayer";

    public static final int MODE_ORDER = 0;
    public static final int MODE_RANDOM = 1;
    public static final int MODE_SINGLE = 2;

    private static final int MSG_BP_STATE = 1;
    private static final int MSG_BP_PROGRESS = 2;

    public interface OnAbsMediaPlayerCallback {
        void onChannelStateChanged(String mediaType, int state);

        void onStateChanged(String mediaType, int state);

        void onErrorCode(String mediaType, int errorCode);

        void onMediaInfoChanged(String mediaType, Object info);

        void onProgress(String mediaType, long progress, long duration);

        void onBuffer(String mediaType, long progress, long duration);

        void onModeChanged(String mediaType, int mode);

        void onMediaIndexChanged(String mediaType, long index, long listSize);

        void onMediaListInfoChanged(String mediaType, List<?> list, int index);

        void onAudioSessionIdChanged(String mediaType, int audioSessionId);
    }

    private Context mContext;
    private String mType;
    private OnAbsMediaPlayerCallback mCallback;
    private MediaPlayerHandler mHandler;
    private final Random mRandom = new Random();

    private volatile List<AudioMeta> mPlayList = new ArrayList<>();
    private volatile int mIndex = -1;
    private volatile AudioMeta mPlayTarget;
    private volatile int mPlayMode = MODE_ORDER;
    private volatile int mState = 1;
    private volatile int mLastState = 1;
    private volatile boolean mbStoped = false;
    /**
     * A play was asked for and has not started yet (or must go on after a completion).
     */
    private volatile boolean mbPrePlay = false;
    private volatile int mPrepareState = BasePlayManager.PLAY_IDLE;
    private volatile long mProgress = 0;
    private volatile long mDuration = 0;
    private volatile int mAudioSessionId = 0;
    /**
     * Hardware/account flag for MusicUtil.isValidMusic: bit 0 the car handles VIP songs, bit 1 the
     * user may play them (the view model sets 3 for a VIP user, 1 otherwise).
     */
    private volatile int mCondition = 1;
    private PlayManager.OnPlayerFunFilterListener mFilterListener;
    protected volatile int mErrorCode = 0;

    public void init(Context context, String type, OnAbsMediaPlayerCallback callback) {
        mContext = context;
        mType = type;
        mCallback = callback;
        HandlerThread thread = new HandlerThread("player" + type);
        thread.start();
        mHandler = new MediaPlayerHandler(this, thread.getLooper());
    }

    // ************************************************** commands **************************************************

    public boolean play() {
        mbPrePlay = true;
        return true;
    }

    public boolean play(int index) {
        return play(index, 0, true, false);
    }

    /**
     * Plays the item at index of the current list.
     */
    public boolean play(int index, long progress, boolean needPlay, boolean loadUrl) {
        List<AudioMeta> list = mPlayList;
        if (index < 0 || index >= list.size() || !isPlayable(list.get(index))) {
            return false;
        }
        setIndex(index);
        return play(list.get(index), 0, progress, needPlay, false, loadUrl);
    }

    public boolean play(List<AudioMeta> list, int index, long progress) {
        return load(list, index, progress, true);
    }

    public boolean play(AudioMeta target, long progress, boolean needPlay, boolean restore) {
        return play(target, 0, progress, needPlay, restore, false);
    }

    /**
     * Subclasses call this first and then hand the target to their engine.
     */
    public boolean play(AudioMeta target, int quality, long progress, boolean needPlay, boolean restore, boolean refresh) {
        mbStoped = false;
        mbPrePlay = needPlay;
        if (!restore) {
            mErrorCode = 0;
            mProgress = progress;
            mDuration = 0;
            RBPointManager.getInstance().rBpReset(mType, target, progress, 0, mIndex, mPlayList.size(), mState);
        }
        return true;
    }

    /**
     * Loads the list at index and progress without starting playback.
     */
    public boolean prepare(List<? extends AudioInfo> list, int index, long progress) {
        return load((List<AudioMeta>) list, index, progress, false);
    }

    /**
     * Focus step from AudioFocusManager (BasePlayManager.PLAY_*): a delayed grant only marks the
     * play as pending and leaves a stopped player stopped.
     */
    public boolean prepare(int state) {
        mPrepareState = state;
        if (state == BasePlayManager.PLAY_DELAY) {
            mbPrePlay = true;
            return false;
        }
        mbStoped = false;
        return true;
    }

    /**
     * A user pause: the engine is paused through stop(true), and a later focus gain does not
     * resume it.
     */
    public boolean pause() {
        stop(true);
        mbPrePlay = false;
        mLastState = 3;
        return true;
    }

    /**
     * Keeps the state of the first stop for restore(); subclasses pause their engine.
     */
    public boolean stop(boolean byUser) {
        if (!mbStoped) {
            mLastState = mState;
            mbStoped = true;
        }
        if (isPlaying() || mState == 2) {
            setState(3);
        }
        return true;
    }

    public boolean restore() {
        return mHandler != null;
    }

    public boolean destroy() {
        mbStoped = true;
        mbPrePlay = false;
        mPlayList = new ArrayList<>();
        mIndex = -1;
        setPlayInfo(null, false);
        setState(1);
        mLastState = 1;
        if (mCallback != null) {
            mCallback.onMediaListInfoChanged(mType, mPlayList, mIndex);
        }
        return true;
    }

    public boolean next() {
        return next(false);
    }

    /**
     * @param byUser true for a user or forced skip, which leaves the track even in single mode
     */
    public boolean next(boolean byUser) {
        return skip(1, byUser);
    }

    public boolean previous(boolean byUser) {
        return skip(-1, byUser);
    }

    public boolean seekTo(long progress) {
        mProgress = progress;
        return true;
    }

    public boolean seekTo(long progress, boolean autoPlay) {
        return seekTo(progress);
    }

    /**
     * @return the index of the current target in the new list, or -1
     */
    public int setPlayList(List<AudioMeta> list) {
        List<AudioMeta> copy = list == null ? new ArrayList<AudioMeta>() : new ArrayList<>(list);
        mPlayList = copy;
        AudioMeta target = mPlayTarget;
        setIndex(target == null ? -1 : copy.indexOf(target));
        RBPointManager.getInstance().rBpPlayList(mType, list);
        if (mCallback != null) {
            mCallback.onMediaListInfoChanged(mType, copy, mIndex);
        }
        return mIndex;
    }

    public void setPlayMode(int mode) {
        mPlayMode = mode;
        if (mCallback != null) {
            mCallback.onModeChanged(mType, mode);
        }
        RBPointManager.getInstance().rBpMode(mType, mode);
    }

    public void setCondition(int condition) {
        mCondition = condition;
    }

    public void setFilterListener(PlayManager.OnPlayerFunFilterListener listener) {
        mFilterListener = listener;
    }

    // ************************************************** queries **************************************************

    public List<AudioMeta> getPlayList() {
        return mPlayList;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public AudioMeta getPlayTarget() {
        return mPlayTarget;
    }

    public int getPlayerState() {
        return mState;
    }

    public int getLastPlayState() {
        return mLastState;
    }

    public long getProgress() {
        return mProgress;
    }

    public long getDuration() {
        return mDuration;
    }

    public int getAudioSessionId() {
        return mAudioSessionId;
    }

    public String getType() {
        return mType;
    }

    public boolean isStoped() {
        return mbStoped;
    }

    public boolean isPlaying() {
        return mState == 5;
    }

    public boolean isLastPlaying() {
        return mLastState == 5 || mLastState == 2 || mbPrePlay;
    }

    public boolean isAutoNext() {
        return !mPlayList.isEmpty();
    }

    public boolean isReady() {
        return mPrepareState == BasePlayManager.PLAY_READY && !mbStoped;
    }

    public boolean hasPrePlay() {
        return mbPrePlay;
    }

    public boolean hasErrorCode() {
        return mErrorCode != 0;
    }

    // ************************************************** for the players **************************************************

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
        if (mCallback != null) {
            mCallback.onErrorCode(mType, errorCode);
        }
    }

    /**
     * Records and reports a changed state.
     */
    public void setState(int state) {
        if (state == 5) {
            mbPrePlay = false;
        }
        if (state == mState) {
            return;
        }
        mState = state;
        dispatchState(state);
        sendBreakpoint(MSG_BP_STATE, state, null);
    }

    private void sendBreakpoint(int what, int arg, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, arg, 0, obj).sendToTarget();
        }
    }

    /**
     * Records the state without telling anyone.
     */
    public void setStateOnly(int state) {
        mState = state;
    }

    public void dispatchState(int state) {
        if (mCallback != null) {
            mCallback.onStateChanged(mType, state);
        }
    }

    public void setProgress(long progress, long duration) {
        mProgress = progress;
        mDuration = duration;
        if (mCallback != null) {
            mCallback.onProgress(mType, progress, duration);
        }
        sendBreakpoint(MSG_BP_PROGRESS, 0, new long[]{progress, duration});
    }

    public void setBufferProgress(long progress, long duration) {
        if (mCallback != null) {
            mCallback.onBuffer(mType, progress, duration);
        }
    }

    public void setPlayInfo(AudioMeta target) {
        setPlayInfo(target, true);
    }

    /**
     * @param record false only replaces the target (e.g. with a refreshed URL); true also records
     *               it as the breakpoint item and in the play history
     */
    public void setPlayInfo(AudioMeta target, boolean record) {
        mPlayTarget = target;
        if (mCallback != null) {
            mCallback.onMediaInfoChanged(mType, target);
        }
        if (record && target != null) {
            RBPointManager.getInstance().rBpItem(mType, target);
            RBPointManager.getInstance().rBpItemUpdate(mType, target);
        }
    }

    /**
     * true keeps the play going on after this point (auto-advance), so a focus loss meanwhile
     * is resumed on regain.
     */
    public void setPlayIntent(boolean playIntent) {
        mbPrePlay = playIntent;
    }

    public void notifyAudioSessionId(int audioSessionId) {
        mAudioSessionId = audioSessionId;
        if (mCallback != null) {
            mCallback.onAudioSessionIdChanged(mType, audioSessionId);
        }
    }

    /**
     * Clears the progress and error of the current item.
     */
    public void reset() {
        mProgress = 0;
        mDuration = 0;
        mErrorCode = 0;
        mbPrePlay = false;
    }

    public void postRunnable(Runnable runnable) {
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, int delay) {
        if (runnable != null && mHandler != null) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    public void removeRunnable(Runnable runnable) {
        if (runnable != null && mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Breakpoint writes run on the player's thread.
     */
    void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_BP_STATE:
                RBPointManager.getInstance().rBpState(mType, msg.arg1);
                break;
            case MSG_BP_PROGRESS:
                long[] value = (long[]) msg.obj;
                RBPointManager.getInstance().rBpProgress(mType, value[0], value[1]);
                break;
            default:
                break;
        }
    }

    // ************************************************** internal **************************************************

    private boolean load(List<AudioMeta> list, int index, long progress, boolean needPlay) {
        if (list == null || index < 0 || index >= list.size()) {
            return false;
        }
        List<AudioMeta> copy = new ArrayList<>(list);
        mPlayList = copy;
        setIndex(index);
        RBPointManager.getInstance().rBpPlayList(mType, list);
        if (mCallback != null) {
            mCallback.onMediaListInfoChanged(mType, copy, index);
        }
        if (!isPlayable(copy.get(index))) {
            Log.i(TAG, mType + " not playable: " + index);
            return false;
        }
        return play(copy.get(index), 0, progress, needPlay, false, false);
    }

    private void setIndex(int index) {
        mIndex = index;
        if (mCallback != null) {
            mCallback.onMediaIndexChanged(mType, index, mPlayList.size());
        }
        RBPointManager.getInstance().rBpIndex(mType, index, mPlayList.size());
    }

    /**
     * VIP and copyright rules, then the caller's filter.
     */
    private boolean isPlayable(AudioMeta meta) {
        if (!MusicUtil.isValidMusic(meta, mCondition)) {
            return false;
        }
        PlayManager.OnPlayerFunFilterListener filter = mFilterListener;
        return filter == null || !filter.onFunFilterListener(0, meta, mCondition, mState);
    }

    /**
     * Moves by step (1 next, -1 previous) as the mode says, passing over items that may not be
     * played. At the end of an order list the filter may ask to load more first.
     */
    private boolean skip(int step, boolean byUser) {
        List<AudioMeta> list = mPlayList;
        int size = list.size();
        if (size == 0) {
            return false;
        }
        if (mPlayMode == MODE_SINGLE && !byUser && mIndex >= 0 && mIndex < size) {
            return play(mIndex);
        }
        int index = mIndex;
        for (int i = 0; i < size; i++) {
            if (mPlayMode == MODE_RANDOM && size > 1) {
                index = mIndex < 0 ? mRandom.nextInt(size) : (mIndex + 1 + mRandom.nextInt(size - 1)) % size;
            } else {
                index += step;
                if ((index >= size || index < 0) && mFilterListener != null
                        && mFilterListener.onFunQueryNeedLoadMore(mPlayTarget, 0, mState, mbStoped)) {
                    return true;
                }
                index = (index + size) % size;
            }
            if (isPlayable(list.get(index))) {
                return play(index);
            }
        }
        return false;
    }
}

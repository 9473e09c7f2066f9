/*
 * Adapts an online radio player and a local radio player to the BasePlayManager interface, with
 * the online player doing most of the work. Online lists are held here, next and prev move the
 * index, and playByIndex hands the chosen RadioInfo to the online manager. The local player is
 * only paused, restored and resumed, and several calls for the local source return false. Both
 * sources share one playIndex, playMode and currentPlayState, and only the online listener updates
 * currentPlayState. stop saves the prior state and sets mbStoped, which blocks playback and error
 * retries until prepare (without PLAY_DELAY) or restore clears it.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.content.Context;

import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.pm.LocalRadioPlayManager;
import com.iflytek.autofly.ent.pm.OnlineRadioPlayManager;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.mediastore.radio.RadioRecentUtil;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 云FM播放器包装类
 */

public class RadioPlayManagerWrap extends BasePlayManager<RadioInfo> {

    private static final String TAG = "RadioPlayManagerWrap";
    private LocalRadioPlayManager mLocalPlayerMgr;              // 本地电台播放管理类
    private OnlineRadioPlayManager mOnlinePlayerMgr;            // 在线电台播放管理类
    /**
     * Picks which list getAudioList and getCurrentAudio read and which player pause and play
     * drive; it starts as online.
     */
    private AudioChannelManager.AudioSource currentAudioSource = AudioChannelManager.AudioSource.ONLINE_RADIO;  //当前播放的音源
    private Context mContext;
    /**
     * Stored and reported for either source, but next and prev step through the list without
     * reading it.
     */
    int playMode = 0;
    /**
     * The queue is unbounded, so tasks wait behind the single core thread instead of starting new
     * threads, and history inserts run one at a time in the order they were submitted.
     */
    private ExecutorService executorService = new ThreadPoolExecutor(1, 100,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    //当前正在播放的音频index
    private int playIndex = -1;
    /**
     * Holds the last autoPlay value prepare received for the online source. playByIndex passes it
     * to prepare again, so a PLAY_DELAY value stays in force until a later prepare call with a
     * different value.
     */
    private int prepareValue;

    /**
     * Copy-on-write lets the background history task read the list while other calls clear and
     * refill it.
     */
    private CopyOnWriteArrayList<RadioInfo> onLineRadioList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RadioInfo> localRadioList = new CopyOnWriteArrayList<>();

    //是否准备播放准备了，但未真正开始播放
    private boolean isPrePlay = false;
    //当前播放状态
    private int currentPlayState = 1;  //播放器初始化状态

    /**
     * Set by the first stop and cleared by prepare or restore(ONLINE_RADIO). While it is set,
     * playByIndex returns false and online errors are neither retried nor reported.
     */
    protected boolean mbStoped = false;
    //停止前的播放状态
    protected int mLastState = 1;

    /**
     * Both players are built here, but their init calls wait for the UI-thread task posted by
     * initPlayer.
     */
    public RadioPlayManagerWrap(Context context) {
        this.mContext = context;
        initPlayer();
    }

    /**
     * Field initializers run before the constructor body, so both listeners are already set when
     * the posted init runs. Init happens on a later UI-thread turn, not inside this call.
     */
    private void initPlayer() {
        mOnlinePlayerMgr = new OnlineRadioPlayManager();
        mLocalPlayerMgr = new LocalRadioPlayManager();
        //在UI线程中初始化在线电台播放器
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                mOnlinePlayerMgr.init(onlinePlayListener);
                mLocalPlayerMgr.init(localPlayListener);
            }
        }, 0);
    }

    //本地电台播放监听器
    private LocalRadioPlayManager.LocalRadioListener localPlayListener = new LocalRadioPlayManager.LocalRadioListener() {
        // Local errors are dropped and local state changes are only logged, so currentPlayState
        // never reflects local playback.
        @Override
        public void onPlayError(int errId) {
        }
        @Override
        public void onPlayStateChange(int state) {
            LogUtil.D(TAG,"LocalRadioPlayManager onPlayStateChange: " + state);
        }
    };

    /**
     * 云FM播放监听器
     */
    private OnlineRadioPlayManager.OnlineRadioListener onlinePlayListener = new OnlineRadioPlayManager.OnlineRadioListener() {
        @Override
        public void onPlayError(int errId) {
            LogUtil.D(TAG,"OnlineRadioPlayManager onPlayError:" + errId);
            LogUtil.D(TAG, "onPlayError,mbStoped:" + mbStoped);

            // The error state 6 is kept in memory only; unlike onPlayStateChange, this path does
            // not persist it.
            currentPlayState = 6;

            isPrePlay = false;

            // After stop, a failure must not restart playback or reach the UI.
            if (mbStoped == true) {
                return;
            }

            // Error -1003 is not reported; the current index is replayed through playByIndex,
            // which still refuses while stopped or when the stored prepare value is PLAY_DELAY.
            if(errId == -1003){
                playByIndex(playIndex);
                return;
            }

            if(mediaPlayEventChangeListener == null)return;

            mediaPlayEventChangeListener.onPlayError(Constants.MediaType.TYPE_RADIO, AudioChannelManager.AudioSource.ONLINE_RADIO, errId);

        }

        @Override
        public void onPlayStateChange(int state) {
            LogUtil.D(TAG,"OnlineRadioPlayManager onPlayStateChange:" + state);

            currentPlayState = state;
            // Saved only while not stopped, so the stored value keeps the last state reached
            // before stop.
            if(!mbStoped){
                SharedPreferencesUtil.putInt("radio_play_state", currentPlayState);
            }

            // States 5 and 2 end the pending-start phase; isLastPlaying counts the same two states
            // as playing.
            if (state == 5 || state == 2) {
                isPrePlay = false;
            }
            // Listeners hear every state change, even after stop.
            if(mediaPlayEventChangeListener != null){
                mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_RADIO, AudioChannelManager.AudioSource.ONLINE_RADIO, state);
            }
        }
    };

    /**
     * 获取当前的播放列表
     *
     * @return
     */
    @Override
    List<RadioInfo> getAudioList() {
        // Returns the live list, so callers see later clear and addAll calls.
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return onLineRadioList;
        } else {
            return localRadioList;
        }
    }

    /**
     * 根据音源获取播放列表
     *
     * @param audioSource
     * @return
     */
    @Override
    List<RadioInfo> getAudioListBySource(AudioChannelManager.AudioSource audioSource) {
        // Online callers get a snapshot copy, while local callers get the live list.
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return new ArrayList<>(onLineRadioList);
        } else {
            return localRadioList;
        }
    }


    /**
     * 获取当前播放的音频信息
     *
     * @return
     */

    @Override
    RadioInfo getCurrentAudio() {
        // The shared playIndex is range-checked against the selected list. For example, playIndex
        // 3 with a 3-item list gives null, and so does the initial -1.
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            if (onLineRadioList.size() <= 0) {
                return null;
            }
            if(playIndex >= 0 && playIndex <= onLineRadioList.size() - 1){
                return onLineRadioList.get(playIndex);
            }else {
                return null;
            }

        } else {
            if (localRadioList.size() <= 0) {
                return null;
            }
            if(playIndex >= 0 && playIndex <= localRadioList.size() - 1){
                return localRadioList.get(playIndex);
            }else {
                return null;
            }
        }
    }

    /**
     * 获取当前播放的音源
     *
     * @return
     */
    @Override
    AudioChannelManager.AudioSource getCurrentAudioSource() {
        return currentAudioSource;
    }

    /**
     * 获取当前播放音频的index
     *
     * @return
     */
    @Override
    int getCurrentPlayIndex() {
        return playIndex;
    }

    /**
     * 根据音源获取正在播放的index
     *
     * @param audioSource
     * @return
     */
    @Override
    int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource audioSource) {
        // Ignores the source: both sources share one index.
        return playIndex;
    }

    /**
     * 获取当前的播放方式
     *
     * @return
     */
    @Override
    int getCurrentPlayMode() {
        return playMode;

    }

    /**
     * 根据音源获取当前播放模式
     *
     * @param audioSource
     * @return
     */
    @Override
    int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource audioSource) {
        // Ignores the source: one play mode is shared by both sources.
        return playMode;
    }

    /**
     * 获取当前播放器的状态
     *
     * @return
     */
    @Override
    int getCurrentPlayState() {
        // Both branches return the same field, which only the online listener updates.
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return currentPlayState;
        } else {
            return currentPlayState;
        }

    }

    /**
     * 根据音源获取播放状态
     *
     * @param audioSource
     * @return
     */
    @Override
    int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return currentPlayState;
        } else {
            return currentPlayState;
        }
    }

    /**
     * 获取当前音频的播放速度
     *
     * @return
     */
    @Override
    float getSpeed() {
        // Radio streams report no speed, duration, progress or session id here; each such getter
        // returns 0.
        return 0;
    }

    /**
     * 获取当前音频的总时长
     * 暂时电台不支持
     *
     * @return
     */
    @Override
    long getDuration() {
        return 0;
    }

    @Override
    long getDurationByMediaSource(AudioChannelManager.AudioSource audioSource) {
        return 0;
    }

    /**
     * 获取当前音频播放进度
     * 暂时电台不支持
     *
     * @return
     */
    @Override
    long getProgress() {
        return 0;
    }

    @Override
    long getProgressByMediaSource(AudioChannelManager.AudioSource audioSource) {
        return 0;
    }

    /**
     * 获取声音的Id
     * 暂时电台不支持
     *
     * @return
     */
    @Override
    int getAudioSessionId(AudioChannelManager.AudioSource audioSource) {
        return 0;
    }

    /**
     * 停止前是否处于播放或准备播放状态
     *
     * @return
     */
    public boolean isLastPlaying() {
        // Counts the start as pending even when mLastState is not 2 or 5. For example, stop called
        // while a stream is still preparing leaves isPrePlay true, so restore starts it again.
        return mLastState == 5 || mLastState == 2 || isPrePlay;
    }

    /**
     * 播放下一首
     *
     * @return
     */
    @Override
    boolean next() {
        LogUtil.D(TAG,"skin_iflytek_mediagroup_next:currentAudioSource:" + currentAudioSource);
        if (onLineRadioList == null) {
            LogUtil.D(TAG,"onLineRadioList is null");
            return false;
        }
        int size = onLineRadioList.size();
        LogUtil.D(TAG,"next, onLineRadioList.size:" + size);
        // With 3 items and playIndex 2, the index becomes 3, wraps to 0, and item 0 plays. From
        // the initial -1, the index becomes 0.
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            if (onLineRadioList != null && onLineRadioList.size() > 1) {
                playIndex += 1;
                if (playIndex > onLineRadioList.size() - 1) {
                    playIndex = 0;
                }
                return playByIndex(playIndex);
            } else if (onLineRadioList != null && onLineRadioList.size() == 1) {
                // A single entry is replayed at the current index; playByIndex fails if that index
                // is still -1.
                return playByIndex(playIndex);
            }
        }
        // Returns false for the local source or an empty online list.
        return false;
    }

    @Override
    boolean nextByMediaSource(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG,"nextByMediaSource");
        // next checks currentAudioSource, not this argument, so asking for online while local is
        // current still returns false.
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return next();
        } else {
            return false;
        }
    }

    /**
     * 暂停播放
     *
     * @return
     */
    @Override
    boolean pause() {
        LogUtil.D(TAG,"pause");
        // Always returns true, whichever player handles the call.
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            mOnlinePlayerMgr.pause();
            return true;
        } else {
            mLocalPlayerMgr.pause();
            return true;
        }
    }

    @Override
    boolean pauseByAudioSource(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG,"pauseByAudioSource");
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            // Delegates to pause, which acts on the current source rather than on the argument.
            return pause();
        } else {
            mLocalPlayerMgr.pause();
            return true;
        }
    }

    /**
     * 继续播放
     *
     * @return
     */
    @Override
    boolean play() {
        // Set before branching, so both sources enter the pending-start state.
        isPrePlay = true;
        LogUtil.D(TAG,"play");
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            LogUtil.D(TAG,"play,ONLINE_RADIO");
            // The result of playByIndex is ignored and play still returns true. playByIndex
            // already sends onAudioInfoChange for a valid index, so listeners can receive the same
            // info twice.
            playByIndex(playIndex);
            if(mediaPlayEventChangeListener != null){
                mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, getCurrentAudio());
            }
            return true;
        } else {
            LogUtil.D(TAG,"play,LOCAL_RADIO");
            // The local player is restored and then resumed, in that order.
            mLocalPlayerMgr.restore();
            mLocalPlayerMgr.resume();
            return true;
        }
    }

    /**
     * 执行播放
     *
     * @param audioSource 要进行播放的列表的音源
     * @param audioInfos  要进行播放的列表
     * @return
     */
    @Override
    boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> audioInfos) {
        // Starts from the first entry.
        return playAudioList(audioSource, audioInfos, 0);
    }

    /**
     * 播放列表
     *
     * @param audioSource 要进行播放的列表的音源
     * @param audioInfos  要进行播放的列表
     * @param index       要进行播放的列表的播放位置
     * @return
     */

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> audioInfos, int index) {
        LogUtil.D(TAG,"playAudioList,audioSource:"+audioSource);
        // Only an online list is accepted. Any other source returns false and leaves
        // currentAudioSource and both lists unchanged.
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO && audioInfos != null) {
            LogUtil.D(TAG,"playAudioList,audioInfos != null");
            // The source is switched before the list is replaced, so getAudioList below returns
            // the new online list.
            this.currentAudioSource = audioSource;
            this.onLineRadioList.clear();
            onLineRadioList.addAll((Collection<? extends RadioInfo>) audioInfos);

            //更新UI
            if(playListChangeListener != null){
                // Listeners get the requested index before playback is tried, even if that index
                // is out of range.
                playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, getAudioList(),index);
            }
            // The task reads the list when it runs, so it stores whatever the list holds at that
            // time.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    //插入历史数据
                    new RadioRecentUtil(mContext).insertHistory(onLineRadioList);
                }
            });

            return playByIndex(index);
        }
        return false;
    }

    @Override
    boolean playAudioSourceByIndex(AudioChannelManager.AudioSource audioSource, int index) {
        // playByIndex acts on currentAudioSource, so this works only while online is also the
        // current source.
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return playByIndex(index);
        } else {
            //本地电台
            return false;
        }
    }

    /**
     * 修改播放音源
     *
     * @param audioSource
     * @return
     */
    @Override
    boolean playByAudioSource(AudioChannelManager.AudioSource audioSource) {
        // Switching to local makes play restore and resume the local player; switching to online
        // replays playIndex.
        this.currentAudioSource = audioSource;
        return this.play();
    }

    /**
     * 播放某一个云fm
     *
     * @param index
     * @return
     */
    @Override
    boolean playByIndex(int index) {

        LogUtil.D(TAG,"playByIndex:"+index);
        // Assigned before any check, so a failed call still moves the index. For example,
        // playByIndex(7) on 3 items returns false and getCurrentAudio then returns null.
        playIndex = index;

        // Resends the stored prepare value. A PLAY_DELAY value leaves mbStoped as it is, so a
        // stopped player stays blocked here.
        prepare(currentAudioSource, prepareValue);
        if (mbStoped == true) {
            return false;
        }
        // The online player's current item lets the code avoid restarting a stream that is already
        // running.
        RadioInfo playerItem = mOnlinePlayerMgr.getPlayContext().getRadioInfo();

        // Set even when the index turns out to be invalid and the call returns false.
        isPrePlay = true;
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO && onLineRadioList != null && index >= 0 && index < onLineRadioList.size()) {
            playIndex = index;

            if(mediaPlayEventChangeListener != null){
                mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, getCurrentAudio());
            }
            String playUrl = onLineRadioList.get(playIndex).getRadioUrl();
            //播放地址不同或者当前不在播放状态
            if(playerItem == null || !playUrl.equals(playerItem.getRadioUrl()) || getCurrentPlayState() != 5){
                mOnlinePlayerMgr.play(onLineRadioList.get(playIndex));
                // The index is saved only when play was actually issued.
                SharedPreferencesUtil.putInt(SharedPreferencesUtil.RADIO_PLAY_INDEX, playIndex);
            }else {
                //地址相同，且正在播放
                LogUtil.D(TAG,"playByIndex, currentPlayState: STATE_PLAYING");
            }
            LogUtil.D(TAG,"playUrl:"+ onLineRadioList.get(playIndex).getRadioUrl());
            return true;
        }
        return false;
    }

    @Override
    boolean prepare(AudioChannelManager.AudioSource audioSource, int autoPlay) {
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            LogUtil.D(TAG,"prepare, autoPlay:"+autoPlay);
            // Stored even for PLAY_DELAY, so later playByIndex calls keep refusing until prepare
            // receives another value.
            prepareValue = autoPlay;
            if (autoPlay == PLAY_DELAY) {
                isPrePlay = true;
                return false;
            }
            mbStoped = false;
            isPrePlay = true;
        }
        // Other sources leave all state unchanged and report true.
        return true;
    }

    /**
     * 播放上一首
     *
     * @return
     */

    @Override
    boolean prev() {
        LogUtil.D(TAG,"skin_iflytek_mediagroup_next");
        if (onLineRadioList == null) {
            LogUtil.D(TAG,"onLineRadioList is null");
            return false;
        }
        int size = onLineRadioList.size();
        LogUtil.D(TAG,"next, onLineRadioList.size:" + size);
        if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            if (onLineRadioList.size() > 1) {
                // With 3 items and playIndex 0, the index becomes -1 and wraps to 2. From the
                // initial -1, it becomes -2 and also wraps to 2.
                playIndex -= 1;
                if (playIndex < 0) {
                    playIndex = onLineRadioList.size() - 1;
                }
                return playByIndex(playIndex);
            } else if (onLineRadioList.size() == 1) {
                return playByIndex(playIndex);
            }
        }
        return false;
    }

    @Override
    boolean prevByMediaSource(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG,"prevByMediaSource");
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            return prev();
        }
        return false;
    }

    /**
     * 恢复播放列表
     *
     * @return
     */
    @Override
    void restore() {
        // Only logs; list restoring is not done here.
        LogUtil.D(TAG,"restore");
    }

    /**
     * 根据音源恢复播放
     *
     * @param audioSource
     * @return
     */
    @Override
    boolean restore(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG, "restore audioSource");

        if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
            // Cleared before the null check, so even a call that returns false lifts the stop
            // block.
            mbStoped = false;
            RadioInfo playableMediaInfo = getCurrentAudio();
            if(playableMediaInfo == null){
                return false;
            }
            // Playback restarts only when it was playing or pending before stop; otherwise only
            // the track info is pushed to listeners.
            if (isLastPlaying()) {
                play();
            } else {
                if(mediaPlayEventChangeListener != null){
                    mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, getCurrentAudio());
                }
            }
        }
        // Every source ends in the base restore, which supplies the result when the online path
        // does not return false.
        return super.restore(audioSource);
    }

    /**
     * 定位到某一个时间播放
     *
     * @param position
     * @return
     */
    @Override
    boolean seekTo(long position) {
        // Seeking is not supported for radio, so both seek methods return false.
        return false;
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource audioSource, long position) {
        return false;
    }

    /**
     * 设置播放列表
     *
     * @param mAudioSource
     * @param trackList
     * @return
     */
    @Override
    int setAudioList(AudioChannelManager.AudioSource mAudioSource, List<?> trackList) {
        LogUtil.D(TAG,"setAudioList");
        //获取当前播放IndoInfo
        RadioInfo radioInfo = getCurrentAudio();
        //检查列表
        if (trackList == null || trackList.size() <= 0) {
            // A null or empty list is rejected with -1, and the old list and index are kept.
            return -1;
        }
        //当前有播放项时，更新列表后在新列表中查找其序号
        if (radioInfo != null) {
            // Always fills the online list, whatever mAudioSource is, and leaves
            // currentAudioSource unchanged.
            onLineRadioList.clear();
            onLineRadioList.addAll((Collection<? extends RadioInfo>) trackList);

            for (int index = 0; index < onLineRadioList.size(); index++) {

                RadioInfo item = onLineRadioList.get(index);
                // Entries are matched by radioId, so the playing station keeps its place. For
                // example, an id at index 4 in the old list and at index 1 in the new one gives
                // playIndex 1. If the id is absent, playIndex keeps its old value.
                if (item.getRadioId().equals(radioInfo.getRadioId())) {
                    playIndex = index;
                    break;
                }
            }
        } else {
            // With no current item, the index resets to the first entry.
            playIndex = 0;
            onLineRadioList.clear();
            onLineRadioList.addAll((Collection<? extends RadioInfo>) trackList);
        }
        LogUtil.D(TAG,"setAudioList, trackList.size:" + onLineRadioList.size() + ",playIndex:" + playIndex);

        //更新UI
        if(playListChangeListener != null){
            playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, getAudioList(), playIndex);
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                //插入历史数据
                new RadioRecentUtil(mContext).insertHistory(onLineRadioList);
            }
        });
        // Saved for every accepted list, even though playback is not started.
        SharedPreferencesUtil.putInt(SharedPreferencesUtil.RADIO_PLAY_INDEX, playIndex);
        return 0;
    }

    /**
     * 设置播放方式
     *
     * @param mode
     * @return
     */
    @Override
    boolean setPlayMode(int mode) {
        // One mode is kept for both sources, and the mode listener is called on every set.
        playMode = mode;
        modeChangeListener.onModeChange(Constants.MediaType.TYPE_RADIO, currentAudioSource, playMode);
        return true;
    }

    /**
     * 设置播放方式包含指定音源
     *
     * @param mode
     * @param audioSource
     * @return
     */
    @Override
    boolean setPlayModeByMediaSource(int mode, AudioChannelManager.AudioSource audioSource) {
        // The source is ignored and the shared mode is set.
        return setPlayMode(mode);
    }

    /**
     * 设置播放速度
     *
     * @param speed
     * @return
     */
    @Override
    boolean setSpeed(float speed) {
        return false;
    }

    /**
     * 关闭播放器
     *
     * @param audioSource
     * @return
     */
    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG, "stop");

        // Only the first stop records the state, so repeated stops keep the state from before the
        // first one.
        if (mbStoped == false) {
            //保留停止前的播放状态
            mLastState = getCurrentPlayState();
            LogUtil.D(TAG, "stop mLastState = " + mLastState);
            mbStoped = true;
        }
        // Pauses the current source, not the one passed in.
        pause();
        return true;
    }

    /**
     * 停止播放
     *
     * @param audioSource 当前需要停止播放的音源，确保与实际播放器播放的音源一致
     * @param pause       是否执行停止并暂停
     * @return
     */
    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource, boolean pause) {
        LogUtil.D(TAG, "stop:playState:" + currentPlayState + ",mbStoped:" + mbStoped);
        // An already stopped player returns false and is not paused again.
        if (mbStoped == true) {
            return false;
        }
        // With pause false, nothing changes and the call returns true.
        if (pause) {
            stop(audioSource);
        }
        return true;
    }

}

/*
 * Adapts a MyProgramPlayManager player to the BasePlayManager contract for online program tracks,
 * keeping the track list, current index, play state and per-track resume positions in this object.
 * A list enters through playAudioList or setAudioList, playByIndex picks a track, and playProgram
 * resolves its URL, remotely for paid tracks or tracks with no URL, before starting playback and
 * seeking to any remembered position. Player callbacks come back through mProgramListener, which
 * updates state and forwards events to mediaPlayEventChangeListener. The mbStoped flag is set by
 * stop and release and cleared by prepare, restore and release, and most playback starts check it
 * first. Index, mode, speed, state and progress are persisted through PlayListDataHelp, and the
 * list itself through ProgramHistoryManager on a background executor.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.PlayUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.dm.PlayListDataHelp;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramHistoryManager;
import com.iflytek.autofly.mediagroup.model.pm.program.MyProgramPlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediarpc.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProgramPlayManagerWrap extends BasePlayManager<ProgramTrack> {

    private static final AudioChannelManager.AudioSource PROGRAM = AudioChannelManager.AudioSource.ONLINE_PROGRAM;
    private int playIndex;
    /**
     * Starts at 1, the same value getCurrentPlayState reports for an empty list; the listener
     * later overwrites it with player states such as 4 on completion and 6 on error.
     */
    private int currentPlayState = 1;
    /**
     * Only 0 and 3 are accepted by setPlayMode.
     */
    int playMode = 0;
    private boolean autoPlayNext = true;
    private boolean focePlay = false;
    private boolean isPrePlay = false;

    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows beyond its core size
     * of 1, so list saves run one at a time in the order they were submitted.
     */
    private ExecutorService executorService = new ThreadPoolExecutor(1, 100, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Maps trackId to the last known position in ms, so replaying a track resumes there;
     * completion resets an entry to 0 and release clears the map.
     */
    Map<String, Long> mapProgress = new HashMap<>(64);
    MyProgramPlayManager mPlayManager;
    static String TAG = ProgramPlayManagerWrap.class.getSimpleName();

    /**
     * Receives the player's callbacks, keeps currentPlayState, isPrePlay and mapProgress current,
     * and forwards each event tagged with TYPE_PROGRAM and ONLINE_PROGRAM.
     */
    private MyProgramPlayManager.ProgramListener mProgramListener = new MyProgramPlayManager.ProgramListener() {
        @Override
        public void onBuffered(long bufferedDuration, long totalDuration) {
            if (mediaPlayEventChangeListener == null) {
                return;
            }
            mediaPlayEventChangeListener.onBuffered(Constants.MediaType.TYPE_PROGRAM, PROGRAM, bufferedDuration, totalDuration);
        }

        @Override
        public void onPlayCompleted() {
            LogUtil.D(TAG, "onPlayCompleted()");
            // State 4 is set before the auto-advance below, so if next() fails the wrapper still
            // reports the track as completed.
            currentPlayState = 4;
            if (mediaPlayEventChangeListener != null) {
                mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_PROGRAM, PROGRAM, currentPlayState);
            }
            ProgramTrack trackEntity = getCurrentAudio();
            if (trackEntity != null) {
                // Resetting the stored position to 0 makes a later replay of this track start from
                // the beginning rather than seeking to its end.
                mapProgress.put(trackEntity.getTrackId(), 0l);
            }
            if (autoPlayNext) {
                // A stop that arrives during the last moments of a track must not be overridden by
                // auto-advancing to the next one.
                if (mbStoped) {
                    return;
                }

                // next() returns false on the last track or on a single-track list, so playback
                // simply ends there.
                if (!next()) {
                    // 播放结束
                    LogUtil.D(TAG, "playState:" + mPlayManager.getPlayContext().getPlayState());
                }
            }
        }

        @Override
        public void onPlayError(int errorCode) {
            LogUtil.D(TAG, "errorCode:" + errorCode);
            // State 6 makes seekTo return true without seeking until another state arrives.
            currentPlayState = 6;
            isPrePlay = false;

            if (mbStoped) {
                return;
            }

            if (mediaPlayEventChangeListener != null) {
                mediaPlayEventChangeListener.onPlayError(Constants.MediaType.TYPE_PROGRAM, PROGRAM, errorCode);
            }
        }


        @Override
        public void onPlayStateChange(int state) {
            LogUtil.D(TAG, "onStateChanged () state = " + state);
            currentPlayState = state;

            // While stopped, player state changes are not persisted, so the saved state keeps the
            // value from before the stop.
            if (!mbStoped) {
                PlayListDataHelp.getInstance().savePlayState(currentPlayState);
            }

            // Reaching state 5 ends the pending-start phase that playProgram and prepare marked
            // with isPrePlay.
            if (state == 5) {
                isPrePlay = false;
            }

            if (mediaPlayEventChangeListener == null) {
                return;
            }
            mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_PROGRAM, PROGRAM, state);

        }

        @Override
        public void onProgress(long currentTimeMs, long totalTimeMs) {

            ProgramTrack trackEntity = getCurrentAudio();
            if (trackEntity != null) {
                // Progress is stored both per track for in-session resume and as a single
                // persisted value through saveProgress.
                mapProgress.put(trackEntity.getTrackId(), currentTimeMs);
            }

            saveProgress(currentTimeMs);

            if (mediaPlayEventChangeListener != null) {
                mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_PROGRAM, PROGRAM, currentTimeMs, totalTimeMs);
            }
        }
    };


    /**
     * Set by stop and at the start of release; cleared by prepare (unless delayed), restore and a
     * non-empty release. Asynchronous callbacks check it again before acting.
     */
    protected boolean mbStoped;
    /**
     * State captured at the first stop call; restore uses it through isLastPlaying to decide
     * whether to resume playback.
     */
    protected int mLastState;

    /**
     * Copy-on-write, so the background save in savePlayList can iterate the list while this side
     * clears and refills it.
     */
    private CopyOnWriteArrayList<ProgramTrack> trackList;

    /**
     * Last delay passed to prepare; playByIndex calls prepare again with it on every play request.
     */
    private int prepareValue;

    private void playProgram(final ProgramTrack track) {

        // Marked before the stop check, so a start requested while stopped still counts as pending
        // for isLastPlaying and restore.
        isPrePlay = true;

        if (mbStoped) {
            return;
        }

        //每次重新播放设置速度
        setSpeed(getSpeed());

        // Paid tracks always get a fresh URL from the server, as do tracks with no URL at all.
        if (track.isIs_paid() || track.getPlayUrl() == null) {
            RemoteRepository.programGetPlayUrl(track.getTrackId())
                    .subscribe(new AbstractHttpObserver<BaseResult<PlayUrlEntity>>() {
                        @Override
                        public void onSucceed(BaseResult<PlayUrlEntity> result) {

                            ProgramTrack current = getCurrentAudio();
                            // The request is asynchronous, so the result is dropped if playback
                            // was stopped or the user moved to another track meanwhile. For
                            // example, a reply for track A that arrives after track B became
                            // current is ignored.
                            if (mbStoped || current == null || !track.getTrackId().equals(current.getTrackId())) {
                                return;
                            }

                            if (result.getData() != null && result.getData().getPlay24Aac() != null) {
                                String url = result.getData().getPlay24Aac().getUrl();
                                track.setPlayUrl(url);
                                if (mbStoped) {
                                    return;
                                }
                                mPlayManager.play(track);

                                // Resume point: if track A was last at 30000 ms, it is played and
                                // then seeked to 30000.
                                if (mapProgress.containsKey(track.getTrackId())) {
                                    long progress = mapProgress.get(track.getTrackId());
                                    LogUtil.D(TAG, "playProgram,progress:" + progress);
                                    mPlayManager.seekTo(progress);
                                }
                                LogUtil.D(TAG, "play paid getPlayUrl().getPlay_24_aac() = " + url);

                            } else {
                                if (mbStoped) {
                                    return;
                                }
                                // With no usable URL the track is still handed to the player with
                                // an empty URL.
                                track.setPlayUrl("");
                                mPlayManager.play(track);
                                LogUtil.D(TAG, "play paid getPlayUrl() is null");
                            }
                        }

                        @Override
                        public void onDefeat(BaseResult result) {
                            LogUtil.D(TAG, "play paid getPlayUrl defeat");
                            LogUtil.D(TAG, "onDefeat:" + result.getMsg());

                            if (mbStoped) {
                                return;
                            }
                            track.setPlayUrl("");
                            mPlayManager.play(track);
                        }
                    });
        } else {

            LogUtil.D(TAG, "play not paid");
            LogUtil.D(TAG, "playProgram,trackEntity:" + track.toString());

            // Here getPlayUrl is non-null, because the branch above handles null. The extra URL is
            // used only when the main URL is an empty string.
            String playUrl = track.getExtraUrl();
            if (playUrl != null && !playUrl.equals("") && track.getPlayUrl().equals("")) {
                track.setPlayUrl(playUrl);
            }

            if (mbStoped) {
                return;
            }
            mPlayManager.play(track);
            // The resume position is looked up for getCurrentAudio, which is the same track
            // because playByIndex set playIndex before calling here.
            ProgramTrack trackEntity = getCurrentAudio();
            if (trackEntity != null) {
                if (mapProgress.containsKey(trackEntity.getTrackId())) {
                    long progress = mapProgress.get(trackEntity.getTrackId());
                    LogUtil.D(TAG, "playProgram,progress:" + progress);
                    mPlayManager.seekTo(progress);
                }
            }
        }
    }

    private void savePlayIndex() {

        // Tracks whose source is 1002 do not overwrite the persisted position; callers must ensure
        // playIndex is a valid index before this runs.
        if (trackList.get(playIndex).getSource() == 1002) {
            return;
        }

        PlayListDataHelp.getInstance().savePlayPosition(playIndex);
    }

    private void savePlayList() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole stored history with the current list on the executor thread,
                // so the save finishes after the caller returns.
                ProgramHistoryManager help = new ProgramHistoryManager(ContextUtil.libContext);
                help.deleteAll();
                help.insertList(trackList);
            }
        });
    }

    private void savePlayMode() {
        LogUtil.D(TAG, "savePlayMode, playMode:" + playMode);
        PlayListDataHelp.getInstance().savePlayMode(playMode);
    }

    private void savePlaySpeed(float mSpeed) {
        LogUtil.D(TAG, "savePlayMode, speed:" + mSpeed);
        PlayListDataHelp.getInstance().savePlaySpeed(mSpeed);
    }

    private void saveProgress(long progress) {
        PlayListDataHelp.getInstance().savePlayProgress(progress);
    }

    public ProgramPlayManagerWrap() {

        mbStoped = false;
        mLastState = 1;
        trackList = new CopyOnWriteArrayList<>();

        mPlayManager = new MyProgramPlayManager();

        // The player is initialized on the UI thread with zero delay, so the listener is attached
        // only once that thread runs the task, not inside the constructor.
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                mPlayManager.init(mProgramListener);
            }
        }, 0L);
    }

    @Override
    List<ProgramTrack> getAudioList() {
        // Returns a snapshot copy, so callers cannot modify the internal list.
        List<ProgramTrack> audioList = new ArrayList<>();
        audioList.addAll(trackList);

        return audioList;
    }

    @Override
    List<ProgramTrack> getAudioListBySource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource == PROGRAM) {
            return getAudioList();
        }

        return null;
    }

    @Override
    int getAudioSessionId(AudioChannelManager.AudioSource audioSource) {
        return 0;
    }

    @Override
    ProgramTrack getCurrentAudio() {
        // Valid only for 0 <= playIndex <= size-1. After release sets playIndex to -1, and on an
        // empty list, this returns null.
        if (trackList.size() - 1 >= playIndex && playIndex >= 0) {
            return trackList.get(playIndex);
        }
        return null;
    }

    @Override
    AudioChannelManager.AudioSource getCurrentAudioSource() {
        return PROGRAM;
    }

    @Override
    int getCurrentPlayIndex() {

        return playIndex;
    }

    @Override
    int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return getCurrentPlayIndex();
        }

        return 0;
    }

    @Override
    int getCurrentPlayMode() {
        LogUtil.D(TAG, "getCurrentPlayMode:" + playMode);
        return playMode;
    }

    @Override
    int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return getCurrentPlayMode();
        }

        return 0;
    }

    @Override
    int getCurrentPlayState() {

        // An empty list always reports state 1, whatever the player last reported.
        if (trackList.size() == 0 ) {
            return 1;
        }

        return currentPlayState;
    }

    @Override
    int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return getCurrentPlayState();
        }

        return 0;
    }

    @Override
    long getDuration() {

        return mPlayManager.getPlayContext().getDuration();
    }

    @Override
    long getDurationByMediaSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return getDuration();
        }

        return 0;
    }

    @Override
    long getProgress() {

        return mPlayManager.getPlayContext().getProgress();
    }

    @Override
    long getProgressByMediaSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return getProgress();
        }

        return 0;
    }

    @Override
    float getSpeed() {

        return PlayListDataHelp.getInstance().getPlaySpeed();
    }

    public boolean isLastPlaying() {
        // Counts as playing if the state saved at stop was 5 or 2, or if a start had been
        // requested but had not yet reached state 5.
        if (mLastState == 5
                || mLastState == 2
                || isPrePlay) {
            return true;
        }
        return false;
    }

    @Override
    boolean next() {
        // Requires at least two tracks. For example, with 3 tracks index 1 advances to 2, index 2
        // returns false, and a single-track list also returns false.
        if (null != trackList && trackList.size() > 1) {

            if (playIndex >= trackList.size() - 1) {
                LogUtil.D(TAG, "已经是最后一集了");
                return false;
            }

            this.playIndex++;

            return playByIndex(this.playIndex);
        }
        LogUtil.D(TAG, "当前只有一集在播放");
        return false;
    }

    @Override
    boolean nextByMediaSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return next();
        }

        return false;
    }

    @Override
    boolean pause() {

        LogUtil.D(TAG, "pause");
        // Always reports success; the stop flag and state are left to the player callbacks and to
        // stop.
        mPlayManager.pause();

        return true;
    }

    @Override
    boolean pauseByAudioSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return pause();
        }

        return false;
    }

    @Override
    boolean play() {

        isPrePlay = true;

        if (mediaPlayEventChangeListener != null) {

            mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, getCurrentAudio());
        }

        if (getCurrentPlayState() == 3) {
            playByIndex(this.playIndex);
        } else {
            playByIndex(playIndex);
        }

        return true;
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> audioList) {
        return playAudioList(audioSource, audioList, 0);
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> list, int position) {

        // The position is checked against the caller's list before copying, so an invalid request
        // leaves the current list untouched.
        if (list == null || list.size() <= 0) {
            return false;
        }

        if (position < 0 || position >= list.size()) {
            return false;
        }

        if (audioSource == PROGRAM) {

            trackList.clear();
            trackList.addAll((Collection<? extends ProgramTrack>) list);

            if (trackList.size() <= 0) {
                return false;
            }

            if (position >= trackList.size()) {
                return false;
            }

            if (playListChangeListener != null) {
                // The listener receives the caller's list, not the internal copy.
                playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, (List<ProgramTrack>) list, position);
            }

            // Lists that start on a track with source 1002 are not written to history.
            if (trackList.get(position).getSource() != 1002) {
                //每次初始化播放列表的时候存下列表
                savePlayList();

            }
            return playByIndex(position);
        } else {
            return false;
        }

    }

    @Override
    boolean playAudioSourceByIndex(AudioChannelManager.AudioSource audioSource, int index) {

        if (audioSource == PROGRAM) {
            return playByIndex(index);
        }

        return false;
    }

    @Override
    boolean playByAudioSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return play();
        }

        return false;
    }

    @Override
    boolean playByIndex(int index) {
        LogUtil.D(TAG, "playByIndex:" + index);
        LogUtil.D(TAG, "trackList:" + trackList.size());

        // prepare runs with the stored delay before the stop check; unless that delay is
        // PLAY_DELAY it clears mbStoped, so a play request normally resumes a stopped wrapper.
        playIndex = index;
        prepare(PROGRAM, prepareValue);

        if (mbStoped) {
            return false;
        }

        // The index is checked only after playIndex has been assigned.
        if (trackList == null || index < 0 || index >= trackList.size()) {
            return false;
        }

        this.playIndex = index;
        savePlayIndex();

        if (mediaPlayEventChangeListener != null) {

            mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, getCurrentAudio());
        }

        // The player's current program decides whether this is a restart of the same track or a
        // switch to another one.
        ProgramTrack trackEntity = mPlayManager.getPlayContext().getProgram();
        if (trackEntity == null) {
            playProgram(trackList.get(playIndex));
            return true;
        }

        ProgramTrack selectedTrack = trackList.get(playIndex);

        LogUtil.D(TAG, "trackId1:" + trackEntity.getTrackId());
        LogUtil.D(TAG, "trackId2:" + selectedTrack.getTrackId());
        // The same track is identified by both trackId and source.
        if (trackEntity.getTrackId().equals(selectedTrack.getTrackId())
                && trackEntity.getSource() == selectedTrack.getSource()) {
            // Asking for the track that is already in state 5 does nothing and returns false.
            if (getCurrentPlayState() == 5) {
                return false;
            }

            if (getCurrentPlayState() == 4) {
                // A completed track restarts from 0; onPlayCompleted already set its stored
                // position to 0, so the seek in playProgram also lands at the start.
                mPlayManager.seekTo(0);
                playProgram(trackList.get(playIndex));
                return true;
            }

            savePlayIndex();
            playProgram(trackList.get(playIndex));

            return true;
        } else {
            playProgram(trackList.get(playIndex));
            return true;
        }
    }

    @Override
    boolean prepare(AudioChannelManager.AudioSource audioSource, int playDelay) {

        if (audioSource == PROGRAM) {

            // Stored so that later playByIndex calls repeat the same delay decision.
            prepareValue = playDelay;
            LogUtil.D(TAG, "prepare:" + playDelay);
            // A delayed prepare only marks the start as pending and leaves mbStoped unchanged, so
            // playByIndex then returns false without playing.
            if (playDelay == PLAY_DELAY) {
                isPrePlay = true;
                return false;
            }

            mbStoped = false;
            isPrePlay = true;
        }

        return true;
    }

    @Override
    boolean prev() {
        if (null != trackList && trackList.size() > 1) {
            if (playIndex <= 0) {
                LogUtil.D(TAG, "已经是第一集了");
                return false;
            }
            // Mirrors next(): needs at least two tracks and stops at index 0.
            this.playIndex--;
            return playByIndex(this.playIndex);
        }
        return false;
    }

    @Override
    boolean prevByMediaSource(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return prev();
        }

        return false;
    }

    @Override
    boolean release(AudioChannelManager.AudioSource audioSource) {

        // The stop flag and index -1 are set first; on an empty list the method returns false
        // right here, leaving mbStoped true. The audioSource argument is not checked.
        mbStoped = true;
        playIndex = -1;
        if (null == trackList || trackList.isEmpty()) {
            return false;
        }
        trackList.clear();
        currentPlayState = 1;
        mapProgress.clear();
        mLastState = currentPlayState;
        // After a non-empty release the wrapper is no longer stopped, so a new list can be played
        // at once.
        mbStoped = false;
        isPrePlay = false;
        return true;
    }

    @Override
    void restore() {

    }

    @Override
    boolean restore(AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {

            mbStoped = false;
            LogUtil.D(TAG, "restore, audioSource");
            LogUtil.D(TAG, "isPreplay:" + isPrePlay);
            LogUtil.D(TAG, "mLastState:" + mLastState);

            // If playback was active or pending at stop time, the current track is played again,
            // and playProgram seeks it to its remembered position.
            if (getCurrentAudio() != null && isLastPlaying()) {
                playByIndex(playIndex);
            } else if (getCurrentAudio() != null) {

                // Otherwise nothing is played; the current position and track info are only
                // re-sent so the listener can redraw its display.
                long duration = mPlayManager.getPlayContext().getDuration();
                long progress = mPlayManager.getPlayContext().getProgress();

                LogUtil.D(TAG, "duration:" + duration);
                LogUtil.D(TAG, "progress:" + progress);

                if (mediaPlayEventChangeListener != null) {
                    mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_PROGRAM, PROGRAM, progress, duration);
                }

                if (mediaPlayEventChangeListener != null) {
                    mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, getCurrentAudio());
                }
            }

        }

        // The base class restore always runs, including for other sources.
        return super.restore(audioSource);
    }

    @Override
    boolean seekTo(long progress) {
        if (mbStoped) {
            return false;
        }
        ProgramTrack trackEntity = getCurrentAudio();
        if (trackEntity == null) {
            return false;
        }

        // In the error state the seek is skipped but still reported as successful.
        if (getCurrentPlayState() == 6) {
            return true;
        }
        LogUtil.D(TAG, "seekTo,mbStoped:" + mbStoped);
        mPlayManager.seekTo(progress);

        if (!mbStoped) {
            // A seek also resumes playback, so seeking while paused starts playing again.
            mPlayManager.resume();
        }

        // The new position is remembered so a later replay of this track starts there.
        mapProgress.put(trackEntity.getTrackId(), progress);
        return true;
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource audioSource, long progress) {

        if (audioSource == PROGRAM) {
            return seekTo(progress);
        }

        return false;
    }

    @Override
    int setAudioList(AudioChannelManager.AudioSource audioSource, List<?> songEntities) {

        // The current track is read before the list is replaced so that it can be found again in
        // the new list.
        ProgramTrack trackEntity = getCurrentAudio();

        if (songEntities == null || songEntities.size() <= 0) {
            return -1;
        }

        if (trackEntity == null) {
            playIndex = 0;
            trackList.clear();
            trackList.addAll((Collection<? extends ProgramTrack>) songEntities);
        } else {
            trackList.clear();
            trackList.addAll((Collection<? extends ProgramTrack>) songEntities);
            playIndex = 0;
            // Keeps the playing track selected. For example, if track B is current and the new
            // list is [A, B, C], playIndex becomes 1; if B is absent, playIndex is 0. Playback is
            // not restarted.
            for (int i = 0; i < trackList.size(); i++) {

                ProgramTrack track = trackList.get(i);
                if (track.getTrackId().equals(trackEntity.getTrackId())) {
                    playIndex = i;
                    break;
                }
            }
        }

        savePlayIndex();
        if (trackList.get(playIndex).getSource() != 1002) {
            //每次初始化播放列表的时候存下列表
            savePlayList();
        }

        LogUtil.D(TAG, "setAudioList, trackList.size:" + trackList.size());

        if (playListChangeListener != null) {
            playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, (List<ProgramTrack>) songEntities, playIndex);
        }

        // Returns -1 for a null or empty list and 0 otherwise.
        return 0;
    }

    @Override
    boolean setPlayMode(int playerMode) {
        LogUtil.D(TAG, "setPlayMode:" + playerMode);
        LogUtil.D(TAG, "setPlayMode,this.playMode:" + this.playMode);
        if (playerMode == 0
                || playerMode == 3) {

            // Setting the mode that is already active returns true without saving or notifying.
            if (playerMode != this.playMode) {

                this.playMode = playerMode;
                savePlayMode();
                modeChangeListener.onModeChange(Constants.MediaType.TYPE_PROGRAM, PROGRAM, this.playMode);
            }

        } else {
            return false;
        }

        return true;
    }

    @Override
    boolean setPlayModeByMediaSource(int playerMode, AudioChannelManager.AudioSource audioSource) {

        if (audioSource == PROGRAM) {
            return setPlayMode(playerMode);
        }

        return false;
    }

    @Override
    boolean setSpeed(float speed) {

        // Persisted before being applied, so getSpeed, and with it every later playProgram, uses
        // the new value.
        savePlaySpeed(speed);
        mPlayManager.setSpeed(speed);

        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onPlaySpeedChanged(Constants.MediaType.TYPE_PROGRAM, PROGRAM, speed);
        }

        return true;
    }

    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource) {
        LogUtil.D(TAG, "stop");
        // Only the first stop records mLastState, so repeated stops do not overwrite it with the
        // paused state; pause is still issued each time.
        if (!mbStoped) {
            mLastState = getCurrentPlayState();
            LogUtil.D(TAG, "stop mLastState = " + mLastState);
            mbStoped = true;
        }

        pause();

        return true;
    }

    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource, boolean forced) {
        LogUtil.D(TAG, "stop, force:" + forced + ",mbStoped:" + mbStoped);
        // Does nothing and returns false if already stopped. It stops only when forced is true.
        if (mbStoped) {
            return false;
        }

        if (forced) {
            LogUtil.D(TAG, "stop:playState:" + currentPlayState);
            // Uses the single-argument stop, which records mLastState and pauses.
            stop(audioSource);
        }

        return true;
    }

}

/*
 * Plays a channel of recommended tracks: it keeps an in-memory track list, a current index and a
 * current track, and forwards playback to a ChannelPlayManager whose callbacks update this state
 * and notify the listeners inherited from BasePlayManager. When the last track in the list starts,
 * another page is fetched from AIChannelDataManager. That page replaces the list with the current
 * track followed by the filtered new tracks, and the index resets to 0. A stop flag set by stop()
 * and cleared by prepare() or restore() gates most play paths. The restore and resume paths reload
 * a saved AIChannelContext so that a track resumes at its saved progress.
 */
package com.iflytek.autofly.mediagroup.model.pm;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.R;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendEntity;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.pm.ai.AIChannelContext;
import com.iflytek.autofly.mediagroup.model.pm.ai.AIChannelDataManager;
import com.iflytek.autofly.mediagroup.model.pm.ai.ChannelPlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class AIChannelPlayManger extends BasePlayManager<AIChannelRecommendTrack> {
    private static final String TAG = "AIChannelPlayManger";

    /**
     * Key under which onPlayStateChange stores 5 or 3, and only while the stop flag is clear.
     */
    public static final String RP_STATE = "ai_state";

    /**
     * Set when a track is handed to the player, by setAudioList, by restore(source) and by the
     * paging error path; paging keeps it at the head of the new list.
     */
    private AIChannelRecommendTrack currentTrack;// 当前歌曲

    /**
     * Never reassigned, only cleared and refilled, so the list returned by getAudioList and
     * getTrackList keeps reflecting later changes.
     */
    private LinkedList<AIChannelRecommendTrack> trackList = new LinkedList<>();// 数据集

    /**
     * Index into trackList of currentTrack; reset to 0 whenever a new page arrives.
     */
    private int playTrackPosition = 0;// 当前歌曲位置

    private String playingTrackType = null;// 播放类型

    /**
     * Stays -1 until the player reports a state; stop(source, isReset) treats -1 as nothing having
     * played yet.
     */
    private int playTrackState = -1;// 播放状态

    private ChannelPlayManager mChannelPlayManager;

    /**
     * Last values from onProgress; here they are only logged by resumeTrack.
     */
    private long mSeek;
    private long mTotal;

    /**
     * Set by stop(source), cleared by prepare (unless delayed) and by restore(source) when it
     * restarts playback; while set, tracks are recorded but not handed to the player.
     */
    protected boolean mbStoped = false;
    /**
     * Snapshot of playTrackState taken on the first stop, so isLastPlaying can tell whether
     * playback was active before stopping.
     */
    protected int mLastState = 1;// record the last state

    /**
     * Main-thread handler; pause() posts the player call onto it, so the pause runs later on the
     * main thread.
     */
    @SuppressLint("NewApi")
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True from a play request until the player reports state 5 or an error, or until pause(true)
     * runs; isLastPlaying counts it as playing.
     */
    private boolean isPrePlay = false;


    public AIChannelPlayManger() {
        // Loaded before any page request, because the filter in getNextPageData walks this array
        // for every incoming track.
        invalidIds = ContextUtil.libContext.getResources().getStringArray(R.array.ai_invalid_id);
        mChannelPlayManager = new ChannelPlayManager();
        registerListener();
    }

    /**
     * Track ids read from a resource array; tracks with these ids are dropped from fetched pages.
     */
    String[] invalidIds;

    // 获取下一页
    private void getNextPageData() {
        // Called from playTrack when the last index starts; the result arrives asynchronously and
        // replaces trackList.
        LogUtil.D("ai_test", "getNextPageData");
        // Splits the page into single tracks, drops invalid ids and gathers the rest back into one
        // list. A null or empty page becomes an empty stream, and toList still delivers an empty
        // list, so the success path runs with only the current track kept.
        AIChannelDataManager.getInstance().loadChannelRecommendContent()
                .flatMap(new Function<BaseResult<AIChannelRecommendEntity>, ObservableSource<AIChannelRecommendTrack>>() {
                    @Override
                    public ObservableSource<AIChannelRecommendTrack> apply(BaseResult<AIChannelRecommendEntity> listBaseResult) throws Exception {
                        if (listBaseResult != null && listBaseResult.getData() != null && listBaseResult.getData().getTrackList()!=null&&
                                listBaseResult.getData()
                                .getTrackList().size() > 0) {
                            return Observable.fromIterable(listBaseResult.getData().getTrackList());
                        }
                        return Observable.empty();
                    }
                }).filter(new Predicate<AIChannelRecommendTrack>() {
            @Override
            public boolean test(AIChannelRecommendTrack aiChannelRecommendTrack) throws Exception {
                LogUtil.D("ai_test", "getNextPageData filter forward onSucceed: " + "id" + aiChannelRecommendTrack.getId());
                if(invalidIds == null){
                    Log.i("ai_test","invalidIds is null:   ");
                }
                for (String id :invalidIds){
                    if(aiChannelRecommendTrack.getId().equals(id)){
                        return false;
                    }
                }
                return true;
            }
        }).toList().subscribe(new Consumer<List<AIChannelRecommendTrack>>() {
            @Override
            public void accept(List<AIChannelRecommendTrack> list) throws Exception {
                for (AIChannelRecommendTrack track : list) {
                    LogUtil.D("ai_test", "getNextPageData filter after onSucceed: " + "id" + track.getId() + " Name" + track.getTitle());
                }
                // Clears first and then re-adds the playing track, so index 0 is the track still
                // playing. Example: current A, page [B, X, C] with X invalid, gives [A, B, C] at
                // position 0.
                trackList.clear();
                if (currentTrack != null) {
                    trackList.add(currentTrack);
                }
                trackList.addAll(list);

                playTrackPosition = 0;
                if (playListChangeListener != null) {
                    playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, trackList, playTrackPosition);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.D("ai_test", "getNextPageData Exception");
                throwable.printStackTrace();
                // On failure the old list is kept, and the first entry becomes current without
                // starting playback.
                if (trackList.size() > 0) {
                    playTrackPosition = 0;
                    currentTrack = trackList.get(playTrackPosition);
                    if (playListChangeListener != null) {
                        playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, trackList, playTrackPosition);
                    }
                }
            }
        });
    }


    //获取播放集合的大小
    private int getPlayListSize() {
        int size = 0;
        if (!trackList.isEmpty()) {
            size = trackList.size();
        }
        return size;
    }

    private void playAIChannel(AIChannelRecommendTrack item) {
        Log.i("ai_test", "playAIChannel: real play  currentTrack" + item + "mbStop" + mbStoped);
        this.currentTrack = item;
        // When stopped, the track is still recorded as current and announced, but the player is
        // not started.
        if (!mbStoped) {
            mChannelPlayManager.play(item);
        }
        // Remembered so restore() can stamp the same type on the saved track.
        this.playingTrackType = item.getType();
        if (mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, item);
        }
    }

    private void playTrack(int position) {
        // Marks a pending start until the player reports state 5 or an error.
        isPrePlay = true;
        if (trackList.size() > 0) {
            // The bound check reads the stored playTrackPosition, not position; every caller here
            // passes the stored value, so both agree.
            if (playTrackPosition >= trackList.size()) {
                playTrackPosition = 0;
            } else {
                playTrackPosition = position;
            }
            playAIChannel(trackList.get(playTrackPosition));
            Log.i("ai_test", "position " + position + " getPlayListSize =" + getPlayListSize() + "playTrackPosition" + playTrackPosition);
            // Prefetches when the requested index is the last one. Example: with 3 tracks,
            // position 2 triggers a fetch; a single-track list fetches on position 0.
            if (position == (getPlayListSize() - 1)) {
                getNextPageData();
            }
        } else {
            Log.i("ai_test", "播放列表: ");
        }
    }

    private void registerListener() {
        mChannelPlayManager.init(new ChannelPlayManager.ChannelListener() {
            @Override
            public void onPlayStateChange(int state) {
                playTrackState = state;
                Log.i("ai_test", "onPlayStateChange state= " + state);
                // State 5 is the one the code treats as real playback: it persists 5, clears the
                // pending flag and re-announces the current track.
                if (playTrackState == 5) {
                    if (!mbStoped) {
                        SharedPreferencesUtil.putInt(RP_STATE, 5);//真实播放
                    }
                    isPrePlay = false;
                    if (mediaPlayEventChangeListener != null) {
                        mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, currentTrack);
                    }
                } else {
                    if (!mbStoped) {
                        // Every other state is persisted as 3 while not stopped.
                        SharedPreferencesUtil.putInt(RP_STATE, 3);
                    }
                }
                if (mediaPlayEventChangeListener != null) {
                    mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, state);
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                mSeek = position;
                mTotal = duration;
                if (mediaPlayEventChangeListener != null) {
                    mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, position, duration);
                }
            }

            @Override
            public void onBuffered(long position, long duration) {
            }

            @Override
            public void onPlayCompleted() {
                Log.i("ai_test", "onPlayCompleted");
                // After a stop, completion does not advance; otherwise it moves to the next track,
                // which may trigger paging.
                if (mbStoped) {
                    return;
                }
                next();
            }

            @Override
            public void onPlayError(int errorCode) {
                Log.i("ai_test", "onPlayError: errorCode = " + errorCode);
                isPrePlay = false;
                // Errors are not reported to listeners while stopped, but the pending flag is
                // cleared either way.
                if (mediaPlayEventChangeListener != null && !mbStoped) {
                    mediaPlayEventChangeListener.onPlayError(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, errorCode);
                }
            }
        });
    }

    private void saveRPlist() {
        // Stores the whole list as JSON under "ai_tracks"; an empty list leaves the previous save
        // in place.
        if (trackList != null && trackList.size() > 0) {
            String json = GsonUtil.toJson(trackList);
            SharedPreferencesUtil.putString("ai_tracks", json);
            Log.i("ai_test", "save: rb state" + playTrackState + "json = " + json + "list.size =" + trackList.size());
        }
    }

    @Override
    AudioChannelManager.AudioSource getCurrentAudioSource() {
        return AudioChannelManager.AudioSource.AI;
    }

    @Override
    int getAudioSessionId(AudioChannelManager.AudioSource audioSource) {
        // This manager reports session id 0.
        return 0;
    }

    @Override
    int getCurrentPlayIndex() {
        return playTrackPosition;
    }

    @Override
    int getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource audioSource) {
        // Queries for any other source get -1, and the list and duration variants below return
        // null or 0.
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return -1;
        }
        return playTrackPosition;
    }

    @Override
    int getCurrentPlayState() {
        return playTrackState;
    }

    @Override
    int getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return -1;
        }
        return playTrackState;
    }

    @Override
    int getCurrentPlayMode() {
        return 0;
    }

    @Override
    int getCurrentPlayModeByMediaSource(AudioChannelManager.AudioSource audioSource) {
        return 0;
    }

    @Override
    public AIChannelRecommendTrack getCurrentAudio() {
        return currentTrack;
    }

    @Override
    List<AIChannelRecommendTrack> getAudioList() {
        return trackList;
    }

    @Override
    List<AIChannelRecommendTrack> getAudioListBySource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return null;
        }
        return trackList;
    }

    @Override
    long getDuration() {
        // Duration and progress come from the player's context, not from mSeek and mTotal.
        return mChannelPlayManager.getPlayContext().getDuration();
    }

    @Override
    long getProgress() {
        return mChannelPlayManager.getPlayContext().getProgress();
    }

    @Override
    long getDurationByMediaSource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return 0;
        }
        return mChannelPlayManager.getPlayContext().getDuration();
    }

    @Override
    long getProgressByMediaSource(AudioChannelManager.AudioSource audioSource) {
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return 0;
        }
        return mChannelPlayManager.getPlayContext().getProgress();
    }

    @Override
    float getSpeed() {
        return 0;
    }

    @Override
    boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> tracks) {
        // Starts from the first track.
        return playAudioList(audioSource, tracks, 0);
    }

    @Override
    public boolean playAudioList(AudioChannelManager.AudioSource audioSource, List<?> tracks, int trackPosition) {
        Log.i("ai_test", "playAudioList");
        // A non-AI source returns false; a null or empty list returns true and changes nothing.
        if (audioSource != AudioChannelManager.AudioSource.AI) return false;
        if (tracks != null && !tracks.isEmpty()) {
            trackList.clear();
            // Elements must be AIChannelRecommendTrack, because the list is later read as that
            // type.
            trackList.addAll((Collection<? extends AIChannelRecommendTrack>) tracks);
            saveRPlist();
            // An index past the end falls back to 0. Example: 3 tracks and position 5 gives
            // position 0.
            if (trackPosition > tracks.size() - 1) {
                playTrackPosition = 0;
            } else {
                playTrackPosition = trackPosition;
            }
            // While stopped, the list is replaced and saved, but nothing plays, listeners hear
            // nothing and false is returned.
            if (mbStoped) {
                return false;
            }
            playTrack(playTrackPosition);
            if (playListChangeListener != null) {
                playListChangeListener.onPlayListChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, trackList, playTrackPosition);
            }
        }
        return true;
    }

    @Override
    boolean playAudioSourceByIndex(AudioChannelManager.AudioSource audioSource, int position) {
        return playByIndex(position);
    }

    @Override
    boolean playByIndex(int index) {
        Log.i("ai_test", "playByIndex: index" + index + "trackList.size()  " + trackList.size());
        // Out-of-range indexes return false and leave playback unchanged.
        if (index < 0) {
            return false;
        }
        if (index >= trackList.size()) {
            return false;
        }
        playTrackPosition = index;
        playTrack(playTrackPosition);
        return true;
    }

    @Override
    boolean playByAudioSource(AudioChannelManager.AudioSource audioSource) {
        Log.i("ai_test", "playByAudioSource " + "audioSource =  " + audioSource.name() + " mbStoped = " + mbStoped);
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return false;
        }
        // A stopped manager refuses to resume until prepare or restore clears the flag.
        if (mbStoped) {
            return false;
        }
        resumeTrack();
        return true;
    }


    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource) {
        if (audioSource == AudioChannelManager.AudioSource.AI) {
            Log.i("ai_test", "stop ai playState = " + playTrackState);
            // Only the first stop records the state, so a repeated stop does not overwrite it with
            // a paused state.
            if (!mbStoped) {//全局保存最后的状态
                mLastState = playTrackState;
                Log.i("ai_test", "stop mLastState = " + mLastState);
                mbStoped = true;
            }
            // Pauses without clearing isPrePlay, so a start that was pending still counts in
            // isLastPlaying.
            pause(false);
        }
        return true;
    }

    @Override
    boolean stop(AudioChannelManager.AudioSource audioSource, boolean isReset) {
        // Returns false if already stopped. With reset, the stop runs only once the player has
        // reported some state.
        if (mbStoped) return false;
        if (isReset) {
            if (playTrackState != -1) {
                stop(audioSource);
            }
        }
        return true;
    }

    @Override
    boolean prepare(AudioChannelManager.AudioSource audioSource, int autoPlay) {
        if (audioSource == AudioChannelManager.AudioSource.AI) {
            LogUtil.D(TAG, "prepare, autoPlay:" + autoPlay);
            // With a delayed start, the request is marked pending but the stop flag stays set, so
            // play paths keep refusing; false is returned.
            if (autoPlay == PLAY_DELAY) {
                isPrePlay = true;
                return false;
            }
            mbStoped = false;
            isPrePlay = true;
        }
        return true;
    }

    @Override
    boolean restore(AudioChannelManager.AudioSource audioSource) {
        if (audioSource == AudioChannelManager.AudioSource.AI) {
            Log.i("ai_test", "restore ai");
            // Resumes from the saved context; with no context or no track it returns false.
            AIChannelContext aiChannelContext = SharePreferenceUtil.I.loadContext(AIChannelContext.class);
            if (aiChannelContext == null) return false;
            AIChannelRecommendTrack track = aiChannelContext.getAIChannelRecommendTrack();
            if (track == null) {
                return false;
            } else {
                // Restarts only when stopped and isLastPlaying holds, then seeks to the saved
                // progress and re-finds the index by play URL. If no URL matches, the index is
                // left as it was.
                if (mbStoped && isLastPlaying()) {
                    mChannelPlayManager.play(track);
                    mChannelPlayManager.seekTo(aiChannelContext.getProgress());
                    Log.i("ai_test", "restore ai play stop mLastState = " + mLastState);
                    mbStoped = false;
                    currentTrack = track;
                    for (int i = 0; i < trackList.size(); i++) {
                        if (trackList.get(i).getPlayUrl().equals(track.getPlayUrl())) {
                            playTrackPosition = i;
                            break;
                        }
                    }
                }
                // Listeners are updated even when playback was not restarted. The saved progress
                // and duration are cast to int without the division by 1000 that restore()
                // applies.
                if (mediaPlayEventChangeListener != null) {
                    mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, currentTrack);
                    mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, (int) aiChannelContext.getProgress(), (int) aiChannelContext.getDuration());
                    mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, aiChannelContext.getPlayState());
                }
                return true;
            }
        }
        return false;
    }

    @Override
    boolean pauseByAudioSource(AudioChannelManager.AudioSource audioSource) {
        Log.i("ai_test", "pauseByAudioSource " + audioSource.name());

        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return false;
        }
        // Clears the pending flag, unlike the pause issued by stop.
        pause();
        return true;
    }

    @Override
    boolean play() {
        Log.i("ai_test", "play");
        // Same gate as playByAudioSource: refused while stopped.
        if (mbStoped) {
            return false;
        }
        resumeTrack();
        return true;
    }


    @Override
    public boolean pause() {
        pause(true);
        return true;
    }

    /**
     * The pending flag is cleared at once, but the player pause runs later on the main thread.
     */
    public void pause(boolean clearPrePlay) {
        Log.i("ai_test", "pause: forcePlay" + clearPrePlay);
        if (clearPrePlay) {
            isPrePlay = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                mChannelPlayManager.pause();
            }
        });
    }

    @Override
    boolean seekToByMediaSource(AudioChannelManager.AudioSource audioSource, long time) {
        // Seeking, previous track, play modes and speed are not supported here; these return false
        // or 0.
        return false;
    }

    @Override
    boolean seekTo(long time) {
        return false;
    }

    @Override
    boolean prev() {
        return false;
    }

    @Override
    boolean prevByMediaSource(AudioChannelManager.AudioSource audioSource) {
        return false;
    }

    @Override
    public boolean next() {
        Log.i("ai_test", "next: ");
        // Needs at least two tracks, and wraps past the end. Example: 3 tracks at index 2 go to
        // index 0. Playing the new last index also triggers paging.
        if (trackList != null && trackList.size() > 1) {
            playTrackPosition += 1;
            if ((playTrackPosition) > (trackList.size() - 1)) {
                playTrackPosition = 0;
            }
            playTrack(playTrackPosition);
            return true;
        }
        return false;
    }

    @Override
    boolean nextByMediaSource(AudioChannelManager.AudioSource audioSource) {
        Log.i("ai_test", "nextByMediaSource " + "audioSource= " + audioSource.name());
        if (audioSource != AudioChannelManager.AudioSource.AI) {
            return false;
        }
        next();
        return true;
    }

    /**
     * 从本地恢复数据
     */
    @Override
    public void restore() {
        // Unlike restore(source), this always restarts the saved track and ignores the stop flag.
        AIChannelContext aiChannelContext = SharePreferenceUtil.I.loadContext(AIChannelContext.class);
        if (aiChannelContext == null) return;

        AIChannelRecommendTrack track = aiChannelContext.getAIChannelRecommendTrack();
        if (track == null) {
            return;
        } else {
            // The saved track takes the type of the last track played, which is null until
            // playAIChannel has run.
            track.setType(playingTrackType);
            mChannelPlayManager.play(track);
            mChannelPlayManager.seekTo(aiChannelContext.getProgress());
            if (mediaPlayEventChangeListener != null) {
                // Here progress and duration are divided by 1000 before listeners get them.
                // Example: 90500 becomes 90.
                mediaPlayEventChangeListener.onProgress(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, (int) (aiChannelContext.getProgress() / 1000), (int) (aiChannelContext.getDuration() / 1000));
                mediaPlayEventChangeListener.onPlayStateChanged(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, aiChannelContext.getPlayState());
                mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, track);
            }
        }
    }

    public void resumeTrack() {
        Log.i("ai_test", "resumeTrack: playTrackState = " + playTrackState + " mbStoped= " + mbStoped);
        // Restarts only when the player is not already in state 5 and not stopped. It replays the
        // current index, then seeks to the saved progress, or to 0 without a saved context.
        if (playTrackState != 5 && !mbStoped) {
            Log.i("ai_test", "mSeek= " + mSeek + " mTotal = " + mTotal);
            AIChannelContext aiChannelContext = SharePreferenceUtil.I.loadContext(AIChannelContext.class);
            if (aiChannelContext == null && trackList == null) {
                Log.i("ai_test", "no data");
                return;
            }
            playTrack(playTrackPosition);
            mChannelPlayManager.seekTo(aiChannelContext == null ? 0 : aiChannelContext.getProgress());
        }
        // Re-announces the current track whether or not playback was restarted.
        if (currentTrack != null && mediaPlayEventChangeListener != null) {
            mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, currentTrack);
        }
    }


    /**
     * Posts onto the main-thread handler; the delayed and remove variants work on the same
     * handler.
     */
    protected void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    protected void post(Runnable runnable, int delayTime) {
        mHandler.postDelayed(runnable, delayTime);
    }

    protected void remove(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<AIChannelRecommendTrack> getTrackList() {
        return trackList;
    }

    @Override
    boolean setPlayMode(int mode) {
        return false;
    }

    @Override
    int setAudioList(AudioChannelManager.AudioSource audioSource, List<?> data) {
        // Replaces the list without starting playback. If a track is current, its index is
        // re-found by play URL, else 0. Example: current URL u, new list [a, u, b] gives index 1.
        // Returns 0 on success and -1 for null or empty data.
        AIChannelRecommendTrack oldTrack = getCurrentAudio();
        if (data != null && data.size() > 0) {
            if (oldTrack != null) {//当前有播放的数据
                trackList.clear();
                trackList.addAll((Collection<? extends AIChannelRecommendTrack>) data);
                playTrackPosition = 0;
                //找到和oldTrack一样的那个并更新位置
                for (int i = 0; i < trackList.size(); i++) {
                    if (trackList.get(i).getPlayUrl().equals(oldTrack.getPlayUrl())) {
                        playTrackPosition = i;
                        break;
                    }
                }
            } else {//当前没数据
                playTrackPosition = 0;
                trackList.clear();
                trackList.addAll((Collection<? extends AIChannelRecommendTrack>) data);
            }
            saveRPlist();
            //更新面板
            currentTrack = trackList.get(playTrackPosition);
            LogUtil.D("ai_test", "setAudioList, trackList.size:" + trackList.size() + "pos =" + playTrackPosition);
            if (mediaPlayEventChangeListener != null) {
                mediaPlayEventChangeListener.onAudioInfoChange(Constants.MediaType.TYPE_AI, AudioChannelManager.AudioSource.AI, currentTrack);
            }
            return 0;
        }
        return -1;
    }

    @Override
    boolean setPlayModeByMediaSource(int mode, AudioChannelManager.AudioSource source) {
        return false;
    }

    @Override
    boolean setSpeed(float speed) {
        return false;
    }

    public AudioInfo getAudioInfo() {
        return this.currentTrack;
    }

    public int getPlayState() {
        return playTrackState;
    }

    public boolean isLastPlaying() {
        // Playback counts as active if the state recorded at the first stop was 5 or 2, or if a
        // start is still pending.
        return this.mLastState == 5 || this.mLastState == 2 || isPrePlay;
    }

}

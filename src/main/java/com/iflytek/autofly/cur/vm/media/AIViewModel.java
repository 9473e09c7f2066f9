/*
 * Backs the AI channel screen by keeping five LiveData holders (page info, progress, recommended
 * list, login state and the player's own list) and feeding them from listeners that init registers
 * on the favorites, account, collect-state and player singletons when an instance is built.
 * Playback commands go straight to PlayManager with the AI source or media type. getAIRecommend
 * fetches a recommendation list over the network, drops ids listed in a resource array and hands
 * the list to the player only when AI is not already the active source. When the AI player
 * initialises, a saved playing state makes RPPlay restore the last list and track, and the
 * isRememberPlay flag it sets makes later getAIRecommend calls return early. Favorites are toggled
 * through collectOrCancel, which calls the remote service on an executor and, on success, updates
 * local favorites, broadcasts the change and reposts the page info.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.ai.AiPageInfo;
import com.iflytek.autofly.cur.m.business.media.ai.AiPageListInfo;
import com.iflytek.autofly.cur.m.business.media.ai.AiProgress;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.pm.util.SharePreferenceUtil;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.dm.ProgramDataManager;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendEntity;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRemoteRepository;
import com.iflytek.autofly.mediagroup.model.interfac.OnResultListener;
import com.iflytek.autofly.mediagroup.model.mediastore.ai.AIFilterFunction;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.ai.AIChannelContext;
import com.iflytek.autofly.mediagroup.model.pm.ai.AIChannelDataManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.voicecore.tts.TtsUtil;
import com.iflytek.changan.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor runs init, so every singleton listener below is attached as soon as an instance
 * exists, and each listener reaches back into this instance's LiveData holders.
 */
public class AIViewModel extends ViewModel {
    final public static String TAG = "AIViewModel";
    /**
     * Preference key for the number of times showFavorToast has run; that count decides whether
     * the spoken notice plays.
     */
    private final String HEART_NUM = "heart_num";
    /**
     * Preference key for the one-time guide flag that isShowGuidePage reads and then clears.
     */
    private final String IS_GUIDE = "is_guide";

    private Context mAppContext;
    /**
     * Set from the saved ai_state when the AI player initialises. While it is true, getAIRecommend
     * returns without fetching, so the list restored by RPPlay is not replaced. Only a later
     * player-init callback with a non-playing saved state sets it back to false.
     */
    public boolean isRememberPlay = false;

    /**
     * Track ids that the filter in runnable removes. They are read once from a string-array
     * resource when the instance is created, through the library context rather than mAppContext.
     */
    String[] invalidIds = ContextUtil.libContext.getResources().getStringArray(R.array.ai_invalid_id);
    /**
     * Defaults to true; because it is private, it is read and written only through isNeedStartPlay
     * and setNeedStartPlay.
     */
    private boolean needStartPlay = true;

    public void setNeedStartPlay(boolean needStartPlay) {
        this.needStartPlay = needStartPlay;
    }

    public boolean isNeedStartPlay() {
        return needStartPlay;
    }

    /**
     * The context must be stored before init runs, because the login listener, the isLogin check
     * and the favorite lookups inside init all use mAppContext.
     */
    public AIViewModel(Context context) {
        mAppContext = context;
        init();
    }

    /**
     * Page state for the AI track now playing: favorite flag, track, play state and progress. The
     * listeners fetch the held object, change fields in place and post that same object again
     * rather than building a new one.
     */
    MutableLiveData<AiPageInfo> mAiPageInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<AiProgress> mAiProgressLiveData = new MutableLiveData<>();
    /**
     * Recommended list for the page. The fetch in runnable and notifyLiveData post it; RPPlay
     * changes it in place without posting.
     */
    private MutableLiveData<AiPageListInfo> mAiPageListInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<ProgramLoginStateInfo> mProgramLoginStateInfoLiveData = new MutableLiveData<>();
    /**
     * Mirrors the player's AI queue. It is written only from onPlayListChange, which builds a
     * fresh AiPageListInfo each time.
     */
    private MutableLiveData<AiPageListInfo> mAiPlayListLiveData = new MutableLiveData<>();

    /**
     * Seeds each holder with an empty object first, because every listener below calls getValue
     * and dereferences the result without a null check.
     */
    private void init() {
        mAiPageInfoLiveData.setValue(new AiPageInfo());
        if (mAiPageListInfoLiveData.getValue() == null) {
            mAiPageListInfoLiveData.setValue(new AiPageListInfo());
        }
        if (mAiProgressLiveData.getValue() == null) {
            mAiProgressLiveData.setValue(new AiProgress());
        }
        if (mProgramLoginStateInfoLiveData.getValue() == null) {
            mProgramLoginStateInfoLiveData.setValue(new ProgramLoginStateInfo());
        }

        // Favorite changes reported by FavorSubManager set the page flag: operation type "1" means
        // favored, and any other value, for example "0", means not favored. Album subscription
        // changes are ignored.
        FavorSubManager.getInstance().addListener(new FavorSubManager.FavorChangeListener() {
            @Override
            public void favorChange(ProgramTrack mFavorTrack, String operationType) {
                Log.e(TAG, "doShowInfo mIsFavored:   add  operationType" + operationType);
                AiPageInfo aiPageInfo = mAiPageInfoLiveData.getValue();
                aiPageInfo.mIsFavored = operationType.equals("1");
                mAiPageInfoLiveData.postValue(aiPageInfo);
            }

            @Override
            public void subChange(ProgramAlbum mProgramAlbum, String operationType) {

            }
        });


        // Keeps the login-state holder's user in step with the account manager by updating the
        // same object and posting it again.
        ProgramAccountManager.getInstance(mAppContext)
                .registerLoginStateListener(new ProgramAccountManager.LoginStateListener() {
                    @Override
                    public void onLoginStateChange(UserInfoEntity mProgramUser) {
                        ProgramLoginStateInfo newValue = mProgramLoginStateInfoLiveData.getValue();
                        newValue.mProgramUser = mProgramUser;
                        mProgramLoginStateInfoLiveData.postValue(newValue);
                    }
                });

        // A collect change from the AI data manager updates the page flag and then passes the
        // track id and state on to ProgramDataManager.
        AIChannelDataManager.getInstance().registerCollectStateListener(new AIChannelDataManager.CollectStateListener() {
            @Override
            public void onCollect(boolean isCollect) {
                Log.d(TAG, "onCollect: isCollect=" + isCollect);
                AiPageInfo newValue = mAiPageInfoLiveData.getValue();
                newValue.mIsFavored = isCollect;
                mAiPageInfoLiveData.postValue(newValue);
                // The id comes from the page info, so it is whichever track onAudioInfoChange last
                // stored there.
                ProgramDataManager.getInstance(ContextUtil.libContext).notifiFavorStateListener(newValue.mAiTrackInfo.getId(), (isCollect));
            }
        });

        // Answers the favorites manager's login check for AI media. It returns the login state at
        // once, and when the user is logged out it also queues the login window.
        MediaFavorChangeManager.getInstance().registeronFavorLoginListener(Constants.MediaType.TYPE_AI, new MediaFavorChangeManager.onFavorLoginListener() {
            @Override
            public boolean isLogin() {
                boolean loggedIn = ProgramAccountManager.getInstance(mAppContext).isLogin();
                if (!loggedIn) {
                    // Posting with a zero delay puts the window creation on the UI thread queue
                    // instead of running it inside this call, whatever thread the caller is on.
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgramLoginWindowManager.getInstance().createAndShow();
                        }
                    }, 0);
                }
                return loggedIn;
            }
        });

        // Restores AI playback once the AI player has initialised. The value saved under
        // "ai_state" (3 when nothing is saved) decides the path: only a value equal to
        // STATE_PLAYING runs RPPlay, and any other value leaves playback paused.
        PlayManager.getInstance().addOnPlayerInitListener(new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioChannelManager.AudioSource audioSource, int state) {
                if (audioSource == AudioChannelManager.AudioSource.AI) {
                    int lastState = SharedPreferencesUtil.getInt("ai_state", 3);
                    Log.i("ai_test", "恢复 ai_state " + lastState);

                    // This assignment also gates getAIRecommend: once it is true, recommendation
                    // fetches are skipped.
                    isRememberPlay = lastState == Constants.MediaPlayState.STATE_PLAYING;
                    if (isRememberPlay) {
                        RPPlay();
                    } else {
                        Log.i("ai_test", "恢复 暂停 ");
                    }


                }
            }
        });
        // Republishes the player's AI queue as a new AiPageListInfo holding a copy of the items
        // and the play index; queues for other sources are ignored.
        PlayManager.getInstance().addPlayListChangeListener(new PlayManager.PlayListChangeListener() {
            @Override
            public <T extends AudioInfo> void onPlayListChange(int mediaType, AudioChannelManager.AudioSource audioSource, List<T> audioList, int playIndex) {
                if (audioSource == AudioChannelManager.AudioSource.AI) {
                    AiPageListInfo aiPageListInfo = new AiPageListInfo();
                    ArrayList<AIChannelRecommendTrack> changePlayList = new ArrayList<AIChannelRecommendTrack>();
                    // The raw List cast lets the AudioInfo list be added to a list of
                    // AIChannelRecommendTrack without a compile-time check, so every element is
                    // expected to be of that type.
                    changePlayList.addAll((List) audioList);
                    aiPageListInfo.mTrackList = changePlayList;
                    aiPageListInfo.mPlayIndex = playIndex;
                    mAiPlayListLiveData.postValue(aiPageListInfo);
                    Log.i("ai_test", "ViewModel onPlayListChange: index" + playIndex);
                }
            }
        });

        // Player events for every source arrive here; each handler that does work returns early
        // unless the source is AI.
        PlayManager.getInstance().addMediaPlayEventChangeListener(new PlayManager.MediaPlayEventChangeListener() {
            @Override
            public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo trackMediaInfo) {
                if (audioSource != AudioChannelManager.AudioSource.AI) {
                    return;
                }
                // A null track is ignored, so the page keeps showing the previous track. The cast
                // below expects the AI source to carry only AIChannelRecommendTrack items.
                if (trackMediaInfo == null) {
                    return;
                }
                AIChannelRecommendTrack track = (AIChannelRecommendTrack) trackMediaInfo;
                Log.d(TAG, "onCurrentTrack: currentTrack=" + track.toString());
                // The favorite lookup runs only for a logged-in user; when logged out, the heart
                // for the new track shows as not favored.
                boolean isCollect = false;
                if (ProgramAccountManager.getInstance(mAppContext).isLogin()) {
                    isCollect = FavorSubManager.getInstance().isFavor(mAppContext, track.getId());
                }
                AiPageInfo aiPageInfo = mAiPageInfoLiveData.getValue();
                aiPageInfo.mIsFavored = isCollect;
                aiPageInfo.mAiTrackInfo = track;
                // Progress in the page info is reset to 0 for the new track; the separate progress
                // holder is updated by onProgress.
                aiPageInfo.mProgress = 0;
                mAiPageInfoLiveData.postValue(aiPageInfo);
            }

            @Override
            public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int state) {
                if (audioSource != AudioChannelManager.AudioSource.AI) {
                    return;
                }
                Log.d(TAG, "onPlayStateChanged: state=" + state);
                AiPageInfo aiPageInfo = mAiPageInfoLiveData.getValue();
                //PlayManager 无网导致的缓冲 变成无网提示
                if (1 == state && !NetStateMonitor.getInstance().isNetAvailable()) {
                    // Example: state 1 while offline is published as 3, while state 1 with the
                    // network up, or any other state, passes through unchanged.
                    aiPageInfo.mPlayState = 3;
                } else {
                    aiPageInfo.mPlayState = state;
                }
                mAiPageInfoLiveData.postValue(aiPageInfo);
            }

            @Override
            public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long position, long duration) {

            }

            @Override
            public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long position, long duration) {
                if (audioSource != AudioChannelManager.AudioSource.AI) {
                    return;
                }
                Log.d(TAG, "onProgressChanged: progress=" + position);

                // The same progress object is updated and reposted. Position and duration are
                // narrowed with a plain int cast, so values above 2147483647 would wrap.
                AiProgress aiProgress = mAiProgressLiveData.getValue();
                aiProgress.progress = (int) position;
                aiProgress.max = (int) duration;
                mAiProgressLiveData.postValue(aiProgress);
            }

            @Override
            public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {

            }

            @Override
            public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errorCode) {
                // With no network, any AI error shows the disconnect tip. With the network up,
                // -1002 also shows that tip, 403 skips to the next track, and other codes are only
                // logged.
                if (audioSource == AudioChannelManager.AudioSource.AI) {
                    if (NetStateMonitor.getInstance().isNetAvailable()) {
                        if (errorCode == -1002) {
                            ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.internet_disconnect_tip);
                        } else if (errorCode == 403) {
                            next();
                        }
                        Log.d(TAG, "onPlayError next");

                    } else {
                        ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.internet_disconnect_tip);
                    }
                }
            }
        });

        // Favor broadcasts for the AI media type, such as the ones collectOrCancel sends, set the
        // page heart; other media types fall through the switch with no change.
        MediaFavorChangeManager.getInstance().registerNotifyChangeListener(new MediaFavorChangeManager.onNotifyChangeListener() {
            @Override
            public void onNotifyMeidaFavor(int mediaType, boolean isFavor) {
                switch (mediaType) {
                    case Constants.MediaType.TYPE_AI:
                        Log.e(TAG, "doShowInfo mIsFavored:   add " + isFavor);
                        AiPageInfo aiPageInfo = mAiPageInfoLiveData.getValue();
                        aiPageInfo.mIsFavored = isFavor;
                        mAiPageInfoLiveData.postValue(aiPageInfo);
                        break;

                }
            }

            @Override
            public void onNotifyMeidaSubscibe(int mediaType, boolean isSub) {

            }
        });

    }

    /**
     * Returns true only on the first call for the stored preferences: the flag defaults to true
     * and is written false before returning, so each later call returns false.
     */
    public boolean isShowGuidePage() {
        if (SharedPreferencesUtil.getBoolean(IS_GUIDE, true)) {
            SharedPreferencesUtil.putBoolean(IS_GUIDE, false);
            return true;
        }
        return false;
    }

    /**
     * Each subscribe method attaches a lifecycle-bound observer. Because init seeded the holders,
     * a newly active observer receives the current object straight away.
     */
    public void subscribeAIProgress(@NonNull LifecycleOwner owner, @NonNull Observer<AiProgress> observer) {
        mAiProgressLiveData.observe(owner, observer);
    }

    public void subscribeAIPageInfo(@NonNull LifecycleOwner owner, @NonNull Observer<AiPageInfo> observer) {
        mAiPageInfoLiveData.observe(owner, observer);
    }

    public void subscribeAIPageListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<AiPageListInfo> observer) {
        mAiPageListInfoLiveData.observe(owner, observer);
    }

    public void subscribeProgramLoginStateInfo(@NonNull LifecycleOwner owner, @NonNull Observer<ProgramLoginStateInfo> observer) {
        mProgramLoginStateInfoLiveData.observe(owner, observer);
    }

    public void subscribeAIPlayListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<AiPageListInfo> observer) {
        mAiPlayListLiveData.observe(owner, observer);
    }

    /**
     * Hands out the mutable holder itself, so callers can set or post values without going through
     * notifyLiveData.
     */
    public MutableLiveData<AiPageListInfo> getmAiPageListInfoLiveData() {
        return mAiPageListInfoLiveData;
    }

    /**
     * Starts a recommendation fetch unless playback was restored from saved state. It hides the
     * loading dialog, returns with a toast when offline, cancels any queued or running fetch, and
     * then queues runnable with a delay of 10.
     */
    public void getAIRecommend() {

        if (isRememberPlay) {
            return;
        }

        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

        if (!NetworkManager.getInstance(mAppContext).isNetworkConnected()) {
            ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.tip_net_error);
            return;
        }
        // Removing the queued runnable and disposing the previous subscription means that, after
        // rapid repeated calls, only the latest request delivers a list.
        Dispatch.I.removeRunnable(runnable);
        // Errors from disposal are swallowed so that a failed cancel does not stop the new request
        // from being queued.
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        } catch (Exception e) {
        }

        Dispatch.I.postDelayed(runnable, 10);
    }

    /**
     * Serialises runs of runnable so that two fetch setups cannot assign mDisposable at the same
     * time.
     */
    Object mLock = new Object();
    /**
     * Subscription of the latest fetch; getAIRecommend disposes and clears it before queuing a new
     * one.
     */
    Disposable mDisposable = null;
    /**
     * Builds and subscribes the recommendation request: show the loading dialog, flatten the
     * response's track list into single tracks, drop invalid ids, then gather the rest back into
     * one list.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            synchronized (mLock) {

                try {
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
                    Observable<AIChannelRecommendTrack> observable = AIChannelRemoteRepository.getAIChannelRecommendList()
                            .flatMap(new Function<BaseResult<AIChannelRecommendEntity>, ObservableSource<AIChannelRecommendTrack>>() {
                                @Override
                                public ObservableSource<AIChannelRecommendTrack> apply(BaseResult<AIChannelRecommendEntity> aiChannelRecommendEntityBaseResult) throws Exception {
                                    // A null result, null data, null track list or empty list
                                    // becomes an empty stream, so toList still emits an empty list
                                    // and the success path runs with no tracks.
                                    if (aiChannelRecommendEntityBaseResult != null && aiChannelRecommendEntityBaseResult.getData() != null &&
                                            aiChannelRecommendEntityBaseResult.getData().getTrackList() != null &&
                                            aiChannelRecommendEntityBaseResult.getData().getTrackList().size() > 0) {
                                        return Observable.fromIterable(aiChannelRecommendEntityBaseResult.getData().getTrackList());
                                    } else {
                                        return Observable.empty();
                                    }
                                }
                            }).filter(new Predicate<AIChannelRecommendTrack>() {
                                @Override
                                public boolean test(AIChannelRecommendTrack aiChannelRecommendTrack) throws Exception {
                                    // Example: if invalidIds holds "a" and "b", tracks with id "a"
                                    // or "b" are removed and all others are kept. A track with a
                                    // null id makes equals throw, which routes the stream to the
                                    // error consumer.
                                    for (String invalidId : invalidIds) {
                                        if (aiChannelRecommendTrack.getId().equals(invalidId)) {
                                            return false;
                                        }
                                    }
                                    return true;
                                }
                            });
                    // Results are published with postValue, which accepts calls from any thread.
                    mDisposable = observable.toList()
                            .subscribe(new Consumer<List<AIChannelRecommendTrack>>() {
                                @Override
                                public void accept(List<AIChannelRecommendTrack> aiChannelRecommendTrackList) throws Exception {
                                    Log.d(TAG, "onSucceed");
                                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                                    AiPageListInfo aiPageListInfo = mAiPageListInfoLiveData.getValue();
                                    aiPageListInfo.mTrackList = aiChannelRecommendTrackList;
                                    aiPageListInfo.mPlayIndex = 0;
                                    // The player receives the new list only when another source is
                                    // active. While AI is already the source, its current queue
                                    // stays and only the page list changes.
                                    if (PlayManager.getInstance().getCurrentAudioSource() != AudioChannelManager.AudioSource.AI) {
                                        PlayManager.getInstance().setAudioList(AudioChannelManager.AudioSource.AI, aiPageListInfo.mTrackList);
                                    }

                                    mAiPageListInfoLiveData.postValue(aiPageListInfo);

                                }

                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any failure in the chain, including an exception from the
                                    // filter, shows the network error toast and hides the dialog.
                                    ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.tip_net_error);
                                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                                }

                            });
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Runs through Dispatch with no delay. It records the AI track that is current when it is called,
     * and skips a null track or null id.
     */
    private void recordDislikeAction() {
        final AIChannelRecommendTrack track = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_AI);
        // showFavorToast calls next() right after this method, so the track is captured before
        // posting to keep the record on the disliked track rather than on the one that follows.
        Dispatch.I.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (track == null) {
                    return;
                }
                if (track.getId() == null) {
                    return;
                }
                AIFilterFunction.getInstance().addRecord(track);
            }
        }, 0);

    }

    /**
     * Only skips to the next AI track; the dislike record, toast and spoken notice come from
     * showFavorToast, not from here.
     */
    public void dislike() {
        next();
    }

    /**
     * Rebuilds the AI queue from saved data and starts it. It needs a saved AIChannelContext with
     * a last track and a non-empty JSON list under "ai_tracks"; if any of these is missing it
     * returns without playing.
     */
    public void RPPlay() {
        AIChannelContext context = SharePreferenceUtil.I.loadContext(AIChannelContext.class);
        if (context == null) return;
        AIChannelRecommendTrack lastTrack = context.getAIChannelRecommendTrack();
        if (lastTrack == null) return;

        String json = SharedPreferencesUtil.getString("ai_tracks", "");
        Log.i("ai_test", "恢复 播放 Json" + json);
        if (!TextUtils.isEmpty(json)) {
            List<AIChannelRecommendTrack> list = GsonUtil.fromJsonList(json, AIChannelRecommendTrack.class);
            if (list.isEmpty()) return;
            try {
                // drop entries with the same play url as the last track, then put it first
                Iterator<AIChannelRecommendTrack> iterator = list.iterator();
                while (iterator.hasNext()) {
                    AIChannelRecommendTrack next = iterator.next();
                    if (TextUtils.equals(next.getPlayUrl(), lastTrack.getPlayUrl())) {
                        iterator.remove();
                        Log.i("ai_test", "remove dup: ");
                    }
                }
                // Example: a saved list [A, B, C] whose B shares the last track's play url becomes
                // [last, A, C], and playback starts at index 0, which is the last track.
                list.add(0, lastTrack);
                // The page holder is changed in place here and is not posted.
                AiPageListInfo aiPageListInfo = mAiPageListInfoLiveData.getValue();
                aiPageListInfo.mTrackList = list;
                aiPageListInfo.mPlayIndex = 0;
                // The list is set before playByAudioSource so that the player starts from the
                // rebuilt queue.
                PlayManager.getInstance().setAudioList(AudioChannelManager.AudioSource.AI, list);

                PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.AI);

            } catch (Exception e) {
            }
        }
    }

    /**
     * The index comes from the player, not from either page list holder.
     */
    public int getCurPlayPosition() {
        return PlayManager.getInstance().getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource.AI);
    }

    /**
     * Replaces the player's AI queue and starts playing at pos; the one-argument overload below
     * starts at 0.
     */
    public void playChannelRecommendContentList(final List<AIChannelRecommendTrack> channelRecommendTrackList, int pos) {
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.AI, channelRecommendTrackList, pos);
    }

    public void playChannelRecommendContentList(final List<AIChannelRecommendTrack> channelRecommendTrackList) {
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.AI, channelRecommendTrackList, 0);
    }

    /**
     * The cast expects the current AI audio to be an AIChannelRecommendTrack.
     */
    public AIChannelRecommendTrack getCurPlayTrack() {
        return (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(AudioChannelManager.AudioSource.AI);
    }

    public List<AIChannelRecommendTrack> getCurTrackList() {
        return PlayManager.getInstance().getAudioListBySource(AudioChannelManager.AudioSource.AI);
    }

    /**
     * Publishes a list supplied by the caller and resets the index to 0; the player's queue is
     * left untouched.
     */
    public void notifyLiveData(List<AIChannelRecommendTrack> aiChannelRecommendTrackList) {
        AiPageListInfo aiPageListInfo = mAiPageListInfoLiveData.getValue();
        aiPageListInfo.mTrackList = aiChannelRecommendTrackList;
        aiPageListInfo.mPlayIndex = 0;
        mAiPageListInfoLiveData.postValue(aiPageListInfo);
    }

    /**
     * Returns whatever the player reports for starting that index.
     */
    public boolean play(int position) {
        return PlayManager.getInstance().playAudioSourceByIndex(AudioChannelManager.AudioSource.AI, position);
    }

    public boolean next() {
        return PlayManager.getInstance().nextByMediaSource(AudioChannelManager.AudioSource.AI);
    }

    public void pause() {
        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_AI);
    }

    /**
     * Toggles AI playback: it pauses when the player reports AI playing, otherwise it resumes the
     * AI source.
     */
    public void media() {
        boolean playing = PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_AI);
        Log.d(TAG, "playing = " + playing);
        if (playing) {
            PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.AI);
        } else {
            PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.AI);
        }
    }

    /**
     * Only adds a favorite. When logged in and the current track is not yet favored, it delegates
     * to collectOrCancel, which then sends "1"; an already favored track reports success without a
     * request. Logged-out calls return without calling the listener.
     */
    public void collect(OnResultListener listener) {
        if (ProgramAccountManager.getInstance(mAppContext).isLogin()) {
            // The ProgramTrack built here is used only for its id in the isFavor check;
            // collectOrCancel builds its own from the current track.
            final ProgramTrack mProgramTrack = new ProgramTrack();
            AIChannelRecommendTrack target = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_AI);
            if (target == null) {
                if (listener != null) {
                    listener.onResult(false, null);
                }
                return;
            }
            mProgramTrack.setTrackId(target.getId());
            mProgramTrack.setTrackName(target.getTitle());
            mProgramTrack.setAlbumName(target.getTitle());
            mProgramTrack.setPlayUrl(target.getPlayUrl());
            mProgramTrack.setCover(target.getImageUrl());
            // getAlbum() is dereferenced without a check, so the current track must carry an
            // album.
            mProgramTrack.setAlbumId(String.valueOf(target.getAlbum().getId()));
            boolean isCollect = FavorSubManager.getInstance().isFavor(mAppContext, mProgramTrack.getTrackId());
            if (!isCollect) {
                Log.d(TAG, "collect 没有收藏");
                collectOrCancel(listener);
            } else {
                if (listener != null) {
                    listener.onResult(true, null);
                }
            }
        }
    }

    /**
     * Mirror of collect: it sends a removal through collectOrCancel only when the track is
     * favored, and otherwise reports success straight away. Logged-out calls return without
     * calling the listener.
     */
    public void unCollect(OnResultListener listener) {
        if (ProgramAccountManager.getInstance(mAppContext).isLogin()) {
            final ProgramTrack mProgramTrack = new ProgramTrack();
            AIChannelRecommendTrack target = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_AI);
            if (target == null) {
                if (listener != null) {
                    listener.onResult(false, null);
                }
                return;
            }
            mProgramTrack.setTrackId(target.getId());
            mProgramTrack.setTrackName(target.getTitle());
            mProgramTrack.setAlbumName(target.getTitle());
            mProgramTrack.setPlayUrl(target.getPlayUrl());
            mProgramTrack.setCover(target.getImageUrl());
            mProgramTrack.setAlbumId(String.valueOf(target.getAlbum().getId()));
            boolean isCollect = FavorSubManager.getInstance().isFavor(mAppContext, mProgramTrack.getTrackId());
            if (isCollect) {
                Log.d(TAG, "unCollect 收藏");
                collectOrCancel(listener);
            } else {
                if (listener != null) {
                    listener.onResult(true, null);
                }
            }
        }
    }

    public void collectOrCancel() {
        collectOrCancel(null);
    }

    /**
     * Toggles the current AI track's favorite on the server, choosing the operation from the local
     * favorite state. The request runs on an executor, and only a succeeded result updates
     * FavorSubManager, the page flag, the favor broadcast and the toast.
     */
    public void collectOrCancel(final OnResultListener listener) {
        final AIChannelRecommendTrack currentTrack = (AIChannelRecommendTrack) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_AI);
        // A missing track or id fails at once with onResult(false) and sends no request.
        if (currentTrack == null || currentTrack.getId() == null) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        final ProgramTrack mProgramTrack = new ProgramTrack();
        mProgramTrack.setTrackId(currentTrack.getId());
        mProgramTrack.setTrackName(currentTrack.getTitle());
        mProgramTrack.setAlbumName(currentTrack.getTitle());
        mProgramTrack.setPlayUrl(currentTrack.getPlayUrl());
        mProgramTrack.setCover(currentTrack.getImageUrl());
        mProgramTrack.setAlbumId(String.valueOf(currentTrack.getAlbum().getId()));
        // "1" adds to favorites, "0" removes
        final String op;
        // Example: a track already in local favorites gets "0" and is removed; any other track
        // gets "1" and is added.
        if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), currentTrack.getId()))
            op = "0";
        else op = "1";
        // The dialog shown here is hidden in onDefeat and in the succeeded branch of onSucceed.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        Dispatch.I.postRunnableByExecutors(new Runnable() {
            @Override
            public void run() {
                Log.i("ai_test", " req collect: id" + currentTrack.getId() + " operationType " + op);
                RemoteRepository.programCollectTract(currentTrack.getId(), op).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
                    @Override
                    public void onDefeat(BaseResult result) {
                        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                        super.onDefeat(result);
                        if (listener != null) {
                            listener.onResult(false, null);
                        }
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.getInstance().showText(result.getMsg());
                        }
                        Log.i("ai_test", "onDefeat " + result.getCode() + result.getMsg());
                    }

                    @Override
                    public void onSucceed(BaseResult<String> result) {
                        if (result != null && result.isSucceed()) {
                            Log.i("ai_test", " rsp collect: id" + currentTrack.getId() + " operationType " + op);
                            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                            // Local favorites are written only after the server confirms, so the
                            // next toggle reads the new state and picks the opposite operation.
                            FavorSubManager.getInstance().favor(MainApplication.getApplication(), mProgramTrack, op);
                            AiPageInfo aiPageInfo = mAiPageInfoLiveData.getValue();
                            if (listener != null) {
                                listener.onResult(true, null);
                            }
                            if (op.equals("1")) {
                                aiPageInfo.mIsFavored = true;

                                MediaFavorChangeManager.getInstance().notifyFavorChange(Constants.MediaType.TYPE_AI, true);
                                ToastUtil.getInstance().showText(com.iflytek.autofly.mediagroup.R.string.ai_favor_success_toast);
                            } else {
                                aiPageInfo.mIsFavored = false;
                                MediaFavorChangeManager.getInstance().notifyFavorChange(Constants.MediaType.TYPE_AI, false);
                                ToastUtil.getInstance().showText("已取消收藏");
                            }
                            mAiPageInfoLiveData.postValue(aiPageInfo);
                        }
                    }
                });
            }
        });

    }

    /**
     * Handles a dislike. It bumps a stored counter, speaks the notice only while the count is at
     * most 3, shows the toast, records the current track and then skips to the next one.
     */
    public void showFavorToast() {
        int num = SharedPreferencesUtil.getInt(HEART_NUM, 0);
        Log.d(TAG, "showFavorToast num is : " + num);
        num++;
        SharedPreferencesUtil.putInt(HEART_NUM, num);
        // Example: a stored 2 becomes 3 and the notice is spoken; a stored 3 becomes 4 and only
        // the toast shows.
        if (num <= 3) {
            TtsUtil.ttsPlayAsynchronous(mAppContext, "已标记不喜欢，AI频道中将减少类似内容的推荐！");
        }
        ToastUtil.getInstance().showText("已标记为不喜欢");
        // This has to run before next(), because recordDislikeAction reads the current track at
        // call time.
        recordDislikeAction();
        next();
    }
}

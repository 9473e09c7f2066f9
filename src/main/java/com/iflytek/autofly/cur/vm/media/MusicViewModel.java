/*
 * Backs the online-music screens: it holds one LiveData per piece of UI state, fills those values
 * from remote music requests and from player callbacks, and sends playback commands to PlayManager
 * for the ONLINE_MUSIC source. init, run from the constructor, seeds every LiveData with a
 * non-null object and registers the account, player and favor listeners. Most later code reads
 * those seeded objects with getValue(), changes them in place and reposts them with postValue().
 * Remote results are also written into MediaRepository's cache under "/online/..." paths, which
 * play_pause and remotePlay later read to start or resume a list, while break-point data for
 * casual radio is kept in SharedPreferences.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicInfo;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicLrc;
import com.iflytek.autofly.cur.m.business.media.music.CurMusicProgram;
import com.iflytek.autofly.cur.m.business.media.music.MusicAITabInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicBreakPointRandom;
import com.iflytek.autofly.cur.m.business.media.music.MusicDissInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicHotwordInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicPlayList;
import com.iflytek.autofly.cur.m.business.media.music.MusicRadioTopTabInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicRankTopTabInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicSearchInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabDetailInfo;
import com.iflytek.autofly.cur.m.business.media.music.MusicTabInfo;
import com.iflytek.autofly.cur.m.business.media.music.PlayListInfo;
import com.iflytek.autofly.cur.m.business.media.music.TempMusicChooseListInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.MusicLoginWindowManager;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.music.HotWords;
import com.iflytek.autofly.ent.repository.entity.music.MusicAlbumRes;
import com.iflytek.autofly.ent.repository.entity.music.MusicHomeDayEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicHomeMsgEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicLrcInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.data.DataManager;
import com.iflytek.autofly.mediagroup.model.data.PageDataSource;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.music.util.lyric.DefaultLrcParser;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.mediastore.music.PlaylistMeta;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.pm.RBPointManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.MusicUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.music.activity.OnlineMusicListFloatActivity;
import com.iflytek.autofly.nlp.OpResult;
import com.iflytek.autofly.util.AdvisoryMessage;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The class is its own LifecycleOwner so it can observe other LiveData, such as the account state,
 * with itself as owner; because init puts its registry in RESUMED, those observers are active from
 * construction on.
 */
public class MusicViewModel extends ViewModel implements LifecycleOwner {


    final static String TAG = "MusicViewModel";
    private Context mAppContext;
    /**
     * Owner state for observers registered with this as the owner; init moves it to RESUMED and no
     * other code in this class changes it again.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private MutableLiveData<MusicDissInfo> mMusicDissInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<List<AudioMeta>> mMusicRandomListLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicBreakPointRandom> mMusicRandomBreakPointListLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicPlayList> mMusicPlayListLiveData = new MutableLiveData<>();
    /**
     * Central now-playing state: current AudioMeta, favored flag, play state, index, play mode,
     * last error code and hot album. The player listeners in init, favor/unFavor and getHomeDay
     * all mutate the same CurMusicInfo object and repost it.
     */
    private MutableLiveData<CurMusicInfo> mCurMusicInfoLiveData = new MutableLiveData();
    /**
     * Progress, total and buffer of the current online track, written only by the onProgress and
     * onBuffered callbacks registered in init.
     */
    private MutableLiveData<CurMusicProgram> mCurMusicProgramLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicRadioTopTabInfo> mMusicRadioTopTabInfoLiveData = new MutableLiveData<>();
    /**
     * Official diss list; getOfficeTabList clears and refills the ArrayList that init seeds, in
     * place, instead of replacing it.
     */
    private MutableLiveData<List<MusicDiss>> mMusicSelectInfoLiveData = new MutableLiveData<>();
    MutableLiveData<MusicTabDetailInfo> mMusicTabDetailInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicAITabInfo> mMusicAITabInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicTabInfo> mMusicTabInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicRankTopTabInfo> mMusicRankTopTabInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicHotwordInfo> mMusicHotwordInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<MusicSearchInfo> mMusicSearchInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<TempMusicChooseListInfo> mTempMusicChooseListInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResult> mErrorInfoLiveData = new MutableLiveData<>();

    /**
     * Lyrics from the last getLrcInfo call; null is posted when the response has no lyrics or the
     * request fails, so observers must accept null.
     */
    MutableLiveData<CurMusicLrc> mLrcListInfoLiveData = new MutableLiveData<>();
    /**
     * Mirror of PlayManager's online play list and index, rebuilt by the play-list listener in
     * init; onAudioInfoChange reads its last item to decide which page to load next.
     */
    public MutableLiveData<PlayListInfo> mPlayListLiveData = new MutableLiveData<>();
    /**
     * Audio channel last reported by the player-channel listener; it starts at
     * AudioSource.DEFAULT.
     */
    private MutableLiveData<AudioChannelManager.AudioSource> mAudioSourceLiveData = new MutableLiveData<>();

    /**
     * Handle of the lyrics request in flight; getLrcInfo disposes it before starting a new one so
     * an older response cannot overwrite newer lyrics. It is set in onSubscribe and cleared when a
     * response or failure arrives.
     */
    Disposable queryDisposable;
    int playingIndex = -1;

    /**
     * Runs init immediately, and init uses LiveData.setValue, which must be called on the main
     * thread, so the view model has to be built there.
     */
    public MusicViewModel(Context application) {
        this.mAppContext = application;
        init();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Resolves a string resource through the stored context; used for the play-mode toasts in
     * checkMode.
     */
    private String getString(int resourceId) {
        return mAppContext.getResources().getString(resourceId);
    }



    /**
     * Copied into each MusicPlayList built by playSongListFromLauncher; that method resets it to
     * false before every request.
     */
    boolean hasLimit = false;
    /**
     * Same as the two-argument form with "?" as the list name.
     */
    public void playSongListFromLauncher(String detailId) {
        playSongListFromLauncher(detailId,"?");
    }

    /**
     * Loads the songs of the diss detailId and plays them from the first one, with a loading
     * dialog shown until the request ends. On success a new MusicPlayList carrying name, album id
     * and limit flag is posted and saved, and the songs go to play with index 0. If the response
     * has no data or no song list, nothing is played and no play list is posted.
     */
    public void playSongListFromLauncher(String detailId, String dissName) {
        hasLimit = false;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQuerySongsByDiss(detailId).subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                MusicPlayList musicPlayList = new MusicPlayList();
                if (value.getData() != null && value.getData().getMusicInfoList() != null) {
                    musicPlayList.mDissName = dissName;
                    musicPlayList.mCurAlbumId = detailId;
                    musicPlayList.hasLimit = hasLimit;
                    MusicViewModel.this.postAndSaveMusicPlayList(musicPlayList);
                    TempMusicChooseListInfo infoBean = new TempMusicChooseListInfo();
                    infoBean.mTempChooseMusicList = value.getData().getMusicInfoList();
                    infoBean.mMusicDissId = detailId;
                    MusicViewModel.this.play(infoBean, 0);//默认播放第一个
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }
        });
    }

    static boolean musicCanPlay(MusicInfo musicInfo) {
        return MusicUtil.isValidMusic(MusicAccountManager.getInstance().getUserInfo(), MusicUtil.hasCopyRight(musicInfo), MusicUtil.isVipMusic(musicInfo));
    }

    /**
     * Starts a casual-radio fetch and returns at once; both return statements give null, and the
     * songs reach observers later through mMusicRandomListLiveData via getSongList. With no
     * network only a toast is shown and no request is made.
     */
    public List<AudioMeta> getSuiBianSongList() {
        if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return null;
        }
        RemoteRepository.musicGetCasualRadioList().subscribe(new AbstractHttpObserver<BaseResult<RadioListEntity>>() {
            @Override
            public void onSucceed(BaseResult<RadioListEntity> result) {
                // Only the first radio of the list is used; a null or empty list leaves everything
                // unchanged.
                if (result.getData().getRadioList() != null && result.getData().getRadioList().size() > 0)
                    getSongList(result.getData().getRadioList().get(0).getRadioId());
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
        return null;
    }

    /**
     * Fetches the songs of one casual radio and builds the random list: the song now playing, if
     * any, goes first, followed by every radio song, all wrapped with parent path
     * "/online/random". A current song plus 10 radio songs gives 11 entries with the current song
     * at index 0. A non-empty list is posted and stored under the key playBreakPointList reads
     * back.
     */
    private void getSongList(String radioId) {
        RemoteRepository.musicGetCasualRadioDetail(radioId).subscribe(new AbstractHttpObserver<BaseResult<RadioDetailEntity>>() {
            @Override
            public void onSucceed(BaseResult<RadioDetailEntity> result) {
                List<MusicInfo> musicInfoList = result.getData().getMusicInfoList();
                List<AudioMeta> data = new ArrayList<>();
                CurMusicInfo curMusicInfo = mCurMusicInfoLiveData.getValue();
                if (curMusicInfo != null && curMusicInfo.mCurMusic != null) {
                    data.add(0, new AudioMeta("/online/random", curMusicInfo.mCurMusic));
                }
                if (musicInfoList != null)
                for (MusicInfo info : musicInfoList) {
                    AudioMeta item = new AudioMeta("/online/random", info);
                    data.add(item);
                }
                if (data.size() > 0) {
                    mMusicRandomListLiveData.postValue(data);
                    MusicBreakPointRandom pointRandom = new MusicBreakPointRandom();
                    // The save time stored next to the list matters: playBreakPointList rejects a
                    // stored list more than one hour old.
                    pointRandom.setCasual(data);
                    SharedPreferencesUtil.putJsonObj("break_point_music_random_list", pointRandom);
                    SharedPreferencesUtil.putLong("sp_break_point_music_random_time", System.currentTimeMillis());
                }
            }
        });
    }


    //播放
    public void play(TempMusicChooseListInfo tempMusicChooseListInfo, int i) {
        // Plays the chosen songs from index i; an empty or null song list does nothing. The
        // play-list object from mMusicPlayListLiveData, non-null because init seeds it, gets the
        // new song list, album id and input type and is posted and saved before playback starts.
        if (tempMusicChooseListInfo.mTempChooseMusicList != null && tempMusicChooseListInfo.mTempChooseMusicList.size() > 0) {
            MusicPlayList musicPlayList = mMusicPlayListLiveData.getValue();
            // Only the reference is compared; a different list with the same songs is still
            // assigned.
            if (musicPlayList.mOnlineList != tempMusicChooseListInfo.mTempChooseMusicList) {
                musicPlayList.mOnlineList = tempMusicChooseListInfo.mTempChooseMusicList;
            }
            musicPlayList.mCurAlbumId = tempMusicChooseListInfo.mMusicDissId;
            musicPlayList.mInputType = tempMusicChooseListInfo.mInputType;
            postAndSaveMusicPlayList(musicPlayList);
            playListMusicInfo(tempMusicChooseListInfo.mTempChooseMusicList, i);
        }
    }


    /**
     * Plays a restored list at a saved position. The saved index is used only if the item there
     * has the saved path; otherwise the list is scanned for that path, and if it is gone playback
     * starts at index 0 from the beginning. For paths [a, b, c], index 5 and path "b", 5 is out of
     * range, the scan stops at b, and index 1 plays from the saved progress; for path "d" index 0
     * plays from 0.
     */
    private void play(List<AudioMeta> musicList, int index, String path, long progress) {
        boolean contain = false;
        int playIndex = -1;
        if (musicList.size() > index && Objects.equals(musicList.get(index).getPath(), path)) {
            contain = true;
            playIndex = index;
        }
        if (!contain) {
            // playIndex starts at -1 and is raised before each comparison, so on a match it equals
            // the position of that item.
            for (AudioMeta audioMeta : musicList) {
                playIndex++;
                if (Objects.equals(audioMeta.getPath(), path)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                playIndex = 0;
                progress = 0;
            }
        }
        Log.e("test_music", " playlist path: " + path + " position: " + index + " progress: " + progress);
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, musicList, playIndex, progress);
    }

    /**
     * Plays the list from position with no saved progress; every play method in this class targets
     * the ONLINE_MUSIC source.
     */
    public void play(List<AudioMeta> musicList, int position) {
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, musicList, position);
    }

    /**
     * Wraps each MusicInfo as an AudioMeta under parent "/online/nlp" and hands the list to the
     * player with index i and true as the last argument, the flag that the three-argument play
     * passes as prepare.
     */
    public void playListMusicInfo(List<MusicInfo> info, int i) {
        List<AudioMeta> audioMetas = new ArrayList<>();
        for (int j = 0; j < info.size(); j++) {
            audioMetas.add(new AudioMeta("/online/nlp", info.get(j)));
        }
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, audioMetas, i, true);
    }

    public void play(List<AudioMeta> musicList, int position, boolean prepare) {
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, musicList, position, prepare);
    }

    public void play() {
        PlayManager.getInstance().playByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
    }

    public void pause() {
        PlayManager.getInstance().pauseByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
    }

    /**
     * Toggles playback: a reported state of 5 leads to pause, any other state to play. play_pause
     * and isCurPlayingDir compare against the same value.
     */
    public void media() {
        int state = PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
        if (state == 5) {
            pause();
        } else {
            play();
        }
    }

    public void pre() {
        PlayManager.getInstance().prevByMediaSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
    }

    public void next() {
        PlayManager.getInstance().nextByMediaSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
    }

    public void seekPos(long progress) {
        PlayManager.getInstance().seekToByMediaSource(AudioChannelManager.AudioSource.ONLINE_MUSIC, progress);
    }

    /**
     * Adds the current song to favorites and does nothing when no song is current or it is already
     * favored; the now-playing value itself is non-null because init seeds it. On success the
     * favored flag is set and reposted, a favor change of type 0 is broadcast, the event goes to
     * the data collector with code "0102", and a toast is shown. On failure the error code "-1"
     * gives the no-network toast and any other code the generic failure toast.
     */
    public void favor() {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        if (musicInfo.mCurMusic == null || musicInfo.mIsFavored == true)
            return;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        // The same 112 is passed to cancleFavorAudio and isAudioFavored elsewhere in this class,
        // so adding, removing and checking all use one type value.
        MediaRepository.getInstance().favorAudio(112, musicInfo.mCurMusic, new IAsynActionListener() {
            @Override
            public void actionSuccess() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                MediaFavorChangeManager.getInstance().notifyFavorChange(0, true);
                CurMusicInfo newMusicInfo = mCurMusicInfoLiveData.getValue();
                newMusicInfo.mIsFavored = true;
                mCurMusicInfoLiveData.postValue(newMusicInfo);
                ChangAnDataCollector.getInstance().buildMusicParam(musicInfo.mCurMusic, "0102");
                // The toast is posted through Dispatch.I.postOnUiThread so it is shown on the UI
                // thread whatever thread delivers this callback.
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance().showText(mAppContext.getString(R.string.favor_success_toast));
                    }
                });
            }

            @Override
            public void actionFailed(String errorCode) {
                Log.i("test_music", "actionFailed errorCode: " + errorCode);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("-1".equals(errorCode)) {
                            ToastUtil.getInstance().showText(mAppContext.getString(R.string.favor_fail_toast_nowork));
                        } else {
                            ToastUtil.getInstance().showText(mAppContext.getString(R.string.favor_fail_toast));
                        }

                    }
                });

            }
        });
    }

    /**
     * Keeps only the types whose isTop() is false; getRankTopTabList keeps the opposite set. The
     * result is a new list on each call, so getMusicTabList's reference comparison always sees a
     * change.
     */
    private List<MusicTypeEntity.TypeInfoBean> selectMusicClassType(MusicTypeEntity musicType) {
        List<MusicTypeEntity.TypeInfoBean> typeInfoBeans = new ArrayList<>();
        for (MusicTypeEntity.TypeInfoBean typeInfoBean : musicType.getTypeInfoList()) {
            if (!typeInfoBean.isTop()) {
                typeInfoBeans.add(typeInfoBean);

            }
        }
        return typeInfoBeans;
    }

    /**
     * Removes the current song from favorites, mirroring favor with report code "0105". It returns
     * early when no song is current or it is not favored, and a failure only closes the loading
     * dialog, with no toast.
     */
    public void unFavor() {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        if (musicInfo.mCurMusic == null || musicInfo.mIsFavored == false)
            return;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        MediaRepository.getInstance().cancleFavorAudio(112, musicInfo.mCurMusic, new IAsynActionListener() {
            @Override
            public void actionSuccess() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CurMusicInfo newMusicInfo = mCurMusicInfoLiveData.getValue();
                ChangAnDataCollector.getInstance().buildMusicParam(musicInfo.mCurMusic, "0105");
                newMusicInfo.mIsFavored = false;
                mCurMusicInfoLiveData.postValue(newMusicInfo);
                MediaFavorChangeManager.getInstance().notifyFavorChange(0, false);
                Dispatch.I.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance().showText(mAppContext.getString(R.string.unfavor_success_toast));
                    }
                });
            }

            @Override
            public void actionFailed(String errorCode) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

            }
        });

    }

    /**
     * Result callback for unFavor(FavorDataListener), used there in place of toasts.
     */
    public interface FavorDataListener {
        void onFail();

        void onSuccess();
    }

    /**
     * Same as unFavor(), except that success calls listener.onSuccess() instead of showing a toast
     * and failure calls listener.onFail(); a null listener is allowed. When the early return
     * triggers, neither callback runs.
     */
    public void unFavor(FavorDataListener listener) {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        if (musicInfo.mCurMusic == null || musicInfo.mIsFavored == false)
            return;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        MediaRepository.getInstance().cancleFavorAudio(112, musicInfo.mCurMusic, new IAsynActionListener() {
            @Override
            public void actionSuccess() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CurMusicInfo newMusicInfo = mCurMusicInfoLiveData.getValue();
                ChangAnDataCollector.getInstance().buildMusicParam(musicInfo.mCurMusic, "0105");
                newMusicInfo.mIsFavored = false;
                mCurMusicInfoLiveData.postValue(newMusicInfo);
                MediaFavorChangeManager.getInstance().notifyFavorChange(0, false);
                if (listener != null)
                    listener.onSuccess();
            }

            @Override
            public void actionFailed(String errorCode) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (listener != null)
                    listener.onFail();
            }
        });

    }

    /**
     * True when the current song's path starts with "/online/random", the parent path getSongList
     * gives casual-radio songs; a missing song or path gives false.
     */
    public boolean isRandomPlayItem() {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        if (musicInfo != null && musicInfo.mCurMusic != null) {
            String path = musicInfo.mCurMusic.getPath();
            if (path != null && path.startsWith("/online/random")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the item at index of the list PlayManager already holds for the online source; no new
     * list is passed.
     */
    public void playByIndex(int index) {
        PlayManager.getInstance().playAudioSourceByIndex(AudioChannelManager.AudioSource.ONLINE_MUSIC, index);
    }

    public void playByIndex(int index, boolean prepare) {
        PlayManager.getInstance().playAudioSourceByIndex(AudioChannelManager.AudioSource.ONLINE_MUSIC, index, prepare);
    }

    /**
     * Each subScribe method attaches an observer to one LiveData field under the given owner, and
     * each unsubScribe method removes every observer that owner has on that field. Once the owner
     * is at least started, a new observer receives the current value, which init has already
     * seeded.
     */
    public void subScribeLrcListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CurMusicLrc> observer) {
        mLrcListInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeLrcListInfo(@NonNull LifecycleOwner owner) {
        mLrcListInfoLiveData.removeObservers(owner);
    }

    public void subScribeMusicOfficeInfo(@NonNull LifecycleOwner owner, @NonNull Observer<List<MusicDiss>> observer) {
        mMusicSelectInfoLiveData.observe(owner, observer);
    }

    public void subScribeErrorInfo(@NonNull LifecycleOwner owner, @NonNull Observer<BaseResult> observer) {
        mErrorInfoLiveData.observe(owner, observer);
    }

    public void subScribePlayList(@NonNull LifecycleOwner owner, @NonNull Observer<PlayListInfo> observer) {
        mPlayListLiveData.observe(owner, observer);
    }

    public void subScribeMusicPlayList(@NonNull LifecycleOwner owner, @NonNull Observer<MusicPlayList> observer) {
        mMusicPlayListLiveData.observe(owner, observer);
    }

    public void subScribeSource(@NonNull LifecycleOwner owner, @NonNull Observer<AudioChannelManager.AudioSource> observer) {
        mAudioSourceLiveData.observe(owner, observer);
    }

    public void unsubScribeSource(@NonNull LifecycleOwner owner) {
        mAudioSourceLiveData.removeObservers(owner);
    }

    public void unsubScribePlayList(@NonNull LifecycleOwner owner) {
        mPlayListLiveData.removeObservers(owner);
    }

    public void subScribeCurMusicInfo(@NonNull LifecycleOwner owner, @NonNull Observer<CurMusicInfo> observer) {
        mCurMusicInfoLiveData.observe(owner, observer);
    }

    public void unsubScribeCurMusicInfo(@NonNull LifecycleOwner owner) {
        mCurMusicInfoLiveData.removeObservers(owner);
    }

    public void unsubScribeCurMusicProgram(@NonNull LifecycleOwner owner) {
        mCurMusicProgramLiveData.removeObservers(owner);
    }

    public void subScribeMusicRadioTopTabInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicRadioTopTabInfo> observer) {
        mMusicRadioTopTabInfoLiveData.observe(owner, observer);
    }

    /**
     * Forwards to DataManager to drop the paged data held under path, passing the observer
     * through.
     */
    public void clear(String path, PageDataSource.OnResultObserver observer) {
        DataManager.getInstance().clear(path, observer);
    }

    public void subScribeMusicDissInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicDissInfo> observer) {
        mMusicDissInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicRandomListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<List<AudioMeta>> observer) {
        mMusicRandomListLiveData.observe(owner, observer);
    }

    public void subScribeMusicRandomBreakPointListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicBreakPointRandom> observer) {
        mMusicRandomBreakPointListLiveData.observe(owner, observer);
    }

    public void subScribeMusicTabDetailInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicTabDetailInfo> observer) {
        mMusicTabDetailInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicTabInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicTabInfo> observer) {
        mMusicTabInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicAITabInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicAITabInfo> observer) {
        mMusicAITabInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicRankTopTabInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicRankTopTabInfo> observer) {
        mMusicRankTopTabInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicHotwordInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicHotwordInfo> observer) {
        mMusicHotwordInfoLiveData.observe(owner, observer);
    }

    public void subScribeMusicSearchInfo(@NonNull LifecycleOwner owner, @NonNull Observer<MusicSearchInfo> observer) {
        mMusicSearchInfoLiveData.observe(owner, observer);
    }

    public void subScribeTempMusicChooseListInfo(@NonNull LifecycleOwner owner, @NonNull Observer<TempMusicChooseListInfo> observer) {
        mTempMusicChooseListInfoLiveData.observe(owner, observer);
    }

    public void subScribeCurMusicProgram(@NonNull LifecycleOwner owner, @NonNull Observer<CurMusicProgram> observer) {
        mCurMusicProgramLiveData.observe(owner, observer);
    }

    /**
     * Loads one page of the paged data at path; this form always asks DataManager for a refresh.
     */
    public boolean loadPageData(PageDataSource.OnResultObserver observer, String path, int offset) {
        return loadPageData(observer, path, offset, true);
    }

    public boolean loadPageData(PageDataSource.OnResultObserver observer, String path, int offset, boolean refresh) {
        return DataManager.getInstance().loadPageData(observer, path, offset, refresh);
    }

    /**
     * Posts the play list and persists it through MusicPlayList.getInstance().save, so the
     * observed list and the stored one come from the same call.
     */
    private void postAndSaveMusicPlayList(MusicPlayList musicPlayList) {
        mMusicPlayListLiveData.postValue(musicPlayList);
        MusicPlayList.getInstance().save(musicPlayList);
    }

    /**
     * Fetches the official diss list. On success the held ArrayList is emptied, the diss count is
     * cached under "/online/office", each diss is cached under a path built by
     * Utils.StringUtilsOfficePath, and the list is reposted. Failures show a toast through
     * handleNetErrorToast.
     */
    public void getOfficeTabList() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryOfficeDisses().subscribe(new AbstractHttpObserver<BaseResult<MusicMineEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicMineEntity> result) {
                Log.i("test_music", " onSucceed: value: " + result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                List<MusicDiss> musicDissList = mMusicSelectInfoLiveData.getValue();
                // clear() runs before the response is checked, so a response without data leaves
                // observers with an empty list.
                musicDissList.clear();
                int count = 0;
                if (result.getData() != null && result.getData().getDissInfoList() != null)
                    count = result.getData().getDissInfoList().size();
                // The count goes into the cache as a string, also when it is 0; 12 disses give
                // "12".
                MediaRepository.getInstance().insetCache("/online/office", null, null, count + "");
                if (count > 0) {
                    musicDissList.addAll(result.getData().getDissInfoList());
                    for (MusicDiss musicDiss : result.getData().getDissInfoList()) {
                        MediaRepository.getInstance().insetCache(Utils.StringUtilsOfficePath(musicDiss), musicDiss);
                    }
                }
                mMusicSelectInfoLiveData.postValue(musicDissList);
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                handleNetErrorToast(result);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }


        });
    }

    /**
     * Turns a failed result into a toast: a null result or empty code shows nothing, the code
     * "http_error" shows the disconnect text, and any other code shows the server's message.
     */
    final void handleNetErrorToast(BaseResult result) {
        if (result == null || TextUtils.isEmpty(result.getCode())) {
            return;
        } else if (result.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(mAppContext.getString(R.string.internet_disconnect_tip));
        } else {
            ToastUtil.getInstance().showText(result.getMsg());
        }
    }

    /**
     * Empties the detail diss list in place and reposts it; getTabDetail fills it again. It relies
     * on init having seeded the value.
     */
    public void clearDetailCache() {
        MusicTabDetailInfo musicDiss = mMusicTabDetailInfoLiveData.getValue();
        if (musicDiss.musicDissInfos != null)
            musicDiss.musicDissInfos.clear();
        mMusicTabDetailInfoLiveData.postValue(musicDiss);
    }

    /**
     * Opens a category detail: the category and detail ids are pushed onto the AI tab info and
     * posted before the request, then the category's disses replace the detail list. Each diss is
     * cached with its picture, id and name under a path from Utils.StringUtilsTabDetailPath, so
     * later playback can look it up.
     */
    public void getTabDetail(String categoryId, String detailId) {
        MusicAITabInfo musicAITabInfo = mMusicAITabInfoLiveData.getValue();
        musicAITabInfo.push(categoryId, detailId);
        mMusicAITabInfoLiveData.postValue(musicAITabInfo);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryDissByCategory(categoryId).subscribe(new AbstractHttpObserver<BaseResult<MusicMineEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<MusicMineEntity> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (result == null || result.getData() == null) {
                    return;
                }
                MusicTabDetailInfo musicTabDetailInfo = mMusicTabDetailInfoLiveData.getValue();
                // Only a different list reference is stored and posted; a null list is stored and
                // posted too, with nothing cached.
                if (result.getData().getDissInfoList() != musicTabDetailInfo.musicDissInfos) {
                    musicTabDetailInfo.musicDissInfos = result.getData().getDissInfoList();
                    if (musicTabDetailInfo.musicDissInfos != null) {
                        for (MusicDiss musicDiss : musicTabDetailInfo.musicDissInfos) {
                            String path = Utils.StringUtilsTabDetailPath(categoryId, detailId, musicDiss);
                            MediaRepository.getInstance().insetCache(path, musicDiss.getDissPic(), musicDiss.getDissId(), musicDiss.getDissName());
                        }
                    }
                    mMusicTabDetailInfoLiveData.postValue(musicTabDetailInfo);
                }
            }
        });
    }


    /**
     * Maps the UI mode to the player's mode index, shows the matching toast, applies it to the
     * online source and returns it: 0 becomes 2 (single), 1 becomes 0 (order), 2 becomes 1
     * (random). Any other value applies index 0 with no toast.
     */
    public int checkMode(int mode) {
        int index = 0;
        switch (mode) {
            case 0:
                index = 2;
                ToastUtil.getInstance().showText(getString(R.string.play_mode_single));
                break;
            case 1:
                index = 0;
                ToastUtil.getInstance().showText(getString(R.string.play_mode_order));
                break;
            case 2:
                index = 1;
                ToastUtil.getInstance().showText(getString(R.string.play_mode_random));
                break;
        }
        PlayManager.getInstance().setPlayModeByMediaSource(index, AudioChannelManager.AudioSource.ONLINE_MUSIC);
        return index;
    }

    /**
     * Seeds each LiveData with an empty object, then registers the listeners that keep the state
     * in sync. The null checks seed only fields not yet set, and setValue requires the main
     * thread. Listeners are added to shared singletons and no code in this class removes them.
     */
    private void init() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        if (mMusicRandomListLiveData.getValue() == null) {
            mMusicRandomListLiveData.setValue(new ArrayList<>());
        }
        if (mMusicRandomBreakPointListLiveData.getValue() == null) {
            mMusicRandomBreakPointListLiveData.setValue(new MusicBreakPointRandom());
        }
        if (mMusicAITabInfoLiveData.getValue() == null) {
            mMusicAITabInfoLiveData.setValue(new MusicAITabInfo());
        }
        if (mMusicRankTopTabInfoLiveData.getValue() == null) {
            mMusicRankTopTabInfoLiveData.setValue(new MusicRankTopTabInfo());
        }
        if (mMusicDissInfoLiveData.getValue() == null) {
            mMusicDissInfoLiveData.setValue(new MusicDissInfo());
        }
        if (mMusicPlayListLiveData.getValue() == null) {
            // The play-list LiveData starts with the shared MusicPlayList instance, so play()
            // mutates that instance directly until a different list is posted.
            mMusicPlayListLiveData.setValue(MusicPlayList.getInstance());
        }
        if (mCurMusicInfoLiveData.getValue() == null) {
            mCurMusicInfoLiveData.setValue(new CurMusicInfo());
        }
        if (mCurMusicProgramLiveData.getValue() == null) {
            mCurMusicProgramLiveData.setValue(new CurMusicProgram());
        }

        if (mMusicRadioTopTabInfoLiveData.getValue() == null) {
            mMusicRadioTopTabInfoLiveData.setValue(new MusicRadioTopTabInfo());
        }
        if (mMusicTabDetailInfoLiveData.getValue() == null) {
            mMusicTabDetailInfoLiveData.setValue(new MusicTabDetailInfo());
        }
        if (mMusicTabInfoLiveData.getValue() == null) {
            mMusicTabInfoLiveData.setValue(new MusicTabInfo());
        }
        if (mMusicHotwordInfoLiveData.getValue() == null) {
            mMusicHotwordInfoLiveData.setValue(new MusicHotwordInfo());
        }
        if (mMusicSearchInfoLiveData.getValue() == null) {
            mMusicSearchInfoLiveData.setValue(new MusicSearchInfo());
        }
        if (mTempMusicChooseListInfoLiveData.getValue() == null) {
            mTempMusicChooseListInfoLiveData.setValue(new TempMusicChooseListInfo());
        }
        if (mErrorInfoLiveData.getValue() == null) {
            mErrorInfoLiveData.setValue(new BaseResult<>());
        }
        if (mPlayListLiveData.getValue() == null)
            mPlayListLiveData.setValue(new PlayListInfo());
        if (mMusicSelectInfoLiveData.getValue() == null)
            mMusicSelectInfoLiveData.setValue(new ArrayList<>());
        if (mAudioSourceLiveData.getValue() == null)
            mAudioSourceLiveData.setValue(AudioChannelManager.AudioSource.DEFAULT);
        // Watches the account with this as owner. mId keeps the last seen account id: a logout
        // clears it, and a different id while one is stored counts as an account switch. Both
        // cases release the online player, reset paged data, delete the online cache and send
        // advisory notice 3. Logging in as A stores "A"; a later update for B is a switch, so data
        // is cleared and the login branch then stores "B". The first login after start finds mId
        // null and is not a switch.
        MainViewModel.getInstance().getAccountViewModel().subscribeUserInfo(this, new Observer<UserInfo>() {
            String mId = null;

            @Override
            public void onChanged(UserInfo userInfo) {
                boolean isLogout = (userInfo == null || userInfo.userInfoEntity == null);
                boolean isSwitchAccounts = false;
                if (isLogout) {
                    Log.i("test_music", "账户退出");
                    mId = null;
                }
                if (!isLogout && mId != null && !mId.equals(userInfo.userInfoEntity.getId())) {
                    isSwitchAccounts = true;
                }
                if (isSwitchAccounts) {
                    Log.i("test_music", "账户切换");
                    mId = userInfo.userInfoEntity.getId();
                }
                if (isLogout || isSwitchAccounts) {
                    Log.i("test_music", "清除账户信息");
                    PlayManager.getInstance().release(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                    DataManager.getInstance().reset();
                    MediaRepository.getInstance().deleteOnline();
                    AdvisoryMessage.Proxy().notify(3, null);
                }
                // On any logged-in update the VIP condition is applied to the player; if the state
                // is 2 or 5 and the current song is a casual-radio song, it is added to history.
                if (!isLogout && userInfo.isLogin()) {
                    Log.i("test_music", "账户信息更新");
                    mId = userInfo.userInfoEntity.getId();
                    setVipInfo(userInfo);
                    int state = PlayManager.getInstance().getCurrentPlayStateByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                    if (state == 2 || state == 5) {
                        AudioMeta audioMeta = (AudioMeta) PlayManager.getInstance().getCurrentAudioByMediaType(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                        if (audioMeta != null && audioMeta.getPath().startsWith("/online/random")) {
                            MediaRepository.getInstance().addHistory(audioMeta);
                        }
                    }
                }
            }
        });

        // Copies player mode changes of the online source (type 0) into the now-playing value,
        // posting only when the mode differs.
        PlayManager.getInstance().addModeChangeListener(new PlayManager.ModeChangeListener() {
            @Override
            public void onModeChange(int type, AudioChannelManager.AudioSource audioSource, int mode) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
                    if (musicInfo.mPlayMode != mode) {
                        musicInfo.mPlayMode = mode;
                        mCurMusicInfoLiveData.postValue(musicInfo);
                    }
                }
            }
        });

        // Replaces the mirrored play list with a new ArrayList copy of the player's data plus the
        // new index; a null or empty list becomes an empty one. The raw cast is needed because T
        // is only known to extend AudioInfo.
        PlayManager.getInstance().addPlayListChangeListener(new PlayManager.PlayListChangeListener() {
            @Override
            public <T extends AudioInfo> void onPlayListChange(int type, AudioChannelManager.AudioSource audioSource, List<T> data, int index) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    Log.i("test_music", "online " + "onPlayListChange index: " + index);
                    PlayListInfo playListInfo = mPlayListLiveData.getValue();
                    playListInfo.mPlayList = new ArrayList<>();
                    if (data != null && !data.isEmpty())
                        playListInfo.mPlayList.addAll((List) data);
                    playListInfo.mIndex = index;
                    mPlayListLiveData.postValue(playListInfo);
                }
            }
        });


        // Posts the new channel only when it differs from the stored one, which keeps observers
        // from receiving the same channel twice.
        PlayManager.getInstance().addOnPlayerChannelListener(new PlayManager.OnPlayerChannelListener() {

            @Override
            public void onPlayerChannelListener(AudioChannelManager.AudioSource oldChannel, AudioChannelManager.AudioSource newChannel) {
                if (mAudioSourceLiveData.getValue() == newChannel)
                    return;
                mAudioSourceLiveData.postValue(newChannel);
            }
        });
        PlayManager.getInstance().addMediaPlayEventChangeListener(new PlayManager.MediaPlayEventChangeListener() {
            // Last page number requested by onAudioInfoChange; it stops the same next page from
            // being loaded on every song change.
            int mLastPage = 0;

            // On a song change, tested by reference, the new AudioMeta and its favored flag are
            // stored and posted. The next page of the song's parent list is then loaded: the page
            // index of the last item in the mirrored play list plus one. If that last item has
            // page index 2, page 3 is loaded once and later songs from the same list do not load
            // it again. An empty list gives -1 and nothing is loaded.
            @Override
            public void onAudioInfoChange(int type, AudioChannelManager.AudioSource audioSource, AudioInfo info) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
                    AudioMeta audioMeta = (AudioMeta) info;
                    boolean isFavored = MediaRepository.getInstance().isAudioFavored(112, audioMeta);
                    PlayManager.getInstance().getCurrentPlayIndexByAudioSource(audioSource);
                    if (audioMeta != musicInfo.mCurMusic) {
                        musicInfo.mCurMusic = audioMeta;
                        musicInfo.mIsFavored = isFavored;
                        mCurMusicInfoLiveData.postValue(musicInfo);
                        if (audioMeta != null) {
                            int page = -1;
                            List audioMetas = mPlayListLiveData.getValue().mPlayList;
                            if (audioMetas != null && !audioMetas.isEmpty()) {
                                AudioMeta last = (AudioMeta) audioMetas.get(audioMetas.size() - 1);
                                if (last != null)
                                    page = last.getPageIndex() + 1;
                            }
                            if (page > 0) {
                                if (mLastPage != page) {
                                    mLastPage = page;
                                    loadPageData(null, audioMeta.getParent(), page);
                                }
                            }
                            // Play parameters, including the current play mode, go to the data
                            // collector after each song change.
                            ChangAnDataCollector.getInstance().getPlayParams(audioMeta.getPath(), audioMeta, musicInfo.mPlayMode);
                        }
                    }
                }
            }

            // On a state change the favored flag is read again from the repository and the play
            // index is refreshed with the state, so all three reach observers in one post.
            @Override
            public void onPlayStateChanged(int type, AudioChannelManager.AudioSource audioSource, int state) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
                    if (musicInfo.mPlayState != state) {
                        musicInfo.mIsFavored = MediaRepository.getInstance().isAudioFavored(112, musicInfo.mCurMusic);
                        musicInfo.mPlayState = state;
                        musicInfo.mIndex = PlayManager.getInstance().getCurrentPlayIndexByAudioSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                        mCurMusicInfoLiveData.postValue(musicInfo);
                    }
                }
            }

            // Records a new error code and, for the channel in use and with network available,
            // shows a skip toast unless the code is 403. The song's unplayable code picks a
            // message from the string array: "1" to "5" pick entries 0 to 4, any other non-empty
            // code entry 0, and "" or "0" none. With no message, code -1000 also uses entry 0 and
            // other codes the generic play-error text. Unplayable code "3" shows entry 2.
            @Override
            public void onPlayError(int type, AudioChannelManager.AudioSource audioSource, int errorCode) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    Log.i("test_music", "online onPlayError");
                    CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
                    if (musicInfo.mErrorCode != errorCode) {
                        musicInfo.mErrorCode = errorCode;
                        mCurMusicInfoLiveData.postValue(musicInfo);
                    }
                    String unplayableCode = musicInfo.mCurMusic == null ? null : musicInfo.mCurMusic.getUnplayableCode();
                    if (!isCurrentChannel(audioSource))
                        return;
                    if (!NetStateMonitor.getInstance().isNetAvailable()) {
                        ToastUtil.getInstance().showSkipText(R.string.internet_disconnect_tip);
                        return;
                    }
                    if (errorCode != 403) {
                        String resultMsg = null;
                        // The array must hold at least five entries for codes "1" to "5" to
                        // resolve.
                        String[] msgList = mAppContext.getResources().getStringArray(R.array.music_listenVIP_no_copyright);
                        if (unplayableCode != null) {
                            switch (unplayableCode) {
                                case "":
                                case "0":
                                    break;
                                case "1":
                                    resultMsg = msgList[0];
                                    break;
                                case "2":
                                    resultMsg = msgList[1];
                                    break;
                                case "3":
                                    resultMsg = msgList[2];
                                    break;
                                case "4":
                                    resultMsg = msgList[3];
                                    break;
                                case "5":
                                    resultMsg = msgList[4];
                                    break;
                                default:
                                    resultMsg = msgList[0];
                                    break;
                            }
                        }
                        if (resultMsg == null) {
                            if (errorCode != -1000) {
                                resultMsg = mAppContext.getResources().getString(R.string.toast_music_play_error);
                            } else {
                                resultMsg = msgList[0];
                            }
                        }
                        if (resultMsg != null) {
                            ToastUtil.getInstance().showSkipText(resultMsg);
                        }
                    }
                }
            }

            // Posts progress when total or position changed, and every report within the first
            // 2000 ms even if nothing changed, so a repeated position of 1500 is still posted.
            @Override
            public void onProgress(int type, AudioChannelManager.AudioSource audioSource, long progress, long total) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    CurMusicProgram musicProgram = mCurMusicProgramLiveData.getValue();

                    if (musicProgram.mTotal != total || musicProgram.mProgress != progress || progress <= 2 * 1000) {
                        musicProgram.mTotal = total;
                        musicProgram.mProgress = progress;
                        mCurMusicProgramLiveData.postValue(musicProgram);
                    }
                }
            }

            // The buffer only grows within a track: while progress is 0 it is reset to 0 and
            // posted, a report below the stored value is dropped, and an equal one is not
            // reposted. With progress above 0 and 40 stored, a report of 30 is ignored and 55 is
            // posted.
            @Override
            public void onBuffered(int type, AudioChannelManager.AudioSource audioSource, long buffer, long position) {
                if (type == 0 && audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
                    CurMusicProgram musicProgram = mCurMusicProgramLiveData.getValue();
                    if (musicProgram.mProgress == 0) {
                        musicProgram.mBuffer = 0;
                        mCurMusicProgramLiveData.postValue(musicProgram);
                        return;
                    }
                    if (buffer < musicProgram.mBuffer) {
                        return;
                    }
                    if (musicProgram.mBuffer != buffer) {
                        musicProgram.mBuffer = buffer;
                        mCurMusicProgramLiveData.postValue(musicProgram);
                    }
                }
            }

            @Override
            public void onPlaySpeedChanged(int type, AudioChannelManager.AudioSource audioSource, float speed) {

            }
        });

        // When the online player finishes init and a play record exists under "/online", playback
        // is restored through remotePlay.
        PlayManager.getInstance().addOnPlayerInitListener(new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioChannelManager.AudioSource audioSource, int code) {
                Log.i("test_music", " remotePlay: " + audioSource);
                if (audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC && RBPointManager.getInstance().hasPlayRecord("/online")) {
                    remotePlay(AudioChannelManager.AudioSource.ONLINE_MUSIC);
                }
            }
        });
        // Both the notify callback and the favor-change callback below route to refreshFavor; the
        // subscribe callbacks do nothing.
        MediaFavorChangeManager.getInstance().registerNotifyChangeListener(new MediaFavorChangeManager.onNotifyChangeListener() {
            @Override
            public void onNotifyMeidaSubscibe(int type, boolean isOnline) {

            }

            @Override
            public void onNotifyMeidaFavor(int type, boolean isOnline) {
                refreshFavor(type, isOnline);
            }

        });
        MediaFavorChangeManager.getInstance().registerFavorChangeListener(new MediaFavorChangeManager.onFavorChangeListener() {
            @Override
            public void onFavorChange(int type, boolean isOnline) {
                refreshFavor(type, isOnline);
            }

            @Override
            public void onSubscibe(int type, boolean isOnline) {

            }
        });
        // Login check registered for type 0: it returns the account's login state and, when logged
        // out, posts creation of the login window to the UI thread with zero delay, so the window
        // appears after this call returns.
        MediaFavorChangeManager.getInstance().registeronFavorLoginListener(0, new MediaFavorChangeManager.onFavorLoginListener() {
            @Override
            public boolean isLogin() {
                boolean isLogin = MusicAccountManager.getInstance().isLogin();
                if (!isLogin) {
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MusicLoginWindowManager.getInstance().createAndShow();
                        }
                    }, 0);
                }
                return isLogin;
            }
        });
    }

    /**
     * Only type 0 changes the now-playing favored flag, and isOnline is stored as that flag; a
     * type 0 change with true marks the current song favored and reposts it.
     */
    private void refreshFavor(int type, boolean isOnline) {
        if (type == 0) {
            Log.e(TAG, "doShowInfo mIsFavored:   add " + isOnline);
            CurMusicInfo musicInfo = MusicViewModel.this.mCurMusicInfoLiveData.getValue();
            musicInfo.mIsFavored = isOnline;
            mCurMusicInfoLiveData.postValue(musicInfo);
        }
    }

    /**
     * Toggles or starts the recent list on the UI thread; the boolean from play_pause is dropped,
     * so an empty cache does nothing and gives no feedback.
     */
    public void playRecent() {
        Dispatch.I.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_pause("/online/recent");
            }
        });
    }


    /**
     * Opens the float list for "/online/recent". The stored context may not be an Activity, and
     * starting an Activity from such a context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public void preRecent() {
        Intent intent = new Intent(mAppContext, OnlineMusicListFloatActivity.class);
        intent.putExtra("dir", "/online/recent");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAppContext.startActivity(intent);
    }

    public void playLike() {
        Dispatch.I.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_pause("/online/favor");
            }
        });
    }


    /**
     * Same as preRecent for the "/online/favor" folder.
     */
    public void preLike() {
        Intent intent = new Intent(mAppContext, OnlineMusicListFloatActivity.class);
        intent.putExtra("dir", "/online/favor");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAppContext.startActivity(intent);
    }


    /**
     * Same as the two-argument form with no saved play item, which is then looked up from the
     * cache.
     */
    public boolean play_pause(String path) {
        return play_pause(path, null);
    }

    /**
     * If the current song lies under path, it is toggled: state 5 pauses, any other plays.
     * Otherwise the cached list for path is loaded, and a missing or empty cache returns false.
     * With no saved play item the list starts at 0; otherwise it resumes at the saved index, path
     * and progress through the private play. The test is a string prefix, so "/online/fav" also
     * matches songs under "/online/favor".
     */
    public boolean play_pause(String path, PlaylistMeta listMeta) {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        AudioMeta item = musicInfo.mCurMusic;
        Log.i("test_music", " play_pause: " + item);
        if (item != null && item.getPath().startsWith(path)) {
            if (musicInfo.mPlayState == 5) {
                pause();
            } else {
                play();
            }
        } else {
            List<AudioMeta> playList = MediaRepository.getInstance().getCache(path);
            Log.i("test_music", " playlist: " + (playList == null ? 0 : playList.size()));
            if (playList == null || playList.isEmpty())
                return false;
            if (listMeta == null)
                listMeta = MediaRepository.getInstance().getPlayItem(path);
            Log.i("test_music", " playlist dir: " + path + " listMeta: " + listMeta);
            if (listMeta == null) {
                play(playList, 0);
            } else {
                play(playList, listMeta.getIndex(), listMeta.getPath(), listMeta.getProgress());
            }

        }
        return true;
    }

    /**
     * Restores the saved casual-radio list if it was stored within the last hour. The saved time
     * defaults to now, so a missing time passes. Age is in whole seconds: 3600999 ms gives 3600
     * and passes, 5400000 ms gives 5400 and returns false. The list, index, status and progress
     * are posted to the break-point LiveData; playback is left to its observers.
     */
    public boolean playBreakPointList() {
        long time = SharedPreferencesUtil.getLong("sp_break_point_music_random_time", System.currentTimeMillis());
        if ((System.currentTimeMillis() - time) / 1000 > 60 * 60)
            return false;
        MusicBreakPointRandom pointRandom = SharedPreferencesUtil.getJsonObj("break_point_music_random_list", MusicBreakPointRandom.class);
        if (pointRandom != null) {
            List<AudioMeta> data = pointRandom.getCasual();
            if (data != null && data.size() > 0) {
                int index = SharedPreferencesUtil.getInt("break_point_music_random_index", 0);
                int state = SharedPreferencesUtil.getInt("sp_break_point_music_random_status", 0);
                long progress = SharedPreferencesUtil.getLong("break_point_music_random_progress", 0);
                pointRandom.setPlayingIndex(index);
                pointRandom.setPlayingProgress(progress);
                pointRandom.setPlayingStatus(state);
                mMusicRandomBreakPointListLiveData.postValue(pointRandom);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as preRecent for the "/online/day" folder.
     */
    public void preDayRecommend() {
        Intent intent = new Intent(mAppContext, OnlineMusicListFloatActivity.class);
        intent.putExtra("dir", "/online/day");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAppContext.startActivity(intent);
    }

    /**
     * Restores the last online play record under "/online", with no result callback and no forced
     * play.
     */
    @Override
    public void remotePlay(AudioChannelManager.AudioSource audioSource) {
        remotePlay(audioSource, "/online", -1, null, false);
    }

    /**
     * With index -1 the record under "/online" supplies index, progress, playing flag and path,
     * and the list folder is the path up to its last separator. When no record exists, (null, -1)
     * is reported and false returned unless forcePlay is set. A folder starting with
     * "/online/recent" reads the "music_recent" data, any other folder "music_playlist". Other
     * audio sources are not touched.
     */
    @Override
    public boolean remotePlay(AudioChannelManager.AudioSource audioSource, String dir, int index, OpResult<AudioMeta> result,
                              boolean allowEmpty, boolean extraFlag, boolean forcePlay) {
        if (audioSource == AudioChannelManager.AudioSource.ONLINE_MUSIC) {
            setVipInfo(MusicAccountManager.getInstance().getUserInfo());
            String path = null;
            String playDir = null;
            long progress = 0;
            boolean playing = true;
            if (index == -1) {
                PlaylistMeta playInfo = RBPointManager.getInstance().getPlayInfo("/online");
                Log.i("test_music", " remotePlay record: " + playInfo);
                if (playInfo != null) {
                    index = playInfo.getIndex();
                    progress = playInfo.getProgress();
                    playing = playInfo.isPlaying();
                    path = playInfo.getPath();
                    // For path "/online/favor/123" the folder becomes "/online/favor"; a path
                    // whose only separator is at index 0 leaves the folder null, and the check
                    // below returns false.
                    int lastIndexOf = path.lastIndexOf(File.separator);
                    if (lastIndexOf > 0) {
                        playDir = path.substring(0, lastIndexOf);
                    }
                } else if (!forcePlay) {
                    if (result != null)
                        result.onResult(null, -1);
                    return false;
                }
            }
            Log.i("test_music", " remotePlay dir: " + playDir);
            if (playDir == null || playDir.length() == 0)
                return false;
            List<AudioMeta> data;
            if (playDir.startsWith("/online/recent")) {
                data = MediaRepository.getInstance().getData("music_recent", "/online/recent");
            } else {
                data = MediaRepository.getInstance().getData("music_playlist", playDir);
            }
            Log.i("test_music", " remotePlay dir: " + (data == null ? 0 : data.size()));
            // An empty or missing list stops here, also with allowEmpty set, and result gets
            // (null, -1).
            if (data == null || data.isEmpty()) {
                if (result != null)
                    result.onResult(null, -1);
                return false;
            }
            // playIndex starts as the recorded index and moves only if the recorded path is found
            // at another position; if the path is not in the list, the recorded index and progress
            // are kept. Index 1 whose item differs, with the path at position 2, plays position 2.
            int playIndex = index;
            // the recorded index may be stale, so look the recorded path up in the list
            if (data.size() > index && index >= 0) {
                boolean contain = Objects.equals(data.get(index).getPath(), path);
                if (!contain) {
                    int position = -1;
                    for (AudioMeta audioMeta : data) {
                        position++;
                        if (Objects.equals(audioMeta.getPath(), path)) {
                            contain = true;
                            break;
                        }
                    }
                    if (contain)
                        playIndex = position;
                }
            }
            // An index outside the list, which includes a recorded index that was out of range
            // before the search, falls back to the first item from the start.
            if (playIndex >= data.size() || playIndex < 0) {
                playIndex = 0;
                progress = 0;
            }
            // result learns which item and index will play before the player is called.
            if (result != null)
                result.onResult(data.get(playIndex), playIndex);
            // A record saved while not playing is handed to PlayManager.prepare at its position
            // instead of playAudioList; forcePlay makes it play anyway.
            if (!playing && !forcePlay) {
                PlayManager.getInstance().prepare(AudioChannelManager.AudioSource.ONLINE_MUSIC, data, playIndex, progress);
            } else {
                PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_MUSIC, data, playIndex, progress);
            }
        }
        return false;
    }

    /**
     * True only when the current song's path starts with dir and its state is 5.
     */
    public boolean isCurPlayingDir(String dir) {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        AudioMeta audioMeta = musicInfo.mCurMusic;
        if (audioMeta != null && audioMeta.getPath().startsWith(dir)) {
            return musicInfo.mPlayState == 5;
        }
        return false;
    }

    /**
     * In this class mCurMusic is set only by onAudioInfoChange, so this becomes true once the
     * player has reported a song.
     */
    public boolean hasPlayed() {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        return musicInfo.mCurMusic != null;
    }

    /**
     * Returns the held AI tab info at once. When it is empty, a request is started that fills the
     * object held in the LiveData with the type list of the second data entry, index 1, and
     * reposts it, so a caller keeping the returned object sees it filled later.
     */
    public MusicAITabInfo getMusicAITabList() {
        MusicAITabInfo musicAITabInfo = mMusicAITabInfoLiveData.getValue();
        if (!musicAITabInfo.isEmpty())
            return musicAITabInfo;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryAIHome().subscribe(new AbstractHttpObserver<BaseResult<MusicHomeMsgEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicHomeMsgEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (value == null || value.getData() == null)
                    return;
                MusicAITabInfo musicAITabInfo = mMusicAITabInfoLiveData.getValue();
                musicAITabInfo.setTyeInfoBean(value.getData().getData().get(1).getTypeList());
                mMusicAITabInfoLiveData.postValue(musicAITabInfo);
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }
        });
        return musicAITabInfo;
    }

    /**
     * Same pattern for "tag" types: returns the held value, and if it is empty, fetches the types,
     * keeps the non-top ones and posts them.
     */
    public MusicTabInfo getMusicTabList() {
        MusicTabInfo musicTabInfo = mMusicTabInfoLiveData.getValue();
        if (!musicTabInfo.isEmpty())
            return musicTabInfo;
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryMusicTypes("tag").subscribe(new AbstractHttpObserver<BaseResult<MusicTypeEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicTypeEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                List<MusicTypeEntity.TypeInfoBean> typeInfoBeans = selectMusicClassType(value.getData());
                MusicTabInfo musicTabInfo = mMusicTabInfoLiveData.getValue();
                if (typeInfoBeans != musicTabInfo.TabList) {
                    musicTabInfo.TabList = typeInfoBeans;
                    mMusicTabInfoLiveData.postValue(musicTabInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }
        });
        return musicTabInfo;
    }

    /**
     * Fetches "top" types and rebuilds the rank tab list from scratch with only the top ones. The
     * cache gets the count of all types under "/online/rank", one entry per top type with its
     * picture and category count, and one per category with its picture. With 5 types of which 3
     * are top, "5" is cached and three tabs are shown. The selected id is the type of the first
     * entry of the full list.
     */
    public void getRankTopTabList() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryMusicTypes("top").subscribe(new AbstractHttpObserver<BaseResult<MusicTypeEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicTypeEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (value.getData() != null && value.getData().getTypeInfoList() != null) {
                    MusicRankTopTabInfo musicRankTopTabInfo = mMusicRankTopTabInfoLiveData.getValue();
                    musicRankTopTabInfo.mRankTopTabList = new ArrayList<>(0);
                    MediaRepository.getInstance().insetCache("/online/rank", null, null, value.getData().getTypeInfoList().size() + "");
                    for (MusicTypeEntity.TypeInfoBean typeInfoBean : value.getData().getTypeInfoList()) {
                        if (typeInfoBean.isTop()) {
                            musicRankTopTabInfo.mRankTopTabList.add(typeInfoBean);
                            MediaRepository.getInstance().insetCache(Utils.getRankPath(typeInfoBean), typeInfoBean.getPicUrl(), null, typeInfoBean.getCatagoryArray().size() + "");
                            for (MusicTypeEntity.CategoryBean categoryBean : typeInfoBean.getCatagoryArray()) {
                                MediaRepository.getInstance().insetCache(Utils.StringUtilsRankPath(typeInfoBean, categoryBean), categoryBean.getPicUrl(), null, null);
                            }
                        }
                    }
                    if (!value.getData().getTypeInfoList().isEmpty())
                        musicRankTopTabInfo.mSeletedId = value.getData().getTypeInfoList().get(0).getType();
                    mMusicRankTopTabInfoLiveData.postValue(musicRankTopTabInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                handleNetErrorToast(result);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }


    /**
     * Hands out the mutable LiveData itself, so callers can also post values into it.
     */
    public MutableLiveData<CurMusicInfo> getmCurMusicInfoLiveData() {
        return mCurMusicInfoLiveData;
    }

    public MutableLiveData<List<AudioMeta>> getmMusicRandomListLiveData() {
        return mMusicRandomListLiveData;
    }

    /**
     * Returns the first radio id of the first group whose name equals one of the two literal group
     * names, or "" when no group matches.
     */
    private String selectTimeRadioId(MusicRadioListEntity musicType) {
        for (MusicRadioListEntity.GroupInfoBean radioInfoBean : musicType.getGroupList()) {
            if (radioInfoBean.getGroupName().equals("上午") || radioInfoBean.getGroupName().equals("下午")) {
                Log.e("TAG", "the radio id is " + radioInfoBean.getRadioList().get(0).getRadioId());
                return radioInfoBean.getRadioList().get(0).getRadioId();
            }

        }
        return "";
    }

    public void getRadioDetail(String radioId, String groupName, String titleImg, String radioName) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicGetRadioDetail(radioId).subscribe(new AbstractHttpObserver<BaseResult<RadioDetailEntity>>() {
            @Override
            public void onSucceed(BaseResult<RadioDetailEntity> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);


            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }

    /**
     * Fetches lyrics for albumId, parses them into rows with DefaultLrcParser and posts them
     * tagged with that id; an empty id does nothing. A response without lyrics and a failed
     * request both post null.
     */
    public void getLrcInfo(String albumId) {
        if (TextUtils.isEmpty(albumId)) return;
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
        RemoteRepository.musicQueryLrcInfo(albumId).subscribe(new AbstractHttpObserver<BaseResult<MusicLrcInfoEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicLrcInfoEntity> value) {
                // Clearing the handle records that no lyrics request is in flight any more.
                queryDisposable = null;
                CurMusicLrc curMusicLrc = null;
                if (value.getData() != null && value.getData().getMusicLrcInfo() != null) {
                    curMusicLrc = new CurMusicLrc();
                    curMusicLrc.setOriginalId(albumId);
                    curMusicLrc.setLrcRowList(DefaultLrcParser.getIstance().parseLrcRows(value.getData().getMusicLrcInfo().getSongLyric()));
                }
                mLrcListInfoLiveData.postValue(curMusicLrc);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                queryDisposable = d;
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                mLrcListInfoLiveData.postValue(null);
                Log.e(TAG, "getLrcInfo: " + result.getMsg());
                queryDisposable = null;
            }
        });
    }

    /**
     * Sets the online source's condition to 3 for a VIP account and 1 otherwise, a null account
     * included; it runs on each logged-in update and at each remotePlay.
     */
    private void setVipInfo(UserInfo userInfo) {
        boolean isVip = userInfo != null && userInfo != null && userInfo.isVip();
        PlayManager.getInstance().setCondition(AudioChannelManager.AudioSource.ONLINE_MUSIC, isVip ? 3 : 1);
    }

    /**
     * Same call as next().
     */
    public void playNextByMode() {
        PlayManager.getInstance().nextByMediaSource(AudioChannelManager.AudioSource.ONLINE_MUSIC);
    }

    /**
     * Searches albums, first page with 50 entries, and stores the list in the held search info;
     * only a different list reference is posted, and a failure posts nothing.
     */
    public void searchMusicAlbumByKey(String key) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicSearchAlbums(key, 1, 50).subscribe(new AbstractHttpObserver<BaseResult<MusicAlbumRes>>() {
            @Override
            public void onSucceed(BaseResult<MusicAlbumRes> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                MusicSearchInfo musicSearchInfo = mMusicSearchInfoLiveData.getValue();
                if (musicSearchInfo.mMusicAlbumList != value.getData().getMusicInfoList()) {
                    musicSearchInfo.mMusicAlbumList = value.getData().getMusicInfoList();
                    mMusicSearchInfoLiveData.postValue(musicSearchInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }


    /**
     * Takes the first album of the desktop recommendation as the hot album of the now-playing
     * value, posting only when the reference differs.
     */
    public void getHomeDay() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryDesktopRecommend().subscribe(new AbstractHttpObserver<BaseResult<MusicHomeDayEntity>>() {

            @Override
            public void onSucceed(BaseResult<MusicHomeDayEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.e(TAG, "the content is " + value.getData().getAlbumList().size());
                CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
                if (value.getData().getAlbumList().get(0) != musicInfo.mHotAlbum) {
                    musicInfo.mHotAlbum = value.getData().getAlbumList().get(0);
                    mCurMusicInfoLiveData.postValue(musicInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }

    /**
     * Fetches page 1 of hot words with size entries and stores them when the reference differs
     * from the held one.
     */
    public void getMusicHotWords(int size) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicGetHotwords(1, size).subscribe(new AbstractHttpObserver<BaseResult<HotWords>>() {
            @Override
            public void onSucceed(BaseResult<HotWords> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

                MusicHotwordInfo musicHotwordInfo = mMusicHotwordInfoLiveData.getValue();
                if (value.getData() != musicHotwordInfo.mHotwords) {
                    musicHotwordInfo.mHotwords = value.getData();
                    mMusicHotwordInfoLiveData.postValue(musicHotwordInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }

    /**
     * Searches disses, first page with 50 entries; unlike the album search, a failure posts null
     * to the search LiveData, so its observers must accept null.
     */
    public void searchMusicDissByKey(String key) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicSearchDisses(key, 1, 50).subscribe(new AbstractHttpObserver<BaseResult<MusicMineEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicMineEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                MusicSearchInfo musicSearchInfo = mMusicSearchInfoLiveData.getValue();
                if (musicSearchInfo.mMusicDissList != value.getData().getDissInfoList()) {
                    musicSearchInfo.mMusicDissList = value.getData().getDissInfoList();
                    mMusicSearchInfoLiveData.postValue(musicSearchInfo);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                mMusicSearchInfoLiveData.postValue(null);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }

    /**
     * Searches songs at the given page with 20 per page and a 200 ms debounce on the response
     * stream. Each hit is wrapped under parent "/online/search" and replaces the song results; a
     * null response posts an empty list and a failure posts null. A null held value is replaced by
     * a new MusicSearchInfo, since earlier failed searches may have posted null.
     */
    public void searchMusicInfoByKey(String key, int page) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicSearchSongs(key, page, 20).debounce(200, TimeUnit.MILLISECONDS).subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> value) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                MusicSearchInfo musicSearchInfo = mMusicSearchInfoLiveData.getValue();
                if (musicSearchInfo == null) {
                    musicSearchInfo = new MusicSearchInfo();
                }
                List<AudioMeta> result = new ArrayList<>();
                if (value != null) {
                    List<MusicInfo> musicInfoList = value.getData().getMusicInfoList();
                    if (musicInfoList != null) {
                        Log.i("test_search", "search  success size=" + musicInfoList.size());
                        for (MusicInfo info : musicInfoList) {
                            result.add(new AudioMeta("/online/search", info));
                        }
                    }
                    Log.i("test_search", "search  success value is null");
                }
                musicSearchInfo.mMusicInfoList = result;
                mMusicSearchInfoLiveData.postValue(musicSearchInfo);
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                mMusicSearchInfoLiveData.postValue(null);
                Log.i("test_search", "search  fail :  code =" + result.getCode() + "  info : " + result.getMsg());
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });

    }

    public void playPersonRadioList() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.musicQueryIndividualRadios().subscribe(new AbstractHttpObserver<BaseResult<MusicMaybeLoveInfoEntity>>() {
            @Override
            public void onSucceed(BaseResult<MusicMaybeLoveInfoEntity> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (result.getData() != null && result.getData().getMusicInfoList() != null) {
                    result.getData().getMusicInfoList().size();
                }

            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                Log.i(TAG, "onDefeat " + result.getCode() + result.getMsg());
            }

        });
    }

    /**
     * Flips the favor state of the current song through unFavor or favor, based on the stored
     * flag; nothing happens without a current song.
     */
    public void doFavorOrUnfavor() {
        CurMusicInfo musicInfo = mCurMusicInfoLiveData.getValue();
        if (musicInfo.mCurMusic == null) {
            return;
        }
        if (musicInfo.mIsFavored) {
            unFavor();
        } else {
            favor();
        }

    }

}

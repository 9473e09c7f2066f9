/*
 * Backs the online radio screens with LiveData for category labels, per-category station lists,
 * search results and radio play state, and sends playback commands for the radio media type to the
 * PlayManager singleton. The constructor runs init(), which seeds every LiveData with an empty
 * value and registers two PlayManager listeners: one restores the last played station list when
 * the online radio player starts, and one turns player events into toasts and play-state updates.
 * Network calls go through RemoteRepository observables whose onSucceed/onDefeat callbacks hide
 * the loading dialog shown before the request and post results. The album info object is reused
 * and mutated across requests, so station lists for different categories build up in one map until
 * clearOnLineRadioAlbum empties it.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.collector.ChangAnDataCollector;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioLabelInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramAiRadioAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.radio.RadioEntity;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.media.program.ProgramDetailActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.entity.RadioInfoResp;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioLabelsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.RadioDataManager;
import com.iflytek.autofly.mediagroup.model.mediastore.radio.RadioRecentUtil;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SharedPreferencesUtil;
import com.iflytek.autofly.mediarpc.Constants;
import com.iflytek.autofly.music.activity.FullAudioPlayActivity;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.util.LocationUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.locationmanager.PoiData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OnlineRadioViewModel extends ViewModel {
    static final String TAG = "OnlineRadioViewModel";
    /**
     * Application context used to start activities, read string resources and reach
     * RadioDataManager.
     */
    Context mAppContext;
    /**
     * Seeded with an empty label info in init; after a label request it holds the three fixed
     * categories followed by the server labels, or a fresh empty info on failure.
     */
    private MutableLiveData<OnlineRadioLabelInfo> mOnlineRadioLabelInfoLiveData = new MutableLiveData();
    /**
     * One shared album info whose mOnlineRadioMap keys each loaded station page by category id;
     * package-private and also written by notifyAlbumInfo and the favorite callbacks.
     */
    MutableLiveData<OnlineRadioAlbumInfo> mOnlineRadioAlbumInfoLiveData = new MutableLiveData<>();
    /**
     * Latest search result; the failure path posts null, so observers must handle a null
     * RadioEntity.
     */
    private MutableLiveData<RadioEntity> mCurSearchRadioMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ProgramAiRadioAlbumInfo> mProgramAiRadioAlbumInfoLiveData = new MutableLiveData<>();
    /**
     * Seeded with an empty album info in init; nothing else in this class writes to it.
     */
    private MutableLiveData<OnlineRadioAlbumInfo> mAiListLiveData = new MutableLiveData<>();
    /**
     * Carries the raw radio play-state code from onPlayStateChanged.
     */
    private MutableLiveData<Integer> mPlayStateLiveData = new MutableLiveData<>();

    public void subscribemAiListLiveData(@Nullable LifecycleOwner owner, @NonNull Observer<OnlineRadioAlbumInfo> observer) {
        mAiListLiveData.observe(owner, observer);
    }

    public void subscribemProgramAiRadioAlbumInfoLiveData(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramAiRadioAlbumInfo> observer) {
        mProgramAiRadioAlbumInfoLiveData.observe(owner, observer);
    }


    /**
     * Each subscribe method binds the observer to the owner's lifecycle, and LiveData hands it the
     * current value once the owner is active, so new observers first get the empty values set in
     * init.
     */
    public void subscribeOnlineRadioAlbumInfo(@Nullable LifecycleOwner owner, @NonNull Observer<OnlineRadioAlbumInfo> observer) {
        mOnlineRadioAlbumInfoLiveData.observe(owner, observer);
    }


    public void subscribeOblinePlayState(@Nullable LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        mPlayStateLiveData.observe(owner, observer);
    }

    public void subscribeOnlineRadioLabelInfo(@Nullable LifecycleOwner owner, @NonNull Observer<OnlineRadioLabelInfo> observer) {
        mOnlineRadioLabelInfoLiveData.observe(owner, observer);
    }

    /**
     * init() uses setValue, which LiveData allows only on the main thread, so the view model must
     * be built there.
     */
    public OnlineRadioViewModel(Context appContext) {
        mAppContext = appContext;
        init();
    }

    /**
     * Gives each LiveData a non-null starting value, then registers the player listeners; the
     * album info starts with showEmpty false, the same state clearOnLineRadioAlbum returns to.
     */
    private void init() {
        mOnlineRadioLabelInfoLiveData.setValue(new OnlineRadioLabelInfo());
        OnlineRadioAlbumInfo albumInfo = new OnlineRadioAlbumInfo();
        albumInfo.showEmpty = false;
        mOnlineRadioAlbumInfoLiveData.setValue(albumInfo);
        mProgramAiRadioAlbumInfoLiveData.setValue(new ProgramAiRadioAlbumInfo());
        mAiListLiveData.setValue(new OnlineRadioAlbumInfo());
        if (mCurSearchRadioMutableLiveData.getValue() == null) {
            mCurSearchRadioMutableLiveData.setValue(new RadioEntity());
        }

        // Runs on each player init for any source; only ONLINE_RADIO triggers the restore of the
        // recently played list and position.
        PlayManager.getInstance().addOnPlayerInitListener(new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioChannelManager.AudioSource audioSource, int state) {
                if (audioSource == AudioChannelManager.AudioSource.ONLINE_RADIO) {
                    LogUtil.D(TAG, "onPlayerInit:" + state);
                    //恢复上次播放的电台列表和位置
                    List<RadioInfo> recentList = new RadioRecentUtil(MainApplication.getAppContext()).queryHistoryList();
                    // Defaults are index 0 and state 1 when nothing was saved.
                    int playIndex = SharedPreferencesUtil.getInt(
                            SharedPreferencesUtil.RADIO_PLAY_INDEX, 0);
                    int playState = SharedPreferencesUtil.getInt(
                            "radio_play_state", 1);
                    // Restore is skipped when there is no history, it is empty, or the saved index
                    // falls outside it; with 5 stations a saved index of 5 or -1 returns here.
                    if (recentList == null) {
                        return;
                    }
                    LogUtil.D(TAG, "recentList:" + recentList.size());
                    LogUtil.D(TAG, "playIndex:" + playIndex);
                    LogUtil.D(TAG, "playState:" + playState);
                    if (recentList.size() <= 0) {
                        return;
                    }
                    if (playIndex < 0 || playIndex >= recentList.size()) {
                        return;
                    }
                    // Runs 2000 ms later on the UI thread, using the list, index and state read
                    // above, not values read when it fires.
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The current source is only logged; it does not change which branch
                            // runs.
                            AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getCurrentAudioSource();
                            LogUtil.D(TAG, "记忆播放，audioSource：" + audioSource);
                            // Any saved state other than playing or buffering loads the station at
                            // the index and pauses at once, so the player holds the list but stays
                            // silent; e.g. index 2 saved as paused calls play(list, "", 2) then
                            // pause().
                            if (playState != Constants.MediaPlayState.STATE_PLAYING && playState != Constants.MediaPlayState.STATE_BUFFERING) {
                                play(recentList, "", playIndex);
                                pause();
                            } else {
                                play(recentList, "", playIndex);
                            }
                        }
                    }, 2000);
                }
            }

        });
        // Every callback ignores events whose media type is not radio; progress, buffering and
        // speed events do nothing beyond that check.
        PlayManager.getInstance().addMediaPlayEventChangeListener(new PlayManager.MediaPlayEventChangeListener() {
            @Override
            public void onProgress(int mediaType, AudioChannelManager.AudioSource source,
                                   long current, long duration) {
                if (mediaType != Constants.MediaType.TYPE_RADIO) {
                    return;
                }
            }

            @Override
            public void onBuffered(int mediaType, AudioChannelManager.AudioSource source,
                                   long pos, long buffedPosition) {
                if (mediaType != Constants.MediaType.TYPE_RADIO) {
                    return;
                }
            }

            @Override
            public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource source,
                                           float speed) {
                if (mediaType != Constants.MediaType.TYPE_RADIO) {
                    return;
                }
            }

            @Override
            public void onPlayError(int mediaType, AudioChannelManager.AudioSource source, int errorCode) {
                if (mediaType != Constants.MediaType.TYPE_RADIO) {
                    return;
                }
                LogUtil.D(TAG, "onPlayError, code:" + errorCode);
                // A toast is shown only when the player's current source is online radio, so
                // errors for other radio sources stay silent.
                AudioChannelManager.AudioSource currentSource = PlayManager.getInstance().getCurrentAudioSource();
                if (currentSource != AudioChannelManager.AudioSource.ONLINE_RADIO) {
                    return;
                }
                // No network gives the network-disabled message; otherwise a generic play-error
                // message is shown.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.getInstance().showText(R.string.network_disabled);
                } else {
                    ToastUtil.getInstance().showText(R.string.toast_play_error);
                }
            }

            @Override
            public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource source
                    , AudioInfo audioInfo) {
                //当前的播放的资源信息
                if (mediaType == Constants.MediaType.TYPE_RADIO) {
                    // The cast assumes radio-type events carry a RadioInfo; the entity is only
                    // logged.
                    RadioInfo entity = (RadioInfo) audioInfo;
                    if (entity == null) {
                        return;

                    }
                    LogUtil.D(TAG, "online onPlayInfo entity=" + entity.toString());
                }

            }

            @Override
            public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource source, int playState) {
                if (mediaType != Constants.MediaType.TYPE_RADIO) {
                    return;
                }
                Log.d(TAG, "online onPlayStateChanged state=" + playState);
                // The state is published only while the player has a current radio item; postValue
                // lets this callback run off the main thread.
                RadioInfo entity = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(mediaType);
                if (entity == null) {
                    return;
                }
                mPlayStateLiveData.postValue(playState);
            }
        });
    }

    public void pre() {
        LogUtil.D(TAG, "pre");
        PlayManager.getInstance().prevByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    /**
     * 通过查询，展示专辑详情界面
     */
    public void getOnlineAlbumByCategoryId(final String typeName, final String typeId, int pageIndex, final boolean gotoFragment) {
        LogUtil.D(TAG, "getOnlineAlbumByCategoryId: typeName:" + typeName + "typeId:" + typeId);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        Observable<BaseResult<OnlineRadioListEntity>> observable = getRadioListRequest(typeId, pageIndex, 50);
        observable.subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Reuses the shared info so lists already loaded for other categories stay in its
                // map.
                OnlineRadioAlbumInfo info = mOnlineRadioAlbumInfoLiveData.getValue();
                if (info == null) {
                    info = new OnlineRadioAlbumInfo();
                }
                // The failure path sets showEmpty and posts before checking result, so observers
                // are told even when result is null.
                info.showEmpty = true;

                notifyAlbumInfo(info);
                // For category "1002" with gotoFragment set, the detail screen opens on failure as
                // well, with typeName passed as CITY.
                if (typeId.equals("1002") && gotoFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RADIO_TYPE", 1);
                    bundle.putString("CITY", typeName);
                    ProgramDetailActivity.startProgramDetailActivity(mAppContext, "TYPE_RADIO_DETAIL", bundle);
                }
                if (result == null) {
                    return;
                }
                LogUtil.D(TAG, "getOnlineAlbumByCategoryId:" + result.getMsg());
                if (result.getCode().contains("http")) {
                    ToastUtil.getInstance().showText(result.getMsg());
                } else {
                    ToastUtil.getInstance().showText(result.getMsg());
                }
            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioListEntity> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                LogUtil.D(TAG, "getOnlineAlbumByCategoryId: onSucceed");
                // A null result hides the dialog but posts nothing.
                if (result == null) {
                    return;
                }
                OnlineRadioAlbumInfo info = mOnlineRadioAlbumInfoLiveData.getValue();
                if (info == null) {
                    info = new OnlineRadioAlbumInfo();
                }
                // showEmpty is set true on success too; observers decide from the map contents
                // what to show.
                info.showEmpty = true;
                OnlineRadioListEntity resultEntity = result.getData();
                // Null data means nothing is posted and no screen opens.
                if (resultEntity != null) {
                    int total = resultEntity.getTotal();
                    LogUtil.D(TAG, "getOnlineAlbumByCategoryId, total:" + total);
                    if (resultEntity.getList() != null) {
                        int listSize = resultEntity.getList().size();
                        LogUtil.D(TAG, "getOnlineAlbumByCategoryId, size:" + listSize);
                    }
                    // Overwrites any earlier page for the same id; loading page 2 of "1001"
                    // replaces page 1 in the map.
                    info.mOnlineRadioMap.put(typeId, resultEntity);
                    info.mCateId = typeId;
                    info.mCateName = typeName;
                    notifyAlbumInfo(info);
                    if (typeId.equals("1002") && gotoFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("RADIO_TYPE", 1);
                        bundle.putString("CITY", typeName);
                        ProgramDetailActivity.startProgramDetailActivity(mAppContext, "TYPE_RADIO_DETAIL", bundle);
                    }
                }
            }
        });
    }

    /**
     * Chooses the request by category id: "1001" and "1003" map to the nation and network lists,
     * "1002" to a location-based list, and any other id is sent as a label id.
     */
    private Observable<BaseResult<OnlineRadioListEntity>> getRadioListRequest(String typeId, int pageIndex, int pageSize) {
        if ("1001".equals(typeId)) {
            return RemoteRepository.programGetXMLYRadioList("nation", pageIndex, pageSize);
        } else if ("1003".equals(typeId)) {
            return RemoteRepository.programGetXMLYRadioList("network", pageIndex, pageSize);
        } else if ("1002".equals(typeId)) {//定位获取
            // Uses the current location fix; longitude is passed before latitude to the local list
            // request.
            PoiData poiData = LocationUtil.getInstance().getPoi();
            double lat = poiData.getLat();
            double lng = poiData.getLng();
            return RemoteRepository.programGetXMLYLocalRadioList(lng, lat, pageIndex, pageSize);
        } else {
            //按照分类标签获取
            return RemoteRepository.programGetXMLYRadioListByLabel(typeId, pageIndex, pageSize);
        }
    }

    /**
     * 获取在线电台的分类数据
     */
    public void getOnlineRadioLabel() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetXMLYRadioLabels().subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioLabelsEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Failure replaces any labels already shown with a fresh empty info.
                OnlineRadioLabelInfo onlineRadioLabelInfo = new OnlineRadioLabelInfo();
                mOnlineRadioLabelInfoLiveData.postValue(onlineRadioLabelInfo);
                if (result == null) {
                    return;
                }

                LogUtil.D(TAG, "getOnlineRadioLabel, onDefeat:" + result.getMsg());
                // An "http_error" code shows the connection-error string resource; every other
                // code shows the server message.
                if (result.getCode().equals("http_error")) {
                    ToastUtil.getInstance().showText(mAppContext.getString(R.string.net_error_connect));
                } else if (result.getCode().equals("http_time_out")) {
                    ToastUtil.getInstance().showText(result.getMsg());
                } else {
                    ToastUtil.getInstance().showText(result.getMsg());
                }

            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioLabelsEntity> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                OnlineRadioLabelsEntity onlineRadioLabelsEntity = result.getData();
                if (onlineRadioLabelsEntity != null) {
                    // The list starts with the three fixed entries and server labels are appended,
                    // so the fixed ones always come first; 5 server labels give 8 entries.
                    List<OnlineRadioLabelsEntity.OnlineRadioLabel> labels = getOnlineRadioLabels();
                    if (onlineRadioLabelsEntity.getList() != null && !onlineRadioLabelsEntity.getList().isEmpty()) {
                        labels.addAll(onlineRadioLabelsEntity.getList());
                    }
                    LogUtil.D(TAG, "getOnlineRadioLabel,size:" + labels.size());
                    // Reuses the current label info and swaps in the new list before posting it.
                    OnlineRadioLabelInfo label = mOnlineRadioLabelInfoLiveData.getValue();
                    if (label == null) {
                        label = new OnlineRadioLabelInfo();
                    }
                    label.mLabelList = labels;
                    mOnlineRadioLabelInfoLiveData.postValue(label);
                }
            }
        });
    }

    /**
     * Builds the three fixed categories "1001", "1002" and "1003" (national, provincial/city and
     * network stations), the ids getRadioListRequest treats specially.
     */
    private List<OnlineRadioLabelsEntity.OnlineRadioLabel> getOnlineRadioLabels() {
        List<OnlineRadioLabelsEntity.OnlineRadioLabel> extra = new ArrayList<>();
        OnlineRadioLabelsEntity.OnlineRadioLabel label = new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label.setRadioCategoryId("1001");
        label.setRadioCategoryName("国家台");
        extra.add(label);

        OnlineRadioLabelsEntity.OnlineRadioLabel label2 = new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label2.setRadioCategoryId("1002");
        label2.setRadioCategoryName("省市台");
        extra.add(label2);

        OnlineRadioLabelsEntity.OnlineRadioLabel label3 = new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label3.setRadioCategoryId("1003");
        label3.setRadioCategoryName("网络台");
        extra.add(label3);
        return extra;
    }


    /**
     * 通知在线电台数据的更新
     */
    final void notifyAlbumInfo(OnlineRadioAlbumInfo info) {
        mOnlineRadioAlbumInfoLiveData.postValue(info);
    }

    /**
     * 删除已经请求好的在线电台专辑数据
     */
    public void clearOnLineRadioAlbum() {
        OnlineRadioAlbumInfo info = mOnlineRadioAlbumInfoLiveData.getValue();
        if (info == null) {
            info = new OnlineRadioAlbumInfo();
        }
        info.mOnlineRadioMap.clear();
        info.showEmpty = false;
        mOnlineRadioAlbumInfoLiveData.postValue(info);
    }

    /**
     * Toggles playback: pauses if radio is playing, otherwise resumes.
     */
    public void media() {
        LogUtil.D(TAG, "media");
        if (PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_RADIO)) {
            pause();
        } else {
            play();
        }
    }

    public void play() {
        LogUtil.D(TAG, "play");
        PlayManager.getInstance().playByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    public void pause() {
        LogUtil.D(TAG, "pause");
        PlayManager.getInstance().pauseByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    /**
     * 播放指定音频
     */
    public void play(List<RadioInfo> list, String id, int position) {
        if (list == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (list.size() <= position) {
            return;
        }
        // Starts the list at the position under the ONLINE_RADIO source, then reports the chosen
        // station to the data collector.
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_RADIO, list, position);
        //构建车音工场参数
        ChangAnDataCollector.getInstance().buildRadioParam(list.get(position), "0201");
    }

    /**
     * 播放指定音频并打开全屏播放界面
     */
    public void playToFull(List<RadioInfo> list, String id, int position) {
        if (list == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (list.size() <= position) {
            return;
        }
        PlayManager.getInstance().playAudioList(AudioChannelManager.AudioSource.ONLINE_RADIO, list, position);
        FullAudioPlayActivity.startFullAudioPlayActivity(mAppContext, "13", 1);
        //构建车音工场参数
        ChangAnDataCollector.getInstance().buildRadioParam(list.get(position), "0201");
    }

    /**
     * 播放当前列表中指定位置的音频
     *
     * @param position
     */
    public void play(int position) {
        // The player is told to switch before any range check; an index outside the current list
        // still reaches PlayManager and only the report is skipped.
        PlayManager.getInstance().playMediaTypeByIndex(Constants.MediaType.TYPE_RADIO, position);
        List<RadioInfo> list = getCurRadioInfoList();
        if (list == null) {
            return;
        }
        if (position < 0 || position >= list.size()) {
            return;
        }
        //构建车音工场参数
        ChangAnDataCollector.getInstance().buildRadioParam(list.get(position), "0201");
    }

    public void next() {
        LogUtil.D(TAG, "next");
        PlayManager.getInstance().nextByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    /**
     * Each getter below reads the radio media type's state straight from PlayManager without
     * caching.
     */
    public RadioInfo getCurRadioInfo() {
        return (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    public int getCurPlayPosition() {
        return PlayManager.getInstance().getCurrentPlayIndexByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    public List<RadioInfo> getCurRadioInfoList() {
        return PlayManager.getInstance().getAudioListByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    public boolean isOnLinePlaying() {
        return PlayManager.getInstance().isPlaying(Constants.MediaType.TYPE_RADIO);
    }

    public int getCurPlayState() {
        return PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_RADIO);
    }

    public boolean isFavored(RadioInfo entity) {
        return RadioDataManager.getInstance(mAppContext).isAudioFavored(entity);
    }


    /**
     * Returns the shared album info, non-null from init onward unless replaced elsewhere.
     */
    private OnlineRadioAlbumInfo getAlbumInfo() {
        return mOnlineRadioAlbumInfoLiveData.getValue();
    }

    private void gotoFullPlayActivity(String subScrbId, String finalScrbType) {
        LogUtil.D(TAG, "gotoFullPlayActivity");
        // Starts the float activity with the library context rather than mAppContext.
        NlpPlayFloatActivity.startNlpPlayFloatActivity(ContextUtil.libContext, 1, subScrbId, finalScrbType);
    }

    //---------------------------搜索在线电台列表-----------------------------------
    public void searchOnLineRadioByKey(String keyword) {
        // Reports the keyword to the data collector as a RadioInfo named after it with audio type
        // 1, then searches page 1 with 20 results.
        Log.d(TAG, "searchOnLineRadioByKey: keyword  =" + keyword);
        RadioInfo info = new RadioInfo();
        info.setRadioName(keyword);
        info.setAudioType(1);
        ChangAnDataCollector.getInstance().buildRadioParam(info, "0203");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.radioSearchNetRadios(keyword, 1, 20).subscribe(new AbstractHttpObserver<BaseResult<RadioInfoResp>>() {
            @Override
            public void onSucceed(BaseResult<RadioInfoResp> result) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Reuses the current search entity and replaces its whole station list with the
                // new results.
                RadioEntity radioEntity = mCurSearchRadioMutableLiveData.getValue();
                if (radioEntity == null) {
                    radioEntity = new RadioEntity();
                }
                // When the response has no data list the dialog is hidden but nothing is posted,
                // so observers keep the previous results.
                if (result.getData() != null && result.getData().getDataList() != null) {
                    radioEntity.mRadioList = result.getData().getDataList();
                    // Each result is tagged with a fixed type label and audio type 1, matching the
                    // keyword report.
                    for (RadioInfo radioInfo : radioEntity.mRadioList
                    ) {
                        radioInfo.setType("广播电台");
                        radioInfo.setAudioType(1);
                    }
                    mCurSearchRadioMutableLiveData.postValue(radioEntity);
                }
            }

            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                if (result != null) {
                    Log.d(TAG, "searchOnLineRadioByKey: value  code and message=" + result.getCode() + "msg =" + result.getMsg());
                }
                // Posting null tells observers the search failed; the dialog is hidden afterwards.
                mCurSearchRadioMutableLiveData.postValue(null);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
    }

    public void subScribeSearchRadioList(@NonNull LifecycleOwner owner, @NonNull Observer<RadioEntity> observer) {
        mCurSearchRadioMutableLiveData.observe(owner, observer);
    }


    @Override
    public void remotePlay(AudioChannelManager.AudioSource audioSource) {
        RadioInfo radioInfo = (RadioInfo) PlayManager.getInstance().getCurrentAudioByMediaType(Constants.MediaType.TYPE_RADIO);
        if (radioInfo != null) {
            if (PlayManager.getInstance().getCurrentPlayStateByMediaType(Constants.MediaType.TYPE_RADIO) == Constants.MediaPlayState.STATE_PLAYING) {
                LogUtil.D(TAG, "已经处于播放状态");
            } else {
                PlayManager.getInstance().playByMediaType(Constants.MediaType.TYPE_RADIO);
            }
        } else {
            PoiData poiData = LocationUtil.getInstance().getPoi();
            double lat = poiData.getLat();
            double lng = poiData.getLng();
            LogUtil.D(TAG, "lat:" + lat + ", lng:" + lng);
            // A latitude of exactly 0 counts as no location fix, and both coordinates fall back to
            // fixed defaults.
            if (lat == 0) {
                //没有定位时使用默认坐标
                lat = 29.35;
                lng = 106.33;
            }
            // Requests page 1 with 50 stations; failure is only logged, so nothing starts playing.
            RemoteRepository.programGetXMLYLocalRadioList(lng, lat, 1, 50).subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
                @Override
                public void onDefeat(BaseResult result) {
                    super.onDefeat(result);
                    LogUtil.D(TAG, "localRadio onDefeat");
                    if (result != null) {
                        LogUtil.D(TAG, "onDefeat:" + result.getMsg());
                    }
                }

                @Override
                public void onSucceed(BaseResult<OnlineRadioListEntity> result) {
                    LogUtil.D(TAG, "localRadio onSucceed");
                    OnlineRadioListEntity resultEntity = result.getData();
                    if (resultEntity != null) {
                        if (resultEntity.getList() != null) {
                            // Playback starts at index 0 of the returned list.
                            PlayManager.getInstance().playAudioList(Constants.MediaType.TYPE_RADIO, resultEntity.getList(), 0);
                        }
                    }
                }
            });
        }

    }

    /**
     * Loads location-based stations into the album map under categoryId and opens the radio detail
     * screen on success; gotoFragment is not read.
     */
    public void loadLocalRadio(String categoryId, int pageIndex, int pageSize, boolean gotoFragment) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        PoiData poiData = LocationUtil.getInstance().getPoi();
        // The city is read outside the try, so the CITY value sent on success is the one from call
        // time.
        String city = poiData.getCity();
        double lat = 0;
        double lng = 0;
        // If reading coordinates throws, the request goes out with 0, 0.
        try {
            lat = poiData.getLat();
            lng = poiData.getLng();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.D(TAG, "lat:" + lat + ", lng:" + lng);
        RemoteRepository.programGetXMLYLocalRadioList(lng, lat, pageIndex, pageSize).subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                LogUtil.D(TAG, "localRadio onDefeat");
                if (result != null) {
                    LogUtil.D(TAG, "onDefeat:" + result.getMsg());
                }
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                OnlineRadioAlbumInfo info = mOnlineRadioAlbumInfoLiveData.getValue();
                if (info == null) {
                    info = new OnlineRadioAlbumInfo();
                }
                // Failure sets showEmpty and posts the shared info unchanged otherwise; no screen
                // opens.
                info.showEmpty = true;
                mOnlineRadioAlbumInfoLiveData.postValue(info);
            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioListEntity> result) {
                LogUtil.D(TAG, "localRadio onSucceed");
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                OnlineRadioAlbumInfo info = mOnlineRadioAlbumInfoLiveData.getValue();
                if (info == null) {
                    info = new OnlineRadioAlbumInfo();
                }
                info.showEmpty = true;
                OnlineRadioListEntity resultEntity = result.getData();
                // Whatever data came back, null included, replaces the entry for categoryId.
                info.mOnlineRadioMap.put(categoryId, resultEntity);
                info.mCateId = categoryId;
                mOnlineRadioAlbumInfoLiveData.postValue(info);
                // On success the detail screen always opens, with the city captured at the start.
                Bundle bundle = new Bundle();
                bundle.putInt("RADIO_TYPE", 1);
                bundle.putString("CITY", city);
                ProgramDetailActivity.startProgramDetailActivity(mAppContext, "TYPE_RADIO_DETAIL", bundle);
            }
        });
    }

    /**
     * Chooses cancel or set from the current favorite state; on success it updates mPlayIsFavored
     * in the shared album info and posts it, and a failure leaves the flag unchanged.
     */
    public void likeOrDislike(RadioInfo entity) {
        if (isFavored(entity)) {
            RadioDataManager.getInstance(mAppContext).cancelFavorItem(entity, "", new IAsynActionListener() {
                @Override
                public void actionSuccess() {
                    OnlineRadioAlbumInfo data = getAlbumInfo();
                    data.mPlayIsFavored = false;
                    notifyAlbumInfo(data);
                }

                @Override
                public void actionFailed(String msg) {

                }
            });
        } else {
            RadioDataManager.getInstance(mAppContext).setFavorItem(entity, "", new IAsynActionListener() {
                @Override
                public void actionSuccess() {
                    OnlineRadioAlbumInfo data = getAlbumInfo();
                    data.mPlayIsFavored = true;
                    notifyAlbumInfo(data);
                }

                @Override
                public void actionFailed(String msg) {

                }
            });
        }
    }
}

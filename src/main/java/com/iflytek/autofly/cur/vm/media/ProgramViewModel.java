/*
 * Connects the online program screens to PlayManager's media type 1 list and to the remote program
 * and AI radio services. Replies are turned into ProgramTrack lists, placed in LiveData holders or
 * in aiListCache, and handed to play(), which applies the pay and login checks before PlayManager
 * receives the list. The constructor's init() registers player, favor, play-list, mode and
 * login-gate callbacks; these repost state, restore the last list after the player starts and
 * record history through updatePlayList(). Local history, favors and subscriptions live in the
 * ProgramFunction and FavorSubManager stores. Paging loops that resubscribe one observer until a
 * reported total is reached keep those stores filled. programAlbumListBuy, filled by
 * loadBuyFromNet(), is the shared bought-album state read by play(), the error handler, showPay(),
 * showPayBack() and memoryPlayForPaid().
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.online_radio.OnlineRadioLabelInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramAiRadioAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramHomeInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramHotwordInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramSearchInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTabAlbumInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTabInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.m.business.media.program.ProgramUserInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.v.ProgramLoginWindowManager;
import com.iflytek.autofly.cur.v.ProgramPayWindowManager;
import com.iflytek.autofly.cur.v.media.program.SplideProgramListFloatActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.PlayUrlEntity;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioLabelsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.program.PayRanksEntity;
import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.XmlyAlbumEntity;
import com.iflytek.autofly.ent.repository.entity.program.XmlyHistoryEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanCategoryEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.repository.network.HttpHolder;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.hunter.XBaseUrl;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.dm.PlayListDataHelp;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramSubFavor;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramFunction;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramHistoryManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramRecentMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.tts.TtsHelper;
import com.iflytek.autofly.mediagroup.model.tts.TtsSpeechListener;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.CustomGson.DoubleDefault0Adapter;
import com.iflytek.autofly.mediagroup.model.util.CustomGson.IntegerDefault0Adapter;
import com.iflytek.autofly.mediagroup.model.util.CustomGson.LongDefault0Adapter;
import com.iflytek.autofly.mediagroup.model.util.CustomGson.NullStringToEmptyAdapterFactory;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.nlp.activity.NlpPlayFloatActivity;
import com.iflytek.autofly.program.entity.LastAlbum;
import com.iflytek.autofly.program.view.dialog.NoticeBuyWindow;
import com.iflytek.autofly.util.LocationUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.locationmanager.PoiData;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * View model for online programs. It wraps PlayManager for media type 1 and exposes program lists,
 * playback state, favors and subscriptions through LiveData. Many LiveData values are mutated and
 * reposted rather than replaced, so observers may receive the same object again.
 */
public class ProgramViewModel extends ViewModel {
    private static final String TAG = "ProgramViewModel";
    private static final int PROGRAM_TYPE = 1;
    /**
     * Callback for getPayPlayUrl(). It receives the caller's own track object, which by then
     * carries the play URL taken from the reply, so the listener and the caller see the same
     * updated instance.
     */
    public interface GetPayPlayUrlListener {
        void payPlayUrl(ProgramTrack track);
    }

    /**
     * Registered through setLoadMoreListener() and held in moreTrackListener. doOnPlayEnd() always
     * passes true as the order flag together with the page it computed. loadMoreTrackByAlbum()
     * passes its own isOrder and pageNo. Implementations must therefore accept a page from either
     * path.
     */
    public interface MoreTrackListener {
        void loadMore(OnePageTrackList onePageTrackList, boolean mIsOrder, int pageNo);
    }

    /**
     * Passed to speakTheTextByID(). Only the speech engine's completion callback is forwarded to
     * onPlayCompleted(), so a caller that waits on it gets no signal after an interruption or an
     * error.
     */
    public interface NLPIStateListener {
        void onPlayCompleted();
    }

    /**
     * 播放列表改变
     */
    private MutableLiveData<Integer> mPlayListLiveData = new MutableLiveData<>();
    /**
     * ai电台
     */
    MutableLiveData<ProgramTracksInfo> mAiListLiveData = new MutableLiveData<>();

    /**
     * ai电台缓存
     */
    Map<String, ProgramTracksInfo> aiListCache;
    /**
     * 首页数据
     */
    private MutableLiveData<ProgramHomeInfo> mProgramHomeInfoLiveData = new MutableLiveData<>();
    /**
     * 电台标签
     */
    private MutableLiveData<OnlineRadioLabelInfo> mProgramRadioLabelInfoLiveData = new MutableLiveData<>();
    /**
     * ai电台专辑
     */
    private MutableLiveData<ProgramAiRadioAlbumInfo> mProgramAiRadioAlbumInfoLiveData = new MutableLiveData<>();
    /**
     * 标签
     */
    private MutableLiveData<ProgramTabInfo> mProgramTabInfoLiveData = new MutableLiveData<>();
    /**
     * 标签下方专辑
     */
    MutableLiveData<ProgramTabAlbumInfo> mProgramTabAlbumInfoLiveData = new MutableLiveData<>();
    /**
     * 一页的专辑
     */
    private MutableLiveData<ProgramTracksInfo> mProgramTracksInfoLiveData = new MutableLiveData<>();
    /**
     * 热词列表
     */
    private MutableLiveData<ProgramHotwordInfo> mProgramHotwordInfoLiveData = new MutableLiveData<>();
    /**
     * 搜索专辑数据
     */
    private MutableLiveData<ProgramSearchInfo> mProgramSearchInfoLiveData = new MutableLiveData<>();
    /**
     * 推荐专辑数据
     */
    MutableLiveData<ProgramTracksInfo> mPreProgramTracksInfoLiveData = new MutableLiveData<>();
    /**
     * 独立标签数据(已购,最近，喜欢)
     */
    MutableLiveData<ProgramUserInfo> mProgramUserInfoLiveData = new MutableLiveData<>();
    /**
     * 位置信息
     */
    private MutableLiveData<PoiData> mPoiDataLiveData = new MutableLiveData<>();
    /**
     * 上次专辑
     */
    private MutableLiveData<LastAlbum> mLastAlbumLiveData = new MutableLiveData<>();
    /**
     * 订阅的专辑
     */
    private MutableLiveData<CurProgramAlbumInfo> mSubscribeAlbum = new MutableLiveData<>();
    /**
     * 收藏的信息
     */
    MutableLiveData<CurProgramInfo> mFavorTrack = new MutableLiveData<>();

    /**
     * Reused as the holder object by preProgramListPlay(), which fills its fields in place. init()
     * seeds it with an empty ProgramTracksInfo so that the getValue() there starts from an
     * existing object.
     */
    private MutableLiveData<ProgramTracksInfo> mPreProgramTracksInfoLiveDataPlay = new MutableLiveData<>();
    /**
     * 我喜欢的
     */
    MutableLiveData<ProgramTracksInfo> mPreProgramTracksInfoLiveDataLikePlay = new MutableLiveData<>();
    /**
     * 播放专辑信息
     */
    private MutableLiveData<CurProgramInfo> mCurProgramInfoMutableLiveData = new MutableLiveData<>();
    /**
     * 播放音乐状态改变
     */
    private MutableLiveData<CurProgramInfo> mStateProgramInfoMutableLiveData = new MutableLiveData<>();
    /**
     * 播放音乐进度改变
     */
    private MutableLiveData<CurProgramInfo> mProcessMutableLiveData = new MutableLiveData<>();

    /**
     * Carries the raw play mode reported by onModeChange(). Mode 0 is the one isOrder() reads as
     * ordered, and play() writes 3 for the other direction. There is no initial value, so an
     * observer receives nothing until the first mode change is reported.
     */
    private MutableLiveData<Integer> mOrderLiveData = new MutableLiveData<>();

    /**
     * Bought albums. loadBuyFromNet() fills it and clearBuyAlbum() empties it; play() and the
     * error handler check it before opening the pay window.
     */
    List<ProgramAlbum> programAlbumListBuy = new ArrayList<>();

    /**
     * Used by pause(), which pauses by audio source, and by updatePlayList(List), which replaces
     * that source's list. Every other player call in this class addresses the player by media type
     * 1 instead.
     */
    private static final AudioChannelManager.AudioSource PROGRAM_SOURCE = AudioChannelManager.AudioSource.ONLINE_PROGRAM;

    /**
     * Used for the account manager, the history and favor stores and string lookups. It is the
     * context handed to the constructor, stored as given without conversion to the application
     * context.
     */
    Context mAppContext;
    /**
     * Known track count of the current album. A value of 0 disables the size check in
     * doOnPlayEnd().
     */
    int total = 0;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a reply is iterating over
     * them.
     */
    CopyOnWriteArrayList<MoreTrackListener> moreTrackListener = new CopyOnWriteArrayList<>();

    /**
     * Each instance registers its own set of callbacks with shared getInstance() objects such as
     * PlayManager, FavorSubManager and MediaFavorChangeManager, so constructing a second instance
     * adds a second set of listeners.
     */
    public ProgramViewModel(Context context) {
        // aiListCache must exist before init() registers callbacks. The context is kept for the
        // whole lifetime of this object.
        aiListCache = new HashMap<>();
        mAppContext = context;
        init();
    }

    /**
     * True only when the play list has more than 20 tracks and the current track shares both
     * source and album id with the first entry. Tracks from a mixed list or from another album
     * never trigger a next-page load.
     */
    private boolean autoPlayMore() {
        List<ProgramTrack> curProgramList = getCurProgramList();
        ProgramTrack curProgramTrack = getCurProgramTrack();
        // Example: a 50-track list passes this size test and goes on to the source and album
        // checks, while a 20-track list fails here. A 20-track album therefore only loops, and
        // doOnPlayEnd() stops at its autoPlayMore() check.
        if (curProgramList == null || curProgramList.size() <= 20) {
            return false;
        }

        if (curProgramTrack == null) {
            return false;
        }

        // The source is compared before the album id, so two lists from different sources that
        // happen to share an album id are not treated as the same album.
        if (curProgramTrack.getSource() != curProgramList.get(0).getSource()) {
            return false;
        }

        // Only the first entry's album id is compared. Entries further down are not inspected, so
        // a list counts as one album whenever its head matches the current track.
        final String id = curProgramList.get(0).getAlbumId();
        if (curProgramTrack.getAlbumId().equals(id)) {
            return true;
        }

        return false;
    }

    private static Gson buildGson() {
        // The numeric adapters are registered for both the boxed and the primitive forms of int,
        // long and double, because Gson matches adapters by exact type.
        // NullStringToEmptyAdapterFactory handles strings.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(long.class, new LongDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                .create();
        return gson;
    }

    /**
     * Clears the whole ProgramFunction history table and returns the store's result, which
     * doHistoryLogin() does not read.
     */
    private boolean deleteRecent() {
        return ProgramFunction.getInstance(mAppContext).deleteAll();
    }

    /**
     * Runs on executorService. Rows not yet uploaded are read before the table is wiped, then
     * appended after the server entries and reinserted, so local-only history survives a reload.
     * The read must come before deleteRecent(), or those rows are lost.
     */
    private void doHistoryLogin(final List<ProgramRecentMeta> metaList) {
        // metaList is changed in place: the not-yet-uploaded rows are appended to the caller's
        // list before it is inserted, so the caller's list grows after this task runs.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                ProgramFunction programFunction = ProgramFunction.getInstance(mAppContext);
                ArrayList<ProgramRecentMeta> metas = programFunction.queryNotUpload();
                deleteRecent();
                // Server entries come first and local-only rows follow. The final table therefore
                // holds the server history in its stored order with the rows played while logged
                // out after it.
                metaList.addAll(metas);
                insertRecent(metaList);
            }
        });
    }

    /**
     * Hands the next 50-track page of the current album to the listeners when the current track is
     * the last in the list. Every early return leaves the list unchanged.
     */
    private void doOnPlayEnd() {
        //如果当前专辑的最后音频播放完毕且继续播放时，调用接口获取下页
        ProgramTrack curProgramTrack = getCurProgramTrack();
        if (curProgramTrack == null) {
            return;
        }

        if (!autoPlayMore()) {
            return;
        }

        // albumId comes from the current track, which autoPlayMore() has already matched to the
        // first entry's album, so the request targets the album the whole list belongs to.
        final String albumId = curProgramTrack.getAlbumId();
        List<ProgramTrack> curProgramList = getCurProgramList();
        if (curProgramList == null) {
            return;
        }
        int size = curProgramList.size();
        boolean isEnd = false;
        if (size > 0) {
            String trackId = curProgramTrack.getTrackId();
            // The end is reached only when the current track matches the last entry in both track
            // id and source.
            if (trackId.equals(curProgramList.get(size - 1).getTrackId())
                    && curProgramTrack.getSource() == curProgramList.get(size - 1).getSource()) {
                isEnd = true;
            }
        }
        if (!isEnd) {
            return;
        }

        // A total of 0 skips this check. Otherwise, nothing more is requested once the list holds
        // total tracks.
        if(0 != total && curProgramList.size() >= total) {
            return;
        }

        // Next page to request, at 50 tracks per page. Example: 100 tracks give 100 / 50 + 1 = 3.
        // 120 tracks also give 3, because integer division drops the partial page.
        int page = curProgramList.size() / 50 + 1;

        //如果到第一页，就不加载，保持循环播放即可
        if (page == 1) {
            // Lists of 21 to 49 tracks land here, because autoPlayMore() already rejects 20 or
            // fewer.
            return;
        }

        String mIsOrder;
        // The sort order follows the play mode: mode 0 (isOrder()) requests "asc", any other mode
        // "desc".
        if (isOrder()) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        // Requests one page of 50 tracks for the album in the chosen order. Example: 100 tracks in
        // ordered mode send page 3 with "asc". The same page number is sent in both orders.
        Observable<BaseResult<OnePageTrackList>> programSearchTracksByAlbum = RemoteRepository.
                programSearchTracksByAlbum(albumId, page, 50, mIsOrder);
        // Final copies let the observer report the page number and compare list identity after the
        // request returns, when the local variables of this method are gone.
        final int finalPage = page;
        final List<ProgramTrack> tracks = curProgramList;
        programSearchTracksByAlbum.subscribe(new io.reactivex.Observer<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<OnePageTrackList> onePageTrackList) {
                LogUtil.D(TAG, "programAlbumDownPre,onNext");
                // A reply without data leaves the list unchanged. onError() below only prints the
                // stack trace, so a failed page request also leaves the play list as it was and
                // nothing retries it.
                OnePageTrackList data = onePageTrackList.getData();
                if (data != null) {
                    //通知更新
                    if (data.getTrackList() != null && data.getTrackList().size() > 0) {
                        //需要判断是否在这之前做了替换更新
                        List<ProgramTrack> curProgramList = PlayManager.getInstance().getAudioListByMediaType(1);
                        // Compared by reference. The page reaches listeners only if PlayManager
                        // still returns the same list object that was captured before the request.
                        // If the play list was replaced while the request was in flight, the reply
                        // is dropped.
                        if (curProgramList == tracks) {
                            // Listeners receive true as the order flag no matter which sort was
                            // requested above, together with the page number computed before the
                            // request.
                            for (MoreTrackListener listener : moreTrackListener) {
                                listener.loadMore(data, true, finalPage);
                            }
                        }
                        LogUtil.D(TAG, "loadMore was doing");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Used by getLastAlbum() and the like-list loaders. Their observables are wrapped with
     * subscribeOn(), so these requests run on the io scheduler and deliver on the main thread.
     */
    static INetworkApiProgram getNetworkApi() {
        // Builds a new Retrofit instance on every call. It uses the shared OkHttpClient from
        // HttpHolder and reads the base URL at call time.
        OkHttpClient okHttpClient = HttpHolder.getInstance().getOkHttpClient();

        // The Gson from buildGson() turns missing numbers into 0 and null strings as
        // NullStringToEmptyAdapterFactory decides, so replies parsed through this interface carry
        // defaults where the server left fields out.
        return  new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(XBaseUrl.getBaseUrlFromSystem())
                .build()
                .create(INetworkApiProgram.class);
    }

    /**
     * Called from onPlayError() for error codes 403 and 404. It passes only the track id on, and
     * the fetched detail is written at whatever index is current when the reply arrives.
     */
    private void getNewUrlPlay(final ProgramTrack programTrack) {
        LogUtil.D(TAG, "getNewUrlPlay");
        if (programTrack == null) {
            return;
        }
        programGetTrackDetailAndPlay(programTrack.getTrackId());
    }

    /**
     * Builds the three fixed labels with ids 1001, 1002 and 1003 that getRadioListRequest() maps
     * to its own endpoints. A new list is returned on every call, so the caller may append server
     * labels to it.
     */
    private List<OnlineRadioLabelsEntity.OnlineRadioLabel> getOnlineRadioLabels() {
        List<OnlineRadioLabelsEntity.OnlineRadioLabel> labelData = new ArrayList<>();
        OnlineRadioLabelsEntity.OnlineRadioLabel label =  new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label.setRadioCategoryId("1001");
        label.setRadioCategoryName("国家台");
        labelData.add(label);
        // label is pointed at a new object before each add, so the three entries stay separate
        // instances and the setters do not overwrite an entry already in the list.
        label =  new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label.setRadioCategoryId("1002");
        label.setRadioCategoryName("省市台");
        labelData.add(label);
        label =  new OnlineRadioLabelsEntity.OnlineRadioLabel();
        label.setRadioCategoryId("1003");
        label.setRadioCategoryName("网络台");
        labelData.add(label);

        return labelData;
    }

    /**
     * With local history, plays page 1 in ascending order for the album at the end of queryAll()
     * (first after reversal). Without history, it takes the first category, that category's first
     * album and the album's first 50 tracks in ascending order, then plays index 0.
     */
    private void getPlayAlbum() {
        ProgramFunction programFunction = ProgramFunction.getInstance(mAppContext);
        ArrayList<ProgramRecentMeta> metas = programFunction.queryAll();
        if (metas != null && metas.size() > 0) {
            List<ProgramAlbum> mProgramAlbumList = new ArrayList<>();
            for (ProgramRecentMeta meta : metas) {
                ProgramAlbum programAlbum = new ProgramAlbum();
                programAlbum.setAlbumName(meta.getAlbumName());
                programAlbum.setAlbumId(meta.getAlbumId());
                programAlbum.setCover(meta.getAlbumCover());
                programAlbum.setTrackId(meta.getTrackId());
                mProgramAlbumList.add(programAlbum);
            }
            Collections.reverse(mProgramAlbumList);
            if (mProgramAlbumList.size() > 0) {
                ProgramAlbum programAlbum = mProgramAlbumList.get(0);
                String albumName = programAlbum.getAlbumName();
                String albumId = programAlbum.getAlbumId();
                // Plays page 1 of the album in ascending order. The track id copied from the
                // history row is not passed on, so playback starts at the first track of that page
                // rather than where the history left off.
                getSearchTrackByAlbumIdPlay(albumName, albumId, 1, true);
            }
        } else {
            // Observer for the last step of the chain. Failures show the network toast for code
            // http_error and the server message for any other code; a null wrapper shows nothing.
            AbstractHttpObserver<BaseResult<OnePageTrackList>> observer = new AbstractHttpObserver<BaseResult<OnePageTrackList>>(){
                @Override
                public void onDefeat(BaseResult resultWrapper) {
                    super.onDefeat(resultWrapper);
                    if (resultWrapper == null) {
                        return;
                    }
                    if (resultWrapper.getCode().equals("http_error")) {
                        ToastUtil.getInstance().showText(R.string.net_error_connect);
                    } else {
                        ToastUtil.getInstance().showText(resultWrapper.getMsg());
                    }
                }

                @Override
                public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                    if (onePageTrackListBaseResult == null || !onePageTrackListBaseResult.isSucceed()) {
                        return;
                    }
                    if (onePageTrackListBaseResult.getData() == null) {
                        return;
                    }

                    OnePageTrackList data = onePageTrackListBaseResult.getData();
                    if (data != null && data.getTrackList() != null && data.getTrackList().size() > 0) {
                        List<ProgramTrack> mProgramTrackList = data.getTrackList();
                        // play(list, 0) reads isOrder() at this moment, so the page plays with the
                        // current play mode even though it was requested in ascending order.
                        play(mProgramTrackList, 0);
                    }
                }
            };
            // Chains three requests: the category list with page 1 and size 1, the albums of the
            // first category with page 1 and size 1, and then 50 ascending tracks of the first
            // album. Each step uses only entry 0 of the previous reply.
            RemoteRepository.programGetCategoryList(1, 1).flatMap(new Function<BaseResult<CategoryListEntity>, ObservableSource<BaseResult<CategoryAlbumsEntity>>>() {
                @Override
                public ObservableSource<BaseResult<CategoryAlbumsEntity>> apply(BaseResult<CategoryListEntity> categoryListResponseBaseResult) throws Exception {
                    if (categoryListResponseBaseResult == null || !categoryListResponseBaseResult.isSucceed()) {
                        // Returning null from a flatMap mapper makes RxJava end the chain with an
                        // error, so nothing plays.
                        return null;
                    }
                    if (categoryListResponseBaseResult.getData() == null || categoryListResponseBaseResult.getData().getTypeInfoList() == null
                            || categoryListResponseBaseResult.getData().getTypeInfoList().size() <= 0) {
                        return null;
                    }
                    return RemoteRepository.programGetAlbumsByCategory(categoryListResponseBaseResult.getData().getTypeInfoList().get(0).getTypeId(), 1, 1);
                }
            }).flatMap(new Function<BaseResult<CategoryAlbumsEntity>, ObservableSource<BaseResult<OnePageTrackList>>>() {
                @Override
                public ObservableSource<BaseResult<OnePageTrackList>> apply(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) throws Exception {
                    if (categoryAlbumsEntityBaseResult == null || !categoryAlbumsEntityBaseResult.isSucceed()) {
                        return null;
                    }
                    if (categoryAlbumsEntityBaseResult.getData() == null) {
                        return null;
                    }

                    List<ProgramAlbum> albumList = categoryAlbumsEntityBaseResult.getData().getAlbumList();
                    if (albumList.size() <= 0) {
                        return null;
                    }
                    // Only the first album of the category is used. The fourth argument selects
                    // ascending order for the 50-track page.
                    return RemoteRepository.programSearchTracksByAlbum(albumList.get(0).getAlbumId(), 1, 50, "asc");
                }
            }).subscribe(observer);

        }
    }

    /**
     * Returns an unsubscribed observable for one page of stations chosen by label id. The caller
     * decides the scheduling and the observer.
     */
    private Observable<BaseResult<OnlineRadioListEntity>> getRadioListRequest(String id, int pageNo, int pageSize) {
        Observable<BaseResult<OnlineRadioListEntity>> baseResultObservable = null;
        // Ids 1001, 1002 and 1003 are the fixed labels from getOnlineRadioLabels(). Any other id
        // is a label from the server.
        if ("1001".equals(id)) {
            //国家台标签id为1001.
            baseResultObservable = RemoteRepository.programGetXMLYRadioList("nation", pageNo, pageSize);
        } else if ("1003".equals(id)) {
            //网络台标签id为1003.
            baseResultObservable = RemoteRepository.programGetXMLYRadioList("network", pageNo, pageSize);
        } else if ("1002".equals(id)) {
            //省市台标签id为1002，此时填上经纬度
            //这里使用固定的经纬度
            double longitude = 117.14435577392578; //经度
            double latitude = 31.834978103637695; //纬度
            baseResultObservable = RemoteRepository.programGetXMLYLocalRadioList(longitude, latitude, pageNo, pageSize);
        } else {
            //其他标签获取电台的方式
            baseResultObservable = RemoteRepository.programGetXMLYRadioListByLabel(id, pageNo, pageSize);
        }
        return baseResultObservable;
    }

    /**
     * 跳转到ProgramListActivity
     */
    final void gotoSplideProgramListActivity(ProgramAlbum programAlbum, String type, Context context) {
        // The context should be an Activity. On Android, starting an activity from a non-Activity
        // context without FLAG_ACTIVITY_NEW_TASK can throw.
        LogUtil.D(TAG, "gotoSplideProgramListActivity:" + type);
        // The album travels as a Parcelable under the key ProgramAlbum and the type string under
        // bundle_type. Both callers in this class pass type_ai.
        Bundle bundle = new Bundle();
        //将专辑信息传入即可
        bundle.putParcelable("ProgramAlbum", programAlbum);
        bundle.putString("bundle_type", type);
        Intent intent = new Intent(context, SplideProgramListFloatActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void init() {
        // Runs whenever PlayManager reports a player start-up. Only the online program source
        // restores its list; any other source returns at once.
        PlayManager.getInstance().addOnPlayerInitListener(new PlayManager.OnPlayerInitListener() {
            @Override
            public void onPlayerInitListener(AudioChannelManager.AudioSource audioSource, int mediaType) {
                LogUtil.D(TAG, "onPlayerInitListener, audioSource:" + audioSource);
                if (audioSource != AudioChannelManager.AudioSource.ONLINE_PROGRAM) {
                    return;
                }
                // History is read on executorService. The playback calls are then posted to the UI
                // thread.
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // PlayListDataHelp supplies the stored index, play mode, progress and play
                        // state used to rebuild the last session.
                        PlayListDataHelp dataHelp = PlayListDataHelp.getInstance();
                        // History is read through a new ProgramHistoryManager on the library
                        // context, inside the pool task, so the query does not run on the
                        // callback's thread.
                        ProgramHistoryManager mProgramHistoryManager = new ProgramHistoryManager(ContextUtil.libContext);
                        // Declared final so the UI-thread runnables below can capture the restored
                        // list and play it.
                        final List<ProgramTrack> playList = mProgramHistoryManager.queryAll();
                        if (playList == null) {
                            LogUtil.D(TAG, "onPlayerInitListener, playList is null");
                            return;
                        }

                        LogUtil.D(TAG, "onPlayerInitListener, playList:" + playList.size());
                        if (playList.size() > 0) {
                            final int playIndex = dataHelp.getPlayPosition();//上次播放位置
                            final int playMode = dataHelp.getPlayMode();
                            final long progress = dataHelp.getPlayProgress();//上次播放进度
                            int playState = dataHelp.getPlayState();//上次播放状态
                            LogUtil.D(TAG, "onPlayerInitListener, playState:" + playState);
                            LogUtil.D(TAG, "onPlayerInitListener, playIndex:" + playIndex);
                            LogUtil.D(TAG, "onPlayerInitListener, playMode:" + playMode);
                            // A stored index outside the restored list cancels restoring.
                            if (playIndex < 0 || playIndex >= playList.size()) {
                                return;
                            }
                            // The stored index selects the track whose source and pay flags decide
                            // how the session is restored.
                            final ProgramTrack programTrack = playList.get(playIndex);
                            if (programTrack == null) {
                                return;
                            }
                            int source = programTrack.getSource();
                            LogUtil.D(TAG, "onPlayerInitListener, source:" + source);
                            // Tracks with source 1002 are the AI radio tracks built by transform()
                            // and transformTrackList(). They are never restored.
                            if (programTrack.getSource() == 1002) {
                                return;
                            }
                            // 5 is the playing state (see isPlaying()). For states 5 and 2, the
                            // restored track is paused once after loading and not again after the
                            // seek. In every other state it is paused again after seeking.
                            if (playState == 5 || playState == 2) {
                                LogUtil.D(TAG, "onPlayerInitListener,progress:" + progress + ",playMode:" + playMode);
                                Dispatch.I.postDelayedByUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getCurrentAudioSource();
                                        LogUtil.D(TAG, "记忆播放，audioSource：" + audioSource);
                                        // Login state is read when the runnable runs on the UI
                                        // thread, not when the history was loaded.
                                        boolean programLogin = ProgramAccountManager.getInstance(mAppContext).isLogin();
                                        if (!programLogin && programTrack.isIs_paid()) {
                                            // A paid track with no login goes through
                                            // memoryPlayForPaid(), which waits for a login event
                                            // instead of playing now.
                                            memoryPlayForPaid(playList, playIndex, playMode == 0 ? true : false, (int) progress, false);
                                        } else {
                                            // Stored mode 0 restores as ordered. Any other stored
                                            // mode restores as not ordered, which play() turns
                                            // into mode 3. Example: a stored mode of 1 comes back
                                            // as 3.
                                            play(playList, playIndex, playMode == 0);
                                            // play() starts the list and pause() halts it right
                                            // away, so the restored track is loaded but does not
                                            // keep playing before the seek.
                                            pause();
                                            Dispatch.I.postDelayedByUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Restores the saved position 2 seconds after the
                                                    // list was started.
                                                    seekPos((int) progress);
                                                }
                                            }, 2000);
                                        }
                                    }
                                }, 0);
                            } else {
                                LogUtil.D(TAG, "onPlayerInitListener,progress:" + progress + ",playMode:" + playMode);
                                Dispatch.I.postDelayedByUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AudioChannelManager.AudioSource audioSource = PlayManager.getInstance().getCurrentAudioSource();
                                        LogUtil.D(TAG, "记忆播放，audioSource：" + audioSource);
                                        boolean programLogin = ProgramAccountManager.getInstance(mAppContext).isLogin();
                                        if (!programLogin && programTrack.isIs_paid()) {
                                            memoryPlayForPaid(playList, playIndex, playMode == 0 ? true : false, (int) progress, true);
                                        } else {
                                            play(playList, playIndex, playMode == 0);
                                            pause();
                                            Dispatch.I.postDelayedByUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    seekPos((int) progress);
                                                    pause();
                                                }
                                            }, 2000);
                                        }
                                    }
                                }, 0);
                            }
                        }
                    }
                });
            }
        });

        // setValue must run on the main thread, so the constructor must run there too. These
        // defaults let later code read getValue() without a null check.
        if (mCurProgramInfoMutableLiveData.getValue() == null) {
            mCurProgramInfoMutableLiveData.setValue(new CurProgramInfo());
        }
        if (mProgramHomeInfoLiveData.getValue() == null) {
            // getHomeData() looks at the entity inside this default to decide whether a request is
            // needed, so the default must exist for that check.
            mProgramHomeInfoLiveData.setValue(new ProgramHomeInfo());
        }
        if (mProgramRadioLabelInfoLiveData.getValue() == null) {
            // getOnlineRadioLabel() writes into this default without a null check, so this seed
            // must stay in place.
            mProgramRadioLabelInfoLiveData.setValue(new OnlineRadioLabelInfo());
        }
        if (mProgramAiRadioAlbumInfoLiveData.getValue() == null) {
            ProgramAiRadioAlbumInfo mProgramAiRadioAlbumInfo = new ProgramAiRadioAlbumInfo();
            // showEmpty starts as false, so no empty view appears before data arrives.
            mProgramAiRadioAlbumInfo.showEmpty = false;
            mProgramAiRadioAlbumInfoLiveData.setValue(mProgramAiRadioAlbumInfo);
        }
        if (mProgramTabInfoLiveData.getValue() == null) {
            ProgramTabInfo tabInfo = new ProgramTabInfo();
            tabInfo.showEmpty = false;
            mProgramTabInfoLiveData.setValue(tabInfo);
        }
        if (mProgramTabAlbumInfoLiveData.getValue() == null) {
            ProgramTabAlbumInfo tabAlbumInfo = new ProgramTabAlbumInfo();
            tabAlbumInfo.showEmpty = false;
            mProgramTabAlbumInfoLiveData.setValue(tabAlbumInfo);
        }
        if (mProgramTracksInfoLiveData.getValue() == null) {
            // play(ProgramTracksInfo, int) merges new tracks into this object. It reads the album
            // id and the track list from it, so these come from ProgramTracksInfo's own field
            // defaults until something else is posted.
            mProgramTracksInfoLiveData.setValue(new ProgramTracksInfo());
        }
        if (mProgramHotwordInfoLiveData.getValue() == null) {
            // getProgramHotword() also reads this default without a null check before it compares
            // hot-word lists.
            mProgramHotwordInfoLiveData.setValue(new ProgramHotwordInfo());
        }
        if (mProgramSearchInfoLiveData.getValue() == null) {
            // searchProgramAlbumByKey() posts null on failure, which replaces this default until
            // the next successful search posts an object again.
            mProgramSearchInfoLiveData.setValue(new ProgramSearchInfo());
        }
        if (mPreProgramTracksInfoLiveData.getValue() == null) {
            // preProgramListPay() mutates this seeded object in place and posts it again, so the
            // seed is the object its observers keep receiving.
            mPreProgramTracksInfoLiveData.setValue(new ProgramTracksInfo());
        }
        if (mProgramUserInfoLiveData.getValue() == null) {
            ProgramUserInfo mProgramUserInfo = new ProgramUserInfo();
            mProgramUserInfo.showEmpty = false;
            // clearProgramTabAlbumInfoLiveData() calls clear() on programAlbums of whatever object
            // is held here, so a ProgramUserInfo held in this LiveData needs a non-null album
            // list.
            mProgramUserInfoLiveData.setValue(mProgramUserInfo);
        }
        if (mPreProgramTracksInfoLiveDataPlay.getValue() == null) {
            // preProgramListPlay() fills this object in place on every call.
            mPreProgramTracksInfoLiveDataPlay.setValue(new ProgramTracksInfo());
        }
        if (mPoiDataLiveData.getValue() == null) {
            // getPoi() later replaces this empty PoiData with whatever LocationUtil returns, null
            // included.
            mPoiDataLiveData.setValue(new PoiData());
        }

        // The favor and subscription LiveData get no default here. postFavorState() and
        // postSubscribeState() create the first value when nothing is held yet.
        FavorSubManager.getInstance().addListener(new FavorSubManager.FavorChangeListener() {
            @Override
            public void favorChange(ProgramTrack track, String operationType) {
                LogUtil.D(TAG, "favorChange:" + operationType);
                // Operation type "1" means added; any other value is treated as removed.
                postFavorState(track, "1".equals(operationType) ? true : false);
            }

            @Override
            public void subChange(ProgramAlbum mProgramAlbum, String operationType) {
                LogUtil.D(TAG, "subChange:" + operationType);
                // A subscription change reported by FavorSubManager reposts mSubscribeAlbum
                // through postSubscribeState() with the album that changed.
                postSubscribeState(mProgramAlbum, "1".equals(operationType) ? true : false);
            }
        });
        // Every player callback below returns early for media types other than 1, so events from
        // other media types never reach these LiveData.
        PlayManager.getInstance().addMediaPlayEventChangeListener(new PlayManager.MediaPlayEventChangeListener() {
            @Override
            public void onPlayStateChanged(int mediaType, AudioChannelManager.AudioSource audioSource, int playState) {
                if (mediaType != 1) {
                    return;
                }
                LogUtil.D(TAG, "onPlayStateChanged:" + playState);
                // 5 is the state that isPlaying() treats as playing. History is written each time
                // playback starts, and updatePlayList() itself skips a repeat of the same track.
                if (playState == 5) {
                    updatePlayList();
                }
                // The object read from mCurProgramInfoMutableLiveData is posted into
                // mStateProgramInfoMutableLiveData. Both LiveData then hold the same instance, so
                // mPlayState set here is also visible through the first one.
                CurProgramInfo value = mCurProgramInfoMutableLiveData.getValue();
                if (value == null) {
                    // A fresh object created here is posted to the state LiveData only; it is not
                    // stored into mCurProgramInfoMutableLiveData.
                    value = new CurProgramInfo();
                }
                value.mPlayState = playState;
                value.mCurProgramTrack = getCurProgramTrack();
                mStateProgramInfoMutableLiveData.postValue(value);
            }

            @Override
            public void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long now, long total) {
                if (mediaType != 1) {
                    return;
                }
                // The progress and buffer callbacks share one CurProgramInfo object. Each posts
                // only when its own value changed, and each overwrites mTotal.
                CurProgramInfo value = mProcessMutableLiveData.getValue();
                if (value == null) {
                    value = new CurProgramInfo();
                }
                if (now != value.mProgress) {
                    value.mProgress = now;
                    value.mTotal = total;
                    // postValue() calls made before the main thread runs are merged into one
                    // delivery, so observers may skip intermediate progress and buffer values.
                    mProcessMutableLiveData.postValue(value);
                }
            }

            @Override
            public void onPlaySpeedChanged(int mediaType, AudioChannelManager.AudioSource audioSource, float speed) {
                if (mediaType != 1) {
                    return;
                }
                LogUtil.D(TAG, "onPlaySpeedChanged:" + speed);
                CurProgramInfo value = mCurProgramInfoMutableLiveData.getValue();
                // Relies on init() having set a non-null value for this LiveData.
                value.mMultiple = speed;
                // Posting the same mutated object notifies observers even though the instance has
                // not changed.
                mCurProgramInfoMutableLiveData.postValue(value);
            }

            @Override
            public void onPlayError(int mediaType, AudioChannelManager.AudioSource audioSource, int errorCode) {
                if (mediaType != 1) {
                    return;
                }
                LogUtil.D(TAG, "onPlayError；" + errorCode);
                CurProgramInfo value = mCurProgramInfoMutableLiveData.getValue();
                if (value == null) {
                    value = new CurProgramInfo();
                }
                // 6 is the state posted on any play error. media() restarts the list when it finds
                // this state.
                value.mPlayState = 6;
                value.mCurProgramTrack = getCurProgramTrack();
                mStateProgramInfoMutableLiveData.postValue(value);
                // The error code is reposted only when it differs from the stored one, so repeated
                // identical errors notify observers of this LiveData once, while the state
                // LiveData above is posted on every error.
                CurProgramInfo value1 = mCurProgramInfoMutableLiveData.getValue();
                if (errorCode != value1.mErrorCode) {
                    value1.mErrorCode = errorCode;
                    mCurProgramInfoMutableLiveData.postValue(value1);
                }
                // Read after the state post. It is null when PlayManager has no current audio, and
                // the branch at the end then only logs.
                final ProgramTrack track = getCurProgramTrack();
                AudioChannelManager.AudioSource currentAudioSource = PlayManager.getInstance().getCurrentAudioSource();
                // With no network while the program source is current, only a toast is shown. The
                // URL refresh and the pay checks below are skipped.
                if (currentAudioSource == AudioChannelManager.AudioSource.ONLINE_PROGRAM) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.getInstance().showText(R.string.net_error_connect);
                        return;
                    }
                }
                //403和404时重新获取播放地址
                if (errorCode == 403 || errorCode == 404) {
                    // Fetches the track detail again, replaces the list entry and replays it.
                    getNewUrlPlay(track);
                    return;
                }

                // Three cases follow: paid and free needs login, paid and not free may open a pay
                // window, and anything else shows the generic play-error toast.
                if (track != null) {
                    LogUtil.D(TAG, "isPaid:" + track.isIs_paid());
                    LogUtil.D(TAG, "isFree:" + track.isIs_free());
                    // Paid tracks that are also marked free need only a login. Users who are not
                    // logged in get the login window; logged-in users get a generic error toast.
                    if (track.isIs_paid() && track.isIs_free()) {
                        if (!MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                            //没有登录，就自动弹登录窗口
                            ProgramLoginWindowManager.getInstance().createAndShow();
                        } else {
                            ToastUtil.getInstance().showText(R.string.toast_play_error);
                        }
                        return;
                    }

                    //付费且收费才提示
                    if (track.isIs_paid() && !track.isIs_free()) {
                        // The cover falls back to the first cover picture. An exception while
                        // reading it is printed, and the value read so far is kept.
                        String cover = "";
                        try {
                            cover = track.getCover();
                            if (null == cover) {
                                cover = track.getCoverPics().get(0).getUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        boolean isBought = false;
                        // Same bought-album test as showPay() and showPayBack(). The loop does not
                        // stop at a match, which changes nothing in the result.
                        if (programAlbumListBuy != null) {
                            for (ProgramAlbum p : programAlbumListBuy) {
                                if (p.getAlbumId().equals(track.getAlbumId())) {
                                    isBought = true;
                                }
                            }
                        }
                        boolean programLogin = MainViewModel.getInstance().getAccountViewModel().isProgramLogin();
                        // An album that is bought while the user is logged in means the error is
                        // not about payment, so only the error toast is shown.
                        if (isBought && programLogin) {
                            ToastUtil.getInstance().showText(R.string.toast_play_error);
                            return;
                        }
                        // When the top window package contains FullAudioPlayActivity, the pay
                        // window opens; otherwise NoticeBuyWindow opens.
                        if (Settings.Global.getString(ContextUtil.libContext.getContentResolver(), "top_app_window_package").contains("FullAudioPlayActivity")) {
                            // showPay() repeats the bought-and-login test before it speaks the
                            // prompt and opens the pay window.
                            showPay(cover, track.getAlbumId());
                        } else {
                            // showPayBack() applies the same test as showPay() but opens
                            // NoticeBuyWindow instead of the pay window.
                            showPayBack(cover, track.getAlbumId());
                        }
                    } else {
                        ToastUtil.getInstance().showText(R.string.toast_play_error);
                    }
                } else {
                    LogUtil.D(TAG, "curProgramTrack is null");
                }
            }

            @Override
            public void onBuffered(int mediaType, AudioChannelManager.AudioSource audioSource, long now, long total) {
                if (mediaType != 1) {
                    return;
                }
                CurProgramInfo value = mProcessMutableLiveData.getValue();
                if (value == null) {
                    value = new CurProgramInfo();
                }
                // The buffer position is posted only when it changed, and the posted object also
                // carries the last progress value written by onProgress().
                if (now != value.mBuffer) {
                    value.mBuffer = now;
                    value.mTotal = total;
                    mProcessMutableLiveData.postValue(value);
                }
            }

            // Audio info changes are received but produce no state update in this view model.
            @Override
            public void onAudioInfoChange(int mediaType, AudioChannelManager.AudioSource audioSource, AudioInfo audioInfo) {
            }
        });
        PlayManager.getInstance().addPlayListChangeListener(new PlayManager.PlayListChangeListener() {
            @Override
            public <T extends AudioInfo> void onPlayListChange(int mediaType, AudioChannelManager.AudioSource audioSource, List<T> list, int position) {
                if (mediaType != 1) {
                    return;
                }
                // The posted value is always 0, so the event carries no data. Observers have to
                // read the list back from PlayManager, for example through getCurProgramList().
                // LiveData notifies on every post even when the value equals the previous one.
                mPlayListLiveData.postValue(0);
            }
        });
        //添加播放方式改变
        PlayManager.getInstance().addModeChangeListener(new PlayManager.ModeChangeListener() {
            @Override
            public void onModeChange(int mediaType, AudioChannelManager.AudioSource audioSource, int mode) {
                if (mediaType != 1) {
                    return;
                }
                LogUtil.D(TAG, "onModeChange:" + mode);
                // The raw mode is posted for any change on media type 1, including the change
                // play() makes when it sets 0 or 3.
                mOrderLiveData.postValue(mode);
            }
        });
        //设置收藏时登录拦截
        MediaFavorChangeManager.getInstance().registeronFavorLoginListener(1, new MediaFavorChangeManager.onFavorLoginListener() {
            @Override
            public boolean isLogin() {
                // Login gate for favor changes of media type 1. Without a login, it opens the
                // login window on the UI thread and returns false.
                boolean programLogin = ProgramAccountManager.getInstance(mAppContext).isLogin();
                // The login window is posted to the UI thread, while the false result returns at
                // once to MediaFavorChangeManager, which receives it on the calling thread.
                if (!programLogin) {
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgramLoginWindowManager.getInstance().createAndShow();
                        }
                    }, 0);
                }
                return programLogin;
            }
        });
    }

    /**
     * Writes all rows through ProgramFunction.insert(List). doHistoryLogin() calls it on the pool
     * thread after the table was emptied.
     */
    private void insertRecent(List<ProgramRecentMeta> metas) {
        ProgramFunction programFunction = ProgramFunction.getInstance(mAppContext);
        programFunction.insert(metas);
    }

    /**
     * Restores a paid track only if a login event with user info arrives within 5 seconds.
     * Free-preview tracks are then loaded, paused and seeked after 2 seconds. Other paid tracks
     * are loaded only if their album is in programAlbumListBuy 5 seconds after that login.
     * needPause adds a second pause after the seek.
     */
    private void memoryPlayForPaid(final List<ProgramTrack> playList, final int playIndex,
                                   final boolean isOrder, final int progress, final boolean needPause) {
        LogUtil.D(TAG, "memoryPlayForPaid");
        if (playList == null || playList.size() <= 0) {
            return;
        }

        if (playIndex < 0 || playIndex >= playList.size()) {
            return;
        }
        // The track is fixed when the listener is registered, so the paid-or-free choice below
        // uses the restored track, not the track that is current when the login event arrives.
        final ProgramTrack programTrack = playList.get(playIndex);
        final ProgramAccountManager.LoginStateListener loginStateListener = new ProgramAccountManager.LoginStateListener() {
            @Override
            public void onLoginStateChange(UserInfoEntity userInfoEntity) {
                LogUtil.D(TAG, "memoryPlayForPaid,onLoginStateChange");
                if (userInfoEntity != null) {
                    LogUtil.D(TAG, "memoryPlayForPaid,onLoginStateChange,查询到登录信息");

                    // Unregisters itself on the first login that carries user info, so at most one
                    // restore runs.
                    ProgramAccountManager.getInstance(mAppContext).unRegisterLoginStateListener(this);
                    if (programTrack.isIs_free()) {
                        LogUtil.D(TAG, "memoryPlayForPaid, 试听");
                        // A free-preview track plays as soon as login data arrives. Only non-free
                        // paid tracks wait the extra 5 seconds for the bought list.
                        play(playList, playIndex, isOrder);
                        pause();
                        Dispatch.I.postDelayedByUiThread(new Runnable() {
                            @Override
                            public void run() {
                                seekPos(progress);
                                if (needPause) {
                                    pause();
                                }
                            }
                        }, 2000L);
                    } else {
                        LogUtil.D(TAG, "memoryPlayForPaid，付费非试听");
                        // The buy list is checked 5 seconds after login, using whatever
                        // loadBuyFromNet() has placed in programAlbumListBuy by then.
                        Dispatch.I.postDelayedByUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean isInMyBuy = isInMyBuy(programTrack.getAlbumId());
                                if (isInMyBuy) {
                                    LogUtil.D(TAG, "memoryPlayForPaid，在购买列表中");
                                    play(playList, playIndex, isOrder);
                                    pause();
                                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            seekPos(progress);
                                            if (needPause) {
                                                pause();
                                            }
                                        }
                                    }, 2000L);
                                } else {
                                    LogUtil.D(TAG, "memoryPlayForPaid，不在购买列表中");
                                }
                            }
                        }, 5000L);
                    }
                }
            }
        };
        ProgramAccountManager.getInstance(mAppContext).registerLoginStateListener(loginStateListener);

        // The listener is dropped after 5 seconds whether or not a login came. A later login does
        // not restore playback.
        Dispatch.I.postDelayedByUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.D(TAG, "memoryPlayForPaid,onLoginStateChange，超过5秒退出记忆播放");
                ProgramAccountManager.getInstance(mAppContext).unRegisterLoginStateListener(loginStateListener);
            }
        }, 5000L);
    }

    /**
     * Called from reply handlers with one page of tracks. A null list posts nothing. An empty list
     * posts an info with no tracks and an empty singer.
     */
    final void preProgramListEx(List<ProgramTrack> mProgramTrackList, int mPageNo, String mAlbumId,
                                String mAlbumName, boolean mIsOrder, int total, String mAlbumUrl) {
        if (mProgramTrackList == null) {
            return;
        }

        //直接通知即可
        ProgramTracksInfo tracksInfo = new ProgramTracksInfo();
        // Copies the list, so later changes to the caller's list do not reach observers. The same
        // info object is posted to both the preview and the play-list LiveData.
        tracksInfo.mProgramTrackList = new ArrayList<>(mProgramTrackList);
        tracksInfo.mPageNo = mPageNo;
        // mMaxSize takes the caller's total. getSearchTrackByAlbumIdForOrder() passes page * 50
        // here rather than a count from the server, so this field is not always the album's real
        // size.
        tracksInfo.mMaxSize = total;
        tracksInfo.mAlbumId = mAlbumId;
        tracksInfo.mAlbumName = mAlbumName;
        tracksInfo.mIsOrder = mIsOrder;
        tracksInfo.mAlbumUrl = mAlbumUrl;
        if (tracksInfo.mProgramTrackList.size() > 0) {
            // The singer is the first track's host name. The like-list loaders set that host name
            // to an empty string, so their posts carry an empty singer as well.
            tracksInfo.mAlbumSinger = tracksInfo.mProgramTrackList.get(0).getHostName();

        } else {
            tracksInfo.mAlbumSinger = "";
        }

        mPreProgramTracksInfoLiveData.postValue(tracksInfo);
        // Posting a new object replaces the holder that play(ProgramTracksInfo, int) merges into,
        // so a later merge starts from this page instead of the older list.
        mProgramTracksInfoLiveData.postValue(tracksInfo);
    }

    /**
     * Unlike preProgramListEx(), this reuses the current value and keeps the caller's list without
     * copying. Observers and the caller therefore share that list.
     */
    final void preProgramListPay(List<ProgramTrack> mProgramTrackList, int mPageNo, String mAlbumId,
                                 String mAlbumName, boolean mIsOrder, int total, String mAlbumUrl) {
        // Starts from the object init() seeded. Posting it again hands observers the same instance
        // with new field values.
        ProgramTracksInfo tracksInfo = mPreProgramTracksInfoLiveData.getValue();
        if (tracksInfo == null) {
            tracksInfo = new ProgramTracksInfo();
        }
        // A null list is accepted here. The singer then falls back to an empty string and the null
        // list is posted as it is.
        tracksInfo.mProgramTrackList = mProgramTrackList;
        tracksInfo.mPageNo = mPageNo;
        tracksInfo.mMaxSize = total;
        tracksInfo.mAlbumId = mAlbumId;
        tracksInfo.mAlbumName = mAlbumName;
        tracksInfo.mIsOrder = mIsOrder;
        tracksInfo.mAlbumUrl = mAlbumUrl;
        if (tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0) {
            tracksInfo.mAlbumSinger = tracksInfo.mProgramTrackList.get(0).getHostName();

        } else {
            tracksInfo.mAlbumSinger = "";
        }

        mPreProgramTracksInfoLiveData.postValue(tracksInfo);
        // After this call, mPreProgramTracksInfoLiveData and mProgramTracksInfoLiveData hold the
        // same object, so a merge by play(ProgramTracksInfo, int) into one also changes what the
        // other holds.
        mProgramTracksInfoLiveData.postValue(tracksInfo);
    }

    /**
     * Fills in the play-side info and starts playback at index 0. This info is not posted.
     */
    final void preProgramListPlay(List<ProgramTrack> mProgramTrackList, int mPageNo, String mAlbumId,
                                  String mAlbumName, boolean mIsOrder, int total, String mAlbumUrl) {
        // The caller's list is stored without a copy, so later changes the caller makes to it also
        // show through this holder.
        ProgramTracksInfo tracksInfo = mPreProgramTracksInfoLiveDataPlay.getValue();
        if (tracksInfo == null) {
            tracksInfo = new ProgramTracksInfo();
        }

        tracksInfo.mProgramTrackList = mProgramTrackList;
        tracksInfo.mPageNo = mPageNo;
        tracksInfo.mMaxSize = total;
        tracksInfo.mAlbumId = mAlbumId;
        tracksInfo.mAlbumName = mAlbumName;
        tracksInfo.mIsOrder = mIsOrder;
        tracksInfo.mAlbumUrl = mAlbumUrl;
        if (tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0) {
            tracksInfo.mAlbumSinger = tracksInfo.mProgramTrackList.get(0).getHostName();

        } else {
            tracksInfo.mAlbumSinger = "";
        }

        if (tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0) {
            // Playback uses the order flag passed in, which play() turns into mode 0 or 3, and it
            // always starts at index 0 regardless of mPageNo.
            play(tracksInfo.mProgramTrackList, 0, mIsOrder);
        }
    }

    static void speakTheTextByID(final String text, final NLPIStateListener listener) {
        // Null or empty text returns at once, and the listener is never called. Otherwise the
        // listener is called only on completion, not on interruption or error.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        TtsHelper.getInstance().startSpeak(text, new TtsSpeechListener() {
            @Override
            public void onPlayBegin() {
            }

            @Override
            public void onPlayInterrupted() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onPlayCompleted() {
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }

            @Override
            public void onError(int error) {

            }
        });

    }

    /**
     * Because the work queue is an unbounded LinkedBlockingQueue, this pool never grows past its 3
     * core threads. The maximum of 100 is never reached, and extra tasks wait in the queue
     * instead. This field initializer runs before the constructor body, so init() can already post
     * work to it.
     */
    ExecutorService executorService = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    final <T> Observable<T> subscribeOn(Observable<T> observable) {
        // Subscribes on the io scheduler, fails the request after 30 seconds without a result, and
        // delivers on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<ProgramAlbum> transform(List<TingbanRadioListEntity.RadioListBean> radioList) {
        // Null input gives an empty list. Every album is marked with source 1002, which
        // updatePlayList() and the restore in init() skip.
        List<ProgramAlbum> mProgramAlbumList = new ArrayList<>();

        if (radioList != null) {
            for (TingbanRadioListEntity.RadioListBean bean : radioList) {
                ProgramAlbum album = new ProgramAlbum();
                album.setAlbumId(bean.getRadioId());
                album.setAlbumName(bean.getRadioName());
                // The album name and the track name both take the station name. The cover comes
                // from the bean.
                album.setTrackName(bean.getRadioName());
                album.setCover(bean.getCover());
                album.setSource(1002);
                mProgramAlbumList.add(album);
            }
        }

        return mProgramAlbumList;
    }

    /**
     * Builds ProgramTracks from one AI radio detail page, and a null audio list gives an empty
     * list. The page loaders later remove duplicates with removeAll(), which compares entries
     * through ProgramTrack.equals().
     */
    final List<ProgramTrack> transformTrackList(String mAlbumId, String mAlbumName, List<TingbanRadioDetailEntity.AudioListBean> audioList) {
        List<ProgramTrack> trackList = new ArrayList<>();

        if (audioList != null) {
            for (TingbanRadioDetailEntity.AudioListBean bean : audioList) {
                ProgramTrack track = new ProgramTrack();
                track.setAlbumId(mAlbumId);
                track.setAlbumName(mAlbumName);
                // The album name also serves as the host name. Each track keeps the bean's play
                // URL and source 1002.
                track.setHostName(mAlbumName);
                // The track id is the bean's audio id. isInList() and updatePlayList() compare
                // tracks by this id together with source 1002.
                track.setTrackId(bean.getAudioId());
                track.setTrackName(bean.getAudioName());
                track.setCover(bean.getCover());
                track.setPlayUrl(bean.getPlayUrl());
                LogUtil.D(TAG, "playUrl:" + bean.getPlayUrl());
                track.setSource(1002);
                trackList.add(track);
            }
        }

        return trackList;
    }

    public void addOrCancelFavor() {
        // The operation comes from local state: "0" when the track is already a favorite, "1"
        // otherwise. synchronized covers only starting the request; the reply is handled later,
        // outside the lock.
        synchronized (this) {
            //如果无网络，不做操作
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.getInstance().showText(R.string.network_disabled);
                return;
            }
            final ProgramTrack track = getCurProgramTrack();
            if (track == null) {
                return;
            }
            final String operationType;
            // The current favor state decides the operation. The reply handler then checks the
            // store again to choose which local change to make.
            if (FavorSubManager.getInstance().isFavor(MainApplication.getApplication(), track.getTrackId())) {
                operationType = "0";
            } else {
                operationType = "1";
            }
            LogUtil.D(TAG, "operationType:" + operationType);
            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
            RemoteRepository.programCollectTract(track.getTrackId(), operationType).subscribe(new io.reactivex.Observer<BaseResult<String>>() {
                // Per-request flag. Once set by origin code 1004, it stays set for any later
                // onNext() call of this observer.
                private boolean isRepeat = false;

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(BaseResult<String> stringBaseResult) {
                    // Origin code 1004 sets isRepeat and is handled like success.
                    if (stringBaseResult.getOriginCode() == 1004) {
                        isRepeat = true;
                    }

                    if (stringBaseResult.isSucceed() || isRepeat) {
                        //更新本地数据
                        if (FavorSubManager.getInstance().isFavor(MainApplication.getAppContext(), track.getTrackId())) {
                            ProgramSubFavor.getInstance(MainApplication.getAppContext()).unFavorAlbum(track.getTrackId());
                        } else {
                            ProgramSubFavor.getInstance(MainApplication.getAppContext()).favorAlbum(track);
                        }

                        postFavorState(track, "1".equals(operationType) ? true : false);
                        // Other parts of the app that listen on media type 1 learn the new favor
                        // state through MediaFavorChangeManager, with true meaning added.
                        MediaFavorChangeManager.getInstance().notifyFavorChange(1, "1".equals(operationType));
                    } else {
                        ToastUtil.getInstance().showText(stringBaseResult.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // The loading dialog closes on both error and completion.
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                }

                @Override
                public void onComplete() {
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                }
            });
        }
    }

    public void aiGetRadioAll() {
        // The loading dialog closes in both result branches: onDefeat() and onSucceed() each
        // dismiss it first.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.tingbanGetRadioAll().subscribe(new AbstractHttpObserver<BaseResult<TingbanRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // A failure posts a new empty info. Success reuses the held info and sets
                // showEmpty to true, even for an empty list.
                ProgramAiRadioAlbumInfo tabAlbumInfo = new ProgramAiRadioAlbumInfo();
                mProgramAiRadioAlbumInfoLiveData.postValue(tabAlbumInfo);
                if (response == null) {
                    return;
                }
                LogUtil.D(TAG, "aiGetRadioAll:" + response.getMsg());
                if (response.getCode().equals("http_error")) {
                    ToastUtil.getInstance().showText(mAppContext.getString(R.string.net_error_connect));
                } else {
                    ToastUtil.getInstance().showText(response.getMsg());
                }
            }

            @Override
            public void onSucceed(BaseResult<TingbanRadioListEntity> radioListEntityBaseResult) {
                LogUtil.D(TAG, "aiGetRadioAll, onSucceed:" + radioListEntityBaseResult.getMsg());
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                TingbanRadioListEntity radioListEntity = radioListEntityBaseResult.getData();
                if (radioListEntity != null) {
                    ProgramAiRadioAlbumInfo tabAlbumInfo = mProgramAiRadioAlbumInfoLiveData.getValue();
                    if (tabAlbumInfo == null) {
                        tabAlbumInfo = new ProgramAiRadioAlbumInfo();
                    }
                    // Stations are converted with transform(), which marks each entry with source
                    // 1002 so history recording and session restore skip them.
                    tabAlbumInfo.mAiAlbumList = transform(radioListEntity.getRadioList());
                    tabAlbumInfo.showEmpty = true;
                    mProgramAiRadioAlbumInfoLiveData.postValue(tabAlbumInfo);
                }
            }
        });
    }

    /**
     * 获取标签下的ai电台列表
     */
    public void aiGetRadioList(String tagId, int pageNo) {
        // Loads one page of 50 stations for a tag into the same LiveData as aiGetRadioAll(). A
        // failure posts a new empty info and shows no toast.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.tingbanGetRadioList(tagId, pageNo, 50).subscribe(new AbstractHttpObserver<BaseResult<TingbanRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                ProgramAiRadioAlbumInfo tabAlbumInfo = new ProgramAiRadioAlbumInfo();
                mProgramAiRadioAlbumInfoLiveData.postValue(tabAlbumInfo);
            }

            @Override
            public void onSucceed(BaseResult<TingbanRadioListEntity> radioListEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                TingbanRadioListEntity radioListEntity = radioListEntityBaseResult.getData();
                if (radioListEntity != null) {
                    ProgramAiRadioAlbumInfo tabAlbumInfo = mProgramAiRadioAlbumInfoLiveData.getValue();
                    if (tabAlbumInfo == null) {
                        tabAlbumInfo = new ProgramAiRadioAlbumInfo();
                    }
                    tabAlbumInfo.mAiAlbumList = transform(radioListEntity.getRadioList());
                    tabAlbumInfo.showEmpty = true;
                    mProgramAiRadioAlbumInfoLiveData.postValue(tabAlbumInfo);
                }
            }
        });
    }

    /**
     * 按类型获取ai电台列表
     */
    public void aiGetRadioListByType(String type, int pageNo, int pageSize) {
        RemoteRepository.getInstance().tingbanGetRadioList(type, pageNo, pageSize).subscribe(new AbstractHttpObserver<BaseResult<TingbanRadioListEntity>>() {
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
            }

            @Override
            public void onSucceed(BaseResult<TingbanRadioListEntity> radioListEntityBaseResult) {
            }
        });
    }

    /**
     * 获取所有tag的id和name
     */
    public void aiGetTagList() {
        RemoteRepository.getInstance().tingbanGetTagList().subscribe(new AbstractHttpObserver<BaseResult<TingbanCategoryEntity>>() {
            @Override
            public void onDefeat(BaseResult response) {
                super.onDefeat(response);
            }

            @Override
            public void onSucceed(BaseResult<TingbanCategoryEntity> categoryEntityBaseResult) {
            }
        });
    }

    /**
     * Loads an AI radio's tracks into mAiListLiveData and, when needShowExPro is true, opens the
     * list activity with type_ai. The first reply is posted at once; the extra requests started in
     * onComplete() only grow the cached list that the posted info shares.
     */
    public void aiGetTrackList(String mAlbumName, String mAlbumId, int mPageNo, boolean mIsOrder, String mAlbumUrl, boolean needShowExPro, Context context) {
        // Without network, nothing is served, not even from the cache.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        // A cache hit skips both the request and the loading dialog.
        if (aiListCache.containsKey(mAlbumId)) {
            // containsKey() followed by get() works because put() below only ever stores non-null
            // infos for an album id.
            ProgramTracksInfo cacheTracksInfo = aiListCache.get(mAlbumId);
            boolean cacheOrder = cacheTracksInfo.mIsOrder;
            LogUtil.D(TAG, "get from cache, cacheOrder:" + cacheOrder + ",isOrder:" + mIsOrder);
            //修改顺序问题
            if (mIsOrder != cacheOrder) {
                // The cache keeps a single list and flips it in place when the requested order
                // differs. mIsOrder on the entry always records the direction its list is
                // currently in.
                cacheTracksInfo.mIsOrder = mIsOrder;
                //修改顺序
                Collections.reverse(cacheTracksInfo.mProgramTrackList);
            }
            //开启一个新的
            ProgramTracksInfo newTracksInfo = new ProgramTracksInfo();
            // The posted info shares its track list with the cache entry. Later page appends and
            // any order reversal therefore also change the list that observers already hold.
            newTracksInfo.mProgramTrackList = cacheTracksInfo.mProgramTrackList;
            newTracksInfo.mIsOrder = cacheTracksInfo.mIsOrder;
            newTracksInfo.mAlbumId = cacheTracksInfo.mAlbumId;
            newTracksInfo.mAlbumName = cacheTracksInfo.mAlbumName;
            newTracksInfo.mMaxSize = cacheTracksInfo.mMaxSize;
            // The posted info carries the list, order, album id, album name and size, but no page
            // number, singer or album URL.
            mAiListLiveData.postValue(newTracksInfo);
            if (needShowExPro) {
                ProgramAlbum programAlbum = new ProgramAlbum();
                programAlbum.setAlbumName(mAlbumName);
                programAlbum.setAlbumId(mAlbumId);
                gotoSplideProgramListActivity(programAlbum, "type_ai", context);
            }
            return;
        }

        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        Observable<BaseResult<TingbanRadioDetailEntity>> radioDetailObservable = RemoteRepository.tingbanGetRadioDetail(mAlbumId, "");
        radioDetailObservable.subscribe(new io.reactivex.Observer<BaseResult<TingbanRadioDetailEntity>>() {
            // Total page count. onNext() sets it and onComplete() reads it. It stays 1 when the
            // reply had no data, so no extra requests start then.
            private int page = 1;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<TingbanRadioDetailEntity> radioDetailEntityBaseResult) {
                TingbanRadioDetailEntity detailEntity = radioDetailEntityBaseResult.getData();
                if (detailEntity == null) {
                    return;
                }
                ProgramTracksInfo tracksInfo = new ProgramTracksInfo();
                tracksInfo.mPageNo = mPageNo;
                tracksInfo.mAlbumId = mAlbumId;
                tracksInfo.mAlbumName = mAlbumName;
                // The singer takes the radio name, which matches the host name that
                // transformTrackList() gives each track.
                tracksInfo.mAlbumSinger = mAlbumName;
                tracksInfo.mIsOrder = mIsOrder;
                tracksInfo.mMaxSize = detailEntity.getTotal();
                // Number of pages, rounded up. Example: total 120 with page size 50 gives 120 / 50
                // = 2 with remainder 20, so 3 pages. A page size of 0 throws ArithmeticException
                // here.
                page = detailEntity.getTotal() / detailEntity.getPageSize();
                if (detailEntity.getTotal() % detailEntity.getPageSize() != 0) {
                    page += 1;
                }
                tracksInfo.mProgramTrackList = transformTrackList(mAlbumId, mAlbumName, detailEntity.getAudioList());
                //修改顺序
                if (!mIsOrder) {
                    // Reversing the first page makes a descending view of it: the page's last
                    // track comes first.
                    Collections.reverse(tracksInfo.mProgramTrackList);
                }
                //存一份Ai缓存
                aiListCache.put(mAlbumId, tracksInfo);
                //开启一个新的
                ProgramTracksInfo newTracksInfo = new ProgramTracksInfo();
                newTracksInfo.mProgramTrackList = tracksInfo.mProgramTrackList;
                newTracksInfo.mIsOrder = tracksInfo.mIsOrder;
                newTracksInfo.mAlbumId = tracksInfo.mAlbumId;
                newTracksInfo.mAlbumName = tracksInfo.mAlbumName;
                newTracksInfo.mMaxSize = tracksInfo.mMaxSize;

                // The info is posted before the extra pages are requested, so observers first see
                // only the first page's tracks in the shared list.
                mAiListLiveData.postValue(newTracksInfo);
                if (needShowExPro) {
                    ProgramAlbum programAlbum = new ProgramAlbum();
                    programAlbum.setAlbumName(mAlbumName);
                    programAlbum.setAlbumId(mAlbumId);
                    gotoSplideProgramListActivity(programAlbum, "type_ai", context);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // An error closes the dialog but posts nothing, so observers keep their previous
                // AI list.
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // Runs after the first reply has completed. It starts one more request for each
                // page from 2 to page, and the requests are independent, so their replies can
                // arrive in any order.
                for (int i = 2; i <= page; i++) {
                    Observable<BaseResult<TingbanRadioDetailEntity>> radioDetailObservable = RemoteRepository.tingbanGetRadioDetail(mAlbumId, "");
                    radioDetailObservable.subscribe(new io.reactivex.Observer<BaseResult<TingbanRadioDetailEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult<TingbanRadioDetailEntity> radioDetailEntityBaseResult) {
                            TingbanRadioDetailEntity detailEntity = radioDetailEntityBaseResult.getData();
                            if (detailEntity == null) {
                                return;
                            }

                            // Each extra reply's tracks go to the end of the cached list when
                            // ascending and to the front when descending, so the list keeps the
                            // requested direction. The cache entry must already exist; the first
                            // reply puts it there. The request names no page, so tracks the cache
                            // already holds are dropped rather than added twice.
                            ProgramTracksInfo cacheTracksInfo = aiListCache.get(mAlbumId);

                            List<ProgramTrack> nextTracks = transformTrackList(mAlbumId, mAlbumName, detailEntity.getAudioList());
                            nextTracks.removeAll(cacheTracksInfo.mProgramTrackList);
                            if (mIsOrder) {
                                cacheTracksInfo.mProgramTrackList.addAll(nextTracks);
                            } else {
                                cacheTracksInfo.mProgramTrackList.addAll(0, nextTracks);
                            }

                            //存一份Ai缓存
                            aiListCache.put(mAlbumId, cacheTracksInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }

    /*获取ai电台详情 */
    public void aiGetTrackListAndPlay(String mAlbumName, final String mAlbumId, int mPageNo, boolean mIsOrder, String mAlbumUrl) {
        // A cache hit plays straight from the cached list, with no dialog and no network request.
        if (aiListCache.containsKey(mAlbumId)) {
            LogUtil.D(TAG, "aiGetTrackListAndPlay, albumId:" + mAlbumId);
            ProgramTracksInfo cacheTracksInfo = aiListCache.get(mAlbumId);
            boolean cacheOrder = cacheTracksInfo.mIsOrder;
            LogUtil.D(TAG, "play get from cache, cacheOrder:" + cacheOrder + ",isOrder:" + mIsOrder);
            //修改顺序问题
            if (mIsOrder != cacheOrder) {
                cacheTracksInfo.mIsOrder = mIsOrder;
                //修改顺序
                Collections.reverse(cacheTracksInfo.mProgramTrackList);
            }
            // An empty cached list throws here; the first URL is read only for the log.
            String cacheUrl = cacheTracksInfo.mProgramTrackList.get(0).getPlayUrl();
            LogUtil.D(TAG, "cacheUrl:" + cacheUrl);
            // The cached list object itself is handed to play(), and the cache entry keeps the
            // order that was just applied.
            play(cacheTracksInfo, 0, mIsOrder);

            return;
        }
        // Unlike aiGetTrackList(), this path makes no network check before opening the dialog and
        // sending the request.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        Observable<BaseResult<TingbanRadioDetailEntity>> radioDetailObservable = RemoteRepository.tingbanGetRadioDetail(mAlbumId, "");
        radioDetailObservable.subscribe(new io.reactivex.Observer<BaseResult<TingbanRadioDetailEntity>>() {
            private int page = 1;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<TingbanRadioDetailEntity> radioDetailEntityBaseResult) {
                TingbanRadioDetailEntity detailEntity = radioDetailEntityBaseResult.getData();
                if (detailEntity == null) {
                    return;
                }
                ProgramTracksInfo tracksInfo = new ProgramTracksInfo();
                tracksInfo.mPageNo = mPageNo;
                tracksInfo.mAlbumId = mAlbumId;
                tracksInfo.mAlbumName = mAlbumName;
                tracksInfo.mAlbumSinger = mAlbumName;
                tracksInfo.mIsOrder = mIsOrder;
                tracksInfo.mMaxSize = detailEntity.getTotal();
                page = detailEntity.getTotal() / detailEntity.getPageSize();
                if (detailEntity.getTotal() % detailEntity.getPageSize() != 0) {
                    page += 1;
                }
                tracksInfo.mProgramTrackList = transformTrackList(mAlbumId, mAlbumName, detailEntity.getAudioList());
                //修改顺序
                if (!mIsOrder) {
                    Collections.reverse(tracksInfo.mProgramTrackList);
                }
                //存一份Ai缓存
                aiListCache.put(mAlbumId, tracksInfo);
                //开启一个新的
                ProgramTracksInfo newTracksInfo = new ProgramTracksInfo();
                newTracksInfo.mProgramTrackList = tracksInfo.mProgramTrackList;
                newTracksInfo.mIsOrder = tracksInfo.mIsOrder;
                newTracksInfo.mAlbumId = tracksInfo.mAlbumId;
                newTracksInfo.mAlbumName = tracksInfo.mAlbumName;
                newTracksInfo.mMaxSize = tracksInfo.mMaxSize;

                // Playback starts with the first reply alone. Later pages only extend the cached
                // list.
                if (newTracksInfo.mProgramTrackList != null && newTracksInfo.mProgramTrackList.size() > 0) {
                    // Plays index 0 of the first page in the requested order, which play() maps to
                    // mode 0 or 3.
                    play(newTracksInfo.mProgramTrackList, 0, mIsOrder);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                for (int i = 2; i <= page; i++) {
                    Observable<BaseResult<TingbanRadioDetailEntity>> radioDetailObservable = RemoteRepository.tingbanGetRadioDetail(mAlbumId, "");
                    radioDetailObservable.subscribe(new io.reactivex.Observer<BaseResult<TingbanRadioDetailEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult<TingbanRadioDetailEntity> radioDetailEntityBaseResult) {
                            TingbanRadioDetailEntity detailEntity = radioDetailEntityBaseResult.getData();
                            if (detailEntity == null) {
                                return;
                            }

                            ProgramTracksInfo cacheTracksInfo = aiListCache.get(mAlbumId);

                            List<ProgramTrack> nextTracks = transformTrackList(mAlbumId, mAlbumName, detailEntity.getAudioList());
                            nextTracks.removeAll(cacheTracksInfo.mProgramTrackList);
                            if (mIsOrder) {
                                cacheTracksInfo.mProgramTrackList.addAll(nextTracks);
                            } else {
                                cacheTracksInfo.mProgramTrackList.addAll(0, nextTracks);
                            }

                            //存一份Ai缓存
                            aiListCache.put(mAlbumId, cacheTracksInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads only the local subscription store. A null album id counts as not subscribed.
     */
    public boolean albumIsSubscribe(String albumI) {
        if (albumI == null) {
            return false;
        }
        boolean subscribe = FavorSubManager.getInstance().isSub(mAppContext, albumI);
        LogUtil.D(TAG, "--subscribe--" + subscribe);
        return subscribe;
    }

    /**
     * Empties the bought list. Until loadBuyFromNet() fills it again, play() treats every paid
     * track that is not free as unbought and opens the pay window.
     */
    public void clearBuyAlbum() {
        programAlbumListBuy.clear();
    }

    public void clearFavorSubData() {
        // Stored favors and subscriptions are deleted on executorService while empty states are
        // posted at once. Observers may therefore see the empty state before the deletion
        // finishes.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                FavorSubManager.getInstance().deleteAllFavor(MainApplication.getAppContext());
                FavorSubManager.getInstance().deleteAllSub(MainApplication.getAppContext());
            }
        });

        ProgramUserInfo value = new ProgramUserInfo();
        value.programAlbums = new ArrayList<>();
        // The empty subscription info is tagged BUNDLE_TYPE_SUB, the same type
        // loadSubScribeFromNet() posts, so it takes the place of that list.
        value.mType = "BUNDLE_TYPE_SUB";
        mProgramUserInfoLiveData.postValue(value);
        CurProgramAlbumInfo mCurProgramAlbumInfo = new CurProgramAlbumInfo();
        mCurProgramAlbumInfo.mIsSubscribe = false;
        mSubscribeAlbum.postValue(mCurProgramAlbumInfo);

        ProgramTracksInfo mCurProgramTracksInfo = new ProgramTracksInfo();
        mCurProgramTracksInfo.mProgramTrackList = new ArrayList<>();
        mCurProgramTracksInfo.mMaxSize = 0;
        // The empty like list uses album id LIKE with fixed display strings and a size of 0.
        mCurProgramTracksInfo.mAlbumId = "LIKE";
        mCurProgramTracksInfo.mAlbumName = "我喜欢的";
        mCurProgramTracksInfo.mAlbumSinger = "未知主播";
        // mFavorTrack is reposted with the favored flag cleared only when it already holds a
        // value; otherwise nothing is posted to it.
        CurProgramInfo curProgramInfo = mFavorTrack.getValue();
        if (curProgramInfo != null) {
            curProgramInfo.mIsFavored = false;
            mFavorTrack.postValue(curProgramInfo);
        }
        mPreProgramTracksInfoLiveDataLikePlay.postValue(mCurProgramTracksInfo);
    }

    /**
     * 清除标签专辑数据
     */
    public void clearProgramTabAlbumInfoLiveData() {
        LogUtil.D(TAG, "clearProgramTabAlbumInfoLiveData");
        // Empties and reposts the existing objects instead of replacing them. The AI radio info is
        // replaced by a new empty one.
        ProgramTabAlbumInfo tabAlbumInfo = mProgramTabAlbumInfoLiveData.getValue();
        if (tabAlbumInfo == null) {
            tabAlbumInfo = new ProgramTabAlbumInfo();
        }
        // The list cleared here may be the very object a server reply supplied through
        // getAlbumByTabId() or getAlbumGuess(), so the clear also empties it for anyone holding
        // that reference.
        tabAlbumInfo.mTabAlbumList.clear();
        tabAlbumInfo.showEmpty = false;
        mProgramTabAlbumInfoLiveData.postValue(tabAlbumInfo);

        ProgramUserInfo mProgramUserInfo = mProgramUserInfoLiveData.getValue();
        if (mProgramUserInfo == null) {
            mProgramUserInfo = new ProgramUserInfo();
        }
        // Clears the album list of the held user info in place, whatever tab type it was last
        // posted for.
        mProgramUserInfo.programAlbums.clear();
        mProgramUserInfo.showEmpty = false;
        mProgramUserInfoLiveData.postValue(mProgramUserInfo);

        ProgramAiRadioAlbumInfo mProgramUserInfo2 = new ProgramAiRadioAlbumInfo();
        mProgramUserInfo2.showEmpty = false;
        mProgramAiRadioAlbumInfoLiveData.postValue(mProgramUserInfo2);
    }

    /**
     * 清除标签数据
     */
    public void clearTabData() {
        // Only showEmpty is reset. The held tab list stays as it was and is posted again.
        ProgramTabInfo tabInfo = mProgramTabInfoLiveData.getValue();
        if (tabInfo == null) {
            tabInfo = new ProgramTabInfo();
        }
        tabInfo.showEmpty = false;
        mProgramTabInfoLiveData.postValue(tabInfo);
    }

    public void doCollect(String operationType, final ProgramTrack track) {
        //如果无网络，不做操作
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        // Reply handling matches addOrCancelFavor(), but the operation type comes from the caller
        // and no loading dialog is shown.
        RemoteRepository.programCollectTract(track.getTrackId(), operationType).subscribe(new io.reactivex.Observer<BaseResult<String>>() {
            private boolean isRepeat = false;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                if (stringBaseResult.getOriginCode() == 1004) {
                    isRepeat = true;
                }

                if (stringBaseResult.isSucceed() || isRepeat) {
                    //更新本地数据
                    if (FavorSubManager.getInstance().isFavor(MainApplication.getAppContext(), track.getTrackId())) {
                        ProgramSubFavor.getInstance(MainApplication.getAppContext()).unFavorAlbum(track.getTrackId());
                    } else {
                        ProgramSubFavor.getInstance(MainApplication.getAppContext()).favorAlbum(track);
                    }

                    // The posted state follows the caller's operationType, while the store is
                    // flipped by its current state when the reply arrives.
                    postFavorState(track, "1".equals(operationType) ? true : false);
                    MediaFavorChangeManager.getInstance().notifyFavorChange(1, "1".equals(operationType));
                } else {
                    ToastUtil.getInstance().showText(stringBaseResult.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void doMultiple() {
        CurProgramInfo value = mCurProgramInfoMutableLiveData.getValue();
        if (value == null) {
            return;
        }
        // Speed cycles 0.5 → 1.0 → 1.5 → 0.5. These three values are exact in binary floating
        // point, so == compares them reliably. Any other current speed is left unchanged but is
        // still sent to the player.
        if (value.mMultiple == (float) 0.5) {
            value.mMultiple = (float) 1.0;
        } else if (value.mMultiple == (float) 1.0) {
            value.mMultiple = (float) 1.5;
        } else if (value.mMultiple == (float) 1.5) {
            value.mMultiple = (float) 0.5;
        }

        // If the player later reports the speed, onPlaySpeedChanged() overwrites mMultiple with
        // the reported value.
        PlayManager.getInstance().setSpeedByMediaType(1, value.mMultiple);
        mCurProgramInfoMutableLiveData.postValue(value);
    }

    public void doSubscribe(final ProgramAlbum mProgramAlbum) {
        LogUtil.D(TAG, "doSubscribe");
        //如果无网络，不做操作
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        if (mProgramAlbum == null) {
            return;
        }
        // Toggles the subscription: "0" when the album is already subscribed, "1" otherwise.
        boolean subscribe = FavorSubManager.getInstance().isSub(mAppContext, mProgramAlbum.getAlbumId());
        final String operationType;
        if (subscribe) {
            operationType = "0";
        } else {
            operationType = "1";
        }
        LogUtil.D(TAG, "doSubscribe,isSub:" + subscribe);
        RemoteRepository.programSubscribeAlbum(mProgramAlbum.getAlbumId(), operationType).subscribe(new io.reactivex.Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                // Unlike the favor toggles, origin code 1004 is not treated as success here; any
                // reply that is not successful shows its message.
                if (stringBaseResult.isSucceed()) {
                    //更新本地数据
                    if (FavorSubManager.getInstance().isSub(mAppContext, mProgramAlbum.getAlbumId())) {
                        ProgramSubFavor.getInstance(mAppContext).unSubAlbum(mProgramAlbum.getAlbumId());
                    } else {
                        ProgramSubFavor.getInstance(mAppContext).subAlbum(mProgramAlbum);
                    }
                    postSubscribeState(mProgramAlbum, "1".equals(operationType) ? true : false);
                } else {
                    ToastUtil.getInstance().showText(stringBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Takes the operation from the caller instead of toggling it. The local store is still flipped
     * by its state at reply time.
     */
    public void doSubscribe(final String operationType, final ProgramAlbum mProgramAlbum) {
        LogUtil.D(TAG, "doSubscribe");
        //如果无网络，不做操作
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        if (mProgramAlbum == null) {
            return;
        }
        RemoteRepository.programSubscribeAlbum(mProgramAlbum.getAlbumId(), operationType).subscribe(new io.reactivex.Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> stringBaseResult) {
                if (stringBaseResult.isSucceed()) {
                    //更新本地数据
                    if (FavorSubManager.getInstance().isSub(mAppContext, mProgramAlbum.getAlbumId())) {
                        ProgramSubFavor.getInstance(mAppContext).unSubAlbum(mProgramAlbum.getAlbumId());
                    } else {
                        ProgramSubFavor.getInstance(mAppContext).subAlbum(mProgramAlbum);
                    }

                    postSubscribeState(mProgramAlbum, "1".equals(operationType) ? true : false);
                } else {
                    ToastUtil.getInstance().showText(stringBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取标签下的列表.
     *
     * @param typeName title
     * @param typeId   标签
     */
    public void getAlbumByTabId(final String typeName, String typeId) {
        LogUtil.D(TAG, "getAlbumByTabId");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> observer = new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // A null wrapper closes the dialog but keeps the held tab albums unchanged.
                if (resultWrapper == null) {
                    return;
                }
                // Failure posts a new info with showEmpty true. This replaces the held object and
                // drops its selected category id and name.
                ProgramTabAlbumInfo tabAlbumInfo = new ProgramTabAlbumInfo();

                tabAlbumInfo.showEmpty = true;
                tabAlbumInfo.mTabAlbumList = new ArrayList<>();
                mProgramTabAlbumInfoLiveData.postValue(tabAlbumInfo);
                LogUtil.D(TAG, "getAlbumByTabId:" + resultWrapper.getMsg());
                ToastUtil.getInstance().showText(resultWrapper.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CategoryAlbumsEntity categoryAlbumsEntity = categoryAlbumsEntityBaseResult.getData();
                // A reply without data or without albums keeps the held info and only shows the
                // no-data toast.
                if (categoryAlbumsEntity == null || categoryAlbumsEntity.getAlbumList() == null) {
                    ToastUtil.getInstance().showText(R.string.cur_no_data);
                    return;
                }
                ProgramTabAlbumInfo tabAlbumInfo = mProgramTabAlbumInfoLiveData.getValue();
                List<ProgramAlbum> newList = categoryAlbumsEntity.getAlbumList();
                // After init() the held value is non-null, so this return covers only a LiveData
                // that was never seeded.
                if (tabAlbumInfo == null) {
                    return;
                }
                // Compared by reference, not by content.
                if (newList != tabAlbumInfo.mTabAlbumList) {
                    tabAlbumInfo.mTabAlbumList = newList;
                    // The selected id and name are saved only when the list object changed.
                    // Example: typeId -2 is stored as the selected id for the pay-rank path.
                    tabAlbumInfo.mSelectedCateId = typeId;//更新选中的id
                    tabAlbumInfo.mSelectedCateName = typeName;
                    mProgramTabAlbumInfoLiveData.postValue(tabAlbumInfo);
                } else {
                    ToastUtil.getInstance().showText(R.string.cur_no_data);
                }
            }
        };
        // Type id "-2" takes the first pay ranking key and loads 50 albums for it. Any other id
        // loads 50 albums of that category.
        if ("-2".equals(typeId)) {
            RemoteRepository.programGetPayRanks().flatMap(new Function<BaseResult<PayRanksEntity>, ObservableSource<BaseResult<CategoryAlbumsEntity>>>() {
                @Override
                public ObservableSource<BaseResult<CategoryAlbumsEntity>> apply(BaseResult<PayRanksEntity> payRanksEntityBaseResult) throws Exception {
                    if (payRanksEntityBaseResult == null || !payRanksEntityBaseResult.isSucceed()) {
                        return null;
                    }
                    if (payRanksEntityBaseResult.getData() == null) {
                        return null;
                    }

                    PayRanksEntity payRanksEntity = payRanksEntityBaseResult.getData();
                    if (payRanksEntity == null || payRanksEntity.getRankList() == null || payRanksEntity.getRankList().isEmpty()) {
                        return null;
                    }

                    LogUtil.D(TAG, "payRankItem.getRankList.size:" + payRanksEntity.getRankList().size());
                    return RemoteRepository.programPayRankAlbums(payRanksEntity.getRankList().get(0).getKey(), 1, 50);
                }
            }).subscribe(observer);
        } else {
            RemoteRepository.programGetAlbumsByCategory(typeId, 1, 50).subscribe(observer);
        }
    }

    /**
     * 获取猜你喜欢下面的列表.
     *
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    public void getAlbumGuess(int pageNo, int pageSize) {
        // Same reply handling as getAlbumByTabId(), but the selection is marked with id -3 and the
        // previous category name is kept.
        AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> observer = new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (resultWrapper == null) {
                    return;
                }
                ProgramTabAlbumInfo tabAlbumInfo = new ProgramTabAlbumInfo();
                tabAlbumInfo.showEmpty = true;
                tabAlbumInfo.mTabAlbumList = new ArrayList<>();
                mProgramTabAlbumInfoLiveData.postValue(tabAlbumInfo);
                LogUtil.D(TAG, "getAlbumGuess:" + resultWrapper.getMsg());
                ToastUtil.getInstance().showText(resultWrapper.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CategoryAlbumsEntity categoryAlbumsEntity = categoryAlbumsEntityBaseResult.getData();
                if (categoryAlbumsEntity == null) {
                    ToastUtil.getInstance().showText(R.string.cur_no_data);
                    return;
                }
                if (categoryAlbumsEntity.getAlbumList() == null) {
                    ToastUtil.getInstance().showText(R.string.cur_no_data);
                    return;
                }

                ProgramTabAlbumInfo tabAlbumInfo = mProgramTabAlbumInfoLiveData.getValue();
                List<ProgramAlbum> newList = categoryAlbumsEntity.getAlbumList();
                if (tabAlbumInfo != null && newList != tabAlbumInfo.mTabAlbumList) {
                    tabAlbumInfo.mTabAlbumList = newList;
                    // -3 marks the guess list as the selected category, next to the ids that
                    // getAlbumByTabId() stores, such as -2.
                    tabAlbumInfo.mSelectedCateId = "-3";//更新选中的id

                    if (tabAlbumInfo.mTabAlbumList != null && tabAlbumInfo.mTabAlbumList.size() > 0) {
                        LogUtil.D(TAG, "getAlbumGuess:" + tabAlbumInfo.mTabAlbumList.get(0).getAlbumName());
                    }
                    mProgramTabAlbumInfoLiveData.postValue(tabAlbumInfo);
                } else {
                    ToastUtil.getInstance().showText(R.string.cur_no_data);
                }
            }
        };
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetGuessLikeAlbums(pageNo, pageSize).subscribe(observer);
    }

    /**
     * 获取所有的标签
     */
    public void getAllTab() {
        LogUtil.D(TAG, "getAllTab");
        // Requests the first 50 categories, page 1, and fills mProgramTabInfoLiveData from the
        // reply.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        //获取全部的id
        RemoteRepository.programGetCategoryList(1, 50).subscribe(new AbstractHttpObserver<BaseResult<CategoryListEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (resultWrapper == null) {
                    return;
                }
                LogUtil.D(TAG, "getAllTab, onDefeat:" + resultWrapper.getMsg());

                // Failure keeps the held object but gives it an empty list and sets showEmpty
                // before posting.
                ProgramTabInfo tabInfo = mProgramTabInfoLiveData.getValue();
                if (tabInfo == null) {
                    tabInfo = new ProgramTabInfo();
                }
                tabInfo.mTabList = new ArrayList<>();
                tabInfo.showEmpty = true;
                mProgramTabInfoLiveData.postValue(tabInfo);

                ToastUtil.getInstance().showText(resultWrapper.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<CategoryListEntity> categoryListResponseBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CategoryListEntity categoryListResponse = categoryListResponseBaseResult.getData();
                LogUtil.D(TAG, "getAllTab, onSucceed:" + categoryListResponseBaseResult.getMsg());
                if (categoryListResponse != null) {
                    ProgramTabInfo tabInfo = mProgramTabInfoLiveData.getValue();
                    if (tabInfo == null) {
                        tabInfo = new ProgramTabInfo();
                    }
                    tabInfo.showEmpty = false;
                    // Success clears showEmpty even when the server's type list is empty or null;
                    // only missing data sets it.
                    tabInfo.mTabList = categoryListResponse.getTypeInfoList();
                    mProgramTabInfoLiveData.postValue(tabInfo);
                } else {
                    ProgramTabInfo tabInfo = mProgramTabInfoLiveData.getValue();
                    if (tabInfo == null) {
                        tabInfo = new ProgramTabInfo();
                    }
                    tabInfo.mTabList = new ArrayList<>();
                    tabInfo.showEmpty = true;
                    mProgramTabInfoLiveData.postValue(tabInfo);
                }
            }
        });
    }

    /**
     * Fetches 5 categories and then 50 albums for each, merging every result into the held info's
     * mTabAlbumInfoList. Nothing is posted here, so observers see the merged list only when
     * something else posts this LiveData.
     */
    public void getAllTabAlbum(final Context context) {
        LogUtil.D(TAG, "getAllTabAlbum");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetCategoryList(1, 5).subscribe(new io.reactivex.Observer<BaseResult<CategoryListEntity>>() {
            // types numbers the category requests in loop order. mSize counts completed album
            // requests and is only logged.
            private int types = 0;
            private int mSize = 0;
            // Captured once when the observer is created. Every category reply mutates this same
            // object.
            private ProgramTabAlbumInfo tabAlbumInfo = mProgramTabAlbumInfoLiveData.getValue();

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final BaseResult<CategoryListEntity> categoryListResponseBaseResult) {
                // The dialog closes as soon as the category reply arrives, before any album
                // request returns.
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                CategoryListEntity categoryListResponse = categoryListResponseBaseResult.getData();
                if (categoryListResponse != null) {
                    for (final CategoryListEntity.TypeInfoEntity typeInfoEntity : categoryListResponse.getTypeInfoList()) {
                        LogUtil.D(TAG, "getAllTabAlbum, getAlbumsByCategory:" + types);
                        // index is the request's position in category order and is used only in
                        // log lines.
                        final int index = types++;

                        Observable<BaseResult<CategoryAlbumsEntity>> observable = RemoteRepository.programGetAlbumsByCategory(typeInfoEntity.getTypeId(), 1, 50);
                        observable.subscribe(new io.reactivex.Observer<BaseResult<CategoryAlbumsEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
                                if (categoryAlbumsEntityBaseResult.getData() == null) {
                                    return;
                                }
                                CategoryAlbumsEntity.AlbumInfoEntity newAlbum = new CategoryAlbumsEntity.AlbumInfoEntity();
                                newAlbum.setTypeId(typeInfoEntity.getTypeId());
                                newAlbum.setTypeName(typeInfoEntity.getTypeName());
                                newAlbum.setColorValue(typeInfoEntity.getColorValue());
                                newAlbum.setColorName(typeInfoEntity.getColorName());
                                newAlbum.setAlbumList(categoryAlbumsEntityBaseResult.getData().getAlbumList());
                                LogUtil.D(TAG, "getAllTabAlbum,getAlbumsByCategory,onNext:" + index);

                                // The break right after remove is required. Continuing a for-each
                                // after removing from the list can throw
                                // ConcurrentModificationException.
                                for (CategoryAlbumsEntity.AlbumInfoEntity oldAlbumInfo : tabAlbumInfo.mTabAlbumInfoList) {
                                    if (oldAlbumInfo.getTypeId().equals(newAlbum.getTypeId())) {
                                        tabAlbumInfo.mTabAlbumInfoList.remove(oldAlbumInfo);
                                        break;
                                    }
                                }
                                // An entry with the same type id is replaced, and new entries go
                                // to the end. The order therefore follows reply arrival, not
                                // category order.
                                tabAlbumInfo.mTabAlbumInfoList.add(newAlbum);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.D(TAG, "getAllTabAlbum,getAlbumsByCategory,onError");
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                                mSize++;
                                LogUtil.D(TAG, "getAllTabAlbum,getAlbumsByCategory,onComplete:" + mSize + ";index:" + index);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
    }

    public int getCurPosition() {
        return PlayManager.getInstance().getCurrentPlayIndexByMediaType(1);
    }

    /**
     * Returns PlayManager's list for media type 1. programGetTrackDetailAndPlay() changes this
     * list in place with set().
     */
    public List<ProgramTrack> getCurProgramList() {
        return PlayManager.getInstance().getAudioListByMediaType(1);
    }

    /**
     * The cast assumes media type 1 holds ProgramTracks. The result is null when nothing is
     * current, which several callers here check.
     */
    public ProgramTrack getCurProgramTrack() {
        return (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
    }

    /**
     * 从网络获取首页数据
     */
    public void getHomeData() {
        // Home data is requested only once. After an entity is loaded, later calls return without
        // a request.
        if (mProgramHomeInfoLiveData != null && mProgramHomeInfoLiveData.getValue() != null
                && mProgramHomeInfoLiveData.getValue().mProgramHomeEntity != null) {
            LogUtil.D(TAG, "getHomeData: has data, do not get http");
            return;
        }
        RemoteRepository.programGetHomeData().subscribe(new AbstractHttpObserver<BaseResult<ProgramHomeEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                if (resultWrapper == null) {
                    return;
                }
                LogUtil.D(TAG, "getHomeData,onDefeat: " + resultWrapper.getMsg());
                // Any error code containing "http" shows the network error toast.
                if (resultWrapper.getCode().contains("http")) {
                    ToastUtil.getInstance().showText(mAppContext.getString(R.string.net_error_connect));
                } else {
                    ToastUtil.getInstance().showText(resultWrapper.getMsg());
                }
                // This handler calls super.onDefeat() after the toast, while most others call it
                // first.
                super.onDefeat(resultWrapper);
            }

            @Override
            public void onSucceed(BaseResult<ProgramHomeEntity> programHomeEntityBaseResult) {
                LogUtil.D(TAG, "getHomeData,onSucceed: " + programHomeEntityBaseResult.getMsg());
                ProgramHomeInfo value = mProgramHomeInfoLiveData.getValue();
                if (value == null) {
                    value = new ProgramHomeInfo();
                }
                // Null data is still posted and leaves the entity null, so the next getHomeData()
                // call sends the request again.
                value.mProgramHomeEntity = programHomeEntityBaseResult.getData();
                mProgramHomeInfoLiveData.postValue(value);
            }
        });
    }

    /**
     * Asks for the last track list through getNetworkApi(), so the reply goes through the Gson
     * from buildGson() and arrives on the main thread via subscribeOn().
     */
    public void getLastAlbum(String id, String trackId, String sort) {
        LogUtil.D(TAG, "getLastAlbum,albumId:" + id + ",trackId:" + trackId + ",sort:" + sort);
        HashMap<String, Object> parameter = new HashMap<>(10);
        // Asks for 50 tracks around trackId, with durations.
        parameter.put("albumId", id);
        parameter.put("trackId", trackId);
        parameter.put("sort", sort);
        parameter.put("count", 50);
        parameter.put("showDuration", true);
        subscribeOn(getNetworkApi().getLastTrackList(parameter)).subscribe(new AbstractHttpObserver<BaseResult<LastAlbum>>() {

            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                if (resultWrapper != null && resultWrapper.getMsg() != null) {
                    LogUtil.D(TAG, "getLastAlbum, ondefeat:" + resultWrapper.getMsg());
                }
            }

            @Override
            public void onSucceed(BaseResult<LastAlbum> lastAlbumBaseResult) {
                if (lastAlbumBaseResult == null || !lastAlbumBaseResult.isSucceed()) {
                    return;
                }

                LastAlbum lastAlbum = lastAlbumBaseResult.getData();
                if (lastAlbum == null) {
                    return;
                }
                List<ProgramTrack> trackList = lastAlbum.getTrackList();
                if (trackList == null) {
                    return;
                }
                // Every track receives the album's name and id before the album is posted.
                for (ProgramTrack t : trackList) {
                    t.setAlbumName(lastAlbum.getAlbumName());
                    t.setAlbumId(lastAlbum.getAlbumId());
                }
                // Posted after the album fields are stamped on every track, so observers get
                // tracks that each carry the album name and id.
                mLastAlbumLiveData.postValue(lastAlbum);
                String albumName = lastAlbum.getAlbumName();
                String pageNo = lastAlbum.getLastPageNo();
                String total = lastAlbum.getTotal();
                LogUtil.D(TAG, "getLastAlbum,albumName:" + albumName + ",pageNo:" + pageNo + ",total:" + total);
            }
        });
    }

    /**
     * 获取下在首页获取专辑详情数据
     *
     * @param albumId
     * @param trackId
     * @param sort
     */
    public void getLastTracksByTrackId(final String albumId, String trackId, int sort, final Context context) {
        RemoteRepository.programGetTracksByAlbumTrack(albumId, trackId, sort).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
                if (onePageTrackList == null) {
                    return;
                }

                // trackList may be null in the reply. The empty-name branch below is then the only
                // way a list gets built.
                List<ProgramTrack> trackList = onePageTrackList.getTrackList();

                // When the reply has no album name, the page is replaced by a single entry: the
                // current track, with min and max page order set to 1. This requires a current
                // track.
                if (TextUtils.isEmpty(onePageTrackList.getAlbumName())) {
                    onePageTrackList.setAlbumName(getCurProgramTrack().getAlbumName());
                    onePageTrackList.setAlbumId(getCurProgramTrack().getAlbumId());
                    onePageTrackList.setMinPageOrder(1);
                    onePageTrackList.setMaxPageOrder(1);
                    trackList = new ArrayList<>();
                    trackList.add(getCurProgramTrack());
                }

                // On the first page (min page order equal to the current page), the list is
                // played; otherwise it is only posted as a preview. Both paths pass false as the
                // order.
                if (trackList != null && trackList.size() > 0) {
                    //直接更新和准备下一页数据
                    if (onePageTrackList.getMinPageOrder() == onePageTrackList.getNowPageNo()) {
                        //开始播放
                        preProgramListForPlay(false, trackList,
                                onePageTrackList.getNowPageNo(),
                                onePageTrackList.getAlbumId(),
                                onePageTrackList.getAlbumName(),
                                false,
                                onePageTrackList.getTotal(),
                                trackList.get(0).getCover()
                        );

                    } else {
                        //预加载到队列中

                        preProgramListEx(trackList,
                                onePageTrackList.getNowPageNo(),
                                onePageTrackList.getAlbumId(),
                                onePageTrackList.getAlbumName(),
                                false,
                                onePageTrackList.getTotal(),
                                trackList.get(0).getCover()
                        );
                    }
                }

            }
        });
    }

    /**
     * A failure closes the dialog and posts nothing. Success with null data also posts nothing.
     */
    public void getOnlineRadioLabel() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetXMLYRadioLabels().subscribe(new AbstractHttpObserver<BaseResult<OnlineRadioLabelsEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<OnlineRadioLabelsEntity> onlineRadioLabelsEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                OnlineRadioLabelsEntity onlineRadioLabelsEntity = onlineRadioLabelsEntityBaseResult.getData();
                if (onlineRadioLabelsEntity != null) {
                    // The three fixed labels with ids 1001, 1002 and 1003 always come first.
                    // Labels from the server are appended after them.
                    List<OnlineRadioLabelsEntity.OnlineRadioLabel> list = getOnlineRadioLabels();
                    if (onlineRadioLabelsEntity.getList() != null && !onlineRadioLabelsEntity.getList().isEmpty()) {
                        list.addAll(onlineRadioLabelsEntity.getList());
                    }
                    OnlineRadioLabelInfo postValue = mProgramRadioLabelInfoLiveData.getValue();
                    // getOnlineRadioLabels() builds a new list on every call, so this reference
                    // check is always true and the label info is always reposted. The value is
                    // non-null because init() sets a default.
                    if (list != postValue.mLabelList) {
                        postValue.mLabelList = list;
                        mProgramRadioLabelInfoLiveData.postValue(postValue);
                    }
                }
            }
        });
    }

    /**
     * The track's id is read before the request is sent, so track must be non-null.
     */
    public void getPayPlayUrl(final ProgramTrack track, final GetPayPlayUrlListener listener) {
        RemoteRepository.programGetPlayUrl(track.getTrackId()).subscribe(new AbstractHttpObserver<BaseResult<PlayUrlEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                if (resultWrapper == null) {
                    return;
                }
                LogUtil.D(TAG, resultWrapper.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<PlayUrlEntity> urlResult) {
                // Only the getPlay24Aac() stream is read. Without it, no URL is set and the
                // listener is not called.
                if (urlResult == null || urlResult.getData() == null || urlResult.getData().getPlay24Aac() == null) {
                    return;
                }

                // The URL is written into the given track object itself before the listener
                // receives it.
                track.setPlayUrl(urlResult.getData().getPlay24Aac().getUrl());
                if (listener != null) {
                    listener.payPlayUrl(track);
                }
            }
        });
    }

    public int getPlayMode() {
        return PlayManager.getInstance().getCurrentPlayModeByMediaType(1);
    }

    public int getPlayState() {
        return PlayManager.getInstance().getCurrentPlayStateByMediaType(1);
    }

    /**
     * Reads the location data from LocationUtil on the calling thread and posts it, null included.
     */
    public void getPoi() {
        PoiData poiData = LocationUtil.getInstance().getPoi();
        mPoiDataLiveData.postValue(poiData);
    }

    /**
     * 热词
     */
    public void getProgramHotword(int pageSize) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetHotwords(pageSize).subscribe(new AbstractHttpObserver<BaseResult<HotwordEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<HotwordEntity> hotwordEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                ProgramHotwordInfo postValue = mProgramHotwordInfoLiveData.getValue();
                // Compared by reference, so any new list object from the reply is stored and
                // posted. getData() is read without a null check.
                if (hotwordEntityBaseResult.getData().getHotwordList() != postValue.mHotList) {
                    postValue.mHotList = hotwordEntityBaseResult.getData().getHotwordList();
                    mProgramHotwordInfoLiveData.postValue(postValue);
                }
            }
        });
    }

    /**
     * Loads one 50-track page and posts it as both the preview list and the play list through
     * preProgramListEx(); nothing plays.
     */
    public void getSearchTrackByAlbumId(String albumName, final String albumId, int pageNo, boolean isOrder) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final boolean finalIsOrder = isOrder;
        String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (onePageTrackListBaseResult == null) {
                    return;
                }
                if (onePageTrackListBaseResult.getData() == null) {
                    return;
                }

                //更新数据
                OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
                // Reads the first track's cover, so the page must not be empty.
                preProgramListEx(onePageTrackList.getTrackList(), pageNo, albumId, albumName, finalIsOrder, onePageTrackList.getTotal(), onePageTrackList.getTrackList().get(0).getCover());
            }
        });
    }

    /**
     * Loads one 50-track page. The album name that gets posted comes from the reply.
     */
    public void getSearchTrackByAlbumIdEx(String albumName, String albumId,
                                          int pageNo, boolean isOrder,
                                          boolean isExPlay, Context context) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final boolean finalIsOrder = isOrder;
        String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (onePageTrackListBaseResult == null) {
                    return;
                }
                if (onePageTrackListBaseResult.getData() == null) {
                    return;
                }

                //更新数据
                OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
                // isExPlay plays the page through preProgramListPlay(); otherwise
                // preProgramListPay() only posts it. Both read the first track's cover, so an
                // empty page throws.
                if (isExPlay) {
                    preProgramListPlay(onePageTrackList.getTrackList(), pageNo, albumId, onePageTrackList.getAlbumName(), finalIsOrder, onePageTrackList.getTotal(), onePageTrackList.getTrackList().get(0).getCover());
                } else {
                    preProgramListPay(onePageTrackList.getTrackList(), pageNo, albumId, onePageTrackList.getAlbumName(), finalIsOrder, onePageTrackList.getTotal(), onePageTrackList.getTrackList().get(0).getCover());
                }
            }
        });
    }

    public void getSearchTrackByAlbumIdForOrder(String albumName, final String albumId, int pageNo, boolean isOrder, final ProgramTrack programTrack, final int sort) {
        LogUtil.D(TAG, "getSearchTrackByAlbumIdForOrder");
        // Holds the pages in arrival order for the two-page case, so the joined list starts with
        // the requested page.
        List<OnePageTrackList> trackLists = new ArrayList<>();
        // Held in an array so the inner callbacks can advance the page number.
        final int[] page = {pageNo};
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final boolean finalIsOrder = isOrder;
        final String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, page[0], 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                if (onePageTrackListBaseResult == null) {
                    return;
                }

                if (onePageTrackListBaseResult.getData() == null) {
                    return;
                }

                // Decides whether one page is enough. Example with pageNo 1: sort 1, or sort 50
                // and above, posts page 1 alone. Sort 2 to 49 fetches page 2 as well and posts
                // both pages joined. mMaxSize is then page * 50, for example 100 after the second
                // page.
                if (sort >= page[0] * 50 || sort <= (page[0] - 1) * 50 + 1) {
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                    // The album name and cover go out as empty strings, and the size is page * 50
                    // rather than a server count.
                    preProgramListEx(onePageTrackListBaseResult.getData().getTrackList(), page[0], albumId, "", finalIsOrder, page[0] * 50, "");
                } else {
                    page[0]++;
                    trackLists.add(onePageTrackListBaseResult.getData());
                    RemoteRepository.programSearchTracksByAlbum(albumId, page[0], 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
                        @Override
                        public void onDefeat(BaseResult resultWrapper) {
                            super.onDefeat(resultWrapper);
                            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

                        }

                        @Override
                        public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                            if (onePageTrackListBaseResult == null) {
                                return;
                            }
                            if (onePageTrackListBaseResult.getData() == null) {
                                return;
                            }

                            trackLists.add(onePageTrackListBaseResult.getData());
                            // Only the first page's album id, name, max page order and total are
                            // copied to the joined page.
                            OnePageTrackList onePage = new OnePageTrackList();
                            onePage.setAlbumId(trackLists.get(0).getAlbumId());
                            onePage.setAlbumName(trackLists.get(0).getAlbumName());
                            onePage.setMaxPageOrder(trackLists.get(0).getMaxPageOrder());
                            onePage.setTotal(trackLists.get(0).getTotal());
                            List<ProgramTrack> programTracks = new ArrayList<>();
                            // Pages are joined in arrival order: the first page, then the one
                            // fetched after it.
                            for (OnePageTrackList onePageTrackList : trackLists) {
                                programTracks.addAll(onePageTrackList.getTrackList());
                            }
                            onePage.setTrackList(programTracks);
                            onePage.setNowPageNo(page[0]);
                            preProgramListEx(onePage.getTrackList(), page[0], albumId, "", finalIsOrder, page[0] * 50, "");

                        }
                    });
                }
            }
        });
    }

    /**
     * 获取专辑数据
     *
     * @param programAlbum 专辑
     * @param pageNo       页码
     * @param isOrder      是否顺序
     * @param openEPList   是否只打开列表而不更新数据
     * @param context      context
     */
    public void getSearchTrackByAlbumIdPay(final ProgramAlbum programAlbum, int pageNo, boolean isOrder,
                                           final boolean openEPList, final Context context) {
        if (programAlbum == null) {
            return;
        }
        String albumId = programAlbum.getAlbumId();
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                if (onePageTrackListBaseResult == null) {
                    return;
                }

                OnePageTrackList tracksList = onePageTrackListBaseResult.getData();
                if (tracksList == null) {
                    return;
                }

                for (ProgramTrack programTrack : tracksList.getTrackList()) {
                    programTrack.setAlbumName(tracksList.getAlbumName());
                }

                // With openEPList true, nothing is posted. Otherwise, tracks from bought albums
                // are dropped; if that leaves none, the full page is used. Every track first
                // receives the page's album name.
                if (!openEPList) {
                    //剔除已经付费购买的内容
                    List<ProgramTrack> list = new ArrayList<>();
                    if (programAlbumListBuy != null) {
                        for (ProgramTrack programTrack : tracksList.getTrackList()) {
                            boolean isExit = false;
                            for (ProgramAlbum boughtAlbum : programAlbumListBuy) {
                                // The inner loop stops at the first bought album with the same id,
                                // so each track is checked against the bought list once.
                                if (programTrack.getAlbumId().equals(boughtAlbum.getAlbumId())) {
                                    isExit = true;
                                    break;
                                }
                            }
                            if (!isExit) {
                                list.add(programTrack);
                            }
                        }
                        //替换更新

                        preProgramListPay(list.size() == 0 ? tracksList.getTrackList() : list,
                                pageNo,
                                onePageTrackListBaseResult.getData().getAlbumId(),
                                onePageTrackListBaseResult.getData().getAlbumName(),
                                isOrder,
                                onePageTrackListBaseResult.getData().getTotal(),
                                onePageTrackListBaseResult.getData().getTrackList().get(0).getCover());
                    }
                }
            }
        });
    }

    /**
     * Fetches one page and plays it from index 0 in the given order; getPlayAlbum() uses it for
     * the history album. onNext() does not close the dialog, while onError() and onComplete() do.
     */
    public void getSearchTrackByAlbumIdPlay(String albumName, String albumId, int pageNo, boolean isOrder) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, mIsOrder).subscribe(new io.reactivex.Observer<BaseResult<OnePageTrackList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                if (onePageTrackListBaseResult == null) {
                    return;
                }

                //播放
                OnePageTrackList tracksList = onePageTrackListBaseResult.getData();
                if (tracksList == null) {
                    return;
                }

                for (ProgramTrack programTrack : tracksList.getTrackList()) {
                    // Stamps the page's album name on every track before play() hands the list to
                    // PlayManager.
                    programTrack.setAlbumName(tracksList.getAlbumName());
                }
                play(tracksList.getTrackList(), 0, isOrder);
            }

            @Override
            public void onError(Throwable e) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
    }

    /**
     * 获取专辑下的某一个Tab对应的专辑列表.
     *
     * @param typeName 名称
     * @param typeId   页码标签id
     * @param pageNo   页码
     */
    public void getTabRadioAlbum(final String typeName, String typeId, int pageNo) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetAlbumsByCategory(typeId, pageNo, 50).subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }
        });
    }

    public boolean hasNext() {
        List<ProgramTrack> curProgramTracks = PlayManager.getInstance().getAudioListByMediaType(1);
        // Example: an empty list with index -1 gives -1 == 0 - 1, so false is returned. The list
        // must be non-null because its size is read.
        int position = PlayManager.getInstance().getCurrentPlayIndexByMediaType(1);
        // False only when the current index is the last one in the list.
        if (position == curProgramTracks.size() - 1) {
            return false;
        }
        return true;
    }

    public boolean hasPrev() {
        int position = PlayManager.getInstance().getCurrentPlayIndexByMediaType(1);
        // False only at index 0.
        if (position == 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads only the local favor store. A null track counts as not favored.
     */
    public boolean isCollect(ProgramTrack programTrack) {
        if (programTrack == null) {
            return false;
        }
        boolean favor = FavorSubManager.getInstance().isFavor(mAppContext, programTrack.getTrackId());
        LogUtil.D(TAG, "--collect--" + favor);
        return favor;
    }

    public boolean isInList(List<ProgramTrack> list, ProgramTrack track) {
        // A match needs both an equal source and an equal track id.
        if (list == null || track == null) {
            return false;
        }

        for (ProgramTrack programTrack : list) {
            if (programTrack.getSource() == track.getSource()) {
                if (programTrack.getTrackId().equals(track.getTrackId())) {
                    return true;
                }
            }

        }
        return false;
    }

    public boolean isInMyBuy(String albumId) {
        // Matches the album id against programAlbumListBuy. An empty list means nothing counts as
        // bought.
        if (programAlbumListBuy == null || programAlbumListBuy.size() <= 0) {
            return false;
        }
        for (ProgramAlbum programAlbum : programAlbumListBuy) {
            if (programAlbum.getAlbumId().equals(albumId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mode 0 reads as ordered. play() writes 0 or 3, but any other mode reported by PlayManager
     * also reads as not ordered.
     */
    public boolean isOrder() {
        return getPlayMode() == 0;
    }

    /**
     * 5 is the playing state. onPlayStateChanged() records history on the same value, and the
     * restore in init() checks it.
     */
    public boolean isPlaying() {
        return PlayManager.getInstance().getCurrentPlayStateByMediaType(1) == 5;
    }

    /**
     * Delegates to addOrCancelFavor(), which toggles the current track's favor state.
     */
    public void likeOrDislike() {
        LogUtil.D(TAG, "likeOrDislike");
        addOrCancelFavor();
    }

    /**
     * Collects bought albums into programAlbumListBuy, skipping album ids already present. On
     * completion, the same observer is resubscribed while fewer than total albums are counted, so
     * count, total and page carry over between requests.
     */
    public void loadBuyFromNet(final boolean isExScan) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetPaidAlbum().subscribe(new io.reactivex.Observer<BaseResult<CategoryAlbumsEntity>>() {
            private int count = 0;
            private int total = 0;
            private int page = 1;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<CategoryAlbumsEntity> paidAlbumBaseResult) {
                CategoryAlbumsEntity paidAlbum = paidAlbumBaseResult.getData();
                // A reply without an album list leaves count and total unchanged.
                if (paidAlbum == null || paidAlbum.getAlbumList() == null) {
                    return;
                }
                total = paidAlbum.getTotal();
                count += paidAlbum.getAlbumList().size();
                page++;

                //需要做去重处理
                List<ProgramAlbum> newPayList = paidAlbum.getAlbumList();
                for (ProgramAlbum progarmAlbum : newPayList) {
                    boolean isExit = false;
                    // Duplicates are detected by album id against the whole list, including
                    // entries kept from earlier calls, since this method never clears the list.
                    for (ProgramAlbum tempAlbum : programAlbumListBuy) {
                        if (tempAlbum.getAlbumId().equals(progarmAlbum.getAlbumId())) {
                            isExit = true;
                        }
                    }
                    if (!isExit) {
                        programAlbumListBuy.add(progarmAlbum);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                // Example: with total 120 and 50 albums per reply, counts of 50 and 100
                // resubscribe this observer, and 150 stops the loop after the third reply.
                page++;
                // total stays 0 until a reply supplies it, so a first reply without data ends the
                // loop here (0 >= 0).
                if (count >= total) {
                    if (isExScan) {
                        // isExScan controls only this final toast.
                        ToastUtil.getInstance().showText(R.string.text_has_scan_max);
                    }

                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                } else {
                    Observable<BaseResult<CategoryAlbumsEntity>> observable = RemoteRepository.programGetPaidAlbum();
                    // A null observable ends the loop with the dialog closed and no final toast.
                    if (observable == null) {
                        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                        return;
                    }
                    observable.subscribe(this);
                }
            }
        });
    }

    /**
     * Loads one 50-track page, and each track gets the page's album name before it reaches play()
     * or the listeners.
     */
    public void loadMoreTrackByAlbum(String albumName, String albumId, int pageNo, final boolean needDelay, final boolean isOrder) {
        String mIsOrder;
        if (isOrder) {
            mIsOrder = "asc";
        } else {
            mIsOrder = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, mIsOrder).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
            }

            @Override
            public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                if (onePageTrackListBaseResult == null) {
                    return;
                }

                OnePageTrackList tracksList = onePageTrackListBaseResult.getData();
                if (tracksList == null) {
                    return;
                }

                for (ProgramTrack programTrack : tracksList.getTrackList()) {
                    programTrack.setAlbumName(tracksList.getAlbumName());
                }

                // needDelay plays the page after 5 seconds instead of notifying the
                // MoreTrackListener callbacks.
                if (needDelay) {
                    //播放
                    Dispatch.I.postDelayedByUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 5 seconds later with the reply's own list from index 0, in the
                            // play mode that is current at that moment, because play(list, 0)
                            // reads isOrder() when it runs.
                            play(onePageTrackListBaseResult.getData().getTrackList(), 0);
                        }
                    }, 5000);
                } else {
                    for (MoreTrackListener listener : moreTrackListener) {
                        listener.loadMore(tracksList, isOrder, pageNo);
                    }
                }
            }
        });
    }

    public void loadRecent() {
        // Failure is ignored: there is no toast and no state change, and the local history stays
        // as it is.
        RemoteRepository.programgetXMLYHistoryList().subscribe(new AbstractHttpObserver<BaseResult<XmlyHistoryEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {

            }

            @Override
            public void onSucceed(BaseResult<XmlyHistoryEntity> xmlyHistoryEntityBaseResult) {
                XmlyHistoryEntity xmlyHistoryEntity = xmlyHistoryEntityBaseResult.getData();
                if (xmlyHistoryEntity == null || xmlyHistoryEntity.getList() == null) {
                    return;
                }

                List<ProgramRecentMeta> metas = new ArrayList<>();
                for (XmlyAlbumEntity xmlyAlbumEntity : xmlyHistoryEntity.getList()) {
                    ProgramRecentMeta meta = new ProgramRecentMeta();
                    // Numeric fields are turned into strings by concatenating them with an empty
                    // string.
                    meta.setContentType(xmlyAlbumEntity.getContentType() + "");
                    meta.setAlbumId(xmlyAlbumEntity.getAlbumId());
                    meta.setAlbumName(xmlyAlbumEntity.getAlbumName());
                    meta.setAlbumCover(xmlyAlbumEntity.getAlbumCover());
                    meta.setTrackId(xmlyAlbumEntity.getTrackId());
                    meta.setTrackName(xmlyAlbumEntity.getTrackName());
                    meta.setBreakSecond(xmlyAlbumEntity.getBreakSecond() + "");
                    meta.setIs_paid(xmlyAlbumEntity.isPaid());
                    // Entries from the server are stored as already uploaded.
                    meta.setIs_upload(true);
                    metas.add(meta);
                }
                // The server list is reversed before storage. loadRecentFromDb() reverses again
                // when reading.
                Collections.reverse(metas);
                // Merging and storing run on executorService, off this callback's thread.
                doHistoryLogin(metas);
            }
        });
    }

    /**
     * Reads the history table on the calling thread and posts the albums as BUNDLE_TYPE_RECENT,
     * with the row read last first. A null or empty result posts an empty list of the same type.
     */
    public void loadRecentFromDb() {
        ProgramFunction programFunction = ProgramFunction.getInstance(mAppContext);
        ArrayList<ProgramRecentMeta> metas = programFunction.queryAll();
        if (metas == null || metas.size() == 0) {
            ProgramUserInfo programUserInfo = new ProgramUserInfo();
            programUserInfo.programAlbums = new ArrayList<>();
            programUserInfo.mType = "BUNDLE_TYPE_RECENT";
            mProgramUserInfoLiveData.postValue(programUserInfo);
            return;
        } else {
            List<ProgramAlbum> mProgramAlbumList = new ArrayList<>();
            for (ProgramRecentMeta meta : metas) {
                ProgramAlbum programAlbum = new ProgramAlbum();
                programAlbum.setAlbumName(meta.getAlbumName());
                programAlbum.setAlbumId(meta.getAlbumId());
                programAlbum.setCover(meta.getAlbumCover());
                programAlbum.setTrackId(meta.getTrackId());
                mProgramAlbumList.add(programAlbum);
            }
            Collections.reverse(mProgramAlbumList);
            ProgramUserInfo programUserInfo = new ProgramUserInfo();
            programUserInfo.mType = "BUNDLE_TYPE_RECENT";
            programUserInfo.programAlbums = mProgramAlbumList;

            mProgramUserInfoLiveData.postValue(programUserInfo);
        }
    }

    /**
     * The first reply replaces the whole subscription list; later replies add their albums. When count reaches
     * total, the list is posted as BUNDLE_TYPE_SUB; otherwise this same observer is resubscribed.
     */
    public void loadSubScribeFromNet() {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        RemoteRepository.programGetXMLYFavorList(50).subscribe(new io.reactivex.Observer<BaseResult<CategoryAlbumsEntity>>() {
            private int count = 0;
            private int total = 0;
            private int page = 1;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<CategoryAlbumsEntity> xmlyAlbumListEntityBaseResult) {
                CategoryAlbumsEntity xmlyAlbumListEntity = xmlyAlbumListEntityBaseResult.getData();
                // getData() must be non-null here; only a null album list is skipped.
                if (xmlyAlbumListEntity.getAlbumList() == null) {
                    return;
                }

                total = xmlyAlbumListEntity.getTotal();
                count += xmlyAlbumListEntity.getAlbumList().size();

                List<ProgramAlbum> mProgramAlbumList = xmlyAlbumListEntity.getAlbumList();

                if (page == 1) {
                    FavorSubManager.getInstance().deleteAllSub(mAppContext);
                }
                FavorSubManager.getInstance().insertSub(mAppContext, mProgramAlbumList);
            }

            @Override
            public void onError(Throwable e) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onComplete() {
                // Example: with total 70, a first reply of 50 gives 50 < 70, so page becomes 2 and
                // the same observer requests again; a reply of 20 brings count to 70 and the list
                // is posted.
                page++;
                if (count >= total) {
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                    // The posted list is read back from the local store, so it shows whatever
                    // insertSub() saved during the loop.
                    List<ProgramAlbum> albumList = ProgramSubFavor.getInstance(mAppContext).querySubList();
                    ProgramUserInfo programUserInfo = new ProgramUserInfo();
                    programUserInfo.mType = "BUNDLE_TYPE_SUB";
                    programUserInfo.programAlbums = albumList;

                    mProgramUserInfoLiveData.postValue(programUserInfo);
                } else {
                    RemoteRepository.programGetXMLYFavorList(page).subscribe(this);
                }
            }
        });
    }

    /**
     * Same loop as loadSubScribeFromNet(), but it posts nothing and shows no loading dialog.
     */
    public void loadSubScribeFromNetSave() {
        RemoteRepository.programGetXMLYFavorList(50).subscribe(new io.reactivex.Observer<BaseResult<CategoryAlbumsEntity>>() {
            private int count = 0;
            private int total = 0;
            private int page = 1;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<CategoryAlbumsEntity> xmlyAlbumListEntityBaseResult) {
                CategoryAlbumsEntity xmlyAlbumListEntity = xmlyAlbumListEntityBaseResult.getData();
                if (xmlyAlbumListEntity.getAlbumList() == null) {
                    return;
                }

                total = xmlyAlbumListEntity.getTotal();
                count += xmlyAlbumListEntity.getAlbumList().size();

                List<ProgramAlbum> mProgramAlbumList = xmlyAlbumListEntity.getAlbumList();

                if (page == 1) {
                    FavorSubManager.getInstance().deleteAllSub(mAppContext);
                }
                FavorSubManager.getInstance().insertSub(mAppContext, mProgramAlbumList);
            }

            // Errors end the loop silently; the store keeps the rows inserted so far.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                page++;
                // The loop stops as soon as count reaches total, and no completion work follows.
                if (count < total) {
                    RemoteRepository.programGetXMLYFavorList(page).subscribe(this);
                }
            }
        });
    }

    public void media() {
        // Acts on the play state. Playing pauses; state 4 seeks to 0; states 1, 2 and 6 restart
        // the current list at the current index; any other state calls play().
        LogUtil.D(TAG, "currentPlayState:" + PlayManager.getInstance().getCurrentPlayStateByMediaType(1));
        if (PlayManager.getInstance().isPlaying(1)) {
            pause();
        } else if (PlayManager.getInstance().getCurrentPlayStateByMediaType(1) == 4) {
            seekPos(0);
        } else if (PlayManager.getInstance().getCurrentPlayStateByMediaType(1) == 1) {
            PlayManager.getInstance().playAudioList(1, getCurProgramList(), getCurPosition());
        } else if (PlayManager.getInstance().getCurrentPlayStateByMediaType(1) == 6) {
            PlayManager.getInstance().playAudioList(1, getCurProgramList(), getCurPosition());
        } else if (PlayManager.getInstance().getCurrentPlayStateByMediaType(1) == 2) {
            PlayManager.getInstance().playAudioList(1, getCurProgramList(), getCurPosition());
        } else {
            play();
        }
    }

    public void next() {
        PlayManager.getInstance().nextByMediaType(1);
    }

    public void pause() {
        PlayManager.getInstance().pauseByAudioSource(PROGRAM_SOURCE);
    }

    public void play() {
        PlayManager.getInstance().playByMediaType(1);
    }

    /**
     * Plays an index of PlayManager's current list directly, without the pay and login checks of
     * play(List, int, boolean).
     */
    public void play(int position) {
        PlayManager.getInstance().playMediaTypeByIndex(1, position);
    }

    /**
     * Merges into the info held by mProgramTracksInfoLiveData. A different album id clears the
     * held list and resets the index; the same album appends to it. Album metadata is copied even
     * when the incoming list is empty. The held value, its album id and its list must be non-null.
     */
    public void play(ProgramTracksInfo programTracksInfo, final int position) {
        //需要判断是否是同一个期刊
        ProgramTracksInfo curProgramTracks = mProgramTracksInfoLiveData.getValue();
        List<ProgramTrack> programTrackList = curProgramTracks.mProgramTrackList;
        if (!curProgramTracks.mAlbumId.equals(programTracksInfo.mAlbumId)) {
            // Clearing the held list also empties any list shared with it, such as a list stored
            // through preProgramListPay(), which keeps the caller's list without copying.
            programTrackList.clear();
            curProgramTracks.mPlayIndex = 0;
        }

        curProgramTracks.mAlbumId = programTracksInfo.mAlbumId;
        curProgramTracks.mAlbumName = programTracksInfo.mAlbumName;
        curProgramTracks.mMaxSize = programTracksInfo.mMaxSize;
        curProgramTracks.mAlbumUrl = programTracksInfo.mAlbumUrl;
        curProgramTracks.mAlbumSinger = programTracksInfo.mAlbumSinger;
        if (programTracksInfo.mProgramTrackList == null || programTracksInfo.mProgramTrackList.isEmpty()) {
            return;
        }

        List<ProgramTrack> trackList = programTracksInfo.mProgramTrackList;
        // Example: a held album A with 50 tracks and a new info for A with 50 more gives 100 held
        // tracks, while only the 50 new ones are passed to play() at position.
        programTrackList.addAll(trackList);
        curProgramTracks.mPageNo = programTracksInfo.mPageNo;
        curProgramTracks.mIsOrder = programTracksInfo.mIsOrder;
        // mPlayIndex records the position within the new tracks, not within the merged list.
        curProgramTracks.mPlayIndex = position;

        play(trackList, position);
    }

    public void play(ProgramTracksInfo tracksInfo, int position, boolean isOrder) {
        if (tracksInfo == null || tracksInfo.mProgramTrackList == null) {
            return;
        }
        play(tracksInfo.mProgramTrackList, position, isOrder);
    }

    /**
     * Uses the current mode's order. A current mode of 0 stays 0; any other mode becomes 3,
     * because isOrder() is false for it and play() then sets 3.
     */
    public boolean play(List<ProgramTrack> list, int position) {
        return play(list, position, isOrder());
    }

    public boolean play(List<ProgramTrack> list, int position, boolean isOrder) {
        // Rejects a null or empty list, or any position outside 0..size-1, without touching the
        // player.
        if (list == null || list.size() <= 0 || position < 0 || position >= list.size()) {
            return false;
        }

        ProgramTrack track = list.get(position);
        LogUtil.D(TAG, "isPaid:" + track.isIs_paid());
        LogUtil.D(TAG, "isFree:" + track.isIs_free());
        // Paid tracks that are not free need both a bought album and a login; otherwise the pay
        // window opens and nothing plays. Paid tracks marked free need only a login.
        if (track.isIs_paid() && !track.isIs_free()) {
            if (!isInMyBuy(track.getAlbumId())
                    || !MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
                // The cover falls back to the first cover picture when the track has none; with
                // neither, the pay window gets an empty string.
                String cover = "";
                if (track.getCover() != null) {
                    cover = track.getCover();
                } else if (track.getCoverPics() != null && track.getCoverPics().size() > 0) {
                    if (track.getCoverPics().get(0) != null) {
                        cover = track.getCoverPics().get(0).getUrl();
                    }
                }
                // This branch runs only when the album is not bought or the user is not logged in,
                // so showPay()'s own test never returns early here and always reaches the prompt
                // and the window.
                showPay(cover, track.getAlbumId());
                return false;
            }
        } else if (track.isIs_paid() && track.isIs_free()) {
            boolean programLogin = MainViewModel.getInstance().getAccountViewModel().isProgramLogin();
            if (!programLogin) {
                ProgramLoginWindowManager.getInstance().createAndShow();
                return false;
            }
        }
        // Mode 0 is what isOrder() reads as ordered, and 3 is used for the other direction. The
        // mode is set before the list is handed to PlayManager.
        setPlayMode(isOrder ? 0 : 3);
        LogUtil.D(TAG, "play List<ProgramTrack>:size:" + list.size() + ",position:" + position + ",isOrder:" + isOrder);
        // A false return from PlayManager is passed on to the caller.
        if (!PlayManager.getInstance().playAudioList(1, list, position)) {
            LogUtil.D(TAG, "play fail, maybe PlayUrl is null");
            return false;
        }
        return true;
    }

    /**
     * Reuses the held favor info, or creates one on first use, and posts the track with its new
     * flag.
     */
    public void postFavorState(ProgramTrack track, boolean isFavor) {
        CurProgramInfo value = mFavorTrack.getValue();
        if (value == null) {
            value = new CurProgramInfo();
        }
        value.mCurProgramTrack = track;
        value.mIsFavored = isFavor;
        mFavorTrack.postValue(value);
    }

    /**
     * Reuses the held subscription info, or creates one on first use, and posts the album with its
     * new flag.
     */
    public void postSubscribeState(ProgramAlbum mProgramAlbum, boolean isSubscribe) {
        CurProgramAlbumInfo value = mSubscribeAlbum.getValue();
        if (value == null) {
            value = new CurProgramAlbumInfo();
        }
        value.programAlbum = mProgramAlbum;
        value.mIsSubscribe = isSubscribe;

        mSubscribeAlbum.postValue(value);
    }

    public void pre() {
        PlayManager.getInstance().prevByMediaType(1);
    }

    /**
     * Plays from index 0 and then posts the info. When isNlp is true, the list must be non-empty,
     * because the float activity reads the first track's names.
     */
    public void preProgramListForPlay(boolean isNlp, final List<ProgramTrack> mProgramTrackList, int mPageNo, String mAlbumId,
                                      String mAlbumName, final boolean mIsOrder, int total, String mAlbumUrl) {
        // Reuses the like-play object. Its list becomes the caller's list itself, not a copy.
        ProgramTracksInfo tracksInfo = mPreProgramTracksInfoLiveDataLikePlay.getValue();
        if (tracksInfo == null) {
            tracksInfo = new ProgramTracksInfo();
        }
        tracksInfo.mProgramTrackList = mProgramTrackList;
        tracksInfo.mPageNo = mPageNo;
        tracksInfo.mMaxSize = total;
        tracksInfo.mAlbumId = mAlbumId;
        tracksInfo.mAlbumName = mAlbumName;
        tracksInfo.mIsOrder = mIsOrder;
        tracksInfo.mAlbumUrl = mAlbumUrl;
        if (tracksInfo.mProgramTrackList != null && tracksInfo.mProgramTrackList.size() > 0) {
            tracksInfo.mAlbumSinger = tracksInfo.mProgramTrackList.get(0).getHostName();

        } else {
            tracksInfo.mAlbumSinger = "";
        }

        // Playback comes before the post, and the post happens even when play() refused the list.
        play(tracksInfo, 0, mIsOrder);
        if (isNlp) {
            String albumName = mProgramTrackList.get(0).getAlbumName();
            String trackName = mProgramTrackList.get(0).getTrackName();
            // Opens the float activity on the library context with media type 1 and the first
            // track's album and track names.
            NlpPlayFloatActivity.startNlpPlayFloatActivity(ContextUtil.libContext, 1, albumName, trackName);
        }
        mPreProgramTracksInfoLiveDataLikePlay.postValue(tracksInfo);
    }

    public void programGetLike(final int pageNo, final int pageSize, final boolean needDelay,
                               final boolean needBroadcast, final Context context, final boolean needPlay) {
        synchronized (this) {
            LogUtil.D(TAG, "programGetLike");
            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
            // The request starts from a Dispatch task with no delay. The synchronized block covers
            // only the scheduling, not the reply.
            Dispatch.I.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> parameter = new HashMap<>(4);
                    parameter.put("pageNo", pageNo);
                    parameter.put("pageSize", pageSize);

                    // Lives across pages. The same observer is resubscribed for later pages, so
                    // this list collects every page received.
                    ArrayList<ProgramTrack> mProgramTrackList = new ArrayList<>();
                    int[] pageNoHolder = {pageNo};
                    subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(new AbstractHttpObserver<BaseResult<LikeListEntity>>() {

                        @Override
                        public void onDefeat(BaseResult resultWrapper) {
                            // On failure, the tracks collected so far are still added to the favor
                            // list.
                            FavorSubManager.getInstance().insertFavor(mAppContext, mProgramTrackList);
                            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                        }

                        @Override
                        public void onSucceed(BaseResult<LikeListEntity> listEntityBaseResult) {
                            LikeListEntity listEntity = listEntityBaseResult.getData();
                            if (listEntity == null || listEntity.getList() == null) {
                                return;
                            }

                            // total is the server's count of all liked tracks. The paging below
                            // compares it with the number collected so far.
                            int total = listEntity.getTotal();

                            for (TrackInfoEntity trackInfoEntity : listEntity.getList()) {
                                ProgramTrack track = new ProgramTrack();
                                track.setAlbumId(trackInfoEntity.getAlbumId());
                                track.setTrackId(trackInfoEntity.getTrackId());
                                track.setTrackName(trackInfoEntity.getTrackTitle());
                                track.setAlbumName(trackInfoEntity.getAlbumName());
                                track.setUpdateTime(trackInfoEntity.getUpdateAt());
                                track.setCover(trackInfoEntity.getCover());
                                track.setStatus(trackInfoEntity.getStatus());
                                // The host name is set to an empty string, so preProgramListEx()
                                // posts an empty singer for these lists.
                                track.setHostName("");
                                track.setPlayUrl(trackInfoEntity.getPlayUrl());
                                track.setTrackType(trackInfoEntity.getTrackType());
                                track.setRepeatId(trackInfoEntity.getRepeatId());
                                mProgramTrackList.add(track);
                            }

                            if (needPlay) {
                                if (mProgramTrackList != null && mProgramTrackList.size() > 0) {
                                    // With needPlay, the first page is posted and played from
                                    // index 0, and no further pages are requested.
                                    preProgramListEx(mProgramTrackList, pageNo,
                                            mProgramTrackList.get(0).getAlbumId(),
                                            mProgramTrackList.get(0).getAlbumName(),
                                            false, total, mProgramTrackList.get(0).getCover());
                                    // play(list, 0) uses the current mode, while
                                    // preProgramListEx() above posted the list as not ordered.
                                    play(mProgramTrackList, 0);
                                } else {
                                    // The empty-list toast needs a non-null context and needDelay
                                    // false.
                                    if (context != null && !needDelay) {
                                        ToastUtil.getInstance().showText(R.string.cur_like_no_data);//当前无需要播放的内容
                                    }
                                }
                            } else {
                                // When not playing, page 1 is posted as ordered and other pages as
                                // not ordered. Every branch reads get(0), so an empty list is
                                // not posted.
                                if (mProgramTrackList.isEmpty()) {
                                    LogUtil.D(TAG, "programGetLike, empty list");
                                } else if (pageNo == 1) {
                                    preProgramListEx(mProgramTrackList, pageNo,
                                            mProgramTrackList.get(0).getAlbumId(),
                                            mProgramTrackList.get(0).getAlbumName(),
                                            true, total, mProgramTrackList.get(0).getCover());
                                } else {
                                    preProgramListEx(mProgramTrackList, pageNo,
                                            mProgramTrackList.get(0).getAlbumId(),
                                            mProgramTrackList.get(0).getAlbumName(),
                                            false, total, mProgramTrackList.get(0).getCover());
                                }
                                // Requests continue while fewer than total tracks have been
                                // collected. The loading dialog closes only when total is reached.
                                if (mProgramTrackList.size() < total) {
                                    //不够一页，加载下一页
                                    pageNoHolder[0] = pageNoHolder[0] + 1;
                                    // Example: with total 45 and page size 20, sizes 20 and 40
                                    // request pages 2 and 3, and at 45 the dialog closes.
                                    parameter.put("pageNo", pageNoHolder[0]);
                                    subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(this);
                                } else {
                                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                                }
                            }
                            // After each page, the favor list is replaced by everything collected
                            // so far.
                            FavorSubManager.getInstance().deleteAllFavor(mAppContext);
                            FavorSubManager.getInstance().insertFavor(mAppContext, mProgramTrackList);
                        }
                    });
                }
            }, 0);
        }
    }

    /**
     * Pages the same way as programGetLike(), but without the loading dialog or synchronization.
     * The favor list is replaced after every reply.
     */
    public void programGetLikeFromNlp(final int pageNo, final int pageSize,
                                      final boolean isNlp, final boolean needBroadcast,
                                      final Context context, final boolean needPlay) {
        LogUtil.D(TAG, "programGetLikeFromNlp");

        Dispatch.I.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> parameter = new HashMap<>(4);
                parameter.put("pageNo", pageNo);
                parameter.put("pageSize", pageSize);

                ArrayList<ProgramTrack> mProgramTrackList = new ArrayList<>();
                int[] pageNoHolder = {pageNo};
                subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(new AbstractHttpObserver<BaseResult<LikeListEntity>>() {
                    @Override
                    public void onDefeat(BaseResult resultWrapper) {
                        // On failure, the collected tracks are added to the store without clearing
                        // it first.
                        FavorSubManager.getInstance().insertFavor(mAppContext, mProgramTrackList);
                    }

                    @Override
                    public void onSucceed(BaseResult<LikeListEntity> listEntityBaseResult) {
                        LogUtil.D(TAG, "programGetLike,onSucceed");
                        LikeListEntity listEntity = listEntityBaseResult.getData();
                        if (listEntity == null || listEntity.getList() == null) {
                            return;
                        }

                        int total = listEntity.getTotal();

                        for (TrackInfoEntity trackInfoEntity : listEntity.getList()) {
                            ProgramTrack track = new ProgramTrack();
                            track.setAlbumId(trackInfoEntity.getAlbumId());
                            track.setTrackId(trackInfoEntity.getTrackId());
                            track.setTrackName(trackInfoEntity.getTrackTitle());
                            track.setAlbumName(trackInfoEntity.getAlbumName());
                            track.setUpdateTime(trackInfoEntity.getUpdateAt());
                            track.setCover(trackInfoEntity.getCover());
                            track.setStatus(trackInfoEntity.getStatus());
                            track.setHostName("");
                            track.setPlayUrl(trackInfoEntity.getPlayUrl());
                            track.setTrackType(trackInfoEntity.getTrackType());
                            track.setRepeatId(trackInfoEntity.getRepeatId());
                            mProgramTrackList.add(track);
                        }

                        if (needPlay) {
                            if (mProgramTrackList != null && mProgramTrackList.size() > 0) {
                                preProgramListEx(mProgramTrackList, pageNo, mProgramTrackList.get(0).getAlbumId(),
                                        mProgramTrackList.get(0).getAlbumName(), false, total, mProgramTrackList.get(0).getCover());
                                play(mProgramTrackList, 0);
                            }
                        } else {
                            if (mProgramTrackList.isEmpty()) {
                                LogUtil.D(TAG, "programGetLikeFromNlp, empty list");
                            } else if (pageNo == 1) {
                                preProgramListEx(mProgramTrackList, pageNo, mProgramTrackList.get(0).getAlbumId(),
                                        mProgramTrackList.get(0).getAlbumName(), true, total, mProgramTrackList.get(0).getCover());
                            } else {
                                preProgramListEx(mProgramTrackList, pageNo, mProgramTrackList.get(0).getAlbumId(),
                                        mProgramTrackList.get(0).getAlbumName(), false, total, mProgramTrackList.get(0).getCover());
                            }
                            if (mProgramTrackList.size() < total) {
                                //不够一页，加载下一页
                                pageNoHolder[0] = pageNoHolder[0] + 1;
                                parameter.put("pageNo", pageNoHolder[0]);
                                subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(this);
                            }
                        }

                        FavorSubManager.getInstance().deleteAllFavor(mAppContext);
                        FavorSubManager.getInstance().insertFavor(mAppContext, mProgramTrackList);
                    }
                });
            }
        }, 0);
    }

    /**
     * Pages like programGetLike(), but reads the third-party collected list with uId and needUrl
     * 1. It never starts playback.
     */
    public void programGetLikeSave(final int pageNo, final int pageSize) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        final ArrayList<ProgramTrack> mProgramTrackList = new ArrayList<>();
        int[] pageNoHolder = {pageNo};
        HashMap<String, Object> parameter = new HashMap<>(10);
        parameter.put("uId", ParameterUtil.getUid());
        parameter.put("pageSize", pageSize);
        parameter.put("pageNo", pageNoHolder[0]);
        parameter.put("needUrl", 1);
        subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(new AbstractHttpObserver<BaseResult<LikeListEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<LikeListEntity> listEntityBaseResult) {
                LikeListEntity listEntity = listEntityBaseResult.getData();
                if (listEntity == null || listEntity.getList() == null) {
                    return;
                }

                int total = listEntity.getTotal();

                for (TrackInfoEntity trackInfoEntity : listEntity.getList()) {
                    ProgramTrack track = new ProgramTrack();
                    track.setAlbumId(trackInfoEntity.getAlbumId());
                    track.setTrackId(trackInfoEntity.getTrackId());
                    track.setTrackName(trackInfoEntity.getTrackTitle());
                    track.setAlbumName(trackInfoEntity.getAlbumName());
                    track.setUpdateTime(trackInfoEntity.getUpdateAt());
                    track.setCover(trackInfoEntity.getCover());
                    track.setStatus(trackInfoEntity.getStatus());
                    track.setHostName("");
                    // Unlike programGetLike(), the track type and the repeat id are not copied
                    // into the track.
                    track.setPlayUrl(trackInfoEntity.getPlayUrl());
                    mProgramTrackList.add(track);
                }

                // pageNoHolder starts at pageNo, so the first reply is posted as ordered only when
                // this is called with page 1. An empty list is not posted.
                if (mProgramTrackList.isEmpty()) {
                    LogUtil.D(TAG, "programGetLikeSave, empty list");
                } else if (pageNoHolder[0] == 1) {
                    // Example: called with page 1, the first reply is posted as ordered. After the
                    // holder moves to 2, later replies are posted as not ordered but still
                    // labelled with the original pageNo.
                    preProgramListEx(mProgramTrackList, pageNo, mProgramTrackList.get(0).getAlbumId(),
                            mProgramTrackList.get(0).getAlbumName(), true, total, mProgramTrackList.get(0).getCover());
                } else {
                    preProgramListEx(mProgramTrackList, pageNo, mProgramTrackList.get(0).getAlbumId(),
                            mProgramTrackList.get(0).getAlbumName(), false, total, mProgramTrackList.get(0).getCover());
                }
                if (mProgramTrackList.size() < total) {
                    //不够一页，加载下一页
                    pageNoHolder[0] = pageNoHolder[0] + 1;
                    parameter.put("pageNo", pageNoHolder[0]);
                    subscribeOn(getNetworkApi().getLikeList(parameter)).subscribe(this);
                } else {
                    MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                }

                FavorSubManager.getInstance().deleteAllFavor(mAppContext);
                FavorSubManager.getInstance().insertFavor(mAppContext, mProgramTrackList);
            }
        });
    }

    /**
     * Reached from getNewUrlPlay(). The fetched detail is written at the index that is current
     * when the reply arrives.
     */
    public void programGetTrackDetailAndPlay(String trackId) {
        LogUtil.D(TAG, "programGetTrackDetailAndPlay");
        RemoteRepository.programGetTrackDetail(trackId).subscribe(new AbstractHttpObserver<BaseResult<ProgramTrack>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                if (resultWrapper == null) {
                    return;
                }
                LogUtil.D(TAG, "programGetTrackDetailAndPlay:" + resultWrapper.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<ProgramTrack> programTrackBaseResult) {
                if (programTrackBaseResult == null) {
                    return;
                }
                LogUtil.D(TAG, "programGetTrackDetailAndPlay:" + programTrackBaseResult.getMsg());
                ProgramTrack programTrack = programTrackBaseResult.getData();
                if (programTrack == null) {
                    LogUtil.D(TAG, "programGetTrackDetailAndPlay,programTrack == null");
                    return;
                }
                List<ProgramTrack> programTracks = getCurProgramList();
                int position = getCurPosition();
                if (programTracks == null) {
                    return;
                }
                if (position < 0 || position >= programTracks.size()) {
                    return;
                }
                // The fetched track replaces the entry at the current index of PlayManager's list
                // in place. That index is then played again through the pay and login checks in
                // play().
                programTracks.set(position, programTrack);
                play(programTracks, position);
            }
        });
    }

    @Override
    public void remotePlay(AudioChannelManager.AudioSource audioSource) {
        // Resumes the current track. With no current track, starts the stored list at 0; with no
        // stored list, falls back to getPlayAlbum().
        ProgramTrack programTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);//当前正在播放的内容
        if (PlayManager.getInstance().isPlaying(1)) {
            LogUtil.D(TAG, "当前已经是播放状态");
        } else {
            if (programTrack != null) {
                LogUtil.D(TAG, "currentTrack != null");
                PlayManager.getInstance().playByMediaType(1);
            } else {
                //获取播放列表
                List<ProgramTrack> programTrackList = PlayManager.getInstance().getAudioListByMediaType(1);
                if (programTrackList != null && programTrackList.size() > 0) {
                    PlayManager.getInstance().playAudioList(1, programTrackList, 0);
                } else {
                    //没有播放列表时获取专辑播放
                    getPlayAlbum();
                }
            }
        }
    }

    /**
     * contains() is checked before remove(). A null listener is never in the list, because
     * setLoadMoreListener() rejects it.
     */
    public void removeLoadMoreListener(MoreTrackListener listener) {
        if (moreTrackListener.contains(listener) && listener != null) {
            moreTrackListener.remove(listener);
        }
    }

    public void searchProgramAlbumByKey(String key, int pageNo) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(true);
        // Asks for 12 albums per page.
        RemoteRepository.programSearchAlbum(key, pageNo, 12).subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult resultWrapper) {
                super.onDefeat(resultWrapper);
                // Failure posts null, so observers of the search info must accept a null value.
                mProgramSearchInfoLiveData.postValue(null);
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                ProgramSearchInfo postValue = mProgramSearchInfoLiveData.getValue();
                if (postValue == null) {
                    postValue = new ProgramSearchInfo();
                }
                // The album list is stored as the reply gave it. getData() is read without a null
                // check.
                postValue.mProgramAlbumList = categoryAlbumsEntityBaseResult.getData().getAlbumList();
                mProgramSearchInfoLiveData.postValue(postValue);
            }
        });
    }

    /**
     * The position is passed to PlayManager as given; the restore code passes the saved progress
     * cast to int.
     */
    public void seekPos(long pos) {
        LogUtil.D(TAG, "seekPos:" + pos);
        PlayManager.getInstance().seekToByMediaType(1, pos);
    }

    /**
     * 保持回调
     */
    public void setLoadMoreListener(MoreTrackListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !moreTrackListener.contains(listener)) {
            moreTrackListener.add(listener);
        }
    }

    /**
     * Note the argument order: the mode comes first, then media type 1.
     */
    public void setPlayMode(int playMode) {
        PlayManager.getInstance().setPlayModeByMediaType(playMode, 1);
    }

    public void showPay(String cover, String albumId) {
        LogUtil.D(TAG, "showPay");
        // Returns without action when the album is bought and the user is logged in. Otherwise it
        // speaks the paid-album prompt and opens the pay window.
        boolean isBought = false;
        if (programAlbumListBuy != null) {
            // The loop does not stop at a match, which does not change the result.
            for (ProgramAlbum p : programAlbumListBuy) {
                if (p.getAlbumId().equals(albumId)) {
                    isBought = true;
                }
            }
        }

        if (isBought && MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            return;
        }

        // The prompt is spoken through a different TtsHelper class than the one speakTheTextByID()
        // uses.
        com.iflytek.autofly.util.TtsHelper.getInstance().speechStr("此专辑为付费专辑，请购买专辑后收听完整版内容");
        ProgramPayWindowManager.getInstance().createAndShow(cover, albumId);
    }

    public void showPayBack(String cover, String albumId) {
        LogUtil.D(TAG, "showPayBack");
        // Same check as showPay(), but opens NoticeBuyWindow instead.
        boolean isBought = false;
        if (programAlbumListBuy != null) {
            for (ProgramAlbum p : programAlbumListBuy) {
                if (p.getAlbumId().equals(albumId)) {
                    isBought = true;
                }
            }
        }

        if (isBought && MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            return;
        }
        com.iflytek.autofly.util.TtsHelper.getInstance().speechStr("此专辑为付费专辑，请购买专辑后收听完整版内容");
        // Opens NoticeBuyWindow with the same cover and album id that showPay() would pass to the
        // pay window.
        NoticeBuyWindow.getInstance().createAndShow(cover, albumId);
    }

    /**
     * 订阅ai电台
     */
    public void subscribeAiListData(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTracksInfo> mObserver) {
        this.mAiListLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅电台数据
     */
    public void subscribeCurProgramInfo(@Nullable LifecycleOwner owner, @NonNull Observer<CurProgramInfo> mObserver) {
        // An active observer receives the object seeded by init() at once, since LiveData delivers
        // its current value on observe.
        this.mCurProgramInfoMutableLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅收藏数据
     */
    public void subscribeFavorData(@Nullable LifecycleOwner owner, @NonNull Observer<CurProgramInfo> mObserver) {
        // Fed by postFavorState() and clearFavorSubData(). It has no default, so nothing is
        // delivered before the first favor change.
        this.mFavorTrack.observe(owner, mObserver);
    }

    /**
     * 订阅上次专辑数据
     */
    public void subscribeLastAlbum(@Nullable LifecycleOwner owner, @NonNull Observer<LastAlbum> mObserver) {
        // Nothing is delivered until getLastAlbum() succeeds; there is no default value.
        this.mLastAlbumLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅顺序数据
     */
    public void subscribeOrderData(@Nullable LifecycleOwner owner, @NonNull Observer<Integer> mObserver) {
        // Delivers the raw play modes reported by onModeChange().
        this.mOrderLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅播放列表
     */
    public void subscribePlayList(@Nullable LifecycleOwner owner, @NonNull Observer<Integer> mObserver) {
        // The values are always 0; the play-list listener in init() posts them as a change signal.
        this.mPlayListLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅位置信息
     */
    public void subscribePoiData(@Nullable LifecycleOwner owner, @NonNull Observer<PoiData> mObserver) {
        // Holds the empty PoiData from init() until getPoi() posts.
        this.mPoiDataLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅预加载的节目列表
     */
    public void subscribePreProgramTracksInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTracksInfo> mObserver) {
        // Receives the infos posted by preProgramListEx() and preProgramListPay().
        this.mPreProgramTracksInfoLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅播放电台
     */
    public void subscribePreProgramTracksInfoPlay(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTracksInfo> mObserver) {
        this.mPreProgramTracksInfoLiveDataPlay.observe(owner, mObserver);
    }

    /**
     * 订阅进度数据
     */
    public void subscribeProcessData(@Nullable LifecycleOwner owner, @NonNull Observer<CurProgramInfo> mObserver) {
        // Progress and buffer updates arrive in one shared object.
        this.mProcessMutableLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramAiRadioAlbumInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramAiRadioAlbumInfo> mObserver) {
        // Fed by aiGetRadioAll(), aiGetRadioList() and clearProgramTabAlbumInfoLiveData().
        this.mProgramAiRadioAlbumInfoLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramHomeInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramHomeInfo> mObserver) {
        // getHomeData() fills the seeded object and posts it again.
        this.mProgramHomeInfoLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramHotwordInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramHotwordInfo> mObserver) {
        this.mProgramHotwordInfoLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅我喜欢的
     */
    public void subscribeProgramMyLikeForPlay(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTracksInfo> mObserver) {
        // Fed by preProgramListForPlay() and clearFavorSubData().
        this.mPreProgramTracksInfoLiveDataLikePlay.observe(owner, mObserver);
    }

    public void subscribeProgramRadioLabelInfo(@Nullable LifecycleOwner owner, @NonNull Observer<OnlineRadioLabelInfo> mObserver) {
        this.mProgramRadioLabelInfoLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramSearchInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramSearchInfo> mObserver) {
        this.mProgramSearchInfoLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramTabAlbumInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTabAlbumInfo> mObserver) {
        this.mProgramTabAlbumInfoLiveData.observe(owner, mObserver);
    }

    public void subscribeProgramTabInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTabInfo> mObserver) {
        this.mProgramTabInfoLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅播放数据
     */
    public void subscribeProgramTracksInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramTracksInfo> mObserver) {
        // Carries the object play(ProgramTracksInfo, int) merges into, plus the posts from
        // preProgramListEx() and preProgramListPay().
        this.mProgramTracksInfoLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅用户数据(已购,最近，喜欢)
     */
    public void subscribeProgramUserInfo(@Nullable LifecycleOwner owner, @NonNull Observer<ProgramUserInfo> mObserver) {
        // The mType field tells BUNDLE_TYPE_RECENT posts from BUNDLE_TYPE_SUB posts.
        this.mProgramUserInfoLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅状态数据
     */
    public void subscribeStateProgramInfo(@Nullable LifecycleOwner owner, @NonNull Observer<CurProgramInfo> mObserver) {
        // Receives state posts from onPlayStateChanged() and state 6 from onPlayError().
        this.mStateProgramInfoMutableLiveData.observe(owner, mObserver);
    }

    /**
     * 订阅订阅数据
     */
    public void subscribeSubData(@Nullable LifecycleOwner owner, @NonNull Observer<CurProgramAlbumInfo> mObserver) {
        // Fed by postSubscribeState() and clearFavorSubData().
        this.mSubscribeAlbum.observe(owner, mObserver);
    }

    /**
     * Track id most recently written by updatePlayList().
     */
    private String lastTrackId;

    /**
     * Records the current track in local history and, when logged in, on the server. AI radio
     * tracks (source 1002) are skipped, and the same track id is not recorded twice in a row.
     */
    public void updatePlayList() {
        ProgramTrack programTrack = (ProgramTrack) PlayManager.getInstance().getCurrentAudioByMediaType(1);
        if (programTrack == null) {
            return;
        }
        if (programTrack.getSource() == 1002) {
            return;
        }
        // Only the last recorded id is kept. Returning to a track after playing another one
        // records it again.
        if (lastTrackId != null && lastTrackId.equals(programTrack.getTrackId())) {
            return;
        }
        lastTrackId = programTrack.getTrackId();
        //更新播放进度
        XmlyAlbumEntity xmlyAlbumEntity = new XmlyAlbumEntity();
        xmlyAlbumEntity.setAlbumId(programTrack.getAlbumId());
        xmlyAlbumEntity.setTrackId(programTrack.getTrackId());
        boolean programLogin = MainViewModel.getInstance().getAccountViewModel().isProgramLogin();
        // The server update runs only with a login; the local history row is written either way.
        if (programLogin) {
            RemoteRepository.programUpdatePlayHist("1", xmlyAlbumEntity).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
                @Override
                public void onDefeat(BaseResult resultWrapper) {
                    super.onDefeat(resultWrapper);
                    if (resultWrapper == null) {
                        return;
                    }
                    LogUtil.D(TAG, "programUpdatePlayHist,onDefeat:" + resultWrapper.getMsg());
                }

                @Override
                public void onSucceed(BaseResult<String> stringBaseResult) {
                    if (stringBaseResult == null) {
                        return;
                    }
                    LogUtil.D(TAG, "programUpdatePlayHist,onSucceed:" + stringBaseResult.getMsg());
                }
            });
        }

        String cover = programTrack.getCover();
        // A null or empty cover falls back to the first cover picture. If that lookup throws, the
        // cover keeps its earlier value.
        if (cover == null || cover.equals("")) {
            try {
                cover = programTrack.getCoverPics().get(0).getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //插入或更新数据库
        ProgramRecentMeta meta = new ProgramRecentMeta();
        // Every row written here has content type 1.
        meta.setContentType("1");
        meta.setAlbumCover(cover);
        meta.setAlbumName(programTrack.getAlbumName());
        meta.setAlbumId(programTrack.getAlbumId());
        meta.setTrackName(programTrack.getTrackName());
        meta.setTrackId(programTrack.getTrackId());
        meta.setIs_paid(programTrack.isIs_paid());
        // is_upload follows the login state at the time of playing. doHistoryLogin() later picks
        // up rows stored without login through queryNotUpload().
        meta.setIs_upload(programLogin);

        ProgramFunction programFunction = ProgramFunction.getInstance(mAppContext);
        programFunction.insert(meta);
    }

    /**
     * Replaces the program source's list in PlayManager without starting playback and without the
     * pay checks.
     */
    public void updatePlayList(List<ProgramTrack> list) {
        PlayManager.getInstance().setAudioList(PROGRAM_SOURCE, list);
    }

}

/*
 * Links the my-program screen to shared singleton managers. The constructor subscribes six
 * listeners to the data, account and play-state managers, and detachView unsubscribes the same
 * six, so each register needs a matching removal. Callbacks read fresh favorites, history or
 * purchase lists from the managers, push them to the view, and switch between the loading view and
 * the content. playAlbum checks connectivity, then either resumes from a stored play-history
 * record or starts the album from a fetched track list, and hands the tracks to the play queue
 * manager.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.dm.ProgramDataManager;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.interfac.PlayInfoListener;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.pm.program.PlayStateManager;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.listener.PreLoadingListener;
import com.iflytek.autofly.mediagroup.model.util.listener.UserDataChangeListener;
import com.iflytek.autofly.program.mvp.contract.MyProgramContract;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

/**
 * Presenter for the user's favorite, recently played and purchased program albums. It reacts to
 * data, login and playback events from shared managers, and it starts album playback.
 */
public class MyProgramPresenter extends BasePresenterImpl<MyProgramContract.View> implements MyProgramContract.Presenter {
    private static final String TAG = "MyProgramPresenter";


    /**
     * The listeners registered here are held by singletons, so they outlive this presenter until
     * detachView runs.
     */
    public MyProgramPresenter() {
        // Field initializers run before this constructor body, so every listener field below is
        // already assigned when it is registered here, even though the fields appear later in the
        // source.
        ProgramDataManager.getInstance(MediaApplication.getContext()).registerFavorStateListener(favorStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).registerLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).registerUserDataChangeListener(userDataChangeListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).registerPreLoadingListener(preLoadingListener);
        PlayStateManager.getInstance().registerPlayInfoListener(playInfoListener);
        ProgramDataManager.getInstance(MediaApplication.getContext()).registerPlayHistoryListener(playHistoryListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each call mirrors a registration in the constructor. Leaving one out would keep this
        // presenter reachable from a singleton and still receiving callbacks after the view is
        // gone.
        ProgramDataManager.getInstance(MediaApplication.getContext()).unRegisterFavorStateListener(favorStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterUserDataChangeListener(userDataChangeListener);
        // Unlike the other five removals, the preloading listener is removed without passing the
        // instance.
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterPreLoadingListener();
        PlayStateManager.getInstance().unRegisterPlayInfoListener(playInfoListener);
        ProgramDataManager.getInstance(MediaApplication.getContext()).unRegisterPlayHistoryListener(playHistoryListener);
    }

    /**
     * Favorites events come in two forms: a full list supplied by the manager is forwarded as is,
     * while a single album's state change triggers a reload through getFavorList.
     */
    ProgramDataManager.FavorStateListener favorStateListener = new ProgramDataManager.FavorStateListener() {

        @Override
        public void favorDataChange(List<ProgramAlbum> favorDataList) {
            mView.onFavorListUpdate(favorDataList);
        }

        @Override
        public void onFavorStateChange(String albumId, boolean favor) {
            // The albumId and favor arguments are not used; the whole favorites list is reloaded
            // and pushed to the view.
            List<ProgramAlbum> favorList = getFavorList();
            mView.onFavorListUpdate(favorList);
        }
    };

    /**
     * History lists are forwarded only while a view is attached; if none is attached, the list is
     * dropped and not cached.
     */
    ProgramDataManager.PlayHistoryListener playHistoryListener = new ProgramDataManager.PlayHistoryListener() {
        @Override
        public void playHistoryChange(List<ProgramAlbum> dataList) {
            if (mView != null) {
                mView.onHistoryListUpdate(dataList);
            }
        }
    };

    ProgramAccountManager.LoginStateListener loginStateListener = new ProgramAccountManager.LoginStateListener() {
        @Override
        public void onLoginStateChange(UserInfoEntity loginInfo) {
            // A login change can alter both favorites and history, so both are reloaded along with
            // the current login flag. The lists are fetched even when no view is attached.
            List<ProgramAlbum> favorList = getFavorList();
            List<ProgramAlbum> recentList = getRecentList();
            if (mView != null) {
                mView.onFavorListUpdate(favorList);
                mView.onHistoryListUpdate(recentList);
                mView.loginStateChange(ProgramAccountManager.getInstance(MediaApplication.getContext()).isLogin());
            }

        }

    };

    /**
     * The account manager drives this through showLoading and hideLoading; buyDataChange also
     * calls hideLoading directly to end the loading state.
     */
    PreLoadingListener preLoadingListener = new PreLoadingListener() {
        @Override
        public void showLoading() {
            // While loading, the content is hidden behind the loading view; hideLoading reverses
            // both steps.
            if (mView != null) {
                mView.showContent(false);
                mView.showLoadingView();
            }
        }

        @Override
        public void hideLoading() {
            if (mView != null) {
                mView.showContent(true);
                mView.hideLoadingView();
            }
        }
    };

    /**
     * Only buy-list changes are acted on. favorDataChange and playHistoryDataChange are empty
     * here; the favorites and history views are refreshed by favorStateListener and
     * playHistoryListener instead.
     */
    UserDataChangeListener userDataChangeListener = new UserDataChangeListener() {
        @Override
        public void favorDataChange() {

        }

        @Override
        public void buyDataChange() {
            // A buy-list change also ends the loading state started by showLoading, restoring the
            // content.
            List<ProgramAlbum> buyList = getBuyList();
            if (mView != null) {
                mView.onBuyListUpdate(buyList);
                preLoadingListener.hideLoading();
            }

        }

        @Override
        public void playHistoryDataChange() {

        }
    };

    /**
     * Purchased albums come from the account manager, whereas favorites and history come from
     * ProgramDataManager.
     */
    @Override
    public List<ProgramAlbum> getBuyList() {
        return ProgramAccountManager.getInstance(MediaApplication.getContext()).getBuyAlbums();
    }

    @Override
    public List<ProgramAlbum> getFavorList() {
        return ProgramDataManager.getInstance(MediaApplication.getContext()).getFavoredProgramAlbums();
    }

    @Override
    public List<ProgramAlbum> getRecentList() {
        return ProgramDataManager.getInstance(MediaApplication.getContext()).getProgramAlbumHistory();
    }

    @Override
    public void playAlbum(ProgramAlbum entity) {
        boolean networkConnected = NetworkManager.getInstance(MediaApplication.getContext()).isNetworkConnected();
        // Offline, only a toast is shown. No request is made and the loading view is never shown.
        if (!networkConnected) {
            ToastUtil.getInstance().showText(R.string.network_disabled);
            return;
        }
        //查询播放历史
        ProgramAlbum playHistory = ProgramDataManager.getInstance(MediaApplication.getContext()).getPlayHistory(entity.getAlbumId());
        Log.d(TAG, "playHistory = " + playHistory);
        if (playHistory != null) {
            // The loading view is shown before the asynchronous request and hidden again in both
            // onSucceed and onDefeat, so every completed request clears it.
            mView.showLoadingView();
            //播放历史不为空，查询当前节目
            RemoteRepository.programGetTracksByAlbumTrack(playHistory.getAlbumId(), playHistory.getTrackId(), 50).subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
                @Override
                public void onSucceed(BaseResult<OnePageTrackList> result) {
                    mView.hideLoadingView();
                    // With null data or an empty list, the loading view is hidden but nothing is
                    // queued and no message is shown.
                    if (result.getData() != null && result.getData().getTrackList() != null) {
                        List<ProgramTrack> list = result.getData().getTrackList();
                        if (!list.isEmpty()) {
                            //查询节目列表完成，播放的同时要跳到记录时播放的位置
                            for (int i = 0; i < list.size(); i++) {
                                // This is a linear search for the remembered track id. For
                                // example, if the returned list holds tracks A, B, C and the
                                // history names B, index 1 is queued and playback then seeks to
                                // the stored break time.
                                if (TextUtils.equals(list.get(i).getTrackId(), playHistory.getTrackId())) {
                                    // The queue is set before seekPos is called, so the seek is
                                    // issued only after the remembered track has been queued.
                                    ProgramPlayQueueMgr.getInstance().playTrackList(list, i);
                                    Log.d(TAG, "entity = " + GsonUtil.toJson(entity));
                                    Log.d(TAG, "progress = " + playHistory.getBreakTime());
                                    ProgramPlayQueueMgr.getInstance().seekPos(playHistory.getBreakTime());
                                    // Returning here skips the fallback below, which would
                                    // otherwise restart the same list at index 0.
                                    return;
                                }
                            }
                            //遍历完列表后找不到匹配的trackId，不跳到记录位置
                            ProgramPlayQueueMgr.getInstance().playTrackList(list, 0);
                            Log.d(TAG, "entity = " + GsonUtil.toJson(entity));
                        }
                    }
                }

                @Override
                public void onDefeat(BaseResult result) {
                    // On failure the loading view is dismissed and the server's message is shown;
                    // the current queue is left unchanged.
                    super.onDefeat(result);
                    mView.hideLoadingView();
                    ToastUtil.getInstance().showText(result.getMsg());
                }
            });
        } else {
            mView.showLoadingView();
            //播放历史为空，查询专辑第一集播放
            RemoteRepository.programSearchTracksByAlbum(entity.getAlbumId(), 1, 50, "asc").subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>() {
                @Override
                public void onSucceed(BaseResult<OnePageTrackList> result) {
                    // As in the resume branch, null data or an empty list only dismisses the
                    // loading view, without any queue change or message.
                    mView.hideLoadingView();
                    if (result.getData() != null && result.getData().getTrackList() != null) {
                        List<ProgramTrack> list = result.getData().getTrackList();
                        if (!list.isEmpty()) {
                            //查询节目列表完成，直接播放第一个节目
                            ProgramPlayQueueMgr.getInstance().playTrackList(list, 0);
                        }
                    }
                }

                @Override
                public void onDefeat(BaseResult result) {
                    // Failure handling matches the history branch: the loading view is dismissed,
                    // the server's message is toasted and the queue is untouched.
                    super.onDefeat(result);
                    mView.hideLoadingView();
                    ToastUtil.getInstance().showText(result.getMsg());
                }
            });
        }


    }

    /**
     * The listener is registered with PlayStateManager. Only track changes and some state changes
     * lead to a refresh; play errors and play-list changes are ignored.
     */
    PlayInfoListener playInfoListener = new PlayInfoListener() {
        @Override
        public void onPlayTrackChange(ProgramTrack bean) {
            // Any change of the playing track asks the view to refresh its list data.
            mView.notifiListDataChange();
            Log.d(TAG, "onPlayTrackChange()");
        }

        @Override
        public void onPlayError(int playErrorCode) {

        }

        @Override
        public void onPlayStateChange(int playState) {
            //特定播放状态下刷新列表
            if (playState == 5 || playState == 1 || playState == 3) {
                // Only the state values 5, 1 and 3 reach this refresh; every other state value
                // leaves the list as it is.
                mView.notifiListDataChange();
                Log.d(TAG, "onPlayStateChange()");
            }
        }

        @Override
        public void onPlayListChange(List<ProgramTrack> lists, PlayOrder playOrder) {

        }
    };
}

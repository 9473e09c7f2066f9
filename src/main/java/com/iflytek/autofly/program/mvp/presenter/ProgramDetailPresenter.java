/*
 * Presenter for the album detail screen. It loads the album's tracks in pages of 50, keeps the
 * favourite button and the now-playing row in sync, and gates paid tracks behind account login and
 * album purchase. First-page and play-from-history results arrive through separate observer
 * classes that write pageNo and sort and call back into trackItemClick. trackItemClick saves the
 * chosen list, position, progress and play order in fields, so the login and purchase listeners
 * can later finish playback through playTrackList. Listeners registered in the constructor and
 * when dialogs open are all removed in detachView.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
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
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.listener.UserDataChangeListener;
import com.iflytek.autofly.program.mvp.contract.ProgramDetailContract;
import com.iflytek.autofly.program.view.dialog.BuyAlbumDialog;
import com.iflytek.autofly.program.view.dialog.LoginDialog;

import java.util.List;

public class ProgramDetailPresenter extends BasePresenterImpl<ProgramDetailContract.View> implements ProgramDetailContract.Presenter {
    private static final String TAG = "ProgramDetailPresenter";

    /**
     * Next page for nextPage to request: set to 2 when the first page loads and incremented after
     * each nextPage success, even an empty one.
     */
    int pageNo = 1;
    private int mPlayOrder;
    /**
     * True while a free trial track of a paid album waits for login, false while a track waits for
     * purchase; the login and purchase listeners branch on it.
     */
    boolean isAudition;
    /**
     * Pending playback saved by trackItemClick and replayed by playTrackList once login or
     * purchase completes.
     */
    List<ProgramTrack> trackList;
    ProgramAlbum entity;
    int position;
    int progress;
    /**
     * Order of the shown list (true means descending); set only when a first page succeeds, and
     * reused by nextPage so later pages follow the same order.
     */
    boolean sort;

    /**
     * Both listeners compare against entity, so their events have no effect until
     * initAlbumTrackList has stored an album.
     */
    public ProgramDetailPresenter() {
        ProgramDataManager.getInstance(MediaApplication.getContext()).registerFavorStateListener(favorStateListener);
        PlayStateManager.getInstance().registerPlayInfoListener(playInfoListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        ProgramDataManager.getInstance(MediaApplication.getContext()).unRegisterFavorStateListener(favorStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterUserDataChangeListener(userDataChangeListener);
        PlayStateManager.getInstance().unRegisterPlayInfoListener(playInfoListener);

        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (buyAlbumDialog != null && buyAlbumDialog.isShowing()) {
            buyAlbumDialog.dismiss();
        }
    }

    @Override
    public ProgramTrack getCurrentTrack() {
        return ProgramPlayQueueMgr.getInstance().getCurrentTrack();
    }

    @Override
    public ProgramAlbum getPlayHistory(String albumId) {
        return ProgramDataManager.getInstance(mView.getActivity()).getPlayHistory(albumId);
    }

    public void hideDialog() {
        if (buyAlbumDialog != null && buyAlbumDialog.isShowing()) {
            buyAlbumDialog.dismiss();
        }
    }

    @Override
    public void initAlbumTrackList(ProgramAlbum entity, boolean sort) {
        String sortStr = "asc";
        if (sort) {
            sortStr = "desc";
        }
        this.entity = entity;
        RemoteRepository.programSearchTracksByAlbum(entity.getAlbumId(), 1, 50, sortStr).subscribe(new AlbumTrackListObserver(this, mDisposable, sort));
    }

    @Override
    public boolean isSubscribe(String albumId) {
        return ProgramDataManager.getInstance(mView.getActivity()).isSubscribe(albumId);
    }

    @Override
    public void nextPage(String albumId) {
        String sortStr = "asc";
        if (sort) {
            sortStr = "desc";
        }
        RemoteRepository.programSearchTracksByAlbum(albumId, pageNo, 50, sortStr)
                .subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>(mDisposable) {
                    @Override
                    public void onDefeat(BaseResult error) {
                        super.onDefeat(error);
                        mView.hideLoadingView();
                        // keep paging enabled so the same page can be requested again
                        mView.setNextPageEnabled(true);
                        mView.showToast(R.string.network_disabled);
                    }

                    @Override
                    public void onSucceed(BaseResult<OnePageTrackList> result) {
                        mView.hideLoadingView();
                        OnePageTrackList onePageTrackList = result.getData();
                        if (onePageTrackList != null && onePageTrackList.getTrackList() != null && !onePageTrackList.getTrackList().isEmpty()) {
                            List<ProgramTrack> trackList = onePageTrackList.getTrackList();
                            mView.setNextPageData(trackList);
                            // More pages exist while the total exceeds the tracks loaded so far:
                            // with total 120, page 2 gives 120 > 100 (enabled) and page 3 gives
                            // 120 > 150 (disabled).
                            mView.setNextPageEnabled(onePageTrackList.getTotal() > (pageNo * 50));
                        } else {
                            mView.setNextPageEnabled(false);
                        }
                        pageNo++;
                    }

                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged hasFocus = " + hasFocus);
        if (hasFocus && isLoginAuto) {
            isLoginAuto = false;
            if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                if (NetworkManager.getInstance(mView.getActivity()).isNetworkConnected()) {
                    mView.showLoadingView();
                    ProgramAccountManager.getInstance(mView.getActivity()).queryUser();
                    ProgramAccountManager.getInstance(mView.getActivity()).registerLoginStateListener(loginStateListener);
                } else {
                    mView.showToast(R.string.network_disabled);
                }
            }
        }
    }

    @Override
    public void playAlbumToTrack(ProgramAlbum albumEntity, int playOrder) {
        RemoteRepository.programGetTracksByAlbumTrack(albumEntity.getAlbumId(), albumEntity.getTrackId(), 50)
                .subscribe(new PlayAlbumObserver(this, mDisposable, albumEntity, playOrder));
    }

    public void playTrackList(List<ProgramTrack> trackEntities, int position, int playOrder) {
        trackEntities.get(0).getAlbumId();
        // Starts the queue at position, then seeks to the progress saved by trackItemClick when it
        // is non-zero (a break time from play history), then hands over to the main activity and
        // closes this one.
        ProgramPlayQueueMgr.getInstance().playTrackList(trackEntities, position);
        if (progress != 0) {
            ProgramPlayQueueMgr.getInstance().seekPos(progress);
            Log.d(TAG, "progress = " + progress);
        }
        mView.startMainActivity();
        mView.getActivity().finish();
    }

    @Override
    public void subscribe(ProgramAlbum albumEntity) {
        mView.setFavorEnabled(false);
        ProgramDataManager.getInstance(mView.getActivity()).subscribeAlbum(albumEntity, new IAsynActionListener() {
            @Override
            public void actionFailed(String msg) {
                mView.showToast(R.string.network_disabled);
                mView.setFavorState(false);
            }

            @Override
            public void actionSuccess() {
                mView.showToast("已收藏");
                mView.setFavorState(true);
            }
        });
    }

    @Override
    public void trackItemClick(List<ProgramTrack> trackEntities, int position, int progress, int playOrder) {
        this.trackList = trackEntities;
        this.position = position;
        this.progress = progress;
        this.mPlayOrder = playOrder;
        // The arguments are saved before this check, so an out-of-range call still replaces the
        // pending playback state.
        if (trackEntities == null || position >= trackEntities.size()) {
            return;
        }
        ProgramTrack trackEntity = trackEntities.get(position);
        if (!(trackEntity.isIs_paid() && !trackEntity.isIs_free()
                && !ProgramAccountManager.getInstance(mView.getActivity()).isBuyAlbum(trackEntity.getAlbumId())
                && entity.getPriceInfo("2") != null)) {
            if (trackEntity.isIs_paid() && trackEntity.isIs_free()
                    && !ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
                // Trial path: once login succeeds, loginStateListener sees isAudition and plays
                // the saved track.
                isAudition = true;
                if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                    if (!ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
                        showLoginDialog();
                    }
                } else {
                    ProgramAccountManager.getInstance(mView.getActivity()).showAccountDialog(mView.getActivity());
                    isLoginAuto = true;
                }
            } else {
                playTrackList(trackEntities, position, playOrder);
            }
        } else {
            // Purchase path: a logged-in user goes straight to the buy dialog; otherwise login
            // comes first and loginStateListener then waits for buy data to change.
            isAudition = false;
            if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                if (ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
                    showBuyAlbumDialog();
                } else {
                    showLoginDialog();
                }
            } else {
                ProgramAccountManager.getInstance(mView.getActivity()).showAccountDialog(mView.getActivity());
                isLoginAuto = true;
            }
        }
    }

    @Override
    public void unSubscribe(String albumId) {
        mView.setFavorEnabled(false);
        // Only the album id is filled in; it is all the unsubscribe request is given.
        ProgramAlbum favorEntity = new ProgramAlbum();
        favorEntity.setAlbumId(albumId);
        ProgramDataManager.getInstance(mView.getActivity()).unSubscribeAlbum(favorEntity, new IAsynActionListener() {
            @Override
            public void actionFailed(String msg) {
                mView.showToast(R.string.network_disabled);
                mView.setFavorState(true);
            }

            @Override
            public void actionSuccess() {
                mView.showToast("已取消收藏");
                mView.setFavorState(false);
            }
        });
    }

    ProgramDataManager.FavorStateListener favorStateListener = new ProgramDataManager.FavorStateListener() {
        @Override
        public void favorDataChange(List<ProgramAlbum> FavorList) {

        }

        @Override
        public void onFavorStateChange(String albumId, boolean isFavor) {
            Log.d(TAG, "onFavorStateChange() albumId = " + albumId + " , isFavor = " + isFavor);
            if (entity != null && TextUtils.equals(entity.getAlbumId(), albumId)) {
                mView.setFavorState(isFavor);
            }
        }
    };

    PlayInfoListener playInfoListener = new PlayInfoListener() {
        @Override
        public void onPlayTrackChange(ProgramTrack trackEntity) {
            Log.d(TAG, "onPlayTrackChange trackEntity = " + trackEntity);
            // Only tracks from the displayed album update the view's now-playing info.
            if (entity != null && TextUtils.equals(entity.getAlbumId(), trackEntity.getAlbumId())) {
                mView.updatePlayInfo(trackEntity);
            }
        }

        @Override
        public void onPlayStateChange(int error) {

        }

        @Override
        public void onPlayListChange(List<ProgramTrack> playTrackList, PlayOrder currentOrder) {

        }

        @Override
        public void onPlayError(int error) {

        }
    };

    LoginDialog loginDialog;
    /**
     * Created on first use and then reused, so it keeps the price info of the entity it was first
     * built with; hideDialog and detachView dismiss it.
     */
    BuyAlbumDialog buyAlbumDialog;

    /**
     * Builds a new dialog on every call; the listener it registers removes itself on the first
     * login callback.
     */
    public void showLoginDialog() {
        loginDialog = new LoginDialog(mView.getActivity());
        loginDialog.show();
        ProgramAccountManager.getInstance(mView.getActivity()).registerLoginStateListener(loginStateListener);
    }

    public void showBuyAlbumDialog() {
        if (entity != null) {
            if (buyAlbumDialog == null) {
                buyAlbumDialog = new BuyAlbumDialog(mView.getActivity(), entity.getPriceInfo("2"));
            }
            // Registered before showing, so the purchase result reaches buyDataChange, which
            // resumes playback.
            ProgramAccountManager.getInstance(mView.getActivity()).registerUserDataChangeListener(userDataChangeListener);
            buyAlbumDialog.show();
        }
    }

    /**
     * Set when the account dialog is shown from trackItemClick and consumed by
     * onWindowFocusChanged.
     */
    boolean isLoginAuto = false;
    ProgramAccountManager.LoginStateListener loginStateListener = new ProgramAccountManager.LoginStateListener() {
        @Override
        public void onLoginStateChange(UserInfoEntity userEntity) {
            Log.d(TAG, "onLoginStateChange userEntity = " + userEntity);
            ProgramAccountManager.getInstance(mView.getActivity()).unRegisterLoginStateListener(loginStateListener);
            mView.hideLoadingView();
            if (userEntity != null) {
                if (isAudition) {
                    playTrackList(trackList, position, mPlayOrder);
                } else {
                    ProgramAccountManager.getInstance(mView.getActivity()).registerUserDataChangeListener(userDataChangeListener);
                }
            } else {
                showLoginDialog();
            }
        }
    };



    UserDataChangeListener userDataChangeListener = new UserDataChangeListener() {
        @Override
        public void favorDataChange() {

        }

        @Override
        public void playHistoryDataChange() {

        }

        @Override
        public void buyDataChange() {
            Log.d(TAG, "buyDataChange() isAudition = " + isAudition);
            ProgramAccountManager.getInstance(mView.getActivity()).unRegisterUserDataChangeListener(userDataChangeListener);
            if (!isAudition) {
                mView.hideLoadingView();
                boolean buyAlbum = ProgramAccountManager.getInstance(mView.getActivity()).isBuyAlbum(entity.getAlbumId());
                Log.d(TAG, "buyDataChange() buyAlbum = " + buyAlbum);
                if (buyAlbum) {
                    playTrackList(trackList, position, mPlayOrder);
                } else {
                    showBuyAlbumDialog();
                }
            }
        }

    };
}

/*
 * Backs the program search screen: debounced suggestion lookups, hot words, cached recommended
 * albums, keyword search with saved history, and playback of a chosen track that may first need
 * login or purchase. The constructor builds the suggestion stream, and getSuggestWord feeds
 * keywords into it through the captured emitter. playTrackEntity records the pending track and the
 * isAudition path. The listeners registered by init, and onWindowFocusChanged via isLoginAuto,
 * later resume that track once login or purchase state changes. init needs an attached view
 * because it reads mView, and detachView undoes its registrations and closes any open dialogs.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.SearchResultEntity;
import com.iflytek.autofly.ent.repository.entity.program.SuggestWorkEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.mediagroup.model.util.listener.UserDataChangeListener;
import com.iflytek.autofly.program.mvp.contract.ProgramSearchContract;
import com.iflytek.autofly.program.palyer.HistoryControl;
import com.iflytek.autofly.program.view.dialog.BuyAlbumDialog;
import com.iflytek.autofly.program.view.dialog.LoginDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends BasePresenterImpl<ProgramSearchContract.View> implements ProgramSearchContract.Presenter {
    private static final String TAG = "SearchPresenter";

    /**
     * Built lazily by showBuyAlbumDialog and reused across calls; playTrackEntity nulls it so the
     * next dialog is created for the new track's album.
     */
    BuyAlbumDialog buyAlbumDialog;
    LoginDialog loginDialog;
    /**
     * Handle to the debounced suggestion pipeline; cleanSuggestRequest disposes it and nothing
     * rebuilds it.
     */
    protected Disposable subscribe;
    /**
     * Captured synchronously while the constructor subscribes to the created Observable, so it is
     * set before getSuggestWord can be called.
     */
    ObservableEmitter<String> observableEmitter;
    /**
     * Last track passed to playTrackEntity; both listeners act on it and do nothing while it is
     * null.
     */
    ProgramTrack trackEntity;
    /**
     * True only when playTrackEntity took the paid-but-free branch; the login listener replays
     * only in that case, and the purchase listener only when it is false.
     */
    boolean isAudition;
    /**
     * Set when the account-system dialog is opened, then consumed once on the next window focus
     * gain.
     */
    boolean isLoginAuto = false;
    /**
     * Recommended albums cached by getRecommendProgram; a null or empty result is not reused, so
     * the request is repeated next time.
     */
    List<ProgramAlbum> albumEntities;

    ProgramAccountManager.LoginStateListener loginStateListener = new ProgramAccountManager.LoginStateListener() {
        @Override
        public void onLoginStateChange(UserInfoEntity userEntity) {
            Log.d(TAG, "onLoginStateChange userEntity = " + userEntity);

            // Without a pending track there is nothing to resume, so login changes outside a play
            // attempt are ignored.
            if (trackEntity == null)
                return;

            mView.hideLoadingView();
            // A non-null user means login succeeded: only the audition path plays right away,
            // because a paid track still waits for buyDataChange. A null user reopens the login
            // dialog.
            if (userEntity != null) {
                if (isAudition) {
                    playAlbumToTrack(trackEntity.getAlbumId(), trackEntity.getTrackId());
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
            // Only the purchase path, where isAudition is false, reacts here. It replays the track
            // if the album is now bought, and otherwise shows the buy dialog again.
            if (isAudition || trackEntity == null)
                return;

            mView.hideLoadingView();
            boolean buyAlbum = ProgramAccountManager.getInstance(mView.getActivity()).isBuyAlbum(trackEntity.getAlbumId());
            Log.d(TAG, "buyDataChange() buyAlbum = " + buyAlbum);
            if (buyAlbum) {
                playAlbumToTrack(trackEntity.getAlbumId(), trackEntity.getTrackId());
            } else {
                showBuyAlbumDialog();
            }
        }
    };

    public SearchPresenter() {
        initObservable();
    }

    private void initObservable() {
        // debounce(500 ms) forwards a keyword only after 500 ms without a newer one. For example,
        // typing "a", "ab", "abc" within that window sends one request, for "abc". By default
        // debounce emits on RxJava's computation scheduler.
        subscribe = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                observableEmitter = emitter;
            }
        }).debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String keyword) throws Exception {
                        // Empty or null keywords, such as a cleared search box, produce no
                        // request.
                        if (!TextUtils.isEmpty(keyword)) {
                            requestSuggestWord(keyword);
                        }
                    }
                });
    }

    /**
     * 请求智能提示
     *
     * @param keyword 关键词
     */
    private void requestSuggestWord(String keyword) {
        // Builds the suggestion list with the typed keyword first, then album titles, then
        // suggested words, skipping duplicates. For example, "news" with albums ["news","Daily"]
        // and words ["Daily","night"] gives ["news","Daily","night"].
        RemoteRepository.programGetSuggestWord(keyword, 50)
                .subscribe(new AbstractHttpObserver<BaseResult<SuggestWorkEntity>>(mDisposable) {
                    @Override
                    public void onDefeat(BaseResult baseResult) {
                        super.onDefeat(baseResult);

                        // On failure the view still gets a one-item list holding the keyword, so
                        // the user can search with it.
                        List<String> stringList = new ArrayList<>();
                        stringList.add(keyword);
                        mView.setSuggestWorks(stringList);
                    }

                    @Override
                    public void onSucceed(BaseResult<SuggestWorkEntity> result) {
                        SuggestWorkEntity entity = result.getData();
                        // A null payload leaves the previous suggestions on screen.
                        if (entity != null) {
                            List<SuggestWorkEntity.AlbumList> albumList = entity.getAlbumList();
                            List<SuggestWorkEntity.WordList> wordList = entity.getWordList();

                            List<String> stringList = new ArrayList<>();
                            stringList.add(keyword);
                            if (albumList != null && !albumList.isEmpty()) {
                                for (SuggestWorkEntity.AlbumList album : albumList) {
                                    if (!stringList.contains(album.getAlbumTitle()))
                                        stringList.add(album.getAlbumTitle());
                                }
                            }

                            if (wordList != null && !wordList.isEmpty()) {
                                for (SuggestWorkEntity.WordList item : wordList) {
                                    if (!stringList.contains(item.getKeyword()))
                                        stringList.add(item.getKeyword());
                                }
                            }
                            mView.setSuggestWorks(stringList);
                        }
                    }
                });
    }

    @Override
    public void cleanSuggestRequest() {
        // 清空未发出的提示词请求
        subscribe.dispose();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregisters from the application context instead of the view's activity. The listener
        // objects are the same ones init registered.
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterLoginStateListener(loginStateListener);
        ProgramAccountManager.getInstance(MediaApplication.getContext()).unRegisterUserDataChangeListener(userDataChangeListener);

        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        if (buyAlbumDialog != null && buyAlbumDialog.isShowing()) {
            buyAlbumDialog.dismiss();
        }
    }

    @Override
    public void getHotwords() {
        // 请求十个热搜词
        RemoteRepository.programGetHotwords(10)
                .subscribe(new AbstractHttpObserver<BaseResult<HotwordEntity>>(mDisposable) {
                    @Override
                    public void onSucceed(BaseResult<HotwordEntity> result) {
                        HotwordEntity data = result.getData();
                        if (data != null) {
                            mView.setHotwords(data.getHotwordList());
                        }
                    }
                });
    }

    @Override
    public void getRecommendProgram() {
        // 设置推荐节目
        if (albumEntities != null && !albumEntities.isEmpty()) {
            mView.showRecommendList(albumEntities);
            return;
        }

        // The fetched list is shown only if non-empty, and it is kept in albumEntities for later
        // calls.
        RemoteRepository.programGetTopList(7)
                .subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>(mDisposable) {
                    @Override
                    public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                        if (result.getData() != null) {
                            albumEntities = result.getData().getAlbumList();
                            if (albumEntities != null && !albumEntities.isEmpty()) {
                                mView.showRecommendList(albumEntities);
                            }
                        }
                    }
                });
    }

    @Override
    public List<String> getSearchHistory() {
        // 加载搜索历史记录
        return HistoryControl.getInstance().getHisStrList();
    }

    @Override
    public void getSuggestWord(String keyword) {
        // 获取智能提示
        observableEmitter.onNext(keyword);
    }

    public void hideDialog() {
        if (buyAlbumDialog != null && buyAlbumDialog.isShowing()) {
            buyAlbumDialog.dismiss();
        }
    }

    /**
     * Must run after the view is attached, and pairs with the unregistration in detachView.
     * Calling it twice registers the same listeners again.
     */
    public void init() {
        // 登录状态监听注册
        ProgramAccountManager.getInstance(mView.getActivity()).registerLoginStateListener(loginStateListener);

        // 用户数据变化监听注册
        ProgramAccountManager.getInstance(mView.getActivity()).registerUserDataChangeListener(userDataChangeListener);
    }

    /**
     * 获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged hasFocus = " + hasFocus);

        // 登录中断
        if (hasFocus && isLoginAuto) {
            isLoginAuto = false;

            // 登录成功则查询用户信息权限
            if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                if (NetworkManager.getInstance(mView.getActivity()).isNetworkConnected()) {
                    mView.showLoadingView();
                    ProgramAccountManager.getInstance(mView.getActivity()).queryUser();
                } else {
                    mView.showToast(R.string.network_disabled);
                }
            }
        }
    }

    @Override
    public void playAlbumToTrack(String albumId, final String trackId) {
        // The loading view is hidden in both outcomes. On a success with no tracks nothing plays
        // and playTrackSuccess is not called.
        mView.showLoadingView();
        // 根据albumId、trackId查询节目列表并播放
        RemoteRepository.programGetTracksByAlbumTrack(albumId, trackId, 50)
                .subscribe(new AbstractHttpObserver<BaseResult<OnePageTrackList>>(mDisposable) {
                    @Override
                    public void onSucceed(BaseResult<OnePageTrackList> result) {
                        mView.hideLoadingView();
                        if (result.getData() != null && result.getData().getTrackList() != null) {
                            List<ProgramTrack> trackList = result.getData().getTrackList();
                            if (!trackList.isEmpty()) {
                                // Starts the queue at the requested track's position: for
                                // [t1,t2,t3] with trackId t2, playback starts at index 1. If the
                                // id is absent from the page, playback falls back to index 0.
                                for (int i = 0; i < trackList.size(); i++) {
                                    if (TextUtils.equals(trackList.get(i).getTrackId(), trackId)) {
                                        ProgramPlayQueueMgr.getInstance().playTrackList(trackList, i);
                                        mView.playTrackSuccess();
                                        return;
                                    }
                                }
                                ProgramPlayQueueMgr.getInstance().playTrackList(result.getData().getTrackList(), 0);
                                mView.playTrackSuccess();
                            }
                        }
                    }

                    @Override
                    public void onDefeat(BaseResult baseResult) {
                        super.onDefeat(baseResult);
                        mView.hideLoadingView();
                        mView.showToast(R.string.network_disabled);
                    }
                });
    }

    /**
     * 播放节目
     */
    @Override
    public void playTrackEntity(ProgramTrack trackEntity) {
        // Routes the track three ways. Paid, not free and not bought goes through purchase,
        // needing login first. Paid and free while logged out goes through login only, as an
        // audition. Anything else plays at once.
        this.trackEntity = trackEntity;

        // Dropping the old dialog keeps showBuyAlbumDialog from reusing one built for a previous
        // album.
        buyAlbumDialog = null;
        if (trackEntity.isIs_paid()
                && !trackEntity.isIs_free()
                && !ProgramAccountManager.getInstance(mView.getActivity()).isBuyAlbum(trackEntity.getAlbumId())) {
            isAudition = false;
            // 判断账号系统是否登录
            if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                // 判断当前是否登录
                if (ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
                    showBuyAlbumDialog();
                } else {
                    showLoginDialog();
                }
            } else {
                ProgramAccountManager.getInstance(mView.getActivity()).showAccountDialog(mView.getActivity());
                isLoginAuto = true;
            }
        } else if (trackEntity.isIs_paid()
                && trackEntity.isIs_free()
                && !ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
            // 免费收听
            // 判断账号系统是否登录
            isAudition = true;
            if (ProgramAccountManager.getInstance(mView.getActivity()).isAccountLogin()) {
                // 判断当前是否登录
                if (!ProgramAccountManager.getInstance(mView.getActivity()).isLogin()) {
                    showLoginDialog();
                }
            } else {
                ProgramAccountManager.getInstance(mView.getActivity()).showAccountDialog(mView.getActivity());
                isLoginAuto = true;
            }
        } else {
            playAlbumToTrack(trackEntity.getAlbumId(), trackEntity.getTrackId());
        }
    }

    @Override
    public void search(final String keyword) {
        // 保存历史记录
        HistoryControl.getInstance().saveHistroy(keyword);
        // 显示搜索结果
        RemoteRepository.programSearchAll(keyword, 1, 50)
                .subscribe(new AbstractHttpObserver<BaseResult<SearchResultEntity>>(mDisposable) {
                    @Override
                    public void onSucceed(BaseResult<SearchResultEntity> result) {
                        SearchResultEntity data = result.getData();
                        if (data != null) {
                            List<ProgramAlbum> albumList = data.getAlbumList();
                            List<ProgramTrack> trackList = data.getTrackList();

                            mView.showSearchResult(albumList, trackList);
                        }
                    }

                    @Override
                    public void onDefeat(BaseResult baseResult) {
                        super.onDefeat(baseResult);
                        // 请求失败，清空搜索结果
                        mView.searchError();
                        // Nulls for both lists tell the view to clear earlier results after
                        // searchError.
                        mView.showSearchResult(null, null);
                    }
                });
    }

    /**
     * 显示购买专辑对话框
     */
    public void showBuyAlbumDialog() {
        // Requires trackEntity to be set, since a new dialog is built for its album.
        if (buyAlbumDialog == null) {
            buyAlbumDialog = new BuyAlbumDialog(mView.getActivity(), trackEntity.getAlbumId(), true);
        }
        buyAlbumDialog.show();
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog() {
        // A fresh dialog is created each time; the previous reference is replaced without being
        // dismissed here.
        loginDialog = new LoginDialog(mView.getActivity());
        loginDialog.show();
    }

}

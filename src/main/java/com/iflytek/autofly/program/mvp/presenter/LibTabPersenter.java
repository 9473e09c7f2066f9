/*
 * Loads the album list for one library tab and forwards player state changes to the tab view.
 * getAlbumList picks one of three remote sources from the category id and feeds each into one
 * shared observer. That observer maps failure to NO_DATA or NO_NETWORK, and success to
 * setAlbumData plus SHOW_CONTENT. For the NAN tab it also starts the first album when the queue
 * cannot play and saves the list through PlayDataHelp. A PlayInfoListener stays registered with
 * PlayStateManager from construction until detachView.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.PayRanksEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.identify.constant.PlayOrder;
import com.iflytek.autofly.mediagroup.model.interfac.PlayInfoListener;
import com.iflytek.autofly.mediagroup.model.pm.ProgramPlayQueueMgr;
import com.iflytek.autofly.mediagroup.model.pm.program.PlayStateManager;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.program.constants.PageState;
import com.iflytek.autofly.program.mvp.contract.LibTabContract;
import com.iflytek.autofly.program.palyer.PlayDataHelp;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class LibTabPersenter extends BasePresenterImpl<LibTabContract.View> implements LibTabContract.Presenter {

    private static final String TAG = "LibTabPersenter";

    /**
     * This category id selects the guess-like source in getAlbumList and enables autoplay and
     * saving on success; it is compared with equals, so case matters.
     */
    private static final String NAN = "NAN";

    /**
     * The field initializer for playInfoListener runs before this constructor body, so the
     * listener is already non-null when it is registered.
     */
    public LibTabPersenter() {
        PlayStateManager.getInstance().registerPlayInfoListener(playInfoListener);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Pairs with the constructor's registration; without it the listener stays registered and
        // keeps calling mView after the view is detached.
        PlayStateManager.getInstance().unRegisterPlayInfoListener(playInfoListener);
    }

    @Override
    public void getAlbumList(final String categoryId) {
        // TextUtils.isEmpty covers both null and "", so no request is made and the view's page
        // state is left unchanged.
        if (TextUtils.isEmpty(categoryId)) return;
        // One observer serves all three sources, so failure and success handling, including the
        // NAN extras, is the same whichever branch subscribes it; it is given the presenter's
        // mDisposable.
        AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> observable = new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>(mDisposable) {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                mView.hideLoadingView();
                if (NetworkManager.getInstance(mView.getActivity()).isNetworkConnected()) {
                    mView.showPageStatus(PageState.NO_DATA);
                } else {
                    mView.showPageStatus(PageState.NO_NETWORK);
                }
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> data) {
                mView.hideLoadingView();
                // A missing payload or missing album list counts as NO_DATA, but an empty list
                // still goes to setAlbumData and SHOW_CONTENT.
                if (data.getData() == null || data.getData().getAlbumList() == null) {
                    mView.showPageStatus(PageState.NO_DATA);
                    return;
                }
                CategoryAlbumsEntity entity = data.getData();
                List<ProgramAlbum> allEntities = entity.getAlbumList();
                mView.setAlbumData(allEntities);
                mView.showPageStatus(PageState.SHOW_CONTENT);
                if (NAN.equals(categoryId)) {
                    // categoryId is captured from the enclosing call, so these extras run only for
                    // a NAN request. Autoplay of the first album at index 0 needs both a queue
                    // that cannot play and at least one album, while saveData runs for every NAN
                    // success, empty lists included.
                    if (!ProgramPlayQueueMgr.getInstance().isCanPlay() && !allEntities.isEmpty()) {
                        PlayDataHelp.playAlbum(allEntities.get(0).getAlbumId(), 0);
                    }
                    PlayDataHelp.saveData(allEntities);
                }
            }
        };
        if (NAN.equals(categoryId)) {//猜你喜欢
            RemoteRepository.programGetGuessLikeAlbums(1, 50)
                    .subscribe(observable);
        } else if ("PAY".equals(categoryId)) {
            RemoteRepository.programGetPayRanks()
                    .flatMap(new Function<BaseResult<PayRanksEntity>, ObservableSource<BaseResult<CategoryAlbumsEntity>>>() {
                        @Override
                        public ObservableSource<BaseResult<CategoryAlbumsEntity>> apply(BaseResult<PayRanksEntity> result) throws Exception {
                            // For a failed, empty or missing rank result the mapper returns null,
                            // which RxJava turns into an error signal on the observer instead of a
                            // result.
                            if (result == null || !result.isSucceed() || result.getData() == null) return null;
                            PayRanksEntity entity = result.getData();
                            if (entity == null || entity.getRankList() == null || entity.getRankList().isEmpty())
                                return null;
                            PayRanksEntity.PayRankItem item = entity.getRankList().get(0);
                            return RemoteRepository.programPayRankAlbums(item.getKey(), 1, 50);
                        }
                    }).subscribe(observable);
        } else {
            RemoteRepository.programGetAlbumsByCategory(categoryId, 1, 50)
                    .subscribe(observable);
        }
    }

    PlayInfoListener playInfoListener = new PlayInfoListener() {
        @Override
        public void onPlayStateChange(int state) {
            Log.d(TAG, "onPlayStateChange state = " + state);
            // Every state code is logged, but only codes 5, 1 and 3 reach the view.
            if (state == 5 || state == 1 || state == 3) {
                mView.playStateChange();
            }
        }

        // The remaining callbacks are empty, so list, track and error changes from the player do
        // not reach this tab.
        @Override
        public void onPlayListChange(List<ProgramTrack> trackList, PlayOrder order) {

        }

        @Override
        public void onPlayTrackChange(ProgramTrack programTrack) {

        }

        @Override
        public void onPlayError(int errorCode) {

        }


    };
}

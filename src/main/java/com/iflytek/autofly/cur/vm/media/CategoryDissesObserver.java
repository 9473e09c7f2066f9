/*
 * Handles the server reply listing the disses of one music category for MusicViewModel. On success
 * it hides the app status dialog, stores the returned list with this category's id and name into
 * the current tab-detail LiveData value, reposts it, then caches each diss in MediaRepository. On
 * failure it hides the dialog, passes the result to the view model's network-error toast and logs
 * the code and message. A missing or empty list only hides the dialog.
 */
package com.iflytek.autofly.cur.vm.media;

import android.util.Log;

import com.iflytek.autofly.cur.m.business.media.music.MusicTabDetailInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.mediastore.music.MediaRepository;
import com.iflytek.autofly.mediagroup.model.mediastore.music.Utils;

class CategoryDissesObserver extends AbstractHttpObserver<BaseResult<MusicMineEntity>> {


    final MusicViewModel viewModel;
    /**
     * The category id and name are captured when the request is made, so the reply is tagged with
     * the category it was asked for.
     */
    final String categoryId;
    final String categoryName;

    CategoryDissesObserver(MusicViewModel viewModel, String categoryId, String categoryName) {
        this.viewModel = viewModel;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        //页面交互显示
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        viewModel.handleNetErrorToast(baseResult);
        Log.i(MusicViewModel.TAG, "onDefeat " + baseResult.getCode() + baseResult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<MusicMineEntity> musicMineEntityBaseResult) {
        //页面交互显示
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // Data and list must be non-null and non-empty; otherwise the previous tab detail stays
        // unchanged.
        if (musicMineEntityBaseResult.getData() != null && musicMineEntityBaseResult.getData().getDissInfoList() != null && musicMineEntityBaseResult.getData().getDissInfoList().size() > 0) {
            // The existing value is changed in place and posted again, so its other fields are
            // kept; postValue also works off the main thread.
            MusicTabDetailInfo tabDetailInfo = viewModel.mMusicTabDetailInfoLiveData.getValue();
            tabDetailInfo.musicDissInfos = musicMineEntityBaseResult.getData().getDissInfoList();
            tabDetailInfo.categoryId = categoryId;
            tabDetailInfo.categoryName = categoryName;
            viewModel.mMusicTabDetailInfoLiveData.postValue(tabDetailInfo);
            for (MusicDiss m : musicMineEntityBaseResult.getData().getDissInfoList()) {
                // Each diss is cached under a path Utils builds from the category id, the category
                // name and the diss itself.
                MediaRepository.getInstance().insetCache(Utils.StringUtilsDissPath(categoryId, categoryName, m), m);
            }
        }
    }
}

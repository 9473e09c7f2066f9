/*
 * Handles the fetch of the user's subscribed albums, which is shown with a loading dialog that
 * both callbacks dismiss. Results are posted on mProgramUserInfoLiveData as a ProgramUserInfo
 * tagged "BUNDLE_TYPE_SUB". On success the fetched albums also replace the locally stored
 * subscriptions through SubscribeListStoreTask on the view model's executor. On failure the local
 * store is left alone and an empty list is posted.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramUserInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SubscribeListObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final ProgramViewModel viewModel;

    SubscribeListObserver(ProgramViewModel programviewmodel) {
        super();
        viewModel = programviewmodel;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        LogUtil.D("ProgramViewModel", "requestFavorList() onDefeat");
        // A null failure result posts nothing, so the screen keeps whatever list it had.
        if (baseresult == null)
            return;
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("requestFavorList() onDefeat:").append(baseresult.getMsg()).toString());
        // Codes containing "http" are shown as connection errors, and any other failure is shown
        // as having no subscriptions.
        if (baseresult.getCode().contains("http"))
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        else
            ToastUtil.getInstance().showText(R.string.no_subscribe_content);
        ProgramUserInfo programuserinfo = new ProgramUserInfo();
        programuserinfo.programAlbums = new ArrayList();
        programuserinfo.mType = "BUNDLE_TYPE_SUB";
        viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> baseresult) {
        LogUtil.D("ProgramViewModel", "loadSubScribeFromNet() onSucceed");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // Without data, the posted info leaves programAlbums unset and the stored subscriptions
        // are not touched.
        if (baseresult == null || baseresult.getData() == null) {
            ProgramUserInfo programuserinfo = new ProgramUserInfo();
            programuserinfo.mType = "BUNDLE_TYPE_SUB";
            viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
        } else {
            final List albumList = ((CategoryAlbumsEntity) baseresult.getData()).getAlbumList();
            ProgramUserInfo programuserinfo = new ProgramUserInfo();
            programuserinfo.programAlbums = albumList;
            programuserinfo.mType = "BUNDLE_TYPE_SUB";
            viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
            // The same list object is both posted and handed to the store task, which runs on the
            // executor.
            viewModel.executorService.execute(new SubscribeListStoreTask(this, albumList));
        }
    }
}

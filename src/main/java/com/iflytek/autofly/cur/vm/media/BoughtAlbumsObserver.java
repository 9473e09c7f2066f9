/*
 * Turns the result of the purchased-albums request into a ProgramUserInfo tagged "BUNDLE_TYPE_BUY"
 * and posts it on the view model's mProgramUserInfoLiveData. It also keeps the view model's
 * programAlbumListBuy cache in step with that result. Both callbacks first dismiss the app-wide
 * loading dialog. A failure empties the cache and posts an empty album list, and a success posts
 * the server list and refills the cache from it.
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

class BoughtAlbumsObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final ProgramViewModel viewModel;
    /**
     * When false, a failure gives no toast; the empty result is still posted.
     */
    final boolean showToast;

    BoughtAlbumsObserver(ProgramViewModel programviewmodel, boolean flag) {
        super();
        viewModel = programviewmodel;
        showToast = flag;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // A null failure result leaves both the cache and the LiveData untouched, so only the
        // dialog is dismissed.
        if (baseresult == null)
            return;
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("loadBuyFromNet, onDefeat").append(baseresult.getMsg()).append("code:").append(baseresult.getCode()).toString());
        if (showToast) {
            // Any code containing "http" is shown as a connection error, and every other code as
            // having nothing purchased.
            if (baseresult.getCode().contains("http"))
                ToastUtil.getInstance().showText(R.string.net_error_connect);
            else
                ToastUtil.getInstance().showText(R.string.no_purchased_content);
        }
        viewModel.programAlbumListBuy.clear();
        ProgramUserInfo programuserinfo = new ProgramUserInfo();
        programuserinfo.programAlbums = new ArrayList();
        programuserinfo.mType = "BUNDLE_TYPE_BUY";
        viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> baseresult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // A null result or null data posts an info whose programAlbums is left unset, and
        // programAlbumListBuy keeps its old contents.
        if (baseresult == null || baseresult.getData() == null) {
            ProgramUserInfo programuserinfo = new ProgramUserInfo();
            programuserinfo.mType = "BUNDLE_TYPE_BUY";
            viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
        } else {
            ProgramUserInfo programuserinfo = new ProgramUserInfo();
            programuserinfo.programAlbums = ((CategoryAlbumsEntity) baseresult.getData()).getAlbumList();
            programuserinfo.mType = "BUNDLE_TYPE_BUY";
            viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
            // The cache is cleared and refilled in place rather than replaced, so every holder of
            // programAlbumListBuy sees the new albums.
            viewModel.programAlbumListBuy.clear();
            viewModel.programAlbumListBuy.addAll(((CategoryAlbumsEntity) baseresult.getData()).getAlbumList());
        }
    }
}

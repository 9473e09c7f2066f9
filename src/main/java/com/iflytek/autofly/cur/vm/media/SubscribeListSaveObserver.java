/*
 * Refreshes the stored subscription list without any dialog or toast. Failures are only logged. A
 * success with a non-null album list posts that list on mProgramUserInfoLiveData tagged
 * "BUNDLE_TYPE_SUB" and replaces the stored subscriptions through SubscribeListSaveStoreTask on
 * the view model's executor.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramUserInfo;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.List;

class SubscribeListSaveObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final ProgramViewModel viewModel;

    SubscribeListSaveObserver(ProgramViewModel programviewmodel) {
        super();
        viewModel = programviewmodel;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        LogUtil.D("ProgramViewModel", "loadSubScribeFromNetSave() onDefeat");
        if (baseresult == null)
            return;
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("loadSubScribeFromNetSave() onDefeat:").append(baseresult.getMsg()).toString());
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> baseresult) {
        LogUtil.D("ProgramViewModel", "loadSubScribeFromNetSave() onSucceed");
        // A missing result, data or album list leaves both the LiveData and the store unchanged,
        // unlike SubscribeListObserver, which still posts an info without albums.
        if (baseresult == null || baseresult.getData() == null || ((CategoryAlbumsEntity) baseresult.getData()).getAlbumList() == null)
            return;
        final List albumList = ((CategoryAlbumsEntity) baseresult.getData()).getAlbumList();
        ProgramUserInfo programuserinfo = new ProgramUserInfo();
        programuserinfo.programAlbums = albumList;
        programuserinfo.mType = "BUNDLE_TYPE_SUB";
        viewModel.mProgramUserInfoLiveData.postValue(programuserinfo);
        viewModel.executorService.execute(new SubscribeListSaveStoreTask(this, albumList));
    }
}

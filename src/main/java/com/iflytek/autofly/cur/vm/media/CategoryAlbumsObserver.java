/*
 * Applies a category's album list returned by the server to the program tab state. The album list
 * and the selected category id and name are written into the object held by
 * mProgramTabAlbumInfoLiveData, which is then posted again. Both callbacks dismiss the status
 * dialog, and a failure shows no toast of its own here.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTabAlbumInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;

@SuppressWarnings("unchecked")
class CategoryAlbumsObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    private final ProgramViewModel programViewModel;
    private final String typeId;
    private final String typeName;

    CategoryAlbumsObserver(ProgramViewModel programViewModel, String typeId, String typeName) {
        this.programViewModel = programViewModel;
        this.typeId = typeId;
        this.typeName = typeName;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        CategoryAlbumsEntity categoryAlbumsEntity = categoryAlbumsEntityBaseResult.getData();
        if (categoryAlbumsEntity != null) {
            ProgramTabAlbumInfo info = programViewModel.mProgramTabAlbumInfoLiveData.getValue();
            // The comparison is by reference, so the update is skipped only when the response
            // carries the very list object already stored; an equal but separate list still
            // triggers it. The existing info object is changed and posted again, not replaced.
            if (categoryAlbumsEntity.getAlbumList() != info.mTabAlbumList) {
                info.mTabAlbumList = categoryAlbumsEntity.getAlbumList();
                info.mSelectedCateId = typeId;
                info.mSelectedCateName = typeName;
                programViewModel.mProgramTabAlbumInfoLiveData.postValue(info);
            }
        }
    }
}

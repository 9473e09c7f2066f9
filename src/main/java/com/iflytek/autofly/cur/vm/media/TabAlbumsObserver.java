/*
 * Feeds the albums of one category tab into mProgramTabAlbumInfoLiveData. On failure it posts a
 * new ProgramTabAlbumInfo with an empty list and the requested category id and name. On success it
 * updates the current LiveData value in place with the returned albums and the requested category,
 * then posts that same object again. Both callbacks hide the loading dialog.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTabAlbumInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class TabAlbumsObserver extends AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>> {
    final ProgramViewModel programViewModel;
    /**
     * typeId and typeName are the requested category, and both are written into the posted info on
     * success and on failure.
     */
    final String typeId;
    final String typeName;

    TabAlbumsObserver(ProgramViewModel programViewModel, String typeId, String typeName) {
        super();
        this.programViewModel = programViewModel;
        this.typeId = typeId;
        this.typeName = typeName;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // A null result returns before anything is posted, so the LiveData keeps its previous
        // value.
        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "getAlbumByTabId, onDefeat:" + baseResult.getMsg());
        // Only the exact code "http_error" gets the network toast, which here is shown from the
        // string resource id directly.
        if (baseResult.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
        ProgramTabAlbumInfo programTabAlbumInfo = new ProgramTabAlbumInfo();
        // The failure info carries a fresh empty ArrayList rather than null, along with the
        // requested category.
        programTabAlbumInfo.mTabAlbumList = new ArrayList<>();
        programTabAlbumInfo.mSelectedCateId = this.typeId;
        programTabAlbumInfo.mSelectedCateName = this.typeName;
        this.programViewModel.mProgramTabAlbumInfoLiveData.postValue(programTabAlbumInfo);
    }

    @Override
    public void onSucceed(BaseResult<CategoryAlbumsEntity> categoryAlbumsEntityBaseResult) {
        LogUtil.D("ProgramViewModel", "getAlbumByTabId, onSucceed");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        CategoryAlbumsEntity data = categoryAlbumsEntityBaseResult.getData();
        // A null data or a null album list leaves the LiveData unchanged and posts nothing.
        if (data == null || data.getAlbumList() == null) {
            return;
        }
        // Reads the current value and changes that same object rather than a copy, so a value must
        // already be set before this reply arrives.
        ProgramTabAlbumInfo value = (ProgramTabAlbumInfo) this.programViewModel.mProgramTabAlbumInfoLiveData.getValue();
        List albumList = data.getAlbumList();
        // If the reply holds the very list object already stored, nothing is updated or posted.
        // This compares references, not contents.
        if (albumList == value.mTabAlbumList) {
            return;
        }
        value.mTabAlbumList = albumList;
        value.mSelectedCateId = this.typeId;
        value.mSelectedCateName = this.typeName;
        // Posting the same object again still notifies observers, because LiveData dispatches a
        // posted value even when the reference is unchanged.
        this.programViewModel.mProgramTabAlbumInfoLiveData.postValue(value);
    }
}

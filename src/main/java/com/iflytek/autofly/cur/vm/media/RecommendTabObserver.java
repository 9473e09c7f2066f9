/*
 * Handles the category-list reply that opens the recommend page. On success it takes the type
 * entry at index 1 and starts ProgramDetailActivity with that tab's id and title in a Bundle. In
 * every other case it shows a no-data toast or an error toast. Both callbacks hide the loading
 * dialog through MainViewModel's app status model.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.autofly.cur.v.media.program.ProgramDetailActivity;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

class RecommendTabObserver extends AbstractHttpObserver<BaseResult<CategoryListEntity>> {
    final ProgramViewModel programViewModel;
    final Context context;

    RecommendTabObserver(ProgramViewModel programViewModel, Context context) {
        super();
        this.programViewModel = programViewModel;
        this.context = context;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        // super.onDefeat runs before the dialog is hidden. A null result still hides the dialog
        // but shows no toast.
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "getAllTabAlbum, onDefeat:" + baseResult.getMsg());
        ToastUtil.getInstance().showText(baseResult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<CategoryListEntity> categoryListEntityBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        CategoryListEntity data = categoryListEntityBaseResult.getData();
        LogUtil.D("ProgramViewModel", "getAllTabAlbum, onSucceed:" + categoryListEntityBaseResult.getMsg());
        // Null data and a type list with fewer than two entries both end in the same no-data
        // toast, and neither starts an activity.
        if (data == null) {
            ToastUtil.getInstance().showText(R.string.cur_no_data);
            return;
        }
        List<CategoryListEntity.TypeInfoEntity> typeInfoList = data.getTypeInfoList();
        // Example: a list of one entry has size 1, fails this check and falls through to the toast
        // below. A list of three entries opens the entry at index 1.
        if (typeInfoList != null && typeInfoList.size() > 1) {
            // Opens the second tab of the category list
            CategoryListEntity.TypeInfoEntity typeInfoEntity = typeInfoList.get(1);
            Bundle bundle = new Bundle();
            bundle.putString("bundle_tab_id", typeInfoEntity.getTypeId());
            bundle.putString("bundle_tab_title", typeInfoEntity.getTypeName());
            bundle.putString("bundle_type", "bundle_type_recommend");
            // Uses the Context captured at construction, so that context must still be able to
            // start an activity when the reply arrives.
            ProgramDetailActivity.startProgramDetailActivity(this.context,"TYPE_PROGRAM_DETAIL", bundle);
            return;
        }
        ToastUtil.getInstance().showText(R.string.cur_no_data);
    }
}

/*
 * Handles the result of favouring or unfavouring the current track while a loading dialog is
 * shown, and both callbacks dismiss that dialog first. operationType "1" means favour and anything
 * else means unfavour. A successful body updates the local favourites through FavorSubManager,
 * notifies MediaFavorChangeManager and confirms with a toast. A failure, or a body whose isSucceed
 * is false, shows a message and re-posts mFavorTrack with the state the track had before the
 * request.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

class FavorCurrentTrackObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramViewModel viewModel;
    final String operationType;
    final ProgramTrack currentTrack;

    FavorCurrentTrackObserver(ProgramViewModel programviewmodel, ProgramTrack programtrack, String type) {
        super();
        viewModel = programviewmodel;
        currentTrack = programtrack;
        operationType = type;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        super.onDefeat(baseresult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        LogUtil.D("ProgramViewModel", "programCollectTract onDefeat");
        CurProgramInfo currentValue = (CurProgramInfo) viewModel.mFavorTrack.getValue();
        CurProgramInfo curprograminfo = currentValue;
        if (curprograminfo == null)
            curprograminfo = new CurProgramInfo();
        curprograminfo.mCurProgramTrack = viewModel.getCurProgramTrack();
        // With operationType "1", a failed request sets mIsFavored to false, so the UI shows the
        // track as still unfavoured. The stored LiveData object is reused when one is present.
        curprograminfo.mIsFavored = !operationType.equals("1");
        viewModel.mFavorTrack.postValue(curprograminfo);
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("actionFailed: ").append(baseresult.getMsg()).toString());
        // Any code containing "http" counts as a network failure, which is broader than the exact
        // "http_error" match used elsewhere.
        if (baseresult.getCode().contains("http"))
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        else
            ToastUtil.getInstance().showText(baseresult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<String> baseresult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        // A null body dismisses the dialog but leaves mFavorTrack as it was.
        if (baseresult == null)
            return;
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("programCollectTract onSucceed:").append(baseresult.getMsg()).toString());

        if (baseresult.isSucceed()) {
            // The local store is written before listeners are notified of the change.
            FavorSubManager.getInstance().favor(MainApplication.getApplication(), currentTrack, operationType);
            MediaFavorChangeManager.getInstance().notifyFavorChange(1, operationType.equals("1"));
            if (operationType.equals("1"))
                ToastUtil.getInstance().showText("收藏成功");
            else
                ToastUtil.getInstance().showText("取消收藏");
        } else {
            // The server answered but refused the request, so its message is shown and the favour
            // state is reverted exactly as in onDefeat.
            ToastUtil.getInstance().showText(baseresult.getMsg());
            CurProgramInfo currentValue = (CurProgramInfo) viewModel.mFavorTrack.getValue();
            CurProgramInfo curprograminfo = currentValue;
            if (curprograminfo == null)
                curprograminfo = new CurProgramInfo();
            curprograminfo.mCurProgramTrack = viewModel.getCurProgramTrack();
            curprograminfo.mIsFavored = !operationType.equals("1");
            viewModel.mFavorTrack.postValue(curprograminfo);
        }
    }
}

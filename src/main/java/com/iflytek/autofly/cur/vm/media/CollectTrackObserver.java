/*
 * Handles the result of a favour or unfavour request for one track, where operationType "1" means
 * favour and any other value means unfavour. On success the local favourites are updated through
 * FavorSubManager, listeners are told through MediaFavorChangeManager, and a toast confirms the
 * action. On failure the view model's mFavorTrack is re-posted with the state the track had before
 * the request.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.program.CurProgramInfo;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.dm.MediaFavorChangeManager;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

/**
 * Same favour flow as FavorCurrentTrackObserver, but with no loading dialog. A non-success body in
 * onSucceed changes nothing.
 */
class CollectTrackObserver extends AbstractHttpObserver<BaseResult<String>> {
    final ProgramViewModel viewModel;
    final ProgramTrack programTrack;
    final String operationType;

    /**
     * programtrack is what gets written to the local store, while the failure path reads the view
     * model's current track instead.
     */
    CollectTrackObserver(ProgramViewModel programviewmodel, ProgramTrack programtrack, String type) {
        super();
        viewModel = programviewmodel;
        programTrack = programtrack;
        operationType = type;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        super.onDefeat(baseresult);
        if (baseresult == null)
            return;
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("actionFailed: ").append(baseresult.getMsg()).toString());
        CurProgramInfo currentValue = (CurProgramInfo) viewModel.mFavorTrack.getValue();
        CurProgramInfo curprograminfo = currentValue;
        if (curprograminfo == null)
            curprograminfo = new CurProgramInfo();
        curprograminfo.mCurProgramTrack = viewModel.getCurProgramTrack();
        // Restores the state from before the request: a failed favour ("1") leaves the track
        // unfavoured, and a failed unfavour leaves it favoured. The existing LiveData value is
        // changed in place and re-posted, so a fresh CurProgramInfo is built only when none was
        // set.
        curprograminfo.mIsFavored = !operationType.equals("1");
        viewModel.mFavorTrack.postValue(curprograminfo);
        // Only the exact code "http_error" maps to the connection-error text, and any other code
        // shows the server message.
        if (baseresult.getCode().equals("http_error"))
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        else
            ToastUtil.getInstance().showText(baseresult.getMsg());
    }

    @Override
    public void onSucceed(BaseResult<String> baseresult) {
        if (baseresult == null)
            return;
        // A body whose isSucceed is false is ignored, so the favour state shown is neither
        // confirmed nor reverted.
        if (baseresult.isSucceed()) {
            FavorSubManager.getInstance().favor(MainApplication.getApplication(), programTrack, operationType);
            MediaFavorChangeManager.getInstance().notifyFavorChange(1, operationType.equals("1"));
            if (operationType.equals("1"))
                ToastUtil.getInstance().showText("收藏成功");
            else
                ToastUtil.getInstance().showText("取消收藏");
        }
    }
}

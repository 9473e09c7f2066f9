/*
 * Delivers one extra page of tracks to every registered MoreTrackListener on the view model, along
 * with the autoScroll flag and page number given at construction. Failures dismiss the status
 * dialog and show a toast: the network-error string for an exact "http_error" code, otherwise the
 * server message. The success path leaves the dialog alone.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

@SuppressWarnings("unchecked")
class MoreTrackObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    private final ProgramViewModel programViewModel;
    private final boolean autoScroll;
    private final int pageNo;

    MoreTrackObserver(ProgramViewModel programViewModel, boolean autoScroll, int pageNo) {
        this.programViewModel = programViewModel;
        this.autoScroll = autoScroll;
        this.pageNo = pageNo;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        if (baseResult.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(programViewModel.mAppContext.getString(R.string.net_error_connect));
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }

    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
        OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
        if (onePageTrackList == null) {
            return;
        }

        if (programViewModel.moreTrackListener != null) {
            for (ProgramViewModel.MoreTrackListener m : programViewModel.moreTrackListener) {
                m.loadMore(onePageTrackList, autoScroll, pageNo);
            }
        }
    }

}

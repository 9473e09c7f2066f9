/*
 * Passes one fetched page of an album's tracks to ProgramViewModel.preProgramListEx, together with
 * the page number, album id, name and order flag fixed at construction, and the total and logo URL
 * from the response. Both callbacks dismiss the status dialog, and a failure also shows a toast.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

@SuppressWarnings("unchecked")
class PreProgramListObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    private final ProgramViewModel programViewModel;
    private final int pageNo;
    private final String albumId;
    private final String albumName;
    private final boolean isOrder;

    PreProgramListObserver(ProgramViewModel programViewModel, int pageNo, String albumId, String albumName, boolean isOrder) {
        this.programViewModel = programViewModel;
        this.pageNo = pageNo;
        this.albumId = albumId;
        this.albumName = albumName;
        this.isOrder = isOrder;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        if (baseResult.getCode().equals("http_error")) {
            // Here the network-error toast is shown from the resource id directly rather than
            // through mAppContext.getString.
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }

    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
        // The total and logo URL come from the response, while the album name and page number are
        // the ones this observer was created with, not values from the response.
        programViewModel.preProgramListEx(onePageTrackList.getTrackList(), pageNo, albumId, albumName, isOrder, onePageTrackList.getTotal(), onePageTrackList.getLogoUrl());
    }
}

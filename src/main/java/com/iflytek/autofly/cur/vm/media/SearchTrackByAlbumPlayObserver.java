/*
 * Handles one page of an album's tracks requested for playback. On success it passes the reply's
 * track list, total and logo, together with the caller's page, album id, album name and order
 * flag, to ProgramViewModel.preProgramListPlay. On failure it shows a toast.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

class SearchTrackByAlbumPlayObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramViewModel programViewModel;
    final String albumId;
    final String albumName;
    final boolean isOrder;
    final int pageNo;

    SearchTrackByAlbumPlayObserver(ProgramViewModel programViewModel, int pageNo, String albumId, String albumName, boolean isOrder) {
        super();
        this.programViewModel = programViewModel;
        this.pageNo = pageNo;
        this.albumId = albumId;
        this.albumName = albumName;
        this.isOrder = isOrder;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        // The dialog is hidden before super.onDefeat runs, which is the reverse order of
        // RecommendTabObserver, SearchTrackByAlbumExObserver and TabAlbumsObserver.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        super.onDefeat(baseResult);
        if (baseResult == null) {
            return;
        }
        // Only the exact code "http_error" gets the network message. Any other code, even one that
        // contains "http", shows the server message.
        if (baseResult.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(this.programViewModel.mAppContext.getString(R.string.net_error_connect));
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> trackListBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        OnePageTrackList data = trackListBaseResult.getData();
        // Only data itself is checked here. Its track list goes to preProgramListPlay as returned.
        if (data == null) {
            return;
        }
        // albumName comes from the constructor, whereas SearchTrackByAlbumExObserver takes the
        // name from the reply.
        this.programViewModel.preProgramListPlay(data.getTrackList(), this.pageNo, this.albumId, this.albumName, this.isOrder, data.getTotal(), data.getLogoUrl());
    }
}

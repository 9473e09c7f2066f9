/*
 * Handles one page of an album's track list requested by album id. Both callbacks hide the loading
 * dialog. A failure shows either a network message or the server message. A success hands the
 * tracks, the total and the logo to ProgramViewModel.preProgramListEx, and may then open the list
 * screen for an album built from the reply's name and the stored id.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

class SearchTrackByAlbumExObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramViewModel programViewModel;
    final String albumId;
    final Context context;
    final boolean gotoFragment;
    final boolean isOrder;
    /**
     * The page handed to preProgramListEx is always this constructor value; the reply is not read
     * for a page number.
     */
    final int pageNo;

    SearchTrackByAlbumExObserver(ProgramViewModel programViewModel, int pageNo, String albumId, boolean isOrder, boolean gotoFragment, Context context) {
        // Handles one page of an album's track list. On success it prepares the list with the
        // caller's page number and order flag, and opens the list screen only when the caller
        // asked for it.
        super();
        this.programViewModel = programViewModel;
        this.pageNo = pageNo;
        this.albumId = albumId;
        this.isOrder = isOrder;
        this.gotoFragment = gotoFragment;
        this.context = context;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        // super.onDefeat runs before the dialog is hidden, and a null result returns after hiding
        // it, with no toast.
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "getSearchTrackByAlbumIdEx:" + baseResult.getMsg());
        // Any code that contains "http", for example "http_error", gets the fixed network message
        // from mAppContext. Every other code shows the server's message.
        if (baseResult.getCode().contains("http")) {
            ToastUtil.getInstance().showText(this.programViewModel.mAppContext.getString(R.string.net_error_connect));
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> trackListBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        OnePageTrackList data = trackListBaseResult.getData();
        // A missing page or a missing track list ends here with no toast, so the list screen is
        // not opened either.
        if (data == null || data.getTrackList() == null) {
            LogUtil.D("ProgramViewModel", "data == null || data.getTrackList() == null");
            return;
        }
        LogUtil.D("ProgramViewModel", "getSearchTrackByAlbumIdEx:" + trackListBaseResult.getMsg());
        // The album name comes from the reply, not from the caller. preProgramListEx has returned
        // before any navigation starts.
        this.programViewModel.preProgramListEx(data.getTrackList(), this.pageNo, this.albumId, data.getAlbumName(), this.isOrder, data.getTotal(), data.getLogoUrl());
        if (this.gotoFragment) {
            ProgramAlbum album = new ProgramAlbum();
            album.setAlbumName(data.getAlbumName());
            album.setAlbumId(this.albumId);
            // Only the name and the id are set on the new ProgramAlbum, and null is passed as the
            // second argument.
            this.programViewModel.gotoSplideProgramListActivity(album, null, this.context);
        }
    }
}

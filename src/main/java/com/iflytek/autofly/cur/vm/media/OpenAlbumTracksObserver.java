/*
 * Handles the answer to a request for one page of an album's tracks. Both outcomes first close the
 * app's loading dialog. A failure shows a toast, while a success hands the page to
 * ProgramViewModel and then opens the album's program list screen with context.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

class OpenAlbumTracksObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    final ProgramViewModel programViewModel;
    final String albumId;
    final Context context;

    OpenAlbumTracksObserver(ProgramViewModel programViewModel, String albumId, Context context) {
        super();
        this.programViewModel = programViewModel;
        this.albumId = albumId;
        this.context = context;
    }


    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        // The dialog is closed before the null check, so it goes away even when no result arrives.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        // Only the code "http_error" gets the app's fixed network-error text; any other code shows
        // the server's own message.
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
        // A missing page or track list ends here, with the dialog closed and no screen opened.
        if (data == null || data.getTrackList() == null) {
            return;
        }
        // The tracks reach the view model before navigation, so the opened screen has them.
        this.programViewModel.preProgramListEx(data.getTrackList(), data.getLastPageNo(), this.albumId, data.getAlbumName(), true, data.getTotal(), data.getLogoUrl());
        ProgramAlbum trackEntity = new ProgramAlbum();
        trackEntity.setAlbumName(data.getAlbumName());
        trackEntity.setAlbumId(this.albumId);
        this.programViewModel.gotoSplideProgramListActivity(trackEntity, null, this.context);
    }
}

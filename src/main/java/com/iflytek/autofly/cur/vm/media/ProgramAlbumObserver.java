/*
 * Handles one page of an album's tracks for one of two uses chosen by isPlay. One use plays the
 * album right away, subject to a purchase or free check. The other prepares the list with
 * preProgramListPay and opens the list screen in "type_buy" mode. On failure it shows a toast and
 * posts an empty track list to mPreProgramTracksInfoLiveData, so observers of that LiveData
 * receive an empty state. Both callbacks dismiss the status dialog first.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class ProgramAlbumObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    private final ProgramViewModel programViewModel;
    /**
     * Selects between playing immediately and preparing the list and navigating.
     */
    private final boolean isPlay;
    private final ProgramAlbum programAlbum;
    private final boolean isOrder;
    private final int pageNo;
    private final Context context;

    ProgramAlbumObserver(ProgramViewModel programViewModel, boolean isPlay, ProgramAlbum programAlbum, boolean isOrder, int pageNo, Context context) {
        this.programViewModel = programViewModel;
        this.isPlay = isPlay;
        this.programAlbum = programAlbum;
        this.isOrder = isOrder;
        this.pageNo = pageNo;
        this.context = context;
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

        // The empty list is posted only for non-null failures; a null result returns before
        // reaching this.
        ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
        programTracksInfo.mProgramTrackList = new ArrayList<>();
        programViewModel.mPreProgramTracksInfoLiveData.postValue(programTracksInfo);
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
        // A null page or a null or empty track list does nothing beyond dismissing the dialog.
        if (onePageTrackList != null && onePageTrackList.getTrackList() != null && onePageTrackList.getTrackList().size() > 0) {
            if (isPlay) {
                // 如果是播放, 需要判断是否是免费或者已购买
                List<ProgramTrack> trackList = onePageTrackList.getTrackList();
                ProgramTrack firstTrack = trackList.get(0);
                // Ownership is checked by album id before the free flag. Only the first track's
                // free flag is consulted, so an unpurchased album whose first track is free plays
                // from index 0 even if later tracks are not free.
                boolean isInMyBuy = programViewModel.isInMyBuy(programAlbum.getAlbumId());
                if (isInMyBuy) {
                    programViewModel.play(trackList, 0, isOrder);
                } else {
                    boolean isFree = firstTrack.isIs_free();
                    if (isFree) {
                        programViewModel.play(trackList, 0, isOrder);
                    } else {
                        // Neither owned nor free: no playback starts, and the pay prompt gets the
                        // album's cover and id.
                        programViewModel.showPay(programAlbum.getCover(), programAlbum.getAlbumId());
                    }
                }
            } else {
                // The total and logo URL come from the response; the album id and name come from
                // the ProgramAlbum given at construction.
                programViewModel.preProgramListPay(onePageTrackList.getTrackList(), pageNo, programAlbum.getAlbumId(), programAlbum.getAlbumName(), isOrder, onePageTrackList.getTotal(), onePageTrackList.getLogoUrl());

                programViewModel.gotoSplideProgramListActivity(programAlbum, "type_buy", context);
            }
        }
    }
}

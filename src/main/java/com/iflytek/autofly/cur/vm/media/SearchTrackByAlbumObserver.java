/*
 * Pages through an album's tracks, fifty per request, until it reaches the page containing a given
 * track, then hands everything gathered so far to preProgramListEx. The same observer instance
 * subscribes itself to each next request, so programTrackList accumulates across pages. curPage, a
 * one-element array shared with the caller, records the last page requested. The status dialog
 * stays up while paging continues and is dismissed whenever paging stops.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.List;

@SuppressWarnings("unchecked")
class SearchTrackByAlbumObserver extends AbstractHttpObserver<BaseResult<OnePageTrackList>> {
    private final ProgramViewModel programViewModel;
    private final List<ProgramTrack> programTrackList;
    private final ProgramTrack programTrack;
    private final int totalCount;
    private final int pageNo;
    private final String albumId;
    private final boolean isOrder;
    /**
     * A one-element array, so each increment made here is visible to whoever created this observer
     * and holds the same array.
     */
    private final int[] curPage;
    /**
     * Forwarded unchanged to every follow-up page request.
     */
    private final String order;

    SearchTrackByAlbumObserver(ProgramViewModel programViewModel, List<ProgramTrack> programTrackList, ProgramTrack programTrack, int totalCount, int pageNo, String albumId, boolean isOrder, int[] curPage, String order) {
        this.programViewModel = programViewModel;
        this.programTrackList = programTrackList;
        this.programTrack = programTrack;
        this.totalCount = totalCount;
        this.pageNo = pageNo;
        this.albumId = albumId;
        this.isOrder = isOrder;
        this.curPage = curPage;
        this.order = order;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);

        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "getSearchTrackByAlbumIdForOrder:" + baseResult.getMsg());
        // Any code containing "http", not only an exact "http_error", is treated as a network
        // error here.
        if (baseResult.getCode().contains("http")) {
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
        // A null result or one that reports failure stops the paging with only the dialog
        // dismissed; pages already gathered are not delivered.
        if (onePageTrackListBaseResult == null || !onePageTrackListBaseResult.isSucceed()) {
            LogUtil.D("ProgramViewModel", "onSucceed, no data");
            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            return;
        } else {
            OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
            if (onePageTrackList == null || onePageTrackList.getTrackList() == null) {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                return;
            }

            List<ProgramTrack> tmpProgramTracks = onePageTrackList.getTrackList();
            // Tracks are appended to the caller-supplied list, which is changed directly and later
            // passed on as the whole result.
            programTrackList.addAll(tmpProgramTracks);

            LogUtil.D("ProgramViewModel", "albumName:" + onePageTrackList.getAlbumName());
            LogUtil.D("ProgramViewModel", "getSearchTrackByAlbumIdForOrder, onSucceed:" + programTrackList.size());

            // Only the latest page is searched. Paging stops at the first page containing the
            // track, at an empty page, or once the gathered count reaches totalCount. For example,
            // with a total of 120, the loaded counts go 50, 100, 120 and then stop.
            if (!tmpProgramTracks.isEmpty() && !programViewModel.isInList(tmpProgramTracks, programTrack) && totalCount > programTrackList.size()) {
                // 遍历全部，但是是从第一页开始遍历，需要判断是否在trackList里面
                curPage[0]++;
                // Subscribing this same observer again keeps the accumulated list, the target
                // track and the counters. Each continuation asks for the page after the one
                // curPage held before the increment.
                RemoteRepository.programSearchTracksByAlbum(albumId, curPage[0], 50, order).subscribe(this);
            } else {
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                // pageNo is forwarded as given at construction, not the page where the track was
                // found. The album name, total and logo URL come from the last page received.
                programViewModel.preProgramListEx(programTrackList, pageNo, albumId, onePageTrackList.getAlbumName(), isOrder, onePageTrackList.getTotal(), onePageTrackList.getLogoUrl());
            }
        }
    }
}

/*
 * Loads the user's liked tracks page by page and publishes them as a pseudo-album with the id
 * "LIKE". The same observer instance is resubscribed for each next page, so programTracks grows
 * across pages while the caller's curPage holder and parameter map carry the page number. When
 * paging stops, the collected list is wrapped in a ProgramTracksInfo and handed to a task on the
 * view model's executor. A failure whose message marks an empty result also ends paging. If
 * nothing was collected, it clears the stored favourites and posts an empty list; otherwise it
 * publishes what the earlier pages gave.
 */
package com.iflytek.autofly.cur.vm.media;

import android.text.TextUtils;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.program.entity.CollectTrack;
import com.iflytek.autofly.program.entity.CollectedList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class LikeTracksSaveObserver extends AbstractHttpObserver<BaseResult<CollectedList>> {
    final ProgramViewModel viewModel;
    /**
     * Accumulates the tracks from every page of one load and is only ever appended to here, so a
     * new load needs a fresh list.
     */
    final List programTracks;
    /**
     * A one-element array, so the page counter incremented here is the same value the caller
     * holds.
     */
    final int curPage[];
    final int pageSize;
    /**
     * The request parameters are reused for every page, and only "pageNo" is overwritten before
     * each follow-up request.
     */
    final HashMap map;

    LikeTracksSaveObserver(ProgramViewModel programviewmodel, List list, int size, int pageHolder[], HashMap params) {
        super();
        viewModel = programviewmodel;
        programTracks = list;
        pageSize = size;
        curPage = pageHolder;
        map = params;
    }

    @Override
    public void onDefeat(BaseResult baseresult) {
        // Expects a non-null result, because the message is read here before anything else.
        LogUtil.D("ProgramViewModel", (new StringBuilder()).append("programGetLikeSave, onDefeat:").append(baseresult.getMsg()).toString());
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        super.onDefeat(baseresult);
        // Only this exact message text keeps the tracks gathered from earlier pages and publishes
        // them. Any other failure leaves the stored favourites as they are.
        if (baseresult.getMsg().equals("信源查询结果为空")) {
            // If nothing was collected before the empty-result failure, the user has no liked
            // tracks, so the local favourites are wiped to match.
            if (programTracks.size() == 0) {
                FavorSubManager.getInstance().deleteAllFavor(viewModel.mAppContext);
                ProgramTracksInfo programtracksinfo = new ProgramTracksInfo();
                programtracksinfo.mProgramTrackList = new ArrayList();
                programtracksinfo.mMaxSize = 0;
                programtracksinfo.mAlbumId = "LIKE";
                programtracksinfo.mAlbumName = "我喜欢的";
                viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programtracksinfo);
            } else {
                final ProgramTracksInfo finalProgramTracksInfo = new ProgramTracksInfo();
                finalProgramTracksInfo.mProgramTrackList = programTracks;
                finalProgramTracksInfo.mMaxSize = programTracks.size();
                finalProgramTracksInfo.mAlbumId = "LIKE";
                finalProgramTracksInfo.mAlbumName = "我喜欢的";
                if (finalProgramTracksInfo.mProgramTrackList.size() > 0) {
                    // The singer label comes from the first track's host name and falls back to
                    // "未知主播" when that is null or empty.
                    finalProgramTracksInfo.mAlbumSinger = ((ProgramTrack) finalProgramTracksInfo.mProgramTrackList.get(0)).getHostName();
                    if (finalProgramTracksInfo.mAlbumSinger == null || finalProgramTracksInfo.mAlbumSinger.equals(""))
                        finalProgramTracksInfo.mAlbumSinger = "未知主播";
                } else {
                    finalProgramTracksInfo.mAlbumSinger = "未知主播";
                }
                viewModel.executorService.execute(new LikeTracksSaveOnDefeatTask(this, finalProgramTracksInfo));
            }
        }
    }

    @Override
    public void onSucceed(BaseResult<CollectedList> baseresult) {
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        CollectedList collectedlist = (CollectedList) baseresult.getData();
        // An empty or missing page ends the load silently: no next page is requested and nothing
        // is published.
        if (collectedlist != null && collectedlist.getList() != null && collectedlist.getList().size() > 0) {
            int total = collectedlist.getTotal();
            LogUtil.D("ProgramViewModel", (new StringBuilder()).append("programGetLikeSave, total:").append(total).toString());
            ProgramTrack programTrack;
            // The loop's update clause appends each converted track only after the body has filled
            // it in.
            for (Iterator iterator = collectedlist.getList().iterator(); iterator.hasNext(); programTracks.add(programTrack)) {
                CollectTrack collectTrack = (CollectTrack) iterator.next();
                programTrack = new ProgramTrack();
                programTrack.setAlbumId(collectTrack.getAlbumId());
                programTrack.setAlbumName(collectTrack.getAlbumName());
                programTrack.setTrackId(collectTrack.getTrackId());
                programTrack.setTrackName(collectTrack.getTrackName());
                programTrack.setDuration(collectTrack.getDuration());
                programTrack.setCover(collectTrack.getCover());
                programTrack.setHostName(collectTrack.getAnnouncerName());
                programTrack.setIs_paid(collectTrack.isPaid());
                programTrack.setIs_free(collectTrack.isFree());
                programTrack.setSource(1003);
                // A non-empty cover URL is also wrapped as the single entry of the cover picture
                // list.
                if (!TextUtils.isEmpty(collectTrack.getCover())) {
                    List list = new ArrayList();
                    Picture picture = new Picture();
                    picture.setUrl(collectTrack.getCover());
                    list.add(picture);
                    programTrack.setCoverPics(list);
                }
                programTrack.setPlayUrl(collectTrack.getPlayUrl());
                programTrack.setExtraUrl(collectTrack.getExtraUrl());
            }

            // With pageSize 20 and total 45, page 2 is requested after 20 tracks and page 3 after
            // 40, and at 45 the else branch publishes. If total is at most pageSize, only one page
            // is loaded, even if it holds fewer tracks than total.
            if (programTracks.size() < total && total > pageSize) {
                curPage[0]++;
                map.put("pageNo", Integer.valueOf(curPage[0]));
                // Resubscribes this same observer, so the next page comes back into onSucceed with
                // the list and counters kept.
                viewModel.subscribeOn(ProgramViewModel.getNetworkApi().getThirdPartyCollectedList(map)).subscribe(this);
            } else {
                final ProgramTracksInfo finalProgramTracksInfo = new ProgramTracksInfo();
                finalProgramTracksInfo.mProgramTrackList = programTracks;
                finalProgramTracksInfo.mMaxSize = programTracks.size();
                finalProgramTracksInfo.mAlbumId = "LIKE";
                finalProgramTracksInfo.mAlbumName = "我喜欢的";
                if (finalProgramTracksInfo.mProgramTrackList.size() > 0) {
                    finalProgramTracksInfo.mAlbumSinger = ((ProgramTrack) finalProgramTracksInfo.mProgramTrackList.get(0)).getHostName();
                    if (finalProgramTracksInfo.mAlbumSinger == null || finalProgramTracksInfo.mAlbumSinger.equals(""))
                        finalProgramTracksInfo.mAlbumSinger = "未知主播";
                } else {
                    finalProgramTracksInfo.mAlbumSinger = "未知主播";
                }
                viewModel.executorService.execute(new LikeTracksSaveOnSucceedTask(this, finalProgramTracksInfo));
            }
        }
    }
}

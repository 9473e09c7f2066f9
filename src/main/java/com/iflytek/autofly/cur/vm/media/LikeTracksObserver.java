/*
 * Loads the user's collected ("liked") tracks page by page, converts each entry to a ProgramTrack
 * and publishes the gathered list as a ProgramTracksInfo album with id "LIKE" to the view model's
 * LiveData. Depending on the task's flags, it also starts playback and opens the like-list screen.
 * LikeTracksTask creates one observer per run and hands it a fresh track list, a one-element page
 * counter and the request map. onSucceed subscribes the same observer again for each further page,
 * so those three objects carry state across calls. Failures and empty results end in a toast, an
 * empty album or a partial list.
 */
package com.iflytek.autofly.cur.vm.media;

import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.program.entity.CollectTrack;
import com.iflytek.autofly.program.entity.CollectedList;
import com.iflytek.autofly.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Each instance serves one run of LikeTracksTask. Because it re-subscribes itself for every
 * further page, its fields hold progress between calls and it should not be shared between runs.
 */
class LikeTracksObserver extends AbstractHttpObserver<BaseResult<CollectedList>> {

    private static final String TAG = "ProgramViewModel";

    /**
     * The list, page counter and map are the task's own objects, stored by reference. Pages are
     * appended to programTracks, and curPage and map are changed before each follow-up request.
     */
    LikeTracksObserver(LikeTracksTask owner, List programTracks, int[] curPage, HashMap map) {
        this.owner = owner;
        this.programTracks = programTracks;
        this.curPage = curPage;
        this.map = map;
    }
    final LikeTracksTask owner;
    /**
     * A one-element array, so the page number can be bumped in place; it starts at the task's
     * pageNo.
     */
    final int[] curPage;
    /**
     * Request parameters from LikeTracksTask. Only "pageNo" is rewritten here, so uId, pageSize
     * and needUrl stay the same for every page.
     */
    final HashMap map;
    /**
     * Raw list of the ProgramTrack items converted so far. It is handed out as the published track
     * list itself, so reversing it later also changes this field's contents.
     */
    final List programTracks;

    @Override
    public void onDefeat(final BaseResult result) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        LogUtil.D(TAG, "isMainThread:" + isMainThread);
                    super.onDefeat(result);
        // The loading dialog is dismissed before the null check, so even a null result, which
        // returns at once, leaves no dialog showing.
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (result == null) {
                        return;
        } else if ("信源查询结果为空".equals(result.getMsg())) {
            if (programTracks.size() == 0) {
                                FavorSubManager.getInstance().deleteAllFavor(owner.viewModel.mAppContext);
                ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mProgramTrackList = new ArrayList<>();
                programTracksInfo.mMaxSize = 0;
                programTracksInfo.mAlbumId = "LIKE";
                programTracksInfo.mAlbumName = "我喜欢的";
                owner.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
            }

        }
        LogUtil.D(TAG, "programGetLike,我喜欢的:onDefeat:" + result.getMsg());
        // Navigation to the like list runs for every non-null failure, before the toast or partial
        // list below is produced.
        if (owner.gotoFragment) {
                        owner.viewModel.gotoSplideProgramListActivity(null, "type_like", owner.context);
        }
        // The same empty-result message after earlier pages succeeded means only a later page was
        // empty. In that case the tracks gathered so far are published as the whole list.
        if ("信源查询结果为空".equals(result.getMsg())) {
            if (programTracks.size() == 0) {
                                ToastUtil.getInstance().showText(R.string.no_content_play);
            } else {
                                final ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mProgramTrackList = programTracks;
                programTracksInfo.mMaxSize = programTracks.size();
                programTracksInfo.mAlbumId = "LIKE";
                programTracksInfo.mAlbumName = "我喜欢的";
                programTracksInfo.mIsOrder = owner.order;
                if (programTracksInfo.mProgramTrackList.size() > 0) {
                                        // The first track's host name labels the whole album, with
                                        // "未知主播" as the fallback when it is null or empty. It is
                                        // read before any reversal, so it always comes from the
                                        // first track in server order.
                                        programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    if (programTracksInfo.mAlbumSinger == null || programTracksInfo.mAlbumSinger.equals("")) {
                                                programTracksInfo.mAlbumSinger = "未知主播";
                    }
                } else {
                                        programTracksInfo.mAlbumSinger = "未知主播";
                }
                if (!owner.order) {
                                        // The list is reversed in place, because mProgramTrackList
                                        // is programTracks itself. With order false, server order
                                        // A,B,C becomes C,B,A, so index 0 passed to play is C.
                                        Collections.reverse(programTracksInfo.mProgramTrackList);
                }
                if (owner.play) {
                    owner.viewModel.play(programTracksInfo, 0, owner.order);
                }
                // The LiveData post is queued on the view model's executor, so observers may
                // receive it after play() has already been called.
                owner.viewModel.executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        owner.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                    }
                });
            }
        } else if ("http_error".equals(result.getCode())) {
            // A failure with code "http_error" gets the fixed network-error toast. Any other
            // failure shows the server message, but only when that message is not null.
            ToastUtil.getInstance().showText(R.string.net_error_connect);
        } else {
            if (result.getMsg() != null) {
                ToastUtil.getInstance().showText(result.getMsg());
            }
        }
    }
    @Override
    public void onSucceed(BaseResult<CollectedList> result) {
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        CollectedList collectedList = result.getData();
        LogUtil.D(TAG, "isMainThread:" + isMainThread);
        // A page with items is converted and appended. A null body, a null list or an empty list
        // goes to the final else branch instead.
        if (collectedList != null && collectedList.getList() != null && collectedList.getList().size() > 0) {
                                    int total = collectedList.getTotal();
            LogUtil.D(TAG, "programGetLike, total:" + total);
            List<CollectTrack> collectTracks = collectedList.getList();
            LogUtil.D(TAG, "programGetLike, collectTracks.size:" + collectTracks.size());
            for (CollectTrack collectTrack : collectTracks) {
                LogUtil.D(TAG, "trackString:" + collectTrack.toString());
                ProgramTrack item = new ProgramTrack();
                item.setAlbumId(collectTrack.getAlbumId());
                item.setAlbumName(collectTrack.getAlbumName());
                item.setTrackId(collectTrack.getTrackId());
                item.setTrackName(collectTrack.getTrackName());
                item.setDuration(collectTrack.getDuration());
                item.setCover(collectTrack.getCover());
                item.setHostName(collectTrack.getAnnouncerName());
                item.setIs_paid(collectTrack.isPaid());
                item.setIs_free(collectTrack.isFree());
                // Every converted track gets source 1003. When a cover URL is present, it also
                // gets a one-item picture list built from that URL; otherwise coverPics is left
                // unset.
                item.setSource(1003);
                if (!TextUtils.isEmpty(collectTrack.getCover())) {
                    List<Picture> pictures = new ArrayList<>();
                    Picture picture = new Picture();
                    picture.setUrl(collectTrack.getCover());
                    pictures.add(picture);
                    item.setCoverPics(pictures);
                }
                item.setPlayUrl(collectTrack.getPlayUrl());
                item.setExtraUrl(collectTrack.getExtraUrl());
                programTracks.add(item);
            }

            LogUtil.D(TAG, "programGetLike, programTracks.size():" + programTracks.size());
            // Paging continues only while the gathered count is below the server total and that
            // total exceeds one page. Example: with pageSize 20 and total 45, page 1 gives 20, so
            // page 2 is fetched (40), then page 3 (45), then paging stops. If total is not above
            // pageSize, a short first page ends paging even when fewer than total items were
            // received.
            if (programTracks.size() < total && total > owner.pageSize) {
                // more pages remain: request the next one with this same observer
                curPage[0]++;
                map.put("pageNo", curPage[0]);
                owner.viewModel.subscribeOn(ProgramViewModel.getNetworkApi().getThirdPartyCollectedList(map)).subscribe(LikeTracksObserver.this);
            } else {
                // This is the last page, so the dialog is dismissed here and stays open between
                // page requests.
                MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
                                final ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mProgramTrackList = programTracks;
                programTracksInfo.mMaxSize = programTracks.size();
                programTracksInfo.mAlbumId = "LIKE";
                programTracksInfo.mAlbumName = "我喜欢的";
                programTracksInfo.mIsOrder = owner.order;
                if (programTracksInfo.mProgramTrackList.size() > 0) {
                                        programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    if (programTracksInfo.mAlbumSinger == null || programTracksInfo.mAlbumSinger.equals("")) {
                                                programTracksInfo.mAlbumSinger = "未知主播";
                    }
                } else {
                                        programTracksInfo.mAlbumSinger = "未知主播";
                }
                if (!owner.order) {
                                        Collections.reverse(programTracksInfo.mProgramTrackList);
                }
                if (owner.play) {
                    owner.viewModel.play(programTracksInfo, 0, owner.order);
                }
                if (owner.gotoFragment) {
                                        owner.viewModel.gotoSplideProgramListActivity(null, "type_like", owner.context);
                }
                owner.viewModel.executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        owner.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                    }
                });
            }
        } else {
            MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
            // An empty or missing page with nothing gathered means there are no favourites: local
            // favourites are cleared and an empty album is posted. Unlike the failure path, this
            // album has mIsOrder set but no album id.
            if (programTracks.size() == 0) {
                                FavorSubManager.getInstance().deleteAllFavor(owner.viewModel.mAppContext);
                ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mMaxSize = 0;
                programTracksInfo.mAlbumName = "我喜欢的";
                programTracksInfo.mIsOrder = owner.order;
                programTracksInfo.mProgramTrackList = new ArrayList<>();
                owner.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                if (owner.gotoFragment) {
                                        owner.viewModel.gotoSplideProgramListActivity(null, "type_like", owner.context);
                }
                LogUtil.D(TAG, "我喜欢的没有数据");
                ToastUtil.getInstance().showText(R.string.cur_no_data);
            } else {
                // An empty page after earlier pages publishes what was gathered, the same way as
                // the last-page branch.
                final ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
                programTracksInfo.mProgramTrackList = programTracks;
                programTracksInfo.mMaxSize = programTracks.size();
                programTracksInfo.mAlbumId = "LIKE";
                programTracksInfo.mAlbumName = "我喜欢的";
                programTracksInfo.mIsOrder = owner.order;
                if (programTracksInfo.mProgramTrackList.size() > 0) {
                                        programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
                    if (programTracksInfo.mAlbumSinger == null || programTracksInfo.mAlbumSinger.equals("")) {
                                                programTracksInfo.mAlbumSinger = "未知主播";
                    }
                } else {
                                        programTracksInfo.mAlbumSinger = "未知主播";
                }
                if (!owner.order) {
                                        Collections.reverse(programTracksInfo.mProgramTrackList);
                }
                if (owner.play) {
                    owner.viewModel.play(programTracksInfo, 0, owner.order);
                }
                if (owner.gotoFragment) {
                                        owner.viewModel.gotoSplideProgramListActivity(null, "type_like", owner.context);
                }
                owner.viewModel.executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        owner.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(programTracksInfo);
                    }
                });
            }

        }
    }
}

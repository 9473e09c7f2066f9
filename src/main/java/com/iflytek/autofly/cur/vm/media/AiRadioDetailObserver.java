/*
 * Handles the response to a radio detail request. On success it turns the returned audio list into
 * program tracks and reverses them when isOrder is false. It packages them with the album id,
 * name, cover and page number, stores a copy in the view model's aiListCache keyed by album id,
 * and posts the result to mAiListLiveData. It can then open the program list screen. Both
 * callbacks dismiss the status dialog before anything else is decided, and failures or empty lists
 * end in a toast instead. All shared state lives in the ProgramViewModel given at construction.
 */
package com.iflytek.autofly.cur.vm.media;

import android.content.Context;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioDetailEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.ToastUtil;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
class AiRadioDetailObserver extends AbstractHttpObserver<BaseResult<TingbanRadioDetailEntity>> {
    private final ProgramViewModel programViewModel;
    private final String albumId;
    private final String albumName;
    private final int pageNo;
    private final String cover;
    /**
     * When false, the converted track list is reversed in place before use; the flag is also
     * carried into the posted info as mIsOrder.
     */
    private final boolean isOrder;
    /**
     * When true, a successful response also navigates to the list screen with type "type_ai"; when
     * false only the LiveData and cache are updated.
     */
    private final boolean gotoFragment;
    private final Context context;

    AiRadioDetailObserver(ProgramViewModel programViewModel, String albumId, String albumName, int pageNo, String cover, boolean isOrder, boolean gotoFragment, Context context) {
        this.programViewModel = programViewModel;
        this.albumId = albumId;
        this.albumName = albumName;
        this.pageNo = pageNo;
        this.cover = cover;
        this.isOrder = isOrder;
        this.gotoFragment = gotoFragment;
        this.context = context;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }

        LogUtil.D("ProgramViewModel", "tingbanGetRadioDetail," + "onDefeat:" + baseResult.getMsg());
        if (baseResult.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(programViewModel.mAppContext.getString(R.string.net_error_connect));
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<TingbanRadioDetailEntity> tingbanRadioDetailEntityBaseResult) {
        LogUtil.D("ProgramViewModel", "tingbanGetRadioDetail," + "onSucceed");
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        TingbanRadioDetailEntity tingbanRadioDetailEntity = tingbanRadioDetailEntityBaseResult.getData();

        // Data is used only when the entity and its audio list exist and the list has at least one
        // item. A null entity, a null list and an empty list all fall to the abnormal-data toast.
        if (tingbanRadioDetailEntity != null && tingbanRadioDetailEntity.getAudioList() != null && tingbanRadioDetailEntity.getAudioList().size() > 0) {
            OnePageTrackList onePageTrackList = new OnePageTrackList();
            onePageTrackList.setAlbumId(albumId);
            onePageTrackList.setAlbumName(albumName);
            onePageTrackList.setLastPageNo(pageNo);
            onePageTrackList.setLogoUrl(cover);
            // The total here, and mMaxSize below, both equal the size of this one response, so a
            // response of 12 audios gives 12 whatever pageNo is.
            onePageTrackList.setTotal(tingbanRadioDetailEntity.getAudioList().size());

            List<ProgramTrack> trackList = programViewModel.transformTrackList(albumId, albumName, tingbanRadioDetailEntity.getAudioList());

            // Reversal is in place on the list returned by transformTrackList. With audios A, B, C
            // and isOrder false, the tracks become C, B, A, and that same reversed list is what
            // both the posted info and the cache entry hold.
            if (!isOrder) {
                Collections.reverse(trackList);
            }

            onePageTrackList.setTrackList(trackList);

            ProgramTracksInfo programTracksInfo = new ProgramTracksInfo();
            programTracksInfo.mProgramTrackList = onePageTrackList.getTrackList();
            programTracksInfo.mPageNo = pageNo;
            programTracksInfo.mMaxSize = tingbanRadioDetailEntity.getAudioList().size();
            programTracksInfo.mAlbumId = albumId;
            programTracksInfo.mAlbumName = albumName;
            programTracksInfo.mIsOrder = isOrder;
            programTracksInfo.mAlbumUrl = cover;
            // The host name of the first track after any reversal becomes the album singer, so
            // with isOrder false it comes from what was the last audio in the response.
            if (programTracksInfo.mProgramTrackList != null && programTracksInfo.mProgramTrackList.size() > 0) {
                programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
            } else {
                programTracksInfo.mAlbumSinger = "";
            }

            // The cache gets a separate ProgramTracksInfo, so later changes to the posted object's
            // fields do not reach it. It still shares the same track list object, and mAlbumSinger
            // is not copied into it.
            ProgramTracksInfo tmpProgramTracksInfo = new ProgramTracksInfo();
            tmpProgramTracksInfo.mProgramTrackList = programTracksInfo.mProgramTrackList;
            tmpProgramTracksInfo.mPageNo = programTracksInfo.mPageNo;
            tmpProgramTracksInfo.mMaxSize = programTracksInfo.mMaxSize;
            tmpProgramTracksInfo.mAlbumId = programTracksInfo.mAlbumId;
            tmpProgramTracksInfo.mAlbumName = programTracksInfo.mAlbumName;
            tmpProgramTracksInfo.mIsOrder = programTracksInfo.mIsOrder;
            tmpProgramTracksInfo.mAlbumUrl = programTracksInfo.mAlbumUrl;
            programViewModel.aiListCache.put(albumId, tmpProgramTracksInfo);

            // The cache is written before posting, so an observer reacting to this value can
            // already find the entry under albumId. postValue delivers the value on the main
            // thread, so this callback need not run there.
            programViewModel.mAiListLiveData.postValue(programTracksInfo);

            if (gotoFragment) {
                ProgramAlbum programAlbum = new ProgramAlbum();
                programAlbum.setAlbumName(albumName);
                programAlbum.setAlbumId(albumId);
                // Navigation uses a fresh ProgramAlbum carrying only the name and id, not the
                // cover.
                programViewModel.gotoSplideProgramListActivity(programAlbum, "type_ai", context);
            }
        } else {
            LogUtil.D("ProgramViewModel", "tingbanGetRadioDetail," + "onSucceed, no data");
            ToastUtil.getInstance().showText(R.string.abnormal_data_retry);
        }
    }
}

/*
 * Handles the response to a radio track-list request made in order to play it. The audio list is
 * converted to program tracks and reversed when isOrder is false. The result is written into the
 * view model's current pre-program info, copied into aiListCache under the album id, and then
 * played from index 0. Failures and empty responses dismiss the status dialog and show a toast
 * without touching playback.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.cur.vm.MainViewModel;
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
class AiTrackListPlayObserver extends AbstractHttpObserver<BaseResult<TingbanRadioDetailEntity>> {
    private final ProgramViewModel programViewModel;
    private final String albumId;
    private final String albumName;
    private final int pageNo;
    private final boolean isOrder;
    /**
     * Goes into mAlbumUrl of both the played info and its cached copy; unlike the detail observer,
     * it is not set as the page's logo URL.
     */
    private final String cover;

    AiTrackListPlayObserver(ProgramViewModel programViewModel, String albumId, String albumName, int pageNo, boolean isOrder, String cover) {
        this.programViewModel = programViewModel;
        this.albumId = albumId;
        this.albumName = albumName;
        this.pageNo = pageNo;
        this.isOrder = isOrder;
        this.cover = cover;
    }

    @Override
    public void onDefeat(BaseResult baseResult) {
        super.onDefeat(baseResult);
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        if (baseResult == null) {
            return;
        }
        LogUtil.D("ProgramViewModel", "aiGetTrackListAndPlay, onDefeat:" + baseResult.getMsg());
        if (baseResult.getCode().equals("http_error")) {
            ToastUtil.getInstance().showText(programViewModel.mAppContext.getString(R.string.net_error_connect));
        } else {
            ToastUtil.getInstance().showText(baseResult.getMsg());
        }
    }

    @Override
    public void onSucceed(BaseResult<TingbanRadioDetailEntity> tingbanRadioDetailEntityBaseResult) {
        LogUtil.D("ProgramViewModel", "tingbanGetRadioDetail, onSucceed:" + tingbanRadioDetailEntityBaseResult.getMsg());
        MainViewModel.getInstance().getAppStatusViewModel().dialogShowOrDismiss(false);
        TingbanRadioDetailEntity tingbanRadioDetailEntity = tingbanRadioDetailEntityBaseResult.getData();

        // A null entity, a null audio list or an empty one all skip playback and show the
        // abnormal-data toast.
        if (tingbanRadioDetailEntity != null && tingbanRadioDetailEntity.getAudioList() != null && tingbanRadioDetailEntity.getAudioList().size() > 0) {
            OnePageTrackList onePageTrackList = new OnePageTrackList();
            onePageTrackList.setAlbumId(albumId);
            onePageTrackList.setAlbumName(albumName);
            onePageTrackList.setLastPageNo(pageNo);
            onePageTrackList.setTotal(tingbanRadioDetailEntity.getAudioList().size());

            List<ProgramTrack> trackList = programViewModel.transformTrackList(albumId, albumName, tingbanRadioDetailEntity.getAudioList());

            // In-place reversal, so audios A, B, C with isOrder false are played as C, B, A.
            if (!isOrder) {
                Collections.reverse(trackList);
            }

            onePageTrackList.setTrackList(trackList);

            // The object currently held by mPreProgramTracksInfoLiveData is modified in place
            // instead of replaced, and no postValue is made here. A fresh info is created only
            // when the LiveData holds nothing yet.
            ProgramTracksInfo programTracksInfo = programViewModel.mPreProgramTracksInfoLiveData.getValue();
            if (programTracksInfo == null) {
                programTracksInfo = new ProgramTracksInfo();
            }
            programTracksInfo.mProgramTrackList = onePageTrackList.getTrackList();
            programTracksInfo.mPageNo = pageNo;
            // mMaxSize is the count of this single response, not an album-wide total.
            programTracksInfo.mMaxSize = tingbanRadioDetailEntity.getAudioList().size();
            programTracksInfo.mAlbumId = albumId;
            programTracksInfo.mAlbumName = albumName;
            programTracksInfo.mIsOrder = isOrder;
            programTracksInfo.mAlbumUrl = cover;
            if (programTracksInfo.mProgramTrackList != null && programTracksInfo.mProgramTrackList.size() > 0) {
                programTracksInfo.mAlbumSinger = programTracksInfo.mProgramTrackList.get(0).getHostName();
            } else {
                programTracksInfo.mAlbumSinger = "";
            }

            // The cached copy is a separate object with the same field values except mAlbumSinger,
            // and it shares the track list.
            ProgramTracksInfo tmpProgramTracksInfo = new ProgramTracksInfo();
            tmpProgramTracksInfo.mProgramTrackList = programTracksInfo.mProgramTrackList;
            tmpProgramTracksInfo.mPageNo = programTracksInfo.mPageNo;
            tmpProgramTracksInfo.mMaxSize = programTracksInfo.mMaxSize;
            tmpProgramTracksInfo.mAlbumId = programTracksInfo.mAlbumId;
            tmpProgramTracksInfo.mAlbumName = programTracksInfo.mAlbumName;
            tmpProgramTracksInfo.mIsOrder = programTracksInfo.mIsOrder;
            tmpProgramTracksInfo.mAlbumUrl = programTracksInfo.mAlbumUrl;
            programViewModel.aiListCache.put(albumId, tmpProgramTracksInfo);

            // Playback starts at index 0 of the list as arranged, so with isOrder false it begins
            // from what was the last audio of the response.
            programViewModel.play(programTracksInfo, 0, isOrder);
        } else {
            LogUtil.D("ProgramViewModel", "tingbanGetRadioDetail, onSucceed, no data");
            ToastUtil.getInstance().showText(R.string.abnormal_data_retry);
        }

    }
}

/*
 * Replaces the locally stored favourites with the parent observer's track list, then posts the
 * given track info to the view model's like-play LiveData.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

class LikeTracksSaveOnDefeatTask implements Runnable {
    final LikeTracksSaveObserver parent;
    final ProgramTracksInfo programTracksInfo;

    LikeTracksSaveOnDefeatTask(LikeTracksSaveObserver likeTracksSaveObserver, ProgramTracksInfo programTracksInfo) {
        this.parent = likeTracksSaveObserver;
        this.programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        // Deleting first leaves the store holding only the parent's tracks once the insert runs.
        FavorSubManager.getInstance().deleteAllFavor(this.parent.viewModel.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.parent.viewModel.mAppContext, this.parent.programTracks);
        this.parent.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.programTracksInfo);
    }
}

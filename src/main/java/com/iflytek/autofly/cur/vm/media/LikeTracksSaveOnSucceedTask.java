/*
 * Overwrites the local favourite store with the parent observer's tracks and then publishes the
 * given track info through the view model's like-play LiveData.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

class LikeTracksSaveOnSucceedTask implements Runnable {
    final LikeTracksSaveObserver parent;
    final ProgramTracksInfo programTracksInfo;

    LikeTracksSaveOnSucceedTask(LikeTracksSaveObserver likeTracksSaveObserver, ProgramTracksInfo programTracksInfo) {
        this.parent = likeTracksSaveObserver;
        this.programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        // The delete runs before the insert so earlier favourites are not kept alongside the new
        // list.
        FavorSubManager.getInstance().deleteAllFavor(this.parent.viewModel.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.parent.viewModel.mAppContext, this.parent.programTracks);
        this.parent.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.programTracksInfo);
    }
}

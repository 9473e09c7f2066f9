package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

/**
 * Replaces the stored favorites with the parent's programTracks. Deleting first keeps older
 * entries out, and the info is posted only after the store is rewritten.
 */
class ProgramViewModel$39$1 implements Runnable {
    final ProgramViewModel$39 parent;
    final ProgramTracksInfo programTracksInfo;

    ProgramViewModel$39$1(ProgramViewModel$39 programViewModel$39, ProgramTracksInfo programTracksInfo) {
        this.parent = programViewModel$39;
        this.programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        FavorSubManager.getInstance().deleteAllFavor(this.parent.viewModel.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.parent.viewModel.mAppContext, this.parent.programTracks);
        this.parent.viewModel.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.programTracksInfo);
    }
}

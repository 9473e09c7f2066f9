/*
 * Calls deleteAllFavor, then inserts the owner's val$programTracks list, then publishes
 * val$programTracksInfo on mPreProgramTracksInfoLiveDataLikePlay. The context and the LiveData are
 * reached through this$2.this$1.this$0.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

class LikeTracksReplaceTask implements Runnable {
    final /* synthetic */ ProgramViewModel$37$1 this$2;
    final /* synthetic */ ProgramTracksInfo val$programTracksInfo;

    LikeTracksReplaceTask(ProgramViewModel$37$1 owner, ProgramTracksInfo programTracksInfo) {
        this.this$2 = owner;
        this.val$programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        FavorSubManager.getInstance().deleteAllFavor(this.this$2.this$1.this$0.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.this$2.this$1.this$0.mAppContext, this.this$2.val$programTracks);
        // postValue lets run() execute off the main thread; LiveData hands the info to observers
        // later, on the main thread.
        this.this$2.this$1.this$0.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.val$programTracksInfo);
    }
}

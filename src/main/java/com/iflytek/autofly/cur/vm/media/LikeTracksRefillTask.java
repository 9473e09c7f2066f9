/*
 * Calls deleteAllFavor and then insertFavor with the owner's val$programTracks list, and then
 * posts the given ProgramTracksInfo to mPreProgramTracksInfoLiveDataLikePlay. The context and the
 * LiveData are both reached through this$2.this$1.this$0.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

class LikeTracksRefillTask implements Runnable {
    final /* synthetic */ ProgramViewModel$37$1 this$2;
    final /* synthetic */ ProgramTracksInfo val$programTracksInfo;

    LikeTracksRefillTask(ProgramViewModel$37$1 owner, ProgramTracksInfo programTracksInfo) {
        this.this$2 = owner;
        this.val$programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        // The delete runs before the insert and the post comes last, so observers get the info
        // only after both store calls have returned.
        FavorSubManager.getInstance().deleteAllFavor(this.this$2.this$1.this$0.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.this$2.this$1.this$0.mAppContext, this.this$2.val$programTracks);
        this.this$2.this$1.this$0.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.val$programTracksInfo);
    }
}

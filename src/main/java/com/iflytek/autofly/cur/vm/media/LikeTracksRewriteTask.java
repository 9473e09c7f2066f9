/*
 * Runs deleteAllFavor and then insertFavor with the owner's val$programTracks list, and then
 * publishes the ProgramTracksInfo given at construction on mPreProgramTracksInfoLiveDataLikePlay.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.mediastore.program.FavorSubManager;

class LikeTracksRewriteTask implements Runnable {
    final /* synthetic */ ProgramViewModel$37$1 this$2;
    final /* synthetic */ ProgramTracksInfo val$programTracksInfo;

    LikeTracksRewriteTask(ProgramViewModel$37$1 owner, ProgramTracksInfo programTracksInfo) {
        this.this$2 = owner;
        this.val$programTracksInfo = programTracksInfo;
    }

    @Override
    public void run() {
        // Swapping the first two calls would run the delete after the insert, so this order
        // decides what the store holds when the info is posted.
        FavorSubManager.getInstance().deleteAllFavor(this.this$2.this$1.this$0.mAppContext);
        FavorSubManager.getInstance().insertFavor(this.this$2.this$1.this$0.mAppContext, this.this$2.val$programTracks);
        this.this$2.this$1.this$0.mPreProgramTracksInfoLiveDataLikePlay.postValue(this.val$programTracksInfo);
    }
}

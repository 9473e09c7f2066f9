/*
 * When onPlayCompleted fires, plays the stored ProgramTracksInfo's track list from index 0 through
 * PlayManager.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

class PlayAudioListListener implements ProgramViewModel.NLPIStateListener {

    PlayAudioListListener(ProgramTracksInfo programTracksInfo) {
        this.programTracksInfo = programTracksInfo;
    }
    final ProgramTracksInfo programTracksInfo;

    @Override
    public void onPlayCompleted() {
        // The list field is read at callback time, so later changes to that field are picked up.
        PlayManager.getInstance().playAudioList(1, programTracksInfo.mProgramTrackList, 0);
    }
}

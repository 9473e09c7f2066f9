/*
 * When onPlayCompleted fires, starts PlayManager audio-list playback at index 0, using the track
 * list of the ProgramTracksInfo given at construction.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.cur.m.business.media.program.ProgramTracksInfo;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

class PlayAudioListFallbackListener implements ProgramViewModel.NLPIStateListener {

    PlayAudioListFallbackListener(ProgramTracksInfo programTracksInfo) {
        this.programTracksInfo = programTracksInfo;
    }
    final ProgramTracksInfo programTracksInfo;

    @Override
    public void onPlayCompleted() {
        // mProgramTrackList is read when the callback runs, not when the listener is built.
        PlayManager.getInstance().playAudioList(1, programTracksInfo.mProgramTrackList, 0);
    }
}

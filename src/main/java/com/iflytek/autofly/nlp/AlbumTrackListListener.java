/*
 * Callback given to the speech prompt so that the album's track list starts playing only after the
 * announcement has finished.
 */
package com.iflytek.autofly.nlp;

import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

import java.util.List;

class AlbumTrackListListener implements ProgramNlpAction.NLPIStateListener {
    /**
     * Raw list passed straight to playAudioList, held until the prompt ends.
     */
    final List trackList;
    final AlbumTrackListObserver observer;

    AlbumTrackListListener(AlbumTrackListObserver observer, List trackList) {
        this.observer = observer;
        this.trackList = trackList;
    }

    @Override
    public void onPlayCompleted() {
        // 播报结束后播放节目列表
        PlayManager.getInstance().playAudioList(ProgramNlpAction.PROGRAM_TYPE, trackList);
    }
}

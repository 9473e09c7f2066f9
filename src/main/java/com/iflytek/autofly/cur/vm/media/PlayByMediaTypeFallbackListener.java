/*
 * When onPlayCompleted fires, asks PlayManager to play by media type, passing 1; it holds no
 * state.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

class PlayByMediaTypeFallbackListener implements ProgramViewModel.NLPIStateListener {

    PlayByMediaTypeFallbackListener() {
    }

    @Override
    public void onPlayCompleted() {
        PlayManager.getInstance().playByMediaType(1);
    }
}

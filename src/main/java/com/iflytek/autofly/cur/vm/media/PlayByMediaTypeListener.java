/*
 * Holds no state; its callback only asks PlayManager to play by media type with 1.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

class PlayByMediaTypeListener implements ProgramViewModel.NLPIStateListener {

    PlayByMediaTypeListener() {
    }

    @Override
    public void onPlayCompleted() {
        PlayManager.getInstance().playByMediaType(1);
    }
}

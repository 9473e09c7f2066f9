/*
 * Handler bound to a supplied Looper that passes every message, after the base handling, to its
 * player's onHandleMessage, so player messages run on that looper's thread.
 */
package com.iflytek.autofly.mediagroup.model.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

class MediaPlayerHandler extends Handler {

    final AbsMediaPlayer player;

    MediaPlayerHandler(AbsMediaPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        player.onHandleMessage(msg);
    }
}

/*
 * Receives music playback progress for a light show and is asked to close that show.
 */
package com.iflytek.autofly.cur.vm.light;

import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;

public interface IMusicLightShow {

    void onProgress(int mediaType, AudioChannelManager.AudioSource audioSource, long progress, long total);

    void closeLightShow();
}

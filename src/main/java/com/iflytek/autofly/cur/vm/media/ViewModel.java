/*
 * Base for media view models. It answers whether an audio source is the one PlayManager last used,
 * and offers remotePlay overloads that fill in default flags. The overloads funnel into two
 * bodies, which in this class do nothing or return false.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.pm.PlayManager;
import com.iflytek.autofly.mediagroup.model.util.AudioChannelManager;
import com.iflytek.autofly.nlp.OpResult;

public class ViewModel {
    public boolean isCurrentChannel(AudioChannelManager.AudioSource audioSource) {
        // This is a reference comparison with PlayManager's last audio source.
        if (PlayManager.getInstance().getLastAudioSource() == audioSource) {
            return true;
        } else {
            return false;
        }
    }

    public void remotePlay(AudioChannelManager.AudioSource audioSource){
        // Defaults to checkIfCurrentOnTop true and checkIfSkipToPlay false.
        remotePlay(audioSource, true, false);
    }

    public void remotePlay(AudioChannelManager.AudioSource audioSource, boolean checkIfSkipToPlay){
        remotePlay(audioSource, true, checkIfSkipToPlay);
    }

    public void remotePlay(final AudioChannelManager.AudioSource audioSource, final boolean checkIfCurrentOnTop, final boolean checkIfSkipToPlay){
    }

    /**
     * 播放相应音源
     */
    public boolean remotePlay(final AudioChannelManager.AudioSource audioSource, String keyword, int index, OpResult<AudioMeta> opResult) {
        // Delegates with immediateToPlay false.
        return remotePlay(audioSource, keyword, index, opResult, false);
    }

    /**
     * 播放相应音源
     */
    public boolean remotePlay(final AudioChannelManager.AudioSource audioSource, String keyword, int index, OpResult<AudioMeta> opResult, boolean immediateToPlay) {
        // immediateToPlay is passed into the continueTip slot, and both check flags are set to
        // true.
        return remotePlay(audioSource, keyword, index, opResult, immediateToPlay, true, true);
    }

    protected boolean remotePlay(final AudioChannelManager.AudioSource audioSource, String keyword, int index, OpResult<AudioMeta> opResult, boolean continueTip, boolean checkIfCurrentOnTop, boolean checkIfSkipToPlay){
        // Every keyword-based overload ends here, so in this class they all report false.
        return false;
    }
}

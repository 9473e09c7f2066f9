/*
 * Runs when the keyword-recommendation prompt ends, for any reason, and starts radio playback of
 * the recommended list from its first entry through PlayManager.
 */
package com.iflytek.autofly.radio.nlp;

import com.iflytek.autofly.mediagroup.model.pm.PlayManager;

import java.util.List;

class KeywordRecommendListener implements RadioNlpManager.NLPIStateListener {
    final KeywordRecommendObserver observer;
    final List radioInfos;

    KeywordRecommendListener(final KeywordRecommendObserver observer, final List radioInfos) {
        this.observer = observer;
        this.radioInfos = radioInfos;
    }

    @Override
    public void onPlayCompleted() {
        PlayManager.getInstance().playAudioList(RadioNlpManager.RADIO_TYPE, radioInfos, 0);
    }
}

/*
 * Callback for local radio playback: an error code, the current RadioInfo, or an integer play
 * state.
 */
package com.iflytek.autofly.mediagroup.model.external;

import com.iflytek.autofly.ent.entity.RadioInfo;

public interface IRadioLocalPlayListener {
    void onPlayError(int code);

    void onPlayInfo(RadioInfo radioInfo);

    void onPlayStateChanged(int state);

}

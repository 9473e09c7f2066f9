/*
 * Callback for online radio playback, with the same three methods as the local listener: error
 * code, current RadioInfo and integer play state.
 */
package com.iflytek.autofly.mediagroup.model.external;

import com.iflytek.autofly.ent.entity.RadioInfo;

public interface IRadioOnlinePlayListener {

    void onPlayError(int error);

    void onPlayInfo(RadioInfo info);

    void onPlayStateChanged(int state);

}

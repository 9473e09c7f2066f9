package com.iflytek.autofly.voicecore.rec;

/**
 * Local listener of RecSession: bind result, recorded data and recorder state.
 */
public interface IIRecListener {
    void onRecordInited(boolean inited, int errorCode);

    void onRecordData(byte[] buffer, int length);

    void onRecorderState(int state);
}

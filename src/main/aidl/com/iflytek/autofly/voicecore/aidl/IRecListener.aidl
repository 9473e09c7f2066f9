package com.iflytek.autofly.voicecore.aidl;

interface IRecListener {
    void onRecordData(in byte[] buffer, int type, int length);
    void onRecordState(int state);
}

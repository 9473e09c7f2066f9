package com.iflytek.autofly.voicecore.aidl;

interface ITtsStateListener {
    void onTTSPlayBegin(String id);
    void onTTSProgressReturn(int percent, int beginPos);
    void onTTSPlayCompleted();
    void onTTSPlayInterrupted();
}

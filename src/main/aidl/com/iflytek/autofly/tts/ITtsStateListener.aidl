package com.iflytek.autofly.tts;

interface ITtsStateListener {
    void onTTSPlayBegin();
    void onTTSPlayCompleted();
    void onTTSPlayInterrupted();
    void onTTSPlayPause();
    void onTTSPlayResume();
    void onTTSProgressReturn(int progressReserved, int iIndex);
}

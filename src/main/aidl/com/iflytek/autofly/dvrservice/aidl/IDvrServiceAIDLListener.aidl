package com.iflytek.autofly.dvrservice.aidl;

import com.iflytek.autofly.dvrservice.aidl.DvrState;

interface IDvrServiceAIDLListener {
    void onDvrStatusChanged(int arg0);
    void onDvrStateChanged(in DvrState arg0);
    void onDvrCmdResult(int arg0, int arg1);
    void onAdvStateChanged(int arg0);
}

package com.iflytek.autofly.dmsservice.aidl;

interface IDmsServiceAIDLListener {
    void onServiceReady();
    void onReceiveDmsMessage(int cmd, String content);
}

package com.iflytek.autofly.tboxservice.aidl;

interface ITboxServiceAIDLListener {
    void onServiceReady();
    void onConnSucce();
    void onConnException();
    void onError(int errCode);
    void onTMessage();
    void onTboxConnectChanged(int opID);
    void onTboxNetworkStatusChanged(boolean status);
    void onTboxSignalStrengthChanged(int level);
    void onSignalChanged(int type, int value);
    void onNetTypeChanged(int type);
}

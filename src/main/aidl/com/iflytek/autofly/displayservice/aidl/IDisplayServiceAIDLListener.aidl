package com.iflytek.autofly.displayservice.aidl;

interface IDisplayServiceAIDLListener {
    void onBrightnessChanged(int value);
    void onAutoBrightnessChanged(int value);
    void onHostDeviceModeChanged(int value);
}

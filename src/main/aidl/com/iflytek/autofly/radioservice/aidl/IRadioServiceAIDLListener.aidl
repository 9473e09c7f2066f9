package com.iflytek.autofly.radioservice.aidl;

interface IRadioServiceAIDLListener {
    void onServiceReady();
    void onStateChange(int state);
    void onBandChange(int band);
    void onFrequencyChanged(int frequency);
    void onScanFrequency(int frequency, boolean found);
    void onSignalStrengthChanged(int level);
    void onEncodeTune(int delta);
}

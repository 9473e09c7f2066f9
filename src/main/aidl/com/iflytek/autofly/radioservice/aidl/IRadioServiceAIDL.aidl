package com.iflytek.autofly.radioservice.aidl;

interface IRadioServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    int openDevice();
    int closeDevice();
    int getRadioState();
    int startPlay();
    int stopPlay();
    int getBand();
    int setBand(String band);
    int getFrequency();
    int setFrequency(int frequency);
    int scanRadio(String band);
    int scanNext();
    int scanPrevious();
    int stopScan();
    boolean getScanStatus();
    int[] getRadioListInfo();
    int getSignalStrength();
    int getRadioMode();
    int switchRadioMode(int radioMode);
}

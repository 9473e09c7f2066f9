package com.iflytek.autofly.displayservice.aidl;

import com.iflytek.autofly.displayservice.aidl.IDisplayServiceAIDLListener;

interface IDisplayServiceAIDL {
    int registerListener(IDisplayServiceAIDLListener listener);
    int unregisterListener(IDisplayServiceAIDLListener listener);
    int getBrightness();
    int setBrightness(int value);
    int getBrightnessMax();
    int isBrightnessValid();
    int getAutoBrightnessEnableState();
    int setAutoBrightnessEnable(boolean enable);
    int isAutoBrightnessValid();
}

package com.iflytek.autofly.cockpitservice.aidl;

import com.iflytek.autofly.cockpitservice.aidl.CockpitStatus;
import com.iflytek.autofly.cockpitservice.aidl.CockpitMessage;
import com.iflytek.autofly.cockpitservice.aidl.ICockpitServiceAIDLListener;

interface ICockpitServiceAIDL {
    int registerListener(int module, int subModule, ICockpitServiceAIDLListener listener);
    int unregisterListener(ICockpitServiceAIDLListener listener);
    CockpitStatus getCockpitStatus();
    int sendMessage(in CockpitMessage message);
}

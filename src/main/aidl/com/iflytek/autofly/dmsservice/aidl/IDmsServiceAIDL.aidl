package com.iflytek.autofly.dmsservice.aidl;

interface IDmsServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    String readDmsMessage(int msgType);
    int writeDmsMessage(int msgType, String content);
}

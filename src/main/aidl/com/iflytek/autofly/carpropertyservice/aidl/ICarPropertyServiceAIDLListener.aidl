package com.iflytek.autofly.carpropertyservice.aidl;

interface ICarPropertyServiceAIDLListener {
    void onServiceReady();
    void onReceiveCarProperty(int propId, String propValue);
    void onReceiveCarPropertyByAreaId(int propId, String propValue, int areaId);
}

package com.iflytek.autofly.carpropertyservice.aidl;

interface ICarPropertyServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    String getCarProperty(int propId);
    int setCarProperty(int propId, String propValue);
    String getCarPropertyByAreaId(int propId, int areaId);
    int setCarPropertyByAreaId(int propId, String propValue, int areaId);
    String getVin();
    int getVehiclePlatform();
}

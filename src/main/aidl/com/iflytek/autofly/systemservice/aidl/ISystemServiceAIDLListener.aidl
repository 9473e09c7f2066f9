package com.iflytek.autofly.systemservice.aidl;

interface ISystemServiceAIDLListener {
    void onServiceReady();
    void onVehicleStateChanged(String vehicleStateType, int vehicleState);
    void onCarConfigChanged(String carConfigType, int carConfig);
    void onProgress(int status, int percent);
    void onError(int e);
    void onUniqueCodeInited();
}

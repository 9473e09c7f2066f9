package com.iflytek.autofly.systemservice.aidl;

interface ISystemServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    String getDID();
    boolean setDID(String did);
    int getCarConfig(String type);
    int getVehicleState(String type);
    String getMCUVersion();
    String getHardwareVersion();
    String getBuildinPath();
    int[] readEeprom(int index);
    boolean writeEeprom(int index, in int[] data);
    void setSystemProperties(String key, String value);
    int updateSystem(String subpath);
    int updateSystemInc(String path, String oldSubpath);
    int updateMCU();
    int updateUniqueCode();
}

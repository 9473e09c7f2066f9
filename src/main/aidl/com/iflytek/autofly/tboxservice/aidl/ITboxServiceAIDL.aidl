package com.iflytek.autofly.tboxservice.aidl;

import com.iflytek.autofly.tboxservice.aidl.INetworkCallBack;

interface ITboxServiceAIDL {
    int registerListener(IBinder listener);
    int unregisterListener(IBinder listener);
    String tboxVin();
    String tboxSn();
    String[] tboxVinSn();
    byte[] getVinNum();
    byte[] getTboxInfo();
    byte[] getTboxVersion();
    int getTboxStatus();
    int getTboxSignalStrength();
    int getSignalInfo();
    int getBaseStationInfo();
    String getAPInfo();
    int[] getAPN2Info();
    boolean hasTboxNetWork();
    void getNetworkDataSwitch(INetworkCallBack callBack);
    void setNetworkDataSwitch(boolean arg0, INetworkCallBack callBack);
    void getWifiStatus(INetworkCallBack callBack);
    void setWifiSwitch(boolean arg0, INetworkCallBack callBack);
}

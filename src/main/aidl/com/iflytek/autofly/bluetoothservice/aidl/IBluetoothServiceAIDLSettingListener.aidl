package com.iflytek.autofly.bluetoothservice.aidl;

import com.iflytek.autofly.bluetoothservice.aidl.RRBluetoothDevice;

interface IBluetoothServiceAIDLSettingListener {
    void onServiceReady();
    void onScanStart();
    void onScanEnd();
    void onDeviceFound(in RRBluetoothDevice device);
    void onDeviceListChanged(in List<RRBluetoothDevice> deviceList);
    void onA2DPConnectStatus(int state);
    void onConnectStatus(in RRBluetoothDevice device);
    void onDevStateChange(boolean state);
    void onDevNameChange(String name);
    void onPairingRequest(String deviceName, String deviceAddress, String pairingKey);
    void onPairStateChange(int state);
}

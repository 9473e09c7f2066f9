package com.iflytek.autofly.mediascanservice.aidl;

import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.mediascanservice.aidl.UsbType;
import com.iflytek.autofly.mediascanservice.aidl.IRemoteUsbCallback;

interface IRemoteUsbInterface {
    void registerIUSBStatus(IRemoteUsbCallback callback);
    void unregisterIUSBStatus(IRemoteUsbCallback callback);
    boolean isMediaSDKInit();
    int getDeviceCount();
    List<UsbType> getUsbType();
    int getUsbStatus(int source);
    String getUsbName(int source);
    void setUsbName(int source, String name);
    int getScanStatus(int source);
    void startUSBMediaScan(int source);
    void stopUSBMediaScan(int source);
    List<MediaInfo> getMediaList(int source);
    List<MediaInfo> getAllMediaList();
    void deleteMedias(in List<String> paths);
}

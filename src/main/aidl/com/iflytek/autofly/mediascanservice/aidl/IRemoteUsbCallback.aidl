package com.iflytek.autofly.mediascanservice.aidl;

import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

interface IRemoteUsbCallback {
    void OnUSBMusicScanStart(int source);
    void OnUSBMusicScanProcess(int source, in List<MediaInfo> mediainfos);
    void OnUSBMusicScanFinish(int source);
    void OnUSBStatusChange(int source, int status);
}

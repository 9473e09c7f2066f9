package com.iflytek.autofly.mediagroup.model.external.ca;

import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

import java.util.List;

/**
 * Receives USB mount and music scan events per port. source is one of DataType's USB*_SOURCE
 * values, and state arrives as a plain int, not as USB_STATUS.
 */
public interface IRemoteUsbCallbackListener {
    /**
     * @param source DataType 中的 USB*_SOURCE
     */
    void OnUSBStatusChange(int source, int state);

    /**
     * @param source DataType 中的 USB*_SOURCE
     */
    void OnUSBMusicScanStart(int source);

    /**
     * @param source DataType 中的 USB*_SOURCE
     */
    void OnUSBMusicScanFinish(int source);

    /**
     * @param source DataType 中的 USB*_SOURCE
     */
    void OnUSBMusicScanProcess(int source, List<MediaInfo> mediaInfos, boolean isEnd);

    /**
     * mediaScanSservice 状态的改变接口回调
     *
     * @param status 状态
     */
    void onServiceStatusChanged(int status);

}

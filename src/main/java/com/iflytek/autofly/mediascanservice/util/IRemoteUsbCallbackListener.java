/*
 * Client-side callbacks that MediascanManager invokes to relay scan start, progress and finish and
 * device plug events from the service. It also reports the manager's own binding state as 1, 2 or
 * 3; the scan events arrive on the main thread.
 */
package com.iflytek.autofly.mediascanservice.util;

import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

import java.util.List;

public interface IRemoteUsbCallbackListener {

    /**
    *  存储设备扫描进度通知AIDl接口，扫描过程中会不断通知执行的进度
    *
    * */
    void OnUSBMusicScanProcess(int source, List<MediaInfo> listInfo);//接口扫描过程中通知扫描进度

    /**
     *  存储设备扫描完毕通知AIDl接口，扫描结束后通知结果
     *
     * */
    void OnUSBMusicScanFinish(int source);//接口扫描完毕通知

    /**
     *  存储设备扫描开始通知AIDl接口
     *
     * */
    void OnUSBMusicScanStart(int source);//接口扫描开始通知

    /**
     *  存储设备插拔通知AIDl接口方法，Usb设备插拔时通知
     *
     * */
    void OnUSBStatusChange(int path, int status);//接口设备插拔通知

    /**
     *  service状态绑定通知回调函数
     *  status: 1 表示service尚未绑定，2 表示service正在绑定，3 表示service正常运行
     */
    void onServiceStatusChanged(int status);
}

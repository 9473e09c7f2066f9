package com.iflytek.autofly.mediagroup.model.external;

import com.iflytek.autofly.ent.entity.AudioInfo;

import java.util.List;

/**
 * The default bodies are empty, so only OnUSBScanChange and OnServiceState must be implemented.
 * Each overload pair is independent: calling one does not reach the other.
 */
public interface IUsbStatusListener {
    /**
     * 挂载状态变化
     * @param type
     * @param state
     */
    default void OnUSBMountChange(DataType type, int state) {
    }

    default void OnUSBMountChange(DataType type, int state, boolean result) {
    }

    /**
     * 扫描进度
     * @param type
     * @param state
     */
    void OnUSBScanChange(DataType type, int state);

    /**
     * 返回usb进度歌曲列表
     * @param type
     * @param list
     */
    default void OnUSBMusicScanProcess(DataType type , List<? extends AudioInfo> list){

    }

    default void OnUSBMusicScanProcess(DataType type , List<? extends AudioInfo> list, boolean complete){

    }

    void OnServiceState(int state);
}

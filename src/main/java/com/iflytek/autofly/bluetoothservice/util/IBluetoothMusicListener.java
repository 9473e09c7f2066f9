/*
 * Callbacks a Bluetooth music client gets: service and A2DP link states, current track info, play
 * list, play position, and play/stop events.
 */
package com.iflytek.autofly.bluetoothservice.util;

import java.util.List;

/**
 * Every method must be implemented, since no defaults are given.
 */
public interface IBluetoothMusicListener {
    /** 蓝牙服务的连接状态回调，可接口获得初始化结果的结果 **/
    public void onConnectStatus(int state);

    /** A2DP的连接状态回调 **/
    public void onA2DPConnectStatus(int state);

    /** 接口(IFlyBluetoothAIDL)对应同一的状态码 **/
    public void onServiceStatusChanged(int status);

    /** 回调当前播放的音乐信息 **/
    public void onMediaInfo(final MediaInfo mediaInfo);

    /** 回调蓝牙播放音乐列表 **/
    public void onMediaInfoPlayList(List<MediaInfo> list);

    /** 回调 音乐播放进度状态 **/
    public void onMediaPosition(long currentMediaPosition);

    /** 音乐开始播放 **/
    public void onMusicStart();

    /** 音乐播放暂停 **/
    public void onMusicStop();
}

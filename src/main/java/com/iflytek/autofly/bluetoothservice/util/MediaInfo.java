package com.iflytek.autofly.bluetoothservice.util;

import com.iflytek.autofly.bluetoothservice.aidl.AvrcpMediaInfo;

/**
 * 客户端使用的蓝牙歌曲信息：与 AIDL 的 AvrcpMediaInfo 字段与存取方法相同，直接沿用。
 */
public class MediaInfo extends AvrcpMediaInfo {
}

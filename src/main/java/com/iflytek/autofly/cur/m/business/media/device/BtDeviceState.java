/*
 * Holds the connected Bluetooth device name and whether Bluetooth music is connected.
 */
package com.iflytek.autofly.cur.m.business.media.device;

/**
 * 跟BT连上时有关的消息都在此
 */
public class BtDeviceState {
    public String name;
    public boolean isBtMusicConnected;
}

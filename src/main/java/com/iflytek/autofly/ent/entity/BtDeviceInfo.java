/*
 * Carries a Bluetooth device record made of address, name and an int state, each read and written
 * through plain getters and setters.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 已连接的蓝牙设备
 */
public class BtDeviceInfo {
    private String address;
    private String name;
    /**
     * The state is stored as given, with no range check.
     */
    private int state;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

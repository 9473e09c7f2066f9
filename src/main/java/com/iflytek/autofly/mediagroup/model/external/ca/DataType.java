/*
 * Integer codes for five USB source slots, 0 through 4, plus enums for whether a USB device is
 * mounted and how far its media scan has got.
 */
package com.iflytek.autofly.mediagroup.model.external.ca;

public class DataType {
    public static final int USB0_SOURCE = 0;
    public static final int USB1_SOURCE = 1;
    public static final int USB2_SOURCE = 2;
    public static final int USB3_SOURCE = 3;
    public static final int USB4_SOURCE = 4;

    /**
     * usb状态改变的回调枚举
     */
    public enum USB_STATUS {
        USB_UNMOUNT,
        USB_MOUNT
    }

    /**
     * usb扫描状态的枚举
     */
    public enum USB_SCAN_STATUS {
        SCAN_STATUS_UNKNOWN,
        SCAN_STATUS_SEARCHING,
        SCAN_STATUS_COMPLETE;
    }
}

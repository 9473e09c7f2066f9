package com.iflytek.autofly.mediagroup.model.external;

import java.util.List;

/**
 * Static forms of the four IUsbStatusListener defaults. Each takes the listener as its first
 * argument, and all four do nothing.
 */
public final /* synthetic */ class IUsbStatusListener$_CC {
    public static void $default$OnUSBMountChange(IUsbStatusListener _this, DataType type, int state) {
    }

    public static void $default$OnUSBMountChange(IUsbStatusListener _this, DataType type, int state, boolean fake) {
    }

    public static void $default$OnUSBMusicScanProcess(IUsbStatusListener _this, DataType type, List list) {
    }

    public static void $default$OnUSBMusicScanProcess(IUsbStatusListener _this, DataType type, List list, boolean fake) {
    }
}

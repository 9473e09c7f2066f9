/*
 * Fixed mount-point prefixes for USB and internal storage, plus two integer codes for a music play
 * source. FileHelper.isGlobalExist probes only the four /storage/usbN prefixes.
 */
package com.iflytek.autofly.mediagroup.model.external;

public class Constant {

    public static final String USB_URI_HEAD = "/mnt/udisk";
    public static final String USB0_URI_HEAD = "/storage/usb0";
    public static final String USB1_URI_HEAD = "/storage/usb1";
    public static final String USB2_URI_HEAD = "/storage/usb2";
    public static final String USB3_URI_HEAD = "/storage/usb3";
    public static final String NATIVE_URI_HEAD = "/mnt/sdcard";
    public static final String NATIVE1_URI_HEAD = "/storage/emulated/0";
    public static final String NATIVE2_URI_HEAD = "/sdcard";

    public static final int MUSIC_PLAY_XIAOQI = 0;
    public static final int MUSIC_PLAY_FAVOR = 1;
}

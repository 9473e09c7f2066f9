/*
 * Int codes for scan states and content types, plus three size strings. Groups reuse numbers, so
 * RADIO_SCANSTOP and USB_SCANNING are both 1, and a code has meaning only within its own group.
 * Content codes are sums of AudioType bits: 13 is RADIO_ONLINE, RADIO_LOCAL_AM and RADIO_LOCAL_FM
 * (1+4+8), 112 is the three music bits (16+32+64), and 128, 1024 and 2048 are single bits.
 */
package com.iflytek.autofly.ent.constant;

/**
 * Deprecated and newer codes differ for radio and single tracks: the newer radio code 12 drops the
 * lowest bit of 13, and the newer track code 129 adds it to 128.
 */
public class AudioConstants {

    /** 本地电台扫描状态*/
    public static final int RADIO_SCANNING = 0;
    /** 本地电台扫描停止状态*/
    public static final int RADIO_SCANSTOP = 1;

    /** USB设备扫描状态  */
    public static final int USB_SCANNING = 1;
    /** USB设备扫描完毕  */
    public static final int USB_SCANFINISH = 2;
    /** USB设备已安全拔出  */
    public static final int USB_MOUNTEND = 3;
    /** USB设备未挂载  */
    public static final int USB_UNMOUNT = 4;


    /** 电台业务 旧  */
    @Deprecated
    public static final int RADIO_BUSINESS_T1D  = 13;
    /** 电台业务 新  */
    public static final int RADIO_BUSINESS_GQ  = 12;

    /** 电台类型  */
    public static final int AUDIO_TYPE_RADIO  = 13;

    /** 单曲业务 旧  */
    @Deprecated
    public static final int MUSIC_BUSINESS_T1D = 112;
    /** 单曲业务 新  */
    public static final int MUSIC_BUSINESS_GQ = 112;

    /** 单曲业务类型  */
    public static final int AUDIO_TYPE_MUSIC = 112;


    /** 单曲歌单业务 旧  */
    @Deprecated
    public static final int MUSICSHEET_BUSINESS_T1D = 1024;
    /** 单曲歌单业务 新  */
    public static final int MUSICSHEET_BUSINESS_GQ = 1024;

    /** 单曲歌单类型  */
    public static final int AUDIO_TYPE_MUSIC_SHEET = 1024;


    /** 节目专辑业务 旧  */
    @Deprecated
    public static final int PROGRAMALBUM_BUSINESS_T1D = 2048;
    /** 节目专辑业务 新  */
    public static final int PROGRAMALBUM_BUSINESS_GQ = 2048;

    /** 节目专辑类型  */
    public static final int AUDIO_TYPE_PROGRAM_ALBUM = 2048;


    /** 单节目业务 旧  */
    @Deprecated
    public static final int PROGRAMTRACK_BUSINESS_T1D = 128;
    /** 单节目业务 新  */
    public static final int PROGRAMTRACK_BUSINESS_GQ = 129;

    /** 单节目业类型  */
    public static final int AUDIO_TYPE_PROGRAM_TRACK = 128;


    /**
     * These are strings, so compare them with equals rather than ==.
     */
    public static final String COVER_LARGE = "large";
    public static final String COVER_MIDDLE = "middle";
    public static final String COVER_SMALL = "small";

}

/*
 * Content kinds as distinct single bits (1, 4, 8 up to 2048, skipping 2, 256 and 512), so several
 * can be OR-ed into one mask and tested with &.
 */
package com.iflytek.autofly.ent.constant;

public final class AudioType {

    public static final int RADIO_ONLINE = 1;
    public static final int RADIO_LOCAL_AM = 1 << 2;
    public static final int RADIO_LOCAL_FM = 1 << 3;
    public static final int MUSIC_ONLINE = 1 << 4;
    public static final int MUSIC_USB = 1 << 5;
    public static final int MUSIC_LOCAL = 1 << 6;
    public static final int PROGRAM_TRACK = 1 << 7;
    public static final int MUSIC_SHEET = 1 << 10;
    public static final int PROGRAM_ALBUM = 1 << 11;


}

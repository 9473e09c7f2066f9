/*
 * Playlist kinds as single bits 1, 2 and 4, which can be combined into a mask.
 */
package com.iflytek.autofly.ent.constant;

public class PlayListType {

    public static final int HISTORY = 1;
    public static final int ONLINE = 1 << 1;
    public static final int USB = 1 << 2;


    public @interface Type {}
}

/*
 * Music sources, each with a fixed name string returned by getSourceName. NULL is an ordinary
 * constant named "NULL", not a Java null, so a variable holding it needs no null check.
 */
package com.iflytek.autofly.ent.entity;

public enum EMusicSource {
    /**
     * 本地音乐
     */
    LOCAL_SOURCE("LOCAL"),
    /**
     * USB音乐
     */
    USB_SOURCE("USB"),
    /**
     * USB0音乐
     */
    USB0_SOURCE("USB0"),
    /**
     * USB1音乐
     */
    USB1_SOURCE("USB1"),
    /**
     * USB2音乐
     */
    USB2_SOURCE("USB2"),
    /**
     * USB3音乐
     */
    USB3_SOURCE("USB3"),

    /**
     * 在线音乐
     */
    ONLINE_MUSIC_SOURCE("ONLINE"),
    /**
     * 蓝牙音乐
     */
    BT_SOURCE("BT"),

    /**
     * 暂不播放任何音乐
     */
    NULL("NULL");


    private String sourceName;

    EMusicSource(String name) {
        sourceName = name;
    }

    public String getSourceName() {
        return sourceName;
    }
}

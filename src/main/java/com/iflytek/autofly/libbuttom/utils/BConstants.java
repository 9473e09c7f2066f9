package com.iflytek.autofly.libbuttom.utils;

/**
 * Holds fixed package-name strings used across the libbuttom package.
 */
public class BConstants {
    public static final String CLASS_NAME_AIRCONTROLLER = "com.beltenor.apps.airconditioner";
    public static final String MEDIAGROUP_CLASS_NAME = "com.iflytek.autofly.mediagroup";
}

package com.iflytek.autofly.libbuttom.utils;

/**
 * Holds fixed identifier strings shared across this utils package.
 */
public class BConstants {
    public static final String CLASS_NAME_AIRCONTROLLER = "com.beltenor.apps.airconditioner";
    public static final String MEDIAGROUP_CLASS_NAME = "com.iflytek.autofly.mediagroup";
}

package com.iflytek.autofly.util;

import android.os.Environment;

/**
 * Paths shared with other apps of the car.
 */
public class Contants {
    /**
     * Lyric cache: one file per song id. RemoteBoundary hands these paths to the launcher, so
     * they lie in shared storage, not in the app's private files.
     */
    public static final String LRC_PATH = Environment.getExternalStorageDirectory().getPath() + "/autofly/lrc/";
}

/*
 * Holds shared column names and the base column definitions for the media tables.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.provider.BaseColumns;

/**
 * The default columns.
 */
public class MediaColumns implements BaseColumns {
    public static final String ACCOUNT_UUID = "account_uuid";
    public static final String DATA = "_data";
    public static final String SONG_ID = "songId";
    public static final String separator = ":";

    /**
     * Ends with a comma and a space so that subclasses can append their own columns.
     */
    protected static final String _CREATE_MEDIA_BASE_TB = DATA + " TEXT, "

            + ACCOUNT_UUID + " TEXT, "

            + SONG_ID + " TEXT, "

            + _COUNT + " INTEGER, ";

    public static String getUUID() {
        return "user";
    }
}

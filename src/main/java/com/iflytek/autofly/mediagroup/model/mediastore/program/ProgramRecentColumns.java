/*
 * Column names for a recent-program table, plus a column-definition fragment built from them. The
 * fragment declares twelve columns: the eight name, id, cover, type and breakSecond fields as
 * TEXT, and the four flags as INTEGER. It has no parentheses, key or trailing comma.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

public class ProgramRecentColumns
{
    public static final String CONTENT_TYPE = "contentType";

    public static final String ALBUM_ID = "albumId";

    public static final String ALBUM_NAME = "albumName";

    public static final String ALBUM_COVER = "albumCover";

    public static final String TRACK_ID = "trackId";

    public static final String TRACK_NAME = "trackName";

    public static final String TRACK_COVER = "trackCover";

    public static final String BREAK_SECOND = "breakSecond";

    public static final String IS_PAID = "is_paid";

    public static final String IS_AUTHORIZED = "is_authorized";

    public static final String IS_FREE = "is_free";

    public static final String IS_UPLOAD = "is_upload";

    /**
     * The separators mix "," and ", ", which SQLite treats the same. A column added at the end
     * needs its own leading comma.
     */
    public static final String _CREATE_MEDIA_AUDIO_TB = CONTENT_TYPE + " TEXT,"
            + ALBUM_ID + " TEXT,"
            + ALBUM_NAME + " TEXT, "
            + ALBUM_COVER + " TEXT, "
            + TRACK_ID + " TEXT, "
            + TRACK_NAME + " TEXT, "
            + TRACK_COVER + " TEXT, "
            + BREAK_SECOND + " TEXT, "
            + IS_PAID + " INTEGER, "
            + IS_AUTHORIZED + " INTEGER, "
            + IS_FREE + " INTEGER, "
            + IS_UPLOAD + " INTEGER";
}

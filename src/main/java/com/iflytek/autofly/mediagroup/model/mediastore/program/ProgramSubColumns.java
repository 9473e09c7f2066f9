/*
 * Column names for the subscription table, plus a column-definition fragment built from them. It
 * matches the recent-program column set, except that the last flag is is_sub instead of is_upload.
 * That gives twelve columns: eight TEXT and four INTEGER flags.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

public class ProgramSubColumns
{
    //contentType只有专辑时这个字段取值为空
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

    /**
     * The flag ProgramSubFavor sets to 1 on subscribe and to 0 on unsubscribe, so album rows stay
     * in the table and lookups filter on this value.
     */
    public static final String IS_SUB = "is_sub";

    /**
     * Fragment for the body of a CREATE TABLE; it has no key, so nothing at schema level stops two
     * rows sharing an albumId.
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
            + IS_SUB + " INTEGER";
}

/*
 * Names the columns of the favourite-track table and builds its column-definition list:
 * comma-separated name and type pairs with no CREATE TABLE prefix and no parentheses.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

public class ProgramFavColumns {
    public static final String HOST_NAME = "hostName";
    public static final String TRACK_COVER = "trackCover";
    public static final String IS_AUTHORIZED = "is_authorized";
    public static final String PLAY_URL = "playUrl";
    public static final String TRACK_NAME = "trackName";
    public static final String ALBUM_NAME = "albumName";
    public static final String TRACK_ID = "trackId";
    public static final String IS_PAID = "is_paid";
    public static final String IS_FREE = "is_free";
    public static final String ALBUM_ID = "albumId";
    public static final String DURATION = "duration";
    public static final String CACHE_ID = "cacheId";
    public static final String PICTURE = "picture";
    public static final String EXTRA_URL = "extraUrl";
    public static final String IS_FAVOR = "is_favor";//1:收藏，0：非收藏

    /**
     * queryFavorSqLite reads columns by index in this order, cacheId at 0 through picture at 13,
     * with is_favor last at 14. Reordering or inserting a column here shifts every index it reads.
     * Boolean fields are INTEGER columns holding 1 or 0.
     */
    public static final String _CREATE_MEDIA_AUDIO_TB =
            CACHE_ID + " TEXT,"
                    + HOST_NAME + " TEXT"
                    + ", " + IS_AUTHORIZED + " INTEGER"
                    + ", " + ALBUM_ID + " TEXT"
                    + ", " + ALBUM_NAME + " TEXT"
                    + ", " + TRACK_ID + " TEXT"
                    + ", " + TRACK_NAME + " TEXT"
                    + ", " + TRACK_COVER + " TEXT"
                    + ", " + DURATION + " TEXT"
                    + ", " + PLAY_URL + " TEXT"
                    + ", " + EXTRA_URL + " TEXT"
                    + ", " + IS_FREE + " INTEGER"
                    + ", " + IS_PAID + " INTEGER"
                    + ", " + PICTURE + " TEXT"
                    + ", " + IS_FAVOR + " INTEGER";

}

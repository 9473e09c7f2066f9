/*
 * Names the columns of the play-history track table and builds its column-definition list for a
 * table-creation statement.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

public class ProgramHistoryColumns {
	public static final String HOST_NAME	=	"hostName";
	public static final String TRACK_COVER	=	"trackCover";
	public static final String IS_AUTHORIZED	=	"is_authorized";
	public static final String PLAY_URL	=	"playUrl";
	public static final String TRACK_NAME	=	"trackName";
	public static final String ALBUM_NAME	=	"albumName";
	public static final String TRACK_ID	=	"trackId";
	public static final String IS_PAID	=	"is_paid";
	public static final String IS_FREE	=	"is_free";
	public static final String ALBUM_ID	=	"albumId";
	public static final String DURATION	=	"duration";
	public static final String CACHE_ID	=	"cacheId";
	public static final String PICTURE	=	"picture";
	public static final String EXTRA_URL	=	"extraUrl";
	public static final String SOURCE	=	"source";

	/**
	 * Same layout as ProgramFavColumns, except that source takes the place of is_favor.
	 * queryHistorySqLite reads these columns by position, cacheId at 0 through source at 14, so
	 * adding or reordering a column here shifts every index it reads.
	 */
	public  static final String _CREATE_MEDIA_AUDIO_TB =
		  CACHE_ID+" TEXT,"
		+ HOST_NAME + " TEXT"
		+ ", " +  IS_AUTHORIZED   + " INTEGER"
		+ ", " +  ALBUM_ID   + " TEXT"
		+ ", " +  ALBUM_NAME   + " TEXT"
		+ ", " +  TRACK_ID   + " TEXT"
		+ ", " +  TRACK_NAME   + " TEXT"
		+ ", " +  TRACK_COVER     + " TEXT"
		+ ", " +  DURATION     + " TEXT"
		+ ", " +  PLAY_URL     + " TEXT"
		+ ", " +  EXTRA_URL     + " TEXT"
		+ ", " +  IS_FREE     + " INTEGER"
		+ ", " +  IS_PAID     + " INTEGER"
		+ ", " +  PICTURE     + " TEXT"
		+ ", " +  SOURCE     + " INTEGER"	;

}

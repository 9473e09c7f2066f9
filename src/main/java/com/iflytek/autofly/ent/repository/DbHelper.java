/*
 * Defines the SQLite schema of "audio.db" as five tables (music tracks, music albums, program
 * tracks, program albums and radio stations), created through SQLiteOpenHelper. Callers reach the
 * database through the lazily built shared instance from getInstance, which takes its Context from
 * ENT. The framework calls onCreate on first open and onUpgrade when DATABASE_VERSION is higher
 * than the stored version. Column names are shared through the nested AudioColums constants, so
 * the same name, such as favor_order, means the same column in every table that has it.
 */
package com.iflytek.autofly.ent.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;

public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbHelper";
    public static final String DATABASE_NAME = "audio.db";
    /**
     * Raising this number makes the next open call onUpgrade, which here wipes every table;
     * lowering it below the stored version reaches SQLiteOpenHelper's default downgrade handling,
     * which throws, since onDowngrade is not overridden.
     */
    private static final int DATABASE_VERSION = 4;
    /**
     * Created on the first getInstance call and reused after that; nothing here ever resets it.
     */
    private static DbHelper dBHelper = null;


    /**
     * Builds, for example, "CREATE TABLE music_table(_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,history_order INTEGER,...". Each list (history, favorites, playlist) gets its
     * own order and flag column, so one row can carry its place in all three lists at once.
     */
    private static final String CREATE_MUSIC_TB = "CREATE TABLE " + AudioColums.MUSIC_TABLENAME +
            "(" + AudioColums._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            AudioColums.HISTORY_ORDER + " INTEGER," +
            AudioColums.FAVOR_ORDER + " INTEGER," +
            AudioColums.PLAYLIST_ORDER + " INTEGER," +
            AudioColums.HISTORY_FLAG + " INTEGER," +
            AudioColums.FAVOR_FLAG + " INTEGER," +
            AudioColums.PLAYLIST_FLAG + " INTEGER," +
            AudioColums.ALBUM_ID + " TEXT, " +
            AudioColums.ALBUM_NAME + " TEXT, " +
            AudioColums.CACHE_ID + " TEXT, " +
            AudioColums.DISS_TITLE + " TEXT, " +
            AudioColums.DURATION + " TEXT, " +
            AudioColums.PLAY_URL + " TEXT, " +
            AudioColums.PLAY_URL_SQ + " TEXT, " +
            AudioColums.PLAY_URL_HQ + " TEXT, " +
            AudioColums.EXTRA_URL + " TEXT, " +
            AudioColums.LYRIC_URL + " TEXT, " +
            AudioColums.COVER_PICS + " TEXT, " +
            AudioColums.SCORE + " TEXT, " +
            AudioColums.SINGER_ID + " TEXT, " +
            AudioColums.SINGER_INFOS + " TEXT, " +
            AudioColums.SIZE + " INTEGER, " +
            AudioColums.SIZE_HQ + " INTEGER, " +
            AudioColums.SIZE_SQ + " INTEGER, " +
            AudioColums.SONG_ID + " TEXT, " +
            AudioColums.SONG_NAME + " TEXT, " +
            AudioColums.UNPLAYABLE_CODE + " TEXT, " +
            AudioColums.SOURCE + " TEXT, " +
            AudioColums.PICMAX + " TEXT, " +
            AudioColums.PICMIN + " TEXT, " +
            AudioColums.SOURCEINFO + " TEXT, " +
            AudioColums.TOPNO + " TEXT, " +
            AudioColums.VIP + " INTEGER, " +
            AudioColums.DISPLAY_NAME + " TEXT" +
            ")";

    /**
     * Album rows have only a favorites order column and no flag columns, unlike the track tables.
     */
    private static final String CREATE_MUSIC_ALBUM_TB = "CREATE TABLE " + AudioColums.MUSICALBUM_TABLENAME + "("
            + AudioColums._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            AudioColums.FAVOR_ORDER + " INTEGER," +
            AudioColums.ALBUM_ID + " TEXT, " +
            AudioColums.ALBUM_NAME + " TEXT, " +
            AudioColums.ALBUM_PIC + " TEXT, " +
            AudioColums.SINGER_INFOS + " TEXT, " +
            AudioColums.SONG_COUNT + " INTEGER" +
            ")";
    /**
     * Here source is declared INTEGER, while music_table declares the same column name as TEXT.
     */
    private static final String CREATE_PROGRAMTRACK_TB = "CREATE TABLE " + AudioColums.PROGRAMTRACK_TABLENAME +
            "(" + AudioColums._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            AudioColums.HISTORY_ORDER + " INTEGER," +
            AudioColums.FAVOR_ORDER + " INTEGER," +
            AudioColums.PLAYLIST_ORDER + " INTEGER," +
            AudioColums.HISTORY_FLAG + " INTEGER," +
            AudioColums.FAVOR_FLAG + " INTEGER," +
            AudioColums.PLAYLIST_FLAG + " INTEGER," +
            AudioColums.ALBUM_ID + " TEXT, " +
            AudioColums.CACHE_ID + " TEXT, " +
            AudioColums.DURATION + " TEXT, " +
            AudioColums.PLAY_URL + " TEXT, " +
            AudioColums.EXTRA_URL + " TEXT, " +
            AudioColums.COVER_PICS + " TEXT, " +
            AudioColums.HOST_NAME + " TEXT, " +
            AudioColums.IS_AUTHORIZED + " INTEGER, " +
            AudioColums.IS_FREE + " INTEGER, " +
            AudioColums.IS_PAID + " INTEGER, " +
            AudioColums.TRACK_ID + " TEXT, " +
            AudioColums.TRACK_NAME + " TEXT, " +
            AudioColums.SOURCE + " INTEGER, " +
            AudioColums.UPDATE_TIME + " INTEGER" +
            ")";

    /**
     * Program albums track history and favorites but not a playlist, and add breakTime, which
     * stores a resume point per album.
     */
    private static final String CREATE_PROGRAM_ALBUM_TB = "CREATE TABLE " + AudioColums.PROGRAMALBUM_TABLENAME + "("
            + AudioColums._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            AudioColums.FAVOR_ORDER + " INTEGER," +
            AudioColums.HISTORY_ORDER + " INTEGER," +
            AudioColums.HISTORY_FLAG + " INTEGER," +
            AudioColums.FAVOR_FLAG + " INTEGER," +
            AudioColums.ALBUM_ID + " TEXT, " +
            AudioColums.ALBUM_NAME + " TEXT, " +
            AudioColums.ALBUM_PIC + " TEXT, " +
            AudioColums.IS_PAID + " INTEGER, " +
            AudioColums.INTRODUCE + " TEXT, " +
            AudioColums.TRACK_ID + " TEXT, " +
            AudioColums.TRACK_NAME + " TEXT, " +
            AudioColums.BREAKTIME + " INTEGER, " +
            AudioColums.SOURCE + " INTEGER, " +
            AudioColums.HOST_NAME + " TEXT" +
            ")";

    /**
     * The radio table uses its own id column next to the _id primary key; the two are separate
     * columns.
     */
    private static final String CREATE_RADIO_TB = "CREATE TABLE " + AudioColums.RADIO_TABLENAME +
            "(" + AudioColums._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            AudioColums.HISTORY_ORDER + " INTEGER," +
            AudioColums.FAVOR_ORDER + " INTEGER," +
            AudioColums.PLAYLIST_ORDER + " INTEGER," +
            AudioColums.HISTORY_FLAG + " INTEGER," +
            AudioColums.FAVOR_FLAG + " INTEGER," +
            AudioColums.PLAYLIST_FLAG + " INTEGER," +
            AudioColums.ID + " TEXT, " +
            AudioColums.RADIO_NAME + " TEXT, " +
            AudioColums.RADIO_URL + " TEXT, " +
            AudioColums.RADIO_ID + " TEXT, " +
            AudioColums.RADIO_BPIC + " TEXT, " +
            AudioColums.RADIO_SPIC + " TEXT, " +
            AudioColums.HOT + " TEXT, " +
            AudioColums.TYPE + " TEXT, " +
            AudioColums.RADIO_TAG + " TEXT, " +
            AudioColums.VALID + " INTEGER, " +
            AudioColums.FREQUENCY + " INTEGER" +
            ")";

    /**
     * Used only by onUpgrade; IF EXISTS lets the drop succeed even when a table was never created.
     */
    private static final String MUSIC_DELETE_SQL = "DROP TABLE IF EXISTS " + AudioColums.MUSIC_TABLENAME;
    private static final String MUSICALBUM_DELETE_SQL = "DROP TABLE IF EXISTS " + AudioColums.MUSICALBUM_TABLENAME;
    private static final String PROGRAMTRACK_DELETE_SQL = "DROP TABLE IF EXISTS " + AudioColums.PROGRAMTRACK_TABLENAME;
    private static final String PROGRAMALBUM_DELETE_SQL = "DROP TABLE IF EXISTS " + AudioColums.PROGRAMALBUM_TABLENAME;
    private static final String RADIO_DELETE_SQL = "DROP TABLE IF EXISTS " + AudioColums.RADIO_TABLENAME;

    /**
     * Passing DATABASE_VERSION here is what lets the framework decide whether to call onCreate or
     * onUpgrade on open.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Uses the application-wide Context from ENT so the helper does not hold on to whichever
     * component first asks for it.
     */
    public static DbHelper getInstance() {
        if (dBHelper == null) {
            dBHelper = new DbHelper(ENT.I.getContext());
        }
        return dBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate Sql:" + CREATE_MUSIC_TB + CREATE_MUSIC_ALBUM_TB + CREATE_PROGRAMTRACK_TB + CREATE_PROGRAM_ALBUM_TB + CREATE_RADIO_TB);
        // The tables have no foreign keys between them, so the creation order carries no
        // dependency; all five run in the one transaction the framework opens around onCreate.
        db.execSQL(CREATE_MUSIC_TB);
        db.execSQL(CREATE_MUSIC_ALBUM_TB);
        db.execSQL(CREATE_PROGRAMTRACK_TB);
        db.execSQL(CREATE_PROGRAM_ALBUM_TB);
        db.execSQL(CREATE_RADIO_TB);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.d(TAG, "onOpen");
        // Adds only a log line; super.onOpen is still called so the framework's own open handling
        // is kept.
        super.onOpen(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade");
        // The upgrade ignores oldVersion and newVersion: all stored history, favorites, playlists
        // and radio rows are deleted on any version change, for example 3 to 4.
        db.execSQL(MUSIC_DELETE_SQL);
        db.execSQL(MUSICALBUM_DELETE_SQL);
        db.execSQL(PROGRAMTRACK_DELETE_SQL);
        db.execSQL(PROGRAMALBUM_DELETE_SQL);
        db.execSQL(RADIO_DELETE_SQL);
        // Recreating through onCreate keeps the upgraded schema identical to the schema a fresh
        // install gets.
        onCreate(db);
    }

    /**
     * Implementing BaseColumns supplies _ID ("_id"), the autoincrement primary key that every
     * table here declares first.
     */
    public static class AudioColums implements BaseColumns {
        public static final String MUSIC_TABLENAME = "music_table";
        public static final String MUSICALBUM_TABLENAME = "musicalbum_table";
        public static final String PROGRAMTRACK_TABLENAME = "programtrack_table";
        public static final String PROGRAMALBUM_TABLENAME = "programalbum_table";
        public static final String RADIO_TABLENAME = "radio_table";


        /**
         * Sort-position columns, one per list; the tables that lack a list also lack its column.
         */
        public static final String HISTORY_ORDER = "history_order";
        public static final String FAVOR_ORDER = "favor_order";
        public static final String PLAYLIST_ORDER = "playlist_order";

        /**
         * Per-list membership markers that sit next to the order columns in music_table,
         * programtrack_table and radio_table.
         */
        public static final String HISTORY_FLAG = "history_flag";
        public static final String FAVOR_FLAG = "favor_flag";
        public static final String PLAYLIST_FLAG = "playlist_flag";


        public static final String ALBUM_ID = "albumId";//专辑id   trackId
        public static final String ALBUM_NAME = "albumName";
        public static final String CACHE_ID = "cacheId";//媒体Id     trackId
        public static final String DISS_TITLE = "dissTitle";//歌单名称
        public static final String DURATION = "duration";//时长     trackId
        public static final String PLAY_URL = "playUrl";//播放地址   普通trackUrl
        public static final String PLAY_URL_SQ = "playUrlSq";//播放地址  sq mp3格式 无损音质    playUrl
        public static final String PLAY_URL_HQ = "playUrlHq";//播放地址   hq mp3格式  超高音质     playUrl
        public static final String EXTRA_URL = "extraUrl";//播放地址   extraUrl
        public static final String LYRIC_URL = "lyricUrl";//歌词地址  歌词播放地址
        public static final String COVER_PICS = "coverPics";//专辑图片地址
        public static final String SCORE = "score";//热度 媒体
        public static final String SINGER_ID = "singerId";//歌手id
        public static final String SINGER_INFOS = "singerInfoList";//歌手信息
        public static final String SIZE = "size";//文件大小     普通trackUrl
        public static final String SIZE_HQ = "sizeHq";//文件大小
        public static final String SIZE_SQ = "sizeSq";//文件大小
        public static final String SONG_ID = "songId";//音频文件id     trackId
        public static final String SONG_NAME = "songName";//歌名     trackId
        public static final String UNPLAYABLE_CODE = "unplayableCode";//是否可播放 显示用途
        public static final String SOURCE = "source";//音频来源
        public static final String PICMAX = "picmax";//最大图片 显示用途
        public static final String PICMIN = "picmin";////最小图片 显示用途
        public static final String SOURCEINFO = "sourceInfo";////来源信息显示用途
        public static final String TOPNO = "topNo";//音频排名
        public static final String VIP = "vip";//是否vip

        /**
         * Only music_table declares this column.
         */
        public static final String DISPLAY_NAME = "displayName";






        public static final String SONG_COUNT = "songCount";//专辑歌曲数

        public static final String HOST_NAME = "hostName";//主播名称
        public static final String TRACK_ID = "trackId";//节目Id
        public static final String TRACK_NAME = "trackName";//节目名称


        public static final String ALBUM_PIC = "albumPic";//专辑图片
        public static final String INTRODUCE = "introduce";//节目主要内容介绍
        public static final String BREAKTIME = "breakTime";//断点的记录
        public static final String IS_AUTHORIZED = "is_authorized";//是否已经收费
        public static final String IS_FREE = "is_free";//是否免费
        public static final String IS_PAID = "is_paid";//是否付费节目


        public static final String UPDATE_TIME = "updateTime";//更新时间

        /**
         * The plain "id" column exists only in radio_table and differs from the inherited _ID
         * ("_id").
         */
        public static final String ID = "id";
        public static final String RADIO_NAME = "radioName";//电台名称
        public static final String RADIO_URL = "radioUrl";//电台地址
        public static final String RADIO_ID = "radioId";//电台ID
        public static final String RADIO_BPIC = "radioBpic";//大图片
        public static final String RADIO_SPIC = "radioSpic";
        public static final String HOT = "hot";//是否是热门
        public static final String TYPE = "type";//类型
        public static final String RADIO_TAG = "radioTag";//广播类型标签
        public static final String VALID = "valid";//有效
        public static final String FREQUENCY = "frequency";//FM波段

    }


}

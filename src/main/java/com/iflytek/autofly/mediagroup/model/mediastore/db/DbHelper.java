/*
 * Defines and manages the local SQLite file sheet.db, which holds music lists, a playback
 * breakpoint table, program, radio and AI filter records. Android's SQLiteOpenHelper drives the
 * flow: the first open of a new file calls onCreate, which builds every table. Opening a file
 * whose stored version differs from DATABASE_VERSION calls onUpgrade or onDowngrade instead. Both
 * drop the tables and call onCreate again, so any version change discards all stored rows rather
 * than migrating them. No table declares a primary key or unique constraint, so duplicate rows are
 * kept unless callers prevent them.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds no state beyond what SQLiteOpenHelper keeps; every schema statement is a static constant
 * run through execSQL.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "MediaDbHelper";

    public static final String DATABASE_NAME = "sheet.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file, for example raising it
     * to 17 runs onUpgrade on the next open and wipes every table, while lowering it to 15 runs
     * onDowngrade with the same result.
     */
    private static final int DATABASE_VERSION = 16;

    // 音乐相关表
    private static final String MUSIC_CREATE_SHEET_TB = " CREATE TABLE IF NOT EXISTS music_sheet(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    /**
     * Every drop uses IF EXISTS, so it does not fail on a file where the table was never created;
     * because both rebuild paths run all four music list drops, music_sheet, music_favor,
     * music_recent and music_playlist all end up removed.
     */
    private static final String MUSIC_DELETE_SHEET_TB = " DROP TABLE IF EXISTS music_recent";

    /**
     * Shares its exact column list with music_sheet, music_recent, music_playlist, music_local and
     * music_cache, so a row shaped for one of these six tables fits any of the others.
     */
    private static final String MUSIC_CREATE_FAVOR_TB = " CREATE TABLE IF NOT EXISTS music_favor(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    private static final String MUSIC_DELETE_FAVOR_TB = " DROP TABLE IF EXISTS music_sheet";

    private static final String MUSIC_CREATE_RECENT_TB = " CREATE TABLE IF NOT EXISTS music_recent(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    private static final String MUSIC_DELETE_RECENT_TB = " DROP TABLE IF EXISTS music_favor";

    private static final String MUSIC_CREATE_PLAYLIST_TB = " CREATE TABLE IF NOT EXISTS music_playlist(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    private static final String MUSIC_DELETE_PLAYLIST_TB = " DROP TABLE IF EXISTS music_playlist";

    /**
     * Unlike the music list tables, this one carries playback fields; position and duration are
     * declared LONG, which SQLite maps to NUMERIC affinity, so integer values are stored as
     * integers.
     */
    private static final String MUSIC_CREATE_BREAKPOINT_TB = "CREATE TABLE IF NOT EXISTS breakpoint" +
            "(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _index INTEGER, position LONG," +
            " duration LONG,_data_playing TEXT,is_playing INTEGER,mode INTEGER)";
    private static final String MUSIC_DELETE_BREAKPOINT_TB = " DROP TABLE IF EXISTS breakpoint";

    private static final String MUSIC_LOCAL_TB = " CREATE TABLE IF NOT EXISTS music_local(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    private static final String MUSIC_DELETE_LOCAL_TB = " DROP TABLE IF EXISTS music_local";

    /**
     * No table declares a foreign key, so the order in which tables are created or dropped does
     * not matter; this one is dropped last in both rebuild paths.
     */
    private static final String MUSIC_CREATE_CACHE_TB = " CREATE TABLE IF NOT EXISTS music_cache(_data TEXT, account_uuid TEXT, songId TEXT, _count INTEGER, _ori_data TEXT," +
            "is_album INTEGER, album_pic TEXT, is_favor TEXT, available TEXT, time_added TEXT, time_modified TEXT, _page INTEGER," +
            " albumId TEXT, albumName TEXT, cacheId TEXT, dissTitle TEXT, duration TEXT, playUrl TEXT, playUrlSq TEXT, playUrlHq TEXT," +
            " extraUrl TEXT, lyricUrl TEXT, coverPics TEXT, score TEXT, singerId TEXT, singerInfoList TEXT," +
            " size INTEGER, sizeHq INTEGER, sizeSq INTEGER, songName TEXT, unplayableCode TEXT, source TEXT," +
            " picmax TEXT, picmin TEXT, sourceInfo TEXT, topNo TEXT, vip INTEGER, singerName TEXT, displayName TEXT)";
    private static final String MUSIC_DELETE_CACHE_TB = " DROP TABLE IF EXISTS music_cache";

    // 栏目相关表
    private static final String PROGRAM_CREATE_SHEET_TB = " CREATE TABLE IF NOT EXISTS program_recent" +
            "(contentType TEXT," +
            "albumId TEXT,albumName TEXT, albumCover TEXT, trackId TEXT, trackName TEXT, trackCover TEXT," +
            " breakSecond TEXT, is_paid INTEGER, is_authorized INTEGER, is_free INTEGER, is_upload INTEGER)";
    private static final String PROGRAM_DELETE_SHEET_TB = " DROP TABLE IF EXISTS program_recent";

    /**
     * Same columns as program_recent except the final flag, which is is_sub here and is_upload
     * there.
     */
    private static final String PROGRAM_CREATE_SHEET_SUB = " CREATE TABLE IF NOT EXISTS program_sub" +
            "(contentType TEXT," +
            "albumId TEXT,albumName TEXT, albumCover TEXT, trackId TEXT, trackName TEXT, trackCover TEXT," +
            " breakSecond TEXT, is_paid INTEGER, is_authorized INTEGER, is_free INTEGER, is_sub INTEGER)";
    private static final String PROGRAM_DELETE_SHEET_SUB = " DROP TABLE IF EXISTS program_sub";

    private static final String PROGRAM_CREATE_SHEET_FAVOR = " CREATE TABLE IF NOT EXISTS program_favor" +
            "(cacheId TEXT,hostName TEXT, is_authorized INTEGER, albumId TEXT, albumName TEXT, trackId TEXT, trackName TEXT, trackCover TEXT," +
            " duration TEXT, playUrl TEXT, extraUrl TEXT, is_free INTEGER, is_paid INTEGER, picture TEXT, is_favor INTEGER)";
    private static final String PROGRAM_DELETE_SHEET_FAVOR = " DROP TABLE IF EXISTS program_favor";

    /**
     * Same columns as program_favor except the final column, which is an INTEGER source here and
     * an is_favor flag there.
     */
    private static final String PROGRAM_CREATE_SHEET_HISTORY = " CREATE TABLE IF NOT EXISTS program_history" +
            "(cacheId TEXT,hostName TEXT, is_authorized INTEGER, albumId TEXT, albumName TEXT, trackId TEXT, trackName TEXT, trackCover TEXT," +
            " duration TEXT, playUrl TEXT, extraUrl TEXT, is_free INTEGER, is_paid INTEGER, picture TEXT, source INTEGER)";
    private static final String PROGRAM_DELETE_SHEET_HISTORY = " DROP TABLE IF EXISTS program_history";

    // 电台相关表
    private static final String RADIO_CREATE_SHEET_RECENT = " CREATE TABLE IF NOT EXISTS radio_recent" +
            "(id TEXT,radioName TEXT,radioUrl TEXT, radioId TEXT, radioBpic TEXT, radioSpic TEXT," +
            " hot TEXT, type TEXT, radioTag TEXT)";
    private static final String RADIO_DELETE_SHEET_RECENT = " DROP TABLE IF EXISTS radio_recent";
    /**
     * Identical columns to radio_recent, so a radio row can be written to either table unchanged.
     */
    private static final String RADIO_CREATE_SHEET_HISTORY = " CREATE TABLE IF NOT EXISTS radio_history" +
            "(id TEXT,radioName TEXT,radioUrl TEXT, radioId TEXT, radioBpic TEXT, radioSpic TEXT," +
            " hot TEXT, type TEXT, radioTag TEXT)";
    private static final String RADIO_DELETE_SHEET_HISTORY = " DROP TABLE IF EXISTS radio_history";

    // AI过滤
    private static final String AI_CREATE_SHEET_FILTER = " CREATE TABLE IF NOT EXISTS ai_filters(TargetId TEXT, Title TEXT,PlayUrl TEXT, Date TEXT )";
    /**
     * Dropped in both rebuild paths, so stored filters do not survive a version change either.
     */
    private static final String AI_DELETE_SHEET_FILTER = " DROP TABLE IF EXISTS ai_filters";

    /**
     * Passes a null CursorFactory, so queries return the default cursor type; the file is not
     * opened here but on the first getReadableDatabase or getWritableDatabase call.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every statement uses IF NOT EXISTS, so calling onCreate again after the drops recreates
        // only the removed tables, while a table that was not dropped would keep its old columns
        // and rows.
        sqLiteDatabase.execSQL(MUSIC_CREATE_SHEET_TB);
        sqLiteDatabase.execSQL(MUSIC_CREATE_FAVOR_TB);
        sqLiteDatabase.execSQL(MUSIC_CREATE_RECENT_TB);
        sqLiteDatabase.execSQL(MUSIC_CREATE_PLAYLIST_TB);
        sqLiteDatabase.execSQL(MUSIC_CREATE_BREAKPOINT_TB);
        sqLiteDatabase.execSQL(MUSIC_LOCAL_TB);
        sqLiteDatabase.execSQL(MUSIC_CREATE_CACHE_TB);

        sqLiteDatabase.execSQL(PROGRAM_CREATE_SHEET_TB);
        sqLiteDatabase.execSQL(PROGRAM_CREATE_SHEET_SUB);
        sqLiteDatabase.execSQL(PROGRAM_CREATE_SHEET_FAVOR);
        sqLiteDatabase.execSQL(PROGRAM_CREATE_SHEET_HISTORY);

        sqLiteDatabase.execSQL(RADIO_CREATE_SHEET_RECENT);
        sqLiteDatabase.execSQL(RADIO_CREATE_SHEET_HISTORY);
        sqLiteDatabase.execSQL(AI_CREATE_SHEET_FILTER);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onDowngrade database");
        db.execSQL(MUSIC_DELETE_SHEET_TB);
        db.execSQL(MUSIC_DELETE_FAVOR_TB);
        db.execSQL(MUSIC_DELETE_RECENT_TB);
        db.execSQL(MUSIC_DELETE_PLAYLIST_TB);
        db.execSQL(MUSIC_DELETE_LOCAL_TB);
        db.execSQL(MUSIC_DELETE_BREAKPOINT_TB);

        db.execSQL(PROGRAM_DELETE_SHEET_TB);
        db.execSQL(PROGRAM_DELETE_SHEET_SUB);
        db.execSQL(PROGRAM_DELETE_SHEET_FAVOR);
        db.execSQL(PROGRAM_DELETE_SHEET_HISTORY);

        db.execSQL(RADIO_DELETE_SHEET_RECENT);
        db.execSQL(RADIO_DELETE_SHEET_HISTORY);
        db.execSQL(AI_DELETE_SHEET_FILTER);
        db.execSQL(MUSIC_DELETE_CACHE_TB);

        // Must come after every drop; any table left undropped is skipped by the IF NOT EXISTS
        // creates and keeps its previous schema.
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.d(TAG, "onOpen");
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade");
        db.execSQL(MUSIC_DELETE_SHEET_TB);
        db.execSQL(MUSIC_DELETE_FAVOR_TB);
        db.execSQL(MUSIC_DELETE_RECENT_TB);
        db.execSQL(MUSIC_DELETE_PLAYLIST_TB);
        db.execSQL(MUSIC_DELETE_LOCAL_TB);
        db.execSQL(MUSIC_DELETE_BREAKPOINT_TB);

        db.execSQL(PROGRAM_DELETE_SHEET_TB);
        db.execSQL(PROGRAM_DELETE_SHEET_SUB);
        db.execSQL(PROGRAM_DELETE_SHEET_FAVOR);
        db.execSQL(PROGRAM_DELETE_SHEET_HISTORY);

        db.execSQL(RADIO_DELETE_SHEET_RECENT);
        // Like the downgrade path, the upgrade path drops radio_history and ai_filters too, so
        // nothing survives an upgrade.
        db.execSQL(RADIO_DELETE_SHEET_HISTORY);

        db.execSQL(AI_DELETE_SHEET_FILTER);

        db.execSQL(MUSIC_DELETE_CACHE_TB);

        // SQLiteOpenHelper runs this callback inside a transaction and records the new version
        // only if it returns normally, so a failing statement rolls back the drops and leaves the
        // stored version unchanged.
        onCreate(db);
    }
}

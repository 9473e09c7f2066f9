/*
 * Runs SQL against the app's SQLite database from DbHelper and maps result rows into entity
 * objects. Each query method takes a caller-built SQL string plus selection arguments and reads
 * columns by position, not by name. The SELECT therefore has to return columns in the order the
 * method expects, as a select * does on tables laid out like ProgramFavColumns or
 * ProgramHistoryColumns. Writes go through the updateSQLite overloads, which turn a SQLException
 * into a false result and log the statement. The database handle is opened once in the constructor
 * and reused by later calls.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class ProgramDBManager {

    private static final String TAG = "ProgramDBManager";
    private SQLiteDatabase sqLiteDatabase;
    private DbHelper dbHelper;

    public ProgramDBManager(Context context) {
        this.dbHelper = new DbHelper(context);
        // Opened once and kept for the object's lifetime; every query and the first two
        // updateSQLite overloads use this handle.
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * 查询订阅的专辑
     */
    public ArrayList<ProgramAlbum> querySubSqLite(String sql, String[] selectionArgs) {

        // Expects twelve columns in this order: contentType, albumId, albumName, albumCover,
        // trackId, trackName, trackCover, breakSecond, is_paid, is_authorized, is_free, is_upload.
        // Only the album id, name and cover, the track id and name, and is_paid are copied onto
        // the album. A query with no rows gives an empty list, not null.
        ArrayList<ProgramAlbum> albums = new ArrayList<ProgramAlbum>();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            ProgramAlbum album = new ProgramAlbum();
            String contentType = cursor.getString(0);
            String albumId = cursor.getString(1);
            String albumName = cursor.getString(2);
            String albumCover = cursor.getString(3);
            String trackId = cursor.getString(4);
            String trackName = cursor.getString(5);
            String trackCover = cursor.getString(6);
            String breakSecond = cursor.getString(7);
            int is_paid = cursor.getInt(8);
            int is_authorized = cursor.getInt(9);
            int is_free = cursor.getInt(10);
            int is_upload = cursor.getInt(11);

            album.setAlbumId(albumId);
            album.setAlbumName(albumName);
            album.setCover(albumCover);
            album.setTrackId(trackId);
            album.setTrackName(trackName);
            // A stored integer becomes true only when it equals 1; 0 or any other number gives
            // false.
            album.setIs_paid(is_paid == 1);

            albums.add(album);
        }
        // The cursor is closed after the loop finishes; a failure while closing is printed, and
        // the rows already read are still returned.
        try {
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return albums;
    }

    /**
     * Expects the column order of ProgramFavColumns' table, cacheId at index 0 through picture at
     * 13; a fifteenth column such as is_favor, if selected, is not read.
     */
    public ArrayList<ProgramTrack> queryFavorSqLite(String sql, String[] selectionArgs) {
        ArrayList<ProgramTrack> medias = new ArrayList<ProgramTrack>();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            ProgramTrack media = new ProgramTrack();
            String cacheid = cursor.getString(0);
            String hostName = cursor.getString(1);
            boolean is_authorized = (cursor.getInt(2) == 1);
            String albumId = cursor.getString(3);
            String albumName = cursor.getString(4);
            String trackId = cursor.getString(5);
            String trackName = cursor.getString(6);
            String trackCover = cursor.getString(7);
            String duration = cursor.getString(8);
            String playUrl = cursor.getString(9);
            String extraUrl = cursor.getString(10);
            boolean is_free = (cursor.getInt(11) == 1);
            boolean is_paid = (cursor.getInt(12) == 1);
            String picture = cursor.getString(13);

            media.setCacheId(cacheid);
            media.setHostName(hostName);
            media.setIs_authorized(is_authorized);
            media.setAlbumId(albumId);
            media.setAlbumName(albumName);
            media.setTrackId(trackId);
            media.setTrackName(trackName);
            media.setCover(trackCover);
            media.setDuration(duration);
            media.setPlayUrl(playUrl);
            media.setExtraUrl(extraUrl);
            media.setIs_free(is_free);
            media.setIs_paid(is_paid);
            // Each track gets a one-element cover list built from the picture column, even when
            // that column holds no URL.
            List<Picture> pictureList = new ArrayList<Picture>();
            Picture pic = new Picture();
            pic.setUrl(picture);
            pictureList.add(pic);
            media.setCoverPics(pictureList);

            medias.add(media);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return medias;
    }


    /**
     * Same layout as queryFavorSqLite plus source at index 14, matching ProgramHistoryColumns'
     * order, so a select * on that table lines up index for index.
     */
    public ArrayList<ProgramTrack> queryHistorySqLite(String sql, String[] selectionArgs) {


        ArrayList<ProgramTrack> medias = new ArrayList<ProgramTrack>();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            ProgramTrack media = new ProgramTrack();
            String cacheid = cursor.getString(0);
            String hostName = cursor.getString(1);
            boolean is_authorized = (cursor.getInt(2) == 1);
            String albumId = cursor.getString(3);
            String albumName = cursor.getString(4);
            String trackId = cursor.getString(5);
            String trackName = cursor.getString(6);
            String trackCover = cursor.getString(7);
            String duration = cursor.getString(8);
            String playUrl = cursor.getString(9);
            String extraUrl = cursor.getString(10);
            boolean is_free = (cursor.getInt(11) == 1);
            boolean is_paid = (cursor.getInt(12) == 1);
            String picture = cursor.getString(13);
            // Read as an int and handed unchanged to setSource.
            int source=	cursor.getInt(14);

            media.setCacheId(cacheid);
            media.setHostName(hostName);
            media.setIs_authorized(is_authorized);
            media.setAlbumId(albumId);
            media.setAlbumName(albumName);
            media.setTrackId(trackId);
            media.setTrackName(trackName);
            media.setCover(trackCover);
            media.setDuration(duration);
            media.setPlayUrl(playUrl);
            media.setExtraUrl(extraUrl);
            media.setIs_free(is_free);
            media.setIs_paid(is_paid);
            List<Picture> pictureList = new ArrayList<Picture>();
            Picture pic = new Picture();
            pic.setUrl(picture);
            pictureList.add(pic);
            media.setCoverPics(pictureList);
            media.setSource(source);

            medias.add(media);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return medias;
    }

    public ArrayList<ProgramRecentMeta> queryRecentSQLite(String sql, String[] selectionArgs) {


        ArrayList<ProgramRecentMeta> medias = new ArrayList<ProgramRecentMeta>();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
        // The column count and column names are only logged for debugging; the names are fetched
        // again on each row.
        int	columnCount	=	cursor.getColumnCount();
        LogUtil.D(TAG,	"columnCount:"	+	columnCount);
        while (cursor.moveToNext()) {
            ProgramRecentMeta media = new ProgramRecentMeta();
            String[] names	=	cursor.getColumnNames();
            LogUtil.D(TAG,	"names.length:"	+	names.length);
            String contentType = cursor.getString(0);
            String albumId = cursor.getString(1);
            String albumName = cursor.getString(2);
            String albumCover = cursor.getString(3);
            String trackId = cursor.getString(4);
            String trackName = cursor.getString(5);
            String trackCover = cursor.getString(6);
            String breakSecond = cursor.getString(7);
            int is_paid = cursor.getInt(8);
            int is_authorized = cursor.getInt(9);
            int is_free	= cursor.getInt(10);
            int is_upload = cursor.getInt(11);

            media.setContentType(contentType);
            media.setAlbumId(albumId);
            media.setAlbumName(albumName);
            media.setAlbumCover(albumCover);
            media.setTrackId(trackId);
            media.setTrackName(trackName);
            media.setTrackCover(trackCover);
            media.setBreakSecond(breakSecond);
            // Each flag reads back as true only for 1, the value ProgramFunction.insert writes for
            // true; it writes 0 for false.
            media.setIs_paid(is_paid == 1 ? true: false);
            media.setIs_authorized(is_authorized == 1 ? true: false);
            media.setIs_free(is_free == 1 ? true: false);
            media.setIs_upload(is_upload == 1 ? true: false);

            medias.add(media);
        }
        try {
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return medias;
    }

    /**
     * For statements without placeholders. execSQL runs a single statement, and a SQLException is
     * caught so the caller gets false instead of an exception.
     */
    public boolean updateSQLite(String sql) {
        boolean success	=	true;
        try {
            sqLiteDatabase.execSQL(sql);
        } catch (SQLException	e)	{
            e.printStackTrace();
            success	=	false;
        }
        // Logs the full SQL and its outcome on every call, whether it succeeded or not.
        LogUtil.D(TAG,	"updateSQLite :"	+	sql	+	"。"	+	success);
        return	success;
    }

    /**
     * Same as above, but bindArgs fill the statement's ? placeholders in order, so values
     * containing quotes need no escaping.
     */
    public boolean	updateSQLite(String	sql,	Object[]	bindArgs)	{
        boolean	success	=	true;
        try	{
            sqLiteDatabase.execSQL(sql,	bindArgs);
        } catch	(SQLException	e)	{
            e.printStackTrace();
            LogUtil.D(TAG,	e.getMessage());
            success	=	false;
        }
        LogUtil.D(TAG,	"updateSQLite :"	+	sql	+	"。"	+	success);
        return	success;
    }

    /**
     * Runs on the database passed in rather than this object's own handle, so a caller can route
     * the write through a handle it holds.
     */
    public boolean	updateSQLite(String	sql,	Object[]	bindArgs,	SQLiteDatabase	sqLiteDatabase1)	{
        boolean	success	=	true;
        try	{
            sqLiteDatabase1.execSQL(sql,	bindArgs);
        } catch	(SQLException	e)	{
            e.printStackTrace();
            LogUtil.D(TAG,	e.getMessage());
            success	=	false;
        }
        LogUtil.D(TAG,	"updateSQLite :"	+	sql	+	"。"	+	success);
        return	success;
    }
}

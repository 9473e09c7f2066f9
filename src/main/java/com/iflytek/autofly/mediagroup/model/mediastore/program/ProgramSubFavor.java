/*
 * Keeps album subscriptions in program_sub and track favourites in program_favor, running every
 * statement through ProgramDBManager. Subscribing or favouriting first looks up the album or track
 * id. A missing row is inserted with its flag at 1, and an existing row just gets its flag set to
 * 1. Unsubscribing sets the flag to 0 rather than deleting the row, and the check and list queries
 * filter on that flag. The list insert and delete methods lock on the shared instance, and the
 * list inserts write through the handle opened at construction.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏与关注
 */
public class ProgramSubFavor
{
    private static final String TAG = "ProgramSubFavor";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ProgramSubFavor instance;

    private ProgramDBManager programDBManager;

    private SQLiteDatabase sqLiteDatabase;

    private DbHelper dbHelper;

    private String table_sub = "program_sub";

    private String table_favor = "program_favor";

    /**
     * Only the first caller's Context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static ProgramSubFavor getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (ProgramSubFavor.class)
            {
                if(instance == null)
                {
                    instance = new ProgramSubFavor(context);
                }
            }
        }
        return instance;
    }

    /**
     * The handle opened here is reused by insertSubList and insertFavorList for every row they
     * write.
     */
    private ProgramSubFavor(Context context)
    {
        programDBManager = new ProgramDBManager(context);
        dbHelper = new DbHelper(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     *  专辑已订阅
     * @param albumId
     * @return
     */
    public boolean isSub(String albumId)
    {
        // True only when a row for this albumId exists and has is_sub = 1; a row that was
        // unsubscribed counts as not subscribed. "*from" still parses, because SQLite tokenises *
        // on its own.
        String sql = "select *from " + table_sub + " where albumId = ?" + " and "
                + ProgramSubColumns.IS_SUB + " = 1";
        ArrayList<ProgramAlbum> list = programDBManager.querySubSqLite(sql, new String[]{albumId} );
        return list != null && list.size() != 0;
    }

    /**
     * 音频已收藏
     * @param trackId
     * @return
     */
    public boolean isFavor(String trackId)
    {
        // is_favor has no constant in the column classes, so its name is written literally here
        // and in the other favour statements.
        String sql = "select *from " + table_favor + " where trackId = ?" + " and "
            + "is_favor" + " = 1";

        ArrayList<ProgramTrack> list = programDBManager.queryFavorSqLite(sql, new String[]{trackId} );
        return list != null && list.size() != 0;
    }

    /**
     * 关注专辑
     * @param programAlbum
     * @return
     */
    public boolean subAlbum(ProgramAlbum programAlbum)
    {
        // Returns false only for a null album. Otherwise it returns true whether the insert or
        // update took effect, because the updateSQLite result is not checked.
        boolean is_success = false;
        if(programAlbum == null)
        {
            return is_success;
        }

        String albumId = programAlbum.getAlbumId();
        //查询是否存在
        String sql = "select *from " + table_sub + " where albumId = ?";
        // This lookup ignores is_sub, so an album that was unsubscribed is found and switched back
        // on. Subscribe A inserts a row with is_sub 1, unsubscribe sets it to 0, and subscribing
        // again updates it to 1 without adding a second row.
        ArrayList<ProgramAlbum> list = programDBManager.querySubSqLite(sql, new String[]{ albumId } );
        if(list == null || list.size() == 0)
        {
            //不存在insert
            insertAlbum(programAlbum);
        }
        else
        {
            //存在update
            String sql2 = "update " + table_sub + " set " + ProgramSubColumns.IS_SUB + " = 1" + " where albumId = ?";
            // Only the flag changes here; the stored name and covers are not refreshed from
            // programAlbum.
            programDBManager.updateSQLite(sql2, new String[]{ albumId });
         }

        is_success = true;
        return is_success ;
    }

    /**
     * 取消专辑关注
     * @param albumId
     * @return
     */
    public boolean unSubAlbum(String albumId)
    {
        // Returns false when no row exists for the albumId. Otherwise it writes is_sub 0 and
        // returns true, even if the album was already unsubscribed.
        String sql = "select *from " + table_sub + " where albumId = ?";
        ArrayList<ProgramAlbum> list = programDBManager.querySubSqLite(sql, new String[]{ albumId } );
        if(list == null || list.size() == 0)
        {
            return false;
        }
        else
        {
            //存在update
            String sql2 = "update " + table_sub + " set " + ProgramSubColumns.IS_SUB + " = 0" + " where albumId = ?";
            programDBManager.updateSQLite(sql2, new String[]{ albumId });
        }

        return  true;
    }

    /**
     * 收藏音频
     * @param programTrack
     * @return
     */
    public boolean favorAlbum(ProgramTrack programTrack)
    {
        // Favourites a track keyed by trackId. A null track returns false, and any other call
        // returns true.
        boolean is_success = false;
        if(programTrack == null)
        {
            return is_success;
        }
        String trackId = programTrack.getTrackId();
        //查询是否存在
        String sql = "select *from " + table_favor + " where trackId = ?";
        // Same rule as subAlbum: a track whose flag was cleared earlier is reactivated by the
        // update, so one row per trackId is kept.
        ArrayList<ProgramTrack> list = programDBManager.queryFavorSqLite(sql, new String[]{ trackId } );
        if(list == null || list.size() == 0)
        {
            //不存在insert
            insertFavor(programTrack);
        }
        else
        {
            //存在update
            String sql2 = "update " + table_favor + " set " +
                    "is_favor" + " = 1" + " where trackId = ?";
            programDBManager.updateSQLite(sql2, new String[]{ trackId });
        }

        is_success = true;
        return is_success ;
    }

    /**
     * 取消收藏音频
     * @param trackId
     * @return
     */
    public boolean unFavorAlbum(String trackId)
    {
        // Returns false when the lookup finds nothing for this trackId. Otherwise it sets is_favor
        // to 0 and returns true.
        String sql = "select *from " + table_favor + " where trackId = ?";
        ArrayList<ProgramAlbum> list = programDBManager.querySubSqLite(sql, new String[]{ trackId } );
        if(list == null || list.size() == 0)
        {
            return false;
        }
        else
        {
            //存在update
            String sql2 = "update " + table_favor + " set " + "is_favor" + " = 0" + " where trackId = ?";
            programDBManager.updateSQLite(sql2, new String[]{ trackId });
        }

        return  true;
    }

    /**
     * 查询订阅的专辑
     * @return
     */
    public ArrayList<ProgramAlbum> querySubList()
    {
        // The flag is bound as the string "1"; SQLite converts it to a number when comparing with
        // the INTEGER is_sub column, so rows stored as 1 match.
        String sql = "select *from " + table_sub + " where is_sub = ?";
        return programDBManager.querySubSqLite(sql, new String[]{ "1" } );
    }

    /**
     * 查询收藏的音频
     * @return
     */
    public ArrayList<ProgramTrack> queryFavorList()
    {
        // Returns only tracks whose is_favor flag is set, in SQLite's own row order.
        String sql = "select *from " + table_favor + " where is_favor = ?";
        return programDBManager.queryFavorSqLite(sql, new String[]{ "1" } );
    }

    /**
     * Writes a fresh subscribed row: contentType and breakSecond are empty, is_authorized and
     * is_free are 0, is_sub is 1, and both cover columns take getCover(). The twelve args must
     * follow the column order exactly, since binding is positional.
     */
    private void insertAlbum(ProgramAlbum programAlbum)
    {
        if(programAlbum == null)
        {
            return;
        }

        String contentType = "";
        String albumId = programAlbum.getAlbumId();
        String albumName = programAlbum.getAlbumName();
        String albumCover = programAlbum.getCover();
        String trackId = programAlbum.getTrackId();
        String trackName = programAlbum.getTrackName();
        String trackCover = programAlbum.getCover();
        String breakSecond = "";
        int is_paid = programAlbum.isIs_paid() ? 1 : 0;
        int is_authorized = 0;
        int is_free = 0;
        int is_sub = 1;

        String sql = " insert into " + table_sub + " ( contentType , albumId, " +
                "albumName, albumCover, trackId, trackName, " +
                "trackCover, breakSecond, is_paid, is_authorized, is_free, is_sub ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        Object[] args = {contentType, albumId, albumName, albumCover, trackId, trackName,
                trackCover, breakSecond, is_paid, is_authorized, is_free, is_sub };

        programDBManager.updateSQLite(sql, args);
    }


    /**
     * Builds the same row as the one-argument version but runs it on the handle passed in, through
     * the three-argument updateSQLite.
     */
    private void insertAlbum(ProgramAlbum programAlbum, SQLiteDatabase sqLiteDatabase)
    {
        if(programAlbum == null)
        {
            return;
        }

        String contentType = "";
        String albumId = programAlbum.getAlbumId();
        String albumName = programAlbum.getAlbumName();
        String albumCover = programAlbum.getCover();
        String trackId = programAlbum.getTrackId();
        String trackName = programAlbum.getTrackName();
        String trackCover = programAlbum.getCover();
        String breakSecond = "";
        int is_paid = programAlbum.isIs_paid() ? 1 : 0;
        int is_authorized = 0;
        int is_free = 0;
        int is_sub = 1;

        String sql = " insert into " + table_sub + " ( contentType , albumId, " +
                "albumName, albumCover, trackId, trackName, " +
                "trackCover, breakSecond, is_paid, is_authorized, is_free, is_sub ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        Object[] args = {contentType, albumId, albumName, albumCover, trackId, trackName,
                trackCover, breakSecond, is_paid, is_authorized, is_free, is_sub };

        programDBManager.updateSQLite(sql, args, sqLiteDatabase);
    }


    //收藏
    private void insertFavor(ProgramTrack programTrack)
    {
        // Builds the same 15-column row shape as the history insert, with is_favor 1 in place of
        // source. is_authorized is always 0, and the trackCover column takes getCover().
        if(programTrack == null)
        {
            return;
        }

        String cacheId = programTrack.getCacheId();
        String hostName = programTrack.getHostName();
        boolean is_authorized = false;
        String albumId = programTrack.getAlbumId();
        String albumName = programTrack.getAlbumName();
        String trackId = programTrack.getTrackId();
        String trackName = programTrack.getTrackName();
        String cover = programTrack.getCover();

        String duration = programTrack.getDuration();
        String playUrl = programTrack.getPlayUrl();
        String extraUrl = programTrack.getExtraUrl();

        boolean is_free = programTrack.isIs_free();
        boolean is_paid = programTrack.isIs_paid();

        String picture = "";
        // The first cover picture's URL is used when one exists; otherwise the plain cover string
        // is stored as the picture.
        if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0)
        {
            picture = ((Picture) programTrack.getCoverPics().get(0)).getUrl();
        }else
        {
            picture = cover;
        }

        boolean is_favor = true;

        String sql = " insert into " + table_favor + " ( cacheId , hostName, is_authorized, albumId, " +
                "albumName, trackId, trackName, " +
                "trackCover, duration, playUrl, extraUrl, is_free, is_paid, picture, is_favor ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        Object[] args = { cacheId, hostName, is_authorized ? 1 : 0, albumId, albumName, trackId, trackName,
                cover, duration, playUrl, extraUrl, is_free ? 1 : 0, is_paid ? 1 : 0, picture, is_favor ? 1 : 0 };

        programDBManager.updateSQLite(sql, args);
    }

    /**
     * Same row as the one-argument insertFavor, written on the supplied handle.
     */
    private void insertFavor(ProgramTrack programTrack, SQLiteDatabase sqLiteDatabase)
    {
        if(programTrack == null)
        {
            return;
        }

        String cacheId = programTrack.getCacheId();
        String hostName = programTrack.getHostName();
        boolean is_authorized = false;
        String albumId = programTrack.getAlbumId();
        String albumName = programTrack.getAlbumName();
        String trackId = programTrack.getTrackId();
        String trackName = programTrack.getTrackName();
        String cover = programTrack.getCover();

        String duration = programTrack.getDuration();
        String playUrl = programTrack.getPlayUrl();
        String extraUrl = programTrack.getExtraUrl();

        boolean is_free = programTrack.isIs_free();
        boolean is_paid = programTrack.isIs_paid();

        String picture = "";
        if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0)
        {
            picture = ((Picture) programTrack.getCoverPics().get(0)).getUrl();
        }else
        {
            picture = cover;
        }
        boolean is_favor = true;

        String sql = " insert into " + table_favor + " ( cacheId , hostName, is_authorized, albumId, " +
                "albumName, trackId, trackName, " +
                "trackCover, duration, playUrl, extraUrl, is_free, is_paid, picture, is_favor ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        Object[] args = { cacheId, hostName, is_authorized ? 1 : 0, albumId, albumName, trackId, trackName,
                cover, duration, playUrl, extraUrl, is_free ? 1 : 0, is_paid ? 1 : 0, picture, is_favor ? 1 : 0 };

        programDBManager.updateSQLite(sql, args, sqLiteDatabase);
    }

    /**
     * Unlike subAlbum, this makes no existence check, so each album in the list becomes a new row
     * even when its albumId is already stored. The lock on this instance keeps it from
     * interleaving with the other locked list methods.
     */
    public void insertSubList(List<ProgramAlbum> list)
    {
        synchronized (this)
        {
            if (list == null || list.size() <= 0)
            {
                return;
            }

            // Walks the caller's list directly, with no copy, so the list must not change while
            // this loop runs.
            for(ProgramAlbum programAlbum : list)
            {
                insertAlbum(programAlbum, sqLiteDatabase);
            }

        }

    }

    public void insertFavorList(List<ProgramTrack> list)
    {

        synchronized (this)
        {
            if (list == null || list.size() <= 0)
            {
                return;
            }

            // A snapshot, so changes the caller makes to its list during the inserts do not
            // disturb the iteration.
            List<ProgramTrack> tempList = new ArrayList<>(list);

            for(ProgramTrack programTrack : tempList)
            {
                insertFavor(programTrack, sqLiteDatabase);
            }
        }

    }

      public boolean deleteSubList()
    {
        synchronized (this)
        {
            // Removes every row, including unsubscribed ones; the result is whatever updateSQLite
            // returns.
            String sql = "delete from " + table_sub + " where 1=1";

            return programDBManager.updateSQLite(sql);
        }
    }



    public boolean deleteFavorList()
    {
        synchronized (this)
        {
            // Clears every favourite row, flagged or not, under the same instance lock as the list
            // inserts.
            String sql = "delete from " + table_favor + " where 1=1";

            return programDBManager.updateSQLite(sql);
        }
    }
}

/*
 * Records played program tracks in the program_history table and reads them back. insert flattens
 * a ProgramTrack into a positional 15-column insert that ProgramDBManager runs. Booleans are
 * stored as 1 or 0, and the picture column is taken from the first cover picture or, failing that,
 * the plain cover. insertList inserts a copy of the caller's list one row at a time, deleteAll
 * empties the table, and queryAll passes a select-all to ProgramDBManager, which turns the rows
 * back into ProgramTrack objects. No lookup happens before an insert, so inserting the same track
 * twice writes two rows.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgramHistoryManager
{
    private static final String TAG = "ProgramHistoryManager";

    /**
     * Runs every statement this class issues; the methods here only build the SQL text and its
     * argument array.
     */
    private ProgramDBManager programDBManager;

    /**
     * Opened readable in the constructor and replaced by the writable handle each time insert
     * runs.
     */
    private SQLiteDatabase sqLiteDatabase;

    private DbHelper dbHelper;

    /**
     * Concatenated into the SQL text rather than bound, because SQLite placeholders can only bind
     * values, not table names.
     */
    private String table_name = "program_history";

    public ProgramHistoryManager(Context context)
    {
        programDBManager = new ProgramDBManager(context);
        dbHelper = new DbHelper(context);
        sqLiteDatabase = dbHelper.getReadableDatabase();
    }

    /**
     * A null track is ignored. is_authorized is always written as 0 whatever the track holds.
     */
    private void insert(ProgramTrack programTrack)
    {
        if(programTrack == null)
        {
            return;
        }

        sqLiteDatabase = dbHelper.getWritableDatabase();

        String cacheId = programTrack.getCacheId();
        String hostName = programTrack.getHostName();
        int source = programTrack.getSource();
        boolean is_authorized = false;
        String albumId = programTrack.getAlbumId();
        String albumName = programTrack.getAlbumName();
        String trackId = programTrack.getTrackId();
        String trackName = programTrack.getTrackName();
        String trackCover = programTrack.getCover();

        String duration = programTrack.getDuration();
        String playUrl = programTrack.getPlayUrl();
        String extraUrl = programTrack.getExtraUrl();

        boolean is_free = programTrack.isIs_free();
        boolean is_paid = programTrack.isIs_paid();

        // Picks the picture column: with cover pictures [p1, p2] it stores p1's URL; with a null
        // or empty list it stores getCover(). The cast assumes the list holds Picture objects.
        String picture = "";
        if (programTrack.getCoverPics() != null && programTrack.getCoverPics().size() > 0)
        {
            picture = ((Picture) programTrack.getCoverPics().get(0)).getUrl();
        }else
        {
            picture = programTrack.getCover();
        }

        LogUtil.D(TAG, "source:" + source);

        String sql = " insert into " + table_name + " ( cacheId , hostName, is_authorized, albumId, " +
                "albumName, trackId, trackName, " +
                "trackCover, duration, playUrl, extraUrl, is_free, is_paid, picture, source ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        // Binding is positional, so this order must match the column list above one for one;
        // booleans become 1 or 0 and source stays an int.
        Object[] args = { cacheId, hostName, is_authorized ? 1 : 0, albumId, albumName, trackId, trackName,
                trackCover, duration, playUrl, extraUrl, is_free ? 1 : 0, is_paid ? 1 : 0, picture, source };

        programDBManager.updateSQLite(sql, args);
    }

    public boolean deleteAll()
    {
        // "where 1=1" matches every row, so the whole table is emptied; the return value is
        // whatever updateSQLite reports.
        String sql = "delete from " + table_name + " where 1=1";

        return programDBManager.updateSQLite(sql);
    }

    /**
     * Null or empty input returns without touching the database; each element becomes its own
     * insert, and null elements are skipped inside insert.
     */
    public void insertList(List<ProgramTrack> list)
    {
        if (list == null || list.size() <= 0)
        {
            return ;
        }
        // Iterates a copy, so changes the caller makes to its list during the inserts do not
        // disturb the loop.
        List<ProgramTrack> tempList = new ArrayList<>(list);

        for(ProgramTrack programTrack : tempList)
        {
            insert(programTrack);
        }
    }

    public ArrayList<ProgramTrack> queryAll()
    {
        // No ORDER BY, so rows come back in SQLite's own order; the argument array is null because
        // the statement has no placeholders.
        String sql = "select * from " + table_name;
        return programDBManager.queryHistorySqLite(sql, null);
    }
}

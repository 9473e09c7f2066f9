/*
 * Stores and reads recently played album entries in the program_recent table. Writes build
 * parameterised SQL and hand it to ProgramDBManager, and reads come back through queryRecentSQLite
 * as ProgramRecentMeta objects. insert keeps one row per album by deleting any rows with the same
 * albumId before adding the new one. One shared instance serves the process, and deleteAll and the
 * list insert serialise on that instance's lock.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.program;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ProgramFunction {
    private static final String TAG = "ProgramFunction";
    private	ProgramDBManager	programDBManager;
    private	SQLiteDatabase sqLiteDatabase;
    private	DbHelper dbHelper;

    private	String	table_name	=	"program_recent";
    /**
     * volatile so that, with the double-checked locking below, a thread that sees a non-null
     * instance also sees its fully constructed fields.
     */
    public static volatile	ProgramFunction	instance;

    private ProgramFunction(Context	context)	{
        programDBManager	=	new	ProgramDBManager(context);
        dbHelper	=	new	DbHelper(context);
        // A second handle, separate from the one ProgramDBManager opens; only the list insert
        // passes it down for the delete and insert steps.
        sqLiteDatabase	=	dbHelper.getReadableDatabase();
    }
    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static	ProgramFunction	getInstance(Context	context)	{

        if	(instance	==	null)	{
            synchronized	(ProgramFunction.class)	{
                if	(instance	==	null)	{
                    instance	=	new	ProgramFunction(context);
                }
            }
        }
        return	instance;
    }

    public boolean	deleteAll()	{
        synchronized	(this)	{
            StringBuilder	sb	=	new	StringBuilder();
            // "where 1=1" matches every row, so the whole table is cleared; the result is false if
            // execSQL throws.
            sb.append("delete from ").append(table_name).append(" where 1=1");
            String	sql	=	sb.toString();
            boolean	success	=	programDBManager.updateSQLite(sql);
            return	success;
        }
    }

    /**
     * Replaces by album: if album "A" holds a row for track 3, inserting a meta for album "A" and
     * track 5 deletes the old row and adds the new one, leaving one row for "A". A null media
     * returns false without touching the table.
     */
    public boolean	insert(ProgramRecentMeta	media)	{

        if	(null	==	media)	{
            return	false;
        }

        String albumId	=	media.getAlbumId();

        StringBuilder	sb	=	new	StringBuilder();
        sb.append("select *from ").append(table_name).append(" where albumId = ?");
        String	sql	=	sb.toString();
        ArrayList<ProgramRecentMeta> queryList	=	programDBManager.queryRecentSQLite(sql,	new	String[]{albumId});
        // The select only decides whether a delete is needed; the delete removes every row with
        // that albumId, and its result is not checked.
        if	(0	==	queryList.size())	{
            //	nothing to do.
        }	else	{
            //	find the same key value, delete it.
            StringBuilder	deleteSB	=	new	StringBuilder();
            deleteSB.append("delete from ")	.append(table_name)	.append(" where albumId = ?");
            String	deleteSQL	=	deleteSB.toString();
            programDBManager.updateSQLite(deleteSQL, new String[]{albumId});
        }

        String contentType = media.getContentType();
        String albumIdNew = media.getAlbumId();
        String	albumName	=	media.getAlbumName();
        String albumCover	=	media.getAlbumCover();
        String	trackId	=	media.getTrackId();
        String	trackName	=	media.getTrackName();
        String	trackCover	=	media.getTrackCover();
        String breakSecond	=	media.getBreakSecond();

        // Booleans are written as 1 or 0, the form that queryRecentSQLite turns back into
        // booleans.
        int is_paid	=	media.isIs_paid() ? 1	:	0;
        int is_authorized	=	media.isIs_authorized() ? 1	:	0;
        int is_free	=	media.isIs_free() ? 1	:	0;
        int is_upload	=	media.isIs_upload() ? 1 :	0;

        sb	=	new	StringBuilder();
        sb.append(" insert into ")	.append(table_name)
                .append(" ( contentType , albumId, albumName, albumCover, trackId, trackName, trackCover, breakSecond, is_paid, is_authorized, is_free, is_upload ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
        sql	=	sb.toString();

        Object[]	bindArgs	=	new	Object[]{contentType, albumIdNew, albumName, albumCover, trackId, trackName, trackCover, breakSecond, is_paid, is_authorized, is_free, is_upload};

        // The returned value reflects only the insert, not the earlier delete.
        return programDBManager.updateSQLite(sql,	bindArgs);

    }

    /**
     * Same steps as insert above, but the delete and insert run on the given database, while the
     * existence check still uses ProgramDBManager's own handle.
     */
    public boolean	insert(ProgramRecentMeta	media, SQLiteDatabase sqLiteDatabase)	{

        if	(null	==	media)	{
            return	false;
        }

        String albumId	=	media.getAlbumId();

        StringBuilder	sb	=	new	StringBuilder();
        sb.append("select *from ").append(table_name).append(" where albumId = ?");
        String	sql	=	sb.toString();
        ArrayList<ProgramRecentMeta> queryList	=	programDBManager.queryRecentSQLite(sql,	new	String[]{albumId});
        if	(0	==	queryList.size())	{
            //	nothing to do.
        }	else	{
            //	find the same key value, delete it.
            StringBuilder	deleteSB	=	new	StringBuilder();
            deleteSB.append("delete from ")	.append(table_name)	.append(" where albumId = ?");
            String	deleteSQL	=	deleteSB.toString();
            programDBManager.updateSQLite(deleteSQL, new String[]{albumId}, sqLiteDatabase);
        }

        String contentType = media.getContentType();
        String albumIdNew = media.getAlbumId();
        String	albumName	=	media.getAlbumName();
        String albumCover	=	media.getAlbumCover();
        String	trackId	=	media.getTrackId();
        String	trackName	=	media.getTrackName();
        String	trackCover	=	media.getTrackCover();
        String breakSecond	=	media.getBreakSecond();

        int is_paid	=	media.isIs_paid() ? 1	:	0;
        int is_authorized	=	media.isIs_authorized() ? 1	:	0;
        int is_free	=	media.isIs_free() ? 1	:	0;
        int is_upload	=	media.isIs_upload() ? 1 :	0;

        sb	=	new	StringBuilder();
        sb.append(" insert into ")	.append(table_name)
                .append(" ( contentType , albumId, albumName, albumCover, trackId, trackName, trackCover, breakSecond, is_paid, is_authorized, is_free, is_upload ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
        sql	=	sb.toString();

        Object[]	bindArgs	=	new	Object[]{contentType, albumIdNew, albumName, albumCover, trackId, trackName, trackCover, breakSecond, is_paid, is_authorized, is_free, is_upload};

        return programDBManager.updateSQLite(sql,	bindArgs, sqLiteDatabase);

    }

    /**
     * Holds the instance lock for the whole batch, so deleteAll cannot run in the middle of it. A
     * null or empty list returns false; otherwise the result is true whether or not each item's
     * insert succeeded, and null items are passed over by the single insert's null check.
     */
    public boolean	insert(List<ProgramRecentMeta>	recentMetas)	{
        synchronized (this)	{
            if	(null	==	recentMetas	||	0	==	recentMetas.size())	{
                return	false;
            }	else	{

                for	(ProgramRecentMeta	recentMeta	:	recentMetas)	{
                    insert(recentMeta, sqLiteDatabase);
                }

                return	true;
            }
        }
    }


    /**
     * 查询所有最近播放记录
     */
    public	ArrayList<ProgramRecentMeta>	queryAll()	{

        StringBuilder	sb	=	new	StringBuilder();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        sb.append("select * from ").append(table_name);
        String	sql	=	sb.toString();
        ArrayList<ProgramRecentMeta> queryList	=	programDBManager.queryRecentSQLite(sql,	null);
        return	queryList;
    }

    /**
     * 查询没有上传到服务器的数据
     */
    public	ArrayList<ProgramRecentMeta>	queryNotUpload()	{
        StringBuilder	sb	=	new	StringBuilder();
        // Selection arguments are bound as strings, so the flag is passed as "0", the value insert
        // writes when isIs_upload is false.
        sb.append("select *from ").append(table_name).append(" where is_upload = ?");
        String	sql	=	sb.toString();
        ArrayList<ProgramRecentMeta> queryList	=	programDBManager.queryRecentSQLite(sql,	new
                String[]{"0"});
        return	queryList;
    }


}

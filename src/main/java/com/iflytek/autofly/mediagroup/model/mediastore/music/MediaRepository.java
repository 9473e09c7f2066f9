/*
 * Keeps the local SQLite store behind the music screens: paged online list caches, favorites,
 * recent-play history, the current playlist and per-list playback breakpoints, and it also turns
 * USB scan results into AudioMeta items. One shared instance, from getInstance, holds a writable
 * database. On construction it clears the cache and sheet tables, and it also clears playlist,
 * breakpoint, program and radio history when CARemoteSysManager reports memory disabled. Rows are
 * keyed by the _data path, whose prefix (such as /online/favor or /online/recent) selects the
 * list. Favor and cancel-favor requests run the remote call on an executor and change the local
 * tables only after the server reports success.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.AudioInfo;
import com.iflytek.autofly.ent.entity.EMusicSource;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.Dispatch;
import com.iflytek.autofly.mediagroup.model.account.MusicAccountManager;
import com.iflytek.autofly.mediagroup.model.changan.CARemoteSysManager;
import com.iflytek.autofly.mediagroup.model.mediastore.db.DbHelper;
import com.iflytek.autofly.mediagroup.model.mediastore.program.ProgramHistoryManager;
import com.iflytek.autofly.mediagroup.model.mediastore.radio.RadioRecentUtil;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;
import com.iflytek.autofly.xutils.md5.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Database access for music lists, favorites, play history and playback breakpoints.
 */

public class MediaRepository {
    /**
     * Writable connection opened once in the constructor and used for every insert, update and
     * delete here; read-only queries fetch a readable database from mDbHelper instead.
     */
    SQLiteDatabase mSQLiteDatabase = null;
    private DbHelper mDbHelper;
    /**
     * Values stored in the is_favor column; the public isFavor compares against FAVOR only, so any
     * other stored value counts as not favored.
     */
    public static final String FAVOR = "1";
    public static final String UNFAVOR = "2";

    public MediaRepository() {
        mDbHelper = new DbHelper(ENT.I.getContext());
        mSQLiteDatabase = mDbHelper.getWritableDatabase();
        // The cache table is wiped on every construction, so cached online pages never outlive the
        // process.
        delete("music_cache", null);
        // With memory disabled, playlist, breakpoints, program history and radio history are also
        // dropped, so nothing resumes after a restart.
        if (!CARemoteSysManager.isMemEnable()) {
            delete("music_playlist", null);
            delete("breakpoint", null);
            ProgramHistoryManager mProgramHistoryManager = new ProgramHistoryManager(ContextUtil.libContext);
            mProgramHistoryManager.deleteAll();
            //清空电台播放记录
            new RadioRecentUtil(ContextUtil.libContext).deleteHistory();
        }
        delete("music_sheet", null);
    }


    /**
     * Lazily created shared instance; every caller of getInstance gets the same database handle.
     */
    private static MediaRepository localRepository = null;

    /**
     * Synchronized so that concurrent first calls build one instance and run the startup deletions
     * only once.
     */
    public static synchronized MediaRepository getInstance() {
        if (localRepository == null) {
            localRepository = new MediaRepository();
        }
        return localRepository;
    }

    /**
     * Swaps every single quote for a double quote, e.g. it's becomes it"s.
     */
    private static final String rule(String s) {
        return s.replace("'", "\"");
    }

    /**
     * Plain insert of each item with no existence check, against the given database. An exception
     * stops the loop silently, so items after the failing one are not written. compareRawCache and
     * updatePlayList call it inside their own open transaction.
     */
    public void Insert(SQLiteDatabase mSQLiteDatabase, String tablename, List<AudioMeta> al) {
        try {
            for (AudioMeta item : al) {
                ContentValues values = new ContentValues();
                AudioColumns.createContentValues(values, item);
                mSQLiteDatabase.insert(tablename, null, values);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Upsert of a whole list inside one transaction. If any step throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the entire batch, not just the failing item.
     */
    public void bulkInsert(String tablename, List<AudioMeta> al) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (AudioMeta item : al) {
                ContentValues values = new ContentValues();
                AudioColumns.createContentValues(values, item);
                // The row-matching rules below mirror isExist(table, meta), so an update hits the
                // same rows whose presence was just detected.
                if (!isExist(tablename, item)) {
                    db.insert(tablename, null, values);
                } else {
                    String where;
                    String[] args;
                    if (item.isAlbum()) {
                        where = "(_data=?) AND (is_album=1)";
                        args = new String[]{item.getPath()};
                    } else if ("music_favor".equals(tablename)) {
                        where = "(_data=?) OR (songId=?)";
                        args = new String[]{item.getPath(), item.getSongId()};
                    } else {
                        where = "(_data=?) AND (songId=?)";
                        args = new String[]{item.getPath(), item.getSongId()};
                    }
                    db.update(tablename, values, where, args);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Insert-or-update keyed on _data. An item whose path is not valid counts as absent in isExist
     * and is therefore inserted.
     */
    public void inset(String path, AudioMeta cp) {
        ContentValues values = new ContentValues();

        if (!isExist(path, cp)) {
            AudioColumns.createContentValues(values, cp);
            mSQLiteDatabase.insert(path, null, values);
        } else {
            if (cp.isValidPath()) {
                AudioColumns.createContentValues(values, cp);
                String iid = cp.getPath();
                mSQLiteDatabase.update(path, values, " _data = ?", new String[]{iid});
            }
        }
    }

    /**
     * True only when a non-album row in the table has this songId with is_favor=1. The public
     * isFavor uses it as the fallback for music_cache.
     */
    private boolean isFavor(String tablename, AudioMeta cp) {
        if (cp == null) {
            return false;
        }
        String sql = "";
        String songId = cp.getSongId();
        boolean bFavor = false;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        sql = sql + "select is_favor from " + tablename;
        sql = sql + " where (songId=?)";
        sql = sql + " AND (is_favor=1)";
        sql = sql + " AND (is_album=0)";

        Cursor cursor = db.rawQuery(sql, new String[]{songId});
        try {
            if (cursor == null) {
                return false;
            }
            bFavor = cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bFavor;
    }


    /**
     * A null path clears the whole table; otherwise rows are removed by prefix, e.g.
     * "/online/favor" removes both "/online/favor" and "/online/favor/3". sqlEscapeString quotes
     * the pattern so it can be inlined in the clause.
     */
    public void delete(String tablename, String path) {
        String clouse = null;
        if (path != null) {
            clouse = "(_data LIKE " + DatabaseUtils.sqlEscapeString(path + "%") + ")";
        }
        mSQLiteDatabase.delete(tablename, clouse, null);
    }

    /**
     * Same prefix deletion, but run on the supplied database so it can join a caller's
     * transaction.
     */
    public void delete(SQLiteDatabase mSQLiteDatabase, String tablename, String path) {
        String clouse = null;
        if (path != null) {
            clouse = "(_data LIKE " + DatabaseUtils.sqlEscapeString(path + "%") + ")";
        }
        mSQLiteDatabase.delete(tablename, clouse, null);
    }


    /**
     * Maps a MusicDiss onto a cache header row: its picture, nickname and song count fill
     * album_pic, albumName and _count.
     */
    public void insetCache(String path, MusicDiss diss) {
        this.insetCache(path, diss.getDissPicPc(), diss.getNickname(), diss.getSongNum());
    }


    /**
     * Header row keyed by _data. Null fields are left out of the values, so an update keeps the
     * values already stored; an empty count is not written either.
     */
    public void insetCache(String cliendid, String album_pic, String albumName, String count) {
        ContentValues values = new ContentValues();
        values.put("_data", cliendid);
        if (album_pic != null) {
            values.put("album_pic", album_pic);
        }
        if (albumName != null) {
            values.put("albumName", albumName);
        }

        if ((count != null) && (count.length() > 0)) {
            values.put("_count", count);
        }
        if (!isExist("music_cache", cliendid)) {
            mSQLiteDatabase.insert("music_cache", null, values);
        } else {
            mSQLiteDatabase.update("music_cache", values, " _data = ?", new String[]{cliendid});
        }
    }

    /**
     * Lookup rules: album rows match by path with is_album=1; music_favor matches path or songId;
     * other tables need both. A null meta or invalid path reports false without querying.
     */
    public boolean isExist(String table, AudioMeta meta) {
        if ((meta == null) || (!meta.isValidPath())) {
            return false;
        }
        String where = "", sql = "";
        String[] args;
        boolean isExsit = false;
        if (meta.isAlbum()) {
            where = "(_data=?) AND (is_album=1)";
            args = new String[]{meta.getPath()};
        } else {
            if ("music_favor".equals(table)) {
                where = "(_data=?) OR (songId=?)";
            } else {
                where = "(_data=?) AND (songId=?)";
            }
            args = new String[]{meta.getPath(), meta.getSongId()};
        }
        sql = "select _data from " + table + " where " + where;
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, args);
        try {
            if (cursor == null) {
                return false;
            }
            isExsit = cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExsit;
    }

    /**
     * Exact match on _data. A null or empty path reports false without a query.
     */
    private boolean isExist(String table, String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return false;
        }
        boolean isExsit = false;
        String sql = "select _data from " + table + " where _data = ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{path});
        try {
            if (cursor == null) {
                return false;
            }
            isExsit = cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExsit;
    }

    /**
     * Song rows of the cached list whose path starts with the given prefix.
     */
    public List<AudioMeta> getCache(String path) {
        return getData("music_cache", path);
    }

    /**
     * Total item count stored in the cache header row for this prefix, 0 if no header exists.
     */
    public int getCacheCount(String path) {
        return getCount("music_cache", path);
    }

    /**
     * Returns null for an empty table name; img must be non-null, because startsWith is called on
     * it. Only non-album rows under the img prefix are read. Recent paths always read music_recent
     * newest first, whatever tablePath names. Favor lists sort by _page, then by time_modified
     * ascending; others sort by _page only.
     */
    public List<AudioMeta> getData(String tablePath, String img) {
        if ((tablePath == null) || (tablePath.isEmpty())) {
            return null;
        }
        String sql = "", clouse = "";
        sql = "select * from " + tablePath;
        clouse = "(is_album=0)" + " AND (_data LIKE " + DatabaseUtils.sqlEscapeString(img + "%") + ")";
        if (img.startsWith("/online/recent")) {
            sql = "select * from music_recent" + " where " + clouse + " order by " + "time_modified" + " desc";
        } else {
            if (img.startsWith("/online/favor")) {
                sql += " where " + clouse + " order by " + "_page" + " asc, " + "time_modified" + " asc";
            } else {
                sql += " where " + clouse + " order by " + "_page" + " asc";
            }
        }
        return rawListQuery(sql, null);
    }

    /**
     * Maps each row through AudioColumns.getMeta in cursor order; no rows or a null cursor give an
     * empty list, never null.
     */
    private List<AudioMeta> rawListQuery(String sql, String[] args) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<AudioMeta> results = new ArrayList<AudioMeta>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    results.add(AudioColumns.getMeta(cursor));
                }
                while (cursor.moveToNext());
            }
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    /**
     * Reads _count from the first album header row under the prefix; compareRawCache writes it
     * from the server total. With no header it returns 0.
     */
    public int getCount(String tablePath, String img) {
        int count = 0;
        String sql = "", clouse = "";
        sql = "select _count from " + tablePath;
        clouse = "(is_album=1)" + " AND (_data LIKE " + DatabaseUtils.sqlEscapeString(img + "%") + ")";
        sql += " where " + clouse;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Returns the is_favor string of the first row with this songId, or null when the table has
     * none, so the caller can tell no row apart from a stored "0".
     */
    private String checkFavor(String tablePath, AudioMeta meta) {
        if (meta == null) return null;
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String sql = "select is_favor from " + tablePath;
        sql += " where songId=?";
        String ret = null;
        String songId = meta.getSongId();
        Cursor cursorFavor;
        cursorFavor = db.rawQuery(sql, new String[]{songId});
        try {
            while (cursorFavor.moveToNext()) {
                ret = cursorFavor.getString(0);
                break;
            }
        } finally {
            if (cursorFavor != null) {
                cursorFavor.close();
            }
        }
        return ret;
    }

    /**
     * music_favor decides when it holds the song: a stored "0" returns false without checking the
     * cache. Only when no favor row exists does music_cache get asked, through the private
     * isFavor.
     */
    public boolean isFavor(AudioMeta audioMeta) {
        String ret = checkFavor("music_favor", audioMeta);
        if (ret == null) {
            return isFavor("music_cache", audioMeta);
        }
        return FAVOR.equals(ret);
    }

    /**
     * Writes the full item with is_favor=1. Presence is tested by path or songId, but the update
     * matches songId only, so every favor row of that song is rewritten. Cache rows of the same
     * song get only the flag.
     */
    public void addFavor(AudioMeta meta) {

        String whereClause = "(songId=?)";
        String[] args = new String[]{meta.getSongId()};
        ContentValues values = new ContentValues();
        AudioColumns.createContentValues(values, meta);
        values.put("is_favor", FAVOR);
        if (isExist("music_favor", meta)) {
            mSQLiteDatabase.update("music_favor", values, whereClause, args); //更新
        } else {
            mSQLiteDatabase.insert("music_favor", null, values);
        }
        if (isExist("music_cache", meta)) {
            ContentValues favorValues = new ContentValues();
            favorValues.put("is_favor", FAVOR);
            mSQLiteDatabase.update("music_cache", favorValues, whereClause, args);
        }
    }

    /**
     * Rows are kept and only the flag is set to "0" in both tables, so checkFavor later finds a
     * row and isFavor reports false.
     */
    public void removeFavor(AudioMeta meta) {
        String whereClause = "(songId=?)";
        String[] args = new String[]{meta.getSongId()};
        ContentValues values = new ContentValues();
        values.put("is_favor", "0");
        mSQLiteDatabase.update("music_favor", values, whereClause, args);
        mSQLiteDatabase.update("music_cache", values, whereClause, args);
    }

    /**
     * Records online plays only, under the object lock shared with compareRawCache. Paths outside
     * /online, and random-list paths while no account is logged in, are ignored.
     */
    public void addHistory(AudioMeta meta) {
        synchronized (this) {
            if (meta == null) return;
            String path = meta.getPath();
            if (path == null) return;
            if (!path.startsWith("/online")) return;
            if (!path.startsWith(File.separator)) return;
            if (path.startsWith("/online/random") && !MusicAccountManager.getInstance().isLogin()) {
                return;
            }

            // The copy is re-keyed under /online/recent, and its original path is kept as ori path
            // so the source list can be found again.
            AudioMeta recentMeta = new AudioMeta("/online/recent", meta);
            recentMeta.setOriPath(meta.getPath());

            ContentValues values = new ContentValues();
            AudioColumns.createContentValues(values, recentMeta);
            if (!path.startsWith("/online/recent")) {
                // keep at most 500 recent entries: drop the oldest beyond that, plus any previous entry of this song
                String condition = "((select count(" + "time_modified" + ") from " + "music_recent" + ") > " + 499 + ")" +
                        " and (" + "time_modified" + " in (select " + "time_modified" + " from " + "music_recent" + " order by "
                        + "time_modified" + " desc" + " limit (select count(" + "time_modified" + ") from " + "music_recent" + ") offset " + 499 + "))";
                // Example: with 520 rows, the subquery skips the 499 newest and selects the 21
                // oldest; deleting them leaves 499, and the insert brings the count to 500. Any
                // older row of this song is removed too, so it reappears once at the top.
                mSQLiteDatabase.delete("music_recent", "(songId = ?) OR (" + condition + ")", new String[]{recentMeta.getSongId()});
                mSQLiteDatabase.insert("music_recent", null, values);
            } else {
                values.remove("_ori_data");
                values.remove("time_modified");
                mSQLiteDatabase.update("music_recent", values, " _data = ?", new String[]{recentMeta.getPath()});
            }

        }
    }

    /**
     * Page -1 removes everything under the prefix, header included. Another page removes only that
     * page's song rows. A null path clears the whole table.
     */
    public void deleteCache(String path, int page) {
        String mClouse = null;
        if (path != null) {
            mClouse = "(_data LIKE " + DatabaseUtils.sqlEscapeString(path + "%") + ") ";
            mClouse += page == -1 ? "" : " AND (is_album=0) AND (_page=" + page + ")";
        }
        mSQLiteDatabase.delete("music_cache", mClouse, null);
    }

    /**
     * Stores one page of a server list. A total of 0, or a stored header total that differs from
     * the new one, means the old paging is stale, so the whole cached list goes. Example: header
     * says 40, server says 42, so the cache is cleared before writing. The method returns true in
     * every case.
     */
    public boolean compareRawCache(String path, int total, int page, List<AudioMeta> values) {
        synchronized (this) {
            int rawPage = getCacheCount(path);
            if (total == 0 || (rawPage != 0 && rawPage != total)) {
                deleteCache(path, -1);
            }
            try {
                //delete duplicate musics on cache
                String condition = "";
                // Example for page 2 with songs a and b: (_data LIKE 'p%') AND ((songId='a') OR
                // (songId='b') OR (_page=2)). This removes the old copy of the page and the same
                // songs left on other pages.
                condition += "(_data LIKE " + DatabaseUtils.sqlEscapeString(path + "%") + ") AND (";
                for (AudioMeta value : values) {
                    condition += "(songId=" + DatabaseUtils.sqlEscapeString(String.valueOf(value.getSongId())) + ") OR ";
                }
                condition += "(_page=" + page + "))";
                mSQLiteDatabase.delete("music_cache", condition, null);
                // The favorites list is mirrored into music_favor, so it gets the same cleanup.
                if (path.startsWith("/online/favor")) {
                    mSQLiteDatabase.delete("music_favor", condition, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!(values == null || values.isEmpty())) {

            }

            // Inside one transaction: header row with the total, then the page items, also copied
            // into music_favor for the favorites list. An empty page writes nothing, but the
            // transaction still commits.
            try {
                mSQLiteDatabase.beginTransaction();

                if (!(values == null || values.isEmpty())) {
                    AudioMeta head = new AudioMeta(path, null);
                    head.setCount(total + "");
                    inset("music_cache", head);
                    Insert(mSQLiteDatabase, "music_cache", values);
                    if (path.startsWith("/online/favor")) {
                        Insert(mSQLiteDatabase, "music_favor", values);
                    }
                }

                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        }
        return true;
    }

    /**
     * Only source id 112 is checked, and then info must be an AudioMeta; other ids report false.
     */
    public boolean isAudioFavored(int nSourceId, AudioInfo info) {

        if (nSourceId == 112) {
            AudioMeta audio = (AudioMeta) info;
            return isFavor(audio);
        }
        return false;
    }

    // favor online audio
    public void favorAudio(int nSourceId, final AudioInfo info, final IAsynActionListener listener) {
        if (info == null)
            return;
        if (!NetStateMonitor.getInstance().isNetAvailable()) {
            if (listener != null) {
                listener.actionFailed("-1");
            }
            return;
        }
        if ((nSourceId & 0x70) == 112) {
            final AudioMeta audio = (AudioMeta) info;
            // Applies only when the source is empty or the online music source. Without source
            // info the method returns without calling the listener.
            if (TextUtils.isEmpty(audio.getSource()) || audio.getSource().equalsIgnoreCase(EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName())) {
                if (audio.getSourceInfo() == null) {
                    return;
                }
                // Both remote calls, including the lookup of the user's song list id, run on an
                // executor thread. The operation code here is "1", and the local favor row is
                // written only in onSucceed.
                Dispatch.I.postRunnableByExecutors(new Runnable() {
                    @Override
                    public void run() {
                        RemoteRepository.musicOperDissSong(audio.getSourceInfo().getOriginalId(), RemoteRepository.musicQueryMySongDissId(), "1").subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {
                            @Override
                            public void onSucceed(BaseResult<UserInfoEntity> baseEntityInfo) {
                                addFavor(audio);
                                if (listener != null) {
                                    listener.actionSuccess();
                                }
                            }

                            @Override
                            public void onDefeat(BaseResult userInfoEntityBaseResult) {
                                if (listener != null) {
                                    listener.actionFailed(userInfoEntityBaseResult == null ? "" : userInfoEntityBaseResult.getCode());
                                }
                            }
                        });
                    }
                });

            }

        }
    }

    // cancle favor online audio
    public void cancleFavorAudio(int nSourceId, final AudioInfo info, final IAsynActionListener listener) {
        if (info == null)
            return;
        if ((nSourceId & 0x70) == 112 && info instanceof AudioMeta) {
            final AudioMeta audio = (AudioMeta) info;
            if (TextUtils.isEmpty(audio.getSource()) || audio.getSource().equalsIgnoreCase(EMusicSource.ONLINE_MUSIC_SOURCE.getSourceName())) {
                final String id;
                if (audio.getSourceInfo() == null) {
                    id = "";
                } else {
                    id = audio.getSourceInfo().getOriginalId();
                }
                Dispatch.I.postRunnableByExecutors(new Runnable() {
                    @Override
                    public void run() {
                        RemoteRepository.musicOperDissSong(id, RemoteRepository.musicQueryMySongDissId(), "2").subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {
                            @Override
                            public void onSucceed(BaseResult<UserInfoEntity> baseEntityInfo) {
                                removeFavor(audio);
                                if (listener != null) {
                                    listener.actionSuccess();
                                }
                            }

                            @Override
                            public void onDefeat(BaseResult userInfoEntityBaseResult) {
                                if (listener != null) {
                                    listener.actionFailed(userInfoEntityBaseResult == null ? "" : userInfoEntityBaseResult.getCode());
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Breakpoint row for the exact list path, built by AudioPlayListColumns.getMeta; null when
     * none is stored.
     */
    public PlaylistMeta getPlayItem(String path) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        PlaylistMeta m = null;
        StringBuilder sb = new StringBuilder();
        String clouse = " (_data = ?) ";
        sb.append("select * from ").append("breakpoint").append(" where ").append(clouse);
        Cursor cursor = db.rawQuery(sb.toString(), new String[]{path});

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    m = AudioPlayListColumns.getMeta(cursor);
                }
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
        }

        return m;
    }

    /**
     * Replaces the stored playlist for an online path: old rows under the prefix are deleted
     * first. When the first item already lives under /online/recent, the old rows are still
     * removed but nothing is inserted.
     */
    public void updatePlayList(String path, List<AudioMeta> values) {
        if (path == null || (path.isEmpty())) return;
        if (values == null || values.size() == 0) {
            return;
        }
        if (!path.startsWith("/online")) {
            return;
        }
        delete("music_playlist", path);

        if (!values.get(0).getPath().startsWith("/online/recent")) {
            try {
                mSQLiteDatabase.beginTransaction();
                Insert(mSQLiteDatabase, "music_playlist", values);
                mSQLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * The breakpoint row is keyed by the list path argument, while the item's own path must start
     * with the separator. Insert puts the list path into _data; an existing row is updated by the
     * same key. Exceptions are logged and dropped.
     */
    public void updatePlayInfo(String path, PlaylistMeta values) {
        ContentValues cv = new ContentValues();
        String p = values.getPath();
        if (p == null) return;
        if (!p.startsWith(File.separator)) return;
        AudioPlayListColumns.createContentValues(cv, values);

        try {
            if (!isExist("breakpoint", path)) {
                cv.put("_data", path);
                mSQLiteDatabase.insert("breakpoint", null, cv);
            } else {
                mSQLiteDatabase.update("breakpoint", cv, "(_data=?)", new String[]{path});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all online tables. Playlist and breakpoint rows are deleted only under the /online
     * prefix, so local and USB entries survive.
     */
    public void deleteOnline() {
        delete("music_sheet", null);
        delete("music_cache", null);
        delete("music_favor", null);
        delete("music_playlist", "/online");
        delete("breakpoint", "/online");
        delete("music_recent", null);
    }

    /**
     * Each song id is "USB", the device number and a 16-character MD5 of the path, e.g. device 2
     * gives "USB2" followed by the hash. Duplicates are dropped as judged by AudioMeta.equals,
     * keeping the first occurrence.
     */
    public List<AudioMeta> handleScanProcess(int deviceNo, List<MediaInfo> l) {
        List<AudioMeta> metaList = new ArrayList<AudioMeta>();
        String path;
        AudioMeta meta;
        for (MediaInfo m : l) {
            path = m.getPath();
            meta = new AudioMeta(path);
            meta.setOriPath(path);
            meta.setSongId("USB" + deviceNo + MD5Util.md5Decode16(path, "UTF-8"));
            meta.setPlayUrl(m.getPath());
            if (!TextUtils.isEmpty(path) && path.lastIndexOf("/") > 0) {
                // "/music/a.mp3" gives "a.mp3". A path whose only slash is at index 0 gets no
                // display name.
                meta.setDisplayName(path.substring(path.lastIndexOf("/") + 1));
            }
            // Device 0 maps to the USB source and 4 to the local source; any other number becomes
            // "USB" plus the number, e.g. "USB3".
            if (deviceNo == 0) {
                meta.setSource(EMusicSource.USB_SOURCE.getSourceName());
            } else if (deviceNo == 4) {
                meta.setSource(EMusicSource.LOCAL_SOURCE.getSourceName());
            } else {
                meta.setSource("USB" + deviceNo);
            }
            if (!metaList.contains(meta)) {
                metaList.add(meta);
            }
        }
        return metaList;
    }
}

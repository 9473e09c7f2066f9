package com.iflytek.autofly.mediagroup.model.mediastore.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * @Description ContentProvider
 */
public class MediaProvider extends ContentProvider {
    /**
     * The URI constants and the matcher paths are all built from this one authority string, so
     * changing it changes every provider URI at once.
     */
    public static final String AUTOHORITY = "com.iflytek.mediastore";
    public static final Uri MEDIA_URI = Uri.parse("content://" + AUTOHORITY + "/media");
    public static final Uri RECENT_URI = Uri.parse("content://" + AUTOHORITY + "/recent");
    public static final Uri PLAYLIST_URI = Uri.parse("content://" + AUTOHORITY + "/playlist");
    public static final Uri FAVOR_URI = Uri.parse("content://" + AUTOHORITY + "/favor");
    public static final Uri LOCAL_URI = Uri.parse("content://" + AUTOHORITY + "/local");
    public static final Uri BREAKPOINT_URI = Uri.parse("content://" + AUTOHORITY + "/breakpoint");


    /**
     * Match codes only need to be distinct from each other; getTableName is the only place that
     * maps them to tables.
     */
    private static final int MEDIA_CODE = 1; //播放列表
    private static final int RECENT_CODE = 2;//最近播放
    private static final int BREAK_POINT_CODE = 6;//断点播放
    private static final int PLAYLIST_CODE = 3;//歌单
    private static final int LOCAL_CODE = 4;//本地音乐
    private static final int FAVOR_CODE = 5;//音乐收藏

    /**
     * Static, but reassigned on every onCreate, so it always refers to the helper of the most
     * recent instance.
     */
    private static DbHelper dBHelper;
    private SQLiteDatabase db;
    private static final UriMatcher mMatcher;
    private Context mContext = null;
    private ContentResolver mContentResolver = null;

    /**
     * Stays null until onCreate has run, so callers of getMediaProvider must handle null.
     */
    private static MediaProvider mMediaProvider = null;

    public static MediaProvider getMediaProvider() {
        return mMediaProvider;
    }

    /**
     * 创建ContentProvider
     *
     * @return
     */
    @Override
    public boolean onCreate() {
        mContext = getContext();
        mContentResolver = mContext.getContentResolver();
        dBHelper = new DbHelper(getContext());
        // The database is opened for writing here, once, and every CRUD method below uses this
        // same handle.
        db = dBHelper.getWritableDatabase();
        mMediaProvider = this;
        return false;
    }

    /**
     * 根据URI获得数据表名
     *
     * @param uri
     * @return 表名
     */

    private String getTableName(Uri uri) {
        // Returns null for any URI that is not one of the six exact paths. A URI with an appended
        // id, such as the one insert returns, also yields null, so passing it back here throws
        // IllegalArgumentException.
        String tableName = null;
        switch (mMatcher.match(uri)) {
            case MEDIA_CODE:
                tableName = "music_sheet";
                break;
            case RECENT_CODE:
                tableName = "music_recent";
                break;
            case BREAK_POINT_CODE:
                tableName = "breakpoint";
                break;
            case PLAYLIST_CODE:
                tableName = "music_playlist";
                break;
            case LOCAL_CODE:
                tableName = "music_local";
                break;
            case FAVOR_CODE:
                tableName = "music_favor";
                break;
            default:
                break;
        }
        return tableName;
    }

    /**
     * 查询，返回游标，传递查询参数
     *
     * @param uri           Uri,根据URI获取数据表名
     * @param projection    the list of columns to put into the cursor. If
     *                      {@code null} all columns are included.
     * @param selection     A selection criteria to apply when filtering rows. If
     *                      {@code null} then all rows are included.
     * @param selectionArgs You may include ?s in selection, which will be replaced by
     *                      the values from selectionArgs, in order that they appear in the selection. The
     *                      values will be bound as Strings.
     * @param sortOrder     How to order the rows.
     * @return
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // No grouping or having clause is passed; only the projection, selection and sort order
        // reach SQLite.
        String table = getTableName(uri);
        if (!TextUtils.isEmpty(table)) {
            return db.query(table, projection, selection, selectionArgs,
                    null, null, sortOrder);
        }
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * 写入
     *
     * @param uri    Uri
     * @param values the new row values. The null value is a valid
     *               value that will be inserted when needed.
     * @return
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        final String table = getTableName(uri);
        if (!TextUtils.isEmpty(table)) {
            // Null when SQLite rejects the row, and in that case no change notification is sent.
            final Uri resultUri = insertInternal(uri, values);
            // Notify only when not inside a transaction
            if (resultUri != null && !db.inTransaction()) {
                // Observers are notified on the table URI, not on the row URI that is returned.
                mContentResolver.notifyChange(uri, null);
            }
            return resultUri;
        }
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }


    /**
     * Sends no notification, so callers decide when observers hear about inserts; bulkInsert
     * relies on this to send a single notification.
     */
    private Uri insertInternal(Uri uri, ContentValues values) {
        final String table = getTableName(uri);

        if (!TextUtils.isEmpty(table)) {
            long rowID = db.insert(table, null, values);
            Uri resultUri = null;
            // db.insert returns -1 on failure, so only a real row id produces a URI.
            if (rowID > 0) {
                resultUri = ContentUris.withAppendedId(uri, rowID);
            }
            return resultUri;
        }
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }

    /**
     * @param values
     * @return
     */
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        int totalCount = 0;
        // Serializes with applyBatch on the same database object; the single-row methods take no
        // lock.
        synchronized (db) {
            db.beginTransaction();
            try {
                // Counts the rows actually created. For example, 3 values with one rejected row
                // return 2, and an empty array returns 0.
                totalCount = 0;
                for (ContentValues value : values) {
                    if (insertInternal(uri, value) != null) {
                        totalCount++;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                // Runs in finally, so observers are notified even after a rollback or exception,
                // and for an empty array.
                mContentResolver.notifyChange(uri, null);
            }
        }

        return totalCount;
    }

    /**
     * 从数据中删除行
     *
     * @param uri
     * @param selection     A selection criteria to apply when filtering rows. If
     *                      {@code null} then all rows are included.
     * @param selectionArgs You may include ?s in selection, which will be replaced by
     *                      the values from selectionArgs, in order that they appear in the selection. The
     *                      values will be bound as Strings.
     * @return
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        final String table = getTableName(uri);
        if (!TextUtils.isEmpty(table)) {
            final int rowCount = db.delete(table, selection, selectionArgs);
            // Observers are only told when at least one row was actually removed.
            if (rowCount > 0) {
                // Notify only when not inside a transaction
                if (!db.inTransaction()) {
                    mContentResolver.notifyChange(uri, null);
                }
            }
            return rowCount;
        }
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }

    /**
     * 更新,传递参数
     *
     * @param uri
     * @param values        the new column values. The null value is a valid
     *                      value that will be inserted when needed.
     * @param selection     A selection criteria to apply when filtering rows. If
     *                      {@code null} then all rows are included.
     * @param selectionArgs You may include ?s in selection, which will be replaced by
     *                      the values from selectionArgs, in order that they appear in the selection. The
     *                      values will be bound as Strings.
     * @return
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        String table = getTableName(uri);
        if (!TextUtils.isEmpty(table)) {
            int rowCount = db.update(table, values, selection, selectionArgs);
            // Observers are only told when at least one row actually changed.
            if (rowCount > 0) {
                // Notify only when not inside a transaction
                if (!db.inTransaction()) {
                    mContentResolver.notifyChange(uri, null);
                }
            }
            return rowCount;
        }
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }

    /**
     * 批量操作进行加载
     *
     * @param operations
     * @return
     * @throws OperationApplicationException
     */
    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results;
        synchronized (db) {
            db.beginTransaction();
            try {
                // The base implementation runs each operation through insert, update and delete
                // while this transaction is open. Their inTransaction checks therefore suppress
                // per-row notifications, and this method notifies after the batch commits.
                results = super.applyBatch(operations);
                // Reached only if every operation succeeded. If any operation throws,
                // endTransaction rolls back the whole batch.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        for (ContentProviderOperation operation : operations) {
            mContentResolver.notifyChange(operation.getUri(), null);
        }
        return results;
    }

    static {
        // Runs at class load, before any instance exists, so matching works even before onCreate.
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Paths are registered without a "#" segment, so only the bare table URIs match.
        mMatcher.addURI(AUTOHORITY, "media", MEDIA_CODE);
        mMatcher.addURI(AUTOHORITY, "recent", RECENT_CODE);
        mMatcher.addURI(AUTOHORITY, "breakpoint", BREAK_POINT_CODE);
        mMatcher.addURI(AUTOHORITY, "playlist", PLAYLIST_CODE);
        mMatcher.addURI(AUTOHORITY, "local", LOCAL_CODE);
        mMatcher.addURI(AUTOHORITY, "favor", FAVOR_CODE);
    }
}

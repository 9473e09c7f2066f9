/*
 * Loads device audio tracks from the MediaStore external audio table and turns them into MediaInfo
 * objects. loadMusicInfos runs the query on the calling thread and passes the cursor to
 * loadDataFromDB. That method resolves the column indices into instance fields and then calls
 * createNewItem for each row. createNewItem reads those fields, so the indices must be resolved
 * before any row is converted. Rows with no path or a duration of 60 seconds or less are dropped.
 */
package com.iflytek.autofly.ent.repository;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.mediascanservice.aidl.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class MediaScanUtil {
    private static final String TAG = "MediaScanUtil";

    /**
     * 媒体扫描结果游标的列名
     */
    private int indexId;
    private int indexTitle;
    private int indexAlbum;
    private int indexArtist;
    private int indexData;
    private int indexDuration;
    private int indexSize;
    private int indexDisplayname;

    /**
     * A null sort order and a null selection mean no filter and the provider's default order.
     */
    private static final String ORDER_BY = null;

    private static final String WHERE = null;
    private static MediaScanUtil instance;
    /**
     * 媒体扫描结果时长最小值
     */
    private static final int MIN_DURATION = 60 * 1000;//ms
    /**
     * The order of this array does not matter, because columns are later looked up by name.
     */
    private static final String[] PROJECTIONS = new String[]{
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DISPLAY_NAME};

    /**
     * Lazily created shared instance; the column index fields are shared by every caller of this
     * instance.
     */
    public static MediaScanUtil getInstance() {
        if (instance == null)
            instance = new MediaScanUtil();
        return instance;
    }

    private MediaScanUtil() {

    }

    private List<MediaInfo> loadDataFromDB(Cursor cursor) {
        Log.d(TAG, "loadDataFromDB 1 executed  ");
        List<MediaInfo> results = new ArrayList<>();
        // A null cursor yields null rather than an empty list, so callers must handle both.
        if (cursor == null) {
            return null;
        }
        // Indices are resolved once per cursor and kept in fields that createNewItem reads for
        // every row; getColumnIndex returns -1 for a column the cursor lacks.
        this.indexId = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        this.indexTitle = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        this.indexData = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        this.indexArtist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        this.indexAlbum = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        this.indexDuration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
        this.indexSize = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
        this.indexDisplayname = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
        while (cursor.moveToNext()) {
            MediaInfo mediaInfo = createNewItem(cursor);
            if (mediaInfo == null) {
                continue;
            }
            results.add(mediaInfo);
        }
        // The cursor is closed here after the last row, so the caller must not reuse it.
        cursor.close();
        return results;
    }

    private MediaInfo createNewItem(Cursor cursor) {
        Log.d(TAG, "createNewItem 1 ：" + cursor);
        String filePath = cursor.getString(this.indexData);
        long duration = cursor.getLong(this.indexDuration);
        // Example: a row with path "/m/a.mp3" and duration 45000 is skipped, and one with duration
        // 61000 is kept.
        if (filePath == null || TextUtils.isEmpty(filePath) || duration <= MIN_DURATION)
            return null;
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setTitleName(cursor.getString(this.indexTitle));
        // An artist stored as the literal "<unknown>" is mapped to an empty string; any other
        // value, including null, passes through.
        mediaInfo.setArtist(TextUtils.equals(cursor.getString(this.indexArtist), "<unknown>") ? "" : cursor.getString(this.indexArtist));
        mediaInfo.setAlbum(cursor.getString(this.indexAlbum));
        mediaInfo.setPath(filePath);
        // The id is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException.
        mediaInfo.setId(Integer.parseInt(cursor.getString(this.indexId)));
        return mediaInfo;
    }

    public List<MediaInfo> loadMusicInfos() {
        // Uses the application context held by ENT.I; the query blocks the calling thread.
        Cursor cursor = ENT.I.getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTIONS, WHERE, null, ORDER_BY);
        return loadDataFromDB(cursor);

    }
}

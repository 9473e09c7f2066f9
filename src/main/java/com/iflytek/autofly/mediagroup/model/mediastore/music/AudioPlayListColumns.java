/*
 * Maps a PlaylistMeta to and from a row of the audio playlist table, and holds that table's column
 * definitions. createContentValues always writes the account, play path and song id, and writes
 * each numeric field only when it is not VALUE_NONE. getMeta reads a row back and leaves a field
 * at VALUE_NONE when its column is null.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.content.ContentValues;
import android.database.Cursor;

public class AudioPlayListColumns extends MediaColumns {
    public static final String PLAYLIST_DURATION = "duration";
    public static final String PLAYLIST_INDEX = "_index";
    public static final String PLAYLIST_POSITION = "position";
    public static final String PLAY_DATA = "_data_playing";
    public static final String PLAY_MODE = "mode";
    public static final String PLAY_STATE = "is_playing";

    /**
     * The dir, which getMeta reads from DATA, is not among the values put here. Unset fields are
     * left out of the values: a meta with only index 3 set gets no position or duration keys.
     */
    public static void createContentValues(ContentValues values, PlaylistMeta meta) {
        values.put(ACCOUNT_UUID, getUUID());
        values.put(PLAY_DATA, meta.getPath());
        values.put(SONG_ID, meta.getSongId());
        if (meta.getIndex() != PlaylistMeta.VALUE_NONE) {
            values.put(PLAYLIST_INDEX, meta.getIndex());
        }
        if (meta.getProgress() != PlaylistMeta.VALUE_NONE) {
            values.put(PLAYLIST_POSITION, meta.getProgress());
        }
        if (meta.getDuration() != PlaylistMeta.VALUE_NONE) {
            values.put(PLAYLIST_DURATION, meta.getDuration());
        }
        if (meta.getCount() != PlaylistMeta.VALUE_NONE) {
            values.put(_COUNT, meta.getCount());
        }
        if (meta.getPlayState() != PlaylistMeta.VALUE_NONE) {
            values.put(PLAY_STATE, meta.getPlayState());
        }
        if (meta.getPlayMode() != PlaylistMeta.VALUE_NONE) {
            values.put(PLAY_MODE, meta.getPlayMode());
        }
    }

    /**
     * DATA becomes the dir given to the constructor and PLAY_DATA becomes the play path. Each
     * numeric column is copied only when it is not null.
     */
    public static PlaylistMeta getMeta(Cursor cursor) {
        PlaylistMeta meta = new PlaylistMeta(cursor.getString(cursor.getColumnIndex(DATA)));
        meta.setSongId(cursor.getString(cursor.getColumnIndex(SONG_ID)));
        meta.setPlayPath(cursor.getString(cursor.getColumnIndex(PLAY_DATA)));
        int index = cursor.getColumnIndex(PLAYLIST_INDEX);
        if (!cursor.isNull(index)) {
            meta.setIndex(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(PLAYLIST_POSITION);
        if (!cursor.isNull(index)) {
            meta.setProgress(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(PLAYLIST_DURATION);
        if (!cursor.isNull(index)) {
            meta.setDuration(cursor.getLong(index));
        }
        index = cursor.getColumnIndex(_COUNT);
        if (!cursor.isNull(index)) {
            meta.setCount(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(PLAY_STATE);
        if (!cursor.isNull(index)) {
            meta.setPlayState(cursor.getInt(index));
        }
        index = cursor.getColumnIndex(PLAY_MODE);
        if (!cursor.isNull(index)) {
            meta.setPlayMode(cursor.getInt(index));
        }
        return meta;
    }

    /**
     * Appends the playlist columns to the base definition, whose trailing comma-space joins them.
     * The last column has no comma, so the string closes the column list.
     */
    public static final String _CREATE_MEDIA_AUDIO_PLAYLIST_TB =
            _CREATE_MEDIA_BASE_TB

                    + PLAYLIST_INDEX + " INTEGER, "

                    + PLAYLIST_POSITION + " LONG, "

                    + PLAYLIST_DURATION + " LONG,"

                    + PLAY_DATA + " TEXT,"

                    + PLAY_STATE + " INTEGER,"

                    + PLAY_MODE + " INTEGER";
}

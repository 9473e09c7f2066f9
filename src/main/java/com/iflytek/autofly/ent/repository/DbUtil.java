/*
 * Maps four entity types to and from the SQLite tables radio_table, programalbum_table,
 * music_table and programtrack_table. Each init*ContentValues method flattens an entity into
 * column/value pairs for writing. Each query*List method runs a projection query and rebuilds
 * entities from the cursor by column position. Each *IsExist method checks whether a row with the
 * entity's key is already stored. List-valued and nested music and track fields are kept as JSON
 * text through GsonUtil, written here and parsed back on read. All methods are static and work on
 * a database the caller passes in, so transactions and closing the database stay with the caller.
 */
package com.iflytek.autofly.ent.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.iflytek.autofly.ent.entity.AnnouncerInfo;
import com.iflytek.autofly.ent.entity.ERadioType;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfo;
import com.iflytek.autofly.ent.entity.SingerInfo;
import com.iflytek.autofly.ent.repository.entity.music.SourceInfoBean;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.ent.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {
    private static String TAG = DbUtil.class.getSimpleName();
    /**
     * Copies every RadioInfo field, including the row id, under the same column names that
     * queryRadioList projects; type is stored exactly as given and is only normalized when read
     * back.
     */
    protected static void initRadioContentValues(ContentValues values, RadioInfo radioInfo) {
        values.put("id", radioInfo.getId());
        values.put("radioId", radioInfo.getRadioId());
        values.put("radioName", radioInfo.getRadioName());
        values.put("radioUrl", radioInfo.getRadioUrl());
        values.put("radioBpic", radioInfo.getRadioBpic());
        values.put("radioSpic", radioInfo.getRadioSpic());
        values.put("hot", radioInfo.getHot());
        values.put("type", radioInfo.getType());
        values.put("radioTag", radioInfo.getRadioTag());
        values.put("frequency", radioInfo.getFrequency());
    }
    /**
     * Fills values for programalbum_table. is_paid is written as 1 or 0 so that queryAlbumList can
     * rebuild it with getInt(3) == 1. The album cover goes into the albumPic column.
     */
    protected static void initAlbumContentValues(ContentValues values, ProgramAlbum programAlbum) {
        values.put("albumId", programAlbum.getAlbumId());
        values.put("albumName", programAlbum.getAlbumName());
        values.put("albumPic", programAlbum.getCover());
        values.put("is_paid", programAlbum.isIs_paid() ? 1 : 0);
        values.put("introduce", programAlbum.getIntroduce());
        values.put("trackId", programAlbum.getTrackId());
        values.put("trackName", programAlbum.getTrackName());
        values.put("breakTime", programAlbum.getBreakTime());
        values.put("source", programAlbum.getSource());
        // Only the announcer's host name is persisted, and a missing announcer is stored as an
        // empty string rather than null.
        values.put("hostName", programAlbum.getAnnouncerInfo() != null ?
                programAlbum.getAnnouncerInfo().getHostName() : "");
    }
    /**
     * Returns every radio_table row matching the caller's selection (a null selection matches
     * all), in orderBy order, or an empty list when nothing matches. Values are read by position,
     * so the getString indices must follow the order of the projection array, not the put order of
     * initRadioContentValues.
     */
    protected static List<RadioInfo> queryRadioList(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        List<RadioInfo> radioInfoList = new ArrayList<>();
        Cursor cursor = db.query("radio_table"
                , new String[]{
                        "id", "radioName", "radioUrl", "radioId", "radioBpic", "radioSpic", "hot",
                        "radioTag", "frequency", "type"
                }
                , selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            RadioInfo radioInfo = new RadioInfo();
            radioInfo.setId(cursor.getString(0));
            radioInfo.setRadioName(cursor.getString(1));
            radioInfo.setRadioUrl(cursor.getString(2));
            radioInfo.setRadioId(cursor.getString(3));
            radioInfo.setRadioBpic(cursor.getString(4));
            radioInfo.setRadioSpic(cursor.getString(5));
            radioInfo.setHot(cursor.getString(6));
            radioInfo.setRadioTag(cursor.getString(7));
            radioInfo.setFrequency(cursor.getString(8));
            // The stored type is normalized case-insensitively: a value equal to the AM or FM type
            // name in any case becomes that canonical name, and anything else, including null or
            // empty, becomes the ONLINE type name. For example, a stored "fm" yields FM's name and
            // "web" yields ONLINE's.
            String typeStr = cursor.getString(9);
            if (!TextUtils.isEmpty(typeStr)) {
                if (typeStr.equalsIgnoreCase(ERadioType.AM.getTypeName())) {
                    radioInfo.setType(ERadioType.AM.getTypeName());
                } else if (typeStr.equalsIgnoreCase(ERadioType.FM.getTypeName())) {
                    radioInfo.setType(ERadioType.FM.getTypeName());
                } else {
                    radioInfo.setType(ERadioType.ONLINE.getTypeName());
                }
            } else {
                radioInfo.setType(ERadioType.ONLINE.getTypeName());
            }
            LogUtil.D(TAG, "initRadioPlayList radioInfo:" + radioInfo.toString());
            radioInfoList.add(radioInfo);
        }

        cursor.close();
        return radioInfoList;
    }

    /**
     * Rebuilds ProgramAlbum objects from programalbum_table rows matching the selection, in
     * orderBy order, and returns an empty list when none match. Index i in each getter refers to
     * the i-th projected column.
     */
    protected static List<ProgramAlbum> queryAlbumList(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        List<ProgramAlbum> list = new ArrayList<>();

        Cursor cursor = db.query("programalbum_table"
                , new String[]{
                        "albumId", "albumName", "albumPic", "is_paid", "introduce",
                        "hostName", "breakTime", "trackId", "trackName", "source"
                }
                , selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            ProgramAlbum programAlbum = new ProgramAlbum();
            programAlbum.setAlbumId(cursor.getString(0));
            programAlbum.setAlbumName(cursor.getString(1));
            programAlbum.setCover(cursor.getString(2));
            programAlbum.setIs_paid(cursor.getInt(3) == 1);
            programAlbum.setIntroduce(cursor.getString(4));
            // A fresh AnnouncerInfo is attached to every row, so albums read back never have a
            // null announcer even when the saved album had none. Its host name may be the empty
            // string written by initAlbumContentValues.
            AnnouncerInfo announcerInfo = new AnnouncerInfo();
            announcerInfo.setHostName(cursor.getString(5));
            programAlbum.setAnnouncerInfo(announcerInfo);
            programAlbum.setBreakTime(cursor.getInt(6));
            programAlbum.setTrackId(cursor.getString(7));
            programAlbum.setTrackName(cursor.getString(8));
            programAlbum.setSource(cursor.getInt(9));

            LogUtil.D(TAG, "initProgramAlbumHistory programAlbum:" + programAlbum.toString());
            list.add(programAlbum);
        }
        cursor.close();
        return list;
    }

    /**
     * Reads music_table rows into MusicInfo objects. Three columns hold JSON written by
     * initMusicContentValues and are parsed back here: coverPics as a List of Picture,
     * singerInfoList as a List of SingerInfo and sourceInfo as a SourceInfoBean. The TypeToken
     * subclasses carry the generic element type that a plain Class cannot.
     */
    protected static List<MusicInfo> queryMusicList(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        LogUtil.D(TAG, "queryMusicList selection：" + selection);
        LogUtil.D(TAG, "queryMusicList selectionTag：" + selectionArgs);
        LogUtil.D(TAG, "queryMusicList orderBy：" + orderBy);
        List<MusicInfo> musicInfoList = new ArrayList<>();
        Cursor cursor = db.query("music_table"
                , new String[]{
                        "albumId", "albumName", "cacheId", "dissTitle", "duration",
                        "playUrl", "playUrlHq", "playUrlSq", "extraUrl", "lyricUrl",
                        "coverPics", "score", "singerId", "singerInfoList", "size",
                        "sizeHq", "sizeSq", "songId", "songName", "unplayableCode",
                        "displayName", "source", "picmax", "picmin", "sourceInfo",
                        "topNo", "vip"
                }
                , selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setAlbumId(cursor.getString(0));
            musicInfo.setAlbumName(cursor.getString(1));
            musicInfo.setCacheId(cursor.getString(2));
            musicInfo.setDissTitle(cursor.getString(3));
            musicInfo.setDuration(cursor.getString(4));
            musicInfo.setPlayUrl(cursor.getString(5));
            musicInfo.setPlayUrlHq(cursor.getString(6));
            musicInfo.setPlayUrlSq(cursor.getString(7));
            musicInfo.setExtraUrl(cursor.getString(8));
            musicInfo.setLyricUrl(cursor.getString(9));
            musicInfo.setCoverPics(GsonUtil.fromJson(cursor.getString(10),
                    new TypeToken<List<Picture>>() {}.getType()));
            musicInfo.setScore(cursor.getString(11));
            musicInfo.setSingerId(cursor.getString(12));
            musicInfo.setSingerInfoList(GsonUtil.fromJson(cursor.getString(13),
                    new TypeToken<List<SingerInfo>>() {}.getType()));
            // Sizes are read in projection order size, sizeHq, sizeSq, while
            // initMusicContentValues puts sizeSq before sizeHq. Only the column names matter for
            // storage, but the indices here must match this projection.
            musicInfo.setSize(cursor.getInt(14));
            musicInfo.setSizeHq(cursor.getInt(15));
            musicInfo.setSizeSq(cursor.getInt(16));
            musicInfo.setSongId(cursor.getString(17));
            musicInfo.setSongName(cursor.getString(18));
            musicInfo.setUnplayableCode(cursor.getString(19));
            musicInfo.setDisplayName(cursor.getString(20));
            musicInfo.setSource(cursor.getString(21));
            musicInfo.setPicMax(cursor.getString(22));
            musicInfo.setPicMin(cursor.getString(23));
            musicInfo.setSourceInfo(GsonUtil.fromJson(cursor.getString(24),
                    SourceInfoBean.class));
            musicInfo.setTopNo(cursor.getString(25));
            musicInfo.setVip(cursor.getInt(26));
            LogUtil.D(TAG, "musicInfo musicInfo：" + musicInfo.toString());
            musicInfoList.add(musicInfo);
        }
        cursor.close();
        return musicInfoList;
    }

    /**
     * Returns programtrack_table rows matching the selection as ProgramTrack objects, or an empty
     * list when none match. coverPics is parsed from JSON, and each of the three flags is true
     * only when the stored integer is exactly 1.
     */
    protected static List<ProgramTrack> queryTrackList(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        List<ProgramTrack> list = new ArrayList<>();
        Cursor cursor = db.query("programtrack_table"
                , new String[]{
                        "albumId", "cacheId", "duration", "playUrl",
                        "extraUrl", "coverPics", "hostName", "is_authorized",
                        "is_free", "is_paid", "trackId", "trackName", "source", "updateTime"
                }
                , selection, selectionArgs, null, null, orderBy);
        while (cursor.moveToNext()) {
            ProgramTrack programTrack = new ProgramTrack();
            programTrack.setAlbumId(cursor.getString(0));
            programTrack.setCacheId(cursor.getString(1));
            programTrack.setDuration(cursor.getString(2));
            programTrack.setPlayUrl(cursor.getString(3));
            programTrack.setExtraUrl(cursor.getString(4));
            programTrack.setCoverPics(GsonUtil.fromJson(cursor.getString(5),
                    new TypeToken<List<Picture>>() {}.getType()));
            programTrack.setHostName(cursor.getString(6));
            programTrack.setIs_authorized(cursor.getInt(7) == 1);
            programTrack.setIs_free(cursor.getInt(8) == 1);
            programTrack.setIs_paid(cursor.getInt(9) == 1);
            programTrack.setTrackId(cursor.getString(10));
            programTrack.setTrackName(cursor.getString(11));
            programTrack.setSource(cursor.getInt(12));
            // updateTime is read with getLong, so values beyond the int range come back intact.
            programTrack.setUpdateTime(cursor.getLong(13));

            LogUtil.D(TAG, "initProgramPlayList programTrack：" + programTrack.toString());
            list.add(programTrack);

        }
        cursor.close();
        return list;
    }

    /**
     * Fills values for programtrack_table with the columns queryTrackList projects. Cover pictures
     * are serialized to JSON, or stored as an empty string when absent. The three flags are put as
     * Java booleans, and queryTrackList reads them back with getInt.
     */
    protected static void initTrackContentValues(ContentValues values, ProgramTrack track) {
        values.put("albumId", track.getAlbumId());
        values.put("cacheId", track.getCacheId());
        values.put("duration", track.getDuration());
        values.put("playUrl", track.getPlayUrl());
        values.put("extraUrl", track.getExtraUrl());
        values.put("coverPics", track.getCoverPics() != null
                ? GsonUtil.toJson(track.getCoverPics()) : "");
        values.put("hostName", track.getHostName());
        values.put("is_authorized", track.isIs_authorized());
        values.put("is_free", track.isIs_free());
        values.put("is_paid", track.isIs_paid());
        values.put("trackId", track.getTrackId());
        values.put("trackName", track.getTrackName());
        values.put("source", track.getSource());
        values.put("updateTime", track.getUpdateTime());
    }

    /**
     * Fills values for music_table using the same column names that queryMusicList projects. The
     * list and object fields coverPics, singerInfoList and sourceInfo are serialized with
     * GsonUtil, and each is stored as an empty string instead of SQL NULL when the field is null.
     */
    protected static void initMusicContentValues(ContentValues values, MusicInfo musicInfo) {
        values.put("albumId", musicInfo.getAlbumId());
        values.put("albumName", musicInfo.getAlbumName());
        values.put("cacheId", musicInfo.getCacheId());
        values.put("dissTitle", musicInfo.getDissTitle());
        values.put("duration", musicInfo.getDuration());
        values.put("playUrl", musicInfo.getPlayUrl());
        values.put("playUrlHq", musicInfo.getPlayUrlHq());
        values.put("playUrlSq", musicInfo.getPlayUrlSq());
        values.put("extraUrl", musicInfo.getExtraUrl());
        values.put("lyricUrl", musicInfo.getLyricUrl());
        values.put("coverPics", musicInfo.getCoverPics() != null ? GsonUtil.toJson(musicInfo.getCoverPics()) : "");
        values.put("score", musicInfo.getScore());
        values.put("singerId", musicInfo.getSingerId());
        values.put("singerInfoList", musicInfo.getSingerInfoList() != null ?
                GsonUtil.toJson(musicInfo.getSingerInfoList()) : "");
        values.put("size", musicInfo.getSize());
        values.put("sizeSq", musicInfo.getSizeSq());
        values.put("sizeHq", musicInfo.getSizeHq());
        values.put("songId", musicInfo.getSongId());
        values.put("songName", musicInfo.getSongName());
        values.put("unplayableCode", musicInfo.getUnplayableCode());
        values.put("displayName", musicInfo.getDisplayName());
        values.put("source", musicInfo.getSource());
        values.put("picmax", musicInfo.getPicMax());
        values.put("picmin", musicInfo.getPicMin());
        values.put("sourceInfo", musicInfo.getSourceInfo() != null ?
                GsonUtil.toJson(musicInfo.getSourceInfo()) : "");
        values.put("topNo", musicInfo.getTopNo());
        values.put("vip", musicInfo.getVip());
    }

    /**
     * Reports whether music_table already holds a row with this song's songId. A null MusicInfo or
     * a null songId returns false without querying. The lookup uses songId alone, whatever the
     * source.
     */
    protected static boolean musicIsExist(SQLiteDatabase db, MusicInfo musicInfo) {
        boolean isExist = false;
        String[] selectionTag = null;
        if (musicInfo != null && musicInfo.getSongId() != null) {
            String sql = "select * from music_table where songId = ?";
            if (!TextUtils.isEmpty(musicInfo.getSource())
                    && musicInfo.getSource().startsWith("USB")) {
                selectionTag = new String[]{musicInfo.getSongId()};
            } else {
                selectionTag = new String[]{musicInfo.getSongId()};
            }
            Log.d(TAG, "musicIsExist sql:" + sql);
            // The ? placeholder binds the id as an argument rather than splicing it into the SQL
            // text. Any returned row means the song exists.
            Cursor cursor = db.rawQuery(sql, selectionTag);
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        isExist = true;
                    }
                }
            } finally {
                // The cursor is closed in finally, so it is released even if moveToFirst throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            Log.d(TAG, "musicIsExist result:" + isExist);
            return isExist;
        }
        return false;
    }

    /**
     * Checks for an existing radio_table row using a key that depends on the station type, which
     * is compared case-insensitively. AM and FM stations match on band plus frequency, and every
     * other type matches on radioId. A null station or a null type returns false. For example, two
     * FM entries at the same frequency but with different radioIds count as the same station.
     */
    protected static boolean radioIsExist(SQLiteDatabase db, RadioInfo radioInfo) {
        boolean isExist = false;
        if (radioInfo != null && radioInfo.getType() != null) {
            String sql;
            String[] selectionArgs;
            if (radioInfo.getType().equalsIgnoreCase(ERadioType.AM.getTypeName())) {
                sql = "select * from radio_table where type = 'AM' and frequency = ? ";
                selectionArgs = new String[]{String.valueOf(radioInfo.getFrequency())};
            } else if (radioInfo.getType().equalsIgnoreCase(ERadioType.FM.getTypeName())) {
                sql = "select * from radio_table where type = 'FM' and frequency = ? ";
                selectionArgs = new String[]{String.valueOf(radioInfo.getFrequency())};
            } else {
                sql = "select * from radio_table where radioId = ?";
                selectionArgs = new String[]{String.valueOf(radioInfo.getRadioId())};
            }
            Log.d(TAG, "radioIsExist sql:" + sql);
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        isExist = true;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Log.d(TAG, "radioIsExist result:" + isExist);
            return isExist;
        }
        return false;

    }

    /**
     * Returns true when programalbum_table already has a row with this albumId. A null album or a
     * null albumId returns false without touching the database.
     */
    protected static boolean albumIsExist(SQLiteDatabase db, ProgramAlbum programAlbum) {
        boolean isExist = false;
        if (programAlbum != null && programAlbum.getAlbumId() != null) {
            String sql = "select * from programalbum_table where albumId = ?";
            Log.d(TAG, "albumIsExist queryStr:" + sql);
            Cursor cursor = db.rawQuery(sql, new String[]{programAlbum.getAlbumId()});
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        isExist = true;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Log.d(TAG, "albumIsExist result:" + isExist);
            return isExist;
        }
        return false;
    }

    /**
     * Performs the same check as albumIsExist, keyed on trackId in programtrack_table. A null
     * track or a null trackId returns false.
     */
    protected static boolean trackIsExist(SQLiteDatabase db, ProgramTrack programTrack) {
        boolean isExist = false;
        if (programTrack != null && programTrack.getTrackId() != null) {
            String sql = "select * from programtrack_table where trackId = ?";
            Log.d(TAG, "trackIsExist queryStr:" + sql);
            Cursor cursor = db.rawQuery(sql, new String[]{programTrack.getTrackId()});
            try {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        isExist = true;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Log.d(TAG, "trackIsExist result:" + isExist);
            return isExist;
        }
        return false;
    }
}

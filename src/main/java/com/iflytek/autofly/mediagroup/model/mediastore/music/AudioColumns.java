/*
 * Converts audio metadata to and from rows of the media database, keyed by the column-name
 * constants declared here. createContentValues flattens an AudioMeta into ContentValues for an
 * insert or update, and getMeta rebuilds an AudioMeta from the current row of a cursor. Nested
 * objects (cover pictures, singer list, source info) are stored as JSON text through GsonUtil and
 * parsed back with matching types. The column fragment, the writer and the reader share the same
 * keys, so a new column must be added to all three.
 */
package com.iflytek.autofly.mediagroup.model.mediastore.music;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.autofly.ent.entity.Picture;
import com.iflytek.autofly.ent.entity.SingerInfo;
import com.iflytek.autofly.ent.repository.entity.music.SourceInfoBean;
import com.iflytek.autofly.ent.util.GsonUtil;

import java.util.List;

/**
 * @Description 字段
 */
public class AudioColumns extends MediaColumns {
    //ประเภทเสียง
    public static final String AUDIO_TYPE = "audio_type";
    //หัวข้อรายการ
    public static final String DISS_TITLE = "dissTitle";

    //ยูอาร์แอล รูปภาพอัลบั้ม
    public static final String ALBUM_URL = "album_pic";

    //เพลง VIP
    public static final String VIP = "vip";

    //สถานะการซื้อ
    public static final String PURCHASE = "is_purchase";

    //สถานะการติดตาม
    public static final String SUBSCRIBE = "is_subscribe";

    //เพลงชื่นชอบ
    public static final String FAVOR = "is_favor";

    //พร้อมใช้งาน
    public static final String AVAILABLE = "available";

    //การให้คะแนนเพลง
    public static final String SCORE = "score";

    //ชื่อเพลง
    public static final String SONG_NAME = "songName";

    //หน้า
    public static final String PAGE_INDEX = "_page";

    //เวลาที่เพิ่ม
    public static final String DOWNLOAD_TIME = "time_added";

    //เวลาที่แก้ไข
    public static final String MODIFIED_TIME = "time_modified";

    //ความยาวเพลง
    public static final String DURATION = "duration";

    //ที่อยู่เพลง
    public static final String PLAY_URL = "playUrl";

    //ยูอาร์แอล ที่อยู่เพลง（คุณภาพสูงพิเศษ）
    public static final String PLAY_URL_SQ = "playUrlSq";

    //ยูอาร์แอล ที่อยู่เพลง（คุณภาพสูง）
    public static final String PLAY_URL_HQ = "playUrlHq";

    //ยูอาร์แอล เฉพาะที่อยู่เพลง
    public static final String EXTRA_URL = "extraUrl";

    //เพลง(ที่อยู่เนื้อเพลง)
    public static final String LYRIC_URL = "lyricUrl";

    //ID อัลบั้ม
    public static final String ALBUM_ID = "albumId";

    //ชื่ออัลบั้ม
    public static final String ALBUM_NAME = "albumName";

    //ขนาดเพลง
    public static final String SIZE = "size";

    //เพลงคุณภาพพิเศษ ขนาดเพลง
    public static final String SIZE_SQ = "sizeSq";

    //เพลง（คุณภาพสูง）ขนาดเพลง
    public static final String SIZE_HQ = "sizeHq";

    //ID แคช
    public static final String CACHE_ID = "cacheId";

    //ที่อยู่เพลงเดิม
    public static final String ORI_DATA = "_ori_data";
    //ชื่อนักร้อง
    public static final String SIGNER_NAME = "singerName";

    //เพลงนี้เข้าคอลเลกชั่นแล้วหรือไม่
    public static final String FOLLOW = "is_follow";

    //นักร้อง ID
    public static final String SINGER_ID = "singerId";

    //นักร้อง
    public static final String SINGER_INFOS = "singerInfoList";

    //รูปภาพปก
    public static final String COVER_PICS = "coverPics";

    //ชื่อที่แสดง
    public static final String DISPLAY_NAME = "displayName";
    /**
     * Holds the source info object serialized as JSON; getMeta parses it back as a SourceInfoBean.
     */
    public static final String SOURCEINFO = "sourceInfo";

    //แหล่งเพลง
    public static final String SOURCE = "source";

    //เพลงหรืออัลบั้ม
    public static final String IS_ALBUM = "is_album";

    //เพลงในเครื่อง
    public static final String IS_LOCAL = "local";

    //รูปภาพขนาดใหญ่
    public static final String PICMAX = "picmax";

    //รูปภาพขนาดเล็ก
    public static final String PICMIN = "picmin";

    //อันดับ
  public static final String TOPNO = "topNo";

    //รหัสเหตุผลที่เล่นไม่ได้
    public static final String UNPLAYABLE_CODE = "unplayableCode";

    /**
     * Column definitions only, with no table name or parentheses, so the caller must wrap them in
     * a create statement. Four columns (_data, account_uuid, songId, _count) are named by literals
     * rather than constants, and the writer and reader use the same literals.
     */
    public static final String _CREATE_MEDIA_AUDIO_TB = "_data TEXT, "
            + "account_uuid TEXT, " + "songId TEXT, " + "_count INTEGER, "
            + ORI_DATA + " TEXT," + IS_ALBUM + " INTEGER, " + ALBUM_URL
            + " TEXT, " + FAVOR + " TEXT, " + AVAILABLE + " TEXT, "
            + DOWNLOAD_TIME + " TEXT, " + MODIFIED_TIME + " TEXT, " + PAGE_INDEX + " INTEGER, "
            + ALBUM_ID + " TEXT, " + ALBUM_NAME + " TEXT, " + CACHE_ID + " TEXT, "
            + DISS_TITLE + " TEXT, " + DURATION + " TEXT, "
            + PLAY_URL + " TEXT, " + PLAY_URL_SQ + " TEXT, " + PLAY_URL_HQ + " TEXT, "
            + EXTRA_URL + " TEXT, " + LYRIC_URL + " TEXT, "
            + COVER_PICS + " TEXT, " + SCORE + " TEXT, "
            + SINGER_ID + " TEXT, " + SINGER_INFOS + " TEXT, "
            + SIZE + " INTEGER, " + SIZE_HQ + " INTEGER, " + SIZE_SQ + " INTEGER, "
  + SONG_NAME + " TEXT, "
            + UNPLAYABLE_CODE + " TEXT, " + SOURCE + " TEXT, " + PICMAX + " TEXT, " + PICMIN + " TEXT, "
            + SOURCEINFO + " TEXT, " + TOPNO + " TEXT, " + VIP + " INTEGER, "
            + SIGNER_NAME + " TEXT, "
            + DISPLAY_NAME + " TEXT";

    /**
     * Fills the caller's ContentValues in place, adding to whatever keys it already holds; a key
     * set earlier is replaced when the same column is put again here.
     */
    public static void createContentValues(ContentValues values, AudioMeta audio) {
        // The account id comes from the inherited getUUID, so every row written here is stamped
        // with it.
        values.put("account_uuid", getUUID());
        values.put("_count", audio.getCount());
        values.put("_data", audio.getPath());
        values.put(IS_ALBUM, audio.getAlbumType());
        // Album picture and original path are put only when non-empty, so an update with an empty
        // value leaves the stored column as it was, and an insert leaves it null.
        if (!(TextUtils.isEmpty(audio.getAlbumPicUrl()))) {
            values.put(ALBUM_URL, audio.getAlbumPicUrl());
        }
        if (!(TextUtils.isEmpty(audio.getOriPath()))) {
            values.put(ORI_DATA, audio.getOriPath());
        }
        values.put(FAVOR, audio.getIsLike());
        // Always written as an empty string, whatever the audio holds.
        values.put(AVAILABLE, "");
        // The add time is taken from the audio, while the modified time below is set to the moment
        // these values are built, so each rebuild refreshes it.
        values.put(DOWNLOAD_TIME, audio.getAddTimeStamp());
        // A long put into a TEXT column is stored as text by SQLite type affinity, so 1234 comes
        // back as "1234" when getMeta reads it with getString.
        values.put(MODIFIED_TIME, System.currentTimeMillis());
        values.put(PAGE_INDEX, audio.getPageIndex());
        values.put(ALBUM_ID, audio.getAlbumId());
        values.put(ALBUM_NAME, audio.getAlbumName());
        values.put(CACHE_ID, audio.getCacheId());
        values.put(DISS_TITLE, audio.getDissTitle());
        values.put(DURATION, audio.getDuration());
        values.put(PLAY_URL, audio.getPlayUrl());
        values.put(PLAY_URL_HQ, audio.getPlayUrlHq());
        values.put(PLAY_URL_SQ, audio.getPlayUrlSq());
        values.put(EXTRA_URL, audio.getExtraUrl());
        values.put(LYRIC_URL, audio.getLyricUrl());
        // A null picture list becomes an empty string instead of JSON; getMeta passes that string
        // straight to GsonUtil.fromJson.
        values.put(COVER_PICS, audio.getCoverPics() == null ? "" : GsonUtil.toJson(audio.getCoverPics()));
        values.put(SCORE, audio.getScore());
        values.put(SINGER_ID, audio.getSingerId());
        // Same null-to-empty rule as cover pictures; the list is serialized as a JSON array of
        // SingerInfo.
        values.put(SINGER_INFOS, audio.getSingerInfoList() == null ? "" : GsonUtil.toJson(audio.getSingerInfoList()));
        values.put(SIZE, audio.getSize());
        values.put(SIZE_SQ, audio.getSizeSq());
        values.put(SIZE_HQ, audio.getSizeHq());
        values.put("songId", audio.getSongId());
        values.put(SONG_NAME, audio.getSongName());
        values.put(UNPLAYABLE_CODE, audio.getUnplayableCode());
        values.put(DISPLAY_NAME, audio.getDisplayName());
        values.put(SOURCE, audio.getSource());
        values.put(PICMAX, audio.getPicMax());
        values.put(PICMIN, audio.getPicMin());
        // The source info object is stored as a JSON object, or an empty string when absent.
        values.put(SOURCEINFO, audio.getSourceInfo() == null ? "" : GsonUtil.toJson(audio.getSourceInfo()));
        values.put(TOPNO, audio.getTopNo());
        values.put(VIP, audio.getVip());
        values.put(SIGNER_NAME, audio.getSingerName());
    }

    /**
     * Reads the row the cursor is positioned on, so the caller must move the cursor to a row first
     * and query with a projection that includes every column read here.
     */
    public static AudioMeta getMeta(Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        // The path from _data is passed to the constructor; every other field is set afterwards.
        AudioMeta audio = new AudioMeta(path);
        audio.setAlbumType(cursor.getInt(cursor.getColumnIndex(IS_ALBUM)));
        // Read without the empty check used when writing, so a row written with an empty original
        // path yields null here.
        audio.setOriPath(cursor.getString(cursor.getColumnIndex(ORI_DATA)));
        audio.setAlbumPic(cursor.getString(cursor.getColumnIndex(ALBUM_URL)));
        audio.setAlbumId(cursor.getString(cursor.getColumnIndex(ALBUM_ID)));
        audio.setAlbumName(cursor.getString(cursor.getColumnIndex(ALBUM_NAME)));
        audio.setCacheId(cursor.getString(cursor.getColumnIndex(CACHE_ID)));
        audio.setIsLike(cursor.getString(cursor.getColumnIndex(FAVOR)));
        audio.setDissTitle(cursor.getString(cursor.getColumnIndex(DISS_TITLE)));
        audio.setDuration(cursor.getString(cursor.getColumnIndex(DURATION)));
        audio.setPlayUrl(cursor.getString(cursor.getColumnIndex(PLAY_URL)));
        audio.setPlayUrlHq(cursor.getString(cursor.getColumnIndex(PLAY_URL_HQ)));
        audio.setPlayUrlSq(cursor.getString(cursor.getColumnIndex(PLAY_URL_SQ)));
        audio.setExtraUrl(cursor.getString(cursor.getColumnIndex(EXTRA_URL)));
        audio.setLyricUrl(cursor.getString(cursor.getColumnIndex(LYRIC_URL)));
        // The TypeToken keeps the generic element type, so Gson builds a List of Picture rather
        // than a list of untyped maps.
        audio.setCoverPics(GsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(COVER_PICS)),
                new TypeToken<List<Picture>>() {
                }.getType()));
        audio.setScore(cursor.getString(cursor.getColumnIndex(SCORE)));
        audio.setSingerId(cursor.getString(cursor.getColumnIndex(SINGER_ID)));
        // Mirrors the singer list serialization in createContentValues, again using a TypeToken
        // for the element type.
        audio.setSingerInfoList(GsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(SINGER_INFOS)),
                new TypeToken<List<SingerInfo>>() {
                }.getType()));
        // All three sizes are read as int, matching the INTEGER columns in the definition
        // fragment.
        audio.setSize(cursor.getInt(cursor.getColumnIndex(SIZE)));
        audio.setSizeHq(cursor.getInt(cursor.getColumnIndex(SIZE_HQ)));
        audio.setSizeSq(cursor.getInt(cursor.getColumnIndex(SIZE_SQ)));
        audio.setSongId(cursor.getString(cursor.getColumnIndex("songId")));
        audio.setSongName(cursor.getString(cursor.getColumnIndex(SONG_NAME)));
        audio.setUnplayableCode(cursor.getString(cursor.getColumnIndex(UNPLAYABLE_CODE)));
        audio.setDisplayName(cursor.getString(cursor.getColumnIndex(DISPLAY_NAME)));
        audio.setSource(cursor.getString(cursor.getColumnIndex(SOURCE)));
        audio.setPicMax(cursor.getString(cursor.getColumnIndex(PICMAX)));
        audio.setPicMin(cursor.getString(cursor.getColumnIndex(PICMIN)));
        // Parsed with the plain class, since the source info is a single object rather than a
        // list.
        audio.setSourceInfo(GsonUtil.fromJson(cursor.getString(cursor.getColumnIndex(SOURCEINFO)), SourceInfoBean.class));
        audio.setTopNo(cursor.getString(cursor.getColumnIndex(TOPNO)));
        audio.setVip(cursor.getInt(cursor.getColumnIndex(VIP)));
        audio.setSingerName(cursor.getString(cursor.getColumnIndex(SIGNER_NAME)));
        // Page index is restored as an int, while both timestamps below are read as strings,
        // including the modified time that was written as a long.
        audio.setPageIndex(cursor.getInt(cursor.getColumnIndex(PAGE_INDEX)));
        audio.setAddTimeStamp(cursor.getString(cursor.getColumnIndex(DOWNLOAD_TIME)));
        audio.setModifyTimeStamp(cursor.getString(cursor.getColumnIndex(MODIFIED_TIME)));


        return audio;
    }
}

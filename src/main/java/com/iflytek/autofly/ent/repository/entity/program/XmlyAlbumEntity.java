/*
 * Describes one album entry with its last track, break position in seconds, paid flag and price
 * list. Gson's SerializedName maps albumId, trackId and breakSecond to snake_case keys, while
 * is_paid and price_infos match by their own field names. getPriceInfo picks one price type from
 * price_infos and writes the album id into the entry it returns.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 云端播放历史或收藏中的一张专辑（上传时用 album_id、track_id、break_second）
 */
public class XmlyAlbumEntity {
    @SerializedName("album_id")
    private String albumId;
    private String albumName;
    private String albumCover;
    @SerializedName("track_id")
    private String trackId;
    private String trackName;
    @SerializedName("break_second")
    private int breakSecond;
    private int contentType;
    private boolean is_paid;
    private List<PriceTypeInfo> price_infos;

    public XmlyAlbumEntity() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public int getBreakSecond() {
        return breakSecond;
    }

    public void setBreakSecond(int breakSecond) {
        this.breakSecond = breakSecond;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isPaid() {
        return is_paid;
    }

    /**
     * 与 ProgramAlbum.getPriceInfo 相同：找到该价格类型，并把专辑 id 记到 freeTrackIds
     */
    public PriceTypeInfo getPriceInfo(String priceType) {
        // A null or empty list gives null, the same result as a list with no match.
        if (price_infos == null || price_infos.isEmpty()) {
            return null;
        }
        // The first match wins, so any later entry with the same type id is never returned.
        for (PriceTypeInfo typeInfo : price_infos) {
            // TextUtils.equals treats two nulls as equal, so a null priceType matches an entry
            // whose id is null.
            if (TextUtils.equals(typeInfo.getPriceTypeId(), priceType)) {
                // Changes the PriceTypeInfo held in price_infos itself, so the album id stays in
                // that entry for every later reader.
                typeInfo.setFreeTrackIds(albumId);
                return typeInfo;
            }
        }
        return null;
    }
}

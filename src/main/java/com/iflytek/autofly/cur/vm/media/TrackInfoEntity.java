/*
 * Holds one track entry with its album id and name, track id and title, cover, play URL, status,
 * type and repeat id, read through getters only; the class declares no setters or constructor and
 * never assigns these fields itself.
 */
package com.iflytek.autofly.cur.vm.media;

/**
 * 收藏列表中的一条声音
 */
public class TrackInfoEntity {
    private String albumId;
    private String albumName;
    private String trackId;
    private String trackTitle;
    private long updateAt;
    private String cover;
    private int status;
    private String playUrl;
    private int trackType;
    private String repeatId;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored URL as is, with no lookup or fallback when it is null.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getRepeatId() {
        return repeatId;
    }
}

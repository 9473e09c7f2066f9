/*
 * Holds one favored track as its JSON arrives, with getters only and a short toString for logging.
 */
package com.iflytek.autofly.program.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏的一条声音
 */
public class CollectTrack {
    private String albumId;
    private String albumName;
    private String trackId;
    private String trackName;
    /**
     * duration is kept as a string and is not parsed into a number here.
     */
    private String duration;
    private String cover;
    private String announcerName;
    /**
     * The JSON keys is_paid and is_free fill paid and free; a missing key leaves the boolean at
     * false.
     */
    @SerializedName("is_paid")
    private boolean paid;
    @SerializedName("is_free")
    private boolean free;
    private String playUrl;
    private String extraUrl;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getDuration() {
        return duration;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncerName() {
        return announcerName;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isFree() {
        return free;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    @Override
    public String toString() {
        // Only albumId, trackId and trackName are printed, so the other fields never reach log
        // output.
        return "CollectTrack{albumId='" + albumId + "', trackId='" + trackId + "', trackName='" + trackName + "'}";
    }
}

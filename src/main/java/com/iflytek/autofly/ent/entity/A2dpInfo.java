/*
 * Mutable holder for one track's title, artist, album and length. Length starts at
 * INVALID_SONG_LENGTH (-1) until it is set, so an unset length can be told from a real one. equals
 * and hashCode cover all four fields, so an instance stored in a HashSet or used as a HashMap key
 * must not be changed through its setters.
 */
package com.iflytek.autofly.ent.entity;

import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

/**
 * 蓝牙音乐信息
 */
public class A2dpInfo {

    /** 无效歌曲时长*/
    public static final long INVALID_SONG_LENGTH = -1;

    /** 歌曲名称*/
    private String mediaTitle;

    /** 歌手名称*/
    private String artistName;

    /** 专辑名称*/
    private String albumName;

    /** 歌曲长度*/
    private long songLength = INVALID_SONG_LENGTH;

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public long getSongLength() {
        return songLength;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setSongLength(long songLength) {
        this.songLength = songLength;
    }

    @Override
    public String toString() {
        // Null strings print inside quotes, for example mediaTitle='null'.
        return "A2dpInfo{" +
                "mediaTitle='" + mediaTitle + '\'' +
                ", artistName='" + artistName + '\'' +
                ", albumName='" + albumName + '\'' +
                ", songLength=" + songLength +
                '}';
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // A2dpInfo; ObjectsCompat.equals counts two null fields as equal.
        if (o == null || getClass() != o.getClass()) return false;
        A2dpInfo a2dpInfo = (A2dpInfo) o;
        return songLength == a2dpInfo.songLength &&
                ObjectsCompat.equals(mediaTitle, a2dpInfo.mediaTitle) &&
                ObjectsCompat.equals(artistName, a2dpInfo.artistName) &&
                ObjectsCompat.equals(albumName, a2dpInfo.albumName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
        return ObjectsCompat.hash(mediaTitle, artistName, albumName, songLength);
    }
}

/*
 * Describes one album in a listing: its id, name, type name, logo, URL and song count. Equality
 * and hashing rest on albumId alone. This lets instances work as keys in hash-based sets and maps,
 * as long as the id is not changed afterwards.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.Objects;

public class YunTingAlbumInfo {
    private String albumId;
    private String albumName;
    private String atypeName;
    private String albumLogo;
    private String albumUrl;
    private int songCount;

    /**
     * Two albums are equal when their ids are equal, including two albums whose ids are both null.
     * Name, logo and songCount are ignored, so two entries with the same id and different counts
     * count as one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a base
        // instance with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        YunTingAlbumInfo that = (YunTingAlbumInfo) o;
        return Objects.equals(albumId, that.albumId);
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumLogo() {
        return albumLogo;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public String getAtypeName() {
        return atypeName;
    }

    public int getSongCount() {
        return songCount;
    }

    /**
     * Hashes only albumId, to match equals. Changing the id with setAlbumId after the object is in
     * a HashSet or HashMap leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {

        return Objects.hash(albumId);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumLogo(String albumLogo) {
        this.albumLogo = albumLogo;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumUrl(String albumUrl) {
        this.albumUrl = albumUrl;
    }

    public void setAtypeName(String atypeName) {
        this.atypeName = atypeName;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingAlbumInfo{");
        sb.append("albumId='").append(albumId).append('\'');
        sb.append(", albumName='").append(albumName).append('\'');
        sb.append(", atypeName='").append(atypeName).append('\'');
        sb.append(", albumLogo='").append(albumLogo).append('\'');
        sb.append(", albumUrl='").append(albumUrl).append('\'');
        sb.append(", songCount=").append(songCount);
        sb.append('}');
        return sb.toString();
    }
}

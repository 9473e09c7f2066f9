/*
 * Describes one page of an album: its id, name, anchor text, a count, a cover URL, the current
 * page number and the songs on that page. The setters store values and the getters return them
 * unchanged; nothing is computed or validated.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.List;

public class YunTingAlbumDetailEntity {
    private String albumId;
    private String albumName;
    private String anchorpersons;
    /**
     * An int, so it reads 0 when never set, which can't be told apart from a real count of zero.
     */
    private int count;
    private String albumCoverUrl;
    /**
     * Also defaults to 0. Nothing here checks it against count or against the size of songList.
     */
    private int currentPage;
    /**
     * YunTingSongInfo compares by id alone, so contains or indexOf on this list matches songs with
     * the same id even when their other fields differ.
     */
    private List<YunTingSongInfo> songList;

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAnchorpersons() {
        return anchorpersons;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<YunTingSongInfo> getSongList() {
        return songList;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAnchorpersons(String anchorpersons) {
        this.anchorpersons = anchorpersons;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSongList(List<YunTingSongInfo> songList) {
        this.songList = songList;
    }

    /**
     * songList is not printed, so the output length does not grow with the number of songs on the
     * page.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingAlbumDetailEntity{");
        sb.append("albumId='").append(albumId).append('\'');
        sb.append(", albumName='").append(albumName).append('\'');
        sb.append(", anchorpersons='").append(anchorpersons).append('\'');
        sb.append(", count=").append(count);
        sb.append(", albumCoverUrl='").append(albumCoverUrl).append('\'');
        sb.append(", currentPage=").append(currentPage);
        sb.append('}');
        return sb.toString();
    }
}

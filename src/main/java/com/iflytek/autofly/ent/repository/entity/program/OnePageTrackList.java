/*
 * Describes one page of an album's tracks: the album's id, name and logo, an overall count, page
 * numbers, an order range and the tracks of that page. Every field has both a getter and a setter,
 * so code can fill or change the object piece by piece.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.List;

/**
 * 专辑的一页声音
 */
public class OnePageTrackList {
    private String albumId;
    private String albumName;
    private String logoUrl;
    /**
     * The int fields default to 0 when unset, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int total;
    private int lastPageNo;
    private int nowPageNo;
    /**
     * maxPageOrder and minPageOrder are stored as given; no setter checks that min is at most max.
     */
    private int maxPageOrder;
    private int minPageOrder;
    private List<ProgramTrack> trackList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLastPageNo() {
        return lastPageNo;
    }

    public void setLastPageNo(int lastPageNo) {
        this.lastPageNo = lastPageNo;
    }

    public int getNowPageNo() {
        return nowPageNo;
    }

    public void setNowPageNo(int nowPageNo) {
        this.nowPageNo = nowPageNo;
    }

    public int getMaxPageOrder() {
        return maxPageOrder;
    }

    public void setMaxPageOrder(int maxPageOrder) {
        this.maxPageOrder = maxPageOrder;
    }

    public int getMinPageOrder() {
        return minPageOrder;
    }

    public void setMinPageOrder(int minPageOrder) {
        this.minPageOrder = minPageOrder;
    }

    public List<ProgramTrack> getTrackList() {
        return trackList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setTrackList(List<ProgramTrack> trackList) {
        this.trackList = trackList;
    }
}

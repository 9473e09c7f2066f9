/*
 * Holds one page of channel tracks together with a source name, a logo URL and a total count, read
 * and written through plain getters and setters; the strings start empty and the track list starts
 * null.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

import java.util.ArrayList;

public class AIChannelDataEntity {
    private String logoUrl;
    private String sourceName;
    /**
     * Stored on its own rather than worked out from trackList, and nothing here keeps the two in
     * step.
     */
    private int total;
    private ArrayList<AIChannelEntity> trackList;

    public AIChannelDataEntity() {
        this.total = 0;
        this.sourceName = "";
        this.logoUrl = "";
        // Left null rather than set to an empty list, so callers must check for null before
        // iterating.
        this.trackList = null;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<AIChannelEntity> getTrackList() {
        return trackList;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrackList(ArrayList<AIChannelEntity> trackList) {
        this.trackList = trackList;
    }
}

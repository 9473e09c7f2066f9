/*
 * Data holder for a recommendation response: a logo URL, a source name, a total count and a list
 * of tracks. Values are only stored and returned, and the track list stays null until set.
 */
package com.iflytek.autofly.mediagroup.model.http;

import java.util.List;

public class AIChannelRecommendEntity {

    private String logoUrl;
    private String sourceName;
    /**
     * Stored as given, with no link to the size of trackList.
     */
    private int total;
    private List<AIChannelRecommendTrack> trackList;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getTotal() {
        return total;
    }

    public List<AIChannelRecommendTrack> getTrackList() {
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

    public void setTrackList(List<AIChannelRecommendTrack> trackList) {
        this.trackList = trackList;
    }

}

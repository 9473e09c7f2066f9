/*
 * Holds one match result: track id, track name, artists and a begin offset, all strings that stay
 * null until set. The offset is kept as text, so callers must parse it themselves.
 */
package com.iflytek.autofly.ent.entity;

/**
 * 识别结果信息
 */
public class IdentifyResult {

    /**
     * 歌曲Id
     */
    private String trackId = null;

    /**
     * 歌曲名称
     */
    private String trackName = null;

    /**
     * 歌手名称
     */
    private String artists = null;

    /**
     * 歌曲开始播放的偏移
     */
    private String beginTime = null;


    public String getArtists() {
        return artists;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setArtists(String artists) {
        this.artists = artists;
    }

    /**
     * Stored without checks, so any format check falls to the reader.
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' inside quotes, which a reader cannot tell apart from a
        // literal "null" value.
        return "IdentifyResult{" +
                "trackId='" + trackId + '\'' +
                ", trackName='" + trackName + '\'' +
                ", artists='" + artists + '\'' +
                ", beginTime='" + beginTime + '\'' +
                '}';
    }
}

/*
 * Describes a previously heard album together with a list of its tracks, exposed through getters
 * only.
 */
package com.iflytek.autofly.program.entity;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.List;

/**
 * 上次收听的专辑及其所在的一页声音
 */
public class LastAlbum {
    private String albumId;
    private String albumName;
    /**
     * lastPageNo and total are strings, so callers must parse them before doing any page
     * arithmetic.
     */
    private String lastPageNo;
    private String total;
    private List<ProgramTrack> trackList;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getLastPageNo() {
        return lastPageNo;
    }

    public String getTotal() {
        return total;
    }

    public List<ProgramTrack> getTrackList() {
        return trackList;
    }
}

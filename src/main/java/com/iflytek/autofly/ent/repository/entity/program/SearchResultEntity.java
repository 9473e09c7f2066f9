/*
 * Holds search results as two independent lists, albums and tracks. Either may be null or empty
 * whatever the other holds.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.List;

/**
 * 节目搜索结果：专辑和声音
 */
public class SearchResultEntity {
    private List<ProgramAlbum> albumList;
    private List<ProgramTrack> trackList;

    public List<ProgramAlbum> getAlbumList() {
        return albumList;
    }

    public List<ProgramTrack> getTrackList() {
        return trackList;
    }
}

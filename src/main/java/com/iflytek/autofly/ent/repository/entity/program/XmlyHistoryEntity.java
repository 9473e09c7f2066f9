/*
 * Wraps a list of XmlyAlbumEntity history items; getList returns null if the list was never
 * filled.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 节目云端播放历史
 */
public class XmlyHistoryEntity {
    private List<XmlyAlbumEntity> list;

    public List<XmlyAlbumEntity> getList() {
        return list;
    }
}

/*
 * Wraps a list of ProgramAlbum update records. The getter hands back the held list itself, so
 * callers share that instance.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.List;

/**
 * 专辑更新信息
 */
public class AlbumUpdateEntity {
    private List<ProgramAlbum> updateInfos;

    public List<ProgramAlbum> getUpdateInfos() {
        return updateInfos;
    }
}

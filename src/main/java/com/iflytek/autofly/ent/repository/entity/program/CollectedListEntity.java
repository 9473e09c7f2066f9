/*
 * Wraps the list of cloud-collected ProgramTrack items; the getter returns the held list, possibly
 * null.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.List;

/**
 * 节目云端收藏的声音
 */
public class CollectedListEntity {
    private List<ProgramTrack> list;

    public List<ProgramTrack> getList() {
        return list;
    }
}

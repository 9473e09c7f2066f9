/*
 * Holds a list of program albums for search, starting empty.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.ArrayList;
import java.util.List;

public class ProgramSearchInfo {
    public List<ProgramAlbum> mProgramAlbumList = new ArrayList<>(0);
}

/*
 * Holds a list of program albums that starts empty, plus a showEmpty flag that starts true.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

import java.util.ArrayList;
import java.util.List;

public class ProgramAiRadioAlbumInfo {
    public boolean showEmpty = true;
    public List<ProgramAlbum> mAiAlbumList = new ArrayList<>(0);

}

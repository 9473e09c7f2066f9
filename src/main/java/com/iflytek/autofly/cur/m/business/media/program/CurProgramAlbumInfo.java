/*
 * Pairs one program album with a subscribe flag that starts false.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramAlbum;

public class CurProgramAlbumInfo {
    public ProgramAlbum programAlbum;
    public boolean mIsSubscribe = false;
}

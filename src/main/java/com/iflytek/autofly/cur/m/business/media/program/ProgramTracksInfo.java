/*
 * Holds a page of program tracks with the album they belong to: page number, max size, play index,
 * and subscribe and order flags.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramTrack;

import java.util.ArrayList;
import java.util.List;

public class ProgramTracksInfo {
    public List<ProgramTrack> mProgramTrackList = new ArrayList<>(0);

    public int mPageNo = 0;
    public String mAlbumId = "";
    public String mAlbumName = "";
    public String mAlbumUrl = "";
    public String mAlbumSinger = "";
    /**
     * -1 means no play index is set, since 0 would point at the first track.
     */
    public int mPlayIndex = -1;
    public int mMaxSize = 0;
    public boolean mIsSubscibe = false;
    public boolean mIsOrder = true;
}

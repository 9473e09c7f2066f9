/*
 * Holds the playback state of the current program track: state and error codes, progress, total
 * and buffer values, favored and subscribe flags, and a multiple.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.entity.ProgramTrack;

public class CurProgramInfo {
    public int mPlayState;
    public long mProgress = 0;
    public long mTotal = 0;
    public int mErrorCode;
    public boolean mIsFavored;
    public boolean mIsSubscribe;
    public float mMultiple;
    public ProgramTrack mCurProgramTrack;
    public long mBuffer = 0;

    public CurProgramInfo() {
        // Only mMultiple differs from its Java default here, starting at 1.0 instead of 0.0.
        mPlayState = 0;
        mErrorCode = 0;
        mIsFavored = false;
        mIsSubscribe = false;
        mMultiple = 1.0f;
    }
}

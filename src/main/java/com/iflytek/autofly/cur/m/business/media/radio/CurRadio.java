/*
 * Holds the current radio with its play state and error code, both starting at 0.
 */
package com.iflytek.autofly.cur.m.business.media.radio;

import com.iflytek.autofly.ent.entity.RadioInfo;

public class CurRadio {
    public RadioInfo mCurRadio;
    public int mPlayState = 0;
    public int mErrorCode = 0;
}

/*
 * Wraps one program home entity, which stays null until other code assigns it.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;

public class ProgramHomeInfo {
    public ProgramHomeEntity mProgramHomeEntity;
}

/*
 * Holds the program hot word list, which starts empty with initial capacity 0.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;

import java.util.ArrayList;
import java.util.List;

public class ProgramHotwordInfo {
    public List<HotwordEntity.HotWord> mHotList = new ArrayList<>(0);
}

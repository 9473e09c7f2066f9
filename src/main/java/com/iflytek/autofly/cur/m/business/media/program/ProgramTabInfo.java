/*
 * Holds the category type entries shown as tabs, starting empty, and a showEmpty flag that starts
 * true.
 */
package com.iflytek.autofly.cur.m.business.media.program;

import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;

import java.util.ArrayList;
import java.util.List;

public class ProgramTabInfo {
    public List<CategoryListEntity.TypeInfoEntity> mTabList = new ArrayList<>(0);
    public boolean showEmpty = true;
}

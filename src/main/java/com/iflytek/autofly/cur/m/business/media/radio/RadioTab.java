/*
 * Holds the radio category tabs and the selected tab index, which starts at 0 before any tab
 * exists.
 */
package com.iflytek.autofly.cur.m.business.media.radio;

import com.iflytek.autofly.mediagroup.model.identify.entity.RadioCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class RadioTab {
    public List<RadioCategoryEntity> mRadioTabs = new ArrayList<>(0);
    public int mCurSeleted = 0;
}

/*
 * Holds a list of radios and the selected index, which starts at 0 even while the list is empty.
 */
package com.iflytek.autofly.cur.m.business.media.radio;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.ArrayList;
import java.util.List;

public class RadioEntity {
    public List<RadioInfo> mRadioList = new ArrayList<>(0);
    public int mSelected = 0;
}

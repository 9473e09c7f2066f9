/*
 * Holds the online radio label list, which starts empty with initial capacity 0 until other code
 * fills it.
 */
package com.iflytek.autofly.cur.m.business.media.online_radio;

import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioLabelsEntity;

import java.util.ArrayList;
import java.util.List;

public class OnlineRadioLabelInfo {
    public List<OnlineRadioLabelsEntity.OnlineRadioLabel> mLabelList = new ArrayList<>(0);
}

/*
 * Holds a category name with its list of RadioInfo; the setter stores the caller's list itself, so
 * later changes to that list show through getRadioList.
 */
package com.iflytek.autofly.mediagroup.model.identify.entity;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.List;

public class RadioCategoryEntity {
    private String mCategoryName;
    private List<RadioInfo> mRadioList;

    public String getCategoryName() {
        return mCategoryName;
    }

    public List<RadioInfo> getRadioList() {
        return mRadioList;
    }

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public void setRadioList(List<RadioInfo> radioList) {
        this.mRadioList = radioList;
    }
}

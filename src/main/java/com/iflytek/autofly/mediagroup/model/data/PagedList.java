/*
 * Carries one page load's outcome to observers: the response code, the page index and, on success,
 * the audio metadata list with a flag for whether it differed from the cached copy.
 */
package com.iflytek.autofly.mediagroup.model.data;

import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;

import java.util.List;

public class PagedList {
    public static final String SUC_CODE = "0";
    String mCode = "";
    int mCount = 0;
    int mPage = -1;
    List<AudioMeta> mList = null;
    boolean mIsChanged = false;

    public  PagedList(String code, int page) {
        mCode = code;
        mPage = page;
    }

    public String getCode() {
        return mCode;
    }

    public int getPage() {
        return mPage;
    }

    public boolean isChanged() {
        return mIsChanged;
    }

    /**
     * equals is called on the constant, so a null code yields false rather than throwing.
     */
    public boolean isSuccess() {
        return SUC_CODE.equals(mCode);
    }

    public PagedList setList(List<AudioMeta> list, boolean isChanged) {
        mList = list;
        mIsChanged = isChanged;
        return this;
    }
}

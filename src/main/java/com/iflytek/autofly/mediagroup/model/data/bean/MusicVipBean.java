/*
 * Member info with a local action marker that starts at -1, and two checks, each true when either
 * of its two flags is the string "1"; a null flag counts as unset.
 */
package com.iflytek.autofly.mediagroup.model.data.bean;

import android.text.TextUtils;

import com.iflytek.autofly.ent.repository.entity.music.MusicMemberBean;

public class MusicVipBean extends MusicMemberBean {

    /*本地记录当前的动作*/
    public int actionSource = -1;

    public boolean isGreenVip() {
        return TextUtils.equals("1", getGreenVipFlag()) || TextUtils.equals("1", getSuperGreenVipFlag());
    }

    public boolean isPayBill() {
        return TextUtils.equals("1", getTwelveFlag()) || TextUtils.equals("1", getEightFlag());
    }
}

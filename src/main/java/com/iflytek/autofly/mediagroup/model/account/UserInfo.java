package com.iflytek.autofly.mediagroup.model.account;

import android.text.TextUtils;

import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.mediagroup.model.data.bean.MusicVipBean;

import java.util.Objects;

/**
 * 用户个人信息实体类
 */

public class UserInfo {

    public UserInfoEntity userInfoEntity;

    public MusicVipBean mMusicVipBean;

    private boolean mIsChanged = false;

    /**
     * True for every code except 4006, 4007, 4009 and 4010, null included.
     */
    public static boolean isInvalidData(String code) {
        return !("4006".equals(code)
                || "4007".equals(code)
                || "4009".equals(code)
                || "4010".equals(code)
        );
    }

    public boolean isChanged() {
        return mIsChanged;
    }

    /**
     * VIP flags count only while a user entity is set. A VIP bean on its own is not enough.
     */
    public boolean isGreenVip() {
        return userInfoEntity != null
                && mMusicVipBean != null
                && mMusicVipBean.isGreenVip();
    }

    public boolean isLogin() {
        return userInfoEntity != null
                && !TextUtils.isEmpty(userInfoEntity.getAccountId());
    }

    public boolean isPayBill() {
        return userInfoEntity != null
                && mMusicVipBean != null
                && mMusicVipBean.isPayBill();
    }

    public boolean isVip() {
        return isGreenVip() || isPayBill();
    }

    /**
     * Changed only when both old and new users are non-null and their ids differ. The VIP data is
     * then, and on setting null, dropped so it is not reused for another account. Setting null gives false.
     */
    public void setUserInfo(UserInfoEntity userInfo) {

        if (userInfoEntity != null
                && userInfo != null) {
            mIsChanged = !Objects.equals(userInfoEntity.getId(), userInfo.getId());
        } else {
            mIsChanged = false;
        }

        if (mIsChanged || userInfo == null) {
            mMusicVipBean = null;
        }

        userInfoEntity = userInfo;
    }
}

/*
 * Records one fragment's lifecycle state together with its fragment class, a resource id and an
 * optional Bundle, and prints the class and id as text.
 */
package com.iflytek.autofly.cur.m.status;

import android.os.Bundle;

import com.iflytek.autofly.base.BaseFragment;

public class AppStatus {

    public enum AppLifeStatusEnum {
        APP_LIFE_STATUS_DESTROY,
        APP_LIFE_STATUS_CREATE,
        APP_LIFE_STATUS_START,
        APP_LIFE_STATUS_RESUME,
        APP_LIFE_STATUS_PAUSE,
        APP_LIFE_STATUS_STOP
    }

    /**
     * Starts at DESTROY, the first constant, before any lifecycle update.
     */
    public AppLifeStatusEnum mAppLifeStatus = AppLifeStatusEnum.APP_LIFE_STATUS_DESTROY;

    public Class<? extends BaseFragment> mClass;
    public int mResId = 0;

    public Bundle mBundle = null;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The id prints in hex, so 255 gives "0xff"; a null class prints as "null".
        builder.append("fragment: ").append(mClass).append(" id: 0x").append(Integer.toHexString(mResId));
        return builder.toString();
    }
}

/*
 * Holds the int codes passed as the state argument of the online theme and wallpaper notifications
 * and callbacks, from idle (0) to check failure (6).
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

public class ThemeStatus {
    public static final int THEME_STATE_IDLE = 0;
    public static final int THEME_STATE_DOWNLOADING = 1;
    public static final int THEME_STATE_DOWNLOAD = 2;
    public static final int THEME_STATE_SETUP = 3;
    public static final int THEME_STATE_DELETE = 4;

    /**
     * 出错了
     */
    public static final int THEME_STATE_ERROR = 5;
    /**
     * 校验失败
     */
    public static final int THEME_STATE_CHECK_FAIL = 6;
}

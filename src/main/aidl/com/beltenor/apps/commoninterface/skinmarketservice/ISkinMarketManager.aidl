package com.beltenor.apps.commoninterface.skinmarketservice;

import com.beltenor.apps.commoninterface.skinmarketservice.IThemeChangeListener;

interface ISkinMarketManager {
    String getSystemThemeID();
    String getOnlineThemeID();
    String getResourceID(int type);
    boolean setResourceID(int type, String id);
    boolean notifyThemeChange(String packageName, boolean isDark);
    boolean notifyWallpaperChange(String packageName);
    boolean notifyOnlineThemeChange(int state, String packageName);
    boolean notifyOnlineWallpaperChange(int state, String packageName);
    boolean registerThemeListener(IThemeChangeListener listener);
    boolean unregisterThemeListener(IThemeChangeListener listener);
}

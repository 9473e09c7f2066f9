package com.beltenor.apps.commoninterface.settingservice;

import com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener;

interface SettingDataInterface {
    void bindService();
    boolean isBindServiceSuccess();
    int getIpUiLevel();
    void setIpUiLevel(int ipuiLevel);
    void registerUiLevelChangeListener(UiLevelChangeListener listener);
    void unregisterUiLevelChangeListener(UiLevelChangeListener listener);
    void showHUStandby();
    void closeHUStandby();
    void enterHUStandbyMode();
    void exitHUStandbyMode();
    void showHUScreenDialog();
    void closeHUScreenDialog();
}

package com.beltenor.apps.commoninterface.settingservice;

/**
 * Connection state of the global setting service.
 */
public interface ISettingServiceConnectLister {
    void onSettingServiceConnected();

    void onSettingServiceDisConnected();
}

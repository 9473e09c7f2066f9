package com.beltenor.apps.commoninterface.recommend.listener;

/**
 * Connection state of the AI recommend service.
 */
public interface AIConnectionListener {
    void onServiceConnected();

    void onServiceDisconnected();
}

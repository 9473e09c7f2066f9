/*
 * Callback with no arguments, fired when network state changes.
 */
package com.iflytek.autofly.mediagroup.model.util.listener;

/**
 * OnlineNetworkChange listener
 */
public interface INetworkListener {
    void onNetworkChanged();
}

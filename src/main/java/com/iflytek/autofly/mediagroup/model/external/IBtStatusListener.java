/*
 * Callback that BtDeviceManager invokes on an executor thread for each connection state change,
 * with result true exactly when state is 3.
 */
package com.iflytek.autofly.mediagroup.model.external;

public interface IBtStatusListener {

    /**
     * 蓝牙音乐连接状态变化
     * @param state 连接状态，为3时result为true
     */
    void onBtMusicConnectChanged(String address, int state, boolean result);
}

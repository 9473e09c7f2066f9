/*
 * Declares callbacks an implementer receives for service status, errors, signal and network
 * changes, and connection events; the interface fixes no call order.
 */
package com.iflytek.autofly.tboxservice.util;

public interface ITboxListener {

    void onServiceStatusChanged(int status);

    void onError(int error);

    void onSignalChanged(int type, int value);

    void onConnException();

    void onTboxConnectChanged(int status);

    void onTMessage();

    void onConnSucce();

    void onNetTypeChanged(int netType);

    void onTboxSignalStrengthChanged(int signalStrength);

    /**
     * Unlike the int-coded status callbacks above, this one carries only whether the network is
     * present or absent.
     */
    void onTboxNetworkStatusChanged(boolean hasTboxNetwork);
}

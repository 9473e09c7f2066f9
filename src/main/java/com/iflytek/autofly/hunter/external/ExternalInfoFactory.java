/*
 * Abstraction for supplying account and device readers to the request interceptors.
 */
package com.iflytek.autofly.hunter.external;

public interface ExternalInfoFactory {
    IAccountInfo getAccount();

    IDeviceInfo getDevice();
}

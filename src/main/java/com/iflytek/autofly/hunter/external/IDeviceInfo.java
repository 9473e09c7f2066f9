/*
 * Read access to device identity and signing inputs.
 */
package com.iflytek.autofly.hunter.external;

public interface IDeviceInfo {
    String getClientType();

    String getDeviceId();

    String getOpenId();

    String getSeed();

    String getVersionNameCode();
}

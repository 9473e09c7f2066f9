/*
 * Default factory that builds a new property-backed account or device reader on each call.
 */
package com.iflytek.autofly.hunter.external;

public class DefaultExternalInfoFactory implements ExternalInfoFactory {
    @Override
    public IAccountInfo getAccount() {
        return new DefaultAccountInfoImpl();
    }

    @Override
    public IDeviceInfo getDevice() {
        return new DefaultDeviceInfoImpl();
    }
}

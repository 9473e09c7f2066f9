package com.iflytek.autofly.mediagroup.model.external;

/**
 * Holds the manager, device address and connection state given at creation, and passes them
 * unchanged to BtDeviceManager when run.
 */
public final class A2dpConnectRunnable implements Runnable {
    private final BtDeviceManager manager;
    private final String deviceAddress;
    private final int state;

    public A2dpConnectRunnable(BtDeviceManager btDeviceManager, String address, int connectState) {
        manager = btDeviceManager;
        deviceAddress = address;
        state = connectState;
    }

    @Override
    public final void run() {
        BtDeviceManager._lambda$dispatchA2dpConnect$0(manager, deviceAddress, state);
    }
}

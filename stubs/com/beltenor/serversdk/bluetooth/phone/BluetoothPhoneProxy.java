// Stand-in for the beltenor server SDK's Bluetooth phone proxy (car system image). No phone is
// connected here, so no call is ever in progress.
package com.beltenor.serversdk.bluetooth.phone;

public class BluetoothPhoneProxy {
    private static final BluetoothPhoneProxy INSTANCE = new BluetoothPhoneProxy();

    public static BluetoothPhoneProxy getInstance() {
        return INSTANCE;
    }

    public boolean isCalling() {
        return false;
    }
}

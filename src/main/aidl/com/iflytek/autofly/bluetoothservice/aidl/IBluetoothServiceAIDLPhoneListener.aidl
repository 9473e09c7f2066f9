package com.iflytek.autofly.bluetoothservice.aidl;

import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothCallLog;
import com.iflytek.autofly.bluetoothservice.aidl.FlyBluetoothContact;

interface IBluetoothServiceAIDLPhoneListener {
    void onServiceReady();
    void onConnectStatus(int state);
    void onCallStatusChanged(int status, String number);
    void onPhoneContact(in FlyBluetoothContact contact, boolean isOver);
    void onPhoneCallLog(in FlyBluetoothCallLog callLog, boolean isOver);
    void onCallTransferToPhone(boolean isTransfer);
    void onCallLogNumber(int updatedNumber);
    void onContactsNumber(int updatedNumber);
    void onCallLogNumberWithProgress(int totol, int current, int updatedNumber);
    void onContactsNumberWithProgress(int totol, int current, int updatedNumber);
    void onPhoneCallLogWithState(in FlyBluetoothCallLog callLog, int state);
    void onPhoneContactWithState(in FlyBluetoothContact contact, int state);
}

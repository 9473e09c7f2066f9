package com.iflytek.autofly.bluetoothservice.aidl;

parcelable FlyBluetoothCallLog;

package com.beltenor.apps.commoninterface.phone.bean;

parcelable BluetoothDeviceBean;

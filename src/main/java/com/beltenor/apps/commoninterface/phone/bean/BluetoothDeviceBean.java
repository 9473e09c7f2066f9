/*
 * Carries a Bluetooth device's name and address across processes as a Parcelable, writing and
 * reading the two strings in one fixed order.
 */
package com.beltenor.apps.commoninterface.phone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothDeviceBean implements Parcelable {
    public String deviceAddress;
    public String deviceName;
    public BluetoothDeviceBean() {
    }

    /**
     * Reads the name before the address, the same order writeToParcel writes them; if the two
     * orders differ, the two fields swap.
     */
    protected BluetoothDeviceBean(Parcel in) {
        deviceName = in.readString();
        deviceAddress = in.readString();
    }

    public static final Creator<BluetoothDeviceBean> CREATOR = new Creator<BluetoothDeviceBean>() {
        @Override
        public BluetoothDeviceBean createFromParcel(Parcel in) {
            return new BluetoothDeviceBean(in);
        }

        @Override
        public BluetoothDeviceBean[] newArray(int size) {
            return new BluetoothDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
    }
}

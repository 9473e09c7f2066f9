/*
 * A value holder that carries one Bluetooth device's name, address, state, type code and signal
 * strength across process boundaries as an Android Parcelable. writeToParcel and the Parcel
 * constructor form a pair: two strings, then three ints, in one fixed order. The short signal
 * value is widened to int when written and narrowed back when read.
 */
package com.iflytek.autofly.bluetoothservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class RRBluetoothDevice implements Parcelable {

    private String mName;
    private String mAddress;
    private int mState;
    private int mBluetoothDeviceType;
    private short mBluetoothDeviceRssi;

    /**
     * Int codes meant for mBluetoothDeviceType; the setter accepts any int without checking it
     * against these.
     */
    public static class BluetoothDevciceType {
        public static final int AUDIO_VIDEO = 0;
        public static final int COMPUTER = 1;
        public static final int HEALTH = 2;
        public static final int IMAGING = 3;
        public static final int MISC = 4;
        public static final int NETWORKING = 5;
        public static final int PERIPHERAL = 6;
        public static final int PHONE = 7;
        public static final int TOY = 8;
        public static final int UNCATEGORIZED = 9;
    }

    public String getAddress()
    {
        return this.mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    /**
     * Placeholder defaults; type -1 matches none of the codes in BluetoothDevciceType.
     */
    public RRBluetoothDevice() {
        this.mName = "unknown";
        this.mAddress = "00:00:00:00:00:00";
        this.mState = 0;
        this.mBluetoothDeviceType = -1;
        this.mBluetoothDeviceRssi = 100;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getState() {
        return this.mState;
    }

    public void setState(int state)
    {
        this.mState = state;
    }

    public String toString() {
        return "RRBluetoothDevice [mName=" + this.mName + ", mAddress=" + this.mAddress + ", mState=" + this.mState + ", mType=" + this.mBluetoothDeviceType + ", rsi=" + this.mBluetoothDeviceRssi + "]";
    }

    /**
     * Returning 0 tells the framework that no special objects such as file descriptors are
     * flattened.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel reads are positional, so this order must match RRBluetoothDevice(Parcel) exactly; a
     * new field needs the same slot in both.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mName);
        out.writeString(this.mAddress);
        out.writeInt(this.mState);
        out.writeInt(this.mBluetoothDeviceType);
        // The short is widened to int, so -60 is written as the int -60.
        out.writeInt(this.mBluetoothDeviceRssi);
    }

    public static final Parcelable.Creator<RRBluetoothDevice> CREATOR = new Parcelable.Creator() {
        public RRBluetoothDevice[] newArray(int size) {
            return new RRBluetoothDevice[size];
        }

        public RRBluetoothDevice createFromParcel(Parcel in) {
            return new RRBluetoothDevice(in);
        }
    };

    public RRBluetoothDevice(Parcel in) {
        this.mName = in.readString();
        this.mAddress = in.readString();
        this.mState = in.readInt();
        this.mBluetoothDeviceType = in.readInt();
        // Narrowing back to short returns any value first written from a short unchanged, so -60
        // reads back as -60.
        this.mBluetoothDeviceRssi = (short) in.readInt();
    }

    public int getBluetoothDeviceType() {
        return this.mBluetoothDeviceType;
    }

    public void setBluetoothDeviceType(int type) {
        this.mBluetoothDeviceType = type;
    }

    public short getBluetoothDeviceRssi() {
        return this.mBluetoothDeviceRssi;
    }

    public void setBluetoothDeviceRssi(short rssi) {
        this.mBluetoothDeviceRssi = rssi;
    }
}

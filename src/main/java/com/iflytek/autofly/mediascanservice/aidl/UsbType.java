/*
 * Describes one storage device as a Parcelable, so that lists of devices can be returned over
 * AIDL: a display name, a root path, a scan status and a device status. writeToParcel writes the
 * two strings and then the two ints. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Both status values are plain ints whose meaning is set by whoever fills
 * them.
 */
package com.iflytek.autofly.mediascanservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class UsbType implements Parcelable {
    private String usbName;                     //存储设备名字
    private String usbPath;               //存储设备根目录路径
    private int scanStatus;             //存储设备的扫描状态
    private int usbStatus;              //存储设备的状态

    public UsbType() {

    }

    /**
     * The order must match writeToParcel (name, path, scan status, device status), or the ints and
     * strings are read from the wrong positions.
     */
    public UsbType(Parcel in) {
        usbName = in.readString();
        usbPath = in.readString();
        scanStatus = in.readInt();
        usbStatus = in.readInt();
    }

    public String getUsbName() {
        return usbName;
    }

    public void setUsbName(String usbName) {
        this.usbName = usbName;
    }

    /**
       *获得路径
       * @return String        存储设备根目录路径
       */
    public String getUsbPath() {
        return usbPath;
    }

    /**
     * 设置存储设备路径
     * @param path:String        设备路径
     */
    public void setUsbPath(String path) {
        this.usbPath = path;
    }
    /**
     * 获得存储设备的扫描状态
     * @return int        返回扫描状态
     */
    public int getScanStatus() {
        return scanStatus;
    }

    /**
     * 设置存储设备的扫描状态
     * @param status:int  扫描状态
     */
    public void setScanStatus(int status) {
        this.scanStatus = status;
    }

    /**
     * 获得存储设备状态
     * @return int        设备状态
     */
    public int getUsbStatus() {
        return usbStatus;
    }

    /**
     * 设置存储设备状态
     * @param status:int    设备状态 
     */
    public void setUsbStatus(int status) {
        this.usbStatus = status;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. A null name or path is written as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(usbName);
        parcel.writeString(usbPath);
        parcel.writeInt(scanStatus);
        parcel.writeInt(usbStatus);
    }

    /**
     * This is how each element is rebuilt when MediascanManager.getUsbType receives a
     * List<UsbType> from the service.
     */
    public static final Parcelable.Creator<UsbType> CREATOR = new Parcelable.Creator<UsbType>(){

        @Override
        public UsbType createFromParcel(Parcel parcel) {
            return new UsbType(parcel);
        }

        @Override
        public UsbType[] newArray(int size) {
            return new UsbType[size];

        }
    };

    @Override
    public String toString() {
        return "UsbType{" +
                "usbName=" + usbName +
                ", usbPath='" + usbPath +
                ", scanStatus='" + scanStatus +
                ", usbStatus='" + usbStatus +
                '}';
    }
}

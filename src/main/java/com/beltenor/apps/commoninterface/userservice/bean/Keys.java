/*
 * Holds four strings that are filled through setters and carried across a binder. writeToParcel
 * writes user, car, bluetooth and face, and the protected Parcel constructor reads them back in
 * that same order.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's keys on one car: user id, car id, Bluetooth key and face key.
 */
public class Keys implements Parcelable {
    private String user;
    private String car;
    private String bluetooth;
    private String face;

    public Keys() {
    }

    /**
     * Parcel stores no field names, so the reads must follow writeToParcel exactly; swapping two
     * of them would, for example, put the car id into user without any error.
     */
    protected Keys(Parcel in) {
        user = in.readString();
        car = in.readString();
        bluetooth = in.readString();
        face = in.readString();
    }

    public static final Creator<Keys> CREATOR = new Creator<Keys>() {
        @Override
        public Keys createFromParcel(Parcel in) {
            return new Keys(in);
        }

        @Override
        public Keys[] newArray(int size) {
            return new Keys[size];
        }
    };

    public void setUser(String user) { this.user = user; }
    public void setCar(String car) { this.car = car; }
    public void setBluetooth(String bluetooth) { this.bluetooth = bluetooth; }
    public void setFace(String face) { this.face = face; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field goes out as null and comes back as
        // null.
        dest.writeString(user);
        dest.writeString(car);
        dest.writeString(bluetooth);
        dest.writeString(face);
    }
}

/*
 * Carries two speaker layout ints, bal and fade, as a Parcelable so a Balance can cross process
 * boundaries over Binder. writeToParcel writes bal and then fade, and the Parcel constructor reads
 * them back in that same order, so both methods must change together.
 */
package com.iflytek.autofly.audioservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 喇叭布局
 */
public class Balance implements Parcelable {

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {

        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    /**
     * 左右声道布局
     */
    private int bal;

    /**
     * 前后声道布局
     */
    private int fade;

    public Balance() {
    }

    /**
     * Used by CREATOR when a Balance is unpacked from a parcel. The listener Stub calls it only
     * after reading a presence flag of 1, and the next two ints must be bal and then fade.
     */
    public Balance(Parcel in) {
        bal = in.readInt();
        fade = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBal() {
        return bal;
    }

    public int getFade() {
        return fade;
    }

    public void setBal(int bal) {
        this.bal = bal;
    }

    public void setFade(int fade) {
        this.fade = fade;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(bal);
        parcel.writeInt(fade);
    }


}

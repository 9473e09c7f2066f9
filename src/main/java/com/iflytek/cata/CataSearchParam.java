/*
 * Pairs an integer search parameter key with its value and transports both through a Parcel as two
 * ints.
 */
package com.iflytek.cata;

import android.os.Parcel;
import android.os.Parcelable;

public class CataSearchParam implements Parcelable {
    private int paramKey;
    private int paramValue;

    /**
     * Key and value are stored unchecked; any int, including a negative one, is accepted.
     */
    public CataSearchParam(int key, int value) {
        this.paramKey = key;
        this.paramValue = value;
    }

    /**
     * Reads key then value, matching the order writeToParcel uses; swapping either side would
     * exchange the two numbers on arrival.
     */
    protected CataSearchParam(Parcel in) {
        paramKey = in.readInt();
        paramValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paramKey);
        dest.writeInt(paramValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getParamKey() {
        return paramKey;
    }

    public int getParamValue() {
        return paramValue;
    }

    public void setParamKey(int paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * Used by the Parcel framework to rebuild single instances and arrays of the given size.
     */
    public static final Parcelable.Creator<CataSearchParam> CREATOR = new Creator<CataSearchParam>() {
        @Override
        public CataSearchParam createFromParcel(Parcel source) {
            return new CataSearchParam(source);
        }

        @Override
        public CataSearchParam[] newArray(int size) {
            return new CataSearchParam[size];
        }
    };
}

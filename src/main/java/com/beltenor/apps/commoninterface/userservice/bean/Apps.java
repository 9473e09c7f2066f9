/*
 * A Parcelable with an empty wire format: createFromParcel returns a new Apps and takes no bytes
 * from the parcel.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's app keys, carried through unchanged.
 */
public class Apps implements Parcelable {
    public Apps() {
    }

    /**
     * Reads nothing, matching writeToParcel; if fields are added, the two must change together.
     */
    protected Apps(Parcel in) {
    }

    public static final Creator<Apps> CREATOR = new Creator<Apps>() {
        @Override
        public Apps createFromParcel(Parcel in) {
            return new Apps(in);
        }

        @Override
        public Apps[] newArray(int size) {
            return new Apps[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

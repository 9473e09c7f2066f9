/*
 * An empty Parcelable: no fields are written or read, so a Seats sent through a binder arrives as
 * a new instance with nothing in it.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A seat-adjustment record, carried through unchanged.
 */
public class Seats implements Parcelable {
    public Seats() {
    }

    protected Seats(Parcel in) {
    }

    public static final Creator<Seats> CREATOR = new Creator<Seats>() {
        @Override
        public Seats createFromParcel(Parcel in) {
            return new Seats(in);
        }

        @Override
        public Seats[] newArray(int size) {
            return new Seats[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, in step with Seats(Parcel) reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

/*
 * Holds no state: writeToParcel leaves the parcel untouched and createFromParcel returns a new
 * RadioCollect, so only the object itself survives the trip.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected radio station, carried through unchanged.
 */
public class RadioCollect implements Parcelable {
    public RadioCollect() {
    }

    /**
     * Reads nothing; if fields are added, read them here in the order writeToParcel writes them.
     */
    protected RadioCollect(Parcel in) {
    }

    public static final Creator<RadioCollect> CREATOR = new Creator<RadioCollect>() {
        @Override
        public RadioCollect createFromParcel(Parcel in) {
            return new RadioCollect(in);
        }

        @Override
        public RadioCollect[] newArray(int size) {
            return new RadioCollect[size];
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

/*
 * Carries cockpit state across AIDL with no fields, so writeToParcel writes nothing and the Parcel
 * constructor reads nothing.
 */
package com.iflytek.autofly.cockpitservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cockpit state reported by the cockpit service; the client passes it on unread.
 */
public class CockpitStatus implements Parcelable {
    public CockpitStatus() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; any read added here must mirror the writes
     * there, in the same order.
     */
    protected CockpitStatus(Parcel in) {
    }

    public static final Creator<CockpitStatus> CREATOR = new Creator<CockpitStatus>() {
        @Override
        public CockpitStatus createFromParcel(Parcel in) {
            return new CockpitStatus(in);
        }

        @Override
        public CockpitStatus[] newArray(int size) {
            return new CockpitStatus[size];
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

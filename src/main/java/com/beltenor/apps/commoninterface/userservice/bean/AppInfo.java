/*
 * Carries no data across a binder: both halves of the parcel format are empty, and CREATOR builds
 * a new empty AppInfo for each entry read.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One other-app entry, carried through unchanged.
 */
public class AppInfo implements Parcelable {
    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Anything written here must be read back, in the same order, by AppInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

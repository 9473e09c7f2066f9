package com.iflytek.autofly.cockpitservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cockpit command sent to or received from the cockpit service; the client passes it on unread.
 */
public class CockpitMessage implements Parcelable {
    public CockpitMessage() {
    }

    protected CockpitMessage(Parcel in) {
    }

    public static final Creator<CockpitMessage> CREATOR = new Creator<CockpitMessage>() {
        @Override
        public CockpitMessage createFromParcel(Parcel in) {
            return new CockpitMessage(in);
        }

        @Override
        public CockpitMessage[] newArray(int size) {
            return new CockpitMessage[size];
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

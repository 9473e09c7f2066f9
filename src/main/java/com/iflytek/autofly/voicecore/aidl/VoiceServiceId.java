/*
 * Parcelable holder of one id string: writeToParcel writes just that string and readFromParcel
 * reads it back, so any new field must be written and read in the same order. CREATOR rebuilds
 * instances through the Parcel constructor when the object crosses a binder.
 */
package com.iflytek.autofly.voicecore.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identifies a client session at the voice-core service. It travels as one string.
 */
public class VoiceServiceId implements Parcelable {
    private String id;

    /**
     * Leaves id null. readFromParcel is public so an existing instance can be refilled, as AIDL
     * does for out and inout parameters.
     */
    public VoiceServiceId() {
    }

    public VoiceServiceId(String id) {
        this.id = id;
    }

    protected VoiceServiceId(Parcel in) {
        readFromParcel(in);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void readFromParcel(Parcel in) {
        // A null id survives the trip, since writeString and readString both carry null.
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "VoiceServiceId{" + id + "}";
    }

    public static final Creator<VoiceServiceId> CREATOR = new Creator<VoiceServiceId>() {
        @Override
        public VoiceServiceId createFromParcel(Parcel in) {
            return new VoiceServiceId(in);
        }

        @Override
        public VoiceServiceId[] newArray(int size) {
            return new VoiceServiceId[size];
        }
    };
}

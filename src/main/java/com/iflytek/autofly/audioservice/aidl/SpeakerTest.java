/*
 * Holds a speaker test mode and position as two ints in a Parcelable so a SpeakerTest can cross
 * processes. An object built with no arguments starts with both values at -1. writeToParcel writes
 * Mode and then Position, and the Parcel constructor reads them back in that same order.
 */
package com.iflytek.autofly.audioservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 喇叭测试
 */
public class SpeakerTest implements Parcelable {

    public static final Parcelable.Creator<SpeakerTest> CREATOR = new Parcelable.Creator<SpeakerTest>() {
        @Override
        public SpeakerTest createFromParcel(Parcel parcel) {
            return new SpeakerTest(parcel);
        }

        @Override
        public SpeakerTest[] newArray(int size) {
            return new SpeakerTest[size];
        }
    };

    /**
     * getMode and getPosition return -1 until a setter runs, unless the object was built from a
     * Parcel, whose constructor overwrites both values.
     */
    private int Mode=-1;

    private int Position=-1;

    public SpeakerTest(Parcel parcel) {
        Mode = parcel.readInt();
        Position = parcel.readInt();
    }

    public SpeakerTest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMode() {
        return Mode;
    }

    public int getPosition() {
        return Position;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public void setPosition(int position) {
        Position = position;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(Mode);
        parcel.writeInt(Position);
    }

    @Override
    public String toString() {
        // Mode 2 and position 5 produce "SpeakerTest : Mode2 Position:5".
        StringBuilder buider = new StringBuilder();
        buider.append("SpeakerTest : ");
        buider.append("Mode");
        buider.append(Mode);
        buider.append(" ");
        buider.append("Position:");
        buider.append(Position);
        return buider.toString();
    }
}

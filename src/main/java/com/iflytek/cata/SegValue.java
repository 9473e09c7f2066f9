package com.iflytek.cata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One field of an index entity: its name, its values and its segmentation level. CataClient hands
 * a list of them, as json, to the index per entity.
 */
public class SegValue implements Parcelable {
    private String name;
    private List<String> values;
    private int level;

    public SegValue(String name, List<String> values, int level) {
        this.name = name;
        this.values = values;
        this.level = level;
    }

    protected SegValue(Parcel in) {
        name = in.readString();
        values = in.createStringArrayList();
        level = in.readInt();
    }

    public static final Creator<SegValue> CREATOR = new Creator<SegValue>() {
        @Override
        public SegValue createFromParcel(Parcel in) {
            return new SegValue(in);
        }

        @Override
        public SegValue[] newArray(int size) {
            return new SegValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(values);
        dest.writeInt(level);
    }
}

/*
 * Holds a list of SegValue entries and carries it across a Parcel, writing it as a typed list and
 * rebuilding it with SegValue.CREATOR.
 */
package com.iflytek.cata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * entities插入词
 */
public class CataInsertValue implements Parcelable {
    List<SegValue> segValueList;

    /**
     * Leaves the list null until setSegValueList is called.
     */
    public CataInsertValue() {
    }

    protected CataInsertValue(Parcel in) {
        // Must read exactly what writeToParcel writes; a null list written there comes back as
        // null here.
        segValueList = in.createTypedArrayList(SegValue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segValueList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SegValue> getSegValueList() {
        return segValueList;
    }

    public void setSegValueList(List<SegValue> segValueList) {
        this.segValueList = segValueList;
    }

    public static final Parcelable.Creator<CataInsertValue> CREATOR = new Creator<CataInsertValue>() {
        @Override
        public CataInsertValue createFromParcel(Parcel source) {
            return new CataInsertValue(source);
        }

        @Override
        public CataInsertValue[] newArray(int size) {
            return new CataInsertValue[size];
        }
    };
}

/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each instance crosses a binder as an empty payload and arrives as a new object.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One speaker entry of the speaker service's list; the client passes it on unread.
 */
public class SpeakerStubBean implements Parcelable {
    public SpeakerStubBean() {
    }

    protected SpeakerStubBean(Parcel in) {
    }

    public static final Creator<SpeakerStubBean> CREATOR = new Creator<SpeakerStubBean>() {
        @Override
        public SpeakerStubBean createFromParcel(Parcel in) {
            return new SpeakerStubBean(in);
        }

        @Override
        public SpeakerStubBean[] newArray(int size) {
            return new SpeakerStubBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with SpeakerStubBean(Parcel); a field written here but not read there
     * would misalign whatever is read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

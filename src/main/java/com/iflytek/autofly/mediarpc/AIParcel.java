/*
 * Parcelable track record for AI and news lists; CREATOR rebuilds it on the receiving side through
 * the Parcel constructor.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One AI channel track (also used for news). The layout is four strings.
 */
public class AIParcel implements Parcelable {
    /**
     * The "" defaults hold only for the no-argument constructor; reading a parcel stores whatever
     * readString returns, which is null if null was written.
     */
    private String id = "";
    private String name = "";
    private String singerName = "";
    private String imageUrl = "";

    public AIParcel() {
    }

    /**
     * Read order must match writeToParcel exactly, since swapping two reads here silently swaps
     * those fields.
     */
    public AIParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        singerName = in.readString();
        imageUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public static final Creator<AIParcel> CREATOR = new Creator<AIParcel>() {
        @Override
        public AIParcel createFromParcel(Parcel in) {
            return new AIParcel(in);
        }

        @Override
        public AIParcel[] newArray(int size) {
            return new AIParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, so a new field goes at the same position in both methods.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(singerName);
        dest.writeString(imageUrl);
    }
}

/*
 * Holds one picture's url, level and size strings and sends them through a Parcel. CREATOR builds
 * instances via the Parcel constructor, which calls readFromParcel, and it reads the three strings
 * in the order writeToParcel writes them: url, level, size. ProgramParcel nests lists of these, so
 * that order also fixes those nested bytes.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureParcel implements Parcelable{
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * All three fields start empty. Setters accept null, and writeString and readString carry that
     * null across unchanged.
     */
    private String url = "";
    private String level = "";
    private String size = "";

    public PictureParcel() {
    }

    public PictureParcel(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PictureParcel> CREATOR = new Creator<PictureParcel>() {
        @Override
        public PictureParcel createFromParcel(Parcel in) {
            return new PictureParcel(in);
        }

        @Override
        public PictureParcel[] newArray(int size) {
            return new PictureParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(level);
        dest.writeString(size);
    }

    public void readFromParcel(Parcel source) {
        url = source.readString();
        level = source.readString();
        size  = source.readString();
    }
}

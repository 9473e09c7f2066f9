package com.iflytek.autofly.weather.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city's weather as the weather app sends it; the library passes it on to its listener unread.
 */
public class WeatherInfo implements Parcelable {
    public WeatherInfo() {
    }

    protected WeatherInfo(Parcel in) {
    }

    public static final Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>() {
        @Override
        public WeatherInfo createFromParcel(Parcel in) {
            return new WeatherInfo(in);
        }

        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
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

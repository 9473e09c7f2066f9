/*
 * Carries one radio station entry across processes as a Parcelable: ids, name, stream URL, large
 * and small picture URLs, popularity, type, tag, frequency and a play index. CREATOR builds
 * instances via the Parcel constructor, which calls readFromParcel. That method takes ten strings
 * and then the playIndex int, in the order writeToParcel writes them. Unlike MusicParcel,
 * playIndex comes last here.
 */
package com.iflytek.autofly.mediarpc;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioParcel implements Parcelable{
    /**
     * Every text field starts as an empty string rather than null, so a default instance sends ten
     * empty strings.
     */
    private String id = "";
    private String radioName = "";
    private String radioUrl = "";
    private String radioId = "";
    private String radioLargePic = "";
    private String radioSmallPic = "";
    private String hot = "";
    private String type = "";
    private String radioTag = "";
    private String frequency = "";

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * Starts at 0 and is the final value written and read, so adding a field after it must keep
     * the same position in both methods.
     */
    private int playIndex = 0;
    public RadioParcel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public String getRadioLargePic() {
        return radioLargePic;
    }

    public void setRadioLargePic(String radioLargePic) {
        this.radioLargePic = radioLargePic;
    }

    public String getRadioSmallPic() {
        return radioSmallPic;
    }

    public void setRadioSmallPic(String radioSmallPic) {
        this.radioSmallPic = radioSmallPic;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRadioTag() {
        return radioTag;
    }

    public void setRadioTag(String radioTag) {
        this.radioTag = radioTag;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public RadioParcel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android calls createFromParcel to unmarshal one station and newArray to size typed arrays.
     */
    public static final Creator<RadioParcel> CREATOR = new Creator<RadioParcel>() {
        @Override
        public RadioParcel createFromParcel(Parcel in) {
            return new RadioParcel(in);
        }

        @Override
        public RadioParcel[] newArray(int size) {
            return new RadioParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from id through frequency, then playIndex, is the layout readFromParcel
        // expects.
        dest.writeString(id);
        dest.writeString(radioName);
        dest.writeString(radioUrl);
        dest.writeString(radioId);
        dest.writeString(radioLargePic);
        dest.writeString(radioSmallPic);
        dest.writeString(hot);
        dest.writeString(type);
        dest.writeString(radioTag);
        dest.writeString(frequency);
        dest.writeInt(playIndex);
    }

    /**
     * Each readString pairs with the writeString at the same position in writeToParcel; swapping
     * two lines silently swaps their values, because all ten are strings.
     */
    public void readFromParcel(Parcel source) {
        id = source.readString();
        radioName = source.readString();
        radioUrl = source.readString();
        radioId = source.readString();
        radioLargePic = source.readString();
        radioSmallPic = source.readString();
        hot = source.readString();
        type = source.readString();
        radioTag = source.readString();
        frequency = source.readString();
        playIndex = source.readInt();
    }

    @Override
    public String toString() {
        // The large and small picture fields appear under the labels radioBpic and radioSpic. type
        // is printed without quotes, and playIndex is not printed.
        final StringBuilder sb = new StringBuilder("RadioParcel{");
        sb.append("id='").append(id).append('\'');
        sb.append(", radioName='").append(radioName).append('\'');
        sb.append(", radioUrl='").append(radioUrl).append('\'');
        sb.append(", radioId='").append(radioId).append('\'');
        sb.append(", radioBpic='").append(radioLargePic).append('\'');
        sb.append(", radioSpic='").append(radioSmallPic).append('\'');
        sb.append(", hot='").append(hot).append('\'');
        sb.append(", type=").append(type);
        sb.append(", radioTag='").append(radioTag).append('\'');
        sb.append(", frequency='").append(frequency).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

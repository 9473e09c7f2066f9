/*
 * Describes one radio station: name, stream URL, ids, big and small pictures, type, frequency and
 * schedule. It is parsed from JSON with Gson and written back with parseToString. setType
 * upper-cases non-empty values. equals chooses its match key from the other station's type:
 * frequency for FM and AM, radioId for any other type. Because the key varies between comparisons,
 * hashCode returns one constant, and hash collections rely on equals to tell stations apart.
 */
package com.iflytek.autofly.ent.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RadioInfo extends AudioInfo {
    private String id = "";
    private String radioName = "";
    /**
     * Gson reads this value from either a "radioUrl" or a "url" key, but always writes it as
     * "radioUrl".
     */
    @SerializedName(alternate = {"url"}, value = "radioUrl")
    private String radioUrl = "";
    private String radioId = "";
    private String radioBpic = "";
    private String radioSpic = "";
    private String hot = "";
    //广播类型，取值见 ERadioType
    private String type = ERadioType.ONLINE.getTypeName();
    private String radioTag = "";
    private String frequency = "";
    //AM/FM频率
    private String fm = "";
    private String channelDict = "";
    /**
     * Null until JSON or setRadioProgramList supplies it; it is not used by toString or equals.
     */
    private RadioProgramList radioProgramList;

    public RadioInfo() {
    }

    /**
     * Gson sets fields directly and bypasses setType, so a type read from JSON keeps its original
     * case. equals compares types without regard to case anyway.
     */
    public static RadioInfo parseGsonEntity(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, RadioInfo.class);
    }

    public String getChannelDict() {
        return channelDict;
    }

    public String getFm() {
        return fm;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getRadioBpic() {
        return radioBpic;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public RadioProgramList getRadioProgramList() {
        return radioProgramList;
    }

    public String getRadioSpic() {
        return radioSpic;
    }

    public String getRadioTag() {
        return radioTag;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public String getType() {
        return type;
    }


    public String parseToString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setChannelDict(String channelDict) {
        this.channelDict = channelDict;
    }

    public void setFm(String fm) {
        this.fm = fm;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRadioBpic(String radioBpic) {
        this.radioBpic = radioBpic;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public void setRadioProgramList(RadioProgramList radioProgramList) {
        this.radioProgramList = radioProgramList;
    }

    public void setRadioSpic(String radioSpic) {
        this.radioSpic = radioSpic;
    }

    public void setRadioTag(String radioTag) {
        this.radioTag = radioTag;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public void setType(String type) {
        // Null or empty input is stored unchanged; anything else is upper-cased with the default
        // locale, so "fm" becomes "FM".
        if (TextUtils.isEmpty(type)) {
            this.type = type;
        } else {
            this.type = type.toUpperCase();
        }
    }

    @Override
    public String toString() {
        // Omits fm, channelDict and radioProgramList.
        final StringBuilder sb = new StringBuilder("RadioInfo{");
        sb.append("id='").append(id).append('\'');
        sb.append(", radioName='").append(radioName).append('\'');
        sb.append(", radioUrl='").append(radioUrl).append('\'');
        sb.append(", radioId='").append(radioId).append('\'');
        sb.append(", radioBpic='").append(radioBpic).append('\'');
        sb.append(", radioSpic='").append(radioSpic).append('\'');
        sb.append(", hot='").append(hot).append('\'');
        sb.append(", type=").append(type);
        sb.append(", radioTag='").append(radioTag).append('\'');
        sb.append(", frequency='").append(frequency).append('\'');
        sb.append('}');
        return sb.toString();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than an exact class check, so a subclass instance can be equal to
        // a RadioInfo.
        if (!(o instanceof RadioInfo))
            return false;

        RadioInfo another = (RadioInfo) o;
        // Only the other station's fields are null-checked. This station's own frequency or
        // radioId may be null; it is passed as the argument to equalsIgnoreCase, which returns
        // false for null.
        if (another.getType() == null
                || another.getRadioId() == null
                || another.getFrequency() == null) {
            return false;
        }
        // Example: if the other station's type is "fm" and its frequency is "97.4", it matches
        // this station whenever this station's frequency is "97.4", whatever either radioId is.
        if (another.getType().equalsIgnoreCase(ERadioType.FM.getTypeName())
                || another.getType().equalsIgnoreCase(ERadioType.AM.getTypeName())
        ) {
            return another.getFrequency().equalsIgnoreCase(getFrequency());
        } else {
            return another.getRadioId().equalsIgnoreCase(getRadioId());
        }
    }

    /**
     * The match key in equals depends on the other object's type, so two stations may be equal
     * by frequency or by radioId. No single field is shared by all equal stations, so every
     * instance returns the same hash code.
     */
    @Override
    public int hashCode() {
        return RadioInfo.class.getName().hashCode();
    }
}

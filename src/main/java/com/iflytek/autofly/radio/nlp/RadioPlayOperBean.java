/*
 * Holds one radio play request as plain strings, each written by its setter and, except country,
 * read by its getter. Nothing is validated, converted or derived here, and every field stays null
 * until its setter runs.
 */
package com.iflytek.autofly.radio.nlp;

/**
 * The play request parsed from a radio semantic result (see RadioNlpAction.parsePlayOperData).
 */
public class RadioPlayOperBean {
    private String operation;
    private String insType;
    private String category;
    private String mediaSource;
    private String code;
    private String channel_name;
    private String area;
    private String city;
    private String province;
    /**
     * This field has a setter but no getter, so its value can only be read back through toString.
     */
    private String country;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getInsType() {
        return insType;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and an unset field prints as the text null. For
        // example, with only operation set to "play", the output starts operation=play,
        // insType=null.
        return "RadioPlayOperBean{" + "operation=" + operation + ", " + "insType=" + insType + ", " + "category=" + category + ", " + "mediaSource=" + mediaSource + ", " + "code=" + code + ", " + "channel_name=" + channel_name + ", " + "area=" + area + ", " + "city=" + city + ", " + "province=" + province + ", " + "country=" + country + "}";
    }
}

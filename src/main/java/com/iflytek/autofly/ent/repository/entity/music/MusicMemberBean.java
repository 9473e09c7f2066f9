/*
 * Holds membership data as strings: a pay URL and, for four kinds of membership, a flag with a
 * start time and an end time. Apart from the green VIP flag, these values are only stored,
 * returned and printed; nothing here interprets them. A boolean field can also be set, and
 * toString prints every field.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import android.text.TextUtils;

/**
 * 会员开通实体信息
 */
public class MusicMemberBean {
    private String payUrl;
    private String greenVipFlag;
    /**
     * Start and end times stay raw strings in whatever format the sender used; nothing parses or
     * orders them, so an end before the start is accepted.
     */
    private String greenVipStartime;
    private String greenVipEndtime;
    private String superGreenVipFlag;
    private String superGreenVipStartime;
    private String superGreenVipEndtime;

    private String eightFlag;
    private String eightStartime;
    private String eightEndtime;

    private String twelveFlag;
    private String twelveStartime;
    private String twelveEndtime;

    /**
     * Written only by setMemeber and read only by toString.
     */
    private boolean isMemeber;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getGreenVipFlag() {
        return greenVipFlag;
    }

    public void setGreenVipFlag(String greenVipFlag) {
        this.greenVipFlag = greenVipFlag;
    }

    public String getGreenVipStartime() {
        return greenVipStartime;
    }

    public void setGreenVipStartime(String greenVipStartime) {
        this.greenVipStartime = greenVipStartime;
    }

    public String getGreenVipEndtime() {
        return greenVipEndtime;
    }

    public void setGreenVipEndtime(String greenVipEndtime) {
        this.greenVipEndtime = greenVipEndtime;
    }

    public String getSuperGreenVipFlag() {
        return superGreenVipFlag;
    }

    public void setSuperGreenVipFlag(String superGreenVipFlag) {
        this.superGreenVipFlag = superGreenVipFlag;
    }

    public String getSuperGreenVipStartime() {
        return superGreenVipStartime;
    }

    public void setSuperGreenVipStartime(String superGreenVipStartime) {
        this.superGreenVipStartime = superGreenVipStartime;
    }

    public String getSuperGreenVipEndtime() {
        return superGreenVipEndtime;
    }

    public void setSuperGreenVipEndtime(String superGreenVipEndtime) {
        this.superGreenVipEndtime = superGreenVipEndtime;
    }

    public String getEightFlag() {
        return eightFlag;
    }

    public void setEightFlag(String eightFlag) {
        this.eightFlag = eightFlag;
    }

    public String getEightStartime() {
        return eightStartime;
    }

    public void setEightStartime(String eightStartime) {
        this.eightStartime = eightStartime;
    }

    public String getEightEndtime() {
        return eightEndtime;
    }

    public void setEightEndtime(String eightEndtime) {
        this.eightEndtime = eightEndtime;
    }

    public String getTwelveFlag() {
        return twelveFlag;
    }

    public void setTwelveFlag(String twelveFlag) {
        this.twelveFlag = twelveFlag;
    }

    public String getTwelveStartime() {
        return twelveStartime;
    }

    public void setTwelveStartime(String twelveStartime) {
        this.twelveStartime = twelveStartime;
    }

    public String getTwelveEndtime() {
        return twelveEndtime;
    }

    public void setTwelveEndtime(String twelveEndtime) {
        this.twelveEndtime = twelveEndtime;
    }

    // Membership is derived from the green VIP flag, not from the stored field.
    public boolean isMemeber() {
        // TextUtils.equals is null-safe: a null flag gives false and "1" gives true, while "0",
        // "01" or " 1" give false because the match is exact.
        return TextUtils.equals("1", greenVipFlag);
    }

    /**
     * Storing the boolean has no effect on isMemeber(); only setGreenVipFlag can change that
     * result.
     */
    public void setMemeber(boolean memeber) {
        isMemeber = memeber;
    }

    @Override
    public String toString() {
        // Prints the stored isMemeber field rather than calling isMemeber(). After
        // setGreenVipFlag("1") with no setMemeber call, it still shows isMemeber=false.
        return "MusicMemberBean{" +
                "payUrl='" + payUrl + '\'' +
                ", greenVipFlag='" + greenVipFlag + '\'' +
                ", greenVipStartime='" + greenVipStartime + '\'' +
                ", greenVipEndtime='" + greenVipEndtime + '\'' +
                ", superGreenVipFlag='" + superGreenVipFlag + '\'' +
                ", superGreenVipStartime='" + superGreenVipStartime + '\'' +
                ", superGreenVipEndtime='" + superGreenVipEndtime + '\'' +
                ", eightFlag='" + eightFlag + '\'' +
                ", eightStartime='" + eightStartime + '\'' +
                ", eightEndtime='" + eightEndtime + '\'' +
                ", twelveFlag='" + twelveFlag + '\'' +
                ", twelveStartime='" + twelveStartime + '\'' +
                ", twelveEndtime='" + twelveEndtime + '\'' +
                ", isMemeber=" + isMemeber +
                '}';
    }
}

/*
 * Describes one program on a station: its station id, name and id, start and end times, date, two
 * cover images and two play URLs. Gson maps two of these fields from several spellings, so
 * differently named JSON keys fill the same field. Times and the date are kept as raw strings and
 * are never parsed here.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import com.google.gson.annotations.SerializedName;

public class YunTingProgramInfo {
    /**
     * An int, unlike the String station ids in the other station types. Gson rejects a non-numeric
     * value for it, and it stays 0 when absent.
     */
    private int broadCastId;
    private String coverSquare;
    /**
     * Filled from programName, programname or progamname, whichever the JSON has. If more than one
     * appears, the last one read wins. Serialization always writes programName.
     */
    @SerializedName(alternate = {"programname", "progamname"}, value = "programName")
    private String programName;
    private String playUrlHigh;
    /**
     * startTime, endTime and programDate are raw strings with no format enforced here, so
     * comparing or ordering them means parsing them first.
     */
    private String startTime;
    private String endTime;
    /**
     * Accepts id as an alternate key, so a JSON object that carries id instead of programId still
     * fills this field.
     */
    @SerializedName(alternate = {"id"}, value = "programId")
    private String programId;
    private String coverLong;
    /**
     * playUrl and playUrlHigh are independent fields. Nothing here falls back from one to the
     * other when one of them is missing.
     */
    private String playUrl;
    private String programDate;

    public int getBroadCastId() {
        return broadCastId;
    }

    public String getCoverLong() {
        return coverLong;
    }

    public String getCoverSquare() {
        return coverSquare;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayUrlHigh() {
        return playUrlHigh;
    }

    public String getProgramDate() {
        return programDate;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBroadCastId(int broadCastId) {
        this.broadCastId = broadCastId;
    }

    public void setCoverLong(String coverLong) {
        this.coverLong = coverLong;
    }

    public void setCoverSquare(String coverSquare) {
        this.coverSquare = coverSquare;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayUrlHigh(String playUrlHigh) {
        this.playUrlHigh = playUrlHigh;
    }

    public void setProgramDate(String programDate) {
        this.programDate = programDate;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Prints every field, so one line shows both play URLs and both covers.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingProgramInfo{");
        sb.append("broadCastId=").append(broadCastId);
        sb.append(", coverSquare='").append(coverSquare).append('\'');
        sb.append(", programName='").append(programName).append('\'');
        sb.append(", playUrlHigh='").append(playUrlHigh).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", programId='").append(programId).append('\'');
        sb.append(", coverLong='").append(coverLong).append('\'');
        sb.append(", playUrl='").append(playUrl).append('\'');
        sb.append(", programDate='").append(programDate).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

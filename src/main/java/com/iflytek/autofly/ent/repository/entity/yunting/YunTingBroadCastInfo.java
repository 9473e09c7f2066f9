/*
 * Describes one broadcast station in a listing: its name, id, low-bitrate play URL, play count,
 * cover URL and the program it carries, held in con. It is a plain holder with no checks or
 * derived values.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

public class YunTingBroadCastInfo {
    private String broadCastName;
    private String playUrlLowBr;
    private int playCount;
    /**
     * Stored as a String here, while YunTingProgramInfo keeps its own broadCastId as an int.
     * Comparing the two needs a conversion.
     */
    private String broadCastId;
    private String radioCoverUrl;
    /**
     * The nested program. It is null when none is set, and toString prints it through
     * YunTingProgramInfo's own toString.
     */
    private YunTingProgramInfo con;

    public String getBroadCastId() {
        return broadCastId;
    }

    public String getBroadCastName() {
        return broadCastName;
    }

    public YunTingProgramInfo getCon() {
        return con;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPlayUrlLowBr() {
        return playUrlLowBr;
    }

    public String getRadioCoverUrl() {
        return radioCoverUrl;
    }

    public void setBroadCastId(String broadCastId) {
        this.broadCastId = broadCastId;
    }

    public void setBroadCastName(String broadCastName) {
        this.broadCastName = broadCastName;
    }

    public void setCon(YunTingProgramInfo con) {
        this.con = con;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayUrlLowBr(String playUrlLowBr) {
        this.playUrlLowBr = playUrlLowBr;
    }

    public void setRadioCoverUrl(String radioCoverUrl) {
        this.radioCoverUrl = radioCoverUrl;
    }

    /**
     * Prints con in full, so every field of the nested program appears inside this output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingBroadCastInfo{");
        sb.append("broadCastName='").append(broadCastName).append('\'');
        sb.append(", playUrlLowBr='").append(playUrlLowBr).append('\'');
        sb.append(", playCount=").append(playCount);
        sb.append(", broadCastId='").append(broadCastId).append('\'');
        sb.append(", radioCoverUrl='").append(radioCoverUrl).append('\'');
        sb.append(", con=").append(con);
        sb.append('}');
        return sb.toString();
    }
}

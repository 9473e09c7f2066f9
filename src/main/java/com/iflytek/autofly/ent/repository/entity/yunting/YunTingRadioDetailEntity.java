/*
 * Describes one station in detail: its id, name, cover, high- and low-bitrate play URLs and its
 * program list. Values are returned exactly as stored; none is checked or derived.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.List;

public class YunTingRadioDetailEntity {
    /**
     * A String id, while each program in programList carries its station id as an int.
     */
    private String broadCastId;
    private String broadCastName;
    private String playUrlHighBr;
    private String radioCoverUrl;
    private String playUrlLowBr;
    /**
     * The elements are YunTingProgramInfo, so each program may arrive under id or programId and
     * under any of its name spellings.
     */
    private List<YunTingProgramInfo> programList;

    public String getBroadCastId() {
        return broadCastId;
    }

    public String getBroadCastName() {
        return broadCastName;
    }

    public String getPlayUrlHighBr() {
        return playUrlHighBr;
    }

    public String getPlayUrlLowBr() {
        return playUrlLowBr;
    }

    public List<YunTingProgramInfo> getProgramList() {
        return programList;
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

    public void setPlayUrlHighBr(String playUrlHighBr) {
        this.playUrlHighBr = playUrlHighBr;
    }

    public void setPlayUrlLowBr(String playUrlLowBr) {
        this.playUrlLowBr = playUrlLowBr;
    }

    public void setProgramList(List<YunTingProgramInfo> programList) {
        this.programList = programList;
    }

    public void setRadioCoverUrl(String radioCoverUrl) {
        this.radioCoverUrl = radioCoverUrl;
    }

    /**
     * Leaves out programList, so the output length stays fixed however many programs the station
     * lists.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingRadioDetailEntity{");
        sb.append("broadCastId='").append(broadCastId).append('\'');
        sb.append(", broadCastName='").append(broadCastName).append('\'');
        sb.append(", radioCoverUrl='").append(radioCoverUrl).append('\'');
        sb.append(", playUrlHighBr='").append(playUrlHighBr).append('\'');
        sb.append(", playUrlLowBr='").append(playUrlLowBr).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Holds a station's low-bitrate play URL and its programs grouped by date. Each group is a date
 * string plus the programs listed for it.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.List;

public class YunTingRadioProgramEntity {
    private String playUrlLowBr;

    private List<ProgramListInfo> programInfoList;

    public String getPlayUrlLowBr() {
        return playUrlLowBr;
    }

    public List<ProgramListInfo> getProgramInfoList() {
        return programInfoList;
    }

    public void setPlayUrlLowBr(String playUrlLowBr) {
        this.playUrlLowBr = playUrlLowBr;
    }

    public void setProgramInfoList(List<ProgramListInfo> programInfoList) {
        this.programInfoList = programInfoList;
    }

    /**
     * One date group. The date string is kept raw and is not checked against each program's own
     * programDate.
     */
    public static class ProgramListInfo {
        private String datetime;

        /**
         * The programs for that date. The list is null until set and is returned by reference, not
         * copied.
         */
        private List<YunTingProgramInfo> progamlist;

        public String getDatetime() {
            return datetime;
        }

        public List<YunTingProgramInfo> getProgamlist() {
            return progamlist;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setProgamlist(List<YunTingProgramInfo> progamlist) {
            this.progamlist = progamlist;
        }
    }
}

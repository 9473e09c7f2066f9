/*
 * Carries one station's schedule: its id and name, the program on air now, and a list of
 * ProgramListBean entries. Each entry gives a program name, a time, and four URL fields:
 * rate24AacUrl, rate24TsUrl, rate64AacUrl and rate64TsUrl. No field here or in the nested bean has
 * an initial value, so each stays null until JSON or a setter fills it.
 */
package com.iflytek.autofly.ent.entity;

import java.util.List;

/**
 * 电台节目列表
 */
public class RadioProgramList {
    /**
     * Starts null, unlike the field of the same name in RadioProgram, which starts empty.
     */
    private String livingProgram;
    private String radioName;
    private String radioId;
    private List<ProgramListBean> programList;

    public String getLivingProgram() {
        return livingProgram;
    }

    public List<ProgramListBean> getProgramList() {
        return programList;
    }

    public String getRadioId() {
        return radioId;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setLivingProgram(String livingProgram) {
        this.livingProgram = livingProgram;
    }

    public void setProgramList(List<ProgramListBean> programList) {
        this.programList = programList;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RadioProgramList{");
        sb.append("livingProgram='").append(livingProgram).append('\'');
        sb.append(", radioName='").append(radioName).append('\'');
        sb.append(", radioId='").append(radioId).append('\'');
        // Appends the list through its own toString, so each entry prints through
        // ProgramListBean.toString; a null list prints as "null".
        sb.append(", programList=").append(programList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One scheduled program; a caller picks among the four URL fields by name.
     */
    public static class ProgramListBean {
        private String programName;
        private String rate24AacUrl;
        private String rate24TsUrl;
        private String rate64AacUrl;
        private String rate64TsUrl;
        private String time;

        public String getProgramName() {
            return programName;
        }

        public String getRate24AacUrl() {
            return rate24AacUrl;
        }

        public String getRate24TsUrl() {
            return rate24TsUrl;
        }

        public String getRate64AacUrl() {
            return rate64AacUrl;
        }

        public String getRate64TsUrl() {
            return rate64TsUrl;
        }

        public String getTime() {
            return time;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setRate24AacUrl(String rate24AacUrl) {
            this.rate24AacUrl = rate24AacUrl;
        }

        public void setRate24TsUrl(String rate24TsUrl) {
            this.rate24TsUrl = rate24TsUrl;
        }

        public void setRate64AacUrl(String rate64AacUrl) {
            this.rate64AacUrl = rate64AacUrl;
        }

        public void setRate64TsUrl(String rate64TsUrl) {
            this.rate64TsUrl = rate64TsUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // Prints only programName and time; the four URLs are left out.
            final StringBuilder sb = new StringBuilder("ProgramListBean{");
            sb.append("programName='").append(programName).append('\'');
            sb.append(", time='").append(time).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}

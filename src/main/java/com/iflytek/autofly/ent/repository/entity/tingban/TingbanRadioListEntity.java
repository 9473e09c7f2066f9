/*
 * Holds a radio listing: a source name, a logo URL, a total kept as a string and a list of radio
 * entries. Each radio entry has an id, a name and a cover. Plain getters and setters give access
 * to the fields. Nothing is derived or checked, so any field may be null after parsing.
 */
package com.iflytek.autofly.ent.repository.entity.tingban;

import java.util.List;

public class TingbanRadioListEntity {
    /**
     * Kept as a String, unlike the int total in the category entity. It is not parsed or
     * range-checked, so it may be null or non-numeric.
     */
    private String total;
    private String sourceName;
    private String logoUrl;
    /**
     * The getter returns this list and the setter stores it by reference, so the caller and this
     * object share the same list.
     */
    private List<RadioListBean> radioList;

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<RadioListBean> getRadioList() {
        return radioList;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTotal() {
        return total;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setRadioList(List<RadioListBean> radioList) {
        this.radioList = radioList;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Prints the list through each element's own toString, so every radio entry appears in full.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TingbanRadioListEntity{");
        sb.append("total='").append(total).append('\'');
        sb.append(", sourceName='").append(sourceName).append('\'');
        sb.append(", logoUrl='").append(logoUrl).append('\'');
        sb.append(", radioList=").append(radioList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Defines no equals or hashCode, so two entries with the same radioId are still different
     * objects to collections.
     */
    public static class RadioListBean {
        private String radioId;
        private String radioName;
        private String cover;

        public String getCover() {
            return cover;
        }

        public String getRadioId() {
            return radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        @Override

        public String toString() {
            final StringBuilder sb = new StringBuilder("RadioListBean{");
            sb.append("radioId='").append(radioId).append('\'');
            sb.append(", radioName='").append(radioName).append('\'');
            sb.append(", cover='").append(cover).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}

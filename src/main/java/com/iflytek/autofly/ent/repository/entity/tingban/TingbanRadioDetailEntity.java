/*
 * Holds one page of radio audio items as a list of AudioListBean entries, together with a total
 * and a page size. The list is passed in and handed out by reference, and total and pageSize can
 * only be read here.
 */
package com.iflytek.autofly.ent.repository.entity.tingban;

import java.util.List;

/**
 * audioList stays null until it is set, and nothing here substitutes an empty list. Callers check
 * for null before iterating.
 */
public class TingbanRadioDetailEntity {
    private List<AudioListBean> audioList;
    /**
     * No setter exists for total or pageSize, so both read 0 on an object built with new.
     */
    private int total;
    private int pageSize;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this entity.
     */
    public List<AudioListBean> getAudioList() {
        return audioList;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here too.
     */
    public void setAudioList(List<AudioListBean> audioList) {
        this.audioList = audioList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TingbanRadioDetailEntity{");
        // Only audioList is printed; total and pageSize are left out. A null list appears as
        // audioList=null. Otherwise the list's own toString prints each bean through that bean's
        // toString.
        sb.append("audioList=").append(audioList);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One playable item. Each entry carries its own radioId and radioName. There is no equals or
     * hashCode override, so two beans with the same audioId are still distinct in sets and in
     * contains().
     */
    public static class AudioListBean {

        private String audioId;
        private String audioName;
        private String introduce;
        private String cover;
        private String playUrl;
        private String radioId;
        private String radioName;

        public String getAudioId() {
            return audioId;
        }

        public String getAudioName() {
            return audioName;
        }

        public String getCover() {
            return cover;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getRadioId() {
            return radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public void setAudioName(String audioName) {
            this.audioName = audioName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        @Override
        public String toString() {
            // Prints five of the seven fields; radioId and radioName are left out. Null fields are
            // still wrapped in quotes, so an unset name prints as audioName='null'.
            final StringBuilder sb = new StringBuilder("AudioListBean{");
            sb.append("audioId='").append(audioId).append('\'');
            sb.append(", audioName='").append(audioName).append('\'');
            sb.append(", introduce='").append(introduce).append('\'');
            sb.append(", cover='").append(cover).append('\'');
            sb.append(", playUrl='").append(playUrl).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}

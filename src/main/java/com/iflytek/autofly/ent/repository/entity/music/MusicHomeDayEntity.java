/*
 * Wraps a list of day entries, each a MusicHomeDayBean holding seven string fields about one
 * album, including its id, cover, name, type and update time. The outer class only stores and
 * returns that list.
 */
package com.iflytek.autofly.ent.repository.entity.music;

import java.util.List;

public class MusicHomeDayEntity {

    /**
     * Starts null, not empty, until setAlbumList runs, so callers must check it before iterating.
     */
    private List<MusicHomeDayBean> albumList;

    public List<MusicHomeDayBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<MusicHomeDayBean> albumList) {
        this.albumList = albumList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing MusicHomeDayEntity and
     * must be created through one, as outer.new MusicHomeDayBean(). Every field is a string,
     * updateTime included, so no date parsing happens here.
     */
    public class MusicHomeDayBean {
        private String albumId;
        private String cover;
        private String introduce;
        private String mode;
        private String albumName;
        private String type;
        private String updateTime;

        public String getAlbumId() {
            return albumId;
        }

        public String getCover() {
            return cover;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMode() {
            return mode;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }


}

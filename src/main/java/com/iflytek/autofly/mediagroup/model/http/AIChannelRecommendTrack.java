/*
 * Extends AudioInfo with the fields of one recommended track, including nested album and announcer
 * records, and a toString that writes out every field for logging. Every String field declared
 * here starts as an empty string, either from its initializer or from the constructor, so a fresh
 * track never returns null from those getters. The nested album and announcer objects and the
 * numeric fields keep Java defaults (null or 0) until set.
 */
package com.iflytek.autofly.mediagroup.model.http;

import com.iflytek.autofly.ent.entity.AudioInfo;

/**
 * As an AudioInfo subclass, a track can be passed to any code that takes AudioInfo.
 */
public class AIChannelRecommendTrack extends AudioInfo {

    private AlbumBean album;
    private AnnouncerBean announcer;
    private int categoryId;
    private int commentCount;
    private long createTime;
    private int duration;
    private int favoriteCount;
    /**
     * This id is a String, while AlbumBean and AnnouncerBean use int ids.
     */
    private String id;
    private String playUrl;
    private String title;
    private int playCount;
    /**
     * These three strings get their empty default here, while id, playUrl, title and extraUrl get
     * theirs in the constructor; either way the start value is "".
     */
    private String imageUrl = "";
    private String cacheId = "";
    private String type = "";
    private long updateTime;
    private String extraUrl;

    /**
     * Fills in the four String fields that lack initializers, so all seven String fields of a new
     * track start as "" rather than null.
     */
    public AIChannelRecommendTrack() {
        this.id = "";
        this.playUrl = "";
        this.title = "";
        this.extraUrl = "";
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public AnnouncerBean getAnnouncer() {
        return announcer;
    }

    public String getCacheId() {
        return cacheId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public void setAnnouncer(AnnouncerBean announcer) {
        this.announcer = announcer;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // album and announcer are appended through their own toString; neither nested class
        // overrides it, so they print as class name and hash code, or as null when unset.
        return "AIChannelRecommendTrack{" +
                "createTime=" + createTime +
                ", cacheId='" + cacheId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", announcer=" + announcer +
                ", updateTime=" + updateTime +
                ", album=" + album +
                ", categoryId=" + categoryId +
                ", commentCount=" + commentCount +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", duration=" + duration +
                ", title='" + title + '\'' +
                ", playCount=" + playCount +
                ", favoriteCount=" + favoriteCount +
                ", extraUrl='" + extraUrl + '\'' +
                '}';
    }

    /**
     * An inner class, not static, so every AlbumBean holds a reference to an enclosing track and
     * must be created through one, as in track.new AlbumBean().
     */
    public class AlbumBean {

        private int id;
        /**
         * shortIntro, tile and intro start as empty strings, while id stays 0 until set.
         */
        private String shortIntro = "";
        private String tile = "";
        private String intro = "";

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getShortIntro() {
            return shortIntro;
        }

        public String getTile() {
            return tile;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setTile(String tile) {
            this.tile = tile;
        }
    }

    /**
     * Also an inner class tied to a track. Unlike AlbumBean, its String fields have no
     * initializer, so nickname and avatarUrl read as null until set.
     */
    public class AnnouncerBean {

        private int id;
        private String nickname;
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}

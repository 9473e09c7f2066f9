/*
 * Mutable record for one channel track, linking an optional album and announcer to playback URLs,
 * timestamps and counters. Identity rests on id alone: equals and hashCode both use only that
 * field, so two objects with the same id but different titles or URLs count as the same track in
 * sets and maps. The constructor fills every string with an empty string and every number with
 * zero, and leaves album and announcer null.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

import java.util.Objects;

public class AIChannelEntity {
    private AlbumInfoEntity album;
    private AnnouncerInfoEntity announcer;
    private String cacheId;
    private int categoryId;
    private int commentCount;
    /**
     * Boxed Long: the constructor stores 0L, but setCreateTime accepts null, and unboxing a null
     * from the getter throws a NullPointerException.
     */
    private Long createTime;
    private String duration;
    private String extraUrl;
    private int favoriteCount;
    /**
     * Sole key for equals and hashCode; changing it while the object sits in a HashSet or HashMap
     * leaves it filed under the old hash.
     */
    private String id = "";
    private String imageUrl;
    private int playCount;
    private String playUrl;
    private String title = "";
    private String type;
    private Long updateTime;

    public AIChannelEntity() {
        this.playUrl = "";
        this.extraUrl = "";
        this.createTime = 0L;
        this.updateTime = 0L;
        this.playCount = 0;
        this.favoriteCount = 0;
        this.commentCount = 0;
        this.type = "";
        this.imageUrl = "";
        this.duration = "";
        this.cacheId = "";
        this.categoryId = 0;
        // Both stay null until set, so getAlbum and getAnnouncer may return null.
        this.album = null;
        this.announcer = null;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * AIChannelEntity, and Objects.equals lets two null ids match. Example: objects with id "a"
     * and titles "x" and "y" are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            return Objects.equals(this.id, ((AIChannelEntity) obj).id);
        }
        return false;
    }

    public AlbumInfoEntity getAlbum() {
        return this.album;
    }

    public AnnouncerInfoEntity getAnnouncer() {
        return this.announcer;
    }

    public String getCacheId() {
        return this.cacheId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getExtraUrl() {
        return this.extraUrl;
    }

    public int getFavoriteCount() {
        return this.favoriteCount;
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Hashes only id, which keeps it consistent with equals; a null id hashes to 31 through
     * Objects.hash.
     */
    public int hashCode() {
        return Objects.hash(this.id);
    }

    public void setAlbum(AlbumInfoEntity albumInfoEntity) {
        this.album = albumInfoEntity;
    }

    public void setAnnouncer(AnnouncerInfoEntity announcerInfoEntity) {
        this.announcer = announcerInfoEntity;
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

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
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

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Nests album and announcer through their own toString, and prints null when either is absent.
     */
    public String toString() {
        return "AIChannelEntity{id='" + this.id + '\'' + ", title='" + this.title + '\'' + ", playUrl='" + this.playUrl + '\'' + ", extraUrl='" + this.extraUrl + '\'' + ", createTime=" + this.createTime + ", updateTime=" + this.updateTime + ", playCount=" + this.playCount + ", favoriteCount=" + this.favoriteCount + ", commentCount=" + this.commentCount + ", type='" + this.type + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", duration='" + this.duration + '\'' + ", cacheId='" + this.cacheId + '\'' + ", categoryId=" + this.categoryId + ", album=" + this.album + ", announcer=" + this.announcer + '}';
    }
}

/*
 * Holds the id, nickname and avatar URL of the announcer attached to an AIChannelEntity; all three
 * start empty, and toString prints them in id, nickname, avatarUrl order.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

public class AnnouncerInfoEntity {
    private String avatarUrl;
    private String id;
    private String nickname;

    /**
     * Because every field starts empty, the getters return "" rather than null until a setter
     * stores null.
     */
    public AnnouncerInfoEntity() {
        this.id = "";
        this.nickname = "";
        this.avatarUrl = "";
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String toString() {
        return "AnnouncerInfoEntity{id='" + this.id + '\'' + ", nickname='" + this.nickname + '\'' + ", avatarUrl='" + this.avatarUrl + '\'' + '}';
    }
}

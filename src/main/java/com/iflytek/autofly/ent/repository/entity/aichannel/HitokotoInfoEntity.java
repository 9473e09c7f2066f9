/*
 * Holds one hitokoto record: its text, type, from, creator, a createdAt string and an uploadAt
 * number. As in AIChannelEntity, equality and hashing depend only on id, so records with the same
 * id count as one in sets and maps whatever their text. All strings start empty and uploadAt
 * starts at zero.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

import java.util.Objects;

public class HitokotoInfoEntity {
    private String createdAt;
    private String creator;
    private String from;
    private String hitokoto;
    private String id = "";
    private String type;
    /**
     * A primitive long, unlike the createdAt string, so it can never be null and defaults to 0.
     */
    private long uploadAt;

    public HitokotoInfoEntity() {
        this.hitokoto = "";
        this.type = "";
        this.from = "";
        this.creator = "";
        this.createdAt = "";
        this.uploadAt = 0L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            // Calls equals on this object's own id, so that id must be non-null. It starts as an
            // empty string, but setId can replace it. The other object's id may be null, and then
            // the two compare unequal.
            return this.id.equals(((HitokotoInfoEntity) obj).id);
        }
        return false;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getFrom() {
        return this.from;
    }

    public String getHitokoto() {
        return this.hitokoto;
    }

    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public long getUploadAt() {
        return this.uploadAt;
    }

    public int hashCode() {
        return Objects.hash(this.id);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHitokoto(String hitokoto) {
        this.hitokoto = hitokoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadAt(long uploadAt) {
        this.uploadAt = uploadAt;
    }

    public String toString() {
        return "HitokotoInfoEntity{id='" + this.id + '\'' + ", hitokoto='" + this.hitokoto + '\'' + ", type='" + this.type + '\'' + ", from='" + this.from + '\'' + ", creator='" + this.creator + '\'' + ", createdAt='" + this.createdAt + '\'' + ", uploadAt=" + this.uploadAt + '}';
    }
}

/*
 * Describes one song of an album: its id, name, duration, index, logo, anchor and play URL.
 * Equality and hashing use the id alone. As a result, the same song fetched on two pages compares
 * equal even when its other fields differ.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.Objects;

public class YunTingSongInfo {
    /**
     * Kept as a raw String, so no unit or format is enforced here.
     */
    private String duration;
    private String name;
    /**
     * An int that reads 0 when absent. Nothing checks it against the song's position in any list.
     */
    private int index;
    private String id;
    private String logoUrl;
    private String anchorperson;
    private String playUrl;

    /**
     * Equal when the ids match, including when both are null. getClass keeps subclass instances
     * from ever matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YunTingSongInfo that = (YunTingSongInfo) o;
        return Objects.equals(id, that.id);
    }

    public String getAnchorperson() {
        return anchorperson;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * Hashes only id, to stay consistent with equals. Changing id while the song is in a hash set
     * leaves it unreachable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setAnchorperson(String anchorperson) {
        this.anchorperson = anchorperson;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("YunTingSongInfo{");
        sb.append("duration='").append(duration).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", index=").append(index);
        sb.append(", id='").append(id).append('\'');
        sb.append(", logoUrl='").append(logoUrl).append('\'');
        sb.append(", anchorperson='").append(anchorperson).append('\'');
        sb.append(", playUrl='").append(playUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Describes one artwork image by its url, level and size, all kept as strings; MusicInfo keeps a
 * list of these as cover pictures.
 */
package com.iflytek.autofly.ent.entity;

public class Picture {
    String level;
    String size;
    String url;

    /**
     * Starts every field as an empty string so getters and toString never see null on a fresh
     * instance; the setters can still store null.
     */
    public Picture() {
        this.url = "";
        this.level = "";
        this.size = "";
    }

    public String getLevel() {
        return this.level;
    }

    public String getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Picture{url='");
        stringBuilder.append(this.url);
        stringBuilder.append('\'');
        stringBuilder.append(", level='");
        stringBuilder.append(this.level);
        stringBuilder.append('\'');
        stringBuilder.append(", size='");
        stringBuilder.append(this.size);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}

/*
 * Carries the id, tile, intro and shortIntro strings of an album attached to an AIChannelEntity;
 * each starts as an empty string rather than null, and toString lists all four.
 */
package com.iflytek.autofly.ent.repository.entity.aichannel;

public class AlbumInfoEntity {
    private String id;
    private String intro;
    private String shortIntro;
    private String tile;

    public AlbumInfoEntity() {
        this.id = "";
        this.tile = "";
        this.intro = "";
        this.shortIntro = "";
    }

    public String getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getShortIntro() {
        return this.shortIntro;
    }

    public String getTile() {
        return this.tile;
    }

    public void setId(String id) {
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

    /**
     * Wraps each value in single quotes, so an empty field prints as '' and a field set to null
     * prints as 'null'.
     */
    public String toString() {
        return "AlbumInfoEntity{id='" + this.id + '\'' + ", tile='" + this.tile + '\'' + ", intro='" + this.intro + '\'' + ", shortIntro='" + this.shortIntro + '\'' + '}';
    }
}

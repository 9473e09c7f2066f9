/*
 * Plain data holder describing one speaker, filled through setters and read through getters;
 * TtsSettings.getInnerSpeakers returns a list of these.
 */
package com.iflytek.autofly.ent.pm.tts;

public class SpeakerItem {

    /**
     * speaker id
     */
    private String id;

    /**
     * speaker file dir name
     */
    private String fileName;

    /**
     * name
     */
    private String name;

    /**
     * Defaults to 0 until setOrigin is called, while the string fields default to null.
     */
    private int origin;

    private String imgPath;

    private String range;

    /**
     * The name is spelled etraData in the field, getter, setter and toString output alike.
     */
    private String etraData;

    public String getEtraData() {
        return etraData;
    }

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public int getOrigin() {
        return origin;
    }

    public String getRange() {
        return range;
    }

    public void setEtraData(String etraData) {
        this.etraData = etraData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setRange(String range) {
        this.range = range;
    }

    @Override
    public String toString() {
        // Builds a debug string listing every field in declaration order, quoting the string
        // fields; a null field prints as null, so a fresh instance gives SpeakerItem{id='null',
        // ... origin=0 ...}.
        final StringBuilder sb = new StringBuilder("SpeakerItem{");
        sb.append("id='").append(id).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", origin=").append(origin);
        sb.append(", imgPath='").append(imgPath).append('\'');
        sb.append(", range='").append(range).append('\'');
        sb.append(", etraData='").append(etraData).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

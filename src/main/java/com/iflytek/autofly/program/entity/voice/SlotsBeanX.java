/*
 * Holds the slots of a program voice command: instruction type, source, presenter, program, tags
 * and chapter.
 */
package com.iflytek.autofly.program.entity.voice;

import com.google.gson.annotations.SerializedName;

/**
 * 节目语义槽
 */
public class SlotsBeanX {
    /**
     * Either key spelling, insType or instype, fills this field, and mediaSource below accepts
     * mediasource the same way.
     */
    @SerializedName(value = "insType", alternate = {"instype"})
    private String insType;
    @SerializedName(value = "mediaSource", alternate = {"mediasource"})
    private String mediaSource;
    private String presenter;
    private String program;
    private String tags;
    private ChapterBean chapter;

    public String getInsType() {
        return insType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getProgram() {
        return program;
    }

    public String getTags() {
        return tags;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    @Override
    public String toString() {
        // chapter is left out of the string, and a null slot prints as the word null inside the
        // quotes.
        return "SlotsBeanX{insType='" + insType + "', mediaSource='" + mediaSource + "', presenter='" + presenter
                + "', program='" + program + "', tags='" + tags + "'}";
    }
}

/*
 * Holds two read-only identifiers of a song in its source library. Each is null until something
 * fills the object.
 */
package com.iflytek.autofly.ent.repository.entity.music;

/**
 * 歌曲在原始曲库中的编号
 */
public class SourceInfoBean {
    private String originalId;
    private String originalMid;

    public String getOriginalId() {
        return originalId;
    }

    public String getOriginalMid() {
        return originalMid;
    }
}

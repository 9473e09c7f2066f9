/*
 * One album hit: its id and its name, both strings read through getters.
 */
package com.iflytek.autofly.program.entity.voice;

/**
 * 语义搜索到的一张专辑
 */
public class ResultBean {
    private String albumId;
    private String albumName;

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }
}

/*
 * Wraps a list of albums under the key list. The getter returns the stored list itself, or null if
 * none was set.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.List;

public class YunTingAlbumListEntity {
    private List<YunTingAlbumInfo> list;

    public List<YunTingAlbumInfo> getList() {
        return list;
    }

    public void setList(List<YunTingAlbumInfo> list) {
        this.list = list;
    }
}

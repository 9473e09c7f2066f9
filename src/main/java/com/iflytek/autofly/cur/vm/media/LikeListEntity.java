/*
 * Has no setters or constructor arguments, so total and list start as 0 and null.
 */
package com.iflytek.autofly.cur.vm.media;

import java.util.List;

/**
 * 节目收藏（我喜欢的）声音列表的一页：总数和本页的声音
 */
public class LikeListEntity {
    private int total;
    private List<TrackInfoEntity> list;

    public int getTotal() {
        return total;
    }

    public List<TrackInfoEntity> getList() {
        return list;
    }
}

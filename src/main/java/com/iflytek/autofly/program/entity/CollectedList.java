/*
 * Pairs a total count with a list of CollectTrack; nothing here sets either, so list can be null.
 */
package com.iflytek.autofly.program.entity;

import java.util.List;

/**
 * 收藏的声音（一页）
 */
public class CollectedList {
    private int total;
    private List<CollectTrack> list;

    public int getTotal() {
        return total;
    }

    public List<CollectTrack> getList() {
        return list;
    }
}

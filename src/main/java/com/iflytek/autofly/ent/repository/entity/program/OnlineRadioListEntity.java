/*
 * Holds a list of RadioInfo with a separate total. setList replaces the list but leaves total
 * unchanged, so the two can drift apart.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.List;

/**
 * 网络电台列表（一页）
 */
public class OnlineRadioListEntity {
    private int total;
    private List<RadioInfo> list;

    public int getTotal() {
        return total;
    }

    public List<RadioInfo> getList() {
        return list;
    }

    public void setList(List<RadioInfo> list) {
        this.list = list;
    }
}

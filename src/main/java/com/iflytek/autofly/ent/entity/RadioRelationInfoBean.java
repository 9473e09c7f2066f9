/*
 * Wraps a count and a list of RadioRelationInfo records, both starting unset (0 and null). total
 * is stored as given and is not computed from the list size.
 */
package com.iflytek.autofly.ent.entity;

import java.util.List;

/**
 * 周边电台关系数据bean
 */
public class RadioRelationInfoBean {
    private int total;
    private List<RadioRelationInfo> list;

    public List<RadioRelationInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<RadioRelationInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

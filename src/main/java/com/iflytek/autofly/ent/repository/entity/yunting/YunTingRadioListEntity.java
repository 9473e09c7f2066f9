/*
 * Wraps a list of stations under the key list. The getter returns the stored list itself, or null
 * if it was never set.
 */
package com.iflytek.autofly.ent.repository.entity.yunting;

import java.util.List;

public class YunTingRadioListEntity {
    private List<YunTingBroadCastInfo> list;

    public List<YunTingBroadCastInfo> getList() {
        return list;
    }

    public void setList(List<YunTingBroadCastInfo> list) {
        this.list = list;
    }
}

/*
 * Gson target for a page of radio stations: the list is read from a "dataList" or "radioList" key,
 * and total holds the count sent with it. It adds only these two fields to AudioInfo, and the list
 * starts empty, so it is null only if a setter stores null.
 */
package com.iflytek.autofly.ent.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RadioInfoResp extends AudioInfo {
    /**
     * 电台列表
     */
    @SerializedName(alternate = {"radioList"}, value = "dataList")
    private List<RadioInfo> dataList= new ArrayList<>();

    /**
     * 总数
     */
    private int total;

    /**
     * 获取电台列表
     */
    public List<RadioInfo> getDataList() {
        return dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setDataList(List<RadioInfo> dataList) {
        this.dataList = dataList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

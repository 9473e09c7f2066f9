/*
 * A row for a multi-type list: getItemType returns itemType, which is 0 until setItemType runs.
 * That default matches neither TYPE_AI_RADIO (1) nor TYPE_NORMAL (2).
 */
package com.iflytek.autofly.cur.m.business.media.ai;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiListInfo implements MultiItemEntity {

    private String title;
    private String tips;
    private String hello;
    private int itemType;

    public static final int TYPE_AI_RADIO = 1;
    public static final int TYPE_NORMAL = 2;

    public AiListInfo() {
    }

    public AiListInfo(String title) {
        setTitle(title);
    }

    /**
     * The arguments come as hello, then tips, the reverse of the field order; title stays null.
     */
    public AiListInfo(String hello, String tips) {
        this.tips = tips;
        this.hello = hello;
    }

    public String getHello() {
        return hello;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setHello(String hello) {
        this.hello = hello;
    }

    /**
     * Returns this so typing can be chained onto creation, e.g. new
     * AiListInfo(t).setItemType(TYPE_NORMAL).
     */
    public AiListInfo setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

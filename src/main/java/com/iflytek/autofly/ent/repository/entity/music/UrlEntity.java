/*
 * Carries one read-only web address, which is null if it was never set.
 */
package com.iflytek.autofly.ent.repository.entity.music;

/**
 * 网页地址（音乐登录详情）
 */
public class UrlEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}

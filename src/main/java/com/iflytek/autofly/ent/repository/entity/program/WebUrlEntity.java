/*
 * Carries one login page address, which is null until set.
 */
package com.iflytek.autofly.ent.repository.entity.program;

/**
 * 网页地址（登录页）
 */
public class WebUrlEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}

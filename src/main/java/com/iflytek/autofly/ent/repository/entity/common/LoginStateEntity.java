/*
 * Carries one status code for a login or payment check; getCode returns null if the code was never
 * set.
 */
package com.iflytek.autofly.ent.repository.entity.common;

/**
 * 扫码登录/支付的状态，code 为 "0" 表示已完成
 */
public class LoginStateEntity {
    private String code;

    public String getCode() {
        return code;
    }
}

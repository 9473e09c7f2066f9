/*
 * Carries one payment QR code address; the getter keeps the field's all-lower-case spelling.
 */
package com.iflytek.autofly.ent.repository.entity.program;

/**
 * 支付二维码地址
 */
public class QrcodeUrlEntity {
    private String qrcodeurl;

    public String getQrcodeurl() {
        return qrcodeurl;
    }
}

/*
 * Holds three string values for a QR code (an id, an image value and a URL), read and written only
 * through plain accessors, with no checks and all three starting null.
 */
package com.iflytek.autofly.ent.repository.entity.common;

public class QrCodeEntity {
    private String qrCodeId;
    private String qrCodeImg;
    private String url;

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public String getUrl() {
        return url;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Holds a QR code's id, image and link as plain strings, set and read through accessors with no
 * checks; unset fields stay null.
 */
package com.iflytek.autofly.mediagroup.model.data.bean;

public class QrBean {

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

package com.iflytek.autofly.mediagroup.model.data.bean;

/**
 * QR login state: code is the login token once the code has been scanned.
 */
public class QrStateBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

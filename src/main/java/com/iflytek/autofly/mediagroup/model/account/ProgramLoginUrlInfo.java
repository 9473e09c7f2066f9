/*
 * Holds a login URL, default empty string, plus QR id and bitmap.
 */
package com.iflytek.autofly.mediagroup.model.account;

import android.graphics.Bitmap;

public class ProgramLoginUrlInfo {

    public String mUrl = "";

    public String qrCodeId;
    public Bitmap bitmap;

}

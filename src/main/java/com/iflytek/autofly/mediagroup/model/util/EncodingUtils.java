/*
 * Both methods catch every Exception from their work, log it and return null, so callers need only
 * a null check.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片：服务端给的 Base64 图片解码，或由链接生成
 */
public class EncodingUtils {

    private static final String TAG = "EncodingUtils";

    /**
     * @param base64 image data, with or without a "data:image/...;base64," head
     * @return null when the text is empty or not an image
     */
    public static Bitmap stringToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Everything up to and including the first comma is dropped, so a data URL head is cut
            // off and plain Base64 is kept whole.
            int comma = base64.indexOf(',');
            byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
            // Bad Base64 throws and is caught below, and bytes that are not an image make
            // decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            LogUtil.E(TAG, "stringToBitmap " + e.getMessage());
            return null;
        }
    }

    /**
     * @return a black on white QR code of the given size, or null when the content is empty
     */
    public static Bitmap createQRCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // UTF-8 lets non-ASCII links encode, and MARGIN 1 keeps a one-module quiet zone.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with width 200, the module at x 5, y 2 lands at 2 * 200 + 5
                    // = 405.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the rows in pixels are packed with no gap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            LogUtil.E(TAG, "createQRCode " + e.getMessage());
            return null;
        }
    }
}

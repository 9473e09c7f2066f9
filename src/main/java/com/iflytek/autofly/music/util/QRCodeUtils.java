/*
 * Turns text into a QR code bitmap, optionally with a logo over its center. The zxing writer gives
 * a module matrix, which is copied pixel by pixel into an ARGB bitmap, and the logo is then drawn
 * on top through a canvas.
 */
package com.iflytek.autofly.music.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成
 */
public class QRCodeUtils {
    private static final String TAG = "QRCodeUtils";

    /**
     * Draws the content as a black-on-white QR code of the given size; a logo, when given, covers
     * the middle fifth. Returns null when the content cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // The matrix is requested at exactly width by height, so each pixel maps to one matrix
            // cell, stored row by row at index y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                int w = width / 5;
                int h = height / 5;
                // Example: for a 500 by 500 code, w and h are 100, so the logo covers 200 to 300
                // on both axes. A null source rect scales the whole logo into that square.
                Rect dst = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
                new Canvas(bitmap).drawBitmap(logo, null, dst, null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "createQRImage", e);
            return null;
        }
    }
}

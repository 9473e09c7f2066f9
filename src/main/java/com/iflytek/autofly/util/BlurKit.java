/*
 * Static bitmap helpers: init keeps a context, and bimapRound returns a new bitmap with rounded
 * corners, leaving the source bitmap unchanged.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Bitmap effects for the app's dialogs.
 */
public class BlurKit {
    /**
     * The application context is kept instead of the one passed in, so an activity handed to init
     * is not held here.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * A copy of the bitmap with its corners rounded by radius pixels.
     */
    public static Bitmap bimapRound(Bitmap bitmap, int radius) {
        // ARGB_8888 has an alpha channel, which the transparent corners need.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rounded rectangle is drawn first as an opaque mask, covering the full bitmap, e.g.
        // 100x100 with radius 10 leaves each corner curve transparent.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        // SRC_IN keeps source pixels only where the mask is opaque, so the bitmap shows inside the
        // rounded shape and the corners stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}

/*
 * Builds a faded, upside-down reflection of a cover bitmap.
 */
package com.iflytek.autofly.mediagroup.model.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * 封面倒影
 */
public class BlurBitmapUtils {

    /**
     * @return the lower half of the image turned upside down, fading out downwards
     */
    public static Bitmap createReflectedImage(Bitmap original) {
        if (original == null) {
            return null;
        }
        int width = original.getWidth();
        // Integer halving means a 300 pixel tall cover uses rows 150 to 299, and a 1 pixel tall
        // one gives 0 and returns null.
        int height = original.getHeight() / 2;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        Bitmap flipped = Bitmap.createBitmap(original, 0, original.getHeight() - height, width, height, matrix, false);
        // The copy is mutable and has an alpha channel, which the Canvas and the DST_IN mask both
        // need.
        Bitmap reflection = flipped.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(reflection);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, height, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        // DST_IN keeps each pixel scaled by the gradient's alpha: the top row keeps 0x70 out of
        // 0xff, and the bottom row keeps none.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, width, height, paint);
        return reflection;
    }
}

/*
 * Glide bitmap transformation that repaints a loaded bitmap with rounded corners. transform hands
 * the source to roundCrop, which takes a same-sized ARGB_8888 bitmap from the pool (or allocates
 * one) and fills a rounded rectangle through a shader of the source, so the area outside the
 * corner arcs stays transparent.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both the x and y radius; the Context constructor leaves it
     * at 10.
     */
    private float radius = 10f;

    public GlideRoundTransform(int dp) {
        super();
        // The int is used directly as pixels, with no density conversion.
        this.radius = dp;
    }

    public GlideRoundTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result keeps the source's own size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The rect matches the source size, so the shader maps source pixels one to one and CLAMP
        // never has to extend the edges.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //设置弧度
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String getId() {
        // For example, radius 10 gives the class name followed by "10".
        return getClass().getName() + Math.round(radius);
    }
}

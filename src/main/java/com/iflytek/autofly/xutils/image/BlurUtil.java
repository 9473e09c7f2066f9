/*
 * Blurs images with RenderScript's intrinsic Gaussian blur. fastBlur validates its arguments,
 * renders a View into a downscaled bitmap through getBitmapForView, then passes that bitmap with
 * the view's context to gaussBlur. gaussBlur can also be called directly on any bitmap and creates
 * and releases its own RenderScript context on each call.
 */
package com.iflytek.autofly.xutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.iflytek.autofly.xutils.log.LogUtil;

public class BlurUtil {

    private static final String TAG = "BlurUtil";

    /**
     * 快速高斯模糊
     *
     * @param srcView      源view，要变模糊的view
     * @param blurRadius   模糊半径，(0,25]
     * @param downscaleFactor   防止处理过程中bitmap过大了，按比例进行处理，（0,1]
     * @return   生成的模糊图片
     */
    @Nullable
    public static Bitmap fastBlur(View srcView, @FloatRange(from = 0.0f, to = 25.0f) float blurRadius,
                                  @FloatRange(from = 0.0f, to = 1.0f) float downscaleFactor) {
        if (null == srcView) {
            LogUtil.d(TAG, "fastBlur() srvView is null, return null");
            return null;
        }

        // ScriptIntrinsicBlur accepts radii only in (0,25], so values outside are rejected here
        // instead of failing inside RenderScript.
        if (blurRadius <= 0 || blurRadius > 25f) {
            LogUtil.d(TAG, "fastBlur() radius must be in (0,25], return null");
            return null;
        }

        if (downscaleFactor <= 0 || downscaleFactor > 1) {
            LogUtil.d(TAG, "fastBlur() downscaleFactor must be in (0,1], return null");
            return null;
        }

        // If the view has no size yet, getBitmapForView returns null and gaussBlur then returns
        // null for the empty bitmap.
        Bitmap bitmapIn = getBitmapForView(srcView, downscaleFactor);
        return gaussBlur(srcView.getContext(), bitmapIn, blurRadius);
    }

    /**
     * 高斯模糊
     *
     * @param context   界面上下文
     * @param srcBitmap 源图片
     * @param radius    模糊半径，(0,25]
     * @return 模糊图片
     */
    @Nullable
    public static Bitmap gaussBlur(Context context, Bitmap srcBitmap, @FloatRange(from = 0.0f, to = 25.0f) float radius) {
        if (null == context) {
            LogUtil.d(TAG, "gaussBlur() context is null, return null");
            return null;
        }

        if (BitmapUtil.isEmptyBitmap(srcBitmap)) {
            LogUtil.d(TAG, "gaussBlur() bitmap is null or width / height is 0, return null");
            return null;
        }

        if (radius <= 0 || radius > 25) {
            LogUtil.d(TAG, "gaussBlur() radius must be in (0,25]， return null");
            return null;
        }
        // The output bitmap is created from the source, so it has the same size and config for the
        // output allocation.
        Bitmap outBitmap = Bitmap.createBitmap(srcBitmap);
        RenderScript rs = RenderScript.create(context.getApplicationContext());
        // U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur sib = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc = Allocation.createFromBitmap(rs, srcBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, outBitmap);

        sib.setRadius(radius);
        sib.setInput(inAlloc);
        // forEach runs the blur from the input allocation into outAlloc, and copyTo writes the
        // result back into outBitmap.
        sib.forEach(outAlloc);
        outAlloc.copyTo(outBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 this releases every RenderScript context in the process, on older
            // versions only the one created here.
            RenderScript.releaseAllContexts();
        } else {
            rs.destroy();
        }
        return outBitmap;
    }

    private static Bitmap getBitmapForView(View srcView, float scaleFactor) {
        if (srcView == null || srcView.getWidth() <= 0 || srcView.getHeight() <= 0) {
            LogUtil.d(TAG, "in getBitmapForView,srvView's width or height <= 0, return null");
            return null;
        }
        // The bitmap is the view size times the factor, truncated: a 1080x400 view at 0.25 gives
        // 270x100. preScale makes the whole view draw into that smaller canvas.
        Bitmap b = Bitmap.createBitmap((int)(srcView.getWidth() * scaleFactor), (int)(srcView.getHeight() * scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Matrix m = new Matrix();
        m.preScale(scaleFactor, scaleFactor);
        c.setMatrix(m);
        srcView.draw(c);
        return b;
    }
}

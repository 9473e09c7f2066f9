/*
 * Produces new bitmaps from a source bitmap: a re-encoded copy, circular or rounded-corner
 * versions with an optional border, a centered crop, a rotated or resized copy, plus saving to a
 * file and decoding a resource downsampled to fit a box. Every transform first checks
 * isEmptyBitmap, logs and returns null (or false for saving) for a null or zero-sized source, so
 * callers must handle null results. getFitSampleBitmap uses the private getFitInSampleSize between
 * a bounds-only decode and a real decode, and setBitmap feeds it an ImageView's measured size. The
 * methods share no state.
 */
package com.iflytek.autofly.xutils.image;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.iflytek.autofly.xutils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * bitmap压缩
     *
     * @param bitmap      源bitmap
     * @param outFormat   目标图片的格式
     * @param quality     相对于源图的压缩百分比[0,1]
     * @return 目标bitmap
     */
    @Nullable
    public static Bitmap compressBitmap(Bitmap bitmap, Bitmap.CompressFormat outFormat, float quality) {
        // Round-trips the image through an in-memory encode and decode, so the result carries the
        // chosen format's quality loss while keeping the source's pixel size.
        if (isEmptyBitmap(bitmap)) {
            LogUtil.d(TAG, "compressBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }

        if (quality < 0 || quality > 1) {
            LogUtil.d(TAG, "compressBitmap() many must be [0,1] return null");
            return null;
        }

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        Bitmap target = null;

        try {
            baos = new ByteArrayOutputStream();
            // The fraction is mapped to the 0–100 scale that Bitmap.compress expects: 0.75 becomes
            // 75 and 0.333 truncates to 33. For a lossless format such as PNG the quality hint is
            // ignored.
            boolean finishCompress = bitmap.compress(outFormat, (int) (quality * 100), baos);
            // If encoding reports failure, nothing is decoded and null is returned.
            if (finishCompress) {
                bais = new ByteArrayInputStream(baos.toByteArray());
                // 不传Options，按默认方式解码，不做缩放
                target = BitmapFactory.decodeStream(bais, null, null);
            }
        } catch (Exception e) {
            // Any exception from encoding or decoding is only printed, so the method returns null
            // in that case as well.
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    /**
     * 返回圆型的bitmap，如果原图还有边框，设置后无法改变已有的边框，但可以在上面再加一层边
     *
     * @param bitmap         原图
     * @param needBorder     是否需要描边
     * @param borderWidth    边框宽度
     * @param borderColor    边框的颜色，如果传0，将取默认色FFFEA248
     * @return 目标bitmap
     */
    @Nullable
    public static Bitmap createCircleBitmap(Bitmap bitmap, boolean needBorder, int borderWidth, int borderColor) {
        if (isEmptyBitmap(bitmap)) {
            LogUtil.d(TAG, "createCircleBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The side of the square is the shorter edge of the source: a 200x300 source gives a
        // 200x200 result.
        int size = 0;
        if (width < height) {
            size = bitmap.getWidth();
        } else {
            size = bitmap.getHeight();
        }

        // 按最小的边长建一个正方型的位图
        Bitmap squarBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squarBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps source pixels only where the opaque circle was already drawn. The source is
        // drawn unscaled at 0,0, so the circle shows the top-left size x size region, not the
        // center.
        paint.setAntiAlias(true);
        // 先画一个黑色的圆，再画原来的图片（AB）
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // 在画图之前把画笔的模式设置为Mode.SRC_IN（A的像素和B的像素那个重叠取B---那个像素结果取B）,只取原图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 如果原图太大，按最小边长那么画是画不下的，这里可以通过矩阵去缩放或移动
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // 描黄色的边
        if (needBorder) {
            // A color of 0 is swapped for the default, so a fully transparent border cannot be
            // requested.
            if (0 == borderColor) {
                borderColor = 0xFFFEA248;
            }
            // The paint still carries the SRC_IN mode, so the border only appears over pixels
            // already inside the circle. Because the stroke is centered on the circle's edge, only
            // its inner half falls on the canvas.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }

        return squarBitmap;
    }

    /**
     * 返回圆角的bitmap，如果原图还有边框，设置后无法改变已有的边框，但可以在上面再加一层边
     *
     * @param bitmap       原图
     * @param rx           圆角的横坐标
     * @param ry           圆角的纵坐标
     * @param needBorder   是否需要描边
     * @param borderWidth  边框宽度
     * @param borderColor  边框的颜色，如果传0，将取默认色FFFEA248
     * @return 目标bitmap
     */
    @Nullable
    public static Bitmap createCornerBitmap(Bitmap bitmap, int rx, int ry,
                                            boolean needBorder, int borderWidth, int borderColor) {
        if (isEmptyBitmap(bitmap)) {
            LogUtil.d(TAG, "createCornerBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }
        // 按原的尺寸建一个同样的位图
        Bitmap cornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The output has the same size as the source, so no part of the image is cut off except
        // the rounded corners.
        Canvas canvas = new Canvas(cornerBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Source and destination rectangles are equal, so the bitmap is copied 1:1 without
        // scaling.
        Rect origin_rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF target_rect = new RectF(origin_rect);
        canvas.drawRoundRect(target_rect, rx, ry, paint);
        // After the opaque rounded rectangle is drawn, SRC_IN keeps the source only inside it,
        // leaving the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, origin_rect, origin_rect, paint);

        // 描黄色的边
        if (needBorder) {
            if (0 == borderColor) {
                borderColor = 0xFFFEA248;
            }
            // As in createCircleBitmap, SRC_IN is still active and the stroke is centered on the
            // outline, so the border shows only inside the rounded shape.
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(target_rect, rx, ry, paint);
        }

        return cornerBitmap;
    }

    /**
     * 裁剪某一部分的bitmap
     *
     * @param bitmap  源图
     * @param wScale  宽度百分比(left,right)
     * @param hScale  高度百分比(top, bottom)
     * @return  目标bitmap
     */
    @Nullable
    public static Bitmap cropBitmap(Bitmap bitmap, float wScale, float hScale) {
        if (isEmptyBitmap(bitmap)) {
            LogUtil.d(TAG, "cropBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }

        // Both scales must lie in (0,1]; 1 keeps the full dimension.
        if (wScale <= 0 || wScale > 1 || hScale <= 0 || hScale > 1) {
            LogUtil.d(TAG, "cropBitmap() wScale and hScale should be (0,1], return null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The crop is centered: for a width of 200 and wScale 0.5, xOffset is (int)(200*0.5/2) =
        // 50 and wSize is 100, keeping columns 50–149.
        int xOffset = (int)(width * (1 - wScale) / 2.0f);
        int yOffset = (int)(height * (1 - hScale) / 2.0f);
        int wSize = (int)(width * wScale);
        int hSize = (int)(height * hScale);

        // A null matrix and filter false take the sub-region as is, without scaling.
        return  Bitmap.createBitmap(bitmap, xOffset, yOffset, wSize, hSize, null, false);
    }

    /**
     * 达到某一指定bound的压缩比例
     */
    private static int getFitInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        // Reads the sizes filled in by the bounds-only decode in getFitSampleBitmap, so it must
        // run after that decode.
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int finalSize = 0;

        if (outWidth <= reqWidth && outHeight <= reqHeight) { // 图片就比压缩框小，不用压缩了
            finalSize = 1;
        } else {
            // Takes the smaller of the two rounded ratios. For 1000x800 fitted into 300x300,
            // round(3.33)=3 and round(2.67)=3 give 3. For 100x1000 the width ratio rounds to 0,
            // and BitmapFactory treats a sample size of 0 like 1.
            finalSize = Math.min(Math.round(outWidth * 1.0f / reqWidth), Math.round(outHeight * 1.0f / reqHeight));
        }

        return finalSize;
    }

    /**
     * 得到一个达到width和height宽度的位图，只对资源文件做处理，对网络不处理
     *
     * @param witdh  最大的宽度
     * @param height 最大的高度
     */
    @Nullable
    public static Bitmap getFitSampleBitmap(Context context, int resId, int witdh, int height) {
        // 检查参数
        if (null == context) {
            LogUtil.d(TAG, "getFitSampleBitmap() context is null, return null");
            return null;
        }

        if (witdh <= 0 || height <= 0) {
            LogUtil.d(TAG, "getFitSampleBitmap() width <= 0 or height <= 0, return null");
            return null;
        }

        // Two passes share one Options object: the first decode fills only outWidth and outHeight,
        // then the sample size is computed from them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 让decode不用申请内存就能拿到图片的outWidth和outHeight
        Resources resources = context.getApplicationContext().getResources();
        BitmapFactory.decodeResource(resources, resId, options);

        options.inSampleSize = getFitInSampleSize(witdh, height, options);
        // The flag must be reset, otherwise the second decode would also return no pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * 检查位图是否是空的
     *
     * @return true-空或width/height为0，false-非空
     */
    public static boolean isEmptyBitmap(Bitmap bitmap) {
        // 检查参数
       return (null == bitmap || 0 == bitmap.getWidth() || 0 == bitmap.getHeight());
    }

    /**
     * 旋转bitmap
     */
    @Nullable
    public static Bitmap rotateBitmap(Bitmap srcBitmap, int rotate) {
        // 检查参数
        if (isEmptyBitmap(srcBitmap)) {
            LogUtil.d(TAG, "rotateBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }
        // The angle is in degrees about the origin. createBitmap shifts the result back into view,
        // so a 90-degree turn of a 200x100 image yields 100x200. Filtering smooths non-right
        // angles.
        Matrix m = new Matrix();
        m.postRotate(rotate);

        // 按矩阵创建bitmap
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);
    }

    /**
     * 保存出文件，这个仅用于保存的时候用
     */
    @RequiresPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public static boolean saveBitmap(Bitmap bitmap, String filePath,
                                     Bitmap.CompressFormat format) {
        // 检查参数
        if (isEmptyBitmap(bitmap)) {
            LogUtil.d(TAG, "saveBitmap() bitmap is null or width / height is 0, return false");
            return false;
        }

        if (TextUtils.isEmpty(filePath)) {
            LogUtil.d(TAG, "saveBitmap() filePath is null or empty return false");
            return false;
        }

        File f = new File(filePath);
        // An existing file is deleted first. Otherwise missing parent directories are created so
        // the stream can open.
        if (f.exists()) {
            f.delete();
        } else {
            File pf = f.getParentFile();
            if (pf != null && !pf.exists()) {
                pf.mkdirs();
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // Always written at quality 100. The returned value is compress's own success flag,
            // while an IOException while opening or flushing gives false.
            boolean saved = bitmap.compress(format, 100, fos);
            fos.flush();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 这个看ImageView的scaleType属性能做什么，这里写死了imageView的bound。按这个压缩
     */
    public static void setBitmap(ImageView imageView, int resId) {
        if (null == imageView) {
            LogUtil.d(TAG, "setBitmap() imageView is null, return");
            return;
        }
        // Measured sizes are 0 before the first layout pass, in which case getFitSampleBitmap
        // returns null and the view's image is cleared, so this should run after measuring.
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();
        Bitmap bitmap = getFitSampleBitmap(imageView.getContext(), resId, width, height);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 把图片缩放到目标宽度wf和目标高度hf
     */
    @Nullable
    public static Bitmap zoomBitmap(Bitmap srcBitmap, float wf, float hf) {
        // 检查参数
        if (isEmptyBitmap(srcBitmap)) {
            LogUtil.d(TAG, "zoomBitmap() bitmap is null or width / height is 0, return null");
            return null;
        }

        if (wf <= 0 || hf <= 0) {
            LogUtil.d(TAG, "zoomBitmap() wf <=0 or hf <= 0, return null");
            return null;
        }

        Matrix m = new Matrix();
        // wf and hf are target sizes in pixels, turned into scale factors: a 400x300 source zoomed
        // to 200x150 scales by 0.5 on each axis.
        m.postScale(wf / srcBitmap.getWidth(), hf / srcBitmap.getHeight());

        // 按矩阵创建bitmap
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);
    }
}

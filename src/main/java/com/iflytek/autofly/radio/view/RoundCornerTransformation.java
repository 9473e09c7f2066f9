/*
 * Gives bitmaps rounded corners, both as a Picasso transformation and for drawable resources. The
 * radius comes from one dimension resource read when the class loads. Both the transform and the
 * resource path draw through the same static helper.
 */
package com.iflytek.autofly.radio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.mediagroup.R;
import com.squareup.picasso.Transformation;

public class RoundCornerTransformation implements Transformation {

    private static final String TAG = "RoundCornerTransformation";
    private String mKey;
    private static Context mContext;
    /**
     * Resolved once, when the class is first loaded, so the application context must already exist
     * at that point.
     */
    private static int sRoundRadius = MediaApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.x8);


    public RoundCornerTransformation() {
        // Picasso uses key() to cache transformed results, so putting the radius in the key keeps
        // results for different radii apart.
        this.mKey = TAG + sRoundRadius;
    }

    /**
     * 圆角图片
     *
     * @param bitmap      原图片
     * @param roundRadius 圆角半径
     */
    public static Bitmap getRoundCornerImage(Bitmap bitmap, int roundRadius) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        Bitmap destBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // 圆角
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);

        // 设置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // With SRC_IN, the source is kept only where the rounded rectangle was already drawn, so
        // the rectangle acts as a mask.
        canvas.drawBitmap(bitmap, null, rect, paint);
        // 回收原图
        bitmap.recycle();
        // The input bitmap has been recycled, so callers must not use it again; Picasso expects a
        // transformation that returns a new bitmap to recycle its source.
        return destBitmap;
    }

    public static Drawable getRoundCornerImage(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(MediaApplication.getContext().getResources(), resId);
        // decodeResource yields null when the resource cannot be decoded, and null is then
        // returned.
        if (bitmap != null) {
            Bitmap dest = getRoundCornerImage(bitmap, sRoundRadius);
            return new BitmapDrawable(MediaApplication.getContext().getResources(), dest);
        }
        return null;
    }

    @Override
    public String key() {
        return mKey;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return getRoundCornerImage(source, sRoundRadius);
    }
}

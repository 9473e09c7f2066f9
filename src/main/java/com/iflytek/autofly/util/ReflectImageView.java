package com.iflytek.autofly.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description:专辑图片矩形倒影效果
 */

public class ReflectImageView extends ImageView {
    private Bitmap originalBitmap;
    public ReflectImageView(Context context) {
        this(context,null);
    }

    public ReflectImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ReflectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reflects the view's source drawable at inflation when one is set; a non-bitmap
        // drawable fails here.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            DoReflection(bitmap);
        }
    }

    //The following function is used for reflex operation.
    private void DoReflection(Bitmap originalImage) {
        //Define the gap between original picture and mirror
        final int reflectionGap = 0;
        //Get the size of the image
        int width = originalImage.getWidth();
        // Output is 1.5 times the height: a 200x100 image gives 200x150, whose bottom 50 rows are
        // the lower half flipped vertically.
        int height = originalImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0,
                height / 2, width, height / 2, matrix, false);
        //Create the bitmap holding the original picture and its reflection
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width,
                (height + height / 2), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapWithReflection);
        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        canvas.drawBitmap(originalImage, 0,0, null);
        canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
        canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
        Paint paint = new Paint();
        //Linear gradient effect over the reflection area
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(),
                0, bitmapWithReflection.getHeight() + reflectionGap,
                0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // DST_IN keeps the drawn pixels and scales their alpha by the gradient, fading the
        // reflection from alpha 0x70 down to 0.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //Fade out the reflection area
        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight()
                + reflectionGap, paint);
        //Show the combined bitmap
        setImageBitmap(bitmapWithReflection, true);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Every bitmap set on this view gets the reflection added.
        DoReflection(bm);
    }
    public void setImageBitmap(Bitmap bm, boolean set){

        // Goes to super directly; the one-arg override would reflect the bitmap again and recurse.
        if (set)
            super.setImageBitmap(bm);
    }
    @Override
    public void setImageResource(int id) {
        // Decoded here so the resource goes through the same reflection as bitmaps.
        originalBitmap = BitmapFactory.decodeResource(getResources(), id);
        DoReflection(originalBitmap);
    }
}

/*
 * Cross-fades an ImageView from its current picture to a new bitmap over one second, reusing a
 * two-layer TransitionDrawable whose layers carry ids 0 and 1 across calls.
 */
package com.iflytek.autofly.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class ViewSwitchUtils {

    public static void startSwitchBackgroundAnim(ImageView imageView, Bitmap newBackground) {
        Drawable drawable = imageView.getDrawable();
        TransitionDrawable transitionDrawable;
        if (drawable instanceof TransitionDrawable) {
            transitionDrawable = (TransitionDrawable) drawable;
            // On a repeat call the old end layer, the last bitmap shown, becomes the new start
            // layer, so each fade begins from the previous target.
            drawable = transitionDrawable.findDrawableByLayerId(transitionDrawable.getId(1));
        } else {
            transitionDrawable = null;
            if (!(drawable instanceof BitmapDrawable)) {
                // Anything that is not a bitmap, including a null drawable, is replaced by a solid
                // colour so the transition has a starting layer.
                drawable = new ColorDrawable(0xffc2c2c2);
            }
        }

        if (transitionDrawable == null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(newBackground);
            transitionDrawable = new TransitionDrawable(new Drawable[] {drawable , bitmapDrawable});
            // Layer ids are set so later calls can find the layers again with getId and
            // findDrawableByLayerId.
            transitionDrawable.setId(0 , 0);
            transitionDrawable.setId(1 , 1);
            transitionDrawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(transitionDrawable);
        }else {
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(0) , drawable);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(newBackground);
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(1) , bitmapDrawable);
        }
        transitionDrawable.startTransition(1000);
    }
}

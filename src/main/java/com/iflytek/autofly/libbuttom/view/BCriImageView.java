/*
 * Adds only the two constructors to ImageView and changes no drawing, so the round look comes from
 * the image that is loaded.
 */
package com.iflytek.autofly.libbuttom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 底栏的圆形封面：图片由 Glide 以圆形裁剪载入。
 */
public class BCriImageView extends ImageView {
  public BCriImageView(Context context) {
    super(context);
  }

  public BCriImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

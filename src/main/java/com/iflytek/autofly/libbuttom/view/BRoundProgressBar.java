/*
 * Setters clamp their value and then call postInvalidate, so any thread may use them; onDraw reads
 * the same fields under the same lock.
 */
package com.iflytek.autofly.libbuttom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 底栏封面外圈的圆环进度：灰色底环，已播放部分自顶部顺时针画亮色弧。
 */
public class BRoundProgressBar extends View {
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF mOval = new RectF();
  private int mMax = 100;
  private int mProgress;

  public BRoundProgressBar(Context context) {
    this(context, null);
  }

  public BRoundProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
  }

  public synchronized void setMax(int max) {
    mMax = Math.max(max, 0);
    postInvalidate();
  }

  public synchronized void setProgress(int progress) {
    // Progress is clamped to the max in effect right now, and setMax does not re-clamp it, so set
    // the max first.
    mProgress = Math.max(0, Math.min(progress, mMax));
    postInvalidate();
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // Insetting the oval by half the stroke keeps the full ring width inside the view bounds.
    float half = mPaint.getStrokeWidth() / 2;
    mOval.set(half, half, getWidth() - half, getHeight() - half);
    mPaint.setColor(Color.GRAY);
    canvas.drawArc(mOval, 0, 360, false, mPaint);
    if (mMax > 0) {
      mPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
      // The sweep is the progress share of 360 degrees, so 25 of 100 gives 90. A max of 0 skips
      // the arc, which avoids dividing by zero.
      canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
  }
}

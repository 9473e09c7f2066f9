/*
 * Stores the down position at dispatch time and, on the up event, compares the displacement with
 * the system paging slop before calling the listener. Without a listener, or after a cancelled
 * gesture, nothing fires.
 */
package com.iflytek.autofly.libbuttom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可识别左右滑动的 LinearLayout：手指抬起时，横向移动超过翻页距离且大于纵向移动，
 * 左滑回调 scrollLeft，右滑回调 scrollRight。触摸事件照常分发给子控件。
 */
public class BCustomerLinearLayout extends LinearLayout {
  private final int mMinDistance;
  private float mDownX;
  private float mDownY;
  private OnGestureChangeListener mListener;

  public interface OnGestureChangeListener {
    void scrollLeft();

    void scrollRight();
  }

  public BCustomerLinearLayout(Context context) {
    this(context, null);
  }

  public BCustomerLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Paging slop is scaled for screen density, so the threshold in pixels grows on denser
    // screens.
    mMinDistance = ViewConfiguration.get(context).getScaledPagingTouchSlop();
  }

  public void setOnGestureChangeListener(OnGestureChangeListener listener) {
    mListener = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mDownX = ev.getX();
      mDownY = ev.getY();
    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
      float dx = ev.getX() - mDownX;
      float dy = ev.getY() - mDownY;
      // For example, down at (100, 50) and up at (20, 70) gives dx -80 and dy 20; if 80 exceeds
      // the slop, scrollLeft fires. Equal |dx| and |dy| fires nothing.
      if (Math.abs(dx) > mMinDistance && Math.abs(dx) > Math.abs(dy)) {
        if (dx < 0) {
          mListener.scrollLeft();
        } else {
          mListener.scrollRight();
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }
}

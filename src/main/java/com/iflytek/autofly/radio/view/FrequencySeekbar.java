/*
 * A SeekBar that tells a tap apart from a drag and reports both through an ISeekBarListener.
 * onStartTrackingTouch clears feList, onProgressChanged appends each progress value and forwards
 * it only from the second value on, and onStopTrackingTouch reports a click when exactly one value
 * was recorded. On ACTION_DOWN, onTouchEvent records the thumb bounds and, while click
 * interception is on, uses them to decide whether to take the gesture.
 */
package com.iflytek.autofly.radio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class FrequencySeekbar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private static String TAG = "FrequencySeekbar";
    private Rect mRect;
    /**
     * Progress values seen since tracking last started; its size separates a single-step tap from
     * a drag.
     */
    private List<Integer> feList = new ArrayList<>();
    private ISeekBarListener iSeekBarListener;
    private boolean mInterceptClick = true;

    public FrequencySeekbar(Context context) {
        super(context);
    }

    public FrequencySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    /**
     * 判断点击区域是否位于拇指
     */
    private boolean interceptAction(float x, float y) {
        // With no thumb bounds recorded, the touch is accepted.
        if (mRect == null) {
            return true;
        }
        //定义合理的点击区域
        final int clickAreaWidth = 50;
        // Widens the thumb bounds by 50 px on the left and right only; e.g. a thumb spanning
        // 100..140 accepts x from 50 to 190, within the thumb's own top and bottom.
        Rect bounds = new Rect(mRect.left - clickAreaWidth, mRect.top, mRect.right + clickAreaWidth, mRect.bottom);
        if (bounds.contains((int) x, (int) y)) {
            return true;
        }
        return false;

    }

    public void interceptAction(boolean interceptClick) {
        mInterceptClick = interceptClick;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        feList.add(progress);
        if (feList.size() > 1) {
            iSeekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        feList.clear();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //只有在一点的情况，此一点的情况为单击事件
        if (feList.size() == 1) {
            iSeekBarListener.click(seekBar);
        }
    }

    public void setiSeekBarListener(ISeekBarListener iSeekBarListener) {
        this.iSeekBarListener = iSeekBarListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");
                mRect = getThumb().getBounds();
                if (mInterceptClick) {
                    // Returning false here means the view gets no further events of this gesture,
                    // so touches away from the thumb do not move it; returning true consumes the
                    // down without passing it to super.
                    return interceptAction(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                iSeekBarListener.click(null);
                break;
        }

        return super.onTouchEvent(event);
    }

}

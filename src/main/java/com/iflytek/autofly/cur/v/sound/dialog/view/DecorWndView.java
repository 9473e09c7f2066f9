/*
 * A frame that passes every touch event to an optional observer before normal dispatch. The owner
 * can then notice touches on any child without taking them from it.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DecorWndView extends FrameLayout {
    public interface OnParentTouchEventListener {
        void onParentTouchEventListener(MotionEvent event);
    }

    public DecorWndView(Context context) {
        this(context, null);
    }

    public DecorWndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorWndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The observer sees the event first and cannot consume it; the return value comes only
        // from normal dispatch.
        if (mListener != null) {
            mListener.onParentTouchEventListener(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnParentTouchEventListener(OnParentTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * Null means there is no observer, and dispatch is then unchanged.
     */
    OnParentTouchEventListener mListener = null;
}

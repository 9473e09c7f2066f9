/*
 * A FrameLayout that creates one floating circle text view per data item and places each at a
 * random offset inside its own bounds. Each view's drifting animation starts after that view's
 * first layout. The group keeps the created views in a list so that destroy, pauseAnimation and
 * resumeAnimation reach each of them. A click on a circle is forwarded to a listener as that
 * circle's text.
 */
package com.iflytek.autofly.cur.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class FloatCircleViewGroup FloatCircleView视图
 */
public class FloatCircleTextViewGroup extends FrameLayout {

    private final String TAG = "FloatCircleViewGroup";

    /**
     * Listener that receives the clicked circle's text; while it is null, clicks are ignored.
     */
    private OnClickFloatCircleTextView onClickFloatCircleTextView;

    public void setOnClickFloatCircleTextView(OnClickFloatCircleTextView onClickFloatCircleTextView) {
        this.onClickFloatCircleTextView = onClickFloatCircleTextView;
    }

    public FloatCircleTextViewGroup(Context context) {
        super(context);
    }

    public FloatCircleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatCircleTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every view created by addCircleTextView; entries are only ever added.
     */
    private List<FloatCircleTextView> mViewList = new ArrayList<>();


    /***
     * 添加数据
     * @param floatCircleTextViewInfoList 要显示的数据列表
     */
    public void addCircleTextView(List<FloatCircleText> floatCircleTextViewInfoList) {
        if (floatCircleTextViewInfoList == null || floatCircleTextViewInfoList.size() == 0) return;
        int width = getWidth();
        int height = getHeight();
        // Returns without adding anything until this group has been laid out with a non-zero size,
        // because that size becomes each view's movement area.
        if (width <= 0 || height <= 0) return;
        for (FloatCircleText floatCircleText : floatCircleTextViewInfoList) {
            final FloatCircleTextView floatCircleTextView = new FloatCircleTextView(getContext());
            floatCircleTextView.update(floatCircleText, width, height);
            floatCircleTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatCircleTextView floatCircleTextView = (FloatCircleTextView) v;
                    if (onClickFloatCircleTextView != null) {
                        String text = floatCircleTextView.getFloatCircleText().getText();
                        onClickFloatCircleTextView.onClickFloatCircleTextView(text);
                    }
                }
            });
            // Math.random spans [0, 1), so the starting offset is in [-30, width - 30)
            // horizontally, and likewise vertically.
            floatCircleTextView.setTranslationX((float) (Math.random() * getWidth() - 30));
            floatCircleTextView.setTranslationY((float) (Math.random() * getHeight() - 30));
            addView(floatCircleTextView);
            mViewList.add(floatCircleTextView);

            floatCircleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself, so the animation starts only after the first
                    // layout, once the view has measured its radius.
                    floatCircleTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // A zero delay still defers startAnimation to a later main-thread message,
                    // after the layout pass in progress.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            floatCircleTextView.startAnimation();
                        }
                    }, 0);
                }
            });
        }

    }

    /***
     * 销毁动画
     */
    public void destroy() {
        // Ends each view's animations; the views stay attached and in the list.
        for (FloatCircleTextView floatCircleTextView : mViewList) {
            floatCircleTextView.endAnimation();
        }
    }

    /***
     * 暂停动画
     */
    public void pauseAnimation() {
        for (FloatCircleTextView floatCircleTextView : mViewList) {
            floatCircleTextView.pauseAnimation();
        }
    }

    /***
     * 恢复动画
     */
    public void resumeAnimation() {
        for (FloatCircleTextView floatCircleTextView : mViewList) {
            floatCircleTextView.resumeAnimation();
        }
    }

    public interface OnClickFloatCircleTextView {
        void onClickFloatCircleTextView(String contentText);
    }

}

/*
 * A horizontal LinearLayout whose measured width shrinks to the total width its children need, up
 * to the width offered by the parent. After the normal measure pass, it measures the children
 * again from last to first. Each child gets an AT_MOST width equal to the space left of the
 * children already placed to its right, as computed by getPositionRight. Vertical layouts keep the
 * normal LinearLayout measurement.
 */
package com.iflytek.autofly.cur.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * RTLinearLayout
 * 右对齐的LinearLayout
 */
public class RTLinearLayout extends LinearLayout {

    public RTLinearLayout(Context context) {
        this(context, null);
    }

    public RTLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isRTLayout = true;

    /**
     * Returns the right edge left for child i. It starts from the total width minus this layout's
     * right padding, then subtracts each later child's measured width, leftMargin and
     * rightMargin. Example: width 100, no padding, one later child 30 wide gives 70. Recursion
     * depth equals the number of later children.
     */
    private int getPositionRight(int i, int childCount, int totalWidth) {
        if (i < childCount - 1) {
            View nextChildView = getChildAt(i + 1);
            int nextCw = nextChildView.getMeasuredWidth();
            int nextPr = ((MarginLayoutParams) nextChildView.getLayoutParams()).leftMargin;
            int r = ((MarginLayoutParams) nextChildView.getLayoutParams()).rightMargin;
            return getPositionRight(i + 1, childCount, totalWidth) - (nextCw + nextPr + r);
        } else {
            int r = getPaddingRight();
            int pE = getPaddingEnd();
            return totalWidth - r;
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Example: offered width 100, no padding or margins, and two children wanting 30 and 20.
        // The last child is measured with at most 100 and takes 20, which leaves 80 for the first
        // child, and it takes 30. max_w is then 50, so the layout measures 50 wide.
        if (getOrientation() == LinearLayout.HORIZONTAL && isRTLayout) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = getMeasuredHeight();

            int max_w = 0;
            int childCount = getChildCount();
            int maxRight = w;
            for (int i = childCount - 1; i >= 0; i--) {
                View child = getChildAt(i);
                //先测量当前子控件 获取去各自margin
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int mLeft = lp.leftMargin;
                int mRight = lp.rightMargin;

                int cm = mLeft + mRight;
                //用于给child测量的剩余宽度
                int cW = MeasureSpec.makeMeasureSpec(maxRight, MeasureSpec.AT_MOST);
                //测量
                child.measure(cW, 0);
                //通过getMeasureWidth 获取child真实想要占据的宽度
                int cw = child.getMeasuredWidth();
                //在增加child自身的margin值
                int need_w = cw + cm;

                int ch = child.getMeasuredHeight();

                // max_w sums child widths plus their margins only; this layout's own padding is
                // not added.
                max_w += need_w;
                //获取对其后 当前child需要放置的位置
                maxRight = getPositionRight(i, childCount, w);
                maxRight -= need_w;
            }
            // When the children need more than the offered width, the measured width is capped at
            // that width; the height from the normal pass is kept.
            if (max_w <= w) {
                setMeasuredDimension(max_w, h);
            } else {
                setMeasuredDimension(w, h);
            }

        }
    }
}

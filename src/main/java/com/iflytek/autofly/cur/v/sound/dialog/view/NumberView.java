/*
 * A TextView that trims the font's extra space above the ascent and below the descent, so the
 * glyphs sit tight against the view's edges.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class NumberView extends TextView {


    public NumberView(Context context) {
        super(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor centres the text vertically and drops the font padding; the other
        // two constructors keep the TextView defaults.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        if (fontMetrics == null) {
            super.onDraw(canvas);
            return;
        }

        // ascent - top is the gap above the ascent line, and scrolling by it moves the text up
        // into the height trimmed in onMeasure. The scroll is set only when it differs, because
        // changing it invalidates the view and causes another draw.
        if (getScrollY() != (int) (fontMetrics.ascent - fontMetrics.top)) {
            setScrollY((int) (fontMetrics.ascent - fontMetrics.top));
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        if (fontMetrics == null) {
            return;
        }

        // Drops both gaps from the measured height; for example, top -45, ascent -37, descent 10
        // and bottom 12 give 8 + 2 = 10 px.
        int fontHeightPadding = (int) Math.abs(fontMetrics.top - fontMetrics.ascent) +
                (int) Math.abs(fontMetrics.bottom - fontMetrics.descent);
        int w = getMeasuredWidth();//正常测量的宽度
        int h = getMeasuredHeight();//正常测量的高度

        // Only a single digit from 1 to 9 keeps that height; any other text, including 0 or two
        // digits, loses a further tenth of the text size, which is 4 px at size 40.
        if (getText().toString().matches("[1-9]"))
            setMeasuredDimension(w, h - fontHeightPadding);
        else
            setMeasuredDimension(w, h - fontHeightPadding - (int) (getTextSize()*0.1));
    }
}

/*
 * Draws one dashed line through the middle of the view, horizontal when orientation is 0 and
 * vertical otherwise. Color, dash length, gap and orientation come from styled attributes. The
 * stroke width is set once the view has been measured, so the dashes fill the view's thickness.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.autofly.mediagroup.R;

public class DashLineView extends View {

    /**
     * 画笔
     */
    private Paint paint = new Paint();

    /**
     * 画笔颜色
     */
    private int lineColor;

    /**
     * 虚线长度
     */
    private int lineSpace;

    /**
     * 空白间隔
     */
    private int blankSpace;

    /**
     * 方向选择
     */
    private int orientation = 0;

    /**
     * 路径
     */
    private Path path = new Path();

    /**
     * 环境
     */
    private Context context;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor ends here; attributes are read before init so the paint is built from them.
     */
    public DashLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs);
        init();
    }


    /**
     * 初始化画笔
     */
    private void init() {
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);    // 填充为线条
        // The array holds the on length, then the off length; with the defaults that is 5 px of
        // dash, then 5 px of gap.
        paint.setPathEffect(new DashPathEffect(new float[]{lineSpace, blankSpace}, 0));
        //按测量后的尺寸设置线宽
        post(new Runnable() {
            @Override
            public void run() {
                if (orientation == 0) {
                    paint.setStrokeWidth(getMeasuredHeight());
                } else {
                    paint.setStrokeWidth(getMeasuredWidth());
                }
            }
        });
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        // Without attributes, the fields keep their Java defaults and orientation stays 0.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        // These indices are positions in the DashLineView styleable array, so they must match the
        // order of its attributes.
        orientation = typedArray.getInteger(3, 0);
        lineColor = typedArray.getInteger(1, Color.WHITE);
        // Dimensions are converted to whole pixels, with 5 px when the attribute is absent.
        lineSpace = typedArray.getDimensionPixelOffset(2, 5);
        blankSpace = typedArray.getDimensionPixelOffset(0, 5);
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(orientation == 0) {
            // The line runs along the view's centre, so a stroke as wide as the view covers it
            // fully.
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        } else {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(path, paint);
    }

    /**
     * 设置虚线颜色
     * @param lineColor
     */
    public void setLineColor(int lineColor) {
        // Updates the paint directly and invalidates, so the next draw uses the new color.
        this.lineColor = lineColor;
        paint.setColor(this.lineColor);
        invalidate();
    }
}

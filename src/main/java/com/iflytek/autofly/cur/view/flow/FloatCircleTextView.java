/*
 * A view that draws a text label inside a filled circle and drifts it around a bounded area along
 * random cubic Bezier curves. update supplies the text, colors and area size, and onMeasure sizes
 * the view as a square around the circle. startAnimation begins a twenty-second curve segment
 * whose animated points feed a queue, and each point can drive a sixteen-second translation of the
 * whole view, started only once the previous translation has ended. When a segment ends, its end
 * point becomes the next start and a new random segment begins, unless the pause flag is set.
 */
package com.iflytek.autofly.cur.view.flow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;

/**
 * @Package com.iflytek.autofly.cur.view.flow
 * <p>
 * FloatCircleTextView
 */
public class FloatCircleTextView extends View {

    private final String TAG = "FloatCircleTextView";

    private FloatCircleText floatCircleText;

    /**
     * Smallest radius in pixels, used when the text bounds are small or empty.
     */
    public static final int RADIUS_MIN_LENGTH = 30;

    /**
     * Circle radius in pixels, recomputed from the text before each measure and draw.
     */
    private double radius;

    private String text;

    private int textSize;

    private int textColor;

    private int bgColor;

    private Paint mPaint;

    private Rect rect;

    /**
     * Size of the area the view moves in, passed to update; random points are taken below these
     * bounds minus the radius.
     */
    private int limitWidth, limitHeight;

    private ObjectAnimator objectAnimator;

    private BezierEvaluator bezierEvaluator;

    private CircleCenterPoint startPoint, endPoint;

    private CircleCenterPoint centerPoint;

    /**
     * Control points reused for every segment; refreshBezierEvaluator randomizes them in place.
     */
    CircleCenterPoint controlPoint1 = new CircleCenterPoint(), controlPoint2 = new CircleCenterPoint();

    /**
     * Queue of curve points produced by the path animator and consumed by
     * startTranslationAnimator.
     */
    private LinkedList<CircleCenterPoint> centerPointLinkedList;

    private ObjectAnimator translationAnimatorX;

    private ObjectAnimator translationAnimatorY;

    /**
     * True once the translation set has ended, which allows the next translation to start.
     */
    private boolean isTranslationOver = false;

    private final long TRANSLATION_TIME = 16 * 1000L;

    private AnimatorSet animatorSet;

    /**
     * Set by pauseAnimation and endAnimation; while set, doStartAnimation does nothing, including
     * the restart after a finished segment.
     */
    private boolean isPauseAnimation = false;

    public FloatCircleTextView(Context context) {
        this(context, null);
    }

    public FloatCircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /***
     * 计算半径
     */
    private void calculateRadius() {
        mPaint.setTextSize(textSize);
        // Measures the whole text. update must have set text
        // first, because a null text throws here.
        mPaint.getTextBounds(text, 0, text.length(), rect);
        //利用勾股定理，计算半径长度
        radius = Math.sqrt(rect.width() * rect.width() + rect.height() * rect.height());
        if (radius < RADIUS_MIN_LENGTH)
            radius = RADIUS_MIN_LENGTH;
    }

    /***
     * 绘制圆形文字
     * @param canvas 画布
     */
    private void doDraw(Canvas canvas) {
        calculateRadius();
        mPaint.setColor(bgColor);
        // The circle is drawn at the view's own center; the view itself is moved by translation.
        canvas.drawCircle((float) radius, (float) radius, (float) radius, mPaint);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        //新的y坐标 = 圆心y坐标 + (文字高度的一半 - 文字底部的Y值)
        float baseLine = (fontMetrics.bottom - fontMetrics.top) / 2
                - (fontMetrics.bottom);
        // Example: font top -40 and bottom 10 give a baseLine of 25 - 10 = 15, so the text
        // baseline sits 15 px below the circle's center.
        canvas.drawText(text, (float) radius, (float) radius + baseLine, mPaint);
    }

    /***
     * 开始动画
     */
    private void doStartAnimation() {
        if (isPauseAnimation) return;
        // Control points are randomized first, so each segment follows a new curve.
        refreshBezierEvaluator();

        //如果起点为空，生成一个随机位置的
        if (startPoint == null) {
            this.startPoint = new CircleCenterPoint();
            // Only the first segment picks a random start; later segments start from the previous
            // end point.
            getRandomPointF(limitWidth - (int) radius, limitHeight - (int) radius, startPoint);
        }
        //随机生成终点，本段结束后作为下一段的起点
        getRandomPointF(limitWidth - (int) radius, limitHeight - (int) radius, endPoint);

        if (objectAnimator == null) {
            // The property name centerPoint makes the animator call setCenterPoint with each
            // evaluated point, and setCenterPoint only stores it.
            objectAnimator = ObjectAnimator.ofObject(this, "centerPoint", bezierEvaluator, startPoint, endPoint);
            objectAnimator.setInterpolator(new LinearInterpolator());
            // Each curve segment lasts 20 seconds at constant speed.
            objectAnimator.setDuration(20000);
            if (objectAnimator.getListeners() == null || objectAnimator.getListeners().size() == 0) {
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Chains the segments: the old end becomes the new start and a fresh end
                        // object is made, so the next segment does not overwrite the point it
                        // starts from.
                        FloatCircleTextView.this.startPoint = FloatCircleTextView.this.endPoint;
                        FloatCircleTextView.this.endPoint = new CircleCenterPoint();
                        doStartAnimation();
                    }
                });
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        CircleCenterPoint centerPoint = (CircleCenterPoint) animation.getAnimatedValue();
                        // The evaluator returns one shared point object, so the queued entry is
                        // that same instance, and it is updated on the next frame.
                        centerPointLinkedList.offer(centerPoint);
                        startTranslationAnimator();
                    }
                });
            }
        } else {
            // Reuses the existing animator and its listeners, and only replaces the segment's
            // endpoints.
            objectAnimator.setObjectValues(startPoint, endPoint);
        }


        objectAnimator.start();
    }

    /***
     * 开始平移动画
     * @param curPoint 目标位置
     */
    private void doTranslation(final CircleCenterPoint curPoint) {

        // Each move starts from the current translation, so a new move continues from wherever the
        // view is.
        float curX = getTranslationX();
        float curY = getTranslationY();
        Log.d(TAG, "doTranslation");
        if (translationAnimatorX == null) {
            translationAnimatorX = ObjectAnimator.ofFloat(this, "translationX", curX, curPoint.getX());
        } else {
            translationAnimatorX.setFloatValues(curX, curPoint.getX());
        }
        if (translationAnimatorY == null) {
            translationAnimatorY = ObjectAnimator.ofFloat(this, "translationY", curY, curPoint.getY());
        } else {
            translationAnimatorY.setFloatValues(curY, curPoint.getY());
        }

        // Both axes run together in one set, using the 16-second duration and linear interpolator
        // set when the set was created.
        animatorSet.play(translationAnimatorX).with(translationAnimatorY);
        animatorSet.start();
    }

    private void getRandomPointF(int widthT, int heightT, CircleCenterPoint circleCenterPoint) {
        // Math.random is in [0, 1), so coordinates fall in [0, widthT) and [0, heightT); a bound
        // below zero yields coordinates at or below zero.
        circleCenterPoint.setX((float) (Math.random() * widthT));
        circleCenterPoint.setY((float) (Math.random() * heightT));
    }

    /***
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        rect = new Rect();
        centerPointLinkedList = new LinkedList<>();
        endPoint = new CircleCenterPoint();
    }


    /***
     * 重新计算贝塞尔曲线
     * @return 更新了控制点的估值器
     */
    private BezierEvaluator refreshBezierEvaluator() {

        getRandomPointF(limitWidth - (int) radius, limitHeight - (int) radius, controlPoint1);
        getRandomPointF(limitWidth - (int) radius, limitHeight - (int) radius, controlPoint2);
        if (bezierEvaluator == null) {
            bezierEvaluator = new BezierEvaluator(controlPoint1, controlPoint2);
        } else {
            bezierEvaluator.setPoint1(controlPoint1);
            bezierEvaluator.setPoint2(controlPoint2);
        }
        return bezierEvaluator;
    }

    /***
     * 开始X,Y的平移动画
     */
    private void startTranslationAnimator() {
        // One point is polled per call, and a point polled while a translation is still running is
        // dropped. The view therefore heads for whichever curve point is current when the previous
        // move ends.
        CircleCenterPoint centerPoint = centerPointLinkedList.poll();
        if (centerPoint != null) {
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(TRANSLATION_TIME);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isTranslationOver = true;
                    }
                });
                // The first point starts a move at once; later points wait for isTranslationOver.
                doTranslation(centerPoint);
                isTranslationOver = false;
            } else {
                if (isTranslationOver) {
                    isTranslationOver = false;
                    doTranslation(centerPoint);
                }
            }
        }
    }

    /***
     * 结束动画
     */
    public void endAnimation() {
        // 先置位，防止end()触发的结束回调重新开始动画
        isPauseAnimation = true;

        if (objectAnimator != null) {
            objectAnimator.end();
        }

        if (animatorSet != null) {
            animatorSet.end();
        }
        // Clearing the queue drops points that were not yet turned into moves.
        centerPointLinkedList.clear();
    }

    public CircleCenterPoint getCenterPoint() {
        return centerPoint;
    }

    public FloatCircleText getFloatCircleText() {
        return floatCircleText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        calculateRadius();
        // Example: text bounds of 40 by 30 give a radius of 50, so the view is made exactly 101 by
        // 101 whatever the parent offers.
        int widthT = (int) Math.round(radius * 2 + 1);
        //计算新的MeasureSpec
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthT, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthT, MeasureSpec.EXACTLY);
        Log.d(TAG, "new MeasureSpec " + widthMeasureSpec);
        // The center defaults to the circle's own center, in view coordinates, until the path
        // animator sets it.
        if (centerPoint == null) {
            this.centerPoint = new CircleCenterPoint((float) radius, (float) radius);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 暂停动画
     */
    public void pauseAnimation() {
        if (objectAnimator != null) {
            objectAnimator.pause();
        }

        if (animatorSet != null) {
            animatorSet.pause();
        }
        // While this flag is set, doStartAnimation returns at once, until resumeAnimation or
        // startAnimation clears it.
        isPauseAnimation = true;
    }

    /***
     * 恢复动画
     */
    public void resumeAnimation() {
        if (objectAnimator != null) {
            objectAnimator.resume();
        }
        if (animatorSet != null) {
            animatorSet.resume();
        }
        isPauseAnimation = false;
    }

    public void setCenterPoint(CircleCenterPoint centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setFloatCircleText(FloatCircleText floatCircleText) {
        this.floatCircleText = floatCircleText;
    }

    /***
     * 开始动画
     */
    public void startAnimation() {
        // Clears the pause flag first, so a view stopped by endAnimation or pauseAnimation can
        // start a new segment.
        isPauseAnimation = false;
        doStartAnimation();
    }

    /***
     * 更新数据
     * @param floatCircleText 显示的数据
     * @param limitWidth 运动区域宽度
     * @param limitHeight 运动区域高度
     */
    public void update(FloatCircleText floatCircleText, int limitWidth, int limitHeight) {
        // A null argument leaves all previous values in place; with no earlier update, text stays
        // null.
        if (floatCircleText == null) {
            Log.d(TAG, "floatCircleText is null return");
            return;
        }
        this.floatCircleText = floatCircleText;
        this.text = floatCircleText.getText();
        this.textSize = floatCircleText.getTextSize();
        // Colors in the data are resource ids, resolved here against the view's context.
        this.bgColor = ContextCompat.getColor(getContext(), floatCircleText.getCircleColor());
        this.textColor = ContextCompat.getColor(getContext(), floatCircleText.getTextColor());
        this.limitWidth = limitWidth;
        this.limitHeight = limitHeight;
    }
}

/*
 * Evaluates a cubic Bezier curve between an animation's start and end values, using two control
 * points held by the evaluator that the setters can replace.
 */
package com.iflytek.autofly.cur.view.flow;

import android.animation.TypeEvaluator;

/**
 * @Class BezierEvaluator 贝塞尔曲线
 */
public class BezierEvaluator implements TypeEvaluator<CircleCenterPoint> {

    /***
     * 角点
     */
    private CircleCenterPoint point1, point2;

    /****
     * 贝塞尔曲线运动
     */
    CircleCenterPoint point;

    /**
     * @param point1 角点
     * @param point2 角点
     */
    BezierEvaluator(CircleCenterPoint point1, CircleCenterPoint point2) {
        this.point1 = point1;
        this.point2 = point2;
        this.point = new CircleCenterPoint();
    }

    /***
     * 获取转换点
     * @param fraction 转换比例
     * @param startValue 起点
     * @param endValue 终点
     * @return 曲线上的当前点
     */
    @Override
    public CircleCenterPoint evaluate(float fraction, CircleCenterPoint startValue, CircleCenterPoint endValue) {

        // Bernstein weights: at fraction 0.5, start is 0.5, giving 0.125, 0.375, 0.375 and 0.125
        // for the start, first control, second control and end points. Fraction 0 yields
        // startValue and fraction 1 yields endValue.
        float start = 1 - fraction;

        point.setX(startValue.getX() * (start * start * start)
                + point1.getX() * (3 * start * start * fraction)
                + point2.getX() * (3 * start * fraction * fraction)
                + endValue.getX() * (fraction * fraction * fraction));

        point.setY(startValue.getY() * (start * start * start)
                + point1.getY() * (3 * start * start * fraction)
                + point2.getY() * (3 * start * fraction * fraction)
                + endValue.getY() * (fraction * fraction * fraction));

        // The same point object is overwritten and returned on every call, so a caller that keeps
        // it sees later values.
        return point;
    }

    /****
     * 设置point1
     * @param point1 角点
     */
    void setPoint1(CircleCenterPoint point1) {
        this.point1 = point1;
    }

    /****
     * 设置point2
     */
    void setPoint2(CircleCenterPoint point2) {
        this.point2 = point2;
    }

}

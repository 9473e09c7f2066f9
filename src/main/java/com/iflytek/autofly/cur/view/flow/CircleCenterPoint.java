/*
 * Mutable pair of float coordinates for a circle's centre; the no-argument constructor leaves both
 * at 0.
 */
package com.iflytek.autofly.cur.view.flow;

/**
 * 圆心坐标
 */
public class CircleCenterPoint {
    private float x;
    private float y;

    public CircleCenterPoint() {
    }

    public CircleCenterPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

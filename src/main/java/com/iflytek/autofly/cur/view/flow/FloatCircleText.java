/*
 * Immutable holder: all four values are fixed in the constructor and only read afterwards, so one
 * instance can be shared between circles without being changed.
 */
package com.iflytek.autofly.cur.view.flow;

/**
 * 漂浮圆圈的文字信息：文字、字号，文字和圆的颜色（颜色资源 id）
 */
public class FloatCircleText {
    private final String text;
    private final int textSize;
    private final int textColor;
    private final int circleColor;

    public FloatCircleText(String text, int textSize, int textColor, int circleColor) {
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.circleColor = circleColor;
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getCircleColor() {
        return circleColor;
    }
}

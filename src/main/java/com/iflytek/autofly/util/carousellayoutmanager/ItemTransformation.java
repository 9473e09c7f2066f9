/*
 * Immutable holder for a carousel item's scale and translation; the four values are fixed at
 * construction and readable only within this package.
 */
package com.iflytek.autofly.util.carousellayoutmanager;

/**
 * Scale and translation applied to a carousel item.
 */
public class ItemTransformation {
    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}

/*
 * Fades ViewPager pages by their offset from the current page.
 */
package com.iflytek.autofly.cur.v.media.ai_adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaTransform  implements ViewPager.PageTransformer {
    /**
     * 默认最小界面透明度
     **/
    final float ALPHA_MAX = 0.35f;
    private ViewPager boundViewPager;
    private int offscreenPageLimit;

    public AlphaTransform(ViewPager binded) {
        this.boundViewPager = binded;
        // Read once here, so a later change to the pager's offscreen limit does not move the fade
        // threshold. With limit 1, a page at position 0.5 on the right gets 0.675.
        offscreenPageLimit = boundViewPager.getOffscreenPageLimit();
    }


    @Override
    public void transformPage(View page, float position) {
        // A page sliding out to the left fades linearly: position -0.5 gives 1 - 0.325 = 0.675,
        // nearing 0.35 at -1.
        if (position > -1 && position < 0) { //[-1,0]
            float factor = position * 0.65f + 1;
            page.setAlpha(factor);
        } else if (position > (offscreenPageLimit - 1)) {
            float factor = -position * 0.65f + 1;
            page.setAlpha(factor);
        } else { //[0,1]
            page.setAlpha(1);
        }
    }
}

/*
 * A TextView that always reports itself as focused.
 */
package com.iflytek.autofly.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MarqueeTextView  extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Reporting focus unconditionally lets a marquee-ellipsized TextView keep scrolling even when
     * the view does not actually hold focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}

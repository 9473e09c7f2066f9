/*
 * Extends the AppCompat seek bar so that each draw writes an "elapsed/total" time label in a
 * rounded box that slides along the bar with the progress, and can also print the elapsed and
 * total times at the two ends. Progress and max are read as milliseconds and shown as mm:ss. The
 * constructor reads the XML flag, and init then sets up the paints and padding. init also installs
 * a framework listener that passes touch start and stop to the custom listener. Progress, with a
 * pixel offset, reaches that listener from onDraw, so it fires on every redraw.
 */
package com.iflytek.autofly.music.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.iflytek.changan.R;

/**
 * Seek bar that draws an elapsed/total time label that follows the thumb.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    /**
     * Reused on every draw to hold the measured bounds of the full label, so onDraw allocates no
     * Rect.
     */
    private Rect mThumbTextRect = new Rect();
    private Rect mProgressTextRect = new Rect();
    /**
     * Width in pixels of the slot the label slides in; field initializers run after the super
     * constructor returns, so getResources() is usable here.
     */
    private int mThumbWidth = dp2px(100);
    /**
     * Equal to mThumbWidth, so the centring term in the offset passed to the listener comes out as
     * zero.
     */
    private int mIndicatorWidth = dp2px(100);
    private Paint mPaint;
    private Paint backPaint;
    /**
     * Set from the XML attribute; when true, onDraw also writes the elapsed and total times at the
     * bar's ends.
     */
    boolean showProgress = false;

    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute array has to be recycled once it is read, which happens right after its
        // only value is taken.
        TypedArray a = context.obtainStyledAttributes(attrs, com.iflytek.autofly.mediagroup.R.styleable.IndicatorSeekBar, 0, 0);

        // index 0: whether to draw the progress and total time under the bar
        if (a.hasValue(0)) {
            showProgress = a.getBoolean(0, false);
        }
        a.recycle();

        init();
        setBackground(null);
    }

    /**
     * Turns whole seconds into mm:ss with each part padded to two digits: 125 gives minute 2 and
     * second 5, so "02:05"; minutes are not capped, so 6000 gives "100:00".
     */
    private String formatDuration(int mDuration) {
        if (mDuration == 0) {
            return "00:00";
        }
        int second = mDuration % 60;
        int minute = mDuration / 60;
        String second1;
        if (second == 0) {
            second1 = "00";
        } else if (second < 10) {
            second1 = "0" + second;
        } else {
            second1 = second + "";
        }
        String minute1;
        if (minute == 0) {
            minute1 = "00";
        } else if (minute < 10) {
            minute1 = "0" + minute;

        } else {
            minute1 = minute + "";
        }
        return minute1 + ":" + second1;
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#72ddd0"));
        mPaint.setTextSize(sp2px(14));
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.parseColor("#485150"));
        backPaint.setStyle(Paint.Style.FILL);
        // Side padding is a sixth of the slot width, which insets the track from the view edges.
        setPadding(mThumbWidth / 6, 0, mThumbWidth / 6, 0);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    private int sp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * drawRoundRect with float coordinates needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            super.onDraw(canvas);

            // Progress and max are in milliseconds: 65000 of 200000 gives the label "01:05/03:20".
            String progressText = formatDuration(getProgress() / 1000);
            String maxText = formatDuration(getMax() / 1000);
            String text = progressText + "/" + maxText;
            mPaint.getTextBounds(text, 0, text.length(), mThumbTextRect);
            float percent = (float) getProgress() / getMax();
            // The label is centred in a slot mThumbWidth wide that moves from the left edge at 0%
            // to the right edge at 100%. With a width of 1000, a slot of 100 and text 60 px wide,
            // 0% gives 20, 50% gives 20 + 500 - 50 = 470, and 100% gives 920.
            float y =
                    (mThumbWidth - mThumbTextRect.width()) / 2 + getWidth() * percent - mThumbWidth * percent;

            // Colours and shadow are reset on every draw, so the text colour set in init holds
            // only until the first draw.
            backPaint.setShadowLayer(2, 0, 0, Color.parseColor("#485150"));
            backPaint.setColor(Color.parseColor("#485150"));
            mPaint.setColor(Color.parseColor("#6BC6BB"));
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float halfTextHeight = (fontMetrics.bottom - fontMetrics.top) / 2f;
            float rectbottom = mThumbTextRect.centerY() + halfTextHeight;
            float recttop = mThumbTextRect.centerY();
            // This baseline centres the text vertically in the view, and the background box is
            // shifted by the same amount so it spans one font height around the text.
            float temp = getHeight() / 2f + mThumbTextRect.height() / 2f - fontMetrics.descent / 2f;
            // The box extends 5 px past the text on each side and has a 10 px corner radius.
            canvas.drawRoundRect(y - 5, recttop - halfTextHeight + temp, y + mThumbTextRect.width() + 5, rectbottom + temp,
                    10, 10, backPaint);
            canvas.drawText(text, y, getHeight() / 2f + mThumbTextRect.height() / 2f - fontMetrics.descent / 2f, mPaint);

            // Both end labels are placed using the bounds of the total-time text.
            mPaint.getTextBounds(maxText, 0, maxText.length(), mProgressTextRect);

            if (showProgress) {
                // Elapsed time sits at the left padding and total time is right-aligned against
                // the right padding, both below the sliding label.
                canvas.drawText(progressText, getPaddingLeft(), temp + mProgressTextRect.height() + rectbottom, mPaint);
                canvas.drawText(maxText, getWidth() - mProgressTextRect.width() - getPaddingRight(), temp + mProgressTextRect.height() + rectbottom, mPaint);
            }

            // While both widths are equal, the offset reduces to percent times (width minus slot
            // width): 50% of 1000 with a 100 px slot gives 450.
            if (mIndicatorSeekBarChangeListener != null) {
                mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(),
                        getWidth() * percent - (mIndicatorWidth - mThumbWidth) / 2 - mThumbWidth * percent);
            }
        }
    }

    /**
     * This is an overload, not an override, so the framework listener from init stays installed;
     * calling the framework setter instead would replace it and stop the start and stop
     * forwarding.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener) {
        this.mIndicatorSeekBarChangeListener = mIndicatorSeekBarChangeListener;
    }


    public interface OnIndicatorSeekBarChangeListener {

        void onProgressChanged(SeekBar seekBar, int progress, float offset);


        void onStartTrackingTouch(SeekBar seekBar);


        void onStopTrackingTouch(SeekBar seekBar);
    }


}

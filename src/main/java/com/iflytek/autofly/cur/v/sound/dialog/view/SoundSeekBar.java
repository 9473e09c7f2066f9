/*
 * Wraps a SeekBar in an inflated layout with min and max labels, a division label and a floating
 * value label that follows the thumb. The attribute constructor reads the max and a base progress,
 * inflates the layout and installs the change listener. The floating label shows progress minus
 * that base and is repositioned through a Handler post. setCommonProgressTvState(false) stops
 * label updates and shows the division label instead, and setViewEnable recolors everything
 * according to that same state flag. The end of a drag is forwarded, with this view's id, to the
 * callback set by setSeekBarCall.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.util.ViewUtil;

public class SoundSeekBar extends FrameLayout{
    private FrameLayout mSeekInLayout;
    private TextView mCommonProgressTv;
    private SeekBar mCommonSeekBar;
    private TextView mMinProgressTv;
    private TextView mMaxProgressTv;
    private TextView mDivisionTv;

    /**
     * Seek bar max from attribute index 0, default 14; it is also the divisor that maps progress
     * to the label's x position.
     */
    private int soundSeekBarMax;
    private String soundSeekBarMaxTv;
    private String soundSeekBarMinTv;
    /**
     * Base progress from attribute index 3, default 7; the label shows progress minus this, so
     * with the defaults progress 10 reads 3 and progress 0 reads -7.
     */
    private int soundSeekBarProgress;
    /**
     * When false the floating label is no longer updated from the listener, and setViewEnable
     * gives the enabled progress fill a transparent tint.
     */
    private boolean state = true;

    /**
     * Created on the constructing thread, so label updates run on that thread's looper;
     * removeHandler drops the ones still queued.
     */
    private Handler handler;

    public SoundSeekBar(Context context) {
        super(context);
        handler = new Handler();
    }

    public SoundSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SoundSeekBar);
        soundSeekBarMax = typedArray.getInt(0, 14);
        soundSeekBarMaxTv = typedArray.getString(1);
        soundSeekBarMinTv = typedArray.getString(2);
        soundSeekBarProgress = typedArray.getInt(3, 7);
        typedArray.recycle();

        // Must run after the attributes are read, since it applies the max and the label texts to
        // the inflated views.
        onCreateView(context);
    }

    private void initListener() {
        mCommonSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int text = progress - soundSeekBarProgress;
                Log.d("EqualizerDialog", "onProgressChanged: progress：" + progress + "  text：" + text + "  fromUser：" + fromUser);
                if (state) {
                    setCommonProgressTv(text, seekBar, progress);
                }
                // Only user drags swap in the dragging thumb; onStopTrackingTouch puts back
                // seek_bar_thumbs, the same drawable setViewEnable uses for the enabled state.
                if (fromUser) {
                    Drawable drawable = getResources().getDrawable(R.drawable.seek_bar_thumb);
                    mCommonSeekBar.setThumb(drawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("EqualizerDialog", "onStartTrackingTouch");
                ViewUtil.playMusicClick(mCommonSeekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("EqualizerDialog", "onStopTrackingTouch");
                Drawable thumb = getResources().getDrawable(R.drawable.seek_bar_thumbs);
                mCommonSeekBar.setThumb(thumb);
                // Passing getId() lets one callback tell several of these bars apart.
                if (onSeekBarChangeCall != null) {
                    onSeekBarChangeCall.onStopTrackingTouch(seekBar, getId());
                }
            }
        });
    }

    private OnSeekBarChangeCall onSeekBarChangeCall;

    private void onCreateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.seekbar_layout, this, true);
        mCommonProgressTv = findViewById(R.id.common_progress);
        mCommonSeekBar = findViewById(R.id.common_seekBar);
        mMinProgressTv = findViewById(R.id.rang_low_tv);
        mMaxProgressTv = findViewById(R.id.rang_high_tv);
        mDivisionTv = findViewById(R.id.common_division);
        mSeekInLayout = findViewById(R.id.seek_in_layout);

        mCommonSeekBar.setMax(soundSeekBarMax);
        // Empty or missing attribute texts leave the layout's own label text in place.
        if (!TextUtils.isEmpty(soundSeekBarMinTv)) {
            mMinProgressTv.setText(soundSeekBarMinTv);
        }
        if (!TextUtils.isEmpty(soundSeekBarMaxTv)) {
            mMaxProgressTv.setText(soundSeekBarMaxTv);
        }

        initListener();
    }

    private void setCommonProgressTv(final int text,final SeekBar seekBar, final int progress) {
        if (handler == null) {
            return;
        }
        // Posting defers the text change and the width reads to a later turn of the looper, after
        // the current call has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCommonProgressTv.setText(String.valueOf(text));
                float textW = mCommonProgressTv.getWidth();
                Log.d("EqualizerDialog", "mCommonProgressTv: textWidth：" + textW);
                float left = mSeekInLayout.getLeft();
                float max = Math.abs(mCommonSeekBar.getMax());
                // Pixels per progress step across the inner layout, minus 15 px at each end; for
                // example, width 310 and max 14 give 20 px per step.
                float plus = (mSeekInLayout.getWidth() - 30) / max;
                // Centers the label over the thumb: continuing the example with progress 10, x is
                // left + 15 + 200 minus half the label width.
                float v = left - textW / 2 + 15 + plus * progress;
                mCommonProgressTv.setX(v);
            }
        });

    }

    public void setViewEnable(boolean enable) {
        mCommonSeekBar.setEnabled(enable);
        // Disabled: the labels and the track background take white_1A, the progress fill goes
        // transparent and the thumb turns gray.
        if (!enable) {
            ColorStateList enabledRed = ColorStateList.valueOf(getResources().getColor(R.color.white_1A));
            ColorStateList processRed = ColorStateList.valueOf(getResources().getColor(R.color.transparent));
            mMinProgressTv.setTextColor(enabledRed);
            mMaxProgressTv.setTextColor(enabledRed);
            mCommonProgressTv.setTextColor(enabledRed);
            mCommonSeekBar.setProgressTintList(processRed);
            mCommonSeekBar.setProgressBackgroundTintList(enabledRed);

            mDivisionTv.setTextColor(enabledRed);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_thumb_gray, null);
            mCommonSeekBar.setThumb(drawable);
        } else {
            ColorStateList enabledRed = ColorStateList.valueOf(getResources().getColor(R.color.seekBarProgress));
            ColorStateList processRed = ColorStateList.valueOf(getResources().getColor(R.color.white));
            ColorStateList enabledBlue = ColorStateList.valueOf(getResources().getColor(R.color.transparent));
            mMinProgressTv.setTextColor(processRed);
            mMaxProgressTv.setTextColor(processRed);
            mCommonProgressTv.setTextColor(processRed);
            // In hidden-label mode the progress fill stays transparent instead of taking the
            // seekBarProgress color.
            if (!state) {
                mCommonSeekBar.setProgressTintList(enabledBlue);
            } else {
                mCommonSeekBar.setProgressTintList(enabledRed);
            }
            // Clearing the background tint drops the white_1A tint that the disabled branch set.
            mCommonSeekBar.setProgressBackgroundTintList(null);

            mDivisionTv.setTextColor(processRed);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_thumbs, null);
            mCommonSeekBar.setThumb(drawable);
        }
    }

    public SeekBar getmCommonSeekBar() {
        return mCommonSeekBar;
    }

    /**
     * Cancels every pending label update; call it when the view is going away so no queued post
     * touches it.
     */
    public void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setCommonProgressTvState(boolean state) {
        this.state = state;
        // Only the false case changes anything; passing true re-enables label updates but leaves
        // visibility and tint as they are.
        if (!state) {
            // setCommonProgressTv does not check state itself, so this still posts once, placing
            // the label at progress 15 with text 0 before it is hidden.
            setCommonProgressTv(0, mCommonSeekBar, 15);
            mDivisionTv.setVisibility(VISIBLE);
            mCommonProgressTv.setVisibility(GONE);
            ColorStateList progress = ColorStateList.valueOf(getResources().getColor(R.color.color_34D8D8D8));
            mCommonSeekBar.setProgressTintList(progress);
        }
    }

    /**
     * SeekBar reports a changed value to the listener with fromUser false, so the label moves when
     * state is true but the thumb drawable stays.
     */
    public void setProgress(int mediumProgress) {
        mCommonSeekBar.setProgress(mediumProgress);
    }

    public interface OnSeekBarChangeCall {
        void onStopTrackingTouch(SeekBar seekBar, int id);
    }

    public void setSeekBarCall(OnSeekBarChangeCall onSeekBarChangeCall) {
        this.onSeekBarChangeCall = onSeekBarChangeCall;
    }

}

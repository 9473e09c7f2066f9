/*
 * Builds an equalizer slider from seekbar_eq_layout: a SeekBar whose max comes from the styled
 * attributes, min and max labels, a floating signed value label and a division label. The attrs
 * constructor must run first, because it inflates the children and installs the listener that the
 * other methods depend on. Progress changes post label moves through a Handler, and user drags
 * swap the thumb drawable and play a click. Releasing the thumb restores it and reports the bar
 * and view id through OnSeekBarChangeCall. setCommonProgressTvState and setViewEnable share the
 * state flag to choose the progress tint, and removeHandler drops label updates still queued.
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

public class SoundEqSeekBar extends FrameLayout {

    private int soundSeekBarMax;
    private String soundSeekBarMaxTv;
    private String soundSeekBarMinTv;
    private int soundSeekBarProgress;
    private int moveNum;

    private SeekBar mCommonSeekBar;
    private TextView mCommonProgressTv;
    private TextView mDivisionTv;
    private TextView mMaxProgressTv;
    private TextView mMinProgressTv;
    private OnSeekBarChangeCall onSeekBarChangeCall;

    private boolean state = true;

    /**
     * Bound to the Looper of the constructing thread, normally the UI thread, so posted label
     * updates run there; removeHandler clears this queue.
     */
    private Handler handler = new Handler();

    /**
     * Leaves the children uninflated; every other method expects the attrs constructor to have
     * run.
     */
    public SoundEqSeekBar(Context context) {
        super(context);
    }

    public SoundEqSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 to 3 fill the max, the two label texts and the zero offset, using 14 and 7 as
        // the defaults when they are absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SoundSeekBar);

        soundSeekBarMax = ta.getInt(0, 14);
        soundSeekBarMaxTv = ta.getString(1);
        soundSeekBarMinTv = ta.getString(2);
        soundSeekBarProgress = ta.getInt(3, 7);
        ta.recycle();

        onCreateView(context);
    }

    private void initListener() {

        mCommonSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // An offset of 7 turns progress 0 to 14 into -7 to 7; for example, 11 shows 4.
                int text = progress - soundSeekBarProgress;
                Log.d("EqualizerDialog", "onProgressChanged: progress：" + progress + "  text：" + text + "  fromUser：" + fromUser);
                if (state) {
                    setCommonProgressTv(text, seekBar, progress);
                }
                // Only user drags swap in seek_bar_thumb; programmatic setProgress calls keep the
                // current thumb.
                if (fromUser) {
                    Drawable thumb = getResources().getDrawable(R.drawable.seek_bar_thumb);
                    mCommonSeekBar.setThumb(thumb);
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

                // Restores seek_bar_thumbs, the same drawable setViewEnable(true) uses, which
                // undoes the swap made during the drag.
                Drawable thumb = getResources().getDrawable(R.drawable.seek_bar_thumbs);
                mCommonSeekBar.setThumb(thumb);


                if (onSeekBarChangeCall != null) {
                    onSeekBarChangeCall.onStopTrackingTouch(seekBar, getId());
                }

            }
        });
    }

    //获取组件内容
    private void onCreateView(Context context) {
        // Looks up the children after inflating into this view, then applies the max before any
        // setProgress call, so the SeekBar does not clamp progress to its default max.
        LayoutInflater.from(context).inflate(R.layout.seekbar_eq_layout, this, true);
        mCommonProgressTv = findViewById(R.id.common_progress);
        mCommonSeekBar = findViewById(R.id.common_seekBar);
        mMinProgressTv = findViewById(R.id.rang_low_tv);
        mMaxProgressTv = findViewById(R.id.rang_high_tv);
        mDivisionTv = findViewById(R.id.common_division);

        //改变Max值
        mCommonSeekBar.setMax(soundSeekBarMax);

        //设置最小值
        if (!TextUtils.isEmpty(soundSeekBarMinTv)) {
            mMinProgressTv.setText(soundSeekBarMinTv);
        }

        //设置最大值
        if (!TextUtils.isEmpty(soundSeekBarMaxTv)) {
            mMaxProgressTv.setText(soundSeekBarMaxTv);
        }

        //初始化
        initListener();
    }

    /**
     * Unlike HeadrestSeekBar, this posts through the handler field rather than the label's own
     * post, so removeHandler can cancel it.
     */
    private void setCommonProgressTv(int text, SeekBar seekBar, int progress) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                mCommonProgressTv.setText(String.valueOf(text));
                float textWidth = mCommonProgressTv.getWidth();

                Log.d("EqualizerDialog", "mCommonProgressTv: textWidth：" + textWidth);
                float left = seekBar.getLeft();
                float max = Math.abs(seekBar.getMax());
                // Uses the same geometry as the headrest bar: the track is inset 15 px at each
                // side and each step is (width - 30) / max px, for example 300 / 14 ≈ 21.4.
                float ave = (seekBar.getWidth() - (float) 30) / max;
                float pox = (left - textWidth / 2) + (float) 15 + progress * ave;
                mCommonProgressTv.setX(pox);

                // Keeps the division label at step 15 minus 2 px, whatever the progress is.
                float dis = (left - textWidth / 2) + (float) 15 + ave * 15 - 2;
                mDivisionTv.setX(dis);

            }
        });

    }

    public SeekBar getmCommonSeekBar() {
        return mCommonSeekBar;
    }

    /**
     * Removes every pending callback on handler, so queued label moves do not run after this call.
     */
    public void removeHandler() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setCommonProgressTvState(boolean state) {
        this.state = state;
        // Turning the label off shows the division label and tints the progress with
        // color_34D8D8D8; the true case only sets the flag and leaves visibility and tint as they
        // are.
        if (!state) {
            setCommonProgressTv(0, mCommonSeekBar, 15);
            mDivisionTv.setVisibility(VISIBLE);
            mCommonProgressTv.setVisibility(GONE);
            ColorStateList tpStyle = ColorStateList.valueOf(getResources().getColor(R.color.color_34D8D8D8));
            mCommonSeekBar.setProgressTintList(tpStyle);
        }
    }

    public void setProgress(int progress) {
        mCommonSeekBar.setProgress(progress);
    }

    public void setSeekBarCall(OnSeekBarChangeCall onSeekBarChangeCall) {
        this.onSeekBarChangeCall = onSeekBarChangeCall;
    }

    public interface OnSeekBarChangeCall {
        void onStopTrackingTouch(SeekBar seekBar, int id);
    }

    /**
     * Disabling makes the progress fill transparent, tints the track with white_1A and uses the
     * gray thumb; enabling clears the track tint and chooses the fill colour from state.
     */
    public void setViewEnable(boolean isEnable) {
        mCommonSeekBar.setEnabled(isEnable);
        if (!isEnable) {
            ColorStateList tpStyle = ColorStateList.valueOf(getResources().getColor(R.color.white_1A));
            ColorStateList transparentStyle = ColorStateList.valueOf(getResources().getColor(R.color.transparent));
            mMinProgressTv.setTextColor(tpStyle);
            mMaxProgressTv.setTextColor(tpStyle);
            mCommonProgressTv.setTextColor(tpStyle);
            mCommonSeekBar.setProgressTintList(transparentStyle);
            mCommonSeekBar.setProgressBackgroundTintList(tpStyle);
            mDivisionTv.setTextColor(tpStyle);

            Drawable thumb = ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_thumb_gray, null);
            mCommonSeekBar.setThumb(thumb);
        } else {
            ColorStateList progressStyle = ColorStateList.valueOf(getResources().getColor(R.color.seekBarProgress));
            ColorStateList tpStyle = ColorStateList.valueOf(getResources().getColor(R.color.white));
            ColorStateList transparentStyle = ColorStateList.valueOf(getResources().getColor(R.color.transparent));
            mMinProgressTv.setTextColor(tpStyle);
            mMaxProgressTv.setTextColor(tpStyle);
            mCommonProgressTv.setTextColor(tpStyle);

            // With the floating label off, the fill stays transparent, which replaces the
            // color_34D8D8D8 tint set by setCommonProgressTvState(false).
            if (!state) mCommonSeekBar.setProgressTintList(transparentStyle);
            else mCommonSeekBar.setProgressTintList(progressStyle);

            mCommonSeekBar.setProgressBackgroundTintList(null);

            mDivisionTv.setTextColor(tpStyle);

            Drawable thumb = ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar_thumbs, null);
            mCommonSeekBar.setThumb(thumb);

        }
    }

}

/*
 * Wraps a SeekBar inflated from seekbar_layout_headrest with min and max labels, a floating label
 * that shows the progress relative to a configured zero offset, and a division label. The attrs
 * constructor reads the styled values, inflates the children and installs the listener, and every
 * later call relies on those children. Each progress change is turned into a signed number and a
 * posted task that moves the floating label over the thumb. setCommonProgressTvState switches
 * between that label and the division label. Releasing the thumb reports the bar and this view's
 * id through OnSeekBarChangeCall.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

public class HeadrestSeekBar extends FrameLayout {

    private int soundSeekBarMax;
    private String soundSeekBarMaxTv;
    private String soundSeekBarMinTv;
    /**
     * Progress value shown as zero in the floating label; it defaults to 7, so a progress of 10
     * reads "3" and a progress of 0 reads "-7".
     */
    private int soundSeekBarProgress;

    private SeekBar mCommonSeekBar;
    private TextView mCommonProgressTv;
    private TextView mDivisionTv;
    private TextView mMaxProgressTv;
    private TextView mMinProgressTv;
    private OnSeekBarChangeCall onSeekBarChangeCall;

    /**
     * When false, progress changes stop updating or moving the floating label; it is set through
     * setCommonProgressTvState.
     */
    private boolean state = true;

    /**
     * Inflates nothing, so the child views stay null; only the attrs constructor prepares the view
     * for the methods below.
     */
    public HeadrestSeekBar(Context context) {
        super(context);
    }

    public HeadrestSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index 0 to 3 of the SoundSeekBar styleable; an absent label text
        // comes back null and the layout's own text is then kept.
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
                // Signed distance from the zero point; for example, progress 5 with offset 7 gives
                // -2.
                int text = progress - soundSeekBarProgress;
                Log.d("EqualizerDialog", "onProgressChanged: progress：" + progress + "  text：" + text + "  fromUser：" + fromUser);
                if (state) {
                    setCommonProgressTv(text, seekBar, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("EqualizerDialog", "onStopTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("EqualizerDialog", "onStopTrackingTouch");
                if (onSeekBarChangeCall != null) {
                    // Passing getId() lets one callback serve several bars and tell them apart.
                    onSeekBarChangeCall.onStopTrackingTouch(seekBar, getId());
                }
            }
        });
    }

    //获取组件内容
    private void onCreateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.seekbar_layout_headrest, this, true);
        mCommonProgressTv = findViewById(R.id.common_progress);
        mCommonSeekBar = findViewById(R.id.common_seekBar);
        mMinProgressTv = findViewById(R.id.rang_low_tv);
        mMaxProgressTv = findViewById(R.id.rang_high_tv);
        mDivisionTv = findViewById(R.id.common_division);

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
     * Posting defers the update to run later on the UI thread, after layout has given the bar and
     * the label their sizes; before that, getWidth and getLeft would read 0. The label width used
     * here comes from its last layout, not from the text just set.
     */
    private void setCommonProgressTv(int text, SeekBar seekBar, int progress) {
        mCommonProgressTv.post(new Runnable() {
            @Override
            public void run() {
                mCommonProgressTv.setText(String.valueOf(text));
                float textWidth = mCommonProgressTv.getWidth();
                float left = seekBar.getLeft();
                float max = Math.abs(seekBar.getMax());
                // Treats the track as inset 15 px at each end and splits the rest into max steps;
                // a 330 px bar with max 14 gives (330 - 30) / 14 ≈ 21.4 px per step.
                float ave = (seekBar.getWidth() - (float) 30) / max;
                // Centres the label over the thumb; with left 20, label width 20 and progress 7,
                // pox = 20 - 10 + 15 + 7 × 21.4 ≈ 175.
                float pox = (left - textWidth / 2) + (float) 15 + progress * ave;
                mCommonProgressTv.setX(pox);

                // Places the division label at the fixed position of step 15, shifted 2 px left,
                // whatever the current progress is.
                float dis = (left - textWidth / 2) + (float) 15 + ave * 15 - 2;
                mDivisionTv.setX(dis);

                Log.d("EqualizerDialog", "mCommonProgressTv: textWidth：" + textWidth + " average: " + ave + " pox: " + pox);
            }
        });
    }

    public SeekBar getmCommonSeekBar() {
        return mCommonSeekBar;
    }

    public void setCommonProgressTvState(boolean state) {
        this.state = state;
        if (!state) {
            // Positions both labels as for progress 15 with text 0 before switching which one is
            // visible.
            setCommonProgressTv(0, mCommonSeekBar, 15);
            mDivisionTv.setVisibility(VISIBLE);
            mCommonProgressTv.setVisibility(GONE);
        } else {
            // Re-syncs the floating label with the current progress, because it was not updated
            // while the state was false.
            int progress = mCommonSeekBar.getProgress();
            setCommonProgressTv(progress - soundSeekBarProgress, mCommonSeekBar, progress);
            mDivisionTv.setVisibility(GONE);
            mCommonProgressTv.setVisibility(VISIBLE);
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
     * A disabled bar greys all four labels with white_1A, and enabling restores white; the
     * SeekBar's own colours are left as they are.
     */
    public void setViewEnable(boolean isEnable) {
        mCommonSeekBar.setEnabled(isEnable);
        if (!isEnable) {
            ColorStateList tpStyle = ColorStateList.valueOf(getResources().getColor(R.color.white_1A));
            mMinProgressTv.setTextColor(tpStyle);
            mMaxProgressTv.setTextColor(tpStyle);
            mCommonProgressTv.setTextColor(tpStyle);
            mDivisionTv.setTextColor(tpStyle);
        } else {
            ColorStateList tpStyle = ColorStateList.valueOf(getResources().getColor(R.color.white));
            mMinProgressTv.setTextColor(tpStyle);
            mMaxProgressTv.setTextColor(tpStyle);
            mCommonProgressTv.setTextColor(tpStyle);
            mDivisionTv.setTextColor(tpStyle);
        }
    }

}

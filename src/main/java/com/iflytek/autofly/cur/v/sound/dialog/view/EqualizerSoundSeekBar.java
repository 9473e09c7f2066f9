/*
 * A compound control around a SeekBar with minimum and maximum labels, a divider label and a value
 * label that follows the thumb. The value shown is progress minus the default progress, so with a
 * default of 7, progress 10 shows 3. Labels come from styled attributes, and the callback fires
 * only when a drag ends, carrying this view's id. setViewEnable switches the bar on or off and
 * dims or restores all four labels together.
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
import com.iflytek.autofly.util.ViewUtil;

/**
 * @desc 定制的均衡器seekBar
 *
 */
public class EqualizerSoundSeekBar extends FrameLayout {

    private TextView mMinProgressTv, mCommonProgressTv, mMaxProgressTv,mDivisionTv;
    private SeekBar mCommonSeekBar;

    private int soundSeekBarMax;
    private String soundSeekBarMaxTv;
    private String soundSeekBarMinTv;
    /**
     * The default progress also serves as the zero point of the value shown.
     */
    private int soundSeekBarProgress;
    private OnSeekBarChangeCall onSeekBarChangeCall;


    /**
     * Only the attribute constructor inflates the layout, so the child view fields stay unset when
     * this one is used.
     */
    public EqualizerSoundSeekBar(Context context) {
        super(context);
    }


    public EqualizerSoundSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices are positions in the SoundSeekBar styleable array; they are read before
        // onCreateView because it uses the label texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SoundSeekBar);
        //设置最大值
        soundSeekBarMax = typedArray.getInt(0, 14);
        //设置seekBar最大值显示
        soundSeekBarMaxTv = typedArray.getString(1);
        //seekBar最小值显示
        soundSeekBarMinTv = typedArray.getString(2);
        //seekBar默认的进度
        soundSeekBarProgress = typedArray.getInt(3,7);

        typedArray.recycle();
        onCreateView(context);
    }


    /**
     * 设置SeekBar监听
     */
    private void initListener() {
        mCommonSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Turns absolute progress into the signed value shown; progress 4 with default 7
                // shows -3.
                int text = progress - soundSeekBarProgress;
                Log.d("EqualizerDialog", "onProgressChanged: progress："+progress+"  text："+text+"  fromUser："+fromUser);
                setCommonProgressTv(text, seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //音效声响
                Log.d("EqualizerDialog", "onStartTrackingTouch");
                // Plays a click sound when a drag starts.
                ViewUtil.playMusicClick(mCommonSeekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("EqualizerDialog", "onStopTrackingTouch");
                if (onSeekBarChangeCall!=null){
                    // Passes this compound view's id, not the SeekBar's, so one callback can tell
                    // several equalizer bars apart.
                    onSeekBarChangeCall.onStopTrackingTouch(seekBar,getId());
                }
            }
        });

    }

    /**
     * 初始化View
     *
     * @param context
     */
    private void onCreateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.seekbar_layout_equalizer, this, true);
        mCommonProgressTv = findViewById(R.id.common_progress);
        mCommonSeekBar = findViewById(R.id.common_seekBar);
        mMinProgressTv = findViewById(R.id.rang_low_tv);
        mMaxProgressTv = findViewById(R.id.rang_high_tv);
        mDivisionTv = findViewById(R.id.common_division);

        // A null or empty attribute keeps the layout's own label text.
        if (!TextUtils.isEmpty(soundSeekBarMinTv)) {
            mMinProgressTv.setText(soundSeekBarMinTv);
        }
        if (!TextUtils.isEmpty(soundSeekBarMaxTv)) {
            mMaxProgressTv.setText(soundSeekBarMaxTv);
        }

        initListener();
    }
    /**
     * 设置当前值和滑动时的联动
     * @param text
     * @param seekBar
     * @param progress
     */
    private void setCommonProgressTv(int text, SeekBar seekBar, int progress) {
        //seekBar滑动时对应移动的位置
        mCommonProgressTv.post(() -> {
            mCommonProgressTv.setText(String.valueOf(text));
            float textWidth = mCommonProgressTv.getWidth();
            //seekBar left
            float seekBarX = seekBar.getLeft();
            //seekBar 最大值
            float seekBarMax = Math.abs(seekBar.getMax());
            //seekBar 每个进度对应的进度
            float average = (seekBar.getWidth() - 30)  / seekBarMax;
            // Centres the label over the thumb; with the numbers above, progress 7 centres it at
            // left + 15 + 150 = left + 165.
            float pox = seekBarX -textWidth/2+15 +(progress * average) ;
            mCommonProgressTv.setX(pox);
            Log.d("EqualizerDialog", "mCommonProgressTv: textWidth："+textWidth+" average: "+average+" pox: "+pox);
        });
    }

    /**
     * 滑动seekBar
     * @param progress
     */
    public void setProgress(int progress) {
        mCommonSeekBar.setProgress(progress);
        // SeekBar also calls the listener when the value changes; this explicit call updates the
        // label even when the progress is unchanged.
        setCommonProgressTv(progress - soundSeekBarProgress, mCommonSeekBar, progress);
    }

    /**
     * @desc 滑动seekBar监听事件回调
     */
    public interface OnSeekBarChangeCall {
        void onStopTrackingTouch(SeekBar seekBar, int id);
    }

    /**
     * 设置监听事件
     * @param onSeekBarChangeCall
     */
    public void setSeekBarCall(OnSeekBarChangeCall onSeekBarChangeCall) {
        this.onSeekBarChangeCall = onSeekBarChangeCall;
    }

    /**
     * @desc seekBar 控制滑动是否生效
     */
    public void setViewEnable(boolean isEnable) {
        mCommonSeekBar.setEnabled(isEnable);
        // Disabling dims all four labels with the white_1A color, and enabling restores plain
        // white.
        if (!isEnable){
            ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.white_1A));
            mMinProgressTv.setTextColor(csl);
            mMaxProgressTv.setTextColor(csl);
            mCommonProgressTv.setTextColor(csl);
            mDivisionTv.setTextColor(csl);
       }else {
           ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.white));
           mMinProgressTv.setTextColor(csl);
           mMaxProgressTv.setTextColor(csl);
           mCommonProgressTv.setTextColor(csl);
           mDivisionTv.setTextColor(csl);
       }
    }
}

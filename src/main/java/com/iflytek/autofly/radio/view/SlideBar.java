/*
 * A horizontal strip of category letters that picks a letter from the x position of a touch. The
 * touch listener on the letter row maps x to an index shared by LETTERS and LETTER_IDS, which
 * match by position. It marks that TextView selected and passes the index to the listener. Lifting
 * the finger schedules a return to normal mode through a main-thread Handler. initView must run
 * once the child views exist and before any touch or setSelectCate call, because it looks up the
 * row and spacer views.
 */
package com.iflytek.autofly.radio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.autofly.mediagroup.R;

/**
 * @desc 自定义滑动框，用于选中分类
 */
public class SlideBar extends RelativeLayout
        implements View.OnTouchListener,View.OnClickListener{
    /**
     * 所有字母
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "F", "G", "H", "J","L","N","Q","S", "T", "W", "X", "Y", "Z"};
    /**
     * 关联的TextView的ID
     */
    private static final int[] LETTER_IDS = {R.id.Else, R.id.A, R.id.B, R.id.C, R.id.F, R.id.G, R.id.H, R.id.J,R.id.L,R.id.N,R.id.Q,R.id.S, R.id.T, R.id.W, R.id.X, R.id.Y, R.id.Z};
    private static final String TAG = "SlideBar";

    /**
     * 监听滑动字母的监听器
     */
    private IOnLetterChangeListener mListener;
    /**
     * 分类字母布局
     */
    private ViewGroup mLettersViewGroup;
    /**
     * 空占位控件
     */
    private View mSpaceView;
    /**
     * 是否处于选中模式
     */
    private boolean isInSelecteMode;

    /**
     * 字母宽度
     */
    private float mSmallLetterWidth;
    /**
     * 上次选择的位置
     */
    private int lastSelecteIndex;

    /**
     * 消息：按x坐标显示选中模式
     */
    private static final int MESSAGE_SHOW = 1001;
    /**
     * 消息：恢复普通模式
     */
    private static final int MESSAGE_HIDE = 1002;

    /**
     * 延迟消失的时间
     */
    private static final int DELAY2HIDE_TIME = 300;

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    /**
     * Index 0 starts selected, so lastSelecteIndex points at a view that is already highlighted.
     */
    public void initView() {
        mSpaceView = findViewById(R.id.space);
        mLettersViewGroup = ((ViewGroup) findViewById(R.id.ll_alphabet));
        mLettersViewGroup.setOnTouchListener(this);
        lastSelecteIndex = 0;
        TextView letterView = findViewById(LETTER_IDS[lastSelecteIndex]);
        letterView.setSelected(true);
    }

    /**
     * Returning true for ACTION_DOWN keeps the rest of the gesture coming here. Each down or move
     * also cancels a pending hide, so a quick re-touch stays in selected mode.
     */
    public boolean onTouch(View view, MotionEvent event) {
        Log.d(TAG, "onTouch | view: " + view.getTag() + " event: " + event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showViewInSelectedMode(event.getX());
                mUiHandler.removeMessages(MESSAGE_HIDE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //发送延迟隐藏消息
                mUiHandler.sendEmptyMessageDelayed(MESSAGE_HIDE, DELAY2HIDE_TIME);
                break;
        }
        return false;
    }

    /**
     * MESSAGE_SHOW expects msg.obj to hold a Float, which the cast unboxes; MESSAGE_HIDE only
     * leaves selected mode.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW:
                    float xPosition = (float) msg.obj;
                    showViewInSelectedMode(xPosition);
                    break;
                case MESSAGE_HIDE:
                    showViewInNormalMode();
                    break;
            }
        }
    };

    /**
     * 根据当前x坐标，得到index
     */
    private int getLetterIndex(float x) {
        // The slot width is computed on first use and then cached, assuming spacers of equal width
        // at both ends.
        int spaceWidth = mSpaceView.getWidth();

        if (mSmallLetterWidth==0){
            // e.g. a width of 400 and a spacer of 20 give (400-40)/17 ≈ 21.18 px per letter.
            mSmallLetterWidth = (float) (getWidth()-2*spaceWidth)/LETTER_IDS.length;
        }

        // With those numbers, x=100 gives (100-20)/21.18 ≈ 3.78, truncated to 3, i.e. "C"; an x
        // left of the spacer clamps to 0 and one past the end clamps to 16.
        int tempIndex = (int) ((x-spaceWidth)/mSmallLetterWidth);
        int index;
        if (tempIndex < 0) {
            index = 0;
        } else if (tempIndex >= LETTERS.length) {
            index = LETTER_IDS.length - 1;
        } else {
            index = tempIndex;
        }
        Log.d(TAG, "getLetterIndex:" + index );
        return index;
    }

    private void setSelect(int index) {
        Log.d(TAG, "setSelect -lastSelecteIndex:" + lastSelecteIndex +"; "+
                "curIndex:" +index );
        // The early return also avoids deselecting the only highlighted view.
        if (lastSelecteIndex == index) {
            //如果上次选择的位置就是当前位置，则直接返回
            return;
        }
        // The previous view is deselected before the new one is selected, so only one letter shows
        // as selected.
        TextView letterView = (TextView) findViewById(LETTER_IDS[lastSelecteIndex]);
        letterView.setSelected(false);

        letterView = (TextView) findViewById(LETTER_IDS[index]);
        letterView.setSelected(true);

        lastSelecteIndex = index;
    }

    /**
     * 退出选中模式
     */
    final void showViewInNormalMode() {
        if (!isInSelecteMode) {
            return;
        }
        // Only the flag is cleared; the highlighted letter stays selected.
        isInSelecteMode = false;
    }

    /**
     * 根据x坐标选中字母，并在选中变化时通知监听器
     */
    final void showViewInSelectedMode(float xPosition) {
        int letterIndex = getLetterIndex(xPosition);
        String s = LETTERS[letterIndex];
        Log.d(TAG, "showViewInSelectedMode | s: " + s + " xPosition: " + xPosition);
        // Entering selected mode always notifies the listener, even for the letter that is already
        // selected; while already in that mode, only a change of letter does.
        if (!isInSelecteMode) {
            isInSelecteMode = true;
            if (mListener != null) {
                mListener.onTouchLetterChange(letterIndex);
            }
        } else {
            isInSelecteMode = true;
            if (lastSelecteIndex != letterIndex && mListener != null) {
                mListener.onTouchLetterChange(letterIndex);
            }
        }
        // Runs after the check above, so lastSelecteIndex still holds the previous letter during
        // the comparison.
        setSelect(letterIndex);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * position is an index into LETTERS, from 0 to 16.
     */
    public interface IOnLetterChangeListener {
        void onTouchLetterChange(int position);
    }

    /**
     * 设置分类字母滑动改变监听器
     *
     * @param listener 监听器
     */
    public void setLetterChangeListener(IOnLetterChangeListener listener) {
        this.mListener = listener;
    }


    /**
     * 设置类型
     */
    public void setSelectCate(int index) {
        Log.d(TAG, "setSelectCate---index:" + index);
        // Out-of-range indexes are ignored; valid ones move the highlight without notifying the
        // listener.
        if (index < 0 || index >= LETTERS.length) {
            return;
        }
        setSelect(index);

    }
}

/*
 * Rows are laid out one per two text heights around the vertical middle, positioned relative to
 * the current row. Playback progress moves the current row through a linear search over start
 * times. A drag adds a pixel offset, which is converted back into a row count on release.
 * mDragging links the two paths: during a drag, progress updates not from the user are dropped, so
 * the list does not jump under the finger.
 */
package com.iflytek.autofly.music.util.lyric;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词控件：当前行居中高亮；上下拖动浏览歌词，松手时把居中那一行的时间（秒）交给 OnPlayClickListener
 */
public class LyricView extends View {
    private final List<LrcRow> mRows = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance between baselines, twice the 20sp text size. It is also the unit for converting
     * dragged pixels into rows.
     */
    private final float mLineHeight;
    /**
     * -1 only while there are no rows. Otherwise setLrcRows resets it to the first row.
     */
    private int mCurRow = -1;
    /**
     * Pixels dragged upward since touch down. A positive value moves the list up and selects later
     * rows.
     */
    private float mDragOffset;
    private float mDownY;
    private boolean mDragging;
    private OnPlayClickListener mListener;

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLineHeight = textSize * 2;
    }

    public void setLrcRows(List<LrcRow> rows) {
        mRows.clear();
        if (rows != null) {
            mRows.addAll(rows);
        }
        mCurRow = mRows.isEmpty() ? -1 : 0;
        mDragOffset = 0;
        invalidate();
    }

    public void reset() {
        setLrcRows(null);
    }

    public boolean hasLrc() {
        return !mRows.isEmpty();
    }

    /**
     * @param progress 播放进度（秒）
     * @param fromUser 用户拖动时为 true
     */
    public void setProgress(int progress, boolean fromUser) {
        if (mRows.isEmpty() || (mDragging && !fromUser)) {
            return;
        }
        int row = findRow(progress * 1000L);
        if (row != mCurRow) {
            mCurRow = row;
            invalidate();
        }
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        mListener = listener;
    }

    /** 时间 ms 所在的行：开始时间不晚于 ms 的最后一行 */
    private int findRow(long ms) {
        // Defaults to 0, so a time before the first row still selects the first row. The loop
        // stops at the first later row, which relies on the rows being sorted.
        int row = 0;
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).getTime() <= ms) {
                row = i;
            } else {
                break;
            }
        }
        return row;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRows.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < mRows.size(); i++) {
            float y = centerY + (i - mCurRow) * mLineHeight - mDragOffset;
            // Rows more than one line beyond either edge are skipped.
            if (y < -mLineHeight || y > getHeight() + mLineHeight) {
                continue;
            }
            mPaint.setColor(i == mCurRow ? Color.WHITE : 0x99FFFFFF);
            canvas.drawText(mRows.get(i).getContent(), x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragOffset = mDownY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example: with 60px lines, a 130px upward drag from row 4 rounds to +2 and gives
                // row 6, clamped to the list bounds.
                int row = Math.max(0, Math.min(mRows.size() - 1, mCurRow + Math.round(mDragOffset / mLineHeight)));
                // A drag under half a line counts as no move, so a tap neither changes the row nor
                // calls the listener.
                boolean moved = Math.abs(mDragOffset) >= mLineHeight / 2;
                mDragOffset = 0;
                // ACTION_CANCEL only clears the offset. The row is committed and reported only on
                // a real lift.
                if (moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mCurRow = row;
                    if (mListener != null) {
                        // Integer division truncates, so a row starting at 62500 ms reports 62.
                        mListener.onClick(mRows.get(row).getTime() / 1000);
                    }
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPlayClickListener {
        /**
         * @param time 选中行的开始时间（秒）
         */
        void onClick(int time);
    }
}

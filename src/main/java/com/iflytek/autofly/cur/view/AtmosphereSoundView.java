/*
 * Animates seven rounded vertical bars whose heights jitter between one and two units. startRecord
 * submits a loop to a one-thread executor. While isStart holds, that loop shifts a new random
 * height into the head of a seven-element list every 100 ms and requests a redraw, and onDraw
 * reads the list under the same lock. stopRecord ends the loop and resets all heights to 1.
 * Detaching from the window pauses the loop, and reattaching restarts it if it was running.
 */
package com.iflytek.autofly.cur.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.iflytek.autofly.mediagroup.R;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 语音录入效果波动View
 */
public class AtmosphereSoundView extends View {
    private Context mContext;
    private float lineWidth = 5;
    /**
     * 定时更新view元素
     */
    private Runnable task;
    private ExecutorService executorService = newJitterExecutor();
    private Paint mPaint;
    private RectF rectF = new RectF();
    private String TAG = "AtmosphereSoundView";
    private LinkedList<Integer> mWaveList = new LinkedList<>();
    private float radio = 10;
    public boolean isStart = false;
    /**
     * Set on detach when the animation was running, so onAttachedToWindow can restart it;
     * stopRecord clears it so a stopped view stays stopped.
     */
    private boolean resumeOnAttach = false;
    private static final int[] DEFAULT_WAVE_HEIGHT = {1, 1, 1, 1, 1, 1, 1};
    private float maxDb;
    private static final int MAX_WAVE_HEIGHT = 2;
    private static final int MIN_WAVE_HEIGHT = 1;
    private static final int UPDATE_INTERVAL_TIME = 100;

    private static ExecutorService newJitterExecutor() {
        // A single worker with an unbounded queue; allowCoreThreadTimeOut lets that thread end
        // after 100 ms without work.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, UPDATE_INTERVAL_TIME,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            if (resumeOnAttach) {
                resumeOnAttach = false;
                startRecord();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (this) {
            // Clearing isStart makes the loop exit on its next check, at most one sleep later.
            resumeOnAttach = isStart;
            isStart = false;
        }
        super.onDetachedFromWindow();
    }

    public AtmosphereSoundView(Context context) {
        this(context, null);
    }

    public AtmosphereSoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public AtmosphereSoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_72ddd0));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
        task = new LineJitterTask();
    }

    /**
     * 每100毫秒在队首加入一个随机高度的元素并移除队尾元素
     */
    private class LineJitterTask implements Runnable {

        @Override
        public void run() {
            // isStart is read without the lock on each pass; the loop ends on the first check
            // after it turns false.
            while (isStart) {
                refreshElement();
                try {
                    Thread.sleep(UPDATE_INTERVAL_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // postInvalidate is used because this runs on the executor thread, not the UI
                // thread.
                postInvalidate();
            }
        }
    }

    private void refreshElement() {
        synchronized (this) {
            maxDb = (float) (Math.random() * 1.0);
            // Math.random is in [0,1), so round(maxDb * 1) + 1 is 1 below 0.5 and 2 from 0.5 up.
            int newHeight = Math.round(maxDb * (MAX_WAVE_HEIGHT - MIN_WAVE_HEIGHT)) + MIN_WAVE_HEIGHT;
            // Adding at the head and dropping the tail keeps exactly seven entries, which onDraw
            // indexes 0 to 6.
            mWaveList.add(0, newHeight);
            mWaveList.removeLast();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int targetWidth = wSize;
        int targetHeight = hSize;
        // The AT_MOST mode, as with wrap_content, gets a fixed 50 by 20 px; any other mode takes
        // the offered size as is.
        if (wMode == MeasureSpec.AT_MOST) {
            targetWidth = 50;
        }
        if (hMode == MeasureSpec.AT_MOST) {
            targetHeight = 20;
        }
        setMeasuredDimension(targetWidth, targetHeight);
    }


    private void resetView(List<Integer> showWaveList, int[] match) {
        if (null == showWaveList) {
            return;
        }
        showWaveList.clear();
        for (int sigleWave : match) {
            showWaveList.add(sigleWave);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int waveNum = 7;
        // Integer division: a 60 px wide view puts centerX at 20.
        float centerX = getWidth() / 3;
        float centerY = getHeight() / 2;
        synchronized (this) {
        for (int index = 0; index < waveNum; index++) {
            // Bars are 5 px wide on a 10 px pitch, starting one pitch left of centerX: with
            // centerX 20, bar 0 spans 7.5 to 12.5 and bar 6 spans 67.5 to 72.5.
            rectF.left = centerX - (lineWidth / 2) + lineWidth * ((index - 1) * 2);
            rectF.right = centerX + (lineWidth / 2) + lineWidth * ((index - 1) * 2);
            // Half height is 5 px per unit, so a bar is 10 px tall at height 1 and 20 px at height
            // 2.
            rectF.top = centerY - lineWidth * (mWaveList.get(index));
            rectF.bottom = centerY + lineWidth * (mWaveList.get(index));
            canvas.drawRoundRect(rectF, radio, radio, mPaint);
        }
        }

    }

    /**
     * 开始波动，在线程池中定时更新元素
     */
    public void startRecord() {

        synchronized (this) {
            // This guard keeps a second loop from being queued behind a running one.
            if (!isStart) {
                isStart = true;
                executorService.execute(task);
            }
        }
    }

    /**
     * 停止波动
     */
    public void stopRecord() {
        synchronized (this) {
            isStart = false;
            resumeOnAttach = false;
            // Refills the list with seven 1s so onDraw always finds seven entries, then redraws
            // the flat state.
            mWaveList.clear();
            resetView(mWaveList, DEFAULT_WAVE_HEIGHT);
            postInvalidate();
        }
    }
}

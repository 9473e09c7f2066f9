/*
 * Finishes the activity after 15 seconds with no touch. onResume arms the timer, every touch
 * re-arms it, and onPause, onDestroy and finish cancel it. Opening and closing both play the same
 * slide animation pair.
 */
package com.iflytek.autofly.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.iflytek.autofly.mediagroup.R;

/**
 * 自动关闭基页面。
 */
public class AutoFinishBaseActivity extends BaseActivity {
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            AutoFinishBaseActivity.this.finish();
        }
    };

    /**
     * Cancels first so at most one delayed finish is pending; e.g. touches at 0 s and 10 s make
     * the page finish at 25 s.
     */
    protected void autoFinish() {
        cancelAutoFinish();
        getHandler().postDelayed(delayRunnable, 15 * 1000L);
    }

    protected void cancelAutoFinish() {
        getHandler().removeCallbacks(delayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Re-armed before BaseActivity's check runs, so even touch downs it drops as too quick
        // still reset the timer.
        autoFinish();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        cancelAutoFinish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAutoFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelAutoFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoFinish();
    }

}

/*
 * Header view for a swipe layout that shows a text label tracking the pull-down refresh gesture.
 * During onMove the label switches to the release prompt once the downward offset reaches the
 * view's height, and back to the pull-down prompt below it. onRelease and onRefresh both show the
 * loading text, and onComplete shows the finished text.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.autofly.mediagroup.R;

public class RefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    ImageView ivAnim;
    TextView tvState;

    final String TAG = "RefreshHeaderView";

    public RefreshHeaderView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        View view = View.inflate(context, R.layout.load_more_footer_view, null);
        ivAnim = view.findViewById(R.id.iv_anim);
        tvState = view.findViewById(R.id.tv_state);
        tvState.setText(R.string.down_refresh);
        addView(view);
    }

    /**
     * True while the release prompt is the label onMove last set, so the text changes only when
     * the threshold is crossed.
     */
    boolean isRefresh = true;


    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete()");
        tvState.setText(R.string.release_complete);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // With a height of 100, y = 100 or more shows the release prompt and y = 60 shows the
            // pull-down prompt. Moves flagged isComplete are ignored.
            if (y >= this.getHeight()) {
                if (!isRefresh) {
                    isRefresh = true;
                    tvState.setText(R.string.release_refresh);
                }
            } else {
                if (isRefresh) {
                    isRefresh = false;
                    tvState.setText(R.string.down_refresh);
                }
            }
        }
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare()");
        tvState.setText(R.string.down_refresh);
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh()");
        tvState.setText(R.string.loading);
    }

    @Override
    public void onRelease() {
        Log.d(TAG, "onRelease()");
        tvState.setText(R.string.loading);
    }

    @Override
    public void onReset() {
        Log.d(TAG, "onReset()");
    }
}

/*
 * Footer view for a swipe layout that shows a text label tracking the pull-up load-more gesture.
 * onPrepare resets the label to the pull prompt. While the user pulls up, onMove receives a
 * negative offset and switches the label to the release prompt once the pull reaches the view's
 * own height, and back to the pull prompt below that. onRelease and onLoadMore show the
 * loading-more text, and onComplete shows the finished text.
 */
package com.iflytek.autofly.program.view.SwipeToLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.autofly.mediagroup.R;

public class LoadMoreFooterView extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    final String TAG = "LoadMoreFooterView";
    ImageView ivAnim;
    TextView tvState;
    /**
     * True while the release prompt is the label onMove last set, so setText runs only when the
     * threshold is crossed. It starts true, so the first short pull sets the pull prompt again.
     */
    boolean isRefresh = true;

    public LoadMoreFooterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        View view = View.inflate(context, R.layout.load_more_footer_view, null);
        ivAnim = view.findViewById(R.id.iv_anim);
        tvState = view.findViewById(R.id.tv_state);
        tvState.setText(R.string.pull_refresh);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete()");
        tvState.setText(R.string.loading_complete);
    }

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore()");
        tvState.setText(R.string.loading_more);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean isAuto) {
        if (!isComplete) {
            // Offsets are negative for an upward pull. With a height of 120, y = -130 passes and
            // shows the release prompt, while y = -50 shows the pull prompt. Moves with isComplete
            // true leave the label unchanged.
            if (y <= -this.getHeight()) {
                if (!isRefresh) {
                    isRefresh = true;
                    tvState.setText(R.string.release_loading);
                }
            } else {
                if (isRefresh) {
                    isRefresh = false;
                    tvState.setText(R.string.pull_refresh);
                }
            }
        }
    }

    @Override
    public void onPrepare() {
        Log.d(TAG, "onPrepare()");
        tvState.setText(R.string.pull_refresh);
    }

    @Override
    public void onRelease() {
        tvState.setText(R.string.loading_more);
    }

    @Override
    public void onReset() {
        Log.d(TAG, "onReset()");
    }


}

/*
 * Shows a full-screen guide overlay in its own window on top of other content. The constructor
 * inflates the layout, makes the close button call destroy(), and starts a 2-second animation that
 * slides the hand image 100 px left while fading it to full opacity. createAndShow() builds the
 * window parameters on its first call and adds the view, and destroy() removes the view only while
 * it is attached. isShow records whether the overlay should be visible, and a failed add corrects
 * it.
 */
package com.iflytek.autofly.cur.v.media;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

public class AIGuidePage {

    private LayoutParams mParams;
    private View mSelfView;

    private ImageView mHandImageView;

    private WindowManager mWindowManager;

    private boolean isShow = false;


    public AIGuidePage() {
        mSelfView = LayoutInflater.from(ContextUtil.libContext).inflate(R.layout.guide_page_layout, null, false
        );
        initView();
    }

    private void initView() {
        mHandImageView = mSelfView.findViewById(R.id.guide_hand);

        mSelfView.findViewById(R.id.guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
        // The animation starts once, when the page is constructed, not each time createAndShow()
        // runs.
        mHandImageView.animate()
                .translationX(-100)
                .alpha(1.0f)
                .setDuration(2000)
                .start();
    }

    public void createAndShow() {
        isShow = true;
        // The window manager and params are built only on the first call and then reused, so
        // mWindowManager stays null until the page is first shown; destroy() checks for that.
        if (mParams == null) {
            mWindowManager = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE)
            ;
            // window type and flags are raw system values
            mParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    2024,
                    -2139095000,
                    PixelFormat.TRANSLUCENT
            );
            mParams.gravity = Gravity.TOP |Gravity.CENTER_HORIZONTAL;
        }
        try {
            mWindowManager.addView(mSelfView, mParams);
        } catch (Exception e) {
            // If addView throws, for example because a second createAndShow() runs while the view
            // is still attached, isShow stays true exactly when the view already has a parent.
            isShow = mSelfView.getParent() != null;
        }
    }

    public void destroy() {
        isShow = false;
        // The parent check lets destroy() run before any show, or twice in a row, without asking
        // the window manager to remove a view it doesn't hold.
        if (mWindowManager != null && mSelfView.getParent() != null) {
            mWindowManager.removeViewImmediate(mSelfView);
        }
    }

    public boolean isShow() {
        return isShow;
    }

}

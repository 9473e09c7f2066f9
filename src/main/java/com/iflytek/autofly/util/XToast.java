/*
 * Shows a toast-like message by adding one inflated view straight to the WindowManager and
 * removing it after a fixed delay. The window parameters are built on the first showToast call,
 * the view is added only when not already attached, and a delayed handler message triggers
 * destroy, so every new call restarts the two-second timer.
 */
package com.iflytek.autofly.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

public class XToast {

    private XToast() {
        initView();
    }

    private static class XToastHolder {
        private final static XToast instance = new XToast();
    }

    public static XToast getInstance() {
        return XToastHolder.instance;
    }

    private View mSelfView;
    private LayoutParams mParams;
    private WindowManager mWindowManager;

    private ViewPropertyAnimator animator;


    private void initView() {
        mSelfView = LayoutInflater.from(ContextUtil.libContext).inflate(R.layout.toast_layout, null, false);
        toast_text = mSelfView.findViewById(R.id.toast_text);
    }
    private TextView toast_text;

    int MESSAGE_DELAY_EVENT = Integer.MAX_VALUE / 2;
    private static int DEFAULT_DELAY_TIME = 2000;

    /**
     * Bound to the main looper, so the delayed removal runs on the main thread whichever thread
     * called showToast.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_DELAY_EVENT) {
                destroy();
            }
        }
    };

    /**
     * The null check covers calls made before any showToast; pending removal messages are cleared
     * before the view is detached.
     */
    final void destroy() {
        if (mWindowManager != null) {
            handler.removeMessages(MESSAGE_DELAY_EVENT);
            mWindowManager.removeViewImmediate(mSelfView);
        }
    }

    public void showToast(int strId) {
        if (mParams == null) {
            mWindowManager = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    2024,
                    -2139095000,
                    PixelFormat.TRANSLUCENT);
            mParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            mParams.windowAnimations = R.style.x_toast;
        }
        try {
            toast_text.setText(strId);
            // getParent is non-null while the view is attached, which stops a second addView of
            // the same view during an active toast.
            if (mSelfView.getParent() == null) {
                mWindowManager.addView(mSelfView, mParams);
            }
            // Removing the pending message first means rapid calls keep the view up until two
            // seconds after the last call.
            handler.removeMessages(MESSAGE_DELAY_EVENT);
            handler.sendEmptyMessageDelayed(MESSAGE_DELAY_EVENT, DEFAULT_DELAY_TIME);
        } catch (Exception e) {
        }
    }
}

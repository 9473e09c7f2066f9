package com.iflytek.autofly.program.view.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;

/**
 * 全局加载窗口：通过 WindowManager 盖在最上层，语音收藏等耗时操作期间显示。
 * Call show and dismiss on the UI thread; the view is built on the first show.
 */
public class LoadWindowDialog {
    public static final LoadWindowDialog ourInstance = new LoadWindowDialog();

    private WindowManager mWindowManager;
    private View mSelfView;

    private LoadWindowDialog() {
    }

    public void show() {
        if (mSelfView == null) {
            Context context = ContextUtil.libContext;
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mSelfView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        }
        // A second show while the window is up does nothing.
        if (mSelfView.getParent() != null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        try {
            mWindowManager.addView(mSelfView, params);
            ImageView loading = mSelfView.findViewById(R.id.loading);
            if (loading != null && loading.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) loading.getDrawable()).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        // Does nothing before the first show or when the window is already gone.
        if (mSelfView != null && mSelfView.getParent() != null) {
            try {
                mWindowManager.removeView(mSelfView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

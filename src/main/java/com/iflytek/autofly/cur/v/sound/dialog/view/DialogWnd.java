/*
 * Base class for a floating window added straight to the WindowManager. Subclasses supply the
 * content in onCreateView and may override the hooks: onAttachedToWindow and onViewCreated on
 * first show, onShowFromWindow on every show, onDetachedFromWindow on hide. show() adds the view,
 * or lays it out again if it is already showing, and a touch on the content hides the window.
 * bAddView together with mDecorView tracks whether the window is showing, and bindData keeps
 * arbitrary key-value data for subclasses.
 */
package com.iflytek.autofly.cur.v.sound.dialog.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class DialogWnd {
    public interface OnDismissListener {
        void onDismissListener(DialogWnd dialog);

    }

    protected  Context mContext = null;
    private OnDismissListener mOnDismissListener = null;

    private View          mDecorView = null;
    private Object        mTag       = null;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager       windowManager;
    private LayoutInflater      mLayoutInflator;

    private boolean bAddView = false;
    /**
     * Stored by each show call and reset to -1 by hide.
     */
    private int mTimeOut = -1;
    private Map<String,Object>  mBundle = null;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Hook that subclasses may override; it runs at the end of every show, on each touch of a
     * DecorWndView root and at the start of hide.
     */
    protected void delayHide() {

    }
    public DialogWnd(Context context) {
        this(context, -1);
    }

    public DialogWnd(Context context, int timeOut) {
        mTimeOut    = timeOut;
        mContext = context;
        // System services are fetched once here and reused for every show and hide.
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLayoutInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a fresh view unless the window is showing; a showing window keeps its view, which
     * is laid out again with fresh params. On first show the order is onAttachedToWindow, then
     * onViewCreated, then the touch listener, then addView. The hooks therefore finish before the
     * window appears.
     */
    private View _onCreateView(Context context) {
        View contentView = bAddView ? mDecorView : onCreateView(context, mLayoutInflator);
        if (contentView != null) {
            // Makes the content clickable so its touch listener receives events.
            contentView.setClickable(true);
            WindowManager.LayoutParams layoutParams = createLayoutParams();
            mLayoutParams.copyFrom(layoutParams);
            if (!bAddView == true) {
                bAddView = true;

                onAttachedToWindow();

                onViewCreated(contentView);

                // Any touch event on the content, including the first down, hides the window
                // through onTouchEventParent.
                contentView.setOnTouchListener((v, event) -> {
                    return onTouchEventParent(v,event);
                });
                windowManager.addView(contentView, layoutParams);
            } else {
                windowManager.updateViewLayout(contentView, layoutParams);
            }
        }

        return contentView;
    }

    private boolean onTouchEventParent(View v, MotionEvent event) {
        // Hides at once and consumes the event.
        hide();
        return true;
    }

    public DialogWnd bindData(String key, Object object)
    {
        // The map is created on first use, and a repeated key replaces the earlier value.
        if ( mBundle == null )
        {
            mBundle = new HashMap<>();
        }
        mBundle.put(key, object);
        return this;
    }

    /**
     * Also stores the new params in mLayoutParams, so getLayoutParams returns the latest set.
     */
    public WindowManager.LayoutParams createLayoutParams()
    {
        //全屏透明窗口，窗口类型与标志位取原始数值
        mLayoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        2024,
        -2138832824,
        PixelFormat.TRANSLUCENT);

        // Anchors the full-screen window at the top-right corner.
        mLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mLayoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mLayoutParams.windowAnimations = -1;
        mLayoutParams.setTitle("DialogWindow");
        return mLayoutParams;
    }

    /**
     * Default content is null, so show adds nothing and the window never counts as showing.
     */
    protected View onCreateView(Context context, LayoutInflater inflater) {
        return null;
    }

    public void hide() {
        // Works only while showing, so a second call does nothing; the dismiss listener runs
        // before the view is removed, while it is still attached.
        if ((bAddView == true) && (mDecorView != null) ) {
            mTimeOut = -1;

            delayHide();

            onDetachedFromWindow();

            if (mOnDismissListener != null ) {
                mOnDismissListener.onDismissListener(this);
            }
            if (windowManager != null) {
                windowManager.removeViewImmediate(mDecorView);
            }
            mDecorView = null;
            bAddView = false;

        }
    }

    /**
     * The detach hook can run again here at collection, so overrides should tolerate being called
     * twice.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        onDetachedFromWindow();
    }

    public boolean isShowing() {
        return(bAddView);
    }

    /**
     * getOrDefault needs API 24, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public Object getData(String key) {
        if (mBundle == null)
        {
            return null;
        }
        return mBundle.getOrDefault(key, null);
    }
    public View getDecorView() {
        return(mDecorView);
    }

    /**
     * Width of the default display in pixels.
     */
    protected int getDisplayWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return(displayMetrics.widthPixels);
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return(mLayoutParams);
    }

    public Object getTag() {
        return(mTag);
    }

    public void onAttachedToWindow() {

    }

    protected void onViewCreated(View view) {

    }

    public void onDetachedFromWindow() {

    }

    public void onShowFromWindow() {

    }

    public DialogWnd setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return (this);
    }

    public DialogWnd setTag(Object tag) {
        mTag = tag;
        return(this);
    }

    public void show() {
        show(mTimeOut);
    }

    /**
     * When onCreateView returns null, mDecorView stays null and the window is not shown, but
     * onShowFromWindow and delayHide still run.
     */
    public void show(int timeOut) {
        mTimeOut = timeOut;
        mDecorView = _onCreateView(mContext);
        onShowFromWindow();
        // With a DecorWndView root, every touch on the window calls delayHide before the content's
        // listener hides it.
        if (mDecorView instanceof DecorWndView) {
            ((DecorWndView) mDecorView).setOnParentTouchEventListener(new DecorWndView.OnParentTouchEventListener() {
                @Override
                public void onParentTouchEventListener(MotionEvent event) {
                    delayHide();
                }
            });
        }
        delayHide();
    }

    /**
     * Does nothing unless showing, and the given params are not saved into mLayoutParams.
     */
    public void updateLayoutParams(WindowManager.LayoutParams layoutParams) {
        if ( (bAddView == true) &&(mDecorView !=null) ) {
            windowManager.updateViewLayout(mDecorView, layoutParams);
        }
    }
}

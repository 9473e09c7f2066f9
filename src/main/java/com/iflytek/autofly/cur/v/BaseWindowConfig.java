/*
 * Base for a full-screen overlay window that inflates the login layout once per instance and adds
 * it to the WindowManager, while acting as its own LifecycleOwner, which is moved to RESUMED at
 * construction. Subclasses supply initView, called once from the constructor, and startCreate,
 * called each time the window is about to be added. createAndShow adds the view and destroy
 * removes it; the isShow flag guards both.
 */
package com.iflytek.autofly.cur.v;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.data.bean.MusicVipBean;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;

abstract class BaseWindowConfig implements LifecycleOwner {
    private static final String TAG = "BaseWindowConfig";
    private LifecycleRegistry mLifecycleRegistry;
    public BaseWindowConfig() {
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // This runs after the instance initializer has inflated mSelfView, so initView can use it;
        // subclass field initializers have not run yet at this point.
        initView();
    }

    /**
     * Static, so every instance shares one WindowManager and one set of layout params, built by
     * whichever instance first calls createAndShow.
     */
    private static WindowManager.LayoutParams mParams;
    private static WindowManager mWindowManager;
    public View mSelfView;
    public MusicVipBean tempMusicVipBean;
    boolean isShow = false;
    {
        // Instance initializers run before the constructor body, so the view exists before
        // initView is called.
        mSelfView = LayoutInflater.from(ContextUtil.libContext).inflate(R.layout.login_fragment, null, false);
    }

    abstract void initView();
    abstract void startCreate();

    public void createAndShow() {
        if (isShow) {
            return;
        }
        // The subclass prepares its content before the view is attached.
        startCreate();
        // The flag is set before addView and reset to false if addView throws, so a failed show
        // can be tried again.
        isShow = true;
        if (mParams == null) {
            mWindowManager = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            // window type 2024: navigation bar panel (hidden system constant)
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    2024,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                            WindowManager.LayoutParams.FLAG_SPLIT_TOUCH |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                            mParams.gravity = Gravity.TOP | Gravity.CENTER;
        }
        try {
            mWindowManager.addView(mSelfView, mParams);
        } catch (Exception e) {
            Log.e(TAG, "createAndShow: " + e.getMessage());
            isShow = false;
        }
    }

    public void destroy() {
        // mWindowManager stays null until some instance has called createAndShow, and isShow
        // limits removal to a view this instance added.
        if (mWindowManager != null && isShow) {
            mWindowManager.removeViewImmediate(mSelfView);
            isShow = false;
        }
        // Login state 0 is reported on every call, even when the window was not showing.
        SettingsGlobalUtil.getInstance().notifyLoginState("sys.call.login.qq", 0);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public boolean getCurrentIsShow(){
        return isShow;
    }
}

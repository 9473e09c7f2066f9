/*
 * Common base for the app's activities. onCreate makes the status and navigation bars transparent
 * with content drawn beneath them, and registers with NetStateMonitor and, for every class but
 * MainActivity, with AdvisoryMessage; onDestroy undoes both and clears the shared main-thread
 * handler. onResume and onPause keep a foreground flag that onAdvisoryChanged reads to close pages
 * left behind when the app comes back to the front, and a user switch closes the listed online
 * pages. Touch downs that arrive too quickly are dropped, and onStart and onStop switch ToastUtil
 * activation. The BaseView loading and toast methods are empty here.
 */
package com.iflytek.autofly.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.status.AppStatus;
import com.iflytek.autofly.cur.v.MainActivity;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.util.AdvisoryMessage;
import com.iflytek.autofly.util.ToastUtil;

/**
 * 基页面。
 */
public class BaseActivity extends AppCompatActivity implements BaseView, NetStateMonitor.NetStateListener,
        AdvisoryMessage.Observer {

    /**
     * getClass() is the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName(); // 类名

    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy removes
     * everything still pending on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true; onResume sets it and onPause and onDestroy clear it.
     */
    private boolean mIsFg = true;

    private static final int TOUCH_INTERVAL = 200;
    /**
     * Time of the last accepted ACTION_DOWN in elapsedRealtime milliseconds; starting at 0 lets
     * the first tap through.
     */
    long eTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouchEvent: down: x: " + ev.getX() + " y: " + ev.getY());
            long now = SystemClock.elapsedRealtime();
            // A down within 200 ms of the last accepted one is consumed and never dispatched, and
            // it does not update eTime. For downs at 1000, 1150 and 1250 ms, 1150 is dropped and
            // 1250 passes, since 1250 - 1000 = 250.
            if (now - eTime < TOUCH_INTERVAL) {
                return true;
            }
            eTime = now;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    protected Handler getHandler() {
        return mHandler;
    }

    @Override
    public void hideLoadingView() {

    }

    public boolean isAppOnFrontRunning() {
        // An empty or missing setting counts as being in front. Otherwise the check is a prefix
        // match, so any package name that begins with this app's package name also counts.
        final String topApp = Settings.Global.getString(MainApplication.getAppContext().getContentResolver(),"top_app_window_package");
        if (TextUtils.isEmpty(topApp)) {
            return true;
        }
        return topApp.startsWith(this.getPackageName());
    }

    @Override
    public void onAdvisoryChanged(int type, Object object) {
        // 0: 应用生命周期事件
        if (type == 0 && object instanceof AppStatus.AppLifeStatusEnum) {
            // 应用状态变化
            AppStatus.AppLifeStatusEnum status = (AppStatus.AppLifeStatusEnum) object;
            // Finishes only when the app-level RESUME arrives while this page's own mIsFg is
            // false, meaning this page is not the resumed one. Pages already finishing or
            // destroyed are left alone.
            if (status == AppStatus.AppLifeStatusEnum.APP_LIFE_STATUS_RESUME) {
                // 前台
                if (!mIsFg) {
                    // 本页面在后台 后台时 不存在其他页面叠加到这 结束自身
                    if (!isDestroyed() && !isFinishing()) {
                        finish();
                    }
                }
            }
        } else if (type == 3) {
            // 3: 当前用户切换
            String activityName = this.getClass().getSimpleName();
            Log.i("test_user_change", "name"+activityName);
            // Matched by suffix of the simple name, so a subclass whose name ends with one of
            // these also finishes.
            if (activityName.endsWith("FullAudioPlayActivity")
                    || activityName.endsWith("OnlineSelectSheetActivity")
                    || activityName.endsWith("OnlineRankActivity")
                    || activityName.endsWith("OnlineDetailsFloatActivity")
                    || activityName.endsWith("OnlineCategoryFloatActivity")
                    || activityName.endsWith("OnlineMusicListFloatActivity")
                    || activityName.endsWith("OnlineDetailsActivity")) {
                // 用户切换时结束在线内容相关页面
                if (!isDestroyed() && !isFinishing()) {
                    Log.i("test_user_change", "finish");
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, " onBackPressed -> finish");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetStateMonitor.getInstance().addListener(this);
        // requestFeature must run before any content is set, so subclasses have to call
        // super.onCreate before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏和导航栏
            Window window = getWindow();
            // The translucent flags are cleared because setStatusBarColor and
            // setNavigationBarColor have no effect while they are set; the layout flags then let
            // content extend under the transparent bars.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // MainActivity is never registered, so advisory events never finish it.
        if (!(this instanceof MainActivity)) {
            AdvisoryMessage.Proxy().observer(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFg = false;
        AdvisoryMessage.Proxy().remove(this);
        // A null token removes every pending runnable and message, including
        // AutoFinishBaseActivity's delayed finish.
        getHandler().removeCallbacksAndMessages(null);
        NetStateMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onNetWorkAvailable(int type) {

    }

    @Override
    public void onNetWorkUnavailable() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFg = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFg = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("test_toast","onStart: activation true");
        ToastUtil.getInstance().activationChange(true);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Activation is switched off only when a window outside this app is on top, so moving
        // between this app's activities keeps it on.
        if( !isAppOnFrontRunning() ) {
            Log.i("test_toast","onStop: activation false");
            ToastUtil.getInstance().activationChange(false);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binds ButterKnife views after inflation; the View overload below does not bind.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(@Nullable String msg) {

    }

    protected <T extends Activity> void startActivity(Class<T> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void startMainActivity(String tab) {
        try {
            // Any activity that handles this action receives the tab name as the "menu_tab" extra;
            // a failure such as no matching activity is only printed.
            Intent intent = new Intent("com.iflytek.autofly.MENU_TAB");
            intent.putExtra("menu_tab",tab);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Shows a full-screen overlay with the logged-in user's name, avatar and a logout button, as a
 * system window. createAndShow inflates the layout, starts the lifecycle, adds the window and then
 * subscribes to the account view model's login state. The observer fills in the user or, when the
 * user becomes null as after a logout, calls destroy. destroy removes the window, sends the
 * login-state notification and moves the lifecycle to stopped.
 */
package com.iflytek.autofly.cur.v;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.XToast;

public class ProgramLogoutWindowManager implements LifecycleOwner, View.OnClickListener {

    private AccountViewModel mAccountViewModel;
    private final static String TAG = "ProgramLogoutWindowManager";
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private boolean mIsLogin = false;
    ImageView iv_head;
    TextView tv_name;
    Button btn_logout;
    RelativeLayout lay_root;
    View view;
    private View mSelfView;
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mParams;
    ImageView return_img;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingleTonHolder {
        private static final ProgramLogoutWindowManager instance = new ProgramLogoutWindowManager();
    }

    public static ProgramLogoutWindowManager getInstance() {
        return SingleTonHolder.instance;
    }

    private ProgramLogoutWindowManager() {
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
    }


    private void initSubScribe() {
        // The observer uses this class as lifecycle owner, so it follows the ON_START and ON_STOP
        // events from createAndShow and destroy.
        mAccountViewModel.subscribeProgramLoginStateInfo(this, new Observer<ProgramLoginStateInfo>() {
            @Override
            public void onChanged(ProgramLoginStateInfo programLoginStateInfo) {
                mIsLogin = programLoginStateInfo.mProgramUser != null;
                LogUtil.D(TAG, "mIsLogin:" + mIsLogin);
                if (mIsLogin) {
                    tv_name.setText(programLoginStateInfo.mProgramUser.getNickName());
                    // The drawable is passed to the image loader as the default head image.
                    GlideUtil.loadCircleImg(MainApplication.getAppContext(), programLoginStateInfo.mProgramUser.getHeadImgUrl(), iv_head, R.drawable.skin_iflytek_mediagroup_icon_login_head);
                } else {
                    // A null user closes the overlay, which is how a successful logout dismisses
                    // it.
                    destroy();
                }
            }
        });
    }

    private void initView() {
        iv_head = mSelfView.findViewById(R.id.iv_head);
        tv_name = mSelfView.findViewById(R.id.tv_name);
        btn_logout = mSelfView.findViewById(R.id.btn_logout);
        return_img = mSelfView.findViewById(R.id.return_img) ;
        lay_root = mSelfView.findViewById(R.id.lay_root) ;
        view = mSelfView.findViewById(R.id.view) ;

        btn_logout.setOnClickListener(this);
        lay_root.setOnClickListener(this);
        view.setOnClickListener(this);
    }
    /**
     * Set while the overlay is shown; createAndShow returns early while it is true.
     */
    private boolean isShow = false ;
    /**
     * Lint requires callers to run on API O or newer, or to check the level before calling.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createAndShow() {
        if (isShow) return ;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        isShow = true;
        mSelfView = LayoutInflater.from(ContextUtil.libContext)
                .inflate(R.layout.program_logout_fragment, null, false);
        initView();

        // Static params built once and reused; width and height are MATCH_PARENT.
        if (mParams == null) {
            mWindowManager = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            mParams = new WindowManager.LayoutParams(
                    width,
                    height,
                    2024, // TYPE_NAVIGATION_BAR_PANEL (hidden API)
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        // The observer is registered only after the window is added, so tv_name and iv_head belong
        // to the attached view; on failure destroy undoes the started state.
        try {
            if (mSelfView.getParent() != null) {
                mWindowManager.removeView(mSelfView);
            }
            mWindowManager.addView(mSelfView, mParams);
            initSubScribe();
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Unlike the login overlay, the notification with 0 is sent on every call, shown or not;
     * isShow is cleared and the lifecycle stopped even if removal throws.
     */
    public void destroy() {
        if (mWindowManager != null && isShow) {
            try {
                mWindowManager.removeView(mSelfView) ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SettingsGlobalUtil.getInstance().notifyLoginState("sys.call.login.xmly", 0);
        isShow = false;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_logout) {
            // Logout needs the network; offline it only shows a toast and the overlay stays open.
            if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                XToast.getInstance().showToast(R.string.net_error_connect);
                return;
            }
            // The overlay is not closed here; it closes when the login-state observer sees the
            // user become null.
            mAccountViewModel.programLogout();
        } else if (view.getId() == R.id.lay_root) {
            LogUtil.D(TAG, "click R.id.lay_root");
            destroy() ;
        } else if (view.getId() == R.id.view) {
            LogUtil.D(TAG, "click R.id.view");
        }
    }
}

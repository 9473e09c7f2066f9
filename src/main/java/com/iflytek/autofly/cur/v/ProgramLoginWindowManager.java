/*
 * Shows a full-screen QR-code login overlay as a system window and waits for the user to scan it.
 * A show call inflates the layout, starts the lifecycle, starts a Poll that keeps asking the
 * remote repository for the login status of the current QR code id, and requests a QR bitmap from
 * the account view model. The view model's callbacks feed the bitmap and its id back into the view
 * and the Poll. When a logged-in user arrives, polling stops, the overlay is removed and any
 * pending collect or subscribe action runs. destroy stops polling and moves the lifecycle back to
 * stopped.
 */
package com.iflytek.autofly.cur.v;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.common.LoginStateEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginUrlInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.mediagroup.model.util.SettingsGlobalUtil;
import com.iflytek.autofly.util.ToastUtil;

public class ProgramLoginWindowManager implements LifecycleOwner {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully built instance.
     */
    private static volatile ProgramLoginWindowManager ourInstance = null ;

    private AccountViewModel mAccountViewModel ;
    private final static String TAG = "ProgramLoginWindowManag";
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this) ;
    /**
     * Mirrors the last login state pushed by the view model; it is set only in the login-state
     * observer.
     */
    private boolean mIsLogin = false ;
    /**
     * Guards initSubScribe so the two observers are registered once for this singleton, not once
     * per show.
     */
    private boolean mSubscribed = false ;
    RelativeLayout lay_root ;
    RelativeLayout rl_show ;
    ImageView xmly ;
    TextView tv_login ;
    ImageView iv_login_qrcode ;
    ImageView return_img;
    /**
     * Static and replaced on each show; observers and click handlers read the views taken from the
     * latest inflation.
     */
    private static View mSelfView;
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mParams;

    private int curType = 0 ;//1收藏（单集），2订阅（专辑）
    private ProgramTrack programTrack ;//单集fm
    private ProgramAlbum programAlbum ;//专辑

    /**
     * True from the start of a show until destroy; both show methods return early while it is set,
     * so only one overlay exists at a time.
     */
    private boolean isShow = false;

    public static ProgramLoginWindowManager getInstance() {
        if (ourInstance == null) {
            synchronized (ProgramLoginWindowManager.class) {
                if (ourInstance == null) {
                    ourInstance = new ProgramLoginWindowManager() ;
                }
            }
        }
        return ourInstance ;
    }

    private ProgramLoginWindowManager() {
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
    }


    /**
     * Registers the observers with this class as lifecycle owner, so their delivery follows the
     * ON_START and ON_STOP events sent by the show methods and destroy.
     */
    private void initSubScribe() {
        if (mSubscribed) return;
        mSubscribed = true;
        mAccountViewModel.subscribeProgramLoginStateInfo(this, new Observer<ProgramLoginStateInfo>() {
            @Override
            public void onChanged(ProgramLoginStateInfo programLoginStateInfo) {
                // A non-null user means the scan succeeded; a null user leaves the overlay and
                // polling running.
                mIsLogin = programLoginStateInfo.mProgramUser != null;
                if (mIsLogin) {
                    if (poll != null) {
                        poll.isPolling = false ;
                    }
                    // The toast appears only while the overlay is visible, so a login that arrives
                    // after dismissal is silent.
                    if (isShow) {
                        ToastUtil.instance.showText(R.string.login_success);
                    }

                    // destroy runs before doType so the overlay is gone before the collect or
                    // subscribe request; destroy leaves curType and the stored items untouched for
                    // doType to read.
                    destroy() ;
                    doType();
                }
                LogUtil.D(TAG, "subscribeProgramLoginStateInfo, isLogin:" + mIsLogin);
            }
        });

        mAccountViewModel.subscribeProgramLoginUrlInfo(this, new Observer<ProgramLoginUrlInfo>() {
            @Override
            public void onChanged(ProgramLoginUrlInfo programLoginUrlInfo) {
                // Each new QR code replaces the image, and its id goes to the running Poll so the
                // next status request asks about the code now on screen.
                iv_login_qrcode.setImageBitmap(programLoginUrlInfo.bitmap);
                String qrCodeId = programLoginUrlInfo.qrCodeId;
                if (poll != null) {
                    poll.qrCodeId = qrCodeId;
                }
            }
        });
    }

    private void initView() {
        return_img = mSelfView.findViewById(R.id.return_img);
        lay_root = mSelfView.findViewById(R.id.lay_root) ;
        rl_show = mSelfView.findViewById(R.id.rl_show) ;
        tv_login = mSelfView.findViewById(R.id.tv_login) ;
        xmly = mSelfView.findViewById(R.id.xmly) ;
        iv_login_qrcode = mSelfView.findViewById(R.id.iv_login_qrcode) ;

        // Tapping the backdrop closes the overlay.
        lay_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.D(TAG, "onClick lay_root");
                destroy() ;
            }
        });

        rl_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.D(TAG, "click rl_show");
                // Tapping this area asks for a fresh QR code; the result arrives through the URL
                // observer.
                mAccountViewModel.getProgramLoginBitmap();
            }
        }) ;

        // consumes clicks so they do not reach lay_root
        mSelfView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs after the views are found because the URL observer writes to iv_login_qrcode.
        initSubScribe() ;
    }

    public void createAndShow() {
        LogUtil.D(TAG, "createAndShow") ;
        if (isShow) return;
        // A plain login has no follow-up action, so doType returns without doing anything.
        curType = 0;
        isShow = true;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        mSelfView = LayoutInflater.from(ContextUtil.libContext)
                .inflate(R.layout.program_login_fragment, null, false);
        initView();

        // A new Poll is made for each show; the previous one was stopped when destroy cleared its
        // isPolling flag. Posting the runnable sends the first status request right away.
        poll = new Poll() ;
        poll.isPolling = true ;
        poll.mHandler.post(poll.mRunnable) ;

        // The window manager and layout params are static and built only once; later shows reuse
        // them. Width and height are MATCH_PARENT, so the overlay covers the whole screen.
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
        // If adding the window fails, destroy stops the Poll just started and resets the state so
        // a later show can try again.
        try {
            if (mSelfView.getParent() != null) {
                mWindowManager.removeView(mSelfView);
            }
            mWindowManager.addView(mSelfView, mParams);
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
            return;
        }

        String loginByXmly = MainApplication.getAppContext().getString(R.string.program_login_by_xmly);
        // The string is parsed as HTML so markup in the resource is rendered in the label.
        tv_login.setText(Html.fromHtml(loginByXmly));

        // Without a network no QR code can be fetched, so the overlay closes right after opening;
        // otherwise the bitmap request starts the login flow.
        if (!NetWorkUtils.isNetworkConnected(MainApplication.getAppContext())) {
            ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error_connect));
            destroy() ;
        } else {
            mAccountViewModel.getProgramLoginBitmap();
        }
    }

    /**
     * Follows the same flow as createAndShow but records what to do after login: curType 1
     * collects programTrack and 2 subscribes programAlbum, as run by doType. Here the lifecycle is
     * started after initView instead of before it.
     */
    public void createAndShowForCollectSub(int curType, ProgramTrack programTrack, ProgramAlbum programAlbum) {
        LogUtil.D(TAG, "createAndShowForCollectSub") ;
        if (isShow) return;
        this.curType = curType;
        this.programTrack = programTrack;
        this.programAlbum = programAlbum;
        isShow = true;

        mSelfView = LayoutInflater.from(ContextUtil.libContext)
                .inflate(R.layout.program_login_fragment, null, false);
        initView();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        poll = new Poll() ;
        poll.isPolling = true ;
        poll.mHandler.post(poll.mRunnable) ;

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
        try {
            if (mSelfView.getParent() != null) {
                mWindowManager.removeView(mSelfView);
            }
            mWindowManager.addView(mSelfView, mParams);
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
            return;
        }

        String loginByXmly = MainApplication.getAppContext().getString(R.string.program_login_by_xmly);
        tv_login.setText(Html.fromHtml(loginByXmly));

        if (!NetWorkUtils.isNetworkConnected(MainApplication.getAppContext())) {
            ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error_connect));
            destroy() ;
        } else {
            mAccountViewModel.getProgramLoginBitmap();
        }
    }

    //rxjava轮询 每隔500ms请求一次
    Poll poll ;
    /**
     * Self-rescheduling status poll bound to the Handler of the thread that creates it. Each run
     * sends one request, and the next run is posted 500 ms after that request answers, so requests
     * never overlap and the real period is 500 ms plus the request time.
     */
    static class Poll {
        volatile boolean isPolling = false;
        /**
         * Static, so the count is shared by every Poll and carries over from one show to the next
         * until it reaches 500.
         */
        static int pollCount = 0 ;
        /**
         * Set by the URL observer; it is null until the first QR code arrives.
         */
        String qrCodeId ;
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.D(TAG, "Polling get loginState");
                // Once isPolling is false, the run ends the chain by not posting again and
                // dropping the runnable.
                if (!isPolling) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null ;
                    return;
                }
                pollCount++ ;
                // The QR code is refreshed every 500 runs; at 500 ms apart that is at least about
                // 250 seconds.
                if (pollCount >= 500) {
                    LogUtil.D(TAG, "自动刷新二维码") ;
                    MainViewModel.getInstance().getAccountViewModel().getProgramLoginBitmap();
                    pollCount = 0 ;
                }
                RemoteRepository.programGetLoginStatus(qrCodeId)
                        .subscribe(new AbstractHttpObserver<BaseResult<LoginStateEntity>>() {

                            @Override
                            public void onDefeat(BaseResult result) {
                                super.onDefeat(result);
                                // A failed request is retried after 500 ms like any other.
                                mHandler.postDelayed(mRunnable, 500);
                                LogUtil.D(TAG, "pollLoginState, onDefeat");
                                if (result != null) {
                                    LogUtil.D(TAG,"pollLoginState, onDefeat:" + result.getMsg());
                                }
                            }

                            @Override
                            public void onSucceed(BaseResult<LoginStateEntity> result) {
                                mHandler.postDelayed(mRunnable, 500);
                                // Only a result code of "0" carries a login, and its data code is
                                // passed to bindUser. The next run is scheduled either way and
                                // ends itself once the login observer clears isPolling.
                                if (result != null && "0".equals(result.getCode())) {
                                    LogUtil.D(TAG,"pollLoginState, osSucceed") ;
                                    ProgramAccountManager.getInstance(MainApplication.getAppContext()).bindUser(result.getData().getCode());
                                }
                            }
                        });
            }
        } ;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * Can be called when nothing is shown: polling stops and the lifecycle moves to stopped in
     * every case, while window removal and the login-state notification with 0 happen only for a
     * shown overlay. isShow is cleared even if removeView throws.
     */
    public void destroy() {
        LogUtil.D(TAG, "destroy") ;
        if (poll != null) {
            poll.isPolling = false ;
        }
        if (mWindowManager != null && isShow) {
            try {
                // The bitmap is released before the view is removed.
                iv_login_qrcode.setImageBitmap(null);
                mWindowManager.removeView(mSelfView) ;
                isShow = false;
                SettingsGlobalUtil.getInstance().notifyLoginState("sys.call.login.xmly", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isShow = false;
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Runs the action recorded by createAndShowForCollectSub; any curType other than 1 or 2 does
     * nothing.
     */
    private void doType() {
        if (curType==0){
            return;
        }else if (curType==1){
            MainViewModel.getInstance().getProgramViewModel().doCollect("1",programTrack);
        }else if (curType == 2){
            MainViewModel.getInstance().getProgramViewModel().doSubscribe("1",programAlbum);
        }
    }

    /**
     * Converts dp to pixels by the screen density, rounding to the nearest pixel: 11 dp at density
     * 1.5 gives 16.5 + 0.5 = 17 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

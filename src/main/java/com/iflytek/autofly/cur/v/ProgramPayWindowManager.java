/*
 * Shows a full-screen overlay window where the user pays for one album, and drives it through
 * login, price lookup, payment and confirmation. createAndShow inflates the layout, adds it to the
 * WindowManager and starts a Poll that asks for the login status every 500 ms. If the user is not
 * logged in, a login QR code is shown. When the login-state LiveData reports a user, polling stops
 * and getPriceInfo looks up the price. The first price type with id "2" is used to place an order,
 * whose URL is drawn as a payment QR code, and requestBuyAlbum then checks the paid-album list
 * until the album appears. The lifecycle goes to ON_START in createAndShow and ON_STOP in destroy,
 * and isShow keeps the observers and the two methods in step.
 */
package com.iflytek.autofly.cur.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.cur.MainApplication;
import com.iflytek.autofly.cur.m.business.media.program.ProgramUserInfo;
import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.cur.vm.media.ProgramViewModel;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.common.LoginStateEntity;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.PriceInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;
import com.iflytek.autofly.ent.repository.entity.program.QrcodeUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginStateInfo;
import com.iflytek.autofly.mediagroup.model.account.ProgramLoginUrlInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.LogUtil;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.util.TtsHelper;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Is a process-wide singleton that is its own LifecycleOwner, so the LiveData observers added in
 * initSubScribe follow the window's show/destroy cycle rather than an Activity's.
 */
public class ProgramPayWindowManager implements LifecycleOwner, View.OnClickListener {
    private static final String TAG = "ProgramPayWindowManager";
    RelativeLayout mRlLoading;
    RelativeLayout mRlShow;
    RelativeLayout mProgramLoginLayout;
    ImageView mProgramInfoAlbumImg;
    TextView mMusicInfoNameText;
    RelativeLayout mProgramBuyNotloginLayout;
    /**
     * Is written by the login-state observer only; true when the latest ProgramLoginStateInfo
     * carries a non-null mProgramUser.
     */
    private boolean mIsLogin = false;

    /**
     * Is volatile so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ProgramPayWindowManager ourInstance = null;
    /**
     * Is moved only between ON_START (createAndShow) and ON_STOP (destroy); LiveData delivers to
     * observers bound to this owner only while it is at least STARTED.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * The manager and the layout params are static and built once, on the first createAndShow,
     * then reused by every later show.
     */
    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams mParams;
    /**
     * Is re-inflated on every createAndShow, which is why initView must run again each time to
     * re-bind all view fields to the new tree.
     */
    private static View mSelfView;
    private AccountViewModel mAccountViewModel;
    private ProgramViewModel programViewModel;

    ImageView iv_login;//登录二维码显示imageview
    ImageView iv_buy;//收费二维码显示imageview

    TextView tv_login;

    RelativeLayout lay_album_info;
    RelativeLayout lay_login;//登录
    RelativeLayout lay_buy;//收费
    TextView tv_remind;
    RelativeLayout lay_can_not_buy;//暂时不可收费

    TextView tv_buy;//购买
    ImageView iv_img_bg;//专辑图片
    TextView tv_has_paid;//已支付


    View view;
    RelativeLayout lay_root;
    ImageView return_img;
    TextView program_not_buy_text;

    /**
     * Is the price entry chosen by getPriceInfo(List); getQrcodeurl reads its id, price and album
     * id, and requestBuyAlbum reads the album id back from it.
     */
    private PriceTypeInfo priceTypeInfo;
    private String albumCover;
    private String albumId;
    /**
     * Becomes true when the bought-album list or the paid-album check finds this album;
     * getQrcodeurl and requestBuyAlbum then skip all further network work.
     */
    private boolean isMyBuy = false;
    /**
     * Guards createAndShow against a second show and lets the observers ignore updates that arrive
     * after destroy has closed the window.
     */
    boolean isShow = false;

    /**
     * A new Poll is made per show; the old one stops itself once destroy clears its isPolling
     * flag.
     */
    Poll poll;

    /**
     * Holds the latest paid-album request so destroy can cancel a request still in flight.
     */
    Disposable queryDisposable;
    /**
     * Is posted through MediaApplication: first 5 s after the payment QR code is drawn, then every
     * 2 s while the album is not found; destroy removes any pending post.
     */
    Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            requestBuyAlbum();
        }
    };
    /**
     * Set only when requestBuyAlbum finds the album among paid albums; the "paid" button closes
     * the window only after that.
     */
    boolean isBuySuccess = false;

    /**
     * Keeps one self-rescheduling login-status poll on the Handler of the thread that creates it,
     * the thread that calls createAndShow.
     */
    static class Poll {
        /**
         * Volatile because it is cleared from outside the polling callbacks; the chain ends at the
         * next run that sees it false.
         */
        volatile boolean isPolling = false;

        /**
         * Stays null until the login-URL observer passes in the id of the QR code now on screen;
         * each request uses whatever value is current.
         */
        String qrCodeId;
        Handler mHandler = new Handler();

        /**
         * 轮询次数，达到500次时刷新一次登录二维码
         */
        static int pollCount;
        /**
         * Each run sends one status request, and the next run is posted only from that request's
         * callback, so requests never overlap and the period is 500 ms after each reply rather
         * than a fixed rate.
         */
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.D(TAG, "Polling get loginState");
                // Stopping removes any queued copy and drops the runnable, so a reply still in
                // flight posts null and no further run follows.
                if (!isPolling) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                    return;
                }
                // pollCount is static, so the count carries across Poll instances and shows; at
                // 500 runs, at least 500 × 500 ms = 250 s, the login QR code is fetched again and
                // the count resets.
                pollCount++;
                if (pollCount >= 500 * 1) {
                    LogUtil.D(TAG, "自动刷新二维码");
                    MainViewModel.getInstance().getAccountViewModel().getProgramLoginBitmap();
                    pollCount = 0;
                }
                RemoteRepository.programGetLoginStatus(qrCodeId)
                        .subscribe(new AbstractHttpObserver<BaseResult<LoginStateEntity>>() {
                            @Override
                            public void onDefeat(BaseResult result) {
                                super.onDefeat(result);
                                mHandler.postDelayed(mRunnable, 500);
                                LogUtil.D(TAG, "pollLoginState, onDefeat");
                                if (result != null) {
                                    LogUtil.D(TAG, "pollLoginState, onDefeat:" + result.getMsg());
                                }
                            }

                            @Override
                            public void onSucceed(BaseResult<LoginStateEntity> result) {
                                mHandler.postDelayed(mRunnable, 500);
                                // Code "0" means the QR code was scanned; the returned code is
                                // handed to bindUser, and the login-state observer in
                                // initSubScribe is what stops this poll once a user appears.
                                if (result != null && "0".equals(result.getCode())) {
                                    LogUtil.D(TAG, "pollLoginState, osSucceed");
                                    ProgramAccountManager.getInstance(MainApplication.getAppContext())
                                            .bindUser(result.getData().getCode());
                                }
                            }
                        });
            }
        };
    }

    /**
     * Takes both view models from the MainViewModel singleton once, so every show works with the
     * same instances.
     */
    private ProgramPayWindowManager() {
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();
        programViewModel = MainViewModel.getInstance().getProgramViewModel();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static ProgramPayWindowManager getInstance() {
        if (ourInstance == null) {
            synchronized (ProgramPayWindowManager.class) {
                if (ourInstance == null) {
                    ourInstance = new ProgramPayWindowManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Opens the window for one album; a call while already showing is ignored, and each early
     * return goes through destroy so isShow and the lifecycle are reset.
     */
    public void createAndShow(String albumCover, String albumId) {
        if (isShow) {
            return;
        }
        isShow = true;
        // Moves to STARTED before initSubScribe so the observers added there are active at once.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mSelfView = LayoutInflater.from(ContextUtil.libContext).inflate(R.layout.program_pay_fragment, null, false);
        initView();
        // Polling starts before the login check; in the logged-in branch it runs until the
        // login-state observer sees a user.
        poll = new Poll();
        poll.isPolling = true;
        poll.mHandler.post(poll.mRunnable);
        LogUtil.D(TAG, "albumCover:" + albumCover + ",albumId:" + albumId);
        this.albumCover = albumCover;
        this.albumId = albumId;
        // Only the first show builds the params; the type and flags are passed as raw integers and
        // the format is translucent.
        if (mParams == null) {
            mWindowManager = (WindowManager) MainApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, //要显示的长度
                    WindowManager.LayoutParams.MATCH_PARENT, //要显示的高度
                    2024,
                    -2139095000,
                    PixelFormat.TRANSLUCENT);//透明模式
            mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }

        try {
            // Removing the view first when it already has a parent keeps addView from failing on a
            // view that is still attached.
            if (mSelfView.getParent() != null) {
                mWindowManager.removeView(mSelfView);
            }
            mWindowManager.addView(mSelfView, mParams);
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
            return;
        }
        // Observers are registered only after the window is attached, so their view updates touch
        // views that are on screen.
        initSubScribe();
        lay_buy.setVisibility(View.GONE);
        lay_login.setVisibility(View.GONE);
        lay_can_not_buy.setVisibility(View.GONE);
        String text = MainApplication.getAppContext().getString(R.string.program_login_by_xmly);
        // Html.fromHtml lets the string resource carry markup for the login hint.
        tv_login.setText(Html.fromHtml(text));

        GlideUtil.loadImage(MainApplication.getAppContext(), albumCover, mProgramInfoAlbumImg, R.drawable.skin_iflytek_mediagroup_default_list_icon);
        // The network check comes after the window is added, so with no connection the window
        // flashes briefly and destroy removes it again.
        if (!NetWorkUtils.isNetworkConnected(MainApplication.getAppContext())) {
            ToastUtil.getInstance().showText(MainApplication.getAppContext().getString(R.string.net_error_connect));
            destroy();
            return;
        }
        // Chooses the path from the view model's current login flag: logged in goes straight to
        // pricing, otherwise the login QR code is requested and arrives through the login-URL
        // observer.
        if (MainViewModel.getInstance().getAccountViewModel().isProgramLogin()) {
            LogUtil.D(TAG, "已经登录，查询价格并获取收费二维码");
            lay_album_info.setVisibility(View.VISIBLE);
            lay_login.setVisibility(View.GONE);
            lay_buy.setVisibility(View.GONE);
            getPriceInfo(albumId);
        } else {
            LogUtil.D(TAG, "未登录，先登录");
            iv_login.setVisibility(View.VISIBLE);
            lay_album_info.setVisibility(View.VISIBLE);
            lay_login.setVisibility(View.VISIBLE);
            lay_buy.setVisibility(View.GONE);
            //获取登录二维码
            mAccountViewModel.getProgramLoginBitmap();
        }
    }

    /**
     * Binds every view field to the freshly inflated mSelfView; it must run after inflation and
     * before any view is touched.
     */
    private void initView() {
        mRlLoading = mSelfView.findViewById(R.id.rl_loading);
        mRlShow = mSelfView.findViewById(R.id.rl_show);
        mProgramLoginLayout = mSelfView.findViewById(R.id.program_login_layout);
        mProgramInfoAlbumImg = mSelfView.findViewById(R.id.program_info_album_img);
        mMusicInfoNameText = mSelfView.findViewById(R.id.music_info_name_text);
        iv_buy = mSelfView.findViewById(R.id.iv_buy);
        mProgramBuyNotloginLayout = mSelfView.findViewById(R.id.program_buy_notlogin_layout);
        tv_login = mSelfView.findViewById(R.id.tv_login);
        lay_album_info = mSelfView.findViewById(R.id.lay_album_info);
        lay_login = mSelfView.findViewById(R.id.lay_login);
        lay_buy = mSelfView.findViewById(R.id.lay_buy);
        iv_login = mSelfView.findViewById(R.id.iv_login);
        tv_remind = mSelfView.findViewById(R.id.tv_remind);
        lay_can_not_buy = mSelfView.findViewById(R.id.lay_can_not_buy);
        tv_buy = mSelfView.findViewById(R.id.tv_buy);
        iv_img_bg = mSelfView.findViewById(R.id.iv_img_bg);
        tv_has_paid = mSelfView.findViewById(R.id.tv_has_paid);
        program_not_buy_text = mSelfView.findViewById(R.id.program_not_buy_text);
        view = mSelfView.findViewById(R.id.view);
        lay_root = mSelfView.findViewById(R.id.lay_root);
        return_img = mSelfView.findViewById(R.id.return_img);

        // All six listeners go to onClick; R.id.view gets a listener but has no case there.
        program_not_buy_text.setOnClickListener(this);
        view.setOnClickListener(this);
        lay_root.setOnClickListener(this);
        return_img.setOnClickListener(this);
        tv_has_paid.setOnClickListener(this);
        iv_login.setOnClickListener(this);
    }

    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before truncation, e.g. 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Tears down in order: cancel the paid-album request, drop the pending check, detach the
     * window, stop the login poll, then stop the lifecycle. Calling it again is harmless because
     * each step checks its state first.
     */
    public void destroy() {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        // queryRunnable is assigned in its field initializer and never set to null here, so this
        // removal always runs.
        if (queryRunnable != null) {
            MediaApplication.removeCallbacks(queryRunnable);
        }
        if (mWindowManager != null && isShow) {
            try {
                // Clearing the login QR bitmap before detaching lets the old bitmap be freed even
                // though the static mSelfView still holds the view.
                iv_login.setImageBitmap(null);
                mWindowManager.removeView(mSelfView);
                isShow = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (poll != null) {
            poll.isPolling = false;
        }
        // Is reset even when removeView threw, so a failed detach does not block the next
        // createAndShow.
        isShow = false;
        // ON_STOP makes all observers bound to this owner inactive until the next show moves it to
        // ON_START.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    /**
     * 订阅LiveData
     */
    private void initSubScribe() {
        mAccountViewModel.subscribeProgramLoginStateInfo(this, new Observer<ProgramLoginStateInfo>() {
            @Override
            public void onChanged(ProgramLoginStateInfo programLoginStateInfo) {
                // A null mProgramUser means logged out; the flag is updated even when the window
                // is closed.
                mIsLogin = programLoginStateInfo.mProgramUser != null;
                LogUtil.D(TAG, "subscribeProgramLoginStateInfo:" + mIsLogin);
                // Updates after destroy are ignored, so a login that finishes after the window
                // closes starts no price request.
                if (!isShow) {
                    return;
                }
                if (mIsLogin) {
                    if (poll != null) {
                        poll.isPolling = false;
                    }
                    // A login completed by scanning stops the poll and goes on to pricing, the
                    // same path a logged-in user takes straight away in createAndShow.
                    getPriceInfo(albumId);
                }
            }
        });
        mAccountViewModel.subscribeProgramLoginUrlInfo(this, new Observer<ProgramLoginUrlInfo>() {
            @Override
            public void onChanged(ProgramLoginUrlInfo programLoginUrlInfo) {
                LogUtil.D(TAG, "subscribeProgramLoginUrlInfo");
                if (!isShow) {
                    return;
                }
                // The new QR code is drawn and its id is handed to the running poll, so the next
                // status request asks about the code now on screen.
                iv_login.setImageBitmap(programLoginUrlInfo.bitmap);
                final String qrCodeId = programLoginUrlInfo.qrCodeId;
                if (poll != null) {
                    poll.qrCodeId = qrCodeId;
                }
            }
        });
        programViewModel.subscribeProgramUserInfo(this, new Observer<ProgramUserInfo>() {
            @Override
            public void onChanged(ProgramUserInfo programUserInfo) {
                // Only the bought-album list matters here; any entry whose id equals albumId marks
                // the album as owned, and the window closes with a toast. Unlike the other two
                // observers, this one does not check isShow.
                if (programUserInfo.mType.equals("BUNDLE_TYPE_BUY")) {
                    LogUtil.D(TAG, "获取到购买的列表");
                    for (ProgramAlbum album : programUserInfo.programAlbums) {
                        if (album.getAlbumId().equals(albumId)) {
                            isMyBuy = true;
                        }
                    }
                    if (isMyBuy) {
                        ToastUtil.getInstance().showText(R.string.has_paid);
                        destroy();
                    }
                }
            }
        });
    }

    /**
     * 查询专辑收费价格
     */
    private void getPriceInfo(String albumId) {
        // Each outcome switches which panel is visible: a failed request or a response without a
        // usable price shows the "cannot buy" panel, and a usable price shows the buy panel.
        LogUtil.D(TAG, "getPriceInfo:" + albumId);
        RemoteRepository.programGetPriceInfo(albumId)
                .subscribe(new AbstractHttpObserver<BaseResult<PriceInfoEntity>>() {
                    @Override
                    public void onDefeat(BaseResult result) {
                        super.onDefeat(result);
                        LogUtil.D(TAG, "暂不支持此专辑购买");
                        LogUtil.D(TAG, "getPriceInfo, onDefeat:" + result.getMsg());
                        lay_album_info.setVisibility(View.VISIBLE);
                        lay_can_not_buy.setVisibility(View.VISIBLE);
                        lay_buy.setVisibility(View.GONE);
                        lay_login.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSucceed(BaseResult<PriceInfoEntity> result) {
                        // A successful reply with null data changes nothing, so the album info
                        // stays on screen with no panel below it.
                        if (result.getData() != null) {
                            List<PriceTypeInfo> priceTypeInfoList = result.getData().getPriceInfos();
                            if (priceTypeInfoList == null || priceTypeInfoList.isEmpty()) {
                                LogUtil.D(TAG, "暂不支持此专辑购买");
                                lay_album_info.setVisibility(View.VISIBLE);
                                lay_can_not_buy.setVisibility(View.VISIBLE);
                                lay_buy.setVisibility(View.GONE);
                                lay_login.setVisibility(View.GONE);
                            } else {
                                // Calls the list overload, which also stores albumId in the chosen
                                // entry for the order request.
                                PriceTypeInfo priceTypeInfo = getPriceInfo(priceTypeInfoList);
                                if (priceTypeInfo != null) {//获取到，则去购买
                                    lay_album_info.setVisibility(View.VISIBLE);
                                    lay_login.setVisibility(View.GONE);
                                    lay_buy.setVisibility(View.VISIBLE);
                                    lay_can_not_buy.setVisibility(View.GONE);
                                    // Is stored before getQrcodeurl because that method and
                                    // requestBuyAlbum read it.
                                    ProgramPayWindowManager.this.priceTypeInfo = priceTypeInfo;
                                    getQrcodeurl();
                                    tv_remind.setText(R.string.program_login_buyweb_tip);
                                } else {//未获取到，则表示暂不支持此专辑购买
                                    LogUtil.D(TAG, "暂不支持此专辑购买");
                                    lay_album_info.setVisibility(View.VISIBLE);
                                    lay_can_not_buy.setVisibility(View.VISIBLE);
                                    lay_buy.setVisibility(View.GONE);
                                    lay_login.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据PriceTypeInfo列表查询priceTypeId为2的列表项，若存在则返回，不存在则返回null
     */
    public PriceTypeInfo getPriceInfo(List<PriceTypeInfo> priceTypeInfoList) {
        // Returns the first entry with price type id "2", and writes albumId into that entry's
        // freeTrackIds; the order request and the paid-album check read the album id back from
        // there.
        if (priceTypeInfoList != null && !priceTypeInfoList.isEmpty()) {
            for (PriceTypeInfo priceTypeInfo : priceTypeInfoList) {
                if (TextUtils.equals(priceTypeInfo.getPriceTypeId(), "2")) {
                    priceTypeInfo.setFreeTrackIds(albumId);
                    return priceTypeInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取支付二维码
     */
    private void getQrcodeurl() {
        // Places no order when the observer has already found the album among the user's
        // purchases.
        if (isMyBuy) {
            return;
        }
        LogUtil.D(TAG, "getQrcodeurl");
        // Sends the price type id, the album id carried in freeTrackIds and the discounted price;
        // a failure only shows the server message as a toast.
        RemoteRepository.programPlaceOrder(priceTypeInfo.getPriceTypeId(), priceTypeInfo.getFreeTrackIds(), priceTypeInfo.getDiscountedPrice())
                .subscribe(new AbstractHttpObserver<BaseResult<QrcodeUrlEntity>>() {
                    @Override
                    public void onDefeat(BaseResult result) {
                        super.onDefeat(result);
                        ToastUtil.getInstance().showText(result.getMsg());
                    }

                    @Override
                    public void onSucceed(BaseResult<QrcodeUrlEntity> result) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getQrcodeurl())) {
                            String qrcodeurl = result.getData().getQrcodeurl();
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            try {
                                // Draws the order URL as a 250 × 250 QR code and schedules the
                                // first paid-album check 5 s later; an encoding error leaves the
                                // image empty and schedules no checks.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(qrcodeurl, BarcodeFormat.QR_CODE, 250, 250);
                                iv_buy.setImageBitmap(bitmap);
                                MediaApplication.postDelayed(queryRunnable, 5 * 1000);
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 请求获取专辑列表
     */
    private void requestBuyAlbum() {
        // Checks the paid-album list for this album; each miss, failure or empty reply posts
        // queryRunnable again 2 s later, until the album is found or destroy removes the post.
        LogUtil.D(TAG, "requestBuyAlbum");
        if (isMyBuy) {
            return;
        }
        RemoteRepository.programGetPaidAlbum().subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MediaApplication.postDelayed(queryRunnable, 2000);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeps the newest subscription so destroy can dispose of a request that has not
                // answered yet.
                queryDisposable = d;
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                // Rechecked because the bought-list observer may have set isMyBuy while this
                // request was waiting.
                if (isMyBuy) {
                    return;
                }
                CategoryAlbumsEntity entity = result.getData();
                if (entity == null || entity.getAlbumList() == null) {
                    MediaApplication.postDelayed(queryRunnable, 2000);
                    return;
                }
                List<ProgramAlbum> programAlbums = entity.getAlbumList();
                // A probe object carrying only the album id is matched with List.contains, that is
                // through ProgramAlbum.equals.
                ProgramAlbum bean = new ProgramAlbum();
                bean.setAlbumId(priceTypeInfo.getFreeTrackIds());
                if (programAlbums.contains(bean)) {
                    isBuySuccess = true;
                    // On success the bought list is reloaded, isBuySuccess is set for the "paid"
                    // button, and the window closes.
                    MainViewModel.getInstance().getProgramViewModel().loadBuyFromNet(false);
                    ToastUtil.getInstance().showText(R.string.paid_success);
                    destroy();
                } else {
                    MediaApplication.postDelayed(queryRunnable, 2000);
                }
            }
        });
    }

    /**
     * Applies the same click handling as onClick for callers that pass a view directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                // 获取登录二维码
                mAccountViewModel.getProgramLoginBitmap();
                break;
            case R.id.lay_root:
            case R.id.return_img:
                destroy();
                break;
            case R.id.program_not_buy_text:
                destroy();
                break;
            case R.id.tv_has_paid:
                if (!isBuySuccess) {
                    TtsHelper.getInstance().speechStr("未查询到付费信息");
                } else {
                    destroy();
                }
                break;
        }
    }

    /**
     * Taps on lay_root, the back image or the not-buy text close the window; a tap on the login
     * image asks for a new login QR code. R.id.view has no case, so taps on it do nothing, and as
     * a clickable child it keeps them from reaching lay_root.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                // 获取登录二维码
                mAccountViewModel.getProgramLoginBitmap();
                break;
            case R.id.lay_root:
            case R.id.return_img:
                destroy();
                break;
            case R.id.program_not_buy_text:
                destroy();
                break;
            // Before the paid-album check has confirmed payment, this button only speaks a notice
            // and leaves the window open.
            case R.id.tv_has_paid:
                if (!isBuySuccess) {
                    TtsHelper.getInstance().speechStr("未查询到付费信息");
                } else {
                    destroy();
                }
                break;
        }
    }
}

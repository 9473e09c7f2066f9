/*
 * Drives a floating music-account window that shows a login QR code for one of three sign-in types
 * when no user is present, and the user's profile, VIP state and green-diamond payment result once
 * one is. initView looks up the views, then initSubScribe wires observers on the shared
 * AccountViewModel: a login-style update triggers a login-URL request, each UserInfo update is
 * rendered by showUrlInfo, and the green-diamond URL is drawn as a purchase QR code or flagged for
 * retry. QR requests go through QrAccountManager, whose success callback hands the token to the
 * view model and sets QRSuc, so the next user update closes the window with a success toast. The
 * selected login type lives in mLoadType and is changed only through changedCheck, while isShow
 * blocks repeat createAndShow calls until destroy clears it.
 */
package com.iflytek.autofly.cur.v;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.iflytek.autofly.cur.utils.NetWorkUtils;
import com.iflytek.autofly.cur.vm.MainViewModel;
import com.iflytek.autofly.cur.vm.media.AccountViewModel;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.LoginStyleInfo;
import com.iflytek.autofly.mediagroup.model.account.LoginUrlInfo;
import com.iflytek.autofly.mediagroup.model.account.QrAccountManager;
import com.iflytek.autofly.mediagroup.model.account.UserInfo;
import com.iflytek.autofly.mediagroup.model.util.ContextUtil;
import com.iflytek.autofly.mediagroup.model.util.NetStateMonitor;
import com.iflytek.autofly.mediagroup.model.util.NoDoubleClickUtil;
import com.iflytek.autofly.music.util.QRCodeUtils;
import com.iflytek.autofly.util.DateUtil;
import com.iflytek.autofly.util.GlideUtil;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.util.XToast;

public class MusicLoginWindowManager extends BaseWindowConfig implements View.OnClickListener, NetStateMonitor.NetStateListener {
    private static final String TAG = "MusicLoginWindowManager";

    /**
     * Eagerly created shared instance returned by getInstance; the public constructor still allows
     * separate instances, each with its own isShow and QRSuc state.
     */
    private static final MusicLoginWindowManager ourInstance = new MusicLoginWindowManager();

    public static MusicLoginWindowManager getInstance() {
        return ourInstance;
    }

    public MusicLoginWindowManager() {
    }


    ImageView mLoginQrView;
    ImageView mLoginWxImg;
    ImageView mLoginQqmusicImg;
    ImageView mLoginQqImg;
    TextView mLoginWxText;
    TextView mLoginQqmusicText;
    TextView mLoginQqText;
    RelativeLayout mMusicLoginLayout;

    ImageView mMusicInfoHeadImg;
    TextView mMusicInfoNameText;
    TextView mMusicInfoTimeText;
    TextView mMusicInfoVipNoText;
    TextView mMusicInfoVipYesText;
    TextView mMusicInfoLogoutText;
    RelativeLayout mMusicInfoLayout;
    ImageView mMusicInfoHeadvipImg;
    ImageView mMusic_info_entry_img;
    TextView loginTipTv;

    ImageView mReturnImg;
    ImageView mLoginGreenVipWebview;

    TextView payVipTipTv;
    TextView mMusicNotBuy;

    LinearLayout mIconLayoutQQBg, mIconLayoutWXBg, mIconLayoutQQMusicBg;

    View mFloatView;

    View mMusicVipInfoLayout;
    View mBuyVipLayout;

    ImageView mMusicAlbumPicImg;
    TextView mMusicCopyrightText;
    TextView mMusicPayTipTv;
    TextView mMusicPayCommitTv;
    ImageView mMusicPayIconImg;
    RelativeLayout mMusicPayOrRenewLayout;
    LinearLayout mMusicGreenVipPayCallBackLayout;


    String mHeadUrl;

    private UserInfo mCurUserInfo;

    private AccountViewModel mAccountViewModel;

    /**
     * True between createAndShow and destroy; while it is true a second createAndShow does
     * nothing.
     */
    boolean isShow = false;
    /**
     * Set when a non-green user's paid-package end time compares as expired; createAndShowPurchase
     * uses it to choose the expired text and image.
     */
    boolean isExpired = false;

    /**
     * Set by a QR success callback with code "0" and reset by showUrlInfo when it closes the
     * window and shows the login-success toast.
     */
    boolean QRSuc = false;

    /**
     * Set when the green-diamond URL observer receives an empty value, so onNetWorkAvailable
     * requests it again; cleared once a non-empty URL arrives.
     */
    boolean isRetryVipUrl = false;

    /**
     * QR login type sent to QrAccountManager and to the login-URL request: 7 for QQ Music, 5 for
     * QQ, 6 for WeChat, as set in changedCheck.
     */
    private int mLoadType = 7;

    /**
     * Chosen in showUrlInfo from the VIP bean's action source: true shows the pay/renew layout,
     * false shows the payment-result layout filled by payResultHandle.
     */
    boolean loginRefresh = true;


    /**
     * Must run after every view is looked up, since changedCheck and showUrl touch them. Order:
     * request the login style, reset the selection to QQ Music, register the four observers,
     * request the green-diamond URL, then request the first QR code.
     */
    private void initSubScribe() {
        mAccountViewModel.getLoginStyle();

        // Forces the type back to 7, so the login-URL request and the first QR always start from
        // QQ Music, whatever was selected before.
        changedCheck(mLoginQqmusicImg);

        mAccountViewModel.subscribeLoginStyleInfo(this, new Observer<LoginStyleInfo>() {

            @Override
            public void onChanged(LoginStyleInfo loginStyleInfo) {
                Log.d(TAG, "onChanged: LoginStyleInfo");
                // Reads mLoadType when the style arrives; a later change of type does not
                // re-request the URL by itself.
                mAccountViewModel.getLoginUrl(String.valueOf(mLoadType));
            }
        });

        mAccountViewModel.subscribeLoginUrlInfo(this, new Observer<LoginUrlInfo>() {
            @Override
            public void onChanged(LoginUrlInfo loginUrlInfo) {
                Log.d(TAG, "onChanged: loginUrlInfo = " + loginUrlInfo);
            }
        });

        mAccountViewModel.subscribeUserInfo(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                Log.d(TAG, "onChanged: ");
                // Kept for the logout click, which needs the current user's id.
                mCurUserInfo = userInfo;
                showUrlInfo(userInfo);
            }
        });

        mAccountViewModel.subscribeGreenUrlInfo(this, new Observer<String>() {
            @Override
            public void onChanged(String loginUrlInfo) {
                Log.d(TAG, "onChanged: loginUrlInfo = " + loginUrlInfo);
                // An empty or null URL leaves the previous purchase QR image in place and arms the
                // retry flag instead.
                if (!TextUtils.isEmpty(loginUrlInfo)) {
                    showBuyURL(loginUrlInfo);
                    isRetryVipUrl = false;
                } else {
                    isRetryVipUrl = true;
                }
            }
        });
        Log.d(TAG, "onChanged: getGreenUrl");
        mAccountViewModel.getGreenUrl();

        showUrl(mLoadType);
    }

    /**
     * 根据type请求二维码
     *
     * @param type 二维码类型
     */
    private void showUrl(int type) {

        mLoginQrView.setVisibility(View.VISIBLE);

        Log.d(TAG, "login requestQr style: " + type);
        // Each call requests a fresh QR for the given type; the listener receives both the image
        // and the later scan result.
        QrAccountManager.getInstance().requestQr(type,
                new QrAccountManager.OnQrListener() {
                    @Override
                    public void onQrListener(int type, Bitmap mBitmap) {
                        mLoginQrView.setImageBitmap(mBitmap);
                    }

                    @Override
                    public boolean onQrSucListener(int type, String msgCode, String token) {
                        //扫码登录成功回调
                        Log.d(TAG, "login type = " + type + "msgCode: " + msgCode + " token: " + token);
                        // Only code "0" counts as a successful scan: the token goes to loginSuc
                        // with the type as a string (type 5 gives "5"), and QRSuc marks that the
                        // next user update came from this scan.
                        if ("0".equals(msgCode)) {
                            mAccountViewModel.loginSuc(token, String.valueOf(type));
                            QRSuc = true;
                        }
                        // Returns true only for a non-"0" code while the window is shown; for
                        // example code "0" yields false, and code "1" yields whatever
                        // getCurrentIsShow returns.
                        return !"0".equals(msgCode) && getCurrentIsShow();
                    }
                });
    }


    /**
     * 查询到登录用户信息
     *
     * @param userInfo info
     */
    private void showUrlInfo(UserInfo userInfo) {
        // No user or no user entity, as after logout, switches back to the login layout and
        // requests a new QR for the current type.
        if (userInfo == null || userInfo.userInfoEntity == null) {
            mMusicLoginLayout.setVisibility(View.VISIBLE);
            mMusicInfoLayout.setVisibility(View.GONE);
            showUrl(mLoadType);
            return;
        }
        mMusicLoginLayout.setVisibility(View.GONE);
        mMusicInfoLayout.setVisibility(View.VISIBLE);

        // An action source of 0 or -1 counts as a login refresh; any other source means the update
        // follows a payment, so the result page is built. A missing VIP bean takes the login path,
        // which also ensures payResultHandle only runs with a non-null bean.
        if (userInfo.mMusicVipBean != null) {
            loginRefresh = isLoginSource(userInfo.mMusicVipBean.actionSource);
            Log.i(TAG, "showUrlInfo: exist vipInfo loginRefresh " + loginRefresh);
        } else {
            loginRefresh = true;
            Log.i(TAG, "showUrlInfo: vipInfo is null default loginSource refresh");
        }

        if (loginRefresh) {
            // Only a scan-driven login closes the window; user updates arriving for any other
            // reason leave it open.
            if (QRSuc) {
                destroy();
                ToastUtil.getInstance().showText(R.string.login_success);
                QRSuc = false;
            }
        } else {
            // Must run before tempMusicVipBean is overwritten below, because it compares that
            // previous snapshot with the new userInfo to decide whether the purchase or renewal
            // took effect.
            payResultHandle(userInfo);
        }

        if (userInfo.isGreenVip()) {
            payVipTipTv.setText(ContextUtil.libContext.getString(R.string.music_login_vip_tip_add_text));
            mMusicInfoHeadvipImg.setVisibility(View.VISIBLE);
            mMusicInfoTimeText.setVisibility(View.VISIBLE);

            if (userInfo.mMusicVipBean != null) {
                // The paid-package end time is formatted for display; an empty result leaves the
                // previous time text untouched.
                String nowTime = DateUtil.toStrTime(userInfo.mMusicVipBean.getEightEndtime());
                if (!TextUtils.isEmpty(nowTime)) {
                    Log.i("vip_test", "vip user: vip status" + nowTime);
                    mMusicInfoTimeText.setText(ContextUtil.libContext.getString(R.string.music_login_vip_time, nowTime));
                }
            }
        } else {
            if (userInfo.mMusicVipBean != null && !TextUtils.isEmpty(userInfo.mMusicVipBean.getEightEndtime())) {
                String expireTime = userInfo.mMusicVipBean.getEightEndtime();
                String nowTime = DateUtil.getCurrentFormatString();
                Log.i("vip_test", "nowTime" + nowTime);

                // When DateUtil.dateCompared(expireTime, nowTime) returns true, the package is
                // shown as expired and isExpired is set for the purchase page; otherwise the
                // package is still active, and neither the time nor the VIP badge is shown.
                if (DateUtil.dateCompared(expireTime, nowTime)) {
                    Log.i("vip_test", "vip user: expired status" + expireTime);
                    isExpired = true;

                    mMusicInfoTimeText.setVisibility(View.VISIBLE);
                    mMusicInfoTimeText.setText(ContextUtil.libContext.getString(R.string.music_login_vip_time, "已过期"));
                    mMusicInfoHeadvipImg.setVisibility(View.GONE);

                    payVipTipTv.setText(ContextUtil.libContext.getString(R.string.music_login_vip_tip_add_text));
                } else {
                    Log.i("vip_test", "vip user: 8元付费包 status" + expireTime);
                    mMusicInfoTimeText.setVisibility(View.GONE);
                    mMusicInfoHeadvipImg.setVisibility(View.GONE);
                }
            } else {
                Log.i("vip_test", "vip user: normal user status");
                isExpired = false;
                payVipTipTv.setText(ContextUtil.libContext.getString(R.string.music_login_vip_tip_open_text));
                mMusicInfoHeadvipImg.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the time row's space in the layout.
                mMusicInfoTimeText.setVisibility(View.INVISIBLE);
            }
        }


        mMusicInfoNameText.setText(userInfo.userInfoEntity.getNickName());
        // The external type uses the same codes as the QR types (5, 6, 7), so the badge matches
        // the way the user signed in.
        addLoginWayIcon(userInfo.userInfoEntity.getExternalType());


        mHeadUrl = userInfo.userInfoEntity.getHeadImgUrl();
        GlideUtil.loadCircleImg(ContextUtil.libContext, mHeadUrl, mMusicInfoHeadImg, R.drawable.skin_iflytek_mediagroup_icon_login_head, null);

        // Snapshot of the current VIP state; the next payment-driven update is compared against it
        // in payResultHandle.
        tempMusicVipBean = userInfo.mMusicVipBean;

        mMusicPayOrRenewLayout.setVisibility(loginRefresh ? View.VISIBLE : View.GONE);
        mMusicGreenVipPayCallBackLayout.setVisibility(loginRefresh ? View.GONE : View.VISIBLE);

        // If payResultHandle left the commit button text empty, fall back to the pay/renew layout
        // so an empty result page is never shown.
        if (mMusicGreenVipPayCallBackLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.equals(mMusicPayCommitTv.getText().toString().trim(), "")) {
                mMusicPayOrRenewLayout.setVisibility(View.VISIBLE);
                mMusicGreenVipPayCallBackLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Action sources 0 and -1 mean the account update came from a login; for example source 0
     * returns true and source 2 returns false.
     */
    public boolean isLoginSource(int source) {
        Log.d(TAG, "isLoginSource:  action source ：" + source);
        return source == 0 || source == -1;
    }


    /**
     * Decides whether a green-diamond purchase or renewal succeeded by comparing the previous
     * snapshot tempMusicVipBean with the new userInfo.mMusicVipBean, then fills the result page
     * through switchPayCallPage. The caller ensures userInfo.mMusicVipBean is non-null.
     */
    public void payResultHandle(UserInfo userInfo) {
        Drawable successDraw = ContextUtil.libContext.getDrawable(R.drawable.skin_iflytek_mediagroup_login_pay_normal_suc);
        Drawable otherDraw = ContextUtil.libContext.getDrawable(R.drawable.skin_iflytek_mediagroup_login_pay_normal_fail);
        Drawable vipDraw = ContextUtil.libContext.getDrawable(R.drawable.skin_iflytek_mediagroup_login_pay_vip_fail);

        String normalSucText = ContextUtil.libContext.getString(R.string.music_login_green_vip_suc);
        String vipSucText = ContextUtil.libContext.getString(R.string.music_login_green_renew_vip_suc);

        String normalOtherText = ContextUtil.libContext.getString(R.string.music_login_green_vip_normal_fail);
        String vipOtherText = ContextUtil.libContext.getString(R.string.music_login_green_vip_fail);
        String normalCommit = ContextUtil.libContext.getString(R.string.music_login_vip_text);
        String vipCommit = ContextUtil.libContext.getString(R.string.music_login_vip_re_buy);

        // Without a previous snapshot there is nothing to compare against, so the window is closed
        // instead.
        if (tempMusicVipBean == null) {
            destroy();
            Log.i(TAG, "payResultHandle: 会员信息拉取失败");
            return;
        }

        if (tempMusicVipBean.isGreenVip()) {
            // A previous super flag of "1" means the user already had the super tier; success is
            // reported only when DateUtil.dateCompared returns true for the old super end time
            // against the new one.
            if (TextUtils.equals("1", tempMusicVipBean.getSuperGreenVipFlag())) {   // 续费豪华绿钻服务
                String tempTime = tempMusicVipBean.getSuperGreenVipEndtime();

                if (DateUtil.dateCompared(tempTime, userInfo.mMusicVipBean.getSuperGreenVipEndtime())) {
                    switchPayCallPage(successDraw, vipSucText, normalCommit);
                    Log.i(TAG, "payResultHandle:  豪华绿钻 续费成功");
                } else {
                    switchPayCallPage(vipDraw, vipOtherText, vipCommit);
                    Log.i(TAG, "payResultHandle:  豪华绿钻 续费失败");
                }
            } else if (TextUtils.equals("1", tempMusicVipBean.getGreenVipFlag())) { //普通绿钻续费服务
                String tempTime = tempMusicVipBean.getGreenVipEndtime();
                if (DateUtil.dateCompared(tempTime, userInfo.mMusicVipBean.getGreenVipEndtime())) {
                    Log.i(TAG, "payResultHandle:  普通会员 续费成功");
                    switchPayCallPage(successDraw, vipSucText, normalCommit);
                } else {
                    Log.i(TAG, "payResultHandle:  普通会员 续费失败");
                    switchPayCallPage(vipDraw, vipOtherText, vipCommit);
                }
            }
        } else { //开通绿钻服务
            // A user who was not green before counts as successful as soon as the new bean reports
            // green VIP.
            if (userInfo.mMusicVipBean.isGreenVip()) {
                Log.i(TAG, "payResultHandle:  平民 续费成功");
                switchPayCallPage(successDraw, normalSucText, normalCommit);
            } else {
                Log.i(TAG, "payResultHandle:  平民 续费失败");
                switchPayCallPage(otherDraw, normalOtherText, vipCommit);
            }
        }

        // Catches every path that set no button text, including a green user with neither flag
        // set, and shows the generic failure page with the re-buy button.
        if (TextUtils.isEmpty(mMusicPayCommitTv.getText().toString().trim())) { //兜底设置
            Log.i(TAG, "payResultHandle:  兜底设置");
            switchPayCallPage(otherDraw, normalOtherText, vipCommit);
        }
    }


    /**
     * 切换选中的登录方式
     *
     * @param type 被选中的登录方式图标
     */
    private void changedCheck(ImageView type) {
        // Compares by reference against the login icons; any view other than the QQ Music or QQ
        // icon selects WeChat, type 6. Text and background states are set together, so exactly one
        // option appears selected.
        if (type == mLoginQqmusicImg) {
            mLoginQqmusicText.setSelected(true);
            mLoginQqText.setSelected(false);
            mLoginWxText.setSelected(false);

            mIconLayoutQQMusicBg.setSelected(true);
            mIconLayoutQQBg.setSelected(false);
            mIconLayoutWXBg.setSelected(false);
            mLoadType = 7;
        } else if (type == mLoginQqImg) {
            mLoginQqmusicText.setSelected(false);
            mLoginQqText.setSelected(true);
            mLoginWxText.setSelected(false);

            mIconLayoutQQMusicBg.setSelected(false);
            mIconLayoutQQBg.setSelected(true);
            mIconLayoutWXBg.setSelected(false);
            mLoadType = 5;
        } else {
            mLoginQqmusicText.setSelected(false);
            mLoginQqText.setSelected(false);
            mLoginWxText.setSelected(true);

            mIconLayoutQQMusicBg.setSelected(false);
            mIconLayoutQQBg.setSelected(false);
            mIconLayoutWXBg.setSelected(true);
            mLoadType = 6;
        }
    }

    /**
     * Maps the account's external type string to a login-way badge; null or any value other than
     * "5", "6" or "7" hides it. resId -1 marks no icon, and the positive check works because
     * generated resource ids are positive.
     */
    private void addLoginWayIcon(String wayValue) {
        int resId;

        if (wayValue == null) {
            resId = -1;
        } else {
            switch (wayValue) {
                case "5":
                    resId = R.drawable.skin_iflytek_mediagroup_qq_touched;
                    break;
                case "6":
                    resId = R.drawable.skin_iflytek_mediagroup_wx_touched;
                    break;
                case "7":
                    resId = R.drawable.skin_iflytek_mediagroup_qqmusic_touched;
                    break;
                default:
                    resId = -1;
                    break;
            }
        }
        if (resId > 0) {
            mMusic_info_entry_img.setImageResource(resId);
        }
        mMusic_info_entry_img.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the content to the VIP-info view and clears any album image left from an earlier
     * purchase prompt.
     */
    @Override
    void startCreate() {
        mMusicAlbumPicImg.setImageDrawable(null);
        mMusicVipInfoLayout.setVisibility(View.VISIBLE);
        mBuyVipLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the window once; while isShow is true, further calls return at once. A logged-out user
     * gets a fresh QR for the current type each time the window opens.
     */
    @Override
    public void createAndShow() {
        Log.d(TAG, "createAndShow isShow = " + isShow);
        if (isShow) {
            return;
        }
        isShow = true;
        super.createAndShow();
        if (!mAccountViewModel.isLogin()) {
            showUrl(mLoadType);
        }
    }

    public void createAndShowPurchase(String albumPath) {
        createAndShow();
        mMusicVipInfoLayout.setVisibility(View.GONE);
        mBuyVipLayout.setVisibility(View.VISIBLE);

        if (!isExpired) {
            String str = ContextUtil.libContext.getString(R.string.music_copyright_explain);
            mMusicCopyrightText.setText(str);
            GlideUtil.loadImage(ContextUtil.libContext, albumPath, mMusicAlbumPicImg, R.drawable.skin_iflytek_mediagroup_close_normal);
        } else {
            String str = ContextUtil.libContext.getString(R.string.music_copyright_expired);
            mMusicCopyrightText.setText(str);
            mMusicAlbumPicImg.setImageResource(R.drawable.skin_iflytek_mediagroup_expired_buy_album);
        }
    }

    @Override
    void initView() {
        // The account view model comes from the shared MainViewModel, so the observers registered
        // here see the same account state as the rest of the app.
        mAccountViewModel = MainViewModel.getInstance().getAccountViewModel();

        mLoginQrView = mSelfView.findViewById(R.id.login_webview);

        mLoginQrView.setOnClickListener(this);
        //登录布局
        mMusicLoginLayout = mSelfView.findViewById(R.id.music_login_layout);

        mLoginQqmusicImg = mSelfView.findViewById(R.id.login_qqmusic_img);
        mLoginQqmusicImg.setOnClickListener(this);

        mLoginWxImg = mSelfView.findViewById(R.id.login_wx_img);
        mLoginWxImg.setOnClickListener(this);

        mLoginQqImg = mSelfView.findViewById(R.id.login_qq_img);
        mLoginQqImg.setOnClickListener(this);

        mLoginQqmusicText = mSelfView.findViewById(R.id.login_qq_music_text);
        mLoginQqText = mSelfView.findViewById(R.id.login_qq_text);
        mLoginWxText = mSelfView.findViewById(R.id.login_wx_text);
        //用户信息布局
        mMusicInfoHeadImg = mSelfView.findViewById(R.id.music_info_head_img);
        mMusicInfoHeadImg.setOnClickListener(this);

        mMusicInfoHeadvipImg = mSelfView.findViewById(R.id.music_info_headvip_img);
        mMusic_info_entry_img = mSelfView.findViewById(R.id.music_info_entry_img);
        mMusicInfoNameText = mSelfView.findViewById(R.id.music_info_name_text);
        mMusicInfoTimeText = mSelfView.findViewById(R.id.music_info_time_text);

        //绿钻扫码
        mMusicGreenVipPayCallBackLayout = mSelfView.findViewById(R.id.music_info_green_vip_layout);

        mLoginGreenVipWebview = mSelfView.findViewById(R.id.login_green_vip_webview);
        mLoginGreenVipWebview.setOnClickListener(this);

        //支付引导
        mMusicPayOrRenewLayout = mSelfView.findViewById(R.id.music_info_green_notvip_layout);
        payVipTipTv = mSelfView.findViewById(R.id.pay_vip_tip);

        mMusicInfoLayout = mSelfView.findViewById(R.id.music_info_layout);
        loginTipTv = mSelfView.findViewById(R.id.login_tip_tv);

        mFloatView = mSelfView.findViewById(R.id.floatingView);
        mFloatView.setOnClickListener(this);

        mMusicVipInfoLayout = mSelfView.findViewById(R.id.music_vip_info);
        mBuyVipLayout = mSelfView.findViewById(R.id.music_buy_vip_explain);
        mMusicAlbumPicImg = mSelfView.findViewById(R.id.music_album_pic_img);
        mMusicCopyrightText = mSelfView.findViewById(R.id.music_copyright_text);

        mMusicPayCommitTv = mSelfView.findViewById(R.id.music_vip_call_commit_btn);
        mMusicPayCommitTv.setOnClickListener(this);
        mMusicPayTipTv = mSelfView.findViewById(R.id.music_vip_call_tip_tv);
        mMusicPayIconImg = mSelfView.findViewById(R.id.music_vip_call_Icon_img);

        mMusicNotBuy = mSelfView.findViewById(R.id.music_not_buy);
        mMusicNotBuy.setOnClickListener(this);

        mReturnImg = mSelfView.findViewById(R.id.return_img);
        mReturnImg.setOnClickListener(this);

        mMusicInfoVipNoText = mSelfView.findViewById(R.id.music_info_vip_no_text);
        mMusicInfoVipNoText.setOnClickListener(this);
        mMusicInfoVipYesText = mSelfView.findViewById(R.id.music_info_vip_yes_text);
        mMusicInfoVipYesText.setOnClickListener(this);
        mMusicInfoLogoutText = mSelfView.findViewById(R.id.music_info_logout_text);
        mMusicInfoLogoutText.setOnClickListener(this);
        mIconLayoutQQBg = mSelfView.findViewById(R.id.icon_layout_qq_bg);
        mIconLayoutQQMusicBg = mSelfView.findViewById(R.id.icon_layout_qq_music_bg);
        mIconLayoutWXBg = mSelfView.findViewById(R.id.icon_layout_wx_bg);
        // The initial tip matches the QQ Music default that initSubScribe selects.
        loginTipTv.setText(Html.fromHtml(ContextUtil.libContext.getString(R.string.music_login_by_qq_music)));
        // Called only after every view is assigned, since the subscriptions and the first QR
        // request use them.
        initSubScribe();
        // Registers for network changes so that an empty green-diamond URL is retried once the
        // network returns.
        NetStateMonitor.getInstance().addListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close controls all destroy the window. Each login icon updates the tip, the
        // selection and mLoadType, then requests a QR of that type. Logout and the VIP request
        // first check the network and show a toast when offline.
        switch (v.getId()) {
            case R.id.floatingView:
            case R.id.music_info_vip_no_text:
            case R.id.music_not_buy:
            case R.id.return_img:
                destroy();
                break;
            case R.id.login_qqmusic_img:
                loginTipTv.setText(Html.fromHtml(ContextUtil.libContext.getString(R.string.music_login_by_qq_music)));

                changedCheck(mLoginQqmusicImg);
                showUrl(7);
                break;
            case R.id.login_qq_img:
                loginTipTv.setText(Html.fromHtml(ContextUtil.libContext.getString(R.string.music_login_by_qq)));

                changedCheck(mLoginQqImg);
                showUrl(5);
                break;
            case R.id.music_info_logout_text:
                if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                    XToast.getInstance().showToast(R.string.net_error_connect);
                    return;
                }
                if (mCurUserInfo != null && mCurUserInfo.userInfoEntity != null) {
                    // Logout only runs with a known user id; the resulting update with no entity
                    // makes showUrlInfo switch back to the login QR.
                    mAccountViewModel.loginout(mCurUserInfo.userInfoEntity.getId());
                }
                break;
            case R.id.music_info_vip_yes_text:
                Log.i(TAG, "onClick: into click pay");
                if (!NetWorkUtils.isNetworkConnected(ContextUtil.libContext)) {
                    XToast.getInstance().showToast(R.string.net_error_connect);
                    return;
                }
                // Ignores taps that NoDoubleClickUtil reports as too fast, so the VIP info is not
                // requested twice.
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                mAccountViewModel.requestVipInfo();
                break;
            case R.id.login_green_vip_webview:
                // Tapping the purchase QR requests the green-diamond URL again; the observer
                // redraws it.
                mAccountViewModel.getGreenUrl();
                break;
            case R.id.login_wx_img:
                loginTipTv.setText(Html.fromHtml(ContextUtil.libContext.getString(R.string.music_login_by_wx)));

                changedCheck(mLoginWxImg);
                showUrl(6);
                break;
            case R.id.login_webview:
                // Tapping the login QR refreshes it for the currently selected type.
                showUrl(mLoadType);
                break;

            case R.id.music_vip_call_commit_btn:
                Log.i(TAG, "onClick: all commit btn");
                // Empty button text means no result page was built, so the window is closed with a
                // network-error toast. Either way, the layout is switched back to pay/renew.
                if (TextUtils.equals(mMusicPayCommitTv.getText().toString().trim(), "")) {
                    destroy();
                    XToast.getInstance().showToast(R.string.net_error_connect);
                }

                mMusicPayOrRenewLayout.setVisibility(View.VISIBLE);
                mMusicGreenVipPayCallBackLayout.setVisibility(View.GONE);
                break;

            case R.id.music_info_head_img:
                //重新加载头像
                if (!TextUtils.isEmpty(mHeadUrl) && mMusicInfoHeadImg != null) {
                    GlideUtil.loadCircleImg(ContextUtil.libContext, mHeadUrl, mMusicInfoHeadImg, R.drawable.skin_iflytek_mediagroup_icon_login_head);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // After the base teardown, calls clear on QrAccountManager and resets isShow so that the
        // next createAndShow can open the window again.
        super.destroy();
        QrAccountManager.getInstance().clear();
        Log.i(TAG, "destroy: close Login WindowManager");
        isShow = false;
    }

    public void showBuyURL(String value) {
        if (value != null) {
            // Encodes the green-diamond URL as a 320 by 320 QR bitmap for the purchase image; a
            // null value leaves the old image in place.
            Bitmap bitmap = QRCodeUtils.createQRImage(value, 320, 320, null);
            mLoginGreenVipWebview.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onNetWorkAvailable(int netWorkType) {
        // Only retries when the last green-diamond URL came back empty.
        if (isRetryVipUrl) {
            mAccountViewModel.getGreenUrl();
        }
    }

    @Override
    public void onNetWorkUnavailable() {

    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Null or empty strings become "", so a missing button text leaves the button empty and
     * triggers the fallbacks that check for empty commit text.
     */
    private void switchPayCallPage(Drawable commitIcon, String payCallText, String commitText) {
        mMusicPayCommitTv.setText(TextUtils.isEmpty(commitText) ? "" : commitText);
        mMusicPayTipTv.setText(TextUtils.isEmpty(payCallText) ? "" : payCallText);
        mMusicPayIconImg.setImageDrawable(commitIcon == null ? null : commitIcon);
    }
}

/*
 * Shows a full-screen login dialog whose WebView loads a page URL fetched from RemoteRepository as
 * soon as the dialog is constructed. Page script reports success by calling onLogin on the object
 * injected as "webInterface", which sets isLogin and closes the dialog. A spinner runs from the
 * URL request until 500 ms after the page finishes loading. Every close path goes through dismiss,
 * which destroys the WebView, disposes the pending request and calls the DismissListener only if
 * no login happened.
 */
package com.iflytek.autofly.program.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.WebUrlEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.util.ToastUtil;
import com.iflytek.autofly.util.VersionUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginDialog extends Dialog {
    private static final String TAG = "LoginDialog";
    WebView mWebView;
    View rootView;
    View closeButton;
    Context mContext;
    View loaddingBg;
    View bgCover;
    Disposable subscribe;
    /**
     * Set by the script bridge before it dismisses; while true, dismiss skips the DismissListener,
     * so the listener only reports closes without a completed login.
     */
    boolean isLogin = false;
    /**
     * Called at most once, because dismiss clears it after calling it.
     */
    DismissListener dismissListener;

    /**
     * Makes repeated showLoading or hideLoading calls no-ops, since page starts and the URL
     * request can both ask for the spinner.
     */
    private boolean isloadingShow = false;
    private ImageView mLoading;

    public interface DismissListener {
        void dismissListener();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Constructing the dialog already starts the URL request (initViews, then initWebView, then
     * getWebUrl), even before show is called.
     */
    public LoginDialog(Context context) {
        super(context, R.style.common_diallog_style);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login,null);
        mLoading = rootView.findViewById(R.id.loading);
        mWebView = rootView.findViewById(R.id.login_page);
        closeButton = rootView.findViewById(R.id.bt_close);
        bgCover = rootView.findViewById(R.id.bg_cover);
        loaddingBg = rootView.findViewById(R.id.loading_bg);
        // Clicks on the root view that no child consumes close the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initWebView();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams;
        // Full-screen builds take 180 px off the width; for a 1920x720 display the content is
        // 1740x720, otherwise 1920x720.
        if(VersionUtil.isFullScreen()){
            layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels-180,metrics.heightPixels);
        }else{
            layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels,metrics.heightPixels);
        }
        Log.d(TAG,"layoutParams == " + layoutParams.width + "--" + layoutParams.height);

        setContentView(rootView,layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // overview mode
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);// 关闭文件访问
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Injects IflytekWebInterface into page script under the name webInterface, so the page
        // can call webInterface.onLogin().
        mWebView.addJavascriptInterface(new IflytekWebInterface(),"webInterface");
        getWebUrl();
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links load inside this WebView; other schemes and a null URL
                // are dropped, because returning true stops the WebView from handling them itself.
                String scheme = url == null ? null : Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG,url);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The null check skips the UI work if dismiss ran during the 500 ms delay, because
                // dismiss nulls mWebView.
                MediaApplication.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mWebView != null){
                            hideLoading();
                            loaddingBg.setVisibility(View.GONE);
                        }
                    }
                },500);
            }
        });
    }

    /**
     * On first use the ImageView may have no drawable, so R.drawable.loading is set lazily; the
     * cast requires that drawable to be an AnimationDrawable.
     */
    final void showLoading() {
        if (!isloadingShow) {
            Log.d(TAG, "showLoading");
            mLoading.setVisibility(View.VISIBLE);
            isloadingShow = true;
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            if (animationDrawable == null) {
                mLoading.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.loading));
                animationDrawable = (AnimationDrawable) mLoading.getDrawable();
            }
            animationDrawable.start();
        }
    }

    final void hideLoading() {
        if (isloadingShow) {
            Log.d(TAG, "hideLoading");
            isloadingShow = false;
            mLoading.clearAnimation();
            mLoading.setVisibility(View.GONE);
        }
    }

    private void getWebUrl(){
        showLoading();
        // The subscription is kept so dismiss can dispose it, which stops either callback from
        // running after the dialog has closed.
        subscribe = RemoteRepository.programGetLoginUrl()
                .subscribe(new Consumer<BaseResult<WebUrlEntity>>() {
                    @Override
                    public void accept(BaseResult<WebUrlEntity> webUrlEntityBaseResult) {
                        // The page loads only when the result succeeded, has data and has a
                        // non-empty URL; otherwise the dialog closes and toasts the server
                        // message.
                        if(  webUrlEntityBaseResult.isSucceed()&&
                                webUrlEntityBaseResult.getData()!=null&&
                                !TextUtils.isEmpty(webUrlEntityBaseResult.getData().getUrl())){
                            String url = webUrlEntityBaseResult.getData().getUrl();
                            Log.d(TAG,"getWebUrl() url = " + url);
                            mWebView.loadUrl(url);
                        }else{
                            dismiss();
                            ToastUtil.getInstance().showText(webUrlEntityBaseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a request error the dialog closes and shows the network-unavailable
                        // string.
                        dismiss();
                        ToastUtil.getInstance().showText(R.string.network_disabled);
                    }
                });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // The WebView is removed from its parent before destroy and then nulled, so a second
        // dismiss or the delayed page-finished runnable skips it.
        super.dismiss();
        Log.d(TAG,"dismiss()");
        hideLoading();
        if(mWebView != null){
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        if(subscribe!=null&&!subscribe.isDisposed()){
            subscribe.dispose();
        }
        // The listener is cleared after firing, so it runs once; a successful login suppresses it
        // entirely.
        if(dismissListener!=null){
            if(!isLogin){
                dismissListener.dismissListener();
                dismissListener = null;
            }
        }
    }

    public class IflytekWebInterface{
        /**
         * JavascriptInterface methods run on a WebView background thread, so the toast and dismiss
         * are handed to MediaApplication.postDelayed instead of running here; isLogin is set first
         * so dismiss skips the listener.
         */
        @JavascriptInterface
        public void onLogin(){
            Log.d(TAG,"Log in");
            ProgramAccountManager.getInstance(
                    MediaApplication.getContext()).queryUser();
            isLogin = true;
            MediaApplication.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.getInstance().showText("账号绑定成功");
                    dismiss();
                }
            },0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG,"onDetachedFromWindow()");
        // If the window is detached while the dialog is still showing, the call is routed through
        // dismiss so the WebView and subscription are still released.
        if(isShowing()){
            dismiss();
        }
    }

    /**
     * Only this call darkens the background cover with the 55% alpha black color; otherwise the
     * layout's own background stays.
     */
    public void setCoverColor() {
        bgCover.setBackgroundColor(ContextCompat.getColor(mContext,R.color.alpha_black_55));
    }
}

/*
 * Full-screen purchase dialog that shows a payment QR code for an album or programme and closes
 * itself once the purchase appears on the server. show() checks the network, then either fetches
 * price options for an album id or uses a price option passed in. getQrcodeurl places an order,
 * draws the returned URL as a QR code and schedules queryRunnable, and requestBuyAlbum then polls
 * the paid-album list until it contains the album. dismiss() cancels the pending poll and its
 * request, and tells the dismiss listener only when no purchase was detected.
 */
package com.iflytek.autofly.program.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.iflytek.autofly.MediaApplication;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.PriceInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.PriceTypeInfo;
import com.iflytek.autofly.ent.repository.entity.program.QrcodeUrlEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.account.ProgramAccountManager;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.util.BlurKit;
import com.iflytek.autofly.util.ToastUtil;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BuyAlbumDialog extends Dialog {

    private static final String TAG = "BuyAlbumDialog";

    private ImageView ivQrcode;
    private ImageView mLoading;
    /**
     * Only changes the wording of the unsupported-purchase toast.
     */
    private boolean mIsTrack; //是否是电台节目

    View rootView;
    Context mContext;
    /**
     * Chosen price option. Its free-track-ids field holds the album id that polling looks for in
     * the paid-album list.
     */
    PriceTypeInfo priceTypeInfo;

    BuyDismissListener buyDismissListener;
    /**
     * Guards showLoading and hideLoading so each acts only on a real state change and the
     * animation is not restarted.
     */
    boolean isloadingShow = false;
    /**
     * Set only when polling finds the album, which stops dismiss from calling the dismiss
     * listener.
     */
    boolean isBuySuccess = false;
    String albumId;

    /**
     * Subscription of the latest polling request, kept so dismiss can cancel it. The price and
     * order requests are not tracked here.
     */
    Disposable queryDisposable;

    /**
     * Removed from the queue in dismiss, which is the place that stops the polling loop.
     */
    Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            requestBuyAlbum();
        }
    };

    public BuyAlbumDialog(Context context, PriceTypeInfo priceTypeInfo) {
        super(context, R.style.common_diallog_style);
        this.mContext = context;
        this.priceTypeInfo = priceTypeInfo;
        initViews(context);
    }

    public BuyAlbumDialog(Context context, String albumId) {
        super(context, R.style.common_diallog_style);
        this.mContext = context;
        this.albumId = albumId;
        initViews(context);
    }

    public BuyAlbumDialog(Context context, String albumId,boolean isTrack){
        super(context,R.style.common_diallog_style);
        this.mContext = context;
        this.albumId = albumId;
        this.mIsTrack = isTrack;
        initViews(context);
    }

    /**
     * Fetches the price options for albumId. A failure closes the dialog and toasts the server
     * message. On success, the option chosen by getPriceInfo(List) is stored and an order is
     * placed. If no option matches, an unsupported-purchase toast is shown and the dialog closes.
     * A null payload or an empty list leaves the dialog open with the loader running.
     */
    private void getPriceInfo(String albumId) {
        showLoading();
        RemoteRepository.programGetPriceInfo(albumId).subscribe(new AbstractHttpObserver<BaseResult<PriceInfoEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                dismiss();
                ToastUtil.getInstance().showText(result.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<PriceInfoEntity> result) {
                if (result.getData() != null) {
                    List<PriceTypeInfo> infos = result.getData().getPriceInfos();
                    if (infos != null && !infos.isEmpty()) {
                        PriceTypeInfo priceInfo = getPriceInfo(infos);
                        if (priceInfo != null) {
                            priceTypeInfo = priceInfo;
                            getQrcodeurl();
                        } else {
                            String toastTips = "暂不支持此专辑购买";
                            if (mIsTrack) {
                                toastTips = "暂不支持此节目购买";
                            }
                            ToastUtil.getInstance().showText(toastTips);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Places an order for the chosen option and turns the returned URL into a 250 by 250 QR bitmap
     * with rounded corners. The QR image stays invisible until a bitmap is set. The first poll is
     * scheduled five seconds later, and only if the dialog is still showing, so an order that
     * completes after closing starts no polling.
     */
    private void getQrcodeurl() {
        ivQrcode.setVisibility(View.INVISIBLE);
        showLoading();
        RemoteRepository.programPlaceOrder(priceTypeInfo.getPriceTypeId(), priceTypeInfo.getFreeTrackIds(),
                priceTypeInfo.getDiscountedPrice()).subscribe(new AbstractHttpObserver<BaseResult<QrcodeUrlEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                hideLoading();
                dismiss();
                ToastUtil.getInstance().showText(result.getMsg());
            }

            @Override
            public void onSucceed(BaseResult<QrcodeUrlEntity> result) {
                hideLoading();
                if (result.getData()!=null&&!TextUtils.isEmpty(result.getData().getQrcodeurl())){
                    String url = result.getData().getQrcodeurl();
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Bitmap bitmap = null;
                    try {
                        bitmap = barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, 250, 250);
                        bitmap = BlurKit.bimapRound(bitmap,13);//设置圆角效果
                        ivQrcode.setImageBitmap(bitmap);
                        ivQrcode.setVisibility(View.VISIBLE);
                        if (isShowing()) {
                            MediaApplication.postDelayed(queryRunnable,5*1000);
                        }
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void hideLoading(){
        if (isloadingShow) {
            Log.d(TAG, "hideLoading");
            isloadingShow = false;
            mLoading.clearAnimation();
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the content view at the full display size. Taps on the backdrop or the close button
     * dismiss the dialog.
     */
    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_album, null);
        mLoading = rootView.findViewById(R.id.loading);
        ivQrcode = rootView.findViewById(R.id.iv_qrcode);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        rootView.setOnClickListener(onClickListener);
        rootView.findViewById(R.id.bt_close).setOnClickListener(onClickListener);
        // Consuming every touch on the content area keeps taps there from reaching the backdrop's
        // dismiss listener.
        rootView.findViewById(R.id.ll_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        DisplayMetrics von = context.getResources().getDisplayMetrics();
        Log.d(TAG, "dm.widthPixels = " + von.widthPixels + " , dm.heightPixels = " + von.heightPixels);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(von.widthPixels, von.heightPixels);
        setContentView(rootView, params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Shows the loader and starts its frame animation, assigning the loading drawable on first
     * use. The cast requires the image's drawable to be an AnimationDrawable.
     */
    private void showLoading() {
        if (!isloadingShow) {
            Log.d(TAG, "showLoading");
            mLoading.setVisibility(View.VISIBLE);
            isloadingShow = true;
            AnimationDrawable drawable = (AnimationDrawable) mLoading.getDrawable();
            if (null == drawable) {
                mLoading.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.loading));
                drawable = (AnimationDrawable) mLoading.getDrawable();
            }
            drawable.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Log.d(TAG, "dismiss()");
        MediaApplication.removeCallbacks(queryRunnable);

        if (queryDisposable!=null){
            queryDisposable.dispose();
        }

        if (!isBuySuccess && buyDismissListener != null) {
            buyDismissListener.dismissListener();
            buyDismissListener = null;
        }
    }

    /**
     * 获取按整张专辑计费的计费信息
     *
     * @param infos
     * @return
     */
    public PriceTypeInfo getPriceInfo(List<PriceTypeInfo> infos) {
        // Returns the first option whose price type id is the string "2", after storing albumId in
        // its free-track-ids field so requestBuyAlbum can match it. A null list, an empty list or
        // no such option gives null.
        if (infos != null && !infos.isEmpty()) {
            for (PriceTypeInfo info : infos) {
                if (TextUtils.equals(info.getPriceTypeId(), "2")) {
                    info.setFreeTrackIds(albumId);
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Dismisses when the window goes away while the dialog is still showing, so the cleanup in
     * dismiss still runs.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow()");
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Fetches the paid albums and looks for the chosen one using a probe that carries only its id,
     * so the match depends on ProgramAlbum.equals. If the album is found, this marks success,
     * dismisses, then stores the list in ProgramAccountManager. If it is not found, the payload is
     * empty or the request fails, it polls again two seconds later. For example, polls start about
     * 5 s after the QR appears, then follow 2 s after each unsuccessful reply.
     */
    public void requestBuyAlbum() {
        RemoteRepository.programGetPaidAlbum().subscribe(new AbstractHttpObserver<BaseResult<CategoryAlbumsEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                MediaApplication.postDelayed(queryRunnable,2*1000);

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                queryDisposable = disposable;
            }

            @Override
            public void onSucceed(BaseResult<CategoryAlbumsEntity> result) {
                CategoryAlbumsEntity entity = result.getData();
                if (entity!=null&&entity.getAlbumList()!=null){
                    List<ProgramAlbum> buyAlbums = entity.getAlbumList();
                    ProgramAlbum album = new ProgramAlbum();
                    album.setAlbumId(priceTypeInfo.getFreeTrackIds());
                    if (buyAlbums.contains(album)){
                        isBuySuccess = true;
                        dismiss();
                        ProgramAccountManager.getInstance(mContext).setBuyAlbums(buyAlbums);
                    }else {
                        MediaApplication.postDelayed(queryRunnable,2*1000);
                    }
                }else {
                    MediaApplication.postDelayed(queryRunnable,2*1000);
                }
            }
        });
    }

    public void setDismissListener(BuyDismissListener buyDismissListener) {
        this.buyDismissListener = buyDismissListener;
    }


    @Override
    public void show() {
        super.show();
        // The dialog is shown before the network check, so with no connection the toast appears
        // and the dialog closes at once.
        if (!NetworkManager.getInstance(mContext).isNetworkConnected()) { //判断网络
            ToastUtil.getInstance().showText(R.string.network_disabled);
            dismiss();
            return;
        }
        // An album id with no price option fetches the options first. A passed-in option with
        // price type id "1" is refused with a toast, and any other option goes straight to the
        // order. With neither set, the dialog stays open with nothing loaded.
        if (priceTypeInfo == null && !TextUtils.isEmpty(albumId)) {
            getPriceInfo(albumId);
        } else if (priceTypeInfo != null) {
            if (priceTypeInfo.getPriceTypeId().equals("1")) {
                String toastTips = "暂不支持此专辑购买";
                if (mIsTrack) {
                    toastTips = "暂不支持此节目购买";
                }
                ToastUtil.getInstance().showText(toastTips);
                dismiss();
            } else {
                getQrcodeurl();
            }
        }
    }

    public interface BuyDismissListener {
        void dismissListener();
    }
}

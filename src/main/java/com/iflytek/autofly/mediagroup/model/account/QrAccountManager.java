/*
 * Fetches a login QR code for one account type, turns it into a Bitmap for a listener, then polls
 * that code's login state on a background thread until the listener says to stop. requestQr chains
 * the QR request into an RxJava pipeline whose result starts a QrLoginPoller. The subscription and
 * the poller are the shared state, and clear releases both. Because requestQr calls clear first,
 * the manager holds at most one QR request and one poller at a time.
 */
package com.iflytek.autofly.mediagroup.model.account;

import android.graphics.Bitmap;

import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.data.HttpRepository;
import com.iflytek.autofly.mediagroup.model.data.bean.QrBean;
import com.iflytek.autofly.mediagroup.model.data.bean.QrStateBean;
import com.iflytek.autofly.mediagroup.model.util.EncodingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 扫码管理
 */

public class QrAccountManager {

    /**
     * Account type codes, sent to the server as decimal strings; the type also picks how requestQr
     * builds the bitmap.
     */
    public static final int TYPE_QQ = 5;
    public static final int TYPE_QQ_MUSIC = 7;
    public static final int TYPE_WECHAT = 6;

    public QrAccountManager() {
    }

    /**
     * The nested class is initialized on the first getInstance call, so class loading creates the
     * shared manager lazily and once.
     */
    private static class INNER {
        static final QrAccountManager manager = new QrAccountManager();
    }

    public static QrAccountManager getInstance() {
        return QrAccountManager.INNER.manager;
    }

    Disposable mDisposable = null;

    /**
     * Set only after a QR bitmap has reached a non-null listener.
     */
    QrLoginPoller mDetect = null;

    public void clear() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        
        if (mDetect != null) {
            mDetect.cancel();
            mDetect = null;
        }
    }

    public interface OnQrListener {
        void onQrListener(int type, Bitmap bitmap);

        /**
         * The second argument is the server result code; the third is the login state code, or
         * null after a failed request. Returning true keeps the poller querying, and false ends
         * it.
         */
        boolean onQrSucListener(int type, String responseCode, String statusCode);
    }

    /**
     * Runs under the manager's lock and clears first, so a new call replaces both the old
     * subscription and the old poller.
     */
    public void requestQr(int type, OnQrListener listener) {
        synchronized (this) {
            clear();

            mDisposable = HttpRepository.musicQueryLoginQr(String.valueOf(type))
                    .flatMap(new Function<BaseResult<QrBean>, ObservableSource<QrCodeHolder>>() {
                        @Override
                        public ObservableSource<QrCodeHolder> apply(BaseResult<QrBean> qrBeanBaseResult) throws Exception {
                            // WeChat returns a finished image as a string that EncodingUtils
                            // decodes. QQ and QQ Music return a URL that is encoded here into a
                            // 335 by 335 QR bitmap.
                            if (TYPE_WECHAT == type) {
                                return Observable.create(new ObservableOnSubscribe<QrCodeHolder>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<QrCodeHolder> emitter) throws Exception {
                                        QrCodeHolder h = new QrCodeHolder();
                                        h.bitmap = EncodingUtils.stringToBitmap(qrBeanBaseResult.getData().getQrCodeImg());
                                        h.qrCodeId = qrBeanBaseResult.getData().getQrCodeId();

                                        emitter.onNext(h);
                                        emitter.onComplete();
                                    }
                                });

                            } else if (TYPE_QQ == type
                                    || TYPE_QQ_MUSIC == type) {
                                return Observable.create(new ObservableOnSubscribe<QrCodeHolder>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<QrCodeHolder> emitter) throws Exception {
                                        QrCodeHolder h = new QrCodeHolder();
                                        h.bitmap = EncodingUtils.createQRCode(qrBeanBaseResult.getData().getUrl(), 335, 335);
                                        h.qrCodeId = qrBeanBaseResult.getData().getQrCodeId();

                                        emitter.onNext(h);
                                        emitter.onComplete();
                                    }
                                });
                            }

                            // Any other type gets here, and RxJava turns a null source from
                            // flatMap into an error, so the error consumer reports a null bitmap.
                            return null;
                        }
                    })
                    .subscribe(new Consumer<QrCodeHolder>() {
                        @Override
                        public void accept(QrCodeHolder h) throws Exception {
                            // Without a listener nothing is shown and no poller starts, since the
                            // poller reports only through the listener.
                            if (listener != null) {
                                listener.onQrListener(type, h.bitmap);

                                mDetect = new QrLoginPoller(type, h.qrCodeId, listener);
                                mDetect.start();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // No QR could be built; a null bitmap tells the listener so.
                            if (listener != null) {
                                listener.onQrListener(type, null);
                            }
                        }
                    })
            ;
        }
    }

    /**
     * Thread that keeps asking the server for one QR id's login state and hands each answer to the
     * listener, whose return value decides whether the loop runs again.
     */
    private static class QrLoginPoller extends Thread {

        private int mType = 0;
        private String mQrCodeId = "";
        private QrAccountManager.OnQrListener mListener = null;

        /**
         * cancel and the response callbacks write this flag while the loop reads it; volatile
         * makes each write visible to the loop.
         */
        private volatile boolean bRun = false;
        private Object mLock = new Object();

        public QrLoginPoller(int type, String qrCodeId, QrAccountManager.OnQrListener listener) {
            mType = type;
            mQrCodeId = qrCodeId;
            mListener = listener;

            bRun = true;
        }

        /**
         * Clearing the listener stops late responses from reaching it or setting bRun again. The
         * notify ends the current wait, so the loop exits after its 500 ms pause instead of the
         * full timeout.
         */
        public void cancel() {
            bRun = false;
            mListener = null;

            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            super.run();
            // Being a do-while, the loop sends at least one query. Each pass waits for a response,
            // a cancel or 2 s, then pauses 500 ms. A response slower than 2 s does not hold the
            // loop back, so the next query can go out first.
            do {
                HttpRepository.musicQueryQrLoginState(String.valueOf(mType), mQrCodeId)
                        .subscribe(new AbstractHttpObserver<BaseResult<QrStateBean>>() {
                            @Override
                            public void onDefeat(BaseResult result) {
                                super.onDefeat(result);
                                if (mListener != null) {
                                    // The listener's answer becomes the loop condition.
                                    bRun = mListener.onQrSucListener(mType, result.getCode(), null);
                                }

                                synchronized (mLock) {
                                    mLock.notifyAll();
                                }
                            }

                            @Override
                            public void onSucceed(BaseResult<QrStateBean> result) {
                                if (mListener != null) {
                                    bRun = mListener.onQrSucListener(mType, result.getCode(), result.getData().getCode());
                                }

                                synchronized (mLock) {
                                    mLock.notifyAll();
                                }
                            }
                        });

                synchronized (mLock) {
                    try {
                        // Interruption or any other exception is only logged, and the loop then
                        // checks bRun as usual.
                        mLock.wait(2000);
                        sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } while (bRun);
        }
    }

    private static class QrCodeHolder {
        Bitmap bitmap;
        String qrCodeId;
    }
}

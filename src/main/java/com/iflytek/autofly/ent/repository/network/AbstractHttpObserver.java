/*
 * Adapts an RxJava Observer to HTTP results that extend BaseResult, sending each emitted result to
 * onSucceed or onDefeat according to its isSucceed flag. Stream errors become a synthetic
 * BaseResult that is also passed to onDefeat, so subclasses handle every failure in one place.
 * When built with a CompositeDisposable, the subscription is added to it in onSubscribe and
 * removed again after onNext or onError. operType and trackInfo are only stored, for subclasses to
 * read.
 */
package com.iflytek.autofly.ent.repository.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public abstract class AbstractHttpObserver<T extends BaseResult> implements Observer<T> {
    final String TAG = "AbstractHttpObserver";
    public static final String HTTP_ERROR_CODE = "http_error";
    public static final String HTTP_TIME_OUT= "http_time_out";

    /**
     * Only the single-argument constructor sets this; the other constructors leave it null, so
     * every tracking step below is skipped.
     */
    CompositeDisposable compositeDisposable;
    /**
     * Kept so the same subscription can be removed from compositeDisposable once a result or error
     * arrives.
     */
    private Disposable disposable;
    /**
     * The operation ("1" add, "0" remove) and the track or album it is about, kept for onSucceed.
     */
    protected String operType;
    protected Object trackInfo;

    public AbstractHttpObserver() {

    }

    public AbstractHttpObserver(String operType, Object trackInfo) {
        this.operType = operType;
        this.trackInfo = trackInfo;
    }

    public AbstractHttpObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
    }

    /**
     * Final, so subclasses react only through onSucceed and onDefeat. Removal runs after dispatch
     * and uses delete, which drops the disposable from the container without disposing it.
     */
    @Override
    public final void onNext(T t) {
        Log.d(TAG, "onNext() code = " + t.getCode());
        if(t.isSucceed()) {
            onSucceed(t);
        } else {
            onDefeat(t);
        }
        if (compositeDisposable != null) {
            compositeDisposable.delete(disposable);
        }
    }

    @Override
    public final void onError(Throwable e) {
        Log.d(TAG, "onError() message  = " + e.getMessage());
        if (compositeDisposable != null) {
            compositeDisposable.delete(disposable);
        }
        // The fixed message and code replace the throwable, whose message is only logged above.
        BaseResult baseResult = new BaseResult();
        // Only a java.util.concurrent.TimeoutException or a java.net.SocketTimeoutException maps
        // to HTTP_TIME_OUT. Any other throwable maps to HTTP_ERROR_CODE.
        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            baseResult.setMsg("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            baseResult.setCode(HTTP_TIME_OUT);
        } else {
            baseResult.setMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            baseResult.setCode(HTTP_ERROR_CODE);
        }
        onDefeat(baseResult);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Empty by default, so failures are ignored unless overridden. It receives failed server
     * results from onNext unchanged, and synthetic ones from onError that carry HTTP_TIME_OUT or
     * HTTP_ERROR_CODE.
     */
    public void onDefeat(BaseResult errorResult) {

    }

    public abstract void onSucceed(T t);
}

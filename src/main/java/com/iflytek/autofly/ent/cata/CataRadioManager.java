package com.iflytek.autofly.ent.cata;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.autofly.ent.entity.RadioInfo;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * initCata must run before any other method, because it creates both the delegate and the
 * executor.
 */
public class CataRadioManager {

    /**
     * Used when initCata gets a null or empty directory.
     */
    private static final String DEFAULT_RES_DIR = "/sdcard/iflytek/res/CataRes";

    private CataRadioDelegate mDelegate;
    private Executor cataExecutor;

    /**
     * 写入本地电台
     *
     * @param list 电台列表
     */
    public void buildLocalRadio(List<RadioInfo> list) {
        mDelegate.buildLocalRadio(list);
    }

    /**
     * 异步写入本地电台
     *
     * @param list     电台列表
     * @param callback callback
     */
    public void buildLocalRadioAsync(List<RadioInfo> list,
                                     @Nullable AsyncCallback<Boolean> callback) {
        // The callback always receives true and runs on the worker thread. If the build throws, it
        // is not called.
        cataExecutor.execute(() -> {
            buildLocalRadio(list);
            if (null != callback) {
                callback.onResult(true);
            }
        });
    }

    /**
     * 写入在线电台
     *
     * @param list 电台列表
     */
    public void buildOnlineRadio(List<RadioInfo> list) {
        mDelegate.buildOnlineRadio(list);
    }

    /**
     * 异步写入在线电台
     *
     * @param list     电台列表
     * @param callback callback
     */
    public void buildOnlineRadioAsync(List<RadioInfo> list,
                                      @Nullable AsyncCallback<Boolean> callback) {
        cataExecutor.execute(() -> {
            buildOnlineRadio(list);
            if (null != callback) {
                callback.onResult(true);
            }
        });
    }

    /**
     * 初始化
     */
    public void initCata(@Nullable String resDir) {
        // Calling this again replaces both the delegate and the executor.
        mDelegate = new CataRadioDelegate();
        if (TextUtils.isEmpty(resDir)) {
            // default res dir
            mDelegate.initCata(DEFAULT_RES_DIR);
        } else {
            mDelegate.initCata(resDir);
        }

        // A single thread runs async builds and queries one at a time, in submission order.
        if (cataExecutor instanceof ExecutorService) {
            ((ExecutorService) cataExecutor).shutdown();
        }
        cataExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 异步语义搜索
     *
     * @param input     input
     * @param mode      模式
     * @param isSpeech  是否语音: true(语音), false(文字)
     * @param callback  callback
     */
    public void queryAsync(String input, SearchMode mode, boolean isSpeech,
                           @NonNull AsyncCallback<List<RadioInfo>> callback) {
        // The callback runs on the worker thread and always gets a non-null list.
        cataExecutor.execute(() -> callback.onResult(querySync(input, mode, isSpeech)));
    }

    /**
     * 异步语义搜索
     *
     * @param input     input
     * @param mode      模式
     * @param isSpeech  是否语音: true(语音), false(文字)
     * @param callback  callback
     */
    public void queryOptimalAsync(String input, SearchMode mode, boolean isSpeech,
                                  @NonNull AsyncCallback<RadioInfo> callback) {
        cataExecutor.execute(() -> callback.onResult(queryOptimalSync(input, mode, isSpeech)));
    }

    /**
     * 同步语义搜索
     *
     * @param input    input
     * @param mode     模式
     * @param isSpeech 是否语音: true(语音), false(文字)
     */
    @Nullable
    public RadioInfo queryOptimalSync(String input, SearchMode mode, boolean isSpeech) {
        // Runs on the calling thread, outside the executor, so it can overlap an async build.
        return mDelegate.queryOptimalSync(input, mode, isSpeech);
    }

    /**
     * 同步语义搜索
     *
     * @param input    input
     * @param mode     模式
     * @param isSpeech 是否语音：ture(语音);false(文字)
     */
    @NonNull
    public List<RadioInfo> querySync(String input, SearchMode mode, boolean isSpeech) {
        return mDelegate.querySync(input, mode, isSpeech);
    }

    /**
     * Results arrive on the executor thread, not the caller's.
     */
    public interface AsyncCallback<T> {
        /**
         * 回调
         *
         * @param result 结果
         */
        void onResult(@Nullable T result);
    }

}

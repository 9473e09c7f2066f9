/*
 * Builds request parameters for the column and recommendation endpoints and sends them through the
 * shared INetworkApi from HttpHolder. It returns Observables that are already scheduled: the
 * request runs on the IO scheduler and results arrive on the Android main thread. If no item comes
 * within 30 seconds, the stream fails with a timeout. Nothing is sent until a caller subscribes.
 */
package com.iflytek.autofly.mediagroup.model.http;

import android.util.Log;

import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.mediagroup.model.mediastore.ai.AIFilterFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 服务器请求
 */

public class AIChannelRemoteRepository {

    /////////////////////////////////////////getter////////////////////////////////////////

    /**
     * 获取一言网 栏目列表
     *
     * @return 列表专辑数据集
     */
    public static Observable<BaseResult<AIChannelColumnEntity>> getAIChannelColumnList() {
        // The column request sends an empty query map; the capacity of 10 is only a sizing hint.
        HashMap<String, String> params = new HashMap<>(10);
        return subscribeOn(getNetworkApi().getAIChannelColumnList(params));
    }

    /**
     * 获取ai频道推荐列表
     *
     * @return 列表专辑数据集
     */
    public static Observable<BaseResult<AIChannelRecommendEntity>> getAIChannelRecommendList() {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("userId", ParameterUtil.getUid());//用户id
        params.put("appId", "com.iflytek.autofly.aiuimedias.aichannel");//应用id
        params.put("accountId", ParameterUtil.getAccountId());//设备场景Id
        // scene is always sent, as an empty string.
        params.put("scene", "");//场景标签
        params.put("token", ParameterUtil.getToken());//token 通用
        // Dislike ids are read from the AIFilterFunction singleton on every call, so each request
        // reflects its state at that moment.
        String dislikeParams = AIFilterFunction.getInstance().getDisLikeParams();
        Log.i("ai_test", "getAIChannelRecommendList: dislike:   " + dislikeParams);
        params.put("dislikeId", dislikeParams);//不喜欢的点


        return subscribeOn(getNetworkApi().getAIChannelRecommendList(params));
    }

    ////////////////////////private/////////////////////////////////
    private static INetworkApi getNetworkApi() {
        return HttpHolder.getInstance().getNetworkApi();
    }

    /**
     * The timeout counts from subscription and between items. When it fires, the Observable errors
     * with a TimeoutException, which observeOn delivers to the subscriber on the main thread.
     */
    private static <T> Observable<T> subscribeOn(Observable<T> observable) {
        //网络层超时
        return observable
                .subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()
                );
    }


}

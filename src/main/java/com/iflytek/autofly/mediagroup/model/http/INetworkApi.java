package com.iflytek.autofly.mediagroup.model.http;

import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.network.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 服务器请求
 */

public interface INetworkApi {

    /**
     * 获取一言网 栏目列表
     */
    @GET("/api/v3.0/channel/column")
    Observable<BaseResult<AIChannelColumnEntity>> getAIChannelColumnList(@QueryMap HashMap<String, String> params);

    /**
     * 获取ai频道推荐列表
     */
    @FormUrlEncoded
    @POST("/api/v3.0/channel/recommend/changan")
    Observable<BaseResult<AIChannelRecommendEntity>> getAIChannelRecommendList(@FieldMap HashMap<String, String> params);

    /**
     * nlp搜索查询列表
     */
    @GET("/api/v3.0/music/songs")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> getNlpMusicSearList(@QueryMap HashMap<String, String> params);


}

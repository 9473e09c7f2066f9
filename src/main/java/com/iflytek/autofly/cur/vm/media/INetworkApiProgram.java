/*
 * Declares Retrofit GET endpoints for program data. Each one returns an RxJava Observable of
 * BaseResult, and all of its query parameters come from the caller's map.
 */
package com.iflytek.autofly.cur.vm.media;

import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.nlp.bean.ProgramSearchList;
import com.iflytek.autofly.program.entity.CollectedList;
import com.iflytek.autofly.program.entity.LastAlbum;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getThirdPartyCollectedList and getLikeList use the same path and differ only in the response
 * type they parse. So the query map is the only thing that tells the server which list to return.
 */
public interface INetworkApiProgram {
    /**
     * 获取上次收听的专辑
     */
    @GET("/api/v3.0/programe/last")
    Observable<BaseResult<LastAlbum>> getLastTrackList(@QueryMap HashMap<String, Object> queryMap);

    /**
     * 获取已经收藏的专辑列表
     */
    @GET("/api/v3.0/programe/favourite/get")
    Observable<BaseResult<CollectedList>> getThirdPartyCollectedList(@QueryMap HashMap<String, Object> queryMap);

    /**
     * 获取收藏（我喜欢的）声音列表，分页
     */
    @GET("/api/v3.0/programe/favourite/get")
    Observable<BaseResult<LikeListEntity>> getLikeList(@QueryMap HashMap<String, Object> queryMap);

    /**
     * 在线搜索节目
     */
    @GET("/api/v3.0/programe/search")
    Observable<BaseResult<ProgramSearchList>> searchOnlineProgram(@QueryMap Map<String, String> map);
}

/*
 * Retrofit interface declaring GET endpoints for member status, app info, the QR login code and
 * its status, and song play URLs; every parameter map is sent as the query string through
 * @QueryMap. Observable endpoints send their request when subscribed. The play-URL endpoint
 * returns a Call so HttpRepository.musicGetPlayUrl can execute it blocking.
 */
package com.iflytek.autofly.mediagroup.model.data;

import com.iflytek.autofly.ent.repository.entity.music.MusicRadioInfo;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.data.bean.AppUserInfo;
import com.iflytek.autofly.mediagroup.model.data.bean.MusicVipBean;
import com.iflytek.autofly.mediagroup.model.data.bean.QrBean;
import com.iflytek.autofly.mediagroup.model.data.bean.QrStateBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

interface IMusicNetworkApi {

    @GET("/api/v3.0/music/member/status")
    Observable<BaseResult<MusicVipBean>> getMemberMsg(@QueryMap Map<String, String> params);

    /**
     * Returns a list of AppUserInfo inside the result, unlike the single-object endpoints.
     */
    @GET("/account/v3.0/external/appInfo")
    Observable<BaseResult<List<AppUserInfo>>> getAppInfo(@QueryMap Map<String, String> params);

    @GET("/account/v3.0/external/login/QRCode")
    Observable<BaseResult<QrBean>> getQrMsg(@QueryMap Map<String, String> params);

    @GET("/account/v3.0/external/login/status")
    Observable<BaseResult<QrStateBean>> getQrLoginStateMsg(@QueryMap Map<String, String> params);

    @GET("/api/v3.0/music/songs/playurl")
    Call<BaseResult<MusicRadioInfo>> musicGetPlayUrl(@QueryMap HashMap<String, String> params);
}

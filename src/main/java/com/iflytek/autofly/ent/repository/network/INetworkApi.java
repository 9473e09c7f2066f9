/*
 * Declares, as a Retrofit service interface, the HTTP requests the client makes for programme
 * albums and tracks, paid content and orders, online and regional radio, music songs, song lists
 * and radios, news, channel content, account login and device binding. Each method maps one
 * annotated path and its parameters to a request whose response body is parsed into BaseResult
 * wrapping a specific entity type. Most methods return an RxJava Observable, which sends nothing
 * until subscribed. A few twins return a Retrofit Call on the same path for blocking use.
 * Parameters arrive through query maps, path segments, form field maps or a raw request body, and
 * the interface itself holds no state and imposes no call order.
 */
package com.iflytek.autofly.ent.repository.network;

import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfoResp;
import com.iflytek.autofly.ent.entity.RadioProgram;
import com.iflytek.autofly.ent.entity.RadioProgramList;
import com.iflytek.autofly.ent.entity.RadioRelationInfoBean;
import com.iflytek.autofly.ent.entity.RadioRelationResp;
import com.iflytek.autofly.ent.repository.entity.aichannel.AIChannelDataEntity;
import com.iflytek.autofly.ent.repository.entity.aichannel.HitokotoListEntity;
import com.iflytek.autofly.ent.repository.entity.common.LoginStateEntity;
import com.iflytek.autofly.ent.repository.entity.common.QrCodeEntity;
import com.iflytek.autofly.ent.repository.entity.music.HotWords;
import com.iflytek.autofly.ent.repository.entity.music.MusicAlbumRes;
import com.iflytek.autofly.ent.repository.entity.music.MusicHomeDayEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicHomeMsgEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicLoginStyleEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicLrcInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMemberBean;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioInfo;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicSimilarBean;
import com.iflytek.autofly.ent.repository.entity.music.MusicSuggestWords;
import com.iflytek.autofly.ent.repository.entity.music.MusicTypeEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.music.RadioListEntity;
import com.iflytek.autofly.ent.repository.entity.music.UrlEntity;
import com.iflytek.autofly.ent.repository.entity.news.NewsLabelsEntity;
import com.iflytek.autofly.ent.repository.entity.news.NewsListEntity;
import com.iflytek.autofly.ent.repository.entity.news.NewsRecommendationEntity;
import com.iflytek.autofly.ent.repository.entity.program.AlbumUpdateEntity;
import com.iflytek.autofly.ent.repository.entity.program.CategoryAlbumsEntity;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.entity.program.CollectedListEntity;
import com.iflytek.autofly.ent.repository.entity.program.HotwordEntity;
import com.iflytek.autofly.ent.repository.entity.program.JokeEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnePageTrackList;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioLabelsEntity;
import com.iflytek.autofly.ent.repository.entity.program.OnlineRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.program.PayRanksEntity;
import com.iflytek.autofly.ent.repository.entity.program.PlayUrlEntity;
import com.iflytek.autofly.ent.repository.entity.program.PriceInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.ProgramHomeEntity;
import com.iflytek.autofly.ent.repository.entity.program.QrcodeUrlEntity;
import com.iflytek.autofly.ent.repository.entity.program.SearchResultEntity;
import com.iflytek.autofly.ent.repository.entity.program.SuggestWorkEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserEntity;
import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;
import com.iflytek.autofly.ent.repository.entity.program.WebUrlEntity;
import com.iflytek.autofly.ent.repository.entity.program.XmlyHistoryEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanCategoryEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.tingban.TingbanRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingAlbumDetailEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingAlbumListEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingAlbumTypeEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingRadioDetailEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingRadioListEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingRadioProgramEntity;
import com.iflytek.autofly.ent.repository.entity.yunting.YunTingRadioTypeEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation of this interface at runtime. The Observable return types
 * only work if the Retrofit instance that creates it has an RxJava 2 call adapter, and each
 * BaseResult body needs a converter that can map the response into the named entity. Because every
 * path begins with a slash, it replaces any path on the base URL and keeps only its scheme and
 * host, so the /api, /api-gw and /account trees all resolve against that host. Since the declared
 * type is the body and not Response, a non-2xx reply reaches onError as an HttpException.
 */
public interface INetworkApi {
    /**
     * Takes no parameters, so the request is the bare path. Each subscription to the returned
     * Observable issues a fresh GET, so subscribing twice fetches the home data twice.
     */
    @GET("/api/v3.0/programe/yueting/home")
    Observable<BaseResult<ProgramHomeEntity>> getProgramHomeData();

    /**
     * Returns only the TypeDataBean nested in ProgramHomeEntity, not the whole home entity, so a
     * zone page is parsed with the home page's section model. Every map entry becomes a query
     * parameter, and a null key or value makes Retrofit throw when the request is built.
     */
    @GET("/api/v3.0/programe/yueting/zonehome")
    Observable<BaseResult<ProgramHomeEntity.TypeDataBean>> getZoneLabels(@QueryMap HashMap<String, String> params);

    /**
     * The query string comes entirely from the caller's map, so an empty map sends the bare path.
     * Any filtering keys are chosen upstream.
     */
    @GET("/api/v3.0/programe/type")
    Observable<BaseResult<CategoryListEntity>> getProgramCategoryList(@QueryMap Map<String, String> params);

    /**
     * Parses into SearchResultEntity, while searchOnlineProgram below hits the narrower search
     * path and returns one page of tracks. Callers choose between them by the result shape they
     * need.
     */
    @GET("/api/v3.0/programe/search/all")
    Observable<BaseResult<SearchResultEntity>> searchAll(@QueryMap Map<String, String> params);

    /**
     * Returns OnePageTrackList, the same page type used by searchOnlineTrack and
     * getProgramListByTrack, so one track-list handler can consume all three.
     */
    @GET("/api/v3.0/programe/search")
    Observable<BaseResult<OnePageTrackList>> searchOnlineProgram(@QueryMap Map<String, String> params);

    /**
     * The top-list, guess-like, album search and paid-album requests all parse into the same
     * CategoryAlbumsEntity, so one album list model serves each of them, and only the path
     * differs.
     */
    @GET("/api/v3.0/programe/top/album")
    Observable<BaseResult<CategoryAlbumsEntity>> getProgramTopList(@QueryMap Map<String, String> params);

    /**
     * Same response type as the top list. The query parameters come from the caller unchanged.
     */
    @GET("/api/v3.0/programe/guesslike")
    Observable<BaseResult<CategoryAlbumsEntity>> getGuessLikeProgramAlbumList(@QueryMap Map<String, String> params);

    /**
     * Album search shares CategoryAlbumsEntity with the category and ranking lists, so search
     * results and browsed lists can share rendering code.
     */
    @GET("/api/v3.0/programe/albums")
    Observable<BaseResult<CategoryAlbumsEntity>> searchProgramAlbum(@QueryMap Map<String, String> params);

    /**
     * Paid albums also come back as CategoryAlbumsEntity. Whether an album can be played is looked
     * up separately through the pay price and play URL requests further down.
     */
    @GET("/api/v3.0/programe/paid/album")
    Observable<BaseResult<CategoryAlbumsEntity>> getPaidAlbum(@QueryMap Map<String, String> params);

    /**
     * The album id fills the {albumId} segment, and Retrofit URL-encodes it, so an id containing a
     * slash becomes %2F instead of adding a path level. The map then appends query parameters.
     */
    @GET("/api/v3.0/programe/album/{albumId}/track")
    Observable<BaseResult<OnePageTrackList>> searchOnlineTrack(@Path("albumId") String albumId, @QueryMap Map<String, String> params);


    /**
     * Takes only the path id, with no query map. The detail arrives as CategoryAlbumsEntity, the
     * type also used for album lists, so code that parses those lists also handles this response.
     */
    @GET("/api/v3.0/programe/album/{albumId}/detail")
    Observable<BaseResult<CategoryAlbumsEntity>> getProgramAlbumDetail(@Path("albumId") String albumId);

    /**
     * Shares its path template with getXMLYZhuanQuList; only the placeholder name and the declared
     * map type differ. For the same id and parameters both send an identical request, for example
     * id 12 gives /api/v3.0/programe/type/12/album either way.
     */
    @GET("/api/v3.0/programe/type/{categoryId}/album")
    Observable<BaseResult<CategoryAlbumsEntity>> getProgramAlbumListByCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params);

    /**
     * Parses into ProgramTrack from the top-level entity package, not a type under
     * repository.entity like most neighbours. The track id is path-encoded like the album ids
     * above.
     */
    @GET("/api/v3.0/programe/track/{trackId}/detail")
    Observable<BaseResult<ProgramTrack>> getProgramTrackDetail(@Path("trackId") String trackId);

    /**
     * Sends a GET with no parameters, and the reply is a single JokeEntity.
     */
    @GET("/api/v3.0/programe/joke")
    Observable<BaseResult<JokeEntity>> getProgramJoke();

    /**
     * Returns the same OnePageTrackList page type as the track searches, so its result can feed
     * the same track list code.
     */
    @GET("/api/v3.0/programe/last")
    Observable<BaseResult<OnePageTrackList>> getProgramListByTrack(@QueryMap Map<String, String> params);

    /**
     * Sends a GET to the user_action path and expects only a String payload, so everything the
     * server needs to act on has to be in the caller's query map.
     */
    @GET("/api/v3.0/programe/user_action")
    Observable<BaseResult<String>> logOut(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters. The labels it returns supply values the caller can put into the map for
     * getXMLYRadioList.
     */
    @GET("/api/v3.0/programe/onlineRadio/category")
    Observable<BaseResult<OnlineRadioLabelsEntity>> getXMLYRadioLabels();

    /**
     * Declared with HashMap, not Map, so a caller holding another Map implementation must copy it
     * into a HashMap first.
     */
    @GET("/api/v3.0/programe/onlineRadio/list")
    Observable<BaseResult<OnlineRadioListEntity>> getXMLYRadioList(@QueryMap HashMap<String, String> params);

    /**
     * Also declared with HashMap. It sends the same request as getProgramAlbumListByCategory for
     * equal id and parameters, so a change to that path has to be made in both declarations.
     */
    @GET("/api/v3.0/programe/type/{typeId}/album")
    Observable<BaseResult<CategoryAlbumsEntity>> getXMLYZhuanQuList(@Path("typeId") String typeId, @QueryMap HashMap<String, String> params);

    /**
     * This request changes state but is sent as a GET, so all of its data travels in the URL query
     * string, and the caller's map must carry whatever the server needs to tell an update from a
     * delete.
     */
    @GET("/api/v3.0/programe/play_history/update_or_delete")
    Observable<BaseResult<String>> updatePlayHistory(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v3.0/programe/favourite/{trackId}/add_or_cancel")
    Observable<BaseResult<String>> collectTrack(@Path("trackId") String trackId, @FieldMap HashMap<String, String> params);

    /**
     * The map values are Object, and Retrofit's default string conversion calls toString() on
     * each, so an Integer page number can be put in directly. The blocking twin below targets the
     * same path; if the path or parameters change, both must change together.
     */
    @GET("/api/v3.0/programe/favourite/get")
    Observable<BaseResult<CollectedListEntity>> getThirdPartyCollectedList(@QueryMap HashMap<String, Object> params);

    // 同步
    @GET("/api/v3.0/programe/favourite/get")
    Call<BaseResult<CollectedListEntity>> getThirdPartyCollectedListSync(@QueryMap HashMap<String, Object> params);

    /**
     * Asynchronous twin of getThirdPartyHistoryListSync, on the same history path. The Call
     * variant exists for code that must wait for the result through execute().
     */
    @GET("/api/v3.0/programe/play_history")
    Observable<BaseResult<XmlyHistoryEntity>> getThirdPartyHistoryList(@QueryMap Map<String, String> params);

    // 同步
    @GET("/api/v3.0/programe/play_history")
    Call<BaseResult<XmlyHistoryEntity>> getThirdPartyHistoryListSync(@QueryMap Map<String, String> params);

    /**
     * Returns subscribed albums as CategoryAlbumsEntity. The Sync twin below uses the same path,
     * so the two declarations must be kept in step.
     */
    @GET("/api/v3.0/programe/subscribe/get_albums")
    Observable<BaseResult<CategoryAlbumsEntity>> getThirdPartyFavorList(@QueryMap Map<String, String> params);

    // 同步
    @GET("/api/v3.0/programe/subscribe/get_albums")
    Call<BaseResult<CategoryAlbumsEntity>> getThirdPartyFavorListSync(@QueryMap Map<String, String> params);

    /**
     * Another state-changing GET, whose data travels in the URL. The reply is only a String
     * payload, so callers learn the outcome from BaseResult's own fields.
     */
    @GET("/api/v3.0/programe/subscribe/add_or_delete")
    Observable<BaseResult<String>> subscribeAlbum(@QueryMap Map<String, String> params);

    /**
     * The price lookup, play URL, order placement and order callback are four independent
     * requests. This interface enforces no order among them, and each takes its full input from
     * the caller's map.
     */
    @GET("/api/v3.0/programe/pay/getPriceInfo")
    Observable<BaseResult<PriceInfoEntity>> getPriceInfo(@QueryMap Map<String, String> params);

    /**
     * Returns a PlayUrlEntity, a separate path from the free track detail request, so paid tracks
     * get their play address here instead of from getProgramTrackDetail.
     */
    @GET("/api/v3.0/programe/pay/getPlayUrl")
    Observable<BaseResult<PlayUrlEntity>> getPlayUrl(@QueryMap Map<String, String> params);

    /**
     * Placing an order returns a QrcodeUrlEntity instead of a generic order object. Like the other
     * pay requests, it is a GET whose data comes from a query map.
     */
    @GET("/api/v3.0/programe/pay/placeOrder")
    Observable<BaseResult<QrcodeUrlEntity>> placeOrder(@QueryMap Map<String, String> params);

    /**
     * Reports back on an order through GET query parameters and expects only a String payload.
     */
    @GET("/api/v3.0/programe/pay/order_callback")
    Observable<BaseResult<String>> payOrderCallback(@QueryMap Map<String, String> params);

    /**
     * Ranked paid albums reuse CategoryAlbumsEntity, so they render with the same album list model
     * as the other album endpoints.
     */
    @GET("/api/v3.0/programe/pay/rank_albums")
    Observable<BaseResult<CategoryAlbumsEntity>> payRankAlbums(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so every call requests the same URL. The ranks it returns supply values
     * the caller can pass to payRankAlbums.
     */
    @GET("/api/v3.0/programe/pay/ranks")
    Observable<BaseResult<PayRanksEntity>> payRanks();

    /**
     * 获取用户数据
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/programe/query_user")
    Observable<BaseResult<UserEntity>> queryUser(@QueryMap Map<String, String> params);

    /**
     * 获取版本数据专辑刷新情况
     *
     * @param albumIds
     * @return
     */
    @GET("/api/v3.0/programe/album/{albumIds}/update")
    Observable<BaseResult<AlbumUpdateEntity>> updateVersionData(@Path("albumIds") String albumIds);

    /**
     * 上传历史数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v3.0/programe/batchupload")
    Observable<BaseResult<String>> uploadMyHistory(@FieldMap Map<String, String> params);


    /**
     * 搜索网络电台接口
     */
    @GET("/api/v3.0/radioNew/search")
    Observable<BaseResult<RadioInfoResp>> getNetRadioByFreq(@QueryMap Map<String, String> params);


    /**
     * 搜索指定电台接口
     */
    @GET("/api/v3.0/radioNew/{radioName}/search")
    Observable<BaseResult<RadioInfoResp>> searchNetRadio(@Path("radioName") String radioName, @QueryMap Map<String, String> params);


    /**
     * 获取当前播放电台的节目单
     */
    @GET("/api/v3.0/radioNew/living/{radioID}/program")
    Observable<BaseResult<RadioProgram>> getNetRadioProgram(@Path("radioID") String radioID, @QueryMap Map<String, String> params);


    /**
     * 查询关注的网络电台列表
     */
    @GET("/api/v3.0/radioNew/living")
    Observable<BaseResult<RadioInfoResp>> getNetRadioListByType(@QueryMap Map<String, String> params);


    /**
     * 全部网络电台列表
     */
    @GET("/api/v3.0/radioNew/lists")
    Observable<BaseResult<RadioInfoResp>> getNetRadioList(@QueryMap Map<String, String> params);


    /**
     * 网络电台排行榜
     */
    @GET("/api/v3.0/radioNew/ranking")
    Observable<BaseResult<RadioInfoResp>> getRankingRadioList(@QueryMap Map<String, String> params);

    /**
     * 网络电台历史回听节目单列表
     */
    @GET("/api/v3.0/radioNew/{radioName}/{radioID}/program")
    Observable<BaseResult<RadioProgramList>> getNetRadioProgramList(@Path("radioName") String radioName, @Path("radioID") String radioID, @QueryMap Map<String, String> params);

    /**
     * 获取地域电台
     */
    @POST("/api/v3.0/radio/info")
    Observable<BaseResult<RadioRelationInfoBean>> getRadioRelationByLocation(@Body RequestBody params);

    /**
     * 获取精选/全部/本地电台
     */
    @GET("/api/v3.0/radioNew/relation")
    Observable<BaseResult<RadioRelationResp>> getRadioRelationByType(@QueryMap Map<String, String> params);


    /**
     * 搜索音乐专辑接口
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/albums")
    Observable<BaseResult<MusicAlbumRes>> musicSearchAlbums(@QueryMap HashMap<String, String> params);


    /**
     * 搜索音乐电台接口
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/radio/list")
    Observable<BaseResult<MusicRadioListEntity>> queryRadioList(@QueryMap Map<String, String> params);


    /**
     * 搜索音乐歌单接口
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/songlist")
    Observable<BaseResult<MusicMineEntity>> musicSearchDisses(@QueryMap HashMap<String, String> params);


    /**
     * 搜索音乐歌曲接口
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/songs")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicSearchSongs(@QueryMap HashMap<String, String> params);

    /**
     * 搜索音乐歌曲列表
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/songs")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> getMusicSearList(@QueryMap Map<String, String> params);


    /**
     * 搜索音乐电台内的相似歌曲接口
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/songs/similar")
    Observable<BaseResult<MusicSimilarBean>> getSimilarSongs(@QueryMap Map<String, String> params);

    /**
     * 获取歌单首页类型
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/{type}/lists")
    Observable<BaseResult<MusicTypeEntity>> getMusicTypeList(@Path("type") String type, @QueryMap Map<String, String> param);

    /**
     * 获取歌单信息
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/detail")
    Observable<BaseResult<MusicRadioInfo>> musicQueryMusicByRadioIndentify(@QueryMap Map<String, String> param);

    /**
     * 添加个性化电台
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v3.0/music/individual/radio/upload")
    Observable<BaseResult<String>> uploadIndividualRadio(@FieldMap Map<String, String> params);

    @POST("/account/v3.0/personal/upload")
    Observable<BaseResult<String>> personalSubscribeAlbum(@QueryMap Map<String, String> param,@Body RequestBody body);

    /**
     * 上传我的单曲
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v3.0/music/songlist/self/update")
    Observable<BaseResult<UserInfoEntity>> opertionASong(@FieldMap Map<String, String> param);

    /**
     * 新建我的专辑
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/api/v3.0/music/songlist/update")
    Observable<BaseResult<UserInfoEntity>> opertionAlbum(@FieldMap Map<String, String> param);

    /**
     * 获取个性化电台内的歌单
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/individual/radio")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> querySpeclRadioList(@QueryMap Map<String, String> param);

    /**
     * 查询我的专辑列表
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songlist/self")
    Observable<BaseResult<MusicMineEntity>> queryMySong(@QueryMap Map<String, String> param);

    /**
     * Blocking twin of queryMySong on the same path. execute() on the returned Call runs the
     * request on the calling thread, and a Call can be executed only once, so a retry needs
     * clone().
     */
    @GET("/api/v3.0/music/songlist/self")
    Call<BaseResult<MusicMineEntity>> queryMySongSync(@QueryMap Map<String, String> param);

    /**
     * 获取首页信息
     *
     * @return
     */
    @GET("/api/v3.0/music/yueting/home")
    Observable<BaseResult<MusicHomeMsgEntity>> queryHomeMsg();

    /**
     * 查询设备绑定用户
     *
     * @param param
     * @return
     */
    @GET("/account/v3.0/external/user/bind")
    Observable<BaseResult<List<UserInfoEntity>>> queryUserBind(@QueryMap Map<String, String> param);

    /**
     * 用户信息绑定设备
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/account/v3.0/external/user/bind")
    Observable<BaseResult<UserInfoEntity>> queryUserMsgBind(@FieldMap Map<String, String> param);

    /**
     * 我的专辑下所有歌曲
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songlist/detail")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> querySongByAlbum(@QueryMap Map<String, String> param);
    /**
     * Blocking variant of querySongByAlbum, with the same path and parameters, so any change to
     * one declaration must be mirrored here.
     */
    @GET("/api/v3.0/music/songlist/detail")
    Call<BaseResult<MusicMaybeLoveInfoEntity>> querySongByAlbumSync(@QueryMap Map<String, String> param);

    /**
     * 查询歌词
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songs/lyric/")
    Observable<BaseResult<MusicLrcInfoEntity>> getMusicLyricInfo(@QueryMap Map<String, String> param);

    /**
     * 查询设备绑定用户
     *
     * @param param
     * @return
     */
    @GET("/account/v3.0/external/user/bind")
    Observable<BaseResult<List<UserInfoEntity>>> queryUserMsg(@QueryMap Map<String, String> param);

    /**
     * 查询首页播报信息
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/queryDesktopRecommend")
    Observable<BaseResult<MusicHomeDayEntity>> queryHomeDayMsg(@QueryMap Map<String, String> param);

    /**
     * 解绑设备绑定用户
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("/account/v3.0/external/user/unbind")
    Observable<BaseResult<String>> userUnbind(@FieldMap Map<String, String> param);

    /**
     * 第三方歌单
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songlist/official")
    Observable<BaseResult<MusicMineEntity>> getMusicOfficeDissList(@QueryMap Map<String, String> param);

    /**
     * 分类歌单
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songlist/square")
    Observable<BaseResult<MusicMineEntity>> getMusicClassDissList(@QueryMap Map<String, String> param);

    /**
     * 智能推荐
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/operationalPush")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> getMusicOperationalPushList(@QueryMap Map<String, String> param);

    /**
     * 收藏的专辑列表
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songlist/gain")
    Observable<BaseResult<MusicMineEntity>> querySaveAlbumList(@QueryMap Map<String, String> param);
    /**
     * Blocking variant of querySaveAlbumList. A non-2xx status does not make execute() throw; the
     * caller must check Response.isSuccessful() before reading the body, which is null on failure,
     * while network errors surface as IOException.
     */
    @GET("/api/v3.0/music/songlist/gain")
    Call<BaseResult<MusicMineEntity>> querySaveAlbumListSync(@QueryMap Map<String, String> param);

    /**
     * 收藏的歌曲列表
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songs/favourite")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> queryLoveSongList(@QueryMap Map<String, String> param);

    /**
     * 查询音乐topList
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/top/{topName}")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> getMusicTopSongList(@Path("topName") String topName, @QueryMap Map<String, String> param);

    /**
     * 查询专辑内的歌曲
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/album/{albumId}/songs")
    Observable<BaseResult<MusicMaybeLoveInfoEntity>> searchSongsByAlbum(@Path("albumId") String albumId, @QueryMap Map<String, String> param);

    /**
     * 查询热词
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/song/hotwords")
    Observable<BaseResult<HotWords>> musicGetHotwords(@QueryMap HashMap<String, String> params);

    /**
     * 获取新闻列表
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/news")
    Observable<BaseResult<NewsListEntity>> getNewsList(@QueryMap HashMap<String, String> params);

    /**
     * 获取新闻专题
     *
     * @return
     */
    @GET("/api/v3.0/news/types")
    Observable<BaseResult<NewsLabelsEntity>> getNewsLabels(@QueryMap HashMap<String, String> params);

    /**
     * 获取新闻详情
     *
     * @return
     */
    @GET("/api/v3.0/news/{id}")
    Observable<BaseResult<NewsListEntity>> getNewsDetail(@Path("id") String id);

    /**
     * 获取歌曲播放地址
     *
     * @param param
     * @return
     */
    @GET("/api/v3.0/music/songs/playurl")
    Observable<BaseResult<MusicRadioInfo>> musicGetPlayUrl(@QueryMap HashMap<String, String> param);

    /**
     * 查询登录信息
     *
     * @param params
     * @return
     */
    @GET("/account/v3.0/external/login/status")
    Observable<BaseResult<LoginStateEntity>> getLoginStatus(@QueryMap HashMap<String, String> params);

    /**
     * 查询登录方式
     *
     * @param params
     * @return
     */
    @GET("/account/v3.0/external/login/externalType")
    Observable<BaseResult<MusicLoginStyleEntity>> getLoginStyle(@QueryMap HashMap<String, String> params);

    /**
     * 获取登录的二维码
     *
     * @param params
     * @return
     */
    @GET("/account/v3.0/external/login/QRCode")
    Observable<BaseResult<QrCodeEntity>> getLoginQRCode(@QueryMap HashMap<String, String> params);

    /**
     * 获取登录参数
     *
     * @param params
     * @return
     */
    @GET("/account/v3.0/external/login")
    Observable<BaseResult<UrlEntity>> getLoginDetail(@QueryMap HashMap<String, String> params);

    /**
     * 获取webview地址
     *
     * @param params
     * @return
     */
    @GET("/account/v3.0/external/login")
    Observable<BaseResult<WebUrlEntity>> getLoginUrl(@QueryMap Map<String, String> params);

    /**
     * 获取搜索热词，根据关键词
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/music/smartBox")
    Observable<BaseResult<MusicSuggestWords>> getSmartBox(@QueryMap HashMap<String, String> params);

    /**
     * 获取建议搜索词
     *
     * @param params
     * @return
     */
    @GET("/api/v3.0/programe/suggestion")
    Observable<BaseResult<SuggestWorkEntity>> getSuggestWord(@QueryMap Map<String, String> params);

    /**
     * 获取首页推荐内容
     *
     * @return
     */
    @GET("/api-gw/v3.0/news/1024")
    Observable<BaseResult<NewsRecommendationEntity>> getNewsRecommendation(@QueryMap HashMap<String, String> params);

    /**
     * 获取爱频道内容
     *
     * @return
     */
    @GET("/api/v3.0/channel/recommend")
    Observable<BaseResult<AIChannelDataEntity>> getAIChannelRecommend(@QueryMap HashMap<String, String> params);

    /**
     * 获取一言内容
     *
     * @return
     */
    @GET("/api/v3.0/channel/column")
    Observable<BaseResult<HitokotoListEntity>> getAIChannelHitokoto(@QueryMap HashMap<String, String> params);

    /**
     * 获取节目热词
     *
     * @return
     */
    @GET("/api/v3.0/programe/hotwords")
    Observable<BaseResult<HotwordEntity>> getHotwords(@QueryMap Map<String, String> params);

    /**
     * 获取会员状态信息
     *
     * @return
     */
    @GET("/api/v3.0/music/member/status")
    Observable<BaseResult<MusicMemberBean>> getMemberMsg(@QueryMap Map<String, String> params);

    /**
     * 获取购买会员url
     *
     * @return
     */
    @GET("/api/v3.0/music/member/buy")
    Observable<BaseResult<MusicMemberBean>> getMemberUrl(@QueryMap Map<String, String> params);

    /**
     * 云听首页推荐
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/recommend")
    Observable<BaseResult<YunTingAlbumListEntity>> getYunTingAlbumRecommend();

    /**
     * 获取专辑标签
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/albums")
    Observable<BaseResult<YunTingAlbumTypeEntity>> getYunTingAlbumTypes();

    /**
     * 获取专辑列表
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/findAlbumsByType")
    Observable<BaseResult<YunTingAlbumListEntity>> getYunTingAlbumList(@QueryMap HashMap<String, String> params);

    /**
     * 获取专辑详情
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/albums/{albumId}")
    Observable<BaseResult<YunTingAlbumDetailEntity>> getYunTingAlbumDetail(@Path("albumId") String albumId, @QueryMap HashMap<String, String> params);


    /**
     * 获取云听电台标签
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/types")
    Observable<BaseResult<YunTingRadioTypeEntity>> getYunTingRadioTypes();

    /**
     * 获取电台列表
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/pageByType")
    Observable<BaseResult<YunTingRadioListEntity>> getYunTingRadioList(@QueryMap HashMap<String, String> params);

    /**
     * 获取电台详情
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/findDetail/{id}")
    Observable<BaseResult<YunTingRadioDetailEntity>> getYunTingRadioDetail(@Path("id") String id);

    /**
     * 获取电台节目列表
     */
    @GET("/api-gw/api/v3.0/radio/ygyt/program")
    Observable<BaseResult<YunTingRadioProgramEntity>> getYunTingRadioProgram(@QueryMap HashMap<String, String> params);

    /*
     * 休闲电台详情
     */
    @GET("/api/v3.0/music/casual/radio/detail")
    Observable<BaseResult<RadioDetailEntity>> getRadioDetail(@QueryMap HashMap<String, String> params);

    /*
     * 音乐电台详情
     */
    @GET("/api/v3.0/music/radio/detail")
    Observable<BaseResult<RadioDetailEntity>> getAllRadioDetail(@QueryMap HashMap<String, String> params);

    /*
     * 休闲电台列表
     */
    @GET("/api/v3.0/music/casual/radio")
    Observable<BaseResult<RadioListEntity>> getRadioList(@QueryMap HashMap<String, String> params);
    /*
     * 听伴首页列表
     */
    @GET("/api/v3.0/radio/tb/all")
    Observable<BaseResult<TingbanRadioListEntity>> getTingbanRadioAll();
    /*
     * 听伴详情
     */
    @GET("/api/v3.0/radio/tb/audio/{radioId}")
    Observable<BaseResult<TingbanRadioDetailEntity>> getTingbanRadioDetail(@Path("radioId") String radioId, @Query("clockid") String clockid);
    /*
     * 听伴电台标签
     */
    @GET("/api/v3.0/radio/tb")
    Observable<BaseResult<TingbanCategoryEntity>> getTinganTagList();
    /*
     * 听伴列表
     */
    @GET("/api/v3.0/radio/tb/{typeId}")
    Observable<BaseResult<TingbanRadioListEntity>> getTingbanRadioList(@Path("typeId") String typeId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

}

/*
 * Builds HTTP requests for program (album and track), radio, news, music, AI channel and similar
 * content endpoints, and returns RxJava Observables or, in the Sync variants, blocking results.
 * Each asynchronous method fills a parameter map, often seeded by getUidMap or given a token from
 * ParameterUtil, calls the matching INetworkApi method taken from HttpHolder, and wraps the result
 * in subscribeOn. That wrapper runs the request on the IO scheduler under a configured timeout and
 * delivers results on the Android main thread. Some responses first pass through map steps:
 * filter, filterHistory and filterSerach drop albums that carry a price info for key "1", and the
 * track and audio steps stamp parent ids onto child items. The instance methods subscribe to these
 * Observables themselves and report the outcome to an IAsynActionListener.
 */
package com.iflytek.autofly.ent.repository;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.ProgramAlbum;
import com.iflytek.autofly.ent.entity.ProgramTrack;
import com.iflytek.autofly.ent.entity.RadioInfoResp;
import com.iflytek.autofly.ent.entity.RadioProgram;
import com.iflytek.autofly.ent.entity.RadioProgramList;
import com.iflytek.autofly.ent.entity.RadioRelationInfo;
import com.iflytek.autofly.ent.entity.RadioRelationInfoBean;
import com.iflytek.autofly.ent.entity.RadioRelationResp;
import com.iflytek.autofly.ent.listener.IAsynActionListener;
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
import com.iflytek.autofly.ent.repository.entity.program.XmlyAlbumEntity;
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
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.repository.network.HttpHolder;
import com.iflytek.autofly.ent.repository.network.INetworkApi;
import com.iflytek.autofly.ent.util.GsonUtil;
import com.iflytek.autofly.ent.util.LogUtil;
import com.iflytek.autofly.ent.util.ParameterUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Almost every member is static and can be called without an instance; only musicOperFavorMusic,
 * programOperTrack, programOperAlbum and musicOperFavorMusicSheet need the object returned by
 * getInstance or a subclass.
 */
public class RemoteRepository {
    /**
     * Log tag shared by the Log.d calls in the listener-based methods and by
     * LogUtil.printStackTrace in the blocking Sync methods.
     */
    static String TAG = "RemoteRepository";
    /**
     * Holds the single instance handed out by getInstance; it stays null until the first call to
     * getInstance.
     */
    private static RemoteRepository remoteRepository;
    /**
     * Operation code compared in programUpdatePlayHist; when operationType equals this value, the
     * history record gets break_second, play_begin_at and play_end_at.
     */
    public static final String ADD_OPER = "1";
    /**
     * Operation code compared in programUpdatePlayHist; when operationType equals this value, the
     * record gets only a deleted_at timestamp besides the ids.
     */
    public static final String DELETE_OPER = "0";

    /**
     * Lazy creation: the first call that finds the field null builds the instance, and later calls
     * return that same object.
     */
    public static RemoteRepository getInstance() {
        if (remoteRepository == null) {
            remoteRepository = new RemoteRepository();
        }
        return remoteRepository;
    }

    /**
     * The API is looked up from HttpHolder on every request rather than cached here, so each call
     * uses whatever INetworkApi HttpHolder holds at that moment.
     */
    private static INetworkApi getNetworkApi() {
        return HttpHolder.getInstance().getNetworkApi();
    }

    /**
     * Every asynchronous request in this class passes through here, and the order matters.
     * subscribeOn(io) moves the network subscription off the caller's thread. timeout emits a
     * TimeoutException if no item arrives within the configured number of seconds.
     * observeOn(mainThread) comes last, so onNext, onError and the timeout error all reach
     * subscribers on the UI thread. Any map step applied before this wrapper, such as filter, runs
     * on the IO thread.
     */
    private static <T> Observable<T> subscribeOn(Observable<T> observable) {
        // The timeout value is read from ENT.I.getConfig() each time an Observable is wrapped, so
        // a changed config affects only requests built after the change.
        return observable.subscribeOn(Schedulers.io())
                .timeout(ENT.I.getConfig().getRequestTimeout(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts a request map that holds only uId, and only when ParameterUtil.getUid() is non-empty.
     * Methods seeded from it therefore send no uId for a null or empty uid. Methods that put
     * getUid() directly, such as programGetPriceInfo, send the key even when it is empty.
     */
    private static HashMap<String, String> getUidMap() {
        // The capacity is only an initial sizing hint for the HashMap; it does not limit how many
        // parameters callers add.
        HashMap<String, String> parameter = new HashMap(10);
        String uid = ParameterUtil.getUid();
        if (!TextUtils.isEmpty(uid)) {
            parameter.put("uId", uid);
        }
        return parameter;
    }
    /**
     * Queries the login state of a QR code with the program appId and externalType "xmly". It uses
     * the same getLoginStatus endpoint as musicGetLoginStatus; the two differ only in appId and in
     * who supplies externalType.
     */
    public static Observable<BaseResult<LoginStateEntity>> programGetLoginStatus(String qrCodeId) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("appId", "YOUR_PROGRAM_APP_ID");
        parameter.put("externalType", "xmly");
        parameter.put("qrCodeId", qrCodeId);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginStatus(parameter));
    }

    /**
     * Requests a login QR code for the program side; programGetLoginStatus takes a qrCodeId to
     * check the state of such a code.
     */
    public static Observable<BaseResult<QrCodeEntity>> programGetLoginQRCode() {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("appId", "YOUR_PROGRAM_APP_ID");
        parameter.put("externalType", "xmly");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginQRCode(parameter));
    }
    /**
     * No parameters are sent: no token, no uId and no paging.
     */
    public static Observable<BaseResult<PayRanksEntity>> programGetPayRanks() {
        return subscribeOn(getNetworkApi().payRanks());
    }
    /**
     * Sends uId straight from ParameterUtil.getUid(), so the key is present even when the uid is
     * empty, unlike requests seeded by getUidMap.
     */
    public static Observable<BaseResult<PriceInfoEntity>> programGetPriceInfo(String albumId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("albumId", albumId);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("uId", ParameterUtil.getUid());
        return subscribeOn(getNetworkApi().getPriceInfo(parameter));
    }

    /**
     * The keys here are snake_case (price_type, pay_content) while most other requests use
     * camelCase, so they must keep exactly these spellings. price is passed as the caller's
     * string, unparsed.
     */
    public static Observable<BaseResult<QrcodeUrlEntity>> programPlaceOrder(String priceType, String payContent, String price) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("price_type", priceType);
        parameter.put("pay_content", payContent);
        parameter.put("price", price);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("uId", ParameterUtil.getUid());
        return subscribeOn(getNetworkApi().placeOrder(parameter));
    }

    /**
     * Carries only orderNo and uId; unlike programPlaceOrder, no token is sent.
     */
    public static Observable<BaseResult<String>> programPayOrderCallback(String orderNo) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("orderNo", orderNo);
        parameter.put("uId", ParameterUtil.getUid());
        return subscribeOn(getNetworkApi().payOrderCallback(parameter));
    }

    /**
     * Shares queryUserMsgBind with musicBindUser; this one fixes appId to the program app and
     * externalType to "xmly", while the music version takes externalType from its caller.
     */
    public static Observable<BaseResult<UserInfoEntity>> programBindUser(String code) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("appId", "YOUR_PROGRAM_APP_ID");
        parameter.put("externalType", "xmly");
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("code", code);
        return subscribeOn(getNetworkApi().queryUserMsgBind(parameter));
    }
    /**
     * updateTime becomes a decimal string by concatenation, so 0L is sent as "0" and 1700L as
     * "1700". showCover is sent as the literal "true".
     */
    public static Observable<BaseResult<RadioInfoResp>> radioGetNetRadios(long updateTime) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("updateTime", updateTime + "");
        parameter.put("showCover", "true");
        return subscribeOn(getNetworkApi().getNetRadioList(parameter));
    }
    /**
     * pageNo and pageSize become decimal strings; String.valueOf(2) gives "2", the same as the
     * concatenation used elsewhere.
     */
    public static Observable<BaseResult<HitokotoListEntity>> getAIChannelHitokoto(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("pageNo", String.valueOf(pageNo));
        parameter.put("pageSize", String.valueOf(pageSize));
        return subscribeOn(getNetworkApi().getAIChannelHitokoto(parameter));
    }

    /**
     * Starts from getUidMap, so uId appears only for a non-empty uid. The token is added only when
     * accountId is non-empty, so with no accountId the request carries no token even if one is
     * stored. appId is always set to the AI channel app.
     */
    public static Observable<BaseResult<AIChannelDataEntity>> getAIChannelRecommend() {
        HashMap<String, String> parameter = getUidMap();
        String accountId = ParameterUtil.getAccountId();
        String token = ParameterUtil.getToken();
        if (!TextUtils.isEmpty(accountId)) {
            parameter.put("accountId", accountId);
            parameter.put("token", token);
        }
        parameter.put("appId", "YOUR_AICHANNEL_APP_ID");
        return subscribeOn(getNetworkApi().getAIChannelRecommend(parameter));
    }

    /**
     * type and citys are forwarded as given; the city list is not split or validated here.
     */
    public static Observable<BaseResult<RadioRelationResp>> radioGetRelationByType(String type, String citys) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", type);
        parameter.put("citys", citys);
        return subscribeOn(getNetworkApi().getRadioRelationByType(parameter));
    }
    /**
     * Paged ranking list; pageNo and pageSize are sent as decimal strings, with cover images
     * requested through showCover "true".
     */
    public static Observable<BaseResult<RadioInfoResp>> radioGetRankingRadios(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("showCover", "true");
        return subscribeOn(getNetworkApi().getRankingRadioList(parameter));
    }

    /**
     * Looks up a network radio by frequency; fm is sent as the caller's string, not parsed as a
     * number.
     */
    public static Observable<BaseResult<RadioInfoResp>> radioGetNetRadioByFreq(String fm, String type) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("fm", fm);
        parameter.put("type", type);
        parameter.put("showCover", "true");
        return subscribeOn(getNetworkApi().getNetRadioByFreq(parameter));
    }
    /**
     * Paged radio list limited to one type, with showCover "true" like the other radio list calls.
     */
    public static Observable<BaseResult<RadioInfoResp>> radioGetNetRadiosByType(int pageNo, int pageSize, String type) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("type", type);
        parameter.put("showCover", "true");
        return subscribeOn(getNetworkApi().getNetRadioListByType(parameter));
    }
    /**
     * searchWord goes to searchNetRadio as its own argument, outside the map; only paging and
     * showCover travel in the map.
     */
    public static Observable<BaseResult<RadioInfoResp>> radioSearchNetRadios(String searchWord, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("showCover", "true");
        return subscribeOn(getNetworkApi().searchNetRadio(searchWord, parameter));
    }
    /**
     * Sends an empty parameter map; radioId is passed as a separate argument to the API method.
     */
    public static Observable<BaseResult<RadioProgram>> radioGetNetRadioProgrom(String radioId) {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().getNetRadioProgram(radioId, parameter));
    }

    /**
     * radioId and date are separate API arguments, while weekday and backPlay go in the map;
     * backPlay is sent as "true" or "false".
     */
    public static Observable<BaseResult<RadioProgramList>> radioGetNetRadioProgromList(String radioId, String date, String weekday, boolean backPlay) {
        HashMap<String, String> parameter = new HashMap(16);
        parameter.put("weekday", weekday);
        parameter.put("backPlay", String.valueOf(backPlay));
        return subscribeOn(getNetworkApi().getNetRadioProgramList(radioId, date, parameter));
    }

    /**
     * Fetches a login URL with the same fixed program appId, "xmly" externalType and token as the
     * QR code flow.
     */
    public static Observable<BaseResult<WebUrlEntity>> programGetLoginUrl() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_PROGRAM_APP_ID");
        parameter.put("externalType", "xmly");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginUrl(parameter));
    }

    /**
     * Returns a list of UserInfoEntity, since the bound accounts come back as an array rather than
     * a single object.
     */
    public static Observable<BaseResult<List<UserInfoEntity>>> programQueryUserBind() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_PROGRAM_APP_ID");
        parameter.put("externalType", "xmly");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().queryUserBind(parameter));
    }

    /**
     * Starts from getUidMap and then adds channelName and the token.
     */
    public static Observable<BaseResult<UserEntity>> programQueryUserInfo(String channelName) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("channelName", channelName);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().queryUser(parameter));
    }

    /**
     * Sends uId, channelName and operationType but no token.
     */
    public static Observable<BaseResult<String>> programLogOut(String channelName, String operationType) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("channelName", channelName);
        parameter.put("operationType", operationType);
        return subscribeOn(getNetworkApi().logOut(parameter));
    }

    /**
     * operationType is forwarded unchanged; programOperAlbum passes its operType here, and the
     * server decides what the value means.
     */
    public static Observable<BaseResult<String>> programSubscribeAlbum(String albumId,String operationType) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("albumId", albumId);
        parameter.put("operationType",operationType);
        parameter.put("token",ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().subscribeAlbum(parameter));
    }

    /**
     * trackId goes to collectTrack as a separate argument; the map carries uId (when non-empty)
     * and operationType but no token.
     */
    public static Observable<BaseResult<String>> programCollectTract(String trackId,String operationType) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("operationType",operationType);
        return subscribeOn(getNetworkApi().collectTrack(trackId, parameter));
    }
    /**
     * Paged category list; no user identity is sent.
     */
    public static Observable<BaseResult<CategoryListEntity>> programGetCategoryList(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getProgramCategoryList(parameter));
    }

    /**
     * categoryId is a separate API argument; only paging travels in the map.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetAlbumsByCategory(String categoryId, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getProgramAlbumListByCategory(categoryId, parameter));
    }

    /**
     * The version string is the only input and is passed directly as the API argument.
     */
    public static Observable<BaseResult<AlbumUpdateEntity>> programQueryUpdateData(String version) {
        return subscribeOn(getNetworkApi().updateVersionData(version));
    }

    /**
     * This overload sends no pageNo, so the server's default page applies; the overload below
     * sends an explicit page.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programSearchAlbum(String albumName, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageSize", pageSize + "");
        parameter.put("albumName", albumName);
        return subscribeOn(getNetworkApi().searchProgramAlbum(parameter));
    }

    /**
     * Same endpoint as the overload above, with pageNo added for paging through the results.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programSearchAlbum(String albumName, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("albumName", albumName);
        return subscribeOn(getNetworkApi().searchProgramAlbum(parameter));
    }

    /**
     * The response goes through filterSerach before subscribeOn, so paid albums are dropped on the
     * IO thread before subscribers see the result.
     */
    public static Observable<BaseResult<SearchResultEntity>> programSearchAll(String keyword, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("keyword", keyword);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(filterSerach(getNetworkApi().searchAll(parameter)));
    }

    /**
     * Suggestion lookup; word is sent as given, with pageSize limiting the number of suggestions.
     */
    public static Observable<BaseResult<SuggestWorkEntity>> programGetSuggestWord(String word, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("word", word);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getSuggestWord(parameter));
    }

    /**
     * Requests one page of an album's tracks with all cover levels and durations. The map step
     * then copies the page's album id and name onto every track, so each ProgramTrack carries its
     * album even when used outside this page.
     */
    public static Observable<BaseResult<OnePageTrackList>> programSearchTracksByAlbum(String albumId, int pageNo, int pageSize, String sort) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("coverLev", "all");
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("sort", sort);
        return subscribeOn(getNetworkApi().searchOnlineTrack(albumId, parameter)
                .map(new Function<BaseResult<OnePageTrackList>, BaseResult<OnePageTrackList>>() {
                    @Override
                    public BaseResult<OnePageTrackList> apply(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                        // Stamping happens only for a succeeded result with non-null data and a
                        // non-null track list; any other response, including a failed one, passes
                        // through unchanged.
                        if (onePageTrackListBaseResult.isSucceed()&&onePageTrackListBaseResult.getData()!=null&&onePageTrackListBaseResult.getData().getTrackList()!=null) {
                            OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
                            // This local albumId hides the method parameter, so the value written
                            // onto the tracks is the one reported in the response, not the
                            // argument the caller passed.
                            String albumId = onePageTrackList.getAlbumId();
                            String albumName = onePageTrackList.getAlbumName();
                            // Every track on the page gets the same id and name, overwriting any
                            // values it already held.
                            for (ProgramTrack track: onePageTrackList.getTrackList()) {
                                track.setAlbumId(albumId);
                                track.setAlbumName(albumName);
                            }
                        }
                        return onePageTrackListBaseResult;
                    }
                }));
    }

    /**
     * Fetches up to count tracks around trackId in albumId; all three are sent in the map, and the
     * same album stamping as in programSearchTracksByAlbum follows.
     */
    public static Observable<BaseResult<OnePageTrackList>> programGetTracksByAlbumTrack(String albumId, String trackId, int count) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("albumId", albumId);
        parameter.put("trackId", trackId);
        parameter.put("coverLev", "all");
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("count", count + "");
        return subscribeOn(getNetworkApi().getProgramListByTrack(parameter)
        .map(new Function<BaseResult<OnePageTrackList>, BaseResult<OnePageTrackList>>() {
            @Override
            public BaseResult<OnePageTrackList> apply(BaseResult<OnePageTrackList> onePageTrackListBaseResult) {
                // Same guard as above: a failed result, null data or null track list is returned
                // as is.
                if (onePageTrackListBaseResult.isSucceed()&&onePageTrackListBaseResult.getData()!=null&&onePageTrackListBaseResult.getData().getTrackList()!=null) {
                    OnePageTrackList onePageTrackList = onePageTrackListBaseResult.getData();
                    // As above, the album id and name come from the response body, and this local
                    // hides the albumId parameter.
                    String albumId = onePageTrackList.getAlbumId();
                    String albumName = onePageTrackList.getAlbumName();
                    for (ProgramTrack track: onePageTrackList.getTrackList()) {
                        track.setAlbumId(albumId);
                        track.setAlbumName(albumName);
                    }
                }
                return onePageTrackListBaseResult;
            }
        }));
    }

    /**
     * trackId is the only input, passed directly to the API method.
     */
    public static Observable<BaseResult<ProgramTrack>> programGetTrackDetail(String trackId) {
        return subscribeOn(getNetworkApi().getProgramTrackDetail(trackId));
    }

    /**
     * Top list limited by pageSize; no pageNo is sent, so only the server's default page is
     * returned.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetTopList(int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getProgramTopList(parameter));
    }

    /**
     * Sends token and uId directly from ParameterUtil, so uId is present even when empty.
     */
    public static Observable<BaseResult<PlayUrlEntity>> programGetPlayUrl(String trackId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("trackId", trackId);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("uId", ParameterUtil.getUid());
        return subscribeOn(getNetworkApi().getPlayUrl(parameter));
    }

    /**
     * The album id is passed directly; no token or paging is sent.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetAlbumDetail(String albumId) {
        return subscribeOn(getNetworkApi().getProgramAlbumDetail(albumId));
    }

    /**
     * top is sent as a decimal string and limits how many hot words come back.
     */
    public static Observable<BaseResult<HotwordEntity>> programGetHotwords(int top) {
        HashMap<String, String> parameter = new HashMap<>(10);
        parameter.put("top", top + "");
        return subscribeOn(getNetworkApi().getHotwords(parameter));
    }

    /**
     * Sends exactly one play-history record, serialized as a JSON array string under
     * playHistoryList. The record always has album_id, track_id and content_type 1. Any
     * operationType other than ADD_OPER or DELETE_OPER yields a record with only those three
     * fields.
     */
    public static Observable<BaseResult<String>> programUpdatePlayHist(String operationType, XmlyAlbumEntity entity) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("operationType", operationType);
        JsonObject entityJson = new JsonObject();
        entityJson.addProperty("album_id", entity.getAlbumId());
        entityJson.addProperty("track_id", entity.getTrackId());
        entityJson.addProperty("content_type", 1);
        if (DELETE_OPER.equals(operationType)) {
            // For a delete, the current wall-clock time in milliseconds marks when the entry was
            // removed.
            entityJson.addProperty("deleted_at", System.currentTimeMillis());
        }else if (ADD_OPER.equals(operationType)) {
            entityJson.addProperty("break_second", entity.getBreakSecond());
            // The playing window is rebuilt backwards from now: with breakSecond 90 and a clock of
            // 1,000,000 ms, play_begin_at is 1,000,000 - 90,000 = 910,000.
            entityJson.addProperty("play_begin_at", System.currentTimeMillis() - entity.getBreakSecond() * 1000);
            // The clock is read again here, so play_end_at can be a few milliseconds later than
            // the instant used for play_begin_at.
            entityJson.addProperty("play_end_at", System.currentTimeMillis());
        }
        JsonArray historyListJson = new JsonArray();
        historyListJson.add(entityJson);
        // The server receives the array as text; for a delete it is one object inside [ ], for
        // example [{"album_id":..,"track_id":..,"content_type":1,"deleted_at":..}].
        parameter.put("playHistoryList", historyListJson.toString());
        return subscribeOn(getNetworkApi().updatePlayHistory(parameter));
    }

    /**
     * Uses an Object-valued map so pageSize, pageNo and needUrl are passed as Integers rather than
     * strings; uId is put directly and may be empty.
     */
    public static Observable<BaseResult<CollectedListEntity>> programGetXMLYCollectedList(int pageNo, int pageSize) {
        HashMap<String, Object> parameter = new HashMap<>(10);
        parameter.put("uId", ParameterUtil.getUid());
        parameter.put("pageSize", pageSize);
        parameter.put("pageNo", pageNo);
        parameter.put("needUrl", 1);
        return subscribeOn(getNetworkApi().getThirdPartyCollectedList(parameter));
    }

    /**
     * Blocking variant of the collected list: call.execute runs on the calling thread, so it must
     * not be called from the Android main thread. It returns the list, or null when the call,
     * response, body, data or list is missing or an IOException occurs.
     */
    public static List<ProgramTrack> programGetXMLYCollectedListSync(int pageNo, int pageSize) {
        HashMap<String, Object> parameter = new HashMap<>(10);
        parameter.put("uId", ParameterUtil.getUid());
        parameter.put("pageSize", pageSize);
        parameter.put("pageNo", pageNo);
        parameter.put("needUrl", 1);
        Call<BaseResult<CollectedListEntity>> call = getNetworkApi().getThirdPartyCollectedListSync(parameter);
        // Guards against getThirdPartyCollectedListSync handing back no Call; in that case no
        // request is made.
        if (call == null) {
            return null;
        }
        // Only IOException is caught and logged; runtime exceptions thrown while executing or
        // parsing still reach the caller.
        try {
            Response<BaseResult<CollectedListEntity>> response = call.execute();
            // A non-2xx HTTP response has a null body in Retrofit, so it ends up in the null
            // return below, just like a missing list.
            if (response != null && response.body() != null
                    && response.body().getData() != null
                    && response.body().getData().getList() != null) {
                return response.body().getData().getList();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return null;
    }

    /**
     * Uses an offset instead of pageNo and pageSize; uId comes from getUidMap and the token is
     * added explicitly.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetXMLYFavorList(int offset) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("offset", offset + "");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getThirdPartyFavorList(parameter));
    }

    /**
     * Blocking twin of programGetXMLYFavorList with the same parameters; it returns the album list
     * or null on any missing part or IOException, and unlike the asynchronous paid-album lists it
     * is not run through filter.
     */
    public static List<ProgramAlbum> programGetXMLYFavorListSync(int offset) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("offset", offset + "");
        parameter.put("token", ParameterUtil.getToken());
        Call<BaseResult<CategoryAlbumsEntity>> call = getNetworkApi().getThirdPartyFavorListSync(parameter);
        if (call == null) {
            return null;
        }
        try {
            Response<BaseResult<CategoryAlbumsEntity>> response = call.execute();
            if (response != null && response.body() != null
                    && response.body().getData() != null
                    && response.body().getData().getAlbumList() != null) {
                return response.body().getData().getAlbumList();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return null;
    }

    /**
     * No parameters; the endpoint is called as is.
     */
    public static Observable<BaseResult<JokeEntity>> programGetJoke() {
        return subscribeOn(getNetworkApi().getProgramJoke());
    }

    /**
     * The pay-rank albums go through filter, so entries that carry a price info for key "1" are
     * removed before delivery.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programPayRankAlbums(String key, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap<>(5);
        parameter.put("pageNo", pageNo + "");
        parameter.put("key", key);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(filter(getNetworkApi().payRankAlbums(parameter)));
    }

    /**
     * Removes, in place, every album whose getPriceInfo("1") is non-null and returns the same
     * result object. A result with null data or a null album list passes through untouched.
     */
    private static Observable<BaseResult<CategoryAlbumsEntity>> filter(Observable<BaseResult<CategoryAlbumsEntity>> observable) {
        return observable.map(new Function<BaseResult<CategoryAlbumsEntity>, BaseResult<CategoryAlbumsEntity>>() {

            @Override
            public BaseResult<CategoryAlbumsEntity> apply(BaseResult<CategoryAlbumsEntity> result) throws Exception {
                // An early return keeps responses without data, such as failures, intact for the
                // observer.
                if (result.getData() == null || result.getData().getAlbumList() == null) {
                    return result;
                }
                List<ProgramAlbum> albumList = result.getData().getAlbumList();
                for (int i = 0; i < albumList.size(); i++) {
                    if (albumList.get(i).getPriceInfo("1") != null) {
                        // remove shifts later items down by one, and i-- makes the loop look at
                        // index i again. For [paidA, paidB, C]: i=0 removes paidA and steps back,
                        // i=0 again removes paidB, then C at index 0 is kept.
                        albumList.remove(i);
                        i--;
                    }
                }
                return result;
            }
        });
    }

    /**
     * Same in-place removal as filter, applied to the history entries of an XmlyHistoryEntity;
     * null data or a null list returns the result unchanged.
     */
    private static Observable<BaseResult<XmlyHistoryEntity>> filterHistory(Observable<BaseResult<XmlyHistoryEntity>> observable) {
        return observable.map(new Function<BaseResult<XmlyHistoryEntity>, BaseResult<XmlyHistoryEntity>>() {

            @Override
            public BaseResult<XmlyHistoryEntity> apply(BaseResult<XmlyHistoryEntity> result) throws Exception {
                if (result.getData() == null || result.getData().getList() == null) {
                    return result;
                }
                List<XmlyAlbumEntity> albumList = result.getData().getList();
                for (int i = 0; i < albumList.size(); i++) {
                    if (albumList.get(i).getPriceInfo("1") != null) {
                        // Stepping i back after removal prevents skipping the entry that moved
                        // into slot i, as in filter.
                        albumList.remove(i);
                        i--;
                    }
                }
                return result;
            }
        });
    }

    /**
     * Removes albums with a price info for key "1" from search results. When the album list is
     * null the method returns early, so the track list is not touched in that case either.
     */
    private static Observable<BaseResult<SearchResultEntity>> filterSerach(Observable<BaseResult<SearchResultEntity>> observable) {
        return observable.map(new Function<BaseResult<SearchResultEntity>, BaseResult<SearchResultEntity>>() {

            @Override
            public BaseResult<SearchResultEntity> apply(BaseResult<SearchResultEntity> result) throws Exception {
                if (result.getData() == null || result.getData().getAlbumList() == null) {
                    return result;
                }
                List<ProgramAlbum> albumList = result.getData().getAlbumList();
                // The track list may be null, which the loop condition below allows.
                List<ProgramTrack> trackList = result.getData().getTrackList();
                for (int i = 0; i < albumList.size(); i++) {
                    if (albumList.get(i).getPriceInfo("1") != null) {
                        // As in filter, i-- after remove keeps the next album, now at index i,
                        // from being skipped.
                        albumList.remove(i);
                        i--;
                    }
                }
                // the track list is walked but left unfiltered
                for (int i = 0; trackList != null && i < trackList.size(); i++) {
                }
                // Returns the same result object, with its album list changed in place.
                return result;
            }
        });
    }

    /**
     * The guess-you-like album list passes through filter, so albums with a price info for key "1"
     * do not reach the subscriber.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetGuessLikeAlbums(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(filter(getNetworkApi().getGuessLikeProgramAlbumList(parameter)));
    }

    /**
     * Sends token and uId directly; the result also passes through filter, so even this list drops
     * albums whose getPriceInfo("1") is non-null.
     */
    public static Observable<BaseResult<CategoryAlbumsEntity>> programGetPaidAlbum() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("uId", ParameterUtil.getUid());
        return subscribeOn(filter(getNetworkApi().getPaidAlbum(parameter)));
    }

    /**
     * Paged music hot words, with both numbers sent as decimal strings.
     */
    public static Observable<BaseResult<HotWords>> musicGetHotwords(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().musicGetHotwords(parameter));
    }

    /**
     * The only parameter is uId from getUidMap, so a missing uid yields an empty map.
     */
    public static Observable<BaseResult<NewsLabelsEntity>> newsGetLabels() {
        HashMap<String, String> parameter = getUidMap();
        return subscribeOn(getNetworkApi().getNewsLabels(parameter));
    }


    /**
     * msgId is passed directly to the API method; no map is built.
     */
    public static Observable<BaseResult<NewsListEntity>> newsGetDetail(String msgId) {
        return subscribeOn(getNetworkApi().getNewsDetail(msgId));
    }

    /**
     * Starts from getUidMap and adds type with paging sent as decimal strings.
     */
    public static Observable<BaseResult<NewsListEntity>> newsGetListByType(String type, int pageNo, int pageSize) {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("type", type);
        parameter.put("pageNo", String.valueOf(pageNo));
        parameter.put("pageSize", String.valueOf(pageSize));
        return subscribeOn(getNetworkApi().getNewsList(parameter));
    }

    /**
     * expectedAction and maxNum are always sent; semantic is added only when it is non-null and
     * non-empty, so null and "" behave the same.
     */
    public static Observable<BaseResult<NewsRecommendationEntity>> newsGetRecommendation(@NonNull String expectedAction, int maxNum, @Nullable String semantic) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("expectedAction", expectedAction);
        parameter.put("maxNum", String.valueOf(maxNum));
        if (!TextUtils.isEmpty(semantic)) {
            parameter.put("semantic", semantic);
        }
        return subscribeOn(getNetworkApi().getNewsRecommendation(parameter));
    }
    /**
     * No parameters; returns the tag list used to pick a tagId for tingbanGetRadioList.
     */
    public static Observable<BaseResult<TingbanCategoryEntity>> tingbanGetTagList() {
        return subscribeOn(getNetworkApi().getTinganTagList());
    }
    /**
     * tagId, pageNo and pageSize are passed as separate typed arguments to the API rather than
     * through a map.
     */
    public static Observable<BaseResult<TingbanRadioListEntity>> tingbanGetRadioList(String tagId, int pageNo, int pageSize) {
        return subscribeOn(getNetworkApi().getTingbanRadioList(tagId, pageNo, pageSize));
    }

    /**
     * Fetches all radios at once, without paging or tag.
     */
    public static Observable<BaseResult<TingbanRadioListEntity>> tingbanGetRadioAll() {
        return subscribeOn(getNetworkApi().getTingbanRadioAll());
    }
    /**
     * After fetching, every audio item in the detail is stamped with programId as its radio id
     * through setAudioListRadioId; the radioId argument is used only for the request itself.
     */
    public static Observable<BaseResult<TingbanRadioDetailEntity>> tingbanGetRadioDetail(String programId, String radioId) {
        return subscribeOn(getNetworkApi().getTingbanRadioDetail(programId, radioId)
                .map(response -> setAudioListRadioId(programId, response)));
    }

    /**
     * Writes programId into setRadioId of every audio bean when the result succeeded and has data
     * and an audio list; otherwise it returns the result untouched. Its throws Exception clause
     * matches the map function it serves, and it changes the beans in place.
     */
    static BaseResult<TingbanRadioDetailEntity> setAudioListRadioId(String programId, BaseResult<TingbanRadioDetailEntity> response) throws Exception {
        if (response.isSucceed() && response.getData() != null
                && response.getData().getAudioList() != null) {
            for (TingbanRadioDetailEntity.AudioListBean bean : response.getData().getAudioList()) {
                bean.setRadioId(programId);
            }
        }
        return response;
    }

    /**
     * No parameters; returns the album types whose ids getYunTingAlbumList takes as typeId.
     */
    public static Observable<BaseResult<YunTingAlbumTypeEntity>> getYunTingAlbumTypes() {
        return subscribeOn(getNetworkApi().getYunTingAlbumTypes());
    }

    /**
     * Recommended albums; no parameters are sent.
     */
    public static Observable<BaseResult<YunTingAlbumListEntity>> getYunTingAlbumRecommend() {
        return subscribeOn(getNetworkApi().getYunTingAlbumRecommend());
    }

    /**
     * The caller's id is sent under the key typeId.
     */
    public static Observable<BaseResult<YunTingAlbumListEntity>> getYunTingAlbumList(String yunTingId) {
        HashMap<String, String> parameters = new HashMap(8);
        parameters.put("typeId", yunTingId);

        return subscribeOn(getNetworkApi().getYunTingAlbumList(parameters));
    }

    /**
     * yunTingId is a separate API argument, and only the page number travels in the map, as a
     * decimal string.
     */
    public static Observable<BaseResult<YunTingAlbumDetailEntity>> getYunTingAlbumDetail(String yunTingId, int page) {
        HashMap<String, String> parameters = new HashMap(8);
        parameters.put("pageNo", page + "");

        return subscribeOn(getNetworkApi().getYunTingAlbumDetail(yunTingId, parameters));
    }

    /**
     * No parameters; returns the radio types whose ids getYunTingRadioList takes.
     */
    public static Observable<BaseResult<YunTingRadioTypeEntity>> getYunTingRadioTypes() {
        return subscribeOn(getNetworkApi().getYunTingRadioTypes());
    }

    /**
     * typeId is sent under the key categoryId, together with pageNo as a decimal string.
     */
    public static Observable<BaseResult<YunTingRadioListEntity>> getYunTingRadioList(String typeId, int pageNo) {
        HashMap<String, String> parameters = new HashMap(8);
        parameters.put("categoryId", typeId);
        parameters.put("pageNo", pageNo + "");

        return subscribeOn(getNetworkApi().getYunTingRadioList(parameters));
    }

    /**
     * broadcastId is passed directly to the API method.
     */
    public static Observable<BaseResult<YunTingRadioDetailEntity>> getYunTingRadioDetail(String broadcastId) {

        return subscribeOn(getNetworkApi().getYunTingRadioDetail(broadcastId));
    }

    /**
     * Without a date range, only broadcastId is sent and the server decides which days of programs
     * to return.
     */
    public static Observable<BaseResult<YunTingRadioProgramEntity>>
    getYunTingRadioProgram(String broadcastId) {
        HashMap<String, String> parameters = new HashMap(8);
        parameters.put("broadcastId", broadcastId);

        return subscribeOn(getNetworkApi().getYunTingRadioProgram(parameters));
    }

    /**
     * Same endpoint as the overload above with startDate and endDate added as given; their format
     * is not checked here.
     */
    public static Observable<BaseResult<YunTingRadioProgramEntity>>
    getYunTingRadioProgram(String broadcastId, String startDate, String endDate) {
        HashMap<String, String> parameters = new HashMap(8);
        parameters.put("broadcastId", broadcastId);
        parameters.put("startDate", startDate);
        parameters.put("endDate", endDate);

        return subscribeOn(getNetworkApi().getYunTingRadioProgram(parameters));
    }

    /**
     * type is sent twice, once as a separate API argument and once in the map under the same name.
     */
    public static Observable<BaseResult<MusicTypeEntity>> musicQueryMusicTypes(String type) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", type);
        return subscribeOn(getNetworkApi()
                .getMusicTypeList(type, parameter));
    }

    /**
     * Unbinds an account by id, with the token attached.
     */
    public static Observable<BaseResult<String>> accountUserUnbind(String id) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("id", id);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().userUnbind(parameter));
    }

    /**
     * Uses the music appId with the token; there is no externalType here, unlike the other music
     * login calls.
     */
    public static Observable<BaseResult<MusicLoginStyleEntity>> musicQueryLoginStyle() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginStyle(parameter));
    }

    /**
     * Same endpoint as programBindUser, but with the music appId and a caller-chosen externalType.
     */
    public static Observable<BaseResult<UserInfoEntity>> musicBindUser(String code, String externalType) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        parameter.put("externalType", externalType);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("code", code);
        return subscribeOn(getNetworkApi().queryUserMsgBind(parameter));
    }
    /**
     * Music counterpart of programGetLoginQRCode; externalType comes from the caller.
     */
    public static Observable<BaseResult<QrCodeEntity>> musicGetLoginQRCode(String externalType) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        parameter.put("externalType", externalType);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginQRCode(parameter));
    }
    /**
     * Fetches login details as a UrlEntity for the given externalType with the music appId.
     */
    public static Observable<BaseResult<UrlEntity>> musicGetLoginDetail(String externalType) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        parameter.put("externalType", externalType);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginDetail(parameter));
    }
    /**
     * Polls the QR code login state for the music app through the same getLoginStatus endpoint as
     * programGetLoginStatus.
     */
    public static Observable<BaseResult<LoginStateEntity>> musicGetLoginStatus(String externalType, String qrCodeId) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        parameter.put("externalType", externalType);
        parameter.put("qrCodeId", qrCodeId);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getLoginStatus(parameter));
    }

    /**
     * Each of the three values is added only when it is non-null and non-empty; with all three
     * empty, an empty map is sent.
     */
    public static Observable<BaseResult<MusicRadioInfo>> musicGetPlayUrl(String songIds, String songNames, String singerNames) {
        HashMap<String, String> parameter = new HashMap(10);
        if (songIds!=null && !songIds.isEmpty())
            parameter.put("songIds", songIds);
        if (songNames!=null && !songNames.isEmpty())
            parameter.put("songNames", songNames);
        if (singerNames!=null && !singerNames.isEmpty())
            parameter.put("singerNames", singerNames);
        return subscribeOn(getNetworkApi().musicGetPlayUrl(parameter));
    }

    /**
     * No parameters; returns the home message entity.
     */
    public static Observable<BaseResult<MusicHomeMsgEntity>> musicQueryAIHome() {
        return subscribeOn(getNetworkApi().queryHomeMsg());
    }

    /**
     * type is fixed to "all".
     */
    public static Observable<BaseResult<MusicHomeDayEntity>> musicQueryDesktopRecommend() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", "all");
        return subscribeOn(getNetworkApi().queryHomeDayMsg(parameter));
    }

    /**
     * Sends an empty map.
     */
    public static Observable<BaseResult<MusicMineEntity>> musicQueryOfficeDisses() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().getMusicOfficeDissList(parameter));
    }

    /**
     * The caller's songId is sent under the key originalId.
     */
    public static Observable<BaseResult<MusicLrcInfoEntity>> musicQueryLrcInfo(String songId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("originalId", songId);
        return subscribeOn(getNetworkApi().getMusicLyricInfo(parameter));
    }

    /**
     * Paged list with small covers and durations; the method name's spelling must be kept as is by
     * callers.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> muiscGetOperationalPushList(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("coverLev", "small");
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getMusicOperationalPushList(parameter));
    }
    /**
     * The typed word is sent as is, for search suggestions.
     */
    public static Observable<BaseResult<MusicSuggestWords>> musicGetSmartBox(String word) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("word", word);
        return subscribeOn(getNetworkApi().getSmartBox(parameter));
    }
    /**
     * Sends an empty map; the result carries membership data.
     */
    public static Observable<BaseResult<MusicMemberBean>> musicGetVipUrl() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().getMemberUrl(parameter));
    }
    /**
     * Sends dissId and the operation code under the key action, together with the token;
     * musicOperFavorMusicSheet passes its operType here.
     */
    public static Observable<BaseResult<UserInfoEntity>> muiscOperDiss(String dissId, String operType) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("dissId", dissId);
        parameter.put("action", operType);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().opertionAlbum(parameter));
    }
    /**
     * songIds is forwarded as a single string, and no token is sent, unlike muiscOperDiss.
     */
    public static Observable<BaseResult<UserInfoEntity>> musicOperDissSong(String songIds, String dissId, String operType) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("songIds", songIds);
        parameter.put("dissId", dissId);
        parameter.put("action", operType);
        return subscribeOn(getNetworkApi().opertionASong(parameter));
    }
    /**
     * externalType is optional; when null or empty the key is left out, so the server receives
     * only appId and token.
     */
    public static Observable<BaseResult<List<UserInfoEntity>>> musicQueryUserInfo(@Nullable String externalType) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("appId", "YOUR_MUSIC_APP_ID");
        if (!TextUtils.isEmpty(externalType)) {
            parameter.put("externalType", externalType);
        }
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().queryUserMsg(parameter));
    }
    /**
     * Sends token and showDuration only; no paging.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQueryLoveSongList() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("token", ParameterUtil.getToken());
        parameter.put("showDuration", String.valueOf(true));

        return subscribeOn(getNetworkApi().queryLoveSongList(parameter));
    }
    /**
     * Sends categoryId with the token but no paging, unlike the overload below.
     */
    public static Observable<BaseResult<MusicMineEntity>> musicQueryDissByCategory(String categoryId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("categoryId", categoryId);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getMusicClassDissList(parameter));
    }
    /**
     * Same endpoint as the overload above, with pageNo and pageSize added.
     */
    public static Observable<BaseResult<MusicMineEntity>> musicQueryDissByCategory(String categoryId, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("categoryId", categoryId);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().getMusicClassDissList(parameter));
    }
    /**
     * The search word is sent under the key words, while musicSearchDisses uses word; each key
     * must match its endpoint.
     */
    public static Observable<BaseResult<MusicAlbumRes>> musicSearchAlbums(String word, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("words", word);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().musicSearchAlbums(parameter));
    }
    /**
     * Uses the singular key word for the search term.
     */
    public static Observable<BaseResult<MusicMineEntity>> musicSearchDisses(String word, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("word", word);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().musicSearchDisses(parameter));
    }
    /**
     * Like musicSearchAlbums, the term is sent under words.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicSearchSongs(String word, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("words", word);
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().musicSearchSongs(parameter));
    }
    /**
     * album is a separate API argument; only paging travels in the map.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicSearchSongsByAlbum(String album, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().searchSongsByAlbum(album, parameter));
    }
    /**
     * Paged collected disses with the token.
     */
    public static Observable<BaseResult<MusicMineEntity>> muiscQueryCollectDiss(int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().querySaveAlbumList(parameter));
    }
    // 获取全部
    public static Observable<BaseResult<MusicMineEntity>> muiscQueryCollectDiss() {
        // Sends only the token, so no paging limits the result.
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().querySaveAlbumList(parameter));
    }
    /**
     * Blocking variant: it runs on the calling thread and returns the diss list, or null when the
     * call, response, body, data or list is missing or an IOException is caught.
     */
    public static List<MusicDiss> muiscQueryCollectDissSync() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("token", ParameterUtil.getToken());
        Call<BaseResult<MusicMineEntity>> call = getNetworkApi()
                .querySaveAlbumListSync(parameter);
        if (call == null) {
            return null;
        }
        try {
            Response<BaseResult<MusicMineEntity>> response = call.execute();
            if (response == null || response.body() == null
                    || response.body().getData() == null
                    || response.body().getData().getDissInfoList() == null) {
                return null;
            } else {
                return response.body().getData().getDissInfoList();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return null;
    }
    /**
     * Sends only coverLev "small", with no paging and no showDuration; musicQueryTopSongs calls
     * the same endpoint with both.
     */
    @Deprecated
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> muiscQueryTopSongs(String dissId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("coverLev", "small");
        return subscribeOn(getNetworkApi().getMusicTopSongList(dissId, parameter));
    }
    /**
     * Blocking lookup run on the calling thread. It scans the user's disses and returns the id of
     * the first one whose name equals the literal below, ignoring case. It returns "" when no Call
     * is given, the response or body is absent, the list is empty, nothing matches, or an
     * IOException occurs.
     */
    public static String musicQueryMySongDissId() {
        HashMap<String, String> parameter = new HashMap(10);
        Call<BaseResult<MusicMineEntity>> call = getNetworkApi()
                .queryMySongSync(parameter);
        if (call == null) {
            return "";
        }
        try {
            Response<BaseResult<MusicMineEntity>> response = call.execute();
            if (response == null) {
                return "";
            }
            BaseResult<MusicMineEntity> body = response.body();
            if (body != null && body.getData() != null
                    && body.getData().getDissInfoList() != null
                    && body.getData().getDissInfoList().size() != 0) {
                    for (MusicDiss diss:body.getData().getDissInfoList()) {
                        // The literal is compared with the diss name, not the other way round, so
                        // a null diss name simply does not match.
                        if ("我喜欢".equalsIgnoreCase(diss.getDissName())) {
                            return diss.getDissId();
                        }
                    }
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return "";
    }
    /**
     * Paged songs by tag, sent under the key tag with small covers and durations.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQuerySearTopSongs(String name, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("tag", name);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("coverLev", "small");
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getMusicSearList(parameter));
    }
    /**
     * Same endpoint as the overload above, without pageNo and pageSize.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQuerySearTopSongs(String name) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("tag", name);
        parameter.put("coverLev", "small");
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getMusicSearList(parameter));
    }
    /**
     * dissId is a separate API argument; paging, small covers and durations go in the map.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQueryTopSongs(String dissId, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("coverLev", "small");
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getMusicTopSongList(dissId, parameter));
    }

    /**
     * Asynchronous counterpart of the lookup used by musicQueryMySongDissId, with an empty map.
     */
    public static Observable<BaseResult<MusicMineEntity>> musicQueryMySong() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().queryMySong(parameter));
    }
    /**
     * Sends dissId and the token without paging.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQuerySongsByDiss(String dissId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("dissId", dissId);
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().querySongByAlbum(parameter));
    }

    /**
     * Same endpoint as the overload above, with pageNo and pageSize added.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQuerySongsByDiss(String dissId, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("dissId", dissId);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().querySongByAlbum(parameter));
    }
    /**
     * Blocking variant that returns the whole data entity rather than just the list, but only when
     * getMusicInfoList is non-null; otherwise, or on an IOException, it returns null.
     */
    static public MusicMaybeLoveInfoEntity musicQuerySongsByDissSync(String dissId, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("dissId", dissId);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        parameter.put("token", ParameterUtil.getToken());
        Call<BaseResult<MusicMaybeLoveInfoEntity>> call = getNetworkApi()
                .querySongByAlbumSync(parameter);
        if (call == null) {
            return null;
        }
        try {
            Response<BaseResult<MusicMaybeLoveInfoEntity>> response = call.execute();
            if (response == null || response.body() == null
                    || response.body().getData() == null
                    || response.body().getData().getMusicInfoList() == null) {
                return null;
            } else {
                return response.body().getData();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return null;
    }

    /**
     * Looks up songs similar to songId, with small covers and durations.
     */
    public static Observable<BaseResult<MusicSimilarBean>> musicGetSimilarSongs(String songId) {
        HashMap<String, String> parameter = new HashMap(8);
        parameter.put("songId", songId);
        parameter.put("coverLev", "small");
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getSimilarSongs(parameter));
    }

    /**
     * Sends the location list as a JSON request body serialized by GsonUtil, with a UTF-8 JSON
     * content type, instead of form or query parameters.
     */
    public static Observable<BaseResult<RadioRelationInfoBean>> radioGetRadioRelationInfo(List<RadioRelationInfo> locationInfo) {
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        GsonUtil.toJson(locationInfo));
        return subscribeOn(getNetworkApi().getRadioRelationByLocation(body));
    }

    /**
     * Sends an empty map.
     */
    public static Observable<BaseResult<MusicRadioListEntity>> musicGueryRadioList() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().queryRadioList(parameter));
    }
    /**
     * Sends an empty map; the result is the member info.
     */
    public static Observable<BaseResult<MusicMemberBean>> musicQueryVipInfo() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().getMemberMsg(parameter));
    }
    /**
     * Each value is added only when it is non-null, so empty strings are still sent, unlike
     * musicGetPlayUrl. The keys here are singular, songName and singerName.
     */
    public static Observable<BaseResult<MusicRadioInfo>> musicQueryMusicByRadioIndentify(String songIds, String singer, String title) {
        HashMap<String, String> parameter = new HashMap(10);
        if (songIds != null)
            parameter.put("songIds", songIds);
        if (title != null)
            parameter.put("songName", title);
        if (singer != null)
            parameter.put("singerName", singer);
        return subscribeOn(getNetworkApi().musicQueryMusicByRadioIndentify(parameter));
    }

    /**
     * Sends token and showDuration only.
     */
    public static Observable<BaseResult<MusicMaybeLoveInfoEntity>> musicQueryIndividualRadios() {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("showDuration", String.valueOf(true));
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(getNetworkApi().querySpeclRadioList(parameter));
    }
    /**
     * Sends an empty map.
     */
    public static Observable<BaseResult<RadioListEntity>> musicGetCasualRadioList() {
        HashMap<String, String> parameter = new HashMap(10);
        return subscribeOn(getNetworkApi().getRadioList(parameter));
    }
    /**
     * Same parameters as musicGetCasualRadioDetail, but sent to the getAllRadioDetail endpoint.
     */
    public static Observable<BaseResult<RadioDetailEntity>> musicGetRadioDetail(String radioId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("radioId", radioId);
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getAllRadioDetail(parameter));
    }

    /**
     * Same parameters as musicGetRadioDetail, but sent to the getRadioDetail endpoint.
     */
    public static Observable<BaseResult<RadioDetailEntity>> musicGetCasualRadioDetail(String radioId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("radioId", radioId);
        parameter.put("showDuration", String.valueOf(true));
        return subscribeOn(getNetworkApi().getRadioDetail(parameter));
    }

    /**
     * Reuses the musicQueryMusicByRadioIndentify endpoint with songIds and the current time in
     * milliseconds as timestamp, so two calls almost never send identical parameters.
     */
    public static Observable<BaseResult<MusicRadioInfo>> musicGetDetail(@NonNull String songIds) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("songIds", songIds);
        parameter.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return subscribeOn(getNetworkApi().musicQueryMusicByRadioIndentify(parameter));
    }
    /**
     * pingpong is included only when non-null and non-empty; action, songId and listenTm are
     * always put, even when null.
     */
    public static Observable<BaseResult<String>> musicUploadIndividualRadio(String action, String songId, String pingpong, String listenTm) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("action", action);
        parameter.put("songId", songId);
        if (pingpong != null && !pingpong.isEmpty())
            parameter.put("pingpong", pingpong);
        parameter.put("listenTm", listenTm);
        return subscribeOn(getNetworkApi().uploadIndividualRadio(parameter));
    }

    /**
     * Calls musicQueryMySongDissId first, which performs a blocking request on the caller's thread
     * before the asynchronous one starts, so this method must run off the main thread. If no diss
     * matches, the dissId sent is "".
     */
    protected void musicOperFavorMusic(String songId, IAsynActionListener listener, String operType) {
        musicOperDissSong(songId, musicQueryMySongDissId(), operType)
                .subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {
                    @Override
                    public void onDefeat(BaseResult result) {
                        // Reports the result code, or "" when no result object is given; unlike
                        // the other listener methods, this override does not call super.onDefeat.
                        listener.actionFailed(result == null ? "" : result.getCode());
                    }

                    @Override
                    public void onSucceed(BaseResult<UserInfoEntity> result) {
                        // Callbacks arrive on the main thread because of the observeOn in
                        // subscribeOn.
                        listener.actionSuccess();
                    }
                });
    }

    /**
     * Subscribes right away and reports through the listener; listener must be non-null, since
     * both callbacks call it directly.
     */
    public void programOperTrack(String trackId, IAsynActionListener listener, String operType) {
        programCollectTract(trackId,operType).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG,"onDefeat");
                // Runs the base observer's failure handling before notifying the listener.
                super.onDefeat(result);
                // The listener gets the result's code, or "" when the failure came without a
                // result object.
                listener.actionFailed(result == null ? "" : result.getCode());
            }

            @Override
            public void onSucceed(BaseResult<String> result) {
                Log.d(TAG,"onSucceed");
                listener.actionSuccess();
            }
        });
        // Logged as soon as the subscription is made, before the request finishes, since the
        // request runs on the IO thread.
        Log.d(TAG,"programCollectTract");
    }

    /**
     * Subscribes to programSubscribeAlbum and forwards success or failure to the listener, in the
     * same way as programOperTrack.
     */
    public void programOperAlbum(String albumId, IAsynActionListener listener, String operType) {
        programSubscribeAlbum(albumId,operType).subscribe(new AbstractHttpObserver<BaseResult<String>>() {
            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG,"onDefeat");
                // Base failure handling runs before the listener is notified.
                super.onDefeat(result);
                listener.actionFailed(result == null ? "" : result.getCode());
            }

            @Override
            public void onSucceed(BaseResult<String> result) {
                Log.d(TAG,"onSucceed");
                listener.actionSuccess();
            }
        });
        // Logged right after subscribing, before any callback fires.
        Log.d(TAG,"programSubscribeAlbum");
    }

    /**
     * Subscribes to muiscOperDiss and forwards the outcome to the listener, calling the base
     * failure handling first on failure.
     */
    protected void musicOperFavorMusicSheet(String dissId, IAsynActionListener listener, String operType) {
        muiscOperDiss(dissId, operType).subscribe(new AbstractHttpObserver<BaseResult<UserInfoEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                Log.d(TAG,"onDefeat");
                super.onDefeat(result);
                listener.actionFailed(result == null ? "" : result.getCode());
            }

            @Override
            public void onSucceed(BaseResult<UserInfoEntity> result) {
                Log.d(TAG,"onSucceed");
                listener.actionSuccess();
            }
        });
    }

    /**
     * Builds one JSON object per local history entry, in list order, and sends the array as a
     * string under trackRecords. An empty list sends "[]", and localHistory must be non-null.
     */
    public static Observable<BaseResult<String>> progromUploadMyHistory(List<XmlyAlbumEntity> localHistory) {
        HashMap<String, String> parameter = new HashMap(10);
        JsonArray historyListJson = new JsonArray();
        for (int i=0; i<localHistory.size(); i++) {
            XmlyAlbumEntity entity = localHistory.get(i);
            JsonObject entityJson = new JsonObject();
            // duration and played_secs both take breakSecond, so the server sees each track as
            // played up to the resume point.
            entityJson.addProperty("duration", entity.getBreakSecond());
            entityJson.addProperty("track_id", entity.getTrackId());
            entityJson.addProperty("play_type", 0);
            entityJson.addProperty("played_secs", entity.getBreakSecond());
            // started_at is derived per entry from its own breakSecond: an entry with 30 seconds
            // starts 30,000 ms before the clock reading taken for it.
            entityJson.addProperty("started_at", System.currentTimeMillis() - entity.getBreakSecond() * 1000);
            historyListJson.add(entityJson);
        }
        parameter.put("trackRecords", historyListJson.toString());
        return subscribeOn(getNetworkApi().uploadMyHistory(parameter));
    }
    /**
     * zoneId is the only parameter; the result type is the nested TypeDataBean of
     * ProgramHomeEntity.
     */
    public static Observable<BaseResult<ProgramHomeEntity.TypeDataBean>> progromGetZoneLabels(String zoneId) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("zoneId", zoneId);
        return subscribeOn(getNetworkApi().getZoneLabels(parameter));
    }

    /**
     * Entries whose getPriceInfo("1") is non-null are removed by filterHistory before subscribers
     * get the list.
     */
    public static Observable<BaseResult<XmlyHistoryEntity>> programgetXMLYHistoryList() {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("token", ParameterUtil.getToken());
        return subscribeOn(filterHistory(getNetworkApi().getThirdPartyHistoryList(parameter)));
    }

    /**
     * Blocking twin of programgetXMLYHistoryList; it returns the list without passing it through
     * filterHistory, so paid entries stay in. It returns null on any missing part or an
     * IOException.
     */
    public static List<XmlyAlbumEntity> programgetXMLYHistorysSync() {
        HashMap<String, String> parameter = getUidMap();
        parameter.put("token", ParameterUtil.getToken());
        Call<BaseResult<XmlyHistoryEntity>> call = getNetworkApi()
                .getThirdPartyHistoryListSync(parameter);
        if (call == null) {
            return null;
        }
        try {
            Response<BaseResult<XmlyHistoryEntity>> response = call.execute();
            if (response == null || response.body() == null
                    || response.body().getData() == null
                    || response.body().getData().getList() == null) {
                return null;
            } else {
                return response.body().getData().getList();
            }
        } catch (IOException e) {
            LogUtil.printStackTrace(TAG, e);
        }
        return null;
    }

    /**
     * No parameters; returns the program home entity whose zones progromGetZoneLabels can query.
     */
    public static Observable<BaseResult<ProgramHomeEntity>> programGetHomeData() {
        return subscribeOn(getNetworkApi().getProgramHomeData());
    }
    /**
     * No parameters; the labels returned feed programGetXMLYRadioListByLabel.
     */
    public static Observable<BaseResult<OnlineRadioLabelsEntity>> programGetXMLYRadioLabels() {
        return subscribeOn(getNetworkApi().getXMLYRadioLabels());
    }
    /**
     * Sends type "category" with the label under the key id, plus paging as decimal strings.
     */
    public static Observable<BaseResult<OnlineRadioListEntity>> programGetXMLYRadioListByLabel(String label, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", "category");
        parameter.put("id", label);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getXMLYRadioList(parameter));
    }


    /**
     * Sends type "local" with coordinates turned into strings by concatenation, so 117.25 becomes
     * "117.25", while very small magnitudes use Java's exponent form, such as 1.0E-4.
     */
    public static Observable<BaseResult<OnlineRadioListEntity>> programGetXMLYLocalRadioList(double longitude, double latitude, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", "local");
        parameter.put("longitude", longitude + "");
        parameter.put("latitude", latitude + "");
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getXMLYRadioList(parameter));
    }

    /**
     * The caller chooses type freely here; the two methods above fix it to "category" or "local".
     */
    public static Observable<BaseResult<OnlineRadioListEntity>> programGetXMLYRadioList(String type, int pageNo, int pageSize) {
        HashMap<String, String> parameter = new HashMap(10);
        parameter.put("type", type);
        parameter.put("pageNo", pageNo + "");
        parameter.put("pageSize", pageSize + "");
        return subscribeOn(getNetworkApi().getXMLYRadioList(parameter));
    }
}

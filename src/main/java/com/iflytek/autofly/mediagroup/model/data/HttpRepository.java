/*
 * Static helpers that build query-parameter maps and call the music and account HTTP APIs in two
 * styles. Blocking methods run a retrofit Call with execute on the caller's thread and return a
 * parsed value or null. Observable methods are wrapped by subscribeOn, so they run on the io
 * scheduler, time out after HTTP_TIMEOUT seconds and deliver on the Android main thread. The
 * endpoint interface comes from MusicHolder or HttpHolder depending on the method.
 */
package com.iflytek.autofly.mediagroup.model.data;

import android.text.TextUtils;

import com.iflytek.autofly.ent.entity.MusicDiss;
import com.iflytek.autofly.ent.entity.MusicInfo;
import com.iflytek.autofly.ent.repository.entity.music.MusicMaybeLoveInfoEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicMineEntity;
import com.iflytek.autofly.ent.repository.entity.music.MusicRadioInfo;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.repository.network.HttpHolder;
import com.iflytek.autofly.ent.util.ParameterUtil;
import com.iflytek.autofly.mediagroup.model.data.bean.MusicVipBean;
import com.iflytek.autofly.mediagroup.model.data.bean.QrBean;
import com.iflytek.autofly.mediagroup.model.data.bean.QrStateBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class HttpRepository {
    /**
     * Created lazily by getInstance; every method is static, so the instance holds no state.
     */
    private static HttpRepository httpRepository;
    public static final String APPID_MUSIC = "com.iflytek.autofly.music";
    /**
     * Seconds; applied by subscribeOn to each Observable request.
     */
    public static final int HTTP_TIMEOUT = 30;

    public HttpRepository() {
        super();
    }

    public static HttpRepository getInstance() {
        if (httpRepository == null) {
            httpRepository = new HttpRepository();
        }
        return httpRepository;
    }

    private static IMusicNetworkApi getNetworkApi() {
        return MusicHolder.getInstance().getHolderApi();
    }

    /**
     * Blocking. Only non-empty arguments become parameters; songId "1" with name and arti null
     * sends just {songIds=1}. Returns the first MusicInfo, or null when there is no call, no body,
     * data or list, an empty list, or an IOException.
     */
    public static MusicInfo musicGetPlayUrl(String songId, String name, String arti) {
        HashMap<String, String> params = new HashMap<String, String>(10);
        if (songId != null && !songId.isEmpty()) {
            params.put("songIds", songId);
        }
        if (name != null && !name.isEmpty()) {
            params.put("songNames", name);
        }
        if (arti != null && !arti.isEmpty()) {
            params.put("singerNames", arti);
        }

        Call<BaseResult<MusicRadioInfo>> call = getNetworkApi().musicGetPlayUrl(params);

        if (call != null) {
            try {
                Response<BaseResult<MusicRadioInfo>> execute = call.execute();
                if (execute == null) {
                    return null;
                }

                BaseResult<MusicRadioInfo> response = execute.body();
                if(response == null || response.getData() == null || response.getData().getMusicInfoList() == null) {
                    return null;
                }
                if(response.getData().getMusicInfoList().size() != 0) {
                    return response.getData().getMusicInfoList().get(0);
                }
            } catch (IOException e) {
                return null;
            }
        }

        return null;
    }
    /**
     * appId and token are always sent; externalType only when tokenId is non-empty.
     */
    public static Observable<BaseResult<QrBean>> musicQueryLoginQr(String tokenId) {
        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("appId", APPID_MUSIC);
        if (!TextUtils.isEmpty(tokenId)) {
            params.put("externalType", tokenId);
        }
        params.put("token", ParameterUtil.getToken());
        return subscribeOn(HttpRepository.getNetworkApi().getQrMsg(params));
    }
    /**
     * Blocking. The response body goes to listener.onDefeat whatever its code; DataManager's
     * observer ignores code "0". Returns the id of the first diss whose name matches the fixed
     * name ignoring case, otherwise null.
     */
    public static String musicQueryMySongDissId(AbstractHttpObserver<BaseResult<MusicMineEntity>> listener) {
        HashMap<String, String> params = new HashMap<>(10);

        Call<BaseResult<MusicMineEntity>> call = HttpHolder.getInstance().getNetworkApi().queryMySongSync(params);

        if (call != null) {
            try {
                Response<BaseResult<MusicMineEntity>> execute = call.execute();
                if (execute == null) {
                    return null;
                }
                BaseResult<MusicMineEntity> mMine = execute.body();
                if(listener != null)
                    listener.onDefeat(mMine);
                if (mMine != null && mMine.getData() != null && mMine.getData().getDissInfoList() != null) {
                    if (mMine.getData().getDissInfoList().size() == 0) {
                        return null;
                    }
                    for(MusicDiss diss : mMine.getData().getDissInfoList()) {
                        if("我喜欢".equalsIgnoreCase(diss.getDissName())) {
                            return diss.getDissId();
                        }
                    }
                }
            } catch (IOException e) {
                // IOExceptions become a synthetic result: "http_error" for an unknown host,
                // "http_time_out" for a socket timeout, and no code for other errors.
                BaseResult temp = new BaseResult();
                if(e instanceof UnknownHostException) {
                    temp.setCode("http_error");
                } else if(e instanceof SocketTimeoutException) {
                    temp.setCode("http_time_out");
                }
                if(listener != null)
                    listener.onDefeat(temp);
                return null;
            }
        }

        return null;
    }

    /**
     * Same parameters as musicQueryLoginQr plus qrCodeId, which is put even when null.
     */
    public static Observable<BaseResult<QrStateBean>> musicQueryQrLoginState(String tokenId, String qrCodeId) {
        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("appId", APPID_MUSIC);
        if (!TextUtils.isEmpty(tokenId)) {
            params.put("externalType", tokenId);
        }
        params.put("qrCodeId", qrCodeId);
        params.put("token", ParameterUtil.getToken());
        return subscribeOn(HttpRepository.getNetworkApi().getQrLoginStateMsg(params));
    }

    /**
     * Blocking. page and total are sent as pageNo and pageSize. The raw Response is returned, so
     * HTTP error statuses reach the caller; null only when there is no call or an IOException
     * occurs.
     */
    public static Response<BaseResult<MusicMaybeLoveInfoEntity>> musicQuerySongsByDissSync(String id, int page, int total) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("showDuration", String.valueOf(true));
        params.put("dissId", id);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(total));
        params.put("token", ParameterUtil.getToken());

        Call<BaseResult<MusicMaybeLoveInfoEntity>> call = HttpHolder.getInstance().getNetworkApi().querySongByAlbumSync(params);
        if (call != null) {
            try {
                return call.execute();
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
    /**
     * Sends no query parameters.
     */
    public static Observable<BaseResult<MusicVipBean>> musicQueryVipInfo() {
        HashMap<String, String> params = new HashMap<String, String>(10);
        return subscribeOn(HttpRepository.getNetworkApi().getMemberMsg(params));
    }
    /**
     * Subscribes on io; after HTTP_TIMEOUT seconds without an item, the stream fails with a
     * timeout; results are observed on the main thread.
     */
    private static <T> Observable<T> subscribeOn(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .timeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }
}

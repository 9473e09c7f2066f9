/*
 * Builds one process-wide OkHttpClient and a Retrofit-generated INetworkApi on top of it.
 * Construction runs once, on the first getInstance call. The constructor must resolve CACHE_PATH
 * first, then build the client, which needs that path for its cache, then Retrofit, which needs
 * the client. ENT.I must already hold a context and may hold a config when that first call
 * happens.
 */
package com.iflytek.autofly.ent.repository.network;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.ent.repository.network.interceptor.TokenInvalidInterceptor;
import com.iflytek.autofly.hunter.XBaseUrl;
import com.iflytek.autofly.hunter.XInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//OkHttpClient & Retrofit
public class HttpHolder {

    /**
     * Each limit is 10 seconds. An expired read usually surfaces as a SocketTimeoutException,
     * which AbstractHttpObserver maps to HTTP_TIME_OUT.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT_SECONDS = 10;
    private static final long DEFAULT_READ_TIMEOUT_SECONDS = 10;
    private static final long DEFAULT_WRITE_TIMEOUT_SECONDS = 10;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, computed in int and widened to long without overflow.
     */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;
    private final static String CACHE_DIR_NAME = "/AIMedias/httpCache";
    /**
     * Static but assigned in the constructor, so it stays null until the singleton exists.
     * getDefaultCache relies on it being set first.
     */
    private static String CACHE_PATH;

    private INetworkApi networkApi;

    private OkHttpClient mOkHttpClient;

    public static HttpHolder getInstance() {
        return OkHttpUtilHolder.INSTANCE;
    }

    /**
     * JVM class initialization creates INSTANCE exactly once and thread-safely, on the first
     * access from getInstance.
     */
    private static class OkHttpUtilHolder {
        static final HttpHolder INSTANCE = new HttpHolder();
    }

    private HttpHolder() {
        // getExternalFilesDir returns null when external storage is unavailable, and the code then
        // falls back to the internal files dir. For example, an external dir of /x/files gives
        // /x/files/AIMedias/httpCache.
        File cacheFile = ENT.I.getContext().getExternalFilesDir(null);
        CACHE_PATH = ((cacheFile != null ? cacheFile : ENT.I.getContext().getFilesDir()).getPath()) + CACHE_DIR_NAME;

        // Order matters: initRetrofit passes mOkHttpClient, which stays null until initOkHttp has
        // run.
        initOkHttp();
        initRetrofit();
    }

    private Cache getDefaultCache() {
        return new Cache(new File(CACHE_PATH), HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }

    private void initOkHttp() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache(getDefaultCache());
        // A null config passes null in place of an external info factory instead of failing.
        XInterceptor.addInterceptor(
                okHttpBuilder,
                true,
                true,
                ENT.I.getConfig() == null? null : ENT.I.getConfig().getExternalInfoFactory());
        // OkHttp runs application interceptors in registration order, so this one comes after
        // those added by XInterceptor.
        okHttpBuilder.addInterceptor(new TokenInvalidInterceptor());
        mOkHttpClient = okHttpBuilder.build();
    }

    private void initRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(XBaseUrl.getBaseUrlFromSystem())
                .build();
        networkApi = retrofit.create(INetworkApi.class);
    }

    public INetworkApi getNetworkApi() {
        return networkApi;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

}

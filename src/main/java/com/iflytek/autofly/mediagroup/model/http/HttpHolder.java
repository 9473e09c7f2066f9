/*
 * Lazily creates one Retrofit-backed INetworkApi the first time getInstance is called. The
 * holder-class idiom lets class loading guarantee a single creation, even across threads. The
 * client gets 30-second connect, read and write timeouts plus the interceptors XInterceptor adds,
 * and the base URL is read from the system once, at creation. getDefaultCache builds a fresh Cache
 * object on each call, all pointing at the same directory.
 */
package com.iflytek.autofly.mediagroup.model.http;

import com.iflytek.autofly.ent.ENT;
import com.iflytek.autofly.hunter.XBaseUrl;
import com.iflytek.autofly.hunter.XInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHolder {
    private static final long DEFAULT_CONNECT_TIMEOUT_MILLIS = 100;
    private static final long DEFAULT_READ_TIMEOUT_MILLIS = 100;
    private static final long DEFAULT_WRITE_TIMEOUT_MILLIS = 100;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;//10M
    private static final String CACHE_DIR_NAME = "/AIMedias/httpCache";
    /**
     * Evaluated when HttpHolder is first loaded, so ENT's context must be available by then.
     * getExternalFilesDir(null) may return null, and class initialization would then fail with a
     * NullPointerException.
     */
    private static final String CACHE_PATH = ENT.I.getContext().getExternalFilesDir(null).getPath() + CACHE_DIR_NAME;

    private INetworkApi networkApi;

    private HttpHolder() {
        initOKHttp();
    }

    public static HttpHolder getInstance() {
        return OkHttpUtilHolder.INSTANCE;
    }

    private static class OkHttpUtilHolder {
        static final HttpHolder INSTANCE = new HttpHolder();
    }

    private void initOKHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Retrofit uses the client that XInterceptor returns, so whatever it adds applies to every
        // API call.
        OkHttpClient okHttpClient = XInterceptor.addInterceptor(builder.build(), true, true);

        // Retrofit
        Retrofit.Builder apiRetrofitBuilder = new Retrofit.Builder()
                .callFactory(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(XBaseUrl.getBaseUrlFromSystem());
        // create returns a proxy implementing INetworkApi, and both repositories share this single
        // instance.
        networkApi = apiRetrofitBuilder.build().create(INetworkApi.class);
    }

    public Cache getDefaultCache() {
        return new Cache(new File(CACHE_PATH), HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }

    public INetworkApi getNetworkApi() {
        return networkApi;
    }
}

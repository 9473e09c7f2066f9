/*
 * Installs a fixed interceptor set on an OkHttp client: base-URL handling, optional common
 * parameters and signing, optional full body logging, and a network-level cache interceptor. Two
 * overloads return a new client built from the given one, and two add to a caller's builder in
 * place. The three-argument forms pass a null ExternalInfoFactory.
 */
package com.iflytek.autofly.hunter;

import com.iflytek.autofly.hunter.external.ExternalInfoFactory;
import com.iflytek.autofly.hunter.interceptor.BaseUrlInterceptor;
import com.iflytek.autofly.hunter.interceptor.NoNetworkForceCacheInterceptor;
import com.iflytek.autofly.hunter.interceptor.UrlExtendCommonParametersAndSignInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * XInterceptor
 */
public interface XInterceptor {
    /**
     * Add Okhttp client's interceptor
     */
    static OkHttpClient addInterceptor(OkHttpClient baseOkhttpClient, boolean commonParamsAndSignNeeded,
                                       boolean isOpenLoggingInterceptor) {
        return addInterceptor(baseOkhttpClient, commonParamsAndSignNeeded, isOpenLoggingInterceptor, null);
    }

    /**
     * Add Okhttp client's interceptor
     */
    static OkHttpClient addInterceptor(OkHttpClient baseOkhttpClient, boolean commonParamsAndSignNeeded,
                                       boolean isOpenLoggingInterceptor, ExternalInfoFactory externalInfoFactory) {
        // newBuilder leaves the base client untouched, and the new client shares its connection
        // pool and dispatcher.
        OkHttpClient.Builder builder = baseOkhttpClient.newBuilder();

        // Application interceptors run in the order they are added. Signing therefore sees the URL
        // after BaseUrlInterceptor, and logging sees the request after both.
        builder.addInterceptor(new BaseUrlInterceptor());

        if (commonParamsAndSignNeeded) {
            builder.addInterceptor(new UrlExtendCommonParametersAndSignInterceptor(externalInfoFactory));
        }

        if (isOpenLoggingInterceptor) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // BODY level logs the headers and full bodies of every request and response.
            builder.addInterceptor(httpLoggingInterceptor);
        }

        // A network interceptor sits below OkHttp's cache and runs only for requests that reach
        // the network, not for cache hits.
        builder.addNetworkInterceptor(new NoNetworkForceCacheInterceptor());

        return builder.build();
    }

    /**
     * Add Okhttp client's interceptor
     */
    static void addInterceptor(OkHttpClient.Builder baseOkhttpClient, boolean commonParamsAndSignNeeded,
                               boolean isOpenLoggingInterceptor) {
        addInterceptor(baseOkhttpClient, commonParamsAndSignNeeded, isOpenLoggingInterceptor, null);
    }

    /**
     * Add Okhttp client's interceptor
     */
    static void addInterceptor(OkHttpClient.Builder baseOkhttpClientBuilder, boolean commonParamsAndSignNeeded,
                               boolean isOpenLoggingInterceptor, ExternalInfoFactory externalInfoFactory) {
        // Nothing checks for repeats, so calling this twice on one builder installs every
        // interceptor twice.
        baseOkhttpClientBuilder.addInterceptor(new BaseUrlInterceptor());

        if (commonParamsAndSignNeeded) {
            baseOkhttpClientBuilder.addInterceptor(new UrlExtendCommonParametersAndSignInterceptor(externalInfoFactory));
        }

        if (isOpenLoggingInterceptor) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            baseOkhttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        }

        baseOkhttpClientBuilder.addNetworkInterceptor(new NoNetworkForceCacheInterceptor());
    }

}

/*
 * For GET requests carrying a forceCache header, rewrites the response's cache headers so OkHttp
 * may store it and serve it later.
 */
package com.iflytek.autofly.hunter.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头 forceCache 为 true 时，为响应加上缓存头
 */
public class NoNetworkForceCacheInterceptor implements Interceptor {
    private static final String GET_METHOD = "GET";
    /**
     * Default cache lifetime in seconds, used when the request has no max-age header.
     */
    private static final int MAX_CACHE_TIME = 10;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //OkHttp仅对GET有缓存,所以在这里判定
        if (!request.method().equals(GET_METHOD)) {
            return chain.proceed(request);
        }

        Request.Builder addBuilder = request.newBuilder();
        List<String> ifForceCache = request.headers("forceCache");

        if (ifForceCache != null && !ifForceCache.isEmpty()) {
            String ifForceCacheStr = ifForceCache.get(0);
            addBuilder.removeHeader("forceCache");
            String maxCache = "max-age";
            String maxCacheTime = String.valueOf(MAX_CACHE_TIME);
            // A request header max-age overrides the default lifetime and, like forceCache, is
            // stripped before sending.
            List<String> maxCacheList = request.headers(maxCache);
            if (maxCacheList != null && !maxCacheList.isEmpty()) {
                maxCacheTime = maxCacheList.get(0);
                addBuilder.removeHeader(maxCache);
            }

            // Only a case-insensitive "true" counts; any other value leaves the response's own
            // caching headers alone.
            boolean ifForce = Boolean.parseBoolean(ifForceCacheStr);
            if (ifForce) {
                //public 可在大部分地方存储 max-age缓存时长(s)
                //默认10s
                return chain.proceed(addBuilder.build()).newBuilder().removeHeader("Pragma").header("Cache-Control", "public ,max-age=" + maxCacheTime).build();
            }
        }
        // Requests without forceCache, or whose value is not true, go on as received.
        return chain.proceed(request);
    }
}

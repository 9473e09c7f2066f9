/*
 * Lets a request choose its own server through a "baseUrl" header, rewriting the URL before it is
 * sent.
 */
package com.iflytek.autofly.hunter.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder addBuilder = request.newBuilder();
        List<String> baseUrl = request.headers("baseUrl");
        if (baseUrl != null && !baseUrl.isEmpty()) {
            // The header is only a routing hint, so it is stripped and never reaches the server.
            addBuilder.removeHeader("baseUrl");
            HttpUrl newBaseUrl = HttpUrl.parse(baseUrl.get(0));
            build(addBuilder,request.url().newBuilder().scheme(newBaseUrl.scheme()).host(newBaseUrl.host()).port(newBaseUrl.port()));
        }
        return chain.proceed(addBuilder.build());
    }

    private void build(Request.Builder builder, HttpUrl.Builder httpUrlBuilder) {
        builder.url(httpUrlBuilder.build());
    }

}

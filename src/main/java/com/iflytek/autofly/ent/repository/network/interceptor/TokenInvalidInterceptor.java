/*
 * Watches responses from the program and music endpoints and, while the message repository reports
 * a subscription, reads a copy of the body. If that JSON reports a token error, it posts a
 * token-invalid event for the matching API type. intercept peeks at the body, and
 * postTokenInvalidEvent picks the type and parses the JSON.
 */
package com.iflytek.autofly.ent.repository.network.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.ent.repository.MessageRepository;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.ent.util.GsonUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class TokenInvalidInterceptor implements Interceptor {

    private static final String TAG = "TokenInvalidInterceptor";

    /**
     * Bodies of 2 MiB (2,097,152 bytes) or more are not inspected. contentLength() gives -1 when
     * the length is unknown, so such bodies also pass the check.
     */
    private static final long CONTENT_LENGTH_THRESHOLD = 2 * 1024 * 1024;

    private void postTokenInvalidEvent(String url, String json) {
        String apiType = null;

        // The URL picks the type, and the program path is tested first: ".../api/v3.0/music/list"
        // gives "music". A URL matching neither leaves apiType null, and nothing is parsed.
        if (url.contains("/api/v3.0/programe")) {
            apiType = "program";
        } else if (url.contains("/api/v3.0/music")) {
            apiType = "music";
        }

        if (!TextUtils.isEmpty(apiType) && !TextUtils.isEmpty(json)) {
            try {
                // GsonUtil returns null for malformed JSON, which the null check covers. The catch
                // takes any other failure during parsing or posting, so the request itself does
                // not fail because of the event.
                BaseResult base = GsonUtil.fromJson(json, BaseResult.class);
                if (null != base && base.isTokenError()) {
                    MessageRepository.getInstance().postTokenInvalidEvent(apiType);
                }
            } catch (Throwable throwable) {
                Log.e(TAG, "Json deserialize error.", throwable);
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The request is sent first, and only the response is examined. The same response object
        // is returned.
        Response response = chain.proceed(request);
        if ((url.contains("/api/v3.0/programe") || url.contains("/api/v3.0/music"))
                && MessageRepository.getInstance().isSubscribed()) {
            ResponseBody body = response.body();
            if (body != null && body.contentLength() < CONTENT_LENGTH_THRESHOLD) {
                BufferedSource bufferedSource = body.source();
                // Pulls the whole body into the source's buffer without consuming it, then reads a
                // clone so the caller still receives every byte.
                bufferedSource.request(Long.MAX_VALUE);
                Buffer buffer = bufferedSource.buffer();
                postTokenInvalidEvent(url, buffer.clone().readUtf8());
            }
        }

        return response;
    }

}

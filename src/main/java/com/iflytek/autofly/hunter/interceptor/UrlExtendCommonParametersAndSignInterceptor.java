/*
 * Appends common identity parameters and a signature to every request URL and adds token and
 * session headers before passing the request on. Device and account readers are chosen once at
 * construction and reused for every request. APISecretUtil.wrapUrl builds the query and signature,
 * folding in form fields so they are covered by the sign.
 */
package com.iflytek.autofly.hunter.interceptor;

import android.text.TextUtils;

import com.iflytek.autofly.hunter.external.ExternalInfoFactory;
import com.iflytek.autofly.hunter.external.ExternalInfoSingleton;
import com.iflytek.autofly.hunter.external.IAccountInfo;
import com.iflytek.autofly.hunter.external.IDeviceInfo;
import com.iflytek.autofly.hunter.utils.APISecretUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UrlExtendCommonParametersAndSignInterceptor implements Interceptor {

    private static final String ACCESS_TOKEN = "IFLYACC-ACCESS-TOKEN";
    private IDeviceInfo iDeviceInfo;
    private IAccountInfo iAccountInfo;

    /**
     * With a null factory the singleton's factory at this moment is used; a later
     * setExternalInfoFactory does not affect this interceptor.
     */
    public UrlExtendCommonParametersAndSignInterceptor(ExternalInfoFactory externalInfoFactory) {
        if (externalInfoFactory != null) {
            iDeviceInfo = externalInfoFactory.getDevice();
            iAccountInfo = externalInfoFactory.getAccount();
        } else {
            iDeviceInfo = ExternalInfoSingleton.getInstance().getDevice();
            iAccountInfo = ExternalInfoSingleton.getInstance().getAccount();
        }
    }

    private Request signRequest(Request request) {
        RequestBody body = request.body();
        String url;
        // Only form bodies take part in signing; their fields are passed still URL-encoded, and
        // generateSign decodes them. Other body types are not signed.
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < formBody.size(); i++) {
                String key = formBody.encodedName(i);
                String value = formBody.encodedValue(i);
                map.put(key, value);
            }

            url = APISecretUtil.wrapUrl(request.url().toString(), map, iDeviceInfo, iAccountInfo);
        } else {
            url = APISecretUtil.wrapUrl(request.url().toString(), iDeviceInfo, iAccountInfo);
        }

        Request.Builder addBuilder = request.newBuilder();
        // The token header is added only when a non-empty token exists.
        String token = iAccountInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            addBuilder.addHeader(ACCESS_TOKEN, token);
        }

        // A new random session id is generated for each request.
        String sId = APISecretUtil.generateSid();
        if (!TextUtils.isEmpty(sId)) {
            addBuilder.addHeader("sId", sId);
        }

        // The body is kept unchanged; only headers and the URL change.
        return addBuilder.url(url).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }
}

/*
 * Callback for an HTTP 401 on a login-required request, tagged with a source string limited by
 * SourceType to the two constants.
 */
package com.iflytek.autofly.ent.listener;

import androidx.annotation.StringDef;

/**
 * Http或Https请求返回相应的监听
 */
public interface IHttpResponseListener {
    String SOURCE_PROGRAM = "program";
    String SOURCE_MUSIC = "music";

    /**
     * 假如需要登录并且返回401则会回调
     */
    void onTokenInvalid(@SourceType String type);

    @StringDef(value = {
            SOURCE_PROGRAM,
            SOURCE_MUSIC,
    })
    @interface SourceType {
    }
}

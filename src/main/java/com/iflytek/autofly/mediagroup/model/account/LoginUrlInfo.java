/*
 * Holds one public string-to-string map of URLs, created empty with zero capacity.
 */
package com.iflytek.autofly.mediagroup.model.account;

import java.util.HashMap;

/**
 * qq音乐登录 需要打开的Url信息
 */
public class LoginUrlInfo {
    public HashMap<String, String> mUrlMap = new HashMap<>(0);

    public LoginUrlInfo() {
    }
}

/*
 * Holds one public string-to-string map, created empty with zero capacity.
 */
package com.iflytek.autofly.mediagroup.model.account;

import java.util.HashMap;

public class LoginStyleInfo {
    public HashMap<String, String> mStyleMap = new HashMap<>(0);

    public LoginStyleInfo() {
    }
}

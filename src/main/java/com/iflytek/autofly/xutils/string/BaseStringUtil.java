/*
 * Treats null and the zero-length string alike as empty; whitespace does not count as empty.
 */
package com.iflytek.autofly.xutils.string;

/**
 * 字符串工具基类
 */
public class BaseStringUtil {
    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
